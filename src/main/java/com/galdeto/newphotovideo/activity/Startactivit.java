/*
 * Serves as the launcher screen: on create it asks for camera access, checks storage access,
 * prepares the working folders, installs the bundled ffmpeg binary and wires six image buttons to
 * other screens. Each click starts its target screen and then loads an interstitial ad that shows
 * itself once loaded. Permission results feed back into the same checks: a camera result reruns
 * checkPermissions, and a storage result with write access prepares the directories. installFfmpeg
 * publishes the binary path through the shared static Utils.ffmpegPath.
 */
package com.galdeto.newphotovideo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.R;
import com.galdeto.newphotovideo.videoeditor.Activity.AlbumListActivity;
import com.galdeto.newphotovideo.videoeditor.Other.FileMover;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;

import java.io.File;
import java.io.IOException;

public class Startactivit extends AppCompatActivity {
    ImageView musicLensButton;
    ImageView collageMakerButton;
    ImageView pipCameraButton;
    ImageView cameraButton;
    ImageView statusServerButton;
    ImageView albumButton;

    /**
     * Set anew by each showInterstitialAd call; onDestroy destroys whichever ad is held at that
     * time.
     */
    private InterstitialAd interstitialAd;
    /**
     * These two codes tell the storage request (22) from the camera request (23) in
     * onRequestPermissionsResult, so they must stay different.
     */
    private int storageRequestCode = 22;
    private int cameraRequestCode = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for the camera on every create while it is not granted; the storage check then runs
        // from onRequestPermissionsResult, as only one request can be pending.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},cameraRequestCode);
        }

        // The window feature must be requested before setContentView adds content; requesting it
        // afterwards makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_startactivity);


        // Lookups must follow setContentView; an id missing from the layout yields null, and the
        // setOnClickListener calls below would then throw.
        collageMakerButton = (ImageView) findViewById(R.id.CollageMaker);
        pipCameraButton = (ImageView) findViewById(R.id.pipCamera);
        albumButton = (ImageView) findViewById(R.id.Album);
        statusServerButton = (ImageView) findViewById(R.id.StatusServer);
        cameraButton = (ImageView) findViewById(R.id.cameraButton);
        musicLensButton = (ImageView) findViewById(R.id.musicLensButton);

        // Storage is checked here only when the camera is already granted; otherwise the camera
        // result callback runs checkPermissions.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED){
            checkPermissions();
        }
        // Runs whatever the permission state, because the binary goes into the app's private data
        // directory.
        installFfmpeg();

        musicLensButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Startactivit.this, com.galdeto.newphotovideo.musiclens.activity.MainActivity.class);
                startActivity(intent);
                // The ad load starts after the next screen has been started, and the ad appears
                // only when onAdLoaded fires.
                showInterstitialAd();
            }});

        pipCameraButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Startactivit.this, com.galdeto.newphotovideo.pipcamera.MainActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }});

        collageMakerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Startactivit.this, com.galdeto.newphotovideo.collagemaker.MainActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }});


        cameraButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Startactivit.this, com.galdeto.newphotovideo.camera.procam.activity.CameraActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }});

        statusServerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Startactivit.this, com.galdeto.newphotovideo.statusserver.activity.MainActivity.class);
                startActivity(intent);
                showInterstitialAd();
            }});

        albumButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // openAlbumList resets the shared selection state before the album screen starts.
                openAlbumList();
                showInterstitialAd();
            }});

    }

    @Override
    protected void onDestroy() {
        // Null when no button has been clicked yet.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * clears the images folder and creates the app's working directories
     */
    private void prepareDirectories(){
        // The images folder is deleted first, so images left from an earlier run are removed each
        // time this runs. The app folder is then created before its two subfolders.
        String imagesRoot = Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.imagesFolder;

            File imagesFolder = new File(imagesRoot);
            Utils.deleteDirectory(imagesFolder);

        Utils.createDirectory(Utils.appFolderName);
        Utils.createDirectory(Utils.appFolderName + "/" + Utils.imagesFolder);
        Utils.createDirectory(Utils.appFolderName + "/" + Utils.videosFolder);
    }


    /**
     * Index 0 names both the asset to copy and the file name under the data directory.
     */
    String[] binaryNames = {"ffmpeg"};

    /**
     * copies the bundled ffmpeg binary into the app's own data folder if missing and makes it executable
     */
    public void installFfmpeg() {
        // The path is stored before the existence test, so other code gets it even when the copy
        // is skipped.
        Utils.ffmpegPath = getApplicationInfo().dataDir + "/" + binaryNames[0];
        // Only existence is tested; a binary already present is reused without checking its
        // content.
        if(!(new File(Utils.ffmpegPath).exists())){
            Log.e("in ifalready lb", "");
            try {
                new FileMover(this.getAssets().open(binaryNames[0]),Utils.ffmpegPath).copyToFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partly written file so the next launch retries the copy instead of
                // treating it as installed.
                new File(Utils.ffmpegPath).delete();
            }
        }
        try {
            // chmod runs on every launch, even when the copy was skipped, so an existing binary is
            // also made executable. Mode 750 gives the owner read, write and execute, the group
            // read and execute, and others nothing. chmod is found on the PATH (/system/bin on a
            // device).
            Process cmd = new ProcessBuilder("chmod", "750",
                    Utils.ffmpegPath).start();

            try {
                // Blocks the UI thread until chmod exits; if interrupted, it goes straight on to
                // destroy the process.
                cmd.waitFor();
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            cmd.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void openAlbumList(){
        // These statics belong to the videoeditor utils class, not the imported Utils. Lists are
        // cleared, counters set to 0 and album data set to null, so the album screen starts with
        // no selection.
        com.galdeto.newphotovideo.videoeditor.utils.Utils.imagePaths.clear();
        com.galdeto.newphotovideo.videoeditor.utils.Utils.selectBuckets.clear();
        com.galdeto.newphotovideo.videoeditor.utils.Utils.thumbSize = 0;
        com.galdeto.newphotovideo.videoeditor.utils.Utils.mediaType = 0;
        com.galdeto.newphotovideo.videoeditor.utils.Utils.gallaryAlbums = null;
        com.galdeto.newphotovideo.videoeditor.utils.Utils.albumImages = null;
        com.galdeto.newphotovideo.videoeditor.utils.Utils.selectedImages.clear();
        com.galdeto.newphotovideo.videoeditor.utils.Utils.selectedPaths.clear();

        startActivity(new Intent(getApplicationContext(), AlbumListActivity.class));
        // Applied right after startActivity, so the fade animations replace the default transition
        // for that launch.
        overridePendingTransition(com.galdeto.newphotovideo.videoeditor.R.anim.fade_in, com.galdeto.newphotovideo.videoeditor.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request code 2 closes this screen and passes RESULT_OK back; every
        // other result is ignored.
        if(resultCode == RESULT_OK){
            switch (requestCode) {

                case 2:{
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
            }
        }
    }


    private void checkPermissions(){
        // check for marshmallow runtime permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            prepareDirectories();
        } else {
            boolean readGranted = (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED);
            // Read access alone is enough to prepare the directories.
            if(readGranted){
                prepareDirectories();
            } else {
                boolean writeGranted = (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED);
                // Traced cases: read and write both denied requests both under 22. Read denied,
                // write granted and camera denied requests the camera under 23, whose result calls
                // this method again. Read denied with write and camera granted requests nothing
                // and prepares nothing.
                if(!writeGranted)
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                else {
                    boolean cameraGranted = (checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED);
                    if(!cameraGranted)
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A camera result reruns the storage checks whether or not the camera was granted. A
        // storage denial prepares nothing and is not retried until the next create.
        if (requestCode == cameraRequestCode) {
            checkPermissions();
        } else if (requestCode == storageRequestCode
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            prepareDirectories();
        }
    }

    /* Loads a Facebook interstitial ad and shows it as soon as it is loaded */
    private void showInterstitialAd() {
        // The placement id comes from the FBIntertitial string resource.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.FBIntertitial));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are only logged, and no ad is shown.
                Log.i("error","msg-->"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Calls show on the ad whose load finished.
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Loading is asynchronous: this returns at once, and the listener is called later.
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the superclass method, so back always closes this
        // screen.
        finish();
    }
}
