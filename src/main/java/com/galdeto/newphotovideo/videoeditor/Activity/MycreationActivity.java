package com.galdeto.newphotovideo.videoeditor.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.R;
import com.galdeto.newphotovideo.videoeditor.Adapter.VideoGallary_Adapter;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;

import java.io.File;
import java.util.ArrayList;

public class MycreationActivity extends AppCompatActivity {
    public static boolean creationFlag;
    /**
     * Cleared in onPreExecute, then replaced by the listing from doInBackground; onPostExecute and
     * the item clicks read it afterwards.
     */
    ArrayList<String> videoPaths = new ArrayList<>();
    ImageView backButton;
    VideoGallary_Adapter galleryAdapter;
    TextView emptyText;
    private GridView videoGrid;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(MycreationActivity.this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the existing task, so the splash screen
        // becomes the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void loadBannerAd() {
        RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.fb_banner_container);
        // A 320x50 banner is added to the container before it loads.
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    private void loadInterstitialAd() {
        // Built with the application context; the listener shows the ad as soon as it has loaded.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_intertial));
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
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_creation);
        emptyText = findViewById(R.id.emptyTextView);
        videoGrid = findViewById(R.id.videoGrid);
        backButton = findViewById(R.id.back2);

        loadBannerAd();

        // Started before the back listener is set; the grid is filled when the task ends.
        new AsyncTaskRunner(this).execute();
        backButton.setOnClickListener(new View.OnClickListener() {

            final MycreationActivity activity = MycreationActivity.this;

            @Override
            public void onClick(View view) {
                MycreationActivity.this.loadInterstitialAd();
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });

    }


    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        final MycreationActivity activity;
        private ProgressDialog progressDialog;

        private AsyncTaskRunner(MycreationActivity activity) {
            this.activity = activity;


        }

        @Override
        protected String doInBackground(String... params) {


            // Lists the media files of type "video" under storageRoot/appFolderName/videosFolder
            // and stores the result on the activity.
            this.activity.videoPaths = Utils.listMediaFiles(new File(Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.videosFolder + "/"), "video");

            try {
                // Delays the end of the task by 500 ms, so the spinner shows for at least that
                // long.
                Thread.sleep(500);

            } catch (InterruptedException e) {
                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached; the exception is logged and the result is still applied.
                this.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // No videos: the message is shown and the grid is made INVISIBLE, so it keeps its
            // layout space.
            if (this.activity.videoPaths.size() == 0) {
                this.activity.emptyText.setVisibility(View.VISIBLE);
                this.activity.videoGrid.setVisibility(View.INVISIBLE);
            } else {
                this.activity.emptyText.setVisibility(View.GONE);
                MycreationActivity mycreationActivity = this.activity;
                mycreationActivity.galleryAdapter = new VideoGallary_Adapter(mycreationActivity, mycreationActivity.videoPaths);
                this.activity.videoGrid.setAdapter(this.activity.galleryAdapter);
            }
            this.activity.videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(new File(AsyncTaskRunner.this.activity.videoPaths.get(i))), "video/*");
                    AsyncTaskRunner.this.activity.startActivity(intent);
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.activity.videoPaths.clear();
            this.progressDialog.show();
        }
    }
}
