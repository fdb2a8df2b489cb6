/*
 * Home screen and holder of static state that other screens share: the song list, one MediaPlayer,
 * playback indices and playlistSongs, which MyApplication.loadPlaylist refills. onCreate reads
 * saved playback values from preferences, applies the custom font to every text view, seeds and
 * loads the playlist file, requests a native ad and a banner ad, and wires three buttons. Opening
 * the video list needs the external storage read permission. Without it, read and write are both
 * requested, and a grant only creates the app's folders, so the user taps again to open the list.
 * The overflow button shows a popup menu whose listener dispatches share, more apps and rate.
 */
package com.galdeto.newphotovideo.musiclens.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.galdeto.newphotovideo.musiclens.MyApplication;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These static lists and the player live as long as the process and are shared directly across
     * activities.
     */
    public static ArrayList<AudioInfo> songList = new ArrayList<>();
    /**
     * A single player instance, created when the class loads and used by every screen that reads
     * this field.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public static int isPlaying, lastSelection, selectedIndex;
    public static Preferen preferen;
    public static int arrayType;
    /**
     * Cleared and refilled by MyApplication.loadPlaylist from the playlist JSON file.
     */
    public static ArrayList<AudioInfo> playlistSongs = new ArrayList<>();
    RelativeLayout storageLayout;
    private ImageView songLibButton;
    private ImageView moreButton;
    private Typeface customTypeface;
    /**
     * Must equal the case value checked in onRequestPermissionsResult, which compares against the
     * literal 23.
     */
    private int permissionRequestCode = 23;
    private NativeAd nativeAd;
    private AdView bannerAd;
    private Handler uiHandler = new Handler();
    int retryCount = 3;
    final int defaultMode = 1;
    public int resumeSongIndex = 0;

    /**
     * Requests a native ad. When it loads, the listener renders it with the HEIGHT_400 template
     * and appends it to native_ad_container; failures are only logged.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_ad));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.i("error", "msg-->" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View adView = NativeAdView.render(getApplicationContext(), nativeAd, NativeAdView.Type.HEIGHT_400);
                LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Builds a banner view, adds it to banner_container and starts loading it; onDestroy releases
     * it.
     */
    private void loadBannerAd() {
        RelativeLayout adLayout = findViewById(R.id.banner_container);

        // Banner ad view with the placement ID from resources
        bannerAd = new AdView(this, getString(R.string.facebook_banner_ad), AdSize.BANNER_320_50);

        // Add the ad view to your activity layout
        adLayout.addView(bannerAd);

        AdSettings.addTestDevice("HASHED ID");

        bannerAd.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is set before super.onCreate and setContentView so the window never shows the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_photo);
        customTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.otf");
        preferen = new Preferen(getApplicationContext());


        // Each value defaults to 0 when nothing is stored; they go into static fields and
        // resumeSongIndex for other code to read.
        isPlaying = preferen.getInt("isplaying", 0);
        resumeSongIndex = preferen.getInt("resumesong", 0);
        arrayType = preferen.getInt("arraytype", 0);

        // Walks the tree under rootLayout once, so views added later are not restyled.
        applyCustomFont((ViewGroup) findViewById(R.id.rootLayout));

        try {
            // Copy must precede load, since loadPlaylist reads the file that the copy writes when
            // it is absent; any failure is only printed.
            MyApplication.getInstance().copyPlaylistFromAssets();
            MyApplication.getInstance().loadPlaylist();
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadNativeAd();
        loadBannerAd();
        storageLayout = findViewById(R.id.open_click);
        storageLayout.setOnClickListener(this);

        moreButton = findViewById(R.id.more);
        songLibButton = findViewById(R.id.song_lib);
        songLibButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

    }

    /**
     * Works depth-first: child ViewGroups are recursed into, and every other TextView gets the
     * font, subclasses such as Button and EditText included. Other views are left as they are.
     */
    public void applyCustomFont(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                applyCustomFont((ViewGroup) v);
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.otf"));
            }
        }
    }

    /**
     * The popup is anchored to the given view, and its item clicks go to OptionsMenuListener.
     */
    public void moreOption(View view) {
        PopupMenu popup = new PopupMenu(MainActivity.this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.option_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new OptionsMenuListener());
        popup.show();
    }

    public void rateApp() {
        // The market URI is handled by an installed store app; when none exists, startActivity
        // throws and the catch shows a toast instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, "Play store not found.", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareApp() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // The link text is built from getPackageName, so it points at this package's store page.
        String shareText = "Hey! Get this wonderful app VIDEO to MP3 Converter. download it from Here: https://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(Intent.EXTRA_SUBJECT, "Share App");
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    public void openMoreApps() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.moreapps");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the page as a separate task and document that is not kept in history.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_click:
                // Only the read permission is checked, while the request below asks for read and
                // write together.
                if (hasStoragePermission()) {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, MyVideoActivity.class));
                } else {
                    requestStoragePermission();
                }

                break;

            case R.id.more:
                // findViewById on a view returns that view when its own id matches, so this passes
                // moreButton itself as the anchor.
                moreOption(moreButton.findViewById(R.id.more));

                break;

            case R.id.song_lib:
                startActivity(new Intent(MainActivity.this, MySongWithLib.class));
                break;


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 23:
                // The decision rests on grantResults[0], the read permission, because it is listed
                // first in the request. An empty array, as when the request is cancelled, counts
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant only creates the folders; the video screen opens on the next tap.
                    createAppFolders();
                } else {
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            // Read and write are requested together under permissionRequestCode, and the answer
            // arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("MainActivity", "onBackPressed: ");
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        Log.e("MainActivity", "onStop: ");
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates audio, video and playlist folders under VideoToMP3 on the external storage root.
     * mkdirs also creates the missing VideoToMP3 parent, and folders that already exist are
     * skipped.
     */
    public void createAppFolders() {
        File audioFolder = new File(Environment.getExternalStorageDirectory()
                + "/VideoToMP3/audio");
        if (!audioFolder.exists()) {
            audioFolder.mkdirs();
        }

        File videoFolder = new File(Environment.getExternalStorageDirectory()
                + "/VideoToMP3/video");
        if (!videoFolder.exists()) {
            videoFolder.mkdirs();
        }

        File playlistFolder = new File(Environment.getExternalStorageDirectory()
                + "/VideoToMP3/playlist");
        if (!playlistFolder.exists()) {
            playlistFolder.mkdirs();
        }
    }

    class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            if (menuItem.getItemId() == R.id.share) {
                shareApp();
            } else if (menuItem.getItemId() == R.id.more_apps) {
                openMoreApps();
            } else if (menuItem.getItemId() == R.id.rate_app) {
                rateApp();
            }
            // Returns true for every item, marking the click as handled even when its id matches
            // none of the branches.
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // Both ads are destroyed before super.onDestroy so they are released along with the
        // activity.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
