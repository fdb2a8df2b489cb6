/*
 * Runs the start screen: an auto-advancing image carousel plus buttons to start a new project,
 * open saved creations, share the app, rate it, browse the store and send feedback. On creation it
 * asks for storage read permission, recreating the app's working folders once it is granted, and
 * installs the ffmpeg binary from the assets into the app's data folder. Starting a project clears
 * the shared selection state in the editor's Utils before opening the album list. Three buttons
 * load an interstitial ad that shows itself as soon as it has loaded.
 */
package com.galdeto.newphotovideo.videoeditor.Activity;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.videoeditor.Adapter.MyAdapter;
import com.galdeto.newphotovideo.videoeditor.Other.FileMover;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class SplashActivity extends Activity {
    ImageView createButton, creationsButton, shareButton, rateButton, moreAppsButton, feedbackButton;
    protected static final String logTag = "SplashActivity";
    /**
     * Drawable ids for the carousel pages; pageResIds holds the same three ids.
     */
    private static final Integer[] pageImages = {2131165302, 2131165303, 2131165304};
    private ArrayList<Integer> pageList = new ArrayList<>();
    /**
     * Static, as is currentPage, which onCreate does not reset, so a new instance continues the
     * carousel count from where the last one stopped.
     */
    private static ViewPager viewPager;
    private static int currentPage;
    private int startIndex;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage request.
     */
    private int storageRequestCode = 22;

    /**
     * Index 0 names both the asset to copy and the file written in the data folder.
     */
    String[] binaryNames = {"ffmpeg"};

    private InterstitialAd interstitialAd;
    private int adRetryCount = 0;

    /**
     * Deletes the images folder with its contents, then recreates the app folder and its images
     * and videos folders, so each launch starts with an empty images folder. It needs storage
     * access, so it runs only once the permission check passes.
     */
    private void cleanTempFolders() {
        Utils.deleteDirectory(new File(Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.imagesFolder));
        Utils.createDirectory(Utils.appFolderName);
        Utils.createDirectory(Utils.appFolderName + "/" + Utils.imagesFolder);
        Utils.createDirectory(Utils.appFolderName + "/" + Utils.videosFolder);
    }

    /**
     * Resets every shared selection list and setting in the editor's Utils so the album list
     * starts with nothing chosen, then opens it with a fade.
     */
    private void resetAndOpenAlbums() {
        com.galdeto.newphotovideo.videoeditor.utils.Utils.imagePaths.clear();
        com.galdeto.newphotovideo.videoeditor.utils.Utils.selectBuckets.clear();
        com.galdeto.newphotovideo.videoeditor.utils.Utils.thumbSize = 0;
        com.galdeto.newphotovideo.videoeditor.utils.Utils.mediaType = 0;
        com.galdeto.newphotovideo.videoeditor.utils.Utils.gallaryAlbums = null;
        com.galdeto.newphotovideo.videoeditor.utils.Utils.albumImages = null;
        com.galdeto.newphotovideo.videoeditor.utils.Utils.selectedImages.clear();
        com.galdeto.newphotovideo.videoeditor.utils.Utils.selectedPaths.clear();

        startActivity(new Intent(getApplicationContext(), AlbumListActivity.class));
        overridePendingTransition(com.galdeto.newphotovideo.videoeditor.R.anim.fade_in, com.galdeto.newphotovideo.videoeditor.R.anim.fade_out);
    }

    /**
     * Writes the first carousel drawable as a PNG into the external cache and shares it with a
     * store link as text. Any failure, a write error included, is rethrown unchecked. Reached only
     * through permission request code 1.
     */
    private void shareImage() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), 2131165302);
        File file = new File(getExternalCacheDir() + "/" + "image.png");
        try {
            OutputStream out = new FileOutputStream(file);
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, "Share Image using"));
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }

    /**
     * Below API 23 permissions are granted at install, so folders are prepared at once; otherwise
     * a missing grant triggers a request whose answer arrives in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            cleanTempFolders();
        } else if (checkSelfPermission(permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            cleanTempFolders();
        } else if (checkSelfPermission(permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, storageRequestCode);
        }
    }

    /**
     * Copies the asset into the app's own data folder only when the file is absent, but runs chmod
     * on every call.
     */
    public void installFfmpeg() {
        // The binary lives in the app's private data directory, and its path is published through
        // Utils.ffmpegPath.
        Utils.ffmpegPath = getApplicationInfo().dataDir + "/" + binaryNames[0];
        File file = new File(Utils.ffmpegPath);
        if (!file.exists()) {
            Log.e("in ifalready lb", "");
            try {

                FileMover fm = new FileMover(getAssets().open(binaryNames[0]), Utils.ffmpegPath);
                fm.copyToFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partly written file so the next call sees it as absent and copies
                // again.
                file.delete();
            }
        }
        try {
            // 750 gives the owner read, write and execute, the group read and execute, and others
            // nothing. waitFor ensures the mode is set before returning. chmod is found on the
            // PATH (/system/bin on a device).
            Process procChmod = new ProcessBuilder(new String[]{"chmod", "750", Utils.ffmpegPath}).start();
            try {
                procChmod.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            procChmod.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On OK for request 2 this screen reports OK to its caller and closes; other codes and results
     * are ignored.
     */
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1) {
            switch (requestCode) {
                case 2:
                    setResult(-1);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each call builds a new ad object and replaces the field, and the ad shows itself from
     * onAdLoaded, so onDestroy destroys only the one held at that moment. Load errors are only
     * logged.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(2131689619));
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
                ((InterstitialAd) ad).show();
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

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(2131427380);
        com.galdeto.newphotovideo.videoeditor.utils.Utils.gallaryAlbums = null;

        // Starts the carousel and its timer before the buttons are wired.
        setupViewPager();


        createButton = (ImageView) findViewById(2131230961);
        creationsButton = (ImageView) findViewById(2131230956);
        shareButton = (ImageView) findViewById(2131230960);
        rateButton = (ImageView) findViewById(2131230957);
        moreAppsButton = (ImageView) findViewById(2131230955);
        feedbackButton = (ImageView) findViewById(2131230953);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Counts launches: the stored value is reduced modulo the page count into startIndex and
        // saved plus one. E.g. a stored 4 gives startIndex 1 and stores 5. commit writes
        // synchronously.
        final int showCaseIndex = pref.getInt("colmir_show_case_index", 0);
        startIndex = showCaseIndex % getPageResIds().length;
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("colmir_show_case_index", showCaseIndex + 1);
        editor.commit();

        createButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadInterstitialAd();
                resetAndOpenAlbums();
            }
        });
        creationsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadInterstitialAd();
                startActivity(new Intent(getApplicationContext(), MycreationActivity.class));
                overridePendingTransition(com.galdeto.newphotovideo.videoeditor.R.anim.fade_in, com.galdeto.newphotovideo.videoeditor.R.anim.fade_out);
            }
        });
        // Shares only text, loads no ad, and any failure is only logged.
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "\n Create effective Video, Please Download It Now :\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Choose One"));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadInterstitialAd();
                // Tries the store app's market URI first; if no activity can handle it, the same
                // page is opened over the web.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=com.example&hl=en")));
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/html");
                // Address, subject, body and chooser title all come from string resources.
                i.putExtra("android.intent.extra.EMAIL", new String[]{SplashActivity.this.getString(2131689698)});
                i.putExtra("android.intent.extra.SUBJECT", SplashActivity.this.getString(2131689700));
                i.putExtra("android.intent.extra.TEXT", SplashActivity.this.getString(2131689699));
                SplashActivity.this.startActivity(Intent.createChooser(i, SplashActivity.this.getString(2131689794)));
            }
        });
        // Ask for storage permission and prepare the app folders once granted
        requestStoragePermission();
        //Install FFMpeg
        installFfmpeg();
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Stops the carousel timer so it no longer posts page changes once the screen is
        // destroyed.
        swipeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Set in setupViewPager, which onCreate calls before onDestroy can run.
     */
    private Timer swipeTimer;

    private void setupViewPager() {
        for (int i = 0; i < pageImages.length; i++) {
            pageList.add(pageImages[i]);
        }

        viewPager = (ViewPager) findViewById(2131231553);
        MyAdapter customPagerAdapter = new MyAdapter(this, pageList);
        viewPager.setAdapter(customPagerAdapter);

        CircleIndicator indicator = (CircleIndicator) findViewById(2131231320);
        indicator.setViewPager(viewPager);

        // Created on the main thread, so Update runs there; the Timer's own thread must not move
        // the ViewPager.
        final Handler handler = new Handler();

        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps before use, so pages go 0, 1, 2, 0 with smooth scrolling: with three pages
                // a currentPage of 3 resets to 0.
                if (currentPage == pageImages.length) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        swipeTimer = new Timer();
        // First tick after 3 seconds, then one every 3 seconds.
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);
    }

    /**
     * onCreate uses the result only for its length.
     */
    protected int[] getPageResIds() {
        return pageResIds;
    }

    int[] pageResIds = new int[]{2131165302, 2131165303, 2131165304};

    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The storage request uses code 22.
        if (requestCode == this.storageRequestCode) {
            // 0 means granted. A denial triggers the request again, unless the user chose not to be
            // asked again.
            if (grantResults[0] == 0) {
                cleanTempFolders();
            } else if (checkSelfPermission(permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && shouldShowRequestPermissionRationale(permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, this.storageRequestCode);
            }
        }
        // Code 22 also reaches this switch and goes to the default branch. Code 1 is the share
        // flow, which shares on a grant and asks again on a denial that still allows a rationale.
        switch (requestCode) {
            case 1:
                if (grantResults[0] == 0) {
                    shareImage();
                    return;
                } else if (checkSelfPermission(permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, 1);
                    return;
                } else {
                    return;
                }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }
}
