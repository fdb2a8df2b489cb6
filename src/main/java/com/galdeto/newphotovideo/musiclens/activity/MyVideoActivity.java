/*
 * Lists the videos that the media store reports on external storage in a grid, and sends a tapped
 * video's path and base name to VideoTrimActivity. Once PermissionActivity reports the storage
 * permission as granted, the UI-thread MessageHandler starts ImageLoaderRunnable on its own
 * thread. The loader walks the media store cursor and posts loading-started, no-video or
 * loading-ended messages back to the handler. A ContentObserver registered in onStart reruns the
 * scan whenever the video table changes. onStop stops the loader and clears the handler, and scan
 * results land in the static videoList that the grid and the click listener read.
 */
package com.galdeto.newphotovideo.musiclens.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.adapter.VideoAdapter;
import com.galdeto.newphotovideo.musiclens.model.VideoModel;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;

import java.io.File;
import java.util.ArrayList;

/**
 * Extends PermissionActivity so that the storage permission check and its two callbacks control
 * when the first scan starts.
 */
public class MyVideoActivity extends PermissionActivity
{
    // Handler message ids
    private static final int MSG_PERMISSION_GRANTED = 1001;
    private static final int MSG_LOADING_STARTED = 2001;
    private static final int MSG_LOADING_ENDED = 2002;
    private static final int MSG_NO_VIDEO_FOUND = 2005;

    private String videoName;
    final int portraitColumns = 3;
    final int selectionMode = 1;
    private String logTag = "MyVideoActivity";
    private GridView gridView;
    private ProgressBar progressBar;
    private TextView emptyView;
    /**
     * Filled on the UI thread when a scan completes and set to null in onDestroy, so it is null
     * from then until the next completed scan.
     */
    public static ArrayList<VideoModel> videoList;
    /**
     * At most one loader runs at a time, because startLoader stops the previous thread before
     * starting a new one.
     */
    private Thread loaderThread;
    /**
     * Created in onStart and set to null in onStop; loader messages are sent only while it is set.
     */
    private Handler handler;
    private VideoAdapter adapter;
    private ContentObserver contentObserver;
    private Preferen preferences;
    private Typeface typeface;
    File storageDir;
    private final String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
    private TextView titleView;
    private ProgressDialog progressDialog;
    private AdView adView;

    /**
     * Builds a 320x50 banner whose placement id comes from the banner_home string, adds it to
     * bannerContainer and starts loading; onDestroy destroys it.
     */
    private void loadBannerAd() {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.bannerContainer);

        adView = new AdView(this,getString(R.string.banner_home), AdSize.BANNER_320_50);
        adContainer.addView(adView);

        AdSettings.addTestDevice("HASHED ID");

        adView.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_video);
        // The base class anchors its permission snackbars to this view, so it must be set before
        // any permission result can arrive.
        setRootView(findViewById(R.id.mainlayoutMyVideo));

        preferences = new Preferen(getApplicationContext());
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.otf");
        storageDir = Environment.getExternalStorageDirectory();

        ImageView backButton = (ImageView) findViewById(R.id.imgTopBack);
        backButton.setOnClickListener(new BackClickListener());

        titleView = (TextView) findViewById(R.id.text_header);
        titleView.setTypeface(typeface);

        // Each grid tap replaces this dialog with a new one; onPause and onResume dismiss
        // whichever dialog is current.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);

        emptyView = (TextView) findViewById(R.id.txtEmpty);
        emptyView.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        gridView = (GridView) findViewById(R.id.myGrid);
        gridView.setOnItemClickListener(new ItemClickListener());
        loadBannerAd();

    }

    /**
     * The string passed to execute is never read; the task works only from the path given to its
     * constructor.
     */
    private void startVideoCopy(String videoPath)
    {
        new copyVideoFile(videoPath).execute("");
    }
/**
 * Derives the base name in the background, then closes the wait dialog and opens the trimming
 * screen on the UI thread. Example: "/storage/clips/trip.mp4" gives videoName "trip", and a name
 * with no dot such as "trip" is kept whole.
 */
private class copyVideoFile extends AsyncTask<String, Object, Boolean>
{
    String sourcePath1;

    public copyVideoFile(String sourcePath)
    {
        sourcePath1 = sourcePath;

    }

    @Override
    protected Boolean doInBackground(String... params)
    {
        // lastIndexOf returns -1 when there is no slash, so the +1 keeps the whole string.
        String fileName = sourcePath1.substring(sourcePath1.lastIndexOf("/") + 1);
        int dot = fileName.lastIndexOf('.');
        videoName = dot >= 0 ? fileName.substring(0, dot) : fileName;
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // The path and name travel as the VideoPath and videoname extras.
        Intent trimIntent = new Intent(MyVideoActivity.this, VideoTrimActivity.class);
        trimIntent.putExtra("VideoPath", sourcePath1);
        trimIntent.putExtra("videoname", videoName);
        startActivity(trimIntent);
    }

}
    @Override
    protected void onStart()
    {
        super.onStart();
        // A new handler on each start, because onStop sets the old one to null.
        handler = new MessageHandler();
        // The observer is bound to the handler, so onChange, and with it loadVideos, runs on the
        // UI thread, where startLoader stops any running loader before starting a new one.
        contentObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                loadVideos();
            }
        };
        // notifyForDescendants is false, so only changes reported on this exact URI trigger a
        // rescan.
        getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, contentObserver);
        // This runs on every start, so returning from the settings screen checks the permission
        // again; if it is already held, this leads straight to MSG_PERMISSION_GRANTED and a scan.
        checkStoragePermission();
    }

    @Override
    protected void onStop()
    {
        // The loader is joined before the handler is cleared, so its final message is either
        // queued and then removed, or dropped by the handler null check in the loader. The scan
        // loop checks the interrupt flag before each row, so the join waits for at most one row.
        super.onStop();
        stopLoader();
        getContentResolver().unregisterContentObserver(contentObserver);
        contentObserver = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridColumns(newConfig.orientation);
    }
    /**
     * Portrait uses 3 columns and landscape 5. The adapter receives the width of one column in
     * pixels: a 1080-pixel-wide portrait screen gives 1080 / 3 = 360. That call is skipped until
     * the first completed scan has created the adapter.
     */
    private void updateGridColumns(int orientation) {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int landscapeColumns = 5;

        if (adapter != null) {
            adapter.setSelectedIndex(orientation == Configuration.ORIENTATION_PORTRAIT ? displayMetrics.widthPixels / portraitColumns : displayMetrics.widthPixels / landscapeColumns);
        }

        gridView.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? portraitColumns : landscapeColumns);
    }

    /**
     * Each call restarts the scan from scratch; both the permission message and every content
     * change come through here.
     */
    private void loadVideos() {
        startLoader(new ImageLoaderRunnable());
    }

    /**
     * Reads the duration in milliseconds and formats it as mm:ss, with minutes taken within the
     * hour. Example: 125000 ms gives minutes 2 and seconds 5, so "02:05". If the source cannot be
     * opened it returns null, and if the metadata is not a number it returns that raw string.
     */
    public static String getVideoDuration(String fullPath) {
        File file = new File(fullPath);
        String duration = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        try {
            mediaMetadataRetriever.setDataSource(file.getPath());
            duration = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            int songDuration = Integer.parseInt(duration);
            int hours = (songDuration / 3600000);
            int minutes = (songDuration % 3600000) / 60000;
            int seconds = (songDuration % 60000) / 1000;
            duration = String.format("%02d:%02d", minutes, seconds);

            return duration;

        } catch (Exception e) {
            e.printStackTrace();
            return duration;
        } finally {
            try {
                // Released in finally so the retriever is freed on both the success path and the
                // failure path.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void startLoader(Runnable loader) {
        stopLoader();
        loaderThread = new Thread(loader);
        loaderThread.start();
    }

    /**
     * Interrupts the loader, then blocks the calling thread in join until it returns; an
     * interrupted loader posts no result.
     */
    private void stopLoader() {
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * arg1 is 0 here, and no handler case reads it.
     */
    private void sendMessage(int messageId) {
        sendMessageWithArg(messageId, 0);
    }

    private void sendMessageWithArg(int messageId, int arg) {
        // After onStop the handler is null and the message is dropped.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = messageId;
            message.arg1 = arg;
            message.sendToTarget();
        }
    }

    @Override
    protected void onPermissionGranted() {
        // Posted through the handler rather than calling loadVideos directly, so the scan begins
        // only after the current callback (onStart or the permission result) has returned.
        sendMessage(MSG_PERMISSION_GRANTED);
    }

    @Override
    protected void onPermissionDenied() {
        // Hides both the spinner and the grid; the base class then shows its rationale or settings
        // snackbar.
        progressBar.setVisibility(View.INVISIBLE);
        gridView.setVisibility(View.INVISIBLE);
    }
    /**
     * Created on the main thread with the default constructor, so it uses that thread's looper;
     * every view change that the loader requests arrives through it.
     */
    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int messageId = msg.what;
            switch (messageId) {
                case MSG_PERMISSION_GRANTED: {
                    loadVideos();
                    break;
                }

                case MSG_LOADING_STARTED: {
                    progressBar.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.INVISIBLE);
                    break;
                }

                case MSG_LOADING_ENDED: {
                    // The list object is created once and then refilled in place, so the instance
                    // given to the adapter on the first load is the same one updated later.
                    if (MyVideoActivity.videoList == null) {
                        MyVideoActivity.videoList = new ArrayList<>();
                    }
                    MyVideoActivity.videoList.clear();
                    MyVideoActivity.videoList.addAll((ArrayList<VideoModel>) msg.obj);
                    // On the first completed scan this attaches the adapter, swaps the spinner for
                    // the grid and sets columns for the current orientation; later scans only
                    // notify the adapter.
                    if (adapter == null) {
                        adapter = new VideoAdapter(MyVideoActivity.this, videoList);
                        gridView.setAdapter(adapter);
                        progressBar.setVisibility(View.INVISIBLE);
                        gridView.setVisibility(View.VISIBLE);
                        updateGridColumns(getResources().getConfiguration().orientation);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }

                // Sent only when the query returns no cursor. A cursor with zero rows instead ends
                // with an empty list through MSG_LOADING_ENDED, and the empty text stays hidden.
                case MSG_NO_VIDEO_FOUND: {
                    progressBar.setVisibility(View.INVISIBLE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                }

                default: {
                    super.handleMessage(msg);
                }
            }
        }
    }
    /**
     * Runs on the loader thread. It collects rows into a temporary list, which the handler copies
     * into videoList at the end. The progress bar appears only on the first load, while the
     * adapter is still null.
     */
    private class ImageLoaderRunnable implements Runnable {
        @Override
        public void run() {
            // Lowers this thread's priority so the scan yields to the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            if (adapter == null) {
                sendMessage(MSG_LOADING_STARTED);
            }

            String[] columns = {
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.SIZE};

            // No selection and no sort order: every video row on external storage, in the
            // provider's default order.
            Cursor videoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);

            if (videoCursor == null) {
                sendMessage(MSG_NO_VIDEO_FOUND);
                return;
            }

            // Sized from the row count plus a small margin so that adding rows does not grow the
            // array.
            ArrayList<VideoModel> tempImageList = new ArrayList<>(videoCursor.getCount() + 5);

            while (!Thread.currentThread().isInterrupted() && videoCursor.moveToNext()) {
                long imageId = videoCursor.getLong(videoCursor.getColumnIndex(columns[0]));
                String imagePath = videoCursor.getString(videoCursor.getColumnIndex(columns[1]));
                // Rows with no path become "" and are only logged, never added.
                if (imagePath == null) {
                    imagePath = "";
                }
                String imageLabel = videoCursor.getString(videoCursor.getColumnIndex(columns[2]));
                File file = new File(imagePath);

                if (imagePath.equals("")) {
                    Log.e(logTag, imagePath);
                } else {
                    // Only files that still exist on disk are listed; a media store row whose file
                    // is gone is logged and skipped.
                    if (file.exists()) {
                        String absolutePath = file.getAbsolutePath();
                        // Takes the text after the last dot; with no dot, lastIndexOf gives -1 and
                        // the whole path is taken.
                        String extension = absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
                        if (extension == null && extension.equals("")) {
                            Log.e(logTag, "no image found on sdcard");
                        } else {
                            // Each added row opens its own MediaMetadataRetriever through
                            // getVideoDuration, so scan time grows with the number of files.
                            tempImageList.add(new VideoModel(imageId, imageLabel, imagePath, getVideoDuration(absolutePath)));
                        }
                    } else {
                        Log.e(logTag, "file not exist");
                    }
                }
            }

            // Closed before the interrupt check so the cursor is released on both the finished
            // path and the stopped path.
            videoCursor.close();

            // A stopped scan discards its partial list instead of replacing the grid contents.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            // Read once into a local variable, since onStop on the UI thread may set the field to
            // null between the check and the send.
            Handler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.obtainMessage(MSG_LOADING_ENDED, tempImageList).sendToTarget();
            }
        }
    }
    /**
     * Makes sure the VideoToMP3/video folder exists, shows a wait dialog that cannot be cancelled,
     * and starts copyVideoFile with the tapped item's name field, which copyVideoFile treats as a
     * file path.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            File videoDir = new File(Environment.getExternalStorageDirectory()
                    + "/VideoToMP3/video");
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
            progressDialog = new ProgressDialog(MyVideoActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // position indexes videoList, which holds the rows from the last completed scan.
            startVideoCopy(videoList.get(position).name);
        }
    }

    @Override
    protected void onPause() {
        // Dismissing in both onPause and onResume closes the wait dialog when the trim screen
        // opens and again when the user comes back.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static list means the next instance starts from a new list.
        videoList = null;
        if (adapter != null) {
            adapter.release();
        }
        gridView.setOnItemClickListener(null);
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before normal back handling; the header back arrow reaches this too, through
        // BackClickListener.
        MainActivity.lastSelection = 1;
        super.onBackPressed();
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
