/*
 * Limits the inherited photo picker to one photo on the free-collage background colour and sends a
 * confirmed pick to FreeCollageActivity instead of the frame collage. The picked URIs travel as
 * strings under the "uris" extra. Right after the editor is started, a Facebook interstitial is
 * created and loaded, and it shows itself from onAdLoaded. The ad is kept in a field so that
 * onDestroy can release it.
 */
package com.galdeto.newphotovideo.collagemaker.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.collagemaker.FreeCollageActivity;
import com.galdeto.newphotovideo.collagemaker.R;

import java.util.ArrayList;
import java.util.List;

public class FreeSinglePhotoSelectorActivity extends SinglePhotoSelectorActivity{
    static String logTag = "FreeSinglePhotoSelectorActivity";

    private InterstitialAd interstitialAd;
    private void showInterstitialAd() {
        // Each call builds a new ad from the placement id resource and replaces the field. Nothing
        // is shown until onAdLoaded fires.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.ads_facebook_intersetial_placement_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("error", "msg-->" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's loaded
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate, because setMaxCount writes to countText and
        // chooseBar, which the parent finds there. With a max of 1, the count reads as 0 of 1.
        setMaxCount(1);
        setCurrentCount(1);
        setBackgroundColors(R.color.libcollage_standard_ui_background_free);
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPhotosChosen(List<Uri> chosenPhotos) {
        ArrayList<String> uris = new ArrayList<>();
        String uri = null;
        // An empty list starts nothing and loads no ad.
        if(chosenPhotos.size()>0)
        {
            Intent intent = new Intent(FreeSinglePhotoSelectorActivity.this,FreeCollageActivity.class);
            for(int i=0;i< chosenPhotos.size();i++)
            {
                uri = chosenPhotos.get(i).toString();
                uris.add(uri);
            }
            intent.putStringArrayListExtra("uris",uris);
            startActivity(intent);
            // The ad loads after startActivity, so it appears over the collage editor once it is
            // ready.
            showInterstitialAd();
        }
    }
}
