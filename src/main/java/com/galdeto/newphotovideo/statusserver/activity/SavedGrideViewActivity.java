/*
 * Mirrors the recent grid screen but over SavedGalleryFragmentAdapter: a tabbed ViewPager with its
 * TabLayout kept in sync. It requests an interstitial ad in onCreate, which shows itself once
 * loaded and is destroyed along with the activity.
 */
package com.galdeto.newphotovideo.statusserver.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.statusserver.R;
import com.galdeto.newphotovideo.statusserver.adapter.SavedGalleryFragmentAdapter;

public class SavedGrideViewActivity extends AppCompatActivity {

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_grid_view_activity);

        ViewPager viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setAdapter(new SavedGalleryFragmentAdapter(getSupportFragmentManager(),this));
        // Keeps up to two pages on either side of the current one attached, so nearby tabs are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabs = (TabLayout)findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        tabs.setSmoothScrollingEnabled(true);

        loadInterstitialAd();

    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Uses the application context. onAdLoaded calls show directly, so there is no separate step
     * to display the ad.
     */
    private  void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(getApplicationContext(),getString(R.string.facebook_advample_interstial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Load failures are only logged, and the screen works without the ad.
                Log.i("error","msg-->"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Finishing returns to whichever activity started this one.
        finish();
    }
}
