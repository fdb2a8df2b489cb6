/*
 * Plays one video whose path arrives in the "Vplay" intent extra, with a media controller and a
 * banner ad underneath, and offers share and save actions from the options menu. onCreate calls
 * prepareVideoPath before anything else, and that call also resets the shared
 * RecentImageGalleryActivity.selectedFileNames list so it holds only this video's file name. The
 * save action relies on that list: copyFiles looks up each listed name inside statusesDir and
 * copies it to savedVideosDir. Sharing sends the same path as a file Uri. The ad view created in
 * loadBannerAd is released in onDestroy.
 */
package com.galdeto.newphotovideo.statusserver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.galdeto.newphotovideo.statusserver.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoPlayer extends AppCompatActivity{
    /**
     * Created in loadBannerAd and destroyed in onDestroy. It stays null if onCreate stops before
     * loadBannerAd runs, which is why onDestroy checks it.
     */
    private com.facebook.ads.AdView adView;

    VideoView videoView;
    /**
     * Copied from the "type" int extra in onCreate.
     */
    int type;

    /**
     * Bare file name of the playing video, the text after the last '/', set by prepareVideoPath.
     */
    String videoFileName;

    /**
     * Source folder for the save action. copyFiles looks up the selected names inside this folder,
     * so the saved copy is read from here and not from the "Vplay" path itself.
     */
    File statusesDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    /**
     * Target folder for saved videos. copyFiles creates it with mkdirs when it is missing.
     */
    File savedVideosDir = new File(Environment.getExternalStorageDirectory() + "/StorySaver/Videos/");

    /**
     * Builds a 320x50 banner with the ad unit id from string resources, adds it to
     * banner_container, then requests an ad. The view is kept in adView so onDestroy can release
     * it.
     */
    private void loadBannerAd() {
//        Use this code for banner ad
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);


        // Instantiate an AdView view
        adView = new com.facebook.ads.AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_320_50);
        adContainer.addView(adView);



        // request a generic ad for testing
        AdSettings.addTestDevice("HASHED ID");
        adView.loadAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        videoView = (VideoView) findViewById(R.id.videoViewPlayer);
        // prepareVideoPath runs here, so the selected-name list is reset as soon as the player
        // opens, before any save action can use it.
        videoView.setVideoPath(prepareVideoPath());
        videoView.requestFocus();
        videoView.start();
        setupMediaController();

        // getExtras() must be non-null both here and earlier in prepareVideoPath. The intent needs
        // a "Vplay" string; a missing "type" reads as 0.
        this.type=getIntent().getExtras().getInt("type");
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Releases the banner before the activity's own teardown.
        super.onDestroy();
    }

    private void setupMediaController() {
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
    }

    /**
     * Returns the "Vplay" path unchanged. As a side effect it replaces the shared selection with
     * only that path's file name: "/sdcard/Whatsapp/Media/.Statuses/abc.mp4" gives
     * selectedFileNames = ["abc.mp4"]. A path with no '/' keeps the whole string, because
     * lastIndexOf returns -1 and substring then starts at 0.
     */
    private String prepareVideoPath() {

        // Clearing first leaves a single entry, so the save action copies only this video.
        RecentImageGalleryActivity.selectedFileNames.clear();
        videoFileName = getIntent().getExtras().getString("Vplay");
        videoFileName = videoFileName.substring(videoFileName.lastIndexOf("/")+1);
        RecentImageGalleryActivity.selectedFileNames.add(videoFileName);

        return getIntent().getExtras().getString("Vplay");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_play_video, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share branch sends the path as a file Uri of type video/mp4, addressed to the one
        // package given to setPackage. startActivity throws ActivityNotFoundException if no
        // activity in that package accepts it.
        if (item.getItemId() == R.id.action_share) {
            //Share the video to whatsapp

            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.setType("video/mp4");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.fromFile(new File(getIntent().getExtras().getString("Vplay"))));
            whatsappIntent.setPackage("com.whatsapp");
            startActivity(whatsappIntent);

        } else if (item.getItemId() == R.id.action_save_video) {
            //Save the video to the saved files directory

            try {
                // Passing the directory makes copyFiles take its directory branch. That branch
                // copies each name in selectedFileNames from statusesDir into savedVideosDir under
                // the same name.
                copyFiles(statusesDir, savedVideosDir);
                Toast.makeText(getApplicationContext(), "Successfully downloaded", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        // Both handled branches still fall through to the superclass, so its return value is what
        // the menu receives.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Recurses one level. A directory source creates the target folder if needed, then calls
     * itself for each name in the shared selection list, joining that name to both folders. A file
     * source is streamed to the target in 1024-byte chunks, overwriting any existing file. A
     * missing source file throws FileNotFoundException, which stops the remaining names and
     * reaches the caller's catch. An empty list copies nothing, but the folder is still created.
     */
    public void copyFiles(File sourceLocation, File targetLocation)
            throws IOException {

        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                // The mkdirs result is not checked. If the folder cannot be created, opening the
                // first output file throws instead.
                targetLocation.mkdirs();
            }
            for(int i=0;i<RecentImageGalleryActivity.selectedFileNames.size();i++){
                copyFiles(new File(sourceLocation, RecentImageGalleryActivity.selectedFileNames.get(i)), new File(targetLocation, RecentImageGalleryActivity.selectedFileNames.get(i)));
            }

        } else {
            InputStream in = new FileInputStream(sourceLocation);
            try {
                OutputStream out = new FileOutputStream(targetLocation);
                try {
                    // Copy the bits from instream to outstream
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of file, which ends the loop. Each pass writes only
                    // the len bytes actually read, so a final partial chunk is not padded.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    // The nested finally blocks close the output and then the input, even when a
                    // read or write throws.
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

}
