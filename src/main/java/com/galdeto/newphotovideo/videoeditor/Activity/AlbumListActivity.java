/*
 * Lists the device's image folders in a two-column grid, lets the user pick images per folder in a
 * separate picker, and turns the picks into scaled JPEG slides. A background task reads folder
 * data from MediaStore into Utils.gallaryAlbums and Utils.selectBuckets, whose indices line up, so
 * one grid position selects both. Select gathers every image with a non-negative position and,
 * when there are at least two, runs a chain of tasks that decodes each image into the shared
 * Utils.bitmap and writes it to Utils.slideshowDir, one image at a time. After the last image is
 * saved it opens ListPhotoDragDropActivity; Back gathers the picks the same way and finishes.
 */
package com.galdeto.newphotovideo.videoeditor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galdeto.newphotovideo.R;
import com.galdeto.newphotovideo.musiclens.MyApplication;
import com.galdeto.newphotovideo.videoeditor.Adapter.RecyclerGallaryAlbumAdapter;
import com.galdeto.newphotovideo.videoeditor.Other.AlbumImages;
import com.galdeto.newphotovideo.videoeditor.Other.BitmapCompression;
import com.galdeto.newphotovideo.videoeditor.Other.GallaryAlbum;
import com.galdeto.newphotovideo.videoeditor.Other.ImageSelect;
import com.galdeto.newphotovideo.videoeditor.Other.SelectBucketImage;
import com.galdeto.newphotovideo.videoeditor.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public class AlbumListActivity extends Activity {



    /**
     * Only onRequestPermissionsResult reads this request code.
     */
    private int permissionRequestCode = 23;

    /**
     * Both are set to the current activity in onCreate; context is the Context that the adapters,
     * tasks and toasts here use.
     */
    public static AlbumListActivity instance;
    public static Activity context;
    Button backButton, selectButton;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    RecyclerGallaryAlbumAdapter adapter;
    /**
     * Scratch state for loadBuckets: albumImages gathers the rows of the bucket being read, and
     * currentBucketId and currentBucket hold that bucket until its id changes.
     */
    ArrayList<AlbumImages> albumImages = null;
    /**
     * Index into Utils.selectedImages of the image the save chain is working on; SaveScaleBitmap
     * advances it and sets it back to 0 at the end.
     */
    int currentIndex = 0;
    /**
     * Count of gathered images, set by getSelection and onBackPressed; the save chain stops after
     * index selectionSize - 1.
     */
    int selectionSize;
    String currentBucketId = "";
    /**
     * Guards the Select button against repeat taps; it is cleared 2000 ms after each tap and on
     * every onResume.
     */
    boolean busy;
    /**
     * Read in getSelection.onPostExecute just before the save chain starts; scaleBitmap uses only
     * the width, as both sides of a square target.
     */
    int screenWidth;
    int screenHeight;
    TextView countText;
    View.OnClickListener backListener = new BackButtonListener(this);
    View.OnClickListener selectListener = new SelectButtonListener(this);
    SelectBucketImage currentBucket = null;
    ProgressDialog progressDialog;
    private Intent scanIntent;

    /**
     * Grid position and folder display name of the album opened last, passed to the picker as
     * extras.
     */
    private int bucketId;
    private String folderName;

    /**
     * Runs on getSelection's background thread before gathering and removes the previous run's
     * slides. It deletes the direct children of Utils.slideshowDir and then the folder, does the
     * same for its temp subfolder, and sends a broadcast naming slideshowDir after each.
     */
    private void clearTempFiles() {
        File file = new File(Utils.slideshowDir);
        if (file.exists()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File itemPos : children) {
                    itemPos.delete();
                }
            }
            file.delete();
            // On API 19 and later a single-file scan broadcast is sent; older versions get a
            // MEDIA_MOUNTED broadcast for the folder instead.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(Utils.slideshowDir)));
                sendBroadcast(intent);
            } else {
                sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Utils.slideshowDir)));
            }
        }
        file = new File(Utils.slideshowDir + "/temp");
        if (file.exists()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    child.delete();
                }
            }
            file.delete();
            if (Build.VERSION.SDK_INT >= 19) {
                scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scanIntent.setData(Uri.fromFile(new File(Utils.slideshowDir)));
                sendBroadcast(scanIntent);
                // This return only skips the pre-19 broadcast below; nothing else follows the
                // block.
                return;
            }
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Utils.slideshowDir)));
        }
    }

    /**
     * Wires up the grid, the buttons and the counter; the adapter is attached later, in onResume
     * or when the album load finishes.
     */
    private void setupViews() {
        ((TextView) findViewById(R.id.selectTitle)).setTypeface(Utils.typeface);
        Utils.applyTypefaceById(this, R.id.selectTitle);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The screen width and height are stored in Utils.videoCount and Utils.sortOrder.
        Utils.videoCount = metrics.widthPixels;
        Utils.sortOrder = metrics.heightPixels;

        this.recyclerView = (RecyclerView) findViewById(R.id.selectGallery);
        this.layoutManager = new GridLayoutManager(context, 2);
        this.recyclerView.setLayoutManager(this.layoutManager);

        // Utils.thumbSize holds the total of picked images; it starts at 0 here, so the counter
        // reads (0) until a picker returns.
        Utils.thumbSize = 0;
        this.selectButton = (Button) findViewById(R.id.buttonSelect);
        this.selectButton.setOnClickListener(this.selectListener);

        this.backButton = (Button) findViewById(R.id.buttonBack);
        this.backButton.setOnClickListener(this.backListener);

        this.countText = (TextView) findViewById(R.id.countText);
        this.countText.setText("(" + Utils.thumbSize + ")");
    }

    /**
     * Reads every external image except those in the PhotoSlideshow bucket, sorted by folder name
     * and then by newest _id, and groups consecutive rows by BUCKET_ID. Each new bucket id adds
     * one GallaryAlbum to Utils.gallaryAlbums, and the rows read before it are flushed as one
     * SelectBucketImage into Utils.selectBuckets, so entry i of both lists describes the same
     * folder. An empty result adds nothing.
     */
    private void loadBuckets() {

        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_id", "_data", MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        ArrayList<String> albumList = new ArrayList();
        Cursor cursor = getContentResolver().query(imagesUri, projection, "bucket_display_name != ?",
                new String[]{"PhotoSlideshow"}, "bucket_display_name ASC,_id DESC");
        if (cursor.moveToFirst()) {

            int bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int albumIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int itemIndex = cursor.getColumnIndex("_id");
            currentBucketId = cursor.getString(albumIndex);
            currentBucket = new SelectBucketImage();
            albumImages = new ArrayList();
            currentBucket.bucketName = currentBucketId;

            do {
                // GallaryAlbum.path gets the folder's display name and .name gets its BUCKET_ID,
                // which is the value the grouping compares.
                GallaryAlbum album = new GallaryAlbum();
                album.path = cursor.getString(bucketIndex);
                album.name = cursor.getString(albumIndex);
                // albumSize is the row's _id; it builds the row's content uri and, for a folder's
                // first row, also becomes the album's count and thumbnail.
                int albumSize = cursor.getInt(itemIndex);
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(albumSize));

                if (!albumList.contains(album.name)) {
                    albumList.add(album.name);
                    album.thumbnailUri = uri;
                    album.count = albumSize;
                    Utils.gallaryAlbums.add(album);
                    // A bucket id that differs from the one being read closes that bucket. With
                    // rows A(_id 9), A(_id 5), B(_id 7), the B row puts A's [9, 5] into
                    // selectBuckets[0] before B's own row is added, and the flush after the loop
                    // stores B's [7] as selectBuckets[1].
                    if (!currentBucketId.equals(album.name)) {
                        currentBucket.bucketName = currentBucketId;
                        currentBucket.images = new ArrayList();
                        currentBucket.images.addAll(albumImages);
                        Utils.selectBuckets.add(currentBucket);
                        currentBucketId = album.name;
                        currentBucket = new SelectBucketImage();
                        albumImages = new ArrayList();
                    }
                }

                // Every row becomes an AlbumImages with its uri and _id; position -1 marks it as
                // unpicked, and the gathering loops take only positions of 0 or more.
                AlbumImages images = new AlbumImages(album.thumbnailUri, album.count, albumIndex);
                images.uri = uri;
                images.albumId = albumSize;
                images.position = -1;
                albumImages.add(images);

            } while (cursor.moveToNext());
            // Flushes the last bucket, which no later id change would close.
            currentBucket.bucketName = currentBucketId;
            currentBucket.images = new ArrayList();
            currentBucket.images.addAll(albumImages);
            Utils.selectBuckets.add(currentBucket);
        }
        cursor.close();

    }

    /**
     * Looks up the file path of a content uri through its _data column. loadInBackground runs the
     * query on the calling thread, which here is the UI thread in
     * prepareImageForSave.onPreExecute.
     */
    private String getRealPathFromUri(Uri contentUri) {
        String[] proj = new String[]{"_data"};
        Cursor cursor = new CursorLoader(context, contentUri, proj, null, null, null).loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * With inJustDecodeBounds set, BitmapFactory returns null and only fills the size fields of
     * opt, which the first pass of scaleBitmap relies on. The stream is closed even when decoding
     * throws.
     */
    private static Bitmap decodeFile(File file, BitmapFactory.Options opt) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, opt);
        } finally {
            in.close();
        }
    }



    /**
     * Takes a grid position and relies on gallaryAlbums and selectBuckets sharing indices; it
     * hands that folder's image list to the picker through Utils.albumImages.
     */
    public void openAlbum(int prosition) {

        bucketId = prosition;

        Utils.albumImages = Utils.selectBuckets.get(prosition).images;
        folderName = Utils.gallaryAlbums.get(prosition).path;

        openPickGallery();

    }

    private void openPickGallery() {

        Intent intent = new Intent(this, PickGalleryImgsActivity.class);
        intent.putExtra("foldername", folderName);
        intent.putExtra("buckid", bucketId);
        // Request code 0 makes onActivityResult recount the picks when the picker closes.
        this.startActivityForResult(intent, 0);

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("PhotoSlide", "onActivityResult Requestcode " + requestCode);

        // After the picker, the counter is rebuilt from each bucket's imageCount, so counts 2, 0
        // and 3 show (5). Code 69, on return from ListPhotoDragDropActivity, only refreshes the
        // grid. Nothing happens before the adapter exists.
        if (adapter != null && requestCode == 0) {
            int len = Utils.selectBuckets.size();
            Utils.thumbSize = 0;
            if (len > 0) {
                int i = 0;
                for (; i < len; i++) {
                    if (Utils.selectBuckets.get(i).imageCount != 0) {
                        Utils.thumbSize = Utils.thumbSize + Utils.selectBuckets.get(i).imageCount;
                    }
                }
            }
            this.countText.setText("(" + Utils.thumbSize + ")");
            adapter.notifyDataSetChanged();
        } else if (adapter != null && requestCode == 69) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gathers every image with a position of 0 or more into Utils.selectedImages, the same way
     * getSelection does, then finishes without scaling or saving anything.
     */
    public void onBackPressed() {
        int size = Utils.selectBuckets.size();
        int index = 0;
        for (; index < size; index++) {
            int bucketSize = Utils.selectBuckets.get(index).images.size();
            int j = 0;
            while (j < bucketSize) {
                int tag = Utils.selectBuckets.get(index).images.get(j).position;
                if (tag >= 0) {
                    ImageSelect selectedImage = new ImageSelect();
                    // flags takes the current value of the app-wide counter in MyApplication,
                    // which is then bumped, so each gathered image gets the next number.
                    selectedImage.flags = MyApplication.getIndexId();
                    MyApplication.setIndexId(selectedImage.flags + 1);
                    selectedImage.count = Utils.selectBuckets.get(index).images.get(j).albumId;
                    selectedImage.filePath = Utils.selectBuckets.get(index).images.get(j).uri.toString();
                    selectedImage.index = -1;
                    selectedImage.type = tag;
                    Utils.selectedImages.add(selectedImage);
                }
                j++;
            }
        }
        // Both lists pass through a HashSet, which drops entries that are equal under their equals
        // method and does not keep the list order.
        HashSet setFilePath = new HashSet();
        setFilePath.addAll(Utils.selectedImages);
        Utils.selectedImages.clear();
        Utils.selectedImages.addAll(setFilePath);
        setFilePath = new HashSet();
        setFilePath.addAll(Utils.selectedPaths);
        Utils.selectedPaths.clear();
        Utils.selectedPaths.addAll(setFilePath);
        this.selectionSize = Utils.selectedImages.size();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag 128 is FLAG_KEEP_SCREEN_ON; onDestroy clears it.
        getWindow().addFlags(128);
        setContentView(R.layout.format_selectalbum);
        if (Build.VERSION.SDK_INT > 22) {
            Log.i("tag", "Marshmallow");
        } else {
            Log.i("tag", "not Marshmallow");

        }

        // The static instance and context are set before setupViews, which reads context for the
        // metrics and the grid layout.
        instance = this;
        context = this;
        setupViews();
    }

    protected void onDestroy() {
        getWindow().clearFlags(128);
        super.onDestroy();
    }

    /**
     * Only reports the outcome in a toast; an empty grantResults counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted now we can read the storage.
                Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else { // permission denied
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Chooses how the grid gets its data. When started from DragDrop with buckets present, it
     * recounts the picks and builds a new adapter; when no albums are loaded yet, it starts a
     * fresh background load; otherwise it reuses the loaded albums.
     */
    protected void onResume() {
        super.onResume();
        // Clears the Select guard so the button works again after the user returns from another
        // screen.
        busy = false;

        String from = getIntent().getStringExtra("from");
        Log.i("PHOTO", "From " + from);
        // Only the extra from equal to DragDrop takes the first branch; any other value or none
        // leaves the choice to the album lists.
        if (from != null && from.equals("DragDrop")) {
            if (Utils.selectBuckets != null && Utils.selectBuckets.size() > 0) {
                int len = Utils.selectBuckets.size();
                Log.i("PHOTO", "ImageUri lenght " + len);
                Utils.thumbSize = 0;
                if (len > 0) {
                    int i = 0;
                    for (; i < len; i++) {
                        if (Utils.selectBuckets.get(i).imageCount != 0) {
                            Utils.thumbSize = Utils.thumbSize + Utils.selectBuckets.get(i).imageCount;
                            Log.i("PHOTO", "Image Album at " + i + " count " + Utils.selectBuckets.get(i).imageCount);
                        }
                    }
                }
                this.countText.setText("(" + Utils.thumbSize + ")");
                Log.i("PHOTO", "data lenght " + Utils.gallaryAlbums.size());
                this.recyclerView = (RecyclerView) findViewById(R.id.selectGallery);
                this.layoutManager = new GridLayoutManager(context, 2);
                this.recyclerView.setLayoutManager(this.layoutManager);
                adapter = new RecyclerGallaryAlbumAdapter(context, Utils.gallaryAlbums);
                this.recyclerView.setAdapter(adapter);
            }
        } else if (Utils.gallaryAlbums == null || Utils.gallaryAlbums.size() < 1) {
            // New lists are made here, before the task starts, because loadBuckets only appends to
            // them.
            Utils.gallaryAlbums = new ArrayList();
            Utils.selectBuckets = new ArrayList();
            new getMediaAsync().execute(new Void[0]);
        } else {
            adapter = new RecyclerGallaryAlbumAdapter(context, Utils.gallaryAlbums);
            this.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Writes Utils.bitmap as a JPEG at quality 70 into Utils.slideshowDir and returns its path.
     * Utils.mediaType numbers the files: with mediaType 3 the file is slide_00003.jpg and the
     * counter moves to 4. Write errors are only printed, and the path is returned either way.
     */
    private String saveScaledImage() {
        File destFolder = new File(Utils.slideshowDir);
        if (!destFolder.exists()) {
            destFolder.mkdirs();
        }

        try {
            // An empty .nomedia file tells media scanners to skip this folder; failing to create
            // it does not stop the save.
            new File(destFolder, ".nomedia").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File destFile = new File(destFolder, "slide_" + String.format(Locale.US, "%05d", Utils.mediaType) + ".jpg");
        Utils.mediaType++;
        try {
            OutputStream out = new FileOutputStream(destFile);
            try {
                Utils.bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return destFile.getAbsolutePath();
    }

    private void showProgress() {
        this.progressDialog = new ProgressDialog(this);
        // Feature 1 is FEATURE_NO_TITLE.
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setTitle("Please Wait......");
        this.progressDialog.setMessage("Preparing Album...");
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
    }

    /**
     * Loads the albums: the dialog is shown on the UI thread, loadBuckets runs off it, and the
     * result is attached to the grid back on the UI thread. Utils.selectedImages is emptied once
     * the albums are shown.
     */
    class getMediaAsync extends AsyncTask<Void, String, String> {
        AlbumListActivity activity = AlbumListActivity.this;

        getMediaAsync() {
        }

        protected String doInBackground(Void... params) {
            this.activity.loadBuckets();
            return null;
        }

        protected void onPreExecute() {
            this.activity.showProgress();
        }

        protected void onPostExecute(String result) {
            this.activity.adapter = new RecyclerGallaryAlbumAdapter(AlbumListActivity.context, Utils.gallaryAlbums);
            this.activity.recyclerView.setAdapter(this.activity.adapter);
            try {
                // An IllegalArgumentException from dismiss is only logged, so the grid stays
                // usable.
                this.activity.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            Utils.selectedImages.clear();
        }
    }

    /**
     * First task of the Select flow. onPreExecute shows the dialog and takes the bucket count on
     * the UI thread, doInBackground clears old slides and gathers every picked image, and
     * onPostExecute starts the per-image chain only when at least two images were gathered.
     */
    private class getSelection extends AsyncTask<Void, String, Boolean> {
        AlbumListActivity activity = AlbumListActivity.this;
        int albumCount;
        getSelection() {
        }

        protected Boolean doInBackground(Void... params) {
            this.activity.clearTempFiles();
            int bucketSize;
            for (int i = 0; i < this.albumCount; i++) {
                bucketSize = Utils.selectBuckets.get(i).images.size();
                for (int j = 0; j < bucketSize; j++) {
                    int tag = Utils.selectBuckets.get(i).images.get(j).position;
                    if (tag >= 0) {
                        ImageSelect selectedImage = new ImageSelect();
                        selectedImage.flags = MyApplication.getIndexId();
                        MyApplication.setIndexId(selectedImage.flags + 1);
                        selectedImage.count = Utils.selectBuckets.get(i).images.get(j).albumId;
                        selectedImage.filePath = Utils.selectBuckets.get(i).images.get(j).uri.toString();
                        selectedImage.index = -1;
                        selectedImage.type = tag;
                        Utils.selectedImages.add(selectedImage);
                    }
                }
            }
            activity.selectionSize = Utils.selectedImages.size();

            Log.e("Second Size", "doInBackground: " + this.activity.selectionSize);
            // Zero or one image returns false, which ends the flow with a toast and writes no new
            // slides.
            if (this.activity.selectionSize <= 1) {
                return Boolean.valueOf(false);
            }
            return Boolean.valueOf(true);
        }

        protected void onPreExecute() {
            this.activity.showProgress();
            this.albumCount = Utils.selectBuckets.size();
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result.booleanValue()) {
                // File numbering starts after any paths already in Utils.imagePaths; the Select
                // tap empties that list, so numbering then starts at 1.
                Utils.mediaType = Utils.imagePaths.size() + 1;
                Log.e("Image Count", "onPostExecute: "+Utils.mediaType);
                if (Utils.mediaType == 0) {
                    Utils.mediaType = 1;
                }
                this.activity.currentIndex = 0;
                DisplayMetrics metrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                this.activity.screenWidth = metrics.widthPixels;
                this.activity.screenHeight = metrics.heightPixels;

                // Starts the chain at index 0. Each step starts the next from its onPostExecute,
                // so only one image is decoded or written at a time and no two tasks use the
                // shared Utils.bitmap at once.
                new prepareImageForSave().execute(new Boolean[0]);
                return;
            }
            if (!(this.activity.progressDialog == null || this.activity.progressDialog == null)) {
                this.activity.progressDialog.dismiss();
            }
            Toast.makeText(AlbumListActivity.context, "Select At Least Two Image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One step of the chain for selectedImages[currentIndex]: it resolves the file path on the UI
     * thread, decodes and measures the image off that thread, and then hands over to
     * SaveScaleBitmap or ends the flow with an error.
     */
    class prepareImageForSave extends AsyncTask<Boolean, Void, Boolean> {
        int offsetX;
        int offsetY;
        AlbumListActivity activity = AlbumListActivity.this;
        String currentPath;
        String previousPath = "";
        int scaledHeight;
        int scaledWidth;
        boolean skip;

        prepareImageForSave() {
        }

        protected Boolean doInBackground(Boolean... params) {
            return scaleBitmap(params);
        }

        protected void onPreExecute() {
            this.currentPath = AlbumListActivity.this.getRealPathFromUri(Uri.parse(Utils.selectedImages.get(this.activity.currentIndex).filePath));
            // A path equal to previousPath sets skip, which makes scaleBitmap return false and
            // onScaleFinished report an error; otherwise the uri is recorded in
            // Utils.selectedPaths.
            if (this.previousPath.equals(this.currentPath)) {
                this.skip = true;
            } else {
                Utils.selectedPaths.add(Utils.selectedImages.get(this.activity.currentIndex).filePath);
                this.skip = false;
            }
            this.previousPath = this.currentPath;
        }

        protected void onPostExecute(Boolean success) {
            onScaleFinished(success);
        }

        /**
         * Decodes in two passes: the first reads only the size, then calculateInSampleSize picks a
         * sample size for a screenWidth by screenWidth target before the real decode. The previous
         * Utils.bitmap is recycled first so two full images are not held at once.
         */
        protected Boolean scaleBitmap(Boolean... params) {
            if (this.skip) {
                return Boolean.valueOf(false);
            }
            File file = new File(this.currentPath);
            try {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                decodeFile(file, opt);
                opt.inSampleSize = BitmapCompression.calculateInSampleSize(opt, this.activity.screenWidth, this.activity.screenWidth);
                opt.inJustDecodeBounds = false;
                if (Utils.bitmap != null) {
                    Utils.bitmap.recycle();
                    Utils.bitmap = null;
                }
                Utils.bitmap = decodeFile(file, opt);
                BitmapCompression.rotateByOrientation(AlbumListActivity.context, Uri.parse(Utils.selectedImages.get(this.activity.currentIndex).filePath));
                // If Utils.bitmap is null after rotateByOrientation, the file is decoded again
                // with the same options.
                if (Utils.bitmap == null) {
                    Utils.bitmap = decodeFile(file, opt);
                }
                int w = Utils.bitmap.getWidth();
                int h = Utils.bitmap.getHeight();
                // Fits the image into a square of side screenWidth and centres it. With
                // screenWidth 1080 and a 2000 by 1000 image, the width becomes 1080, the height
                // 1080 * 1000 / 2000 = 540 and offsetY (1080 - 540) / 2 = 270; a 1000 by 2000
                // image gives width 540 and offsetX 270. Square images take the else branch.
                if (w > h) {
                    this.scaledWidth = this.activity.screenWidth;
                    this.scaledHeight = (this.activity.screenWidth * h) / w;
                    this.offsetX = 0;
                    this.offsetY = (this.activity.screenWidth - this.scaledHeight) / 2;
                } else {
                    this.scaledHeight = this.activity.screenWidth;
                    this.scaledWidth = (this.activity.screenWidth * w) / h;
                    this.offsetY = 0;
                    this.offsetX = (this.activity.screenWidth - this.scaledWidth) / 2;
                }
                return Boolean.valueOf(true);
            } catch (Exception e) {
                e.printStackTrace();
                return Boolean.valueOf(false);
            }
        }

        protected void onScaleFinished(Boolean result) {
            if (result.booleanValue()) {
                new SaveScaleBitmap().execute(new Void[0]);
                // The bar is set to 100 / selectionSize + 1 on every step; with 4 images that is
                // 26.
                this.activity.progressDialog.setProgress((100 / this.activity.selectionSize) + 1);
                return;
            }
            // On failure the dialog is dismissed, a toast is shown and the activity finishes, so
            // no later image is processed.
            if (!(this.activity.progressDialog == null || this.activity.progressDialog == null)) {
                this.activity.progressDialog.dismiss();
            }
            Toast.makeText(AlbumListActivity.context, "Error in Creating Image ", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }

    /**
     * Second step of the chain: writes the current Utils.bitmap off the UI thread, adds its path
     * to Utils.imagePaths, and then either starts the next image or opens the editing screen.
     */
    class SaveScaleBitmap extends AsyncTask<Void, Void, Boolean> {
        AlbumListActivity activity = AlbumListActivity.this;

        SaveScaleBitmap() {
        }

        protected Boolean doInBackground(Void... params) {
            return saveScaledCopy(params);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostExecute(Boolean result) {
            onCopySaved(result);
        }

        protected Boolean saveScaledCopy(Void... params) {
            try {
                // saveScaledImage handles its own write errors, so false comes only from an
                // exception it lets through.
                Utils.imagePaths.add(this.activity.saveScaledImage());
                return Boolean.valueOf(true);
            } catch (Exception e) {
                return Boolean.valueOf(false);
            }
        }

        protected void onCopySaved(Boolean result) {
            super.onPostExecute(result);
            // Moves on whatever the result. While currentIndex is below selectionSize - 1 it
            // advances and starts the next image, so 3 images run indices 0, 1 and 2.
            if (this.activity.currentIndex < this.activity.selectionSize - 1) {
                this.activity.currentIndex++;
                new prepareImageForSave().execute(new Boolean[0]);
                return;
            }
            // After the last image, the index, dialog, shared bitmap and gathered list are reset
            // before ListPhotoDragDropActivity opens with code 69, which onActivityResult handles.
            this.activity.currentIndex = 0;
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            if (Utils.bitmap != null) {
                Utils.bitmap.recycle();
            }
            if (Utils.selectedImages.size() > 0) {
                Utils.selectedImages.clear();
            }
            this.activity.startActivityForResult(new Intent(this.activity, ListPhotoDragDropActivity.class), 69);
        }
    }

    /**
     * Makes the on-screen Back button behave like the system Back key.
     */
    class BackButtonListener implements View.OnClickListener {
        final AlbumListActivity activity;

        BackButtonListener(AlbumListActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            this.activity.onBackPressed();
        }
    }

    /**
     * Handles Select with a 2000 ms guard: while busy is set, taps are ignored.
     */
    class SelectButtonListener implements View.OnClickListener {
        final AlbumListActivity activity;

        class ResetClickRunnable implements Runnable {

            final SelectButtonListener owner;

            ResetClickRunnable(SelectButtonListener owner) {
                this.owner = owner;
            }

            public void run() {
                this.owner.activity.busy = false;
            }

        }

        SelectButtonListener(AlbumListActivity activity) {
            this.activity = activity;
        }

        /**
         * A tap that gets through empties imagePaths, selectedPaths and selectedImages so the new
         * run starts from nothing, starts getSelection and sets busy.
         */
        public void onClick(View v) {
            if (!this.activity.busy) {
                if (Utils.imagePaths != null && Utils.imagePaths.size() > 0) {
                    Utils.imagePaths.clear();
                }
                if (Utils.selectedPaths != null && Utils.selectedPaths.size() > 0) {
                    Utils.selectedPaths.clear();
                }
                // A Select turned down (fewer than two images) leaves its gathering here.
                Utils.selectedImages.clear();
                new getSelection().execute(new Void[0]);
                this.activity.busy = true;
            }
            // Every tap, ignored or not, posts a reset; taps at 0 ms and 500 ms leave busy set
            // until 2000 ms, when the first reset runs.
            new Handler().postDelayed(new ResetClickRunnable(this), 2000);
        }
    }
}
