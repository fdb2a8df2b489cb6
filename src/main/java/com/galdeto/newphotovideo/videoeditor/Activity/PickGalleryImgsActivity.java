/*
 * Shows the images of one gallery bucket in a grid and lets the user tap them to select or
 * deselect, writing each choice into the shared Utils.selectBuckets entry for the bucket index
 * passed in the intent. onCreate builds the path list from Utils.albumImages, then a background
 * thread posts a message whose handler installs the grid adapter on the main thread. Each
 * selection takes the next number from the counter kept in MyApplication, and -1 marks an
 * unselected image. A camera button captures a photo to a timestamped file that becomes a
 * thumbnail, and leaving the screen writes the selected count back into the bucket.
 */
package com.galdeto.newphotovideo.videoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.R;

import com.galdeto.newphotovideo.musiclens.MyApplication;
import com.galdeto.newphotovideo.videoeditor.Other.AlbumImages;
import com.galdeto.newphotovideo.videoeditor.utils.Utils;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

@SuppressLint("DefaultLocale")
public class PickGalleryImgsActivity extends CacheActivity implements View.OnClickListener {

    /**
     * Read once when the class loads; it is null when the environment variable is not set, which
     * initScreenAndLoad turns into hasSecondaryStorage being false.
     */
    static String secondaryStorage = System.getenv("SECONDARY_STORAGE");
    /**
     * Static, so the path of the pending camera capture survives while the camera app is in front;
     * onSaveInstanceState and onCreate also carry it across activity recreation, and initCache
     * reads it when the capture returns.
     */
    public static String currentImagePath;
    /**
     * Holds every thumbnail layout added by initCache in the order added, so the index stored in
     * each remove button's tag picks its layout here. initScreenAndLoad resets it to an empty
     * list.
     */
    private static ArrayList<View> thumbViews;
    int count = 0;
    int itemHeight;
    int itemSize;
    private ArrayList<String> imagePaths;
    /**
     * Built during construction on the main thread, so its messages are handled on the main
     * looper, where views may be touched.
     */
    @SuppressLint({"HandlerLeak"})
    Handler loadHandler = new LoadCompleteHandler(this);
    private int animatingCount = 0;
    private ProgressDialog progressDialog;
    private int bucketPosition = 0;
    private ImageView previewImage;
    private int screenWidth;
    private int screenHeight;
    private GridView gridView;
    private String folderName;
    private ImageAdapter adapter;
    private int leftMargin;
    private int topMargin;
    boolean hasSecondaryStorage = true;
    private String[] secondaryStorageParts;
    /**
     * Grows by one per added thumbnail, in step with thumbViews, so each tag value equals that
     * layout's index in the list.
     */
    private int tagCounter = 0;
    /**
     * Working copy of the counter in MyApplication, refreshed from it on every tap before use.
     */
    protected int selectedCount;

    private void bindGridView() {
        this.gridView = (GridView) findViewById(2131231175);
    }

    private void setClickListeners() {
        findViewById(2131230903).setOnClickListener(this);
        findViewById(2131231348).setOnClickListener(this);
        findViewById(2131231360).setOnClickListener(this);
    }

    /**
     * Measures the screen, builds imagePaths, prepares the progress dialog and starts the load
     * thread. From API 13 the real display size is read into a Point; older versions use the width
     * and height getters of Display.
     */
    @SuppressLint("NewApi")
    private void initScreenAndLoad() throws Throwable {
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            display.getRealSize(size);
            this.screenWidth = size.x;
            this.screenHeight = size.y;
        } else {
            this.screenWidth = display.getWidth();
            this.screenHeight = display.getHeight();
        }
        imagePaths = new ArrayList<>();

        folderName = getIntent().getStringExtra("foldername");
        // A missing buckid extra selects bucket 0.
        bucketPosition = getIntent().getIntExtra("buckid", 0);

        // Converts each album image URI to a file path in list order. Grid positions index this
        // list and the bucket's images list alike, so both must hold the same images in the same
        // order. A null Utils.albumImages throws here, and onCreate catches it, leaving the grid
        // with no adapter.
        Iterator it = Utils.albumImages.iterator();
        while (it.hasNext()) {
            AlbumImages albumImages = (AlbumImages) it.next();

            imagePaths.add(Utils.getFilePath(getApplicationContext(), albumImages.uri));
        }

        thumbViews = new ArrayList<>();
        // Split on '/', so a value that starts with a slash yields an empty first element.
        if (secondaryStorage != null) {
            this.secondaryStorageParts = secondaryStorage.split("/");
        } else {
            this.hasSecondaryStorage = false;
        }

        Utils.applyTypefaceById(this, 2131231808);
        this.progressDialog = new ProgressDialog(this, 2131755017);
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setContentView(2131427506);
        TextView alertTitle = (TextView) this.progressDialog.findViewById(2131231811);
        TextView text = (TextView) this.progressDialog.findViewById(2131231810);
        Utils.applyTypeface(this, alertTitle);
        Utils.applyTypeface(this, text);
        ((ImageView) this.progressDialog.findViewById(2131231349)).setImageResource(2131558400);
        ProgressWheel progressWheel = (ProgressWheel) this.progressDialog.findViewById(2131231587);
        alertTitle.setText(getString(2131689621));
        text.setText(getString(2131689732));
        Utils.applyTypeface(this, alertTitle);
        Utils.applyTypeface(this, text);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setProgress(0);
        // The thread only posts message 0. The handler runs after onCreate has returned, and by
        // then bindGridView has set gridView, so setupAdapter finds it even though the binding
        // happens after this call.
        new Thread(new LoadCompleteRunnable(this)).start();
    }

    /**
     * Must run on the main thread after gridView is bound; LoadCompleteHandler is its only caller.
     */
    private void setupAdapter() {
        this.adapter = new ImageAdapter(this, this);
        this.gridView.setAdapter(adapter);
        this.gridView.setOnItemClickListener(new ItemClickLogger(this));
    }

    class LoadCompleteHandler extends Handler {

        final PickGalleryImgsActivity activity;

        LoadCompleteHandler(PickGalleryImgsActivity activity) {
            this.activity = activity;
        }

        /**
         * Any message, whatever its what value, dismisses the dialog and installs the adapter.
         */
        public void handleMessage(Message msg) {
            this.activity.progressDialog.dismiss();
            this.activity.setupAdapter();
        }
    }

    class LoadCompleteRunnable implements Runnable {

        final PickGalleryImgsActivity activity;

        LoadCompleteRunnable(PickGalleryImgsActivity activity) {
            this.activity = activity;
        }

        public void run() {
            this.activity.loadHandler.sendEmptyMessage(0);
        }
    }

    class ItemClickLogger implements AdapterView.OnItemClickListener {

        final PickGalleryImgsActivity activity;

        ItemClickLogger(PickGalleryImgsActivity activity) {
            this.activity = activity;
        }

        /**
         * Only writes a log line with the tapped position and the bucket index.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Log.i("PhotoSlide", "Position " + position + " bucketPos " + this.activity.bucketPosition);
        }
    }

    private class ImageAdapter extends BaseAdapter {

        final PickGalleryImgsActivity activity;
        private Context context;
        private LayoutInflater inflater;

        public ImageAdapter(PickGalleryImgsActivity activity, Context localContext) {
            this.activity = activity;
            this.context = localContext;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The count comes from imagePaths, not from the bucket's images list, so that list must
         * have at least as many entries.
         */
        public int getCount() {
            return this.activity.imagePaths.size();
        }

        /**
         * Views are reused, so the queue marker's visibility is reset on every bind from
         * position, where -1 means not selected.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated only when no recycled view is offered, and the log line fires
            // once per inflation.
            View convertView2;
            if (convertView == null) {
                Log.e("ALL IMAGE", "getCount: " + this.activity.imagePaths.size());
                convertView2 = this.inflater.inflate(2131427467, parent, false);
            } else {
                convertView2 = convertView;
            }
            // The lookup caches child views in the cell's tag, so nothing else may set a tag on
            // this view.
            final ImageView imgQueue = (ImageView) ViewHolder.findViewByIdCached(convertView2, 2131231259);
            // Loads the file as a square of half Utils.videoCount per side, e.g. 400 gives 200 by
            // 200, with the same drawable shown while loading and on error.
            Picasso.with(this.context).load("file://" + this.activity.imagePaths.get(position)).error(2131165465).placeholder(2131165465).resize(Utils.videoCount / 2, Utils.videoCount / 2).into((ImageView) ViewHolder.findViewByIdCached(convertView2, R.id.image));
            if (Utils.selectBuckets.get(this.activity.bucketPosition).images.get(position).position == -1) {
                imgQueue.setVisibility(View.GONE);
            } else {
                imgQueue.setVisibility(View.VISIBLE);
            }

            convertView2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("PhotoSlide", "onclick Position " + position);
                    // Reads the stored number at click time rather than bind time, so repeated
                    // taps on one cell toggle correctly.
                    int selectedIndex = Utils.selectBuckets.get(PickGalleryImgsActivity.this.bucketPosition).images.get(position).position;
                    // Example: counter at 3 and the image unselected; the image becomes number 4
                    // and the counter is saved as 4. Deselecting sets -1 without lowering the
                    // counter, so the next pick gets 5.
                    selectedCount = MyApplication.getCounter();
                    if (selectedIndex >= 0) {
                        Utils.selectBuckets.get(PickGalleryImgsActivity.this.bucketPosition).images.get(position).position = -1;
                        imgQueue.setVisibility(View.GONE);
                    } else {
                        imgQueue.setVisibility(View.VISIBLE);
                        PickGalleryImgsActivity.this.selectedCount++;
                        Utils.selectBuckets.get(PickGalleryImgsActivity.this.bucketPosition).images.get(position).position = PickGalleryImgsActivity.this.selectedCount;
                        MyApplication.setCounter(PickGalleryImgsActivity.this.selectedCount);
                    }
                }
            });
            return convertView2;
        }


        /**
         * Returns null for every position; the adapter works from imagePaths by position instead.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return (long) position;
        }
    }

    public static class ViewHolder {
        /**
         * Keeps a per-view SparseArray from id to child in the view's tag, so each id is searched
         * once per view. A search that finds nothing stores null and is repeated next time. A view
         * whose tag already holds another type makes the cast fail.
         */
        public static <T extends View> T findViewByIdCached(View view, int id) {
            SparseArray<View> cache = (SparseArray) view.getTag();
            if (cache == null) {
                cache = new SparseArray();
                view.setTag(cache);
            }
            View viewById = (View) cache.get(id);
            if (viewById != null) {
                return (T) viewById;
            }
            viewById = view.findViewById(id);
            cache.put(id, viewById);
            return (T) viewById;
        }
    }


    /**
     * Turns the photo at currentImagePath into a thumbnail entry. If decoding returns null nothing
     * is added; otherwise the layout is tagged with the file, its remove button with the next
     * index, and it is appended to thumbViews and to the pickThumbs container.
     */
    @SuppressLint("InflateParams")
    public void initCache() {
        File pictureFile = new File(currentImagePath);
        Bitmap thumbnail = Utils.decodeSampledBitmap(pictureFile, 100);
        Log.d("tag", "Gridview Call");
        if (thumbnail != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imgLayout = inflater.inflate(2131427520, null);
            imgLayout.setTag(pictureFile.getAbsoluteFile());
            previewImage = (ImageView) imgLayout.findViewById(2131231359);
            previewImage.setImageBitmap(thumbnail);

            RelativeLayout previewImageGroup = (RelativeLayout) imgLayout.findViewById(2131231624);

            ImageView removeButton = (ImageView) imgLayout.findViewById(2131231357);
            removeButton.setTag(String.valueOf(tagCounter++));
            removeButton.setOnClickListener(new ThumbRemoveListener(this));
            thumbViews.add(imgLayout);
            ((ViewGroup) findViewById(com.galdeto.newphotovideo.R.id.pickThumbs)).addView(imgLayout);


            // A quarter of the screen width, e.g. 1080 pixels gives a 270 square; itemSize then
            // ends as 270 * 2 - 30 = 510.
            int layoutSize = this.screenWidth / 4;
            previewImageGroup.setLayoutParams(new RelativeLayout.LayoutParams(layoutSize, layoutSize));

            itemSize = layoutSize;
            itemHeight = layoutSize;
            removeButton = (ImageView) inflater.inflate(2131427395, null).findViewById(2131231338);
            RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(itemHeight, itemHeight);
            imgLayoutParams.setMargins(this.leftMargin, this.topMargin, 0, 0);
            removeButton.setLayoutParams(imgLayoutParams);
            removeButton.setImageBitmap(thumbnail);
            removeButton.setScaleType(ImageView.ScaleType.FIT_XY);

            itemSize = (itemSize * 2) - 30;
        }
    }

    /**
     * Uses an AutoChangeLW folder at the external storage root when it is mounted, else the app
     * cache, creating it if needed. The name is the local time to the second, with .jpg when from
     * is "image" in any case and .mp4 otherwise, so two calls of one kind in the same second get
     * the same name. The path is also stored in currentImagePath.
     */
    @SuppressLint("SimpleDateFormat")
    public File createOutputFile(Context context, String from) {
        File fileLocal;
        if (Environment.getExternalStorageState().equals("mounted")) {
            fileLocal = new File(Environment.getExternalStorageDirectory(), "AutoChangeLW");
        } else {
            fileLocal = context.getCacheDir();
        }
        if (!fileLocal.exists()) {
            fileLocal.mkdirs();
        }
        File file;
        String imageTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (from.equalsIgnoreCase("image")) {
            file = new File(fileLocal, imageTimeStamp + ".jpg");
        } else {
            file = new File(fileLocal, imageTimeStamp + ".mp4");
        }
        currentImagePath = file.getPath();
        return file;
    }

    /**
     * Only -1, the RESULT_OK value, is handled, and request 2 comes from startCameraCapture. On
     * any other result the superclass is not called.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == -1) {
            if (requestCode == 2) {
                initCache();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    class ThumbRemoveListener implements View.OnClickListener {
        final PickGalleryImgsActivity activity;

        ThumbRemoveListener(PickGalleryImgsActivity activity) {
            this.activity = activity;
        }

        /**
         * The tag is the index set in initCache. When the animation ends the layout at that index
         * is hidden, not removed, so the indexes of later thumbnails stay valid.
         */
        public void onClick(final View view) {
            Log.d("tag", "Tag is  : " + view.getTag().toString());
            Animation expand = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), com.galdeto.newphotovideo.R.anim.thumb_remove);
            expand.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    ((View) PickGalleryImgsActivity.thumbViews.get(Integer.parseInt(view.getTag().toString()))).setVisibility(View.GONE);
                }
            });
            ((View) thumbViews.get(Integer.parseInt(view.getTag().toString()))).startAnimation(expand);
            this.activity.animatingCount = this.activity.animatingCount - 1;
        }
    }

    /**
     * Recounts the bucket's selected images, those with position 0 or above, and stores the total
     * in imageCount before finishing. E.g. positions -1, 2 and 5 give 2.
     */
    public void onBackPressed() {
        getWindow().clearFlags(128);
        int j = Utils.selectBuckets.get(this.bucketPosition).images.size();
        int cnt = 0;
        for (int i = 0; i < j; i++) {
            if (Utils.selectBuckets.get(this.bucketPosition).images.get(i).position >= 0) {
                cnt++;
            }
        }
        Utils.selectBuckets.get(this.bucketPosition).imageCount = cnt;
        finish();
    }

    /**
     * Both close buttons go through onBackPressed so imageCount is recorded; the camera button
     * starts a capture.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131231360:
                startCameraCapture();
                return;
            case 2131230903:
                onBackPressed();
                return;
            case 2131231348:
                onBackPressed();
                super.finish();
                return;
            default:
                return;
        }
    }

    private void startCameraCapture() {
        Intent cameraIntent;
        cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String from = "image";
        // createOutputFile also sets currentImagePath, which initCache reads when the result
        // arrives with request code 2.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createOutputFile(this, from)));
        startActivityForResult(cameraIntent, 2);
    }

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture path before anything can read it.
        if (savedInstanceState != null && savedInstanceState.getString("currentImagePath") != null) {
            currentImagePath = savedInstanceState.getString("currentImagePath");
        }
        setContentView(2131427364);
        // Any failure during setup is logged and swallowed, so the grid binding and click
        // listeners below still run.
        try {
            initScreenAndLoad();
        } catch (Throwable th) {
            Log.e("OnCreate", "" + th.getMessage());
            th.printStackTrace();
        }
        bindGridView();
        setClickListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentImagePath", currentImagePath);
    }


}
