/*
 * Home screen that loads a banner ad and routes four tiles to the collage, free-form and frame
 * photo selectors or to the camera. A camera capture writes to a fixed file under the app's
 * external data folder. Only a successful result with request code 2 opens Edite_camera_activity.
 * That result also loads an interstitial ad, which shows itself as soon as it arrives. Both ads
 * are destroyed with the activity.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.collagemaker.Activity.SinglePhotoSelectorActivity;
import com.galdeto.newphotovideo.collagemaker.other.Constant;

import java.io.File;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private AdView bannerAd;
    private com.facebook.ads.InterstitialAd interstitialAd;

    private static int adCounter = 0;

    int[] imageResIds = {R.drawable.icon01, R.drawable.icon02,
            R.drawable.icon03};

    private ArrayList<Integer> imageIdList = new ArrayList<Integer>();

    private static final Integer[] thumbnailIds = {
                                R.drawable.icon01,
                                R.drawable.icon02,
                                R.drawable.icon03
                       };

    /**
     * A new interstitial is built on every call and replaces the previous reference; a failure is
     * only logged, so the flow continues without an ad.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.interstialAdId));
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("error", "msg-->" + adError.getErrorMessage());

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows as soon as loading finishes, so the ad appears over whichever screen is in
                // front at that moment.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the one CameraClickListener uses; a cancelled capture leaves the user
        // on this screen.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // The editor starts first; the ad loads asynchronously and appears on top of it once
            // ready.
            startActivity(new Intent(MainActivity.this, Edite_camera_activity.class));
            loadInterstitialAd();
        }
    }

    private void loadBannerAd() {
        // The banner is added into the ad_lay container of activity_main, which must exist before
        // loadBannerAd is called.
        RelativeLayout adLay = (RelativeLayout) findViewById(R.id.ad_lay);
        bannerAd = new AdView(this, getString(R.string.bannerAdId), AdSize.BANNER_320_50);
        adLay.addView(bannerAd);
        AdSettings.addTestDevice("HASHED ID");
        bannerAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why the window setup
        // precedes it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        loadBannerAd();

        LinearLayout freelayout = (LinearLayout) findViewById(R.id.free_layout);
        LinearLayout collagelayout = (LinearLayout) findViewById(R.id.collage_layout);
        collagelayout.setOnClickListener(new CollageSelectorClickListener());
        freelayout.setOnClickListener(new FreeSelectorClickListener());
        findViewById(R.id.camera_layout).setOnClickListener(new CameraClickListener());
        findViewById(R.id.frame_collage_layout).setOnClickListener(new FrameSelectorClickListener());
    }

    /** Takes a photo into the file Edite_camera_activity opens; it comes back as request 2. */
    class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The same file name is reused, so each capture overwrites the previous one; mkdirs
            // makes sure the folder exists first.
            File photo = new File(Environment.getExternalStorageDirectory(), "Android/data/" + getPackageName() + "/tmp_image.jpg");
            photo.getParentFile().mkdirs();
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared by the app, or getUriForFile
            // throws.
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".collagemaker.fileprovider", photo));
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(camera, 2);
        }
    }

    /** The frame collage starts from a single-photo choice. */
    class FrameSelectorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, SinglePhotoSelectorActivity.class));
        }
    }

    class CollageSelectorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both shared flags are reset before the selector opens, so the new screen starts from
            // the same state as from the free-form tile.
            Constant.enabled = false;
            Constant.visible = false;
            Intent collagePhotoSelector = new Intent(MainActivity.this, CollagePhotoSelector.class);
            startActivity(collagePhotoSelector);

        }
    }

    class FreeSelectorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Constant.visible = false;
            Constant.enabled = false;
            Intent freePhotoSelector = new Intent(MainActivity.this,
                    FreeMultiPhotoSelectorActivity.class);
            startActivity(freePhotoSelector);

        }
    }

    @Override
    protected void onDestroy() {
        // Both ad objects may still be null if the activity ends before they were created.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the superclass's back handling.
        this.finish();
    }

}
