/*
 * Lists the images in the slideshow folder in a drag grid, lets the user name the movie, add
 * images through the album list or edit one, and then renders every image into a preview slide
 * before opening the video editor. onCreate must call findViews before initialize, because
 * initialize writes the default name into nameEditText; setListeners comes after that, and
 * reloadImages runs last. The grid and the render step share the static imagePaths list. Pressing
 * create runs startCreateMovie, then PreviewThread, then ProcessImage, which writes the slides
 * through saveSlide in the background. SaveExtraBitmap follows, dismisses the progress dialog and
 * calls openVideoEditor.
 */
package com.galdeto.newphotovideo.videoeditor.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galdeto.newphotovideo.R;
import com.galdeto.newphotovideo.musiclens.MyApplication;
import com.galdeto.newphotovideo.videoeditor.Adapter.DragGridAdapter;
import com.galdeto.newphotovideo.videoeditor.Other.BitmapCompression;
import com.galdeto.newphotovideo.videoeditor.VideoEditingActivity1;
import com.galdeto.newphotovideo.videoeditor.View.DragGridView;
import com.galdeto.newphotovideo.videoeditor.View.FileUtils;
import com.galdeto.newphotovideo.videoeditor.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public class ListPhotoDragDropActivity extends Activity implements View.OnClickListener {


    /**
     * Set from the name field in startCreateMovie and sent to the editor as the "videoname" extra.
     */
    String movieName;
    /**
     * Index saved by editImage so the request-135 result can replace the same entry in imagePaths.
     */
    int editPosition;
    /**
     * startCreateMovie starts a render only while this is false.
     */
    boolean previewStarted = false;
    public static HashMap<String, Object> pendingExtras;
    public static HashMap<String, Object> pendingExtrasCopy;
    public static List<String> extraPaths;
    /**
     * Static list of slide paths. initialize and reloadImages rebuild it from disk,
     * copyPickedImages appends to it on the UI thread, and onActivityResult replaces entries.
     * ProcessImage reads it by index, and the same list is passed to the DragGridAdapter.
     */
    public static List<String> imagePaths;
    /**
     * Created and shown by startCreateMovie, then dismissed by SaveExtraBitmap once all slides are
     * written.
     */
    private ProgressDialog progressDialog = null;
    public EditText nameEditText;
    private DragGridView gridView;
    private ImageView createButton;
    private ImageView clearButton;
    private DragGridAdapter adapter = null;
    /**
     * Used for both width and height when decoding and scaling, so every preview slide is square.
     */
    private int screenWidth;
    private int screenHeight;
    private File imageFolder;
    private Context appContext;
    private Context context;
    /**
     * True when the activity was opened with a "video_name" extra; it turns off the duplicate-name
     * check in startCreateMovie.
     */
    private boolean isExistingMovie = false;
    /**
     * Offset added to the file count when numbering copied images.
     */
    private int startIndex = 0;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;

    /**
     * Must run after findViews, or these fields are still null.
     */
    private void setListeners() {
        createButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        nameEditText.addTextChangedListener(new ClearButtonWatcher(this));
    }

    /**
     * back2 and add_image get no field; onClick tells them apart by id.
     */
    private void findViews() {
        findViewById(R.id.back2).setOnClickListener(this);
        nameEditText = (EditText) findViewById(R.id.name);
        gridView = (DragGridView) findViewById(R.id.imageGrid);
        findViewById(R.id.add_image).setOnClickListener(this);
        createButton = (ImageView) findViewById(R.id.createButton);
        clearButton = (ImageView) findViewById(R.id.clearButton);
    }

    // Draws the current bitmap centred over a blurred, square-scaled copy of itself.
    private Bitmap createPreviewBitmap(boolean hasImage, boolean hasExtra) {
        Bitmap resultBitmap = null;
        Paint paint = new Paint();
        paint.setColor(MyApplication.getBackgroundColor());
        // Reads the static Utils.bitmap, so the caller must decode the source image into it first;
        // processImages does this before each call.
        Bitmap backgroundBitmap = Bitmap.createScaledBitmap(Utils.bitmap,
                screenWidth, screenWidth, true);
        Bitmap overlayBitmap = BitmapCompression.scaleToFit(Utils.bitmap);
        Bitmap blurredBackgroundBitmap = Utils.blurBitmap(appContext,
                backgroundBitmap, 25F);
        Canvas canvas = new Canvas(blurredBackgroundBitmap);
        // Centres the overlay with integer offsets: on a 1080-wide screen, a 1080x720 overlay is
        // drawn at left 540-540=0 and top 540-360=180.
        canvas.drawBitmap(overlayBitmap,
                (canvas.getWidth() / 2) - (overlayBitmap.getWidth() / 2),
                (canvas.getHeight() / 2) - (overlayBitmap.getHeight() / 2),
                null);
        resultBitmap = blurredBackgroundBitmap;
        return resultBitmap;
    }

    /**
     * Rebuilds imagePaths from what is on disk, in name order.
     */
    private void reloadImages() {
        imageFolder = new File(Utils.slideshowDir);
        // If the folder is present, the list is cleared and refilled. If it is absent, the folder
        // is only created and imagePaths keeps what it had.
        if (imageFolder.exists()) {
            imagePaths.clear();
            for (File file : sortedFiles(imageFolder)) {
                if (FileUtils.isImageFile(file)) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
            // The list changed in place, so the grid has to be told to redraw.
            adapter.notifyDataSetChanged();
        } else {
            imageFolder.mkdirs();
        }
    }

    /**
     * The slides are named slide_00001.jpg, slide_00002.jpg, ...: name order is their order.
     */
    private static File[] sortedFiles(File folder) {
        File[] files = folder.listFiles();
        // File.compareTo compares path strings, so zero-padded numbers sort numerically:
        // slide_00002 comes before slide_00010.
        Arrays.sort(files);
        return files;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void initialize() {
        Utils.applyTypefaceById(this, R.id.name);
        appContext = this;
        imagePaths = new ArrayList<String>();
        extraPaths = new ArrayList<String>();
        pendingExtras = new HashMap<String, Object>();
        pendingExtrasCopy = new HashMap<String, Object>();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        boolean hasKey = getIntent().hasExtra("video_name");
        // An existing movie keeps its name field untouched and skips the creation of the output
        // folders.
        if (hasKey == true) {
            isExistingMovie = true;
        } else {
            File slideshowFolder = new File(Utils.slideshowDir);
            if (!slideshowFolder.exists()) {
                slideshowFolder.mkdirs();
            }
            File videoFolder = new File(Utils.slideshowVideoDir);
            if (!videoFolder.exists()) {
                videoFolder.mkdirs();
            }
            int i = 1;
            File defaultMovie = new File(Utils.slideshowVideoDir, "My Movie.mp4");
            if (defaultMovie.exists()) {
                // Find the first free "My Movie(n)" name
                for (i = 1; ; i++) {
                    // Example: if "My Movie.mp4" and "My Movie(1).mp4" both exist and "My
                    // Movie(2).mp4" does not, the loop stops at i=2 and the field shows "My
                    // Movie(2)".
                    File file = new File(Utils.slideshowVideoDir, "My Movie(" + i + ").mp4");
                    if (!file.exists()) {
                        break;
                    }
                }
                nameEditText.setText("My Movie(" + i + ")");
            } else {
                nameEditText.setText("My Movie");
            }
        }
        // onCreate calls reloadImages right after this, and that call clears and rebuilds the same
        // list.
        imageFolder = new File(Utils.slideshowDir);
        if (imageFolder.exists()) {
            for (File file : sortedFiles(imageFolder)) {
                if (FileUtils.isImageFile(file)) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        } else {
            imageFolder.mkdirs();
        }
        adapter = new DragGridAdapter(this, imagePaths, screenWidth, screenHeight);
    }

    public void loadInterstitialAd() {
        // The listener shows the ad as soon as it finishes loading.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_intertial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitialAd();
            }
        });
    }

    private void showInterstitialAd() {
        // Shows the ad only after it has loaded; otherwise nothing happens.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * run only starts a ProcessImage task; the task reads imagePaths itself.
     */
    class PreviewThread extends Thread {
        private final int fileCount;

        PreviewThread(int fileCount) {
            this.fileCount = fileCount;
        }

        @Override
        public void run() {
            new ProcessImage().execute(new Void[0]);
        }
    }

    class ProcessImage extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works because PreviewThread passes a Void[] as the whole varargs array.
            return processImages((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // processImages returns null, so a null Boolean reaches startSaveTask, which ignores
            // its argument.
            startSaveTask((Boolean) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected Boolean processImages(Void... voidArr) {
            // Renders every image in list order into a square blurred preview and saves it as a
            // 1-based slide. Image 0 is then rendered again as slide 0. Example: three images give
            // temp/slide_00001 to slide_00003, plus slide_00000 copied from the first. The list is
            // never empty here, because startCreateMovie rejects an empty list before the task
            // starts.
            int numImages = imagePaths.size();
            Log.e("SIZE", "doInBackground: " + numImages);
            for (int i = 0; i < numImages; i++) {
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // The first decode reads only the dimensions. The sample size is then chosen for a
                // screenWidth square, so large photos are decoded at reduced size.
                decodeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePaths.get(i), decodeOptions);
                decodeOptions.inSampleSize = BitmapCompression.calculateInSampleSize(decodeOptions, screenWidth, screenWidth);
                decodeOptions.inJustDecodeBounds = false;
                Utils.bitmap = BitmapFactory.decodeFile(imagePaths.get(i),
                        decodeOptions);
                // The flags passed depend on whether Utils.imageIndex and Utils.albumIndex are
                // set, where -1 means unset.
                if (Utils.imageIndex > -1 && Utils.albumIndex > -1) {
                    Utils.bitmap = createPreviewBitmap(true, true);
                } else if (Utils.imageIndex > -1) {
                    Utils.bitmap = createPreviewBitmap(true, false);
                } else if (Utils.albumIndex > -1) {
                    Utils.bitmap = createPreviewBitmap(false, true);
                } else {
                    Utils.bitmap = createPreviewBitmap(false, false);
                }
                // i+1 keeps slide numbering 1-based, which leaves index 0 free for the repeat of
                // the first image below.
                saveSlide(i + 1, true);
            }
            // Repeats the same decode and render for the first image, written as index 0.
            BitmapFactory.Options decodeOptions2 = new BitmapFactory.Options();
            decodeOptions2.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePaths.get(0), decodeOptions2);
            decodeOptions2.inSampleSize = BitmapCompression
                    .calculateInSampleSize(decodeOptions2,
                            screenWidth, screenWidth);
            decodeOptions2.inJustDecodeBounds = false;
            Utils.bitmap = BitmapFactory.decodeFile(imagePaths.get(0),
                    decodeOptions2);
            if (Utils.imageIndex > -1 && Utils.albumIndex > -1) {
                Utils.bitmap = createPreviewBitmap(true, true);
            } else if (Utils.imageIndex > -1) {
                Utils.bitmap = createPreviewBitmap(true, false);
            } else if (Utils.albumIndex > -1) {
                Utils.bitmap = createPreviewBitmap(false, true);
            } else {
                Utils.bitmap = createPreviewBitmap(false, false);
            }
            saveSlide(0, true);
            return null;
        }

        /**
         * Runs on the UI thread from onPostExecute and chains the second task.
         */
        void startSaveTask(Boolean bool) {
            new SaveExtraBitmap().execute(new Void[0]);
        }
    }

    /**
     * Final step of the create chain. The background step does no work, and onPostExecute closes
     * the dialog and opens the editor.
     */
    class SaveExtraBitmap extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return computeInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            finishSaving((Boolean) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean computeInBackground(Void... voidArr) {
            return null;
        }

        protected void finishSaving(Boolean bool) {
            super.onPostExecute(bool);
            // Checks for null and for showing, so finishing is harmless if the dialog never
            // appeared or is already gone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            openVideoEditor();


        }
    }

    /**
     * Attached in setListeners, after initialize has set the default name.
     */
    class ClearButtonWatcher implements TextWatcher {
        ListPhotoDragDropActivity activity;

        ClearButtonWatcher(ListPhotoDragDropActivity slideshowActivity) {
            activity = slideshowActivity;
        }

        /**
         * Empty text hides the clear button while keeping its layout space; any text shows it.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().equals("")) {
                ListPhotoDragDropActivity.this.clearButton.setVisibility(View.INVISIBLE);
            } else {
                ListPhotoDragDropActivity.this.clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                      int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2,
                                  int i3) {
        }
    }

    private void openVideoEditor(){
       // Starts the interstitial load, then opens the editor with the movie name; this activity
       // stays on the back stack.
       loadInterstitialAd();
        Intent intent=new Intent(this, VideoEditingActivity1.class);
        intent.putExtra("videoname",movieName+"");
        startActivity(intent);

    }

    private void openAlbumList() {
        // Passes on the incoming "foldername" extra under the key "fodlername" as spelled, marks
        // the caller as "DragDrop", and finishes this screen.
        String folderName=getIntent().getStringExtra("foldername");
        Intent intent = new Intent(this, AlbumListActivity.class);
        intent.putExtra("fodlername",folderName);
        intent.putExtra("from", "DragDrop");
        startActivity(intent);
        finish();

    }

    private void startCreateMovie() {

        // Empty list: shows a toast and renders nothing.
        if (imagePaths.size() <= 0) {
            Toast.makeText(this, " Select Few images for create your movie !!", Toast.LENGTH_LONG).show();
        } else {
            movieName = nameEditText.getText().toString();
            // Checks for a video named the typed text plus ".mp4" inside slideshowVideoDir, unless a
            // "video_name" extra opened an existing movie.
            if (new File(Utils.slideshowVideoDir, movieName + ".mp4").exists() && !isExistingMovie) {
                Toast.makeText(this, movieName + " already exist! Please enter differt name", Toast.LENGTH_LONG).show();
                return;
            } else if (!previewStarted) {
                progressDialog = new ProgressDialog(this);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setTitle("Please Wait......");
                progressDialog.setMessage("Preparing preview...");
                // The dialog cannot be cancelled while slides are being rendered; only
                // finishSaving dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                new PreviewThread(imagePaths.size()).start();
            }
        }
    }

    /**
     * Writes Utils.bitmap as a quality-100 JPEG to slideshowDir/temp/slide_NNNNN.jpg. Example:
     * index 7 becomes slide_00007.jpg. Nothing is written if slideshowDir does not exist, and
     * errors are printed, not thrown.
     */
    private void saveSlide(int index,
                           boolean saveToPreviewFolder) {
        if (new File(Utils.slideshowDir).exists()) {
            String folderPath;
            if (saveToPreviewFolder) {
                folderPath = Utils.slideshowDir + "/temp";
            } else {
                folderPath = Utils.slideshowDir + "/temp";
            }
            File previewFolder = new File(folderPath);
            if (!previewFolder.exists()) {
                // mkdir creates only the last level; its parent, slideshowDir, was checked above.
                previewFolder.mkdir();
            }
            try {
                // Locale.US keeps the digits ASCII whatever the device locale is.
                String formattedNumber = String.format(Locale.US, "%05d", index);
                File imageFile = new File(previewFolder, "slide_" + formattedNumber + ".jpg");
                OutputStream out = new FileOutputStream(imageFile);
                try {
                    Utils.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Closes the stream even when compress or flush throws.
                    out.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Copies the picked files into imageFolder off the UI thread and appends each copy's path on
     * the UI thread. The
     * grid refresh is posted to the UI thread once per file, because the adapter must be notified
     * there.
     */
    private void copyPickedImages(final String[] paths) {
        new Thread(new Runnable() {
            ListPhotoDragDropActivity activity = ListPhotoDragDropActivity.this;

            @Override
            public void run() {
                if (!activity.imageFolder.exists()) {
                    activity.imageFolder.mkdirs();
                }
                // Numbering continues from the number of entries already in the folder, counting
                // every entry and not only images. Example: three slides plus the temp folder give
                // 4, so the first copy is numbered startIndex+4, the next startIndex+5.
                int length = activity.imageFolder.listFiles().length;

                for (String path : paths) {
                    File file = new File(path);
                    File imageFile = new File(activity.imageFolder, String.format("slide_%5d.jpg", activity.startIndex + length++));
                    Utils.copyFile(file, imageFile);
                    final String copiedPath = imageFile.getAbsolutePath();
                    // The list is changed only on the UI thread, where the adapter reads it.
                    // Runnables posted in order run in order, so each add runs before its refresh.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ListPhotoDragDropActivity.imagePaths.add(copiedPath);
                        }
                    });
                    activity.runOnUiThread(new AdapterRefresher(ListPhotoDragDropActivity.this));
                }
            }

            class AdapterRefresher implements Runnable {
                ListPhotoDragDropActivity activity;

                AdapterRefresher(ListPhotoDragDropActivity slideshowActivity) {
                    activity = slideshowActivity;
                }

                @Override
                public void run() {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }).start();
    }

    public void editImage(int index) {
        editPosition = index;
        Intent intent = new Intent(context, ImageEditingActivity.class);
        intent.putExtra("image", "file://" + imagePaths.get(index));
        startActivityForResult(intent, 135);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK with 144 copies the returned paths in; OK with 135 swaps the edited image's path,
        // read from ImageEditingActivity's static field, into the saved position. A cancel closes
        // the screen if no slides remain, otherwise it reloads the list from disk.
        if (resultCode == RESULT_OK) {
            if (requestCode == 144) {
                copyPickedImages(data.getStringArrayExtra("pickedImagesKey"));
            }
            if (requestCode == 135) {
                imagePaths.set(editPosition, ImageEditingActivity.savedImagePath);
                adapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (imagePaths.size() <= 0) {
                finish();
            } else {
                reloadImages();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back2:
                finish();
                break;

            case R.id.createButton:
                startCreateMovie();
                break;
            case R.id.clearButton:
                nameEditText.setText("");
                break;
            case R.id.add_image:
                openAlbumList();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_photo_drag);
        context = this;
        loadNativeAd();
        findViews();
        initialize();
        setListeners();
        reloadImages();
        // A colour of 0 is fully transparent, so pressed cells get no highlight.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // GONE hides the clear button until the first edit. After that, the watcher switches it
        // between VISIBLE and INVISIBLE.
        clearButton.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        // The ad may never have been created if onCreate failed early, hence the null check.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * On load, the ad is rendered 300 units high into native_ad_container. Errors are only logged.
     */
    private void loadNativeAd() {
        nativeAd=new NativeAd(this,getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("error", "msg-->" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(ListPhotoDragDropActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is the back key: it finishes the screen. All other keys go to the default
        // handling.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        finish();
        return true;
    }
}
