/*
 * Lets the user trim an incoming video and hands the trimmed file to the next screen. onCreate
 * stops any running song service, reads the video path and name from the intent extras, measures
 * the duration with MediaMetadataRetriever and configures the trimmer view with it, then loads a
 * banner and an interstitial ad. After that, the trimmer view drives the screen through the
 * OnTrimVideoListener callbacks. onTrimStart shows a non-cancelable progress dialog, and
 * onTrimmed, onTrimEnd and onTrimmedPath dismiss it before moving on, finishing or showing a
 * message. onDestroy releases both ads.
 */
package com.galdeto.newphotovideo.musiclens.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.interfaces.OnTrimVideoListener;
import com.galdeto.newphotovideo.musiclens.servise.PlayerConstants;
import com.galdeto.newphotovideo.musiclens.servise.SongService;
import com.galdeto.newphotovideo.musiclens.servise.UtilFunctions;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;
import com.galdeto.newphotovideo.musiclens.view.K4LVideoTrimmerNew;

public class VideoTrimActivity extends Activity implements OnTrimVideoListener {
    private static final String TAG = VideoTrimActivity.class.getSimpleName();
    private K4LVideoTrimmerNew trimmer;
    private String videoPath, videoName;
    private ProgressDialog progressDialog;
    private InterstitialAd interstitialAd;
    private Preferen preferences;
    /**
     * Public and static, so other classes can read it; it is overwritten from the "isplaying"
     * preference, default 0, on every onCreate.
     */
    public static int isPlaying;
    /**
     * Duration in milliseconds as reported by METADATA_KEY_DURATION; it stays 0 when extraction
     * fails.
     */
    int videoDuration;
    final int retryLimit = 3;
    final int initialStep = 1;
    private AdView bannerAdView;

    /**
     * The banner is added to native_ad_container before loadAd, so the view is already attached
     * when the ad arrives. The ad unit id comes from the fb_banner string resource.
     */
    private void loadBannerAd() {
        RelativeLayout bannerLayout = findViewById(R.id.native_ad_container);
        bannerAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
        bannerLayout.addView(bannerAdView);
        AdSettings.addTestDevice("HASHED ID");
        bannerAdView.loadAd();
    }
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), getString(R.string.interstitialAdFbTrim));

        // Only onError and onAdLoaded act; the other callbacks are empty.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("error","msg-->"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the interstitial as soon as it loads, over the trimmer, with no user
                // action needed.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_trimmer);
        preferences = new Preferen(getApplicationContext());
        // Stops background playback and clears the paused flag before the preview starts.
        stopSongService();
        isPlaying = preferences.getInt("isplaying", 0);
        Intent extraIntent = getIntent();
        // Without extras, videoPath stays null and the null branch below only shows a toast.
        if (extraIntent != null) {
            videoPath = extraIntent.getStringExtra("VideoPath");
            videoName = extraIntent.getStringExtra("videoname");
            Log.e(TAG, "Incoming Video File:" + videoPath);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.strSending));
        progressDialog.setCancelable(false);
        // Any failure here leaves videoDuration at 0: a null or unreadable path, or a missing
        // duration key that makes parseInt fail. The finally block always releases the retriever.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            videoDuration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // With no path, the activity stays open with an unconfigured trimmer, and the ads below
        // still load.
        if (videoPath == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_file), Toast.LENGTH_SHORT).show();
        } else {
            trimmer = findViewById(R.id.timeLine);
            if (trimmer != null) {
                trimmer.setMaxDuration(600);
                trimmer.setTotalDuration(videoDuration);

                trimmer.setOnTrimVideoListener(this);
                trimmer.setVideoURI(Uri.parse(videoPath));
                trimmer.setVideoInformationVisibility(true);
            }
        }
        loadBannerAd();
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onTrimStart() {
        progressDialog.show();
    }
    @Override
    public void onTrimmed(Uri videoInputPath) {
        Log.e(TAG, "uri videoInputPath" + videoInputPath.toString());
        progressDialog.dismiss();
        Intent intent = new Intent(this, VideoToMP3.class);
        intent.putExtra("video", videoInputPath.toString());
        intent.putExtra("videoname", videoName);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTrimEnd() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        trimmer.destroy();
        finish();

    }

    @Override
    public void onTrimmedPath(final String info) {
        progressDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VideoTrimActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    /**
     * Stops SongService only when UtilFunctions reports it running; the paused flag is reset
     * either way.
     */
    public void stopSongService() {
        PlayerConstants.isPaused = false;
        if (UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), SongService.class);
            stopService(intent);
        }
    }

}
