/*
 * Previews a video in a looping player, then writes the video's bytes to a new .mp3 file in
 * VideoToMP3/audio once the user confirms a name. The source path and the starting name arrive as
 * the video and videoname extras, and the rename dialog updates videoName. The convertVideoToMp3
 * task builds audioPath from that name plus the current time, then registers the file in
 * MediaStore and puts its path first in the stored song lists. onPostExecute then opens
 * MySongWithLib. Sources of 99999999 bytes or more are not written, and a size warning is shown
 * instead.
 */
package com.galdeto.newphotovideo.musiclens.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.common.util.IOUtils;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class VideoToMP3 extends AppCompatActivity   {

    private ImageView playButton;
    private Button renameButton;
    private TextView titleView;


    private Typeface typeface;
    private Preferen preferences;
    private ProgressDialog progressDialog;
    private VideoView videoView;
    private String videoPath;
    private String videoName;
    private String audioPath;
    private  RelativeLayout videoContainer;

    private AdView adView;
    final int retryLimit = 3;
    /**
     * Stored as arraytype when a new file is added to the song lists.
     */
    final int defaultMode = 1;

    /**
     * Builds a 320x50 banner from the banner_home placement id and starts loading it; onDestroy
     * destroys it.
     */
    private void initAdBanner() {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.bannerContainer);

        adView = new AdView(this,getString(R.string.banner_home), AdSize.BANNER_320_50);
        adContainer.addView(adView);

        AdSettings.addTestDevice("HASHED ID");

        adView.loadAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videomp3);

        typeface = Typeface.createFromAsset(getAssets(),
                "fonts/Raleway-Medium.otf");
        preferences = new Preferen(getApplicationContext());

        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            // getStringExtra returns null for a missing key, so either field can end up null.
            videoPath = launchIntent.getStringExtra("video");
            videoName = launchIntent.getStringExtra("videoname");
            Log.e("VideoToMP3", "Incoming Video File:" + videoPath);
        }

        // The background task creates this folder again before it writes.
        File audioDir = new File(Environment.getExternalStorageDirectory()
                + "/VideoToMP3/audio");
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }
        initAdBanner();

        playButton = (ImageView) findViewById(R.id.imgPlay);

        renameButton = (Button) findViewById(R.id.btnRename);
        renameButton.setTypeface(typeface);




        titleView = (TextView) findViewById(R.id.text_header_audio);
        titleView.setTypeface(typeface);

        videoContainer = (RelativeLayout) findViewById(R.id.video_container);
        videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setVideoPath(videoPath);
        progressDialog = new ProgressDialog(VideoToMP3.this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        videoView.setOnPreparedListener(new PreparedListener());
        videoView.setOnCompletionListener(new CompletionListener());


        // The imgPlay view is wired to back navigation; playback starts on its own once the video
        // is prepared.
        playButton.setOnClickListener(new BackClickListener());
        renameButton.setOnClickListener(new RenameClickListener());

    }
    /**
     * Fits the video inside the container while keeping its aspect ratio. Example: a 1920x1080
     * video (ratio 1.78) in a 1080x1500 container (ratio 0.72) is wider than the space, so it gets
     * width 1080 and height 1080 / 1.78 ≈ 607. A relatively taller video fills the height instead
     * and gets width height × ratio.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            float videoRatio = mp.getVideoWidth() / (float) mp.getVideoHeight();
            int width = videoContainer.getWidth();
            int height = videoContainer.getHeight();
            float screenRatio = width / (float) height;
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            if (videoRatio > screenRatio) {
                layoutParams.width = width;
                layoutParams.height = (int) ((float) width / videoRatio);
            } else {
                layoutParams.width = (int) ((float) height * videoRatio);
                layoutParams.height = height;
            }
            videoView.setLayoutParams(layoutParams);
            // Looping is set on the player, and CompletionListener also restarts it when playback
            // completes.
            mp.start();
            mp.setLooping(true);
        }
    }
    class CompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.start();
        }
    }
    class RenameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showRenameDialog();
        }
    }
    /**
     * Reuses the folder-creation popup layout, with its title set to Rename and the field
     * prefilled with the current videoName. Create stores the text exactly as typed, shows the
     * wait dialog and starts the conversion; Cancel only closes the dialog. An empty entry makes
     * the output name begin with the underscore, as in _<millis>.mp3.
     */
    public void showRenameDialog()
    {
        final Dialog dialog = new Dialog(VideoToMP3.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_create_folder_popup);
        dialog.setCancelable(false);
        TextView txtNew = (TextView) dialog.findViewById(R.id.txtNew);
        txtNew.setText("Rename");
        txtNew.setTypeface(typeface);
        final EditText editFoldername = (EditText) dialog
                .findViewById(R.id.editFolderParent);
        editFoldername.setTypeface(typeface);
        editFoldername.setText(videoName);

        final Button btnCreate = (Button) dialog.findViewById(R.id.btnCreate);
        btnCreate.setTypeface(typeface);
        btnCreate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                videoName = editFoldername.getText().toString();
                dialog.dismiss();
                progressDialog.show();
                new convertVideoToMp3(videoPath).execute("");
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setTypeface(typeface);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
    
    /**
     * doInBackground works from the activity's videoPath and videoName fields and sets audioPath,
     * which insertIntoMediaStore then reads on the same background thread. fileSize is kept on the
     * task so onPostExecute can tell a source that was too large from a failed write.
     */
    private class convertVideoToMp3 extends AsyncTask<String, Object, Boolean> {

        long fileSize;
        String sourcePath1;


        public convertVideoToMp3(String sourcePath) {
            sourcePath1 = sourcePath;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            File audioDir = new File(Environment.getExternalStorageDirectory()
                    + "/VideoToMP3/audio");
            if (!audioDir.exists()) {
                audioDir.mkdir();
            }
            // Example: videoName trip gives .../VideoToMP3/audio/trip_<millis>.mp3; the
            // millisecond stamp keeps repeated conversions of one video from overwriting each
            // other.
            audioPath = audioDir.getPath() + "/" + videoName + "_"
                    + System.currentTimeMillis() + ".mp3";
            File videoFile = new File(videoPath);
            fileSize = videoFile.length();
            Log.e("VideoToMP3", "Total File Size: " + formatFileSize(fileSize));
            // 99999999 bytes is 95.37 MB by formatFileSize. At or above that size nothing is
            // written and true is returned, and onPostExecute decides on the warning from
            // fileSize.
            if (fileSize < 99999999) {
                // The video bytes are copied as they are into the .mp3 file
                byte videoBytes[] = new byte[]{};
                FileInputStream fis;
                try {
                    fis = new FileInputStream(videoPath);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The whole file is read into a single array, so the size limit above bounds
                    // how much memory this uses.
                    videoBytes = IOUtils.readInputStreamFully(fis);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(audioPath);
                    fos.write(videoBytes);
                    fos.close();
                    // Registration runs only after all the bytes are written, so the metadata read
                    // there sees the complete file.
                    insertIntoMediaStore();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // onPostExecute checks this result as well as fileSize.
            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The wait dialog is closed on every outcome before the result is handled.
            progressDialog.dismiss();
            if (fileSize < 99999999) {
                // false comes only from an IOException while reading the source or writing the
                // output.
                if (!Boolean.TRUE.equals(result)) {
                    Toast.makeText(VideoToMP3.this, "Could not convert this video.",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success arraytype is written again with 1, the value insertIntoMediaStore
                // stored, and this screen finishes so that back does not return to it.
                preferences.putInt("arraytype", 1);
                Intent intent = new Intent(VideoToMP3.this, MySongWithLib.class);
                intent.putExtra("playthis", 1);
                startActivity(intent);
                finish();
            } else
                Toast.makeText(
                        VideoToMP3.this,
                        "File size is very large!! please use small size Audio file.",
                        Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Picks the largest unit whose value is strictly above 1 and prints it with two decimals.
     * Example: 1536 bytes is 1.5 KB, giving "1.50 KB"; exactly 1024 bytes is 1.0 KB, not above 1,
     * so the result is "1024.00 Bytes", and 0 gives "0.00 Bytes". DecimalFormat uses the default
     * locale, so the decimal mark may be a comma.
     */
    public static String formatFileSize(long size) {
        double fileSizeInKB = size / 1024.0;
        double fileSizeInMB = fileSizeInKB / 1024.0;
        double fileSizeInGB = fileSizeInMB / 1024.0;
        double fileSizeInTP = fileSizeInGB / 1024.0;
        DecimalFormat format = new DecimalFormat("0.00");

        if (fileSizeInTP > 1) {
            return format.format(fileSizeInTP).concat(" TB");
        } else if (fileSizeInGB > 1) {
            return format.format(fileSizeInGB).concat(" GB");
        } else if (fileSizeInMB > 1) {
            return format.format(fileSizeInMB).concat(" MB");
        } else if (fileSizeInKB > 1) {
            return format.format(fileSizeInKB).concat(" KB");
        } else {
            return format.format(size).concat(" Bytes");
        }
    }
    /**
     * Reads the new file's duration in milliseconds, using 0 when it cannot be read. It then
     * inserts a MediaStore row with the file name as title, the file size, the audio/mpeg type, a
     * fixed artist string and IS_MUSIC 0. getContentUriForPath picks the external or internal
     * audio table from the path. The returned URI becomes this activity's result before the path
     * is added to the stored song lists.
     */
    private void insertIntoMediaStore() {
        int duration;

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(audioPath);

            duration = Integer.parseInt(mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        } catch (Exception e) {
            e.printStackTrace();
            duration = 0;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String name = audioPath.substring(audioPath.lastIndexOf("/") + 1);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, audioPath);
        values.put(MediaStore.MediaColumns.TITLE, name);
        File file = new File(audioPath);
        long size = file.length();
        values.put(MediaStore.MediaColumns.SIZE, size);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.ARTIST, "Alex Sample");
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 0);
        Uri uri = getContentResolver().insert(
                MediaStore.Audio.Media.getContentUriForPath(audioPath), values);
        setResult(RESULT_OK, new Intent().setData(uri));
        getPreferences(Activity.MODE_PRIVATE).edit().commit();

        // The new empty list is replaced by the stored one straight away.
        ArrayList<String> mainPathArray = new ArrayList<String>();
        mainPathArray = preferences.getStringList("mymusicstorearray");

        // The new path goes first and the older ones keep their order: [b, a] plus c gives
        // [c, b, a]. songposition 0 therefore points at the new file, and both stored lists get
        // the same order.
        mainPathArray.add(0, audioPath);
        preferences.putInt("isplaying", 1);
        preferences.putInt("arraytype", defaultMode);
        preferences.putInt("songposition", 0);
        preferences.putStringList("mymusicstorearray", mainPathArray);
        preferences.putStringList("musictemparray", mainPathArray);

    }
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses while the screen is hidden and is started again in onResume.
        if (videoView != null)
            videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null)
            videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // stopPlayback releases the player before the banner is destroyed.
            videoView.stopPlayback();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

}
