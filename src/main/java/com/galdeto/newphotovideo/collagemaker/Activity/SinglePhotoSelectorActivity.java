/*
 * Finds photos through a media database scan and lists them by bucket. Tapping a bucket hides the
 * list and shows that bucket's photos in one reused PhotoGridFragment. Back hides the grid again,
 * and a second back finishes the activity. Photos picked in the grid go to chooseBar, and
 * countText shows how many are chosen against maxCount. The confirm button asks chooseBar to
 * confirm, and choices come back through onPhotosChosen, since this activity is registered as
 * chooseBar's listener. The thumbnail loader runs from onStart to onStop, and onDestroy releases
 * bitmaps held by the adapter, the grid and chooseBar.
 */
package com.galdeto.newphotovideo.collagemaker.Activity;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdeto.newphotovideo.collagemaker.FragmentActivityTemplate;
import com.galdeto.newphotovideo.collagemaker.MediaBucket;
import com.galdeto.newphotovideo.collagemaker.PhotoChooseBarView;
import com.galdeto.newphotovideo.collagemaker.PhotoGridFragment;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.adpter.BucketListAdapter;
import com.galdeto.newphotovideo.collagemaker.other.AsyncMediaDbScan23;
import com.galdeto.newphotovideo.collagemaker.other.AsyncMediaDbScanExecutor;
import com.galdeto.newphotovideo.collagemaker.other.AsyncThumbnailLoader;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.MediaDbScan;
import com.galdeto.newphotovideo.collagemaker.other.OnMediaDbScanListener;
import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.util.List;

/**
 * Photo picker showing a bucket list, then one bucket's photos in a grid fragment. chooseBar
 * collects the picks. A confirmed choice opens the frame collage; subclasses hand it elsewhere.
 */
public class SinglePhotoSelectorActivity extends FragmentActivityTemplate
        implements PhotoChooseBarView.OnChooseClickListener, PhotoGridFragment.OnPhotoItemSelected {
    BucketListAdapter bucketAdapter;
    ListView bucketList;
    PhotoChooseBarView chooseBar;
    int currentCount = 1;
    /**
     * This format string takes two integers, the chosen count and the maximum, so a fresh screen
     * shows 0 against maxCount.
     */
    String countFormat;
    Button confirmButton;
    PhotoGridFragment gridFragment;
    /**
     * Defaults to 1. onCreate reads it for the first count text and for chooseBar's limit, and
     * subclasses change it through setMaxCount.
     */
    int maxCount = 1;
    TextView countText;

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            // With no grid yet, or the grid hidden, back finishes the activity. Otherwise, the
            // showing grid is hidden and its adapter released.
            if (gridFragment == null || gridFragment.isHidden()) {
                SinglePhotoSelectorActivity.this.finish();
            } else if (!SinglePhotoSelectorActivity.this.gridFragment.isHidden()) {
                SinglePhotoSelectorActivity.this.titleText.setText(SinglePhotoSelectorActivity.this.getResources().getString(R.string.app_name));
                FragmentManager fm = SinglePhotoSelectorActivity.this.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                SinglePhotoSelectorActivity.this.gridFragment.releaseAdapter();
                // The context is set again after the adapter is released, so the next
                // setMediaItems has one to build with.
                SinglePhotoSelectorActivity.this.gridFragment.setContext(SinglePhotoSelectorActivity.this);
                ft.hide(gridFragment);
                // commitAllowingStateLoss lets the hide go through even after the activity state
                // has been saved. If the activity is restored, that change can be lost.
                ft.commitAllowingStateLoss();


                SinglePhotoSelectorActivity.this.bucketList.setVisibility(View.VISIBLE);
            }
        }
    }

    class BucketClickListener implements AdapterView.OnItemClickListener {
        BucketClickListener() {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each adapter item is the list of media items in that bucket.
            List<MediaItem> items = (List) SinglePhotoSelectorActivity.this.bucketAdapter.getItem(position);
            // The first tap creates the fragment and adds it to R.id.container. Later taps reuse
            // it: they release its old adapter, pass in the new items, and show it again.
            if (SinglePhotoSelectorActivity.this.gridFragment == null) {
                SinglePhotoSelectorActivity.this.gridFragment = new PhotoGridFragment();
                SinglePhotoSelectorActivity.this.gridFragment.setContext(SinglePhotoSelectorActivity.this);
                gridFragment.setOnPhotoItemSelectedListener(SinglePhotoSelectorActivity.this);
                SinglePhotoSelectorActivity.this.gridFragment.setMediaItems(items, false);
                SinglePhotoSelectorActivity.this.getSupportFragmentManager().beginTransaction().add(R.id.container,SinglePhotoSelectorActivity.this.gridFragment).commitAllowingStateLoss();
            } else {
                SinglePhotoSelectorActivity.this.gridFragment.releaseAdapter();
                gridFragment.setContext(SinglePhotoSelectorActivity.this);
                gridFragment.setMediaItems(items, true);
                FragmentTransaction ft = SinglePhotoSelectorActivity.this.getSupportFragmentManager().beginTransaction();
                ft.show(gridFragment);
                ft.commitAllowingStateLoss();
            }
            SinglePhotoSelectorActivity.this.titleText.setText(SinglePhotoSelectorActivity.this.bucketAdapter.getBucketName(position));
            // Hiding the list leaves the grid in the container as the visible content.
            SinglePhotoSelectorActivity.this.bucketList.setVisibility(View.GONE);
        }
    }

    TextView titleText;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.photo_selector);
        AsyncThumbnailLoader.start();

        this.bucketList = (ListView) findViewById(R.id.list);
        this.confirmButton = (Button) findViewById(R.id.btn_confirm);
        this.countFormat = getResources().getString(R.string.format_photo_count);
        this.countText = (TextView) findViewById(R.id.tv_count);
        // The first text shows 0 chosen against the default maxCount. A later setMaxCount rewrites
        // it.
        this.countText.setText(String.format(this.countFormat, new Object[]{Integer.valueOf(0), Integer.valueOf(this.maxCount)}));
        new MediaDbScan().scan(getApplicationContext());

        this.confirmButton.setOnClickListener(new ChooseClickListener());

        // SDK 10 and lower use AsyncMediaDbScan23, and newer versions use the executor singleton,
        // which must be initialised before getInstance. Both listeners rebuild the bucket list
        // from Constant.bucket and dismiss the process dialog.
        if (Build.VERSION.SDK_INT <= 10) {
            AsyncMediaDbScan23 scan23 = new AsyncMediaDbScan23(getActivityContext(), new MediaDbScan());
            scan23.setListener(new ScanFinishedListener());
            scan23.start3();
        } else {
            AsyncMediaDbScanExecutor.init(this, new MediaDbScan());
            AsyncMediaDbScanExecutor instance = AsyncMediaDbScanExecutor.getInstance();
            instance.setListener(new ScanFinishedWithExecutorListener());
            instance.scan();
        }
        // This shows whatever Constant.bucket holds now. The scan listeners call showBucket again
        // once the scan has reported.
        showBucket(Constant.bucket);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(new BackClickListener());
        this.chooseBar = (PhotoChooseBarView) findViewById(R.id.chooseBar);
        chooseBar.setOnChooseClickListener(this);
        // chooseBar starts with the default limit. setMaxCount, called after onCreate, replaces
        // it.
        chooseBar.setMax(this.maxCount);
        bucketList.setOnItemClickListener(new BucketClickListener());
    }

    /**
     * Each call builds a new adapter from the given bucket and puts it on the list. A null bucket
     * only shows a toast and leaves the list as it was.
     */
    private void showBucket(MediaBucket bucket) {
        Log.v("Finishhhh............", "........");
        Log.e("Size:", Constant.bucket.getBuckets().size() + "");
        if (bucket != null) {
            Log.v("lb", String.valueOf(bucket.getBuckets().size()));
            this.bucketAdapter = new BucketListAdapter(this);
            if (this.bucketList != null) {
                this.bucketAdapter.setListView(this.bucketList);
            }
            this.bucketAdapter.setBucket(bucket);
            this.bucketList.setAdapter(this.bucketAdapter);
            return;
        }
        Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Resources are released and the fields set to null, so anything that runs later finds
        // nothing to reuse.
        AsyncThumbnailLoader.release();
        if (this.bucketAdapter != null) {
            this.bucketAdapter.releaseBitmaps();
        }
        this.bucketAdapter = null;
        if (this.gridFragment != null) {
            this.gridFragment.releaseAdapter();
        }
        this.gridFragment = null;
        if (this.chooseBar != null) {
            this.chooseBar.release();
        }
        this.chooseBar = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // The loader starts here and is released in onStop, so it runs only while the activity is
        // visible. onCreate also starts it for the first launch.
        AsyncThumbnailLoader.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        AsyncThumbnailLoader.release();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating a menu leaves the options menu empty.
        return true;
    }

    public Context getActivityContext() {
        // Returns the activity itself. The pre-SDK-11 scanner receives it as its context.
        return this;
    }

    /** The chosen photo goes to the frame collage as a string under "uris"; none does nothing. */
    @Override
    public void onPhotosChosen(List<Uri> chosenPhotos) {
        openEditor(TemplateCollageFrameActivity.class, chosenPhotos);
    }


    @Override
    public void onPhotosAndItemsChosen(List<Uri> images, List<MediaItem> items) {

    }

    /**
     * Call this only after onCreate, because it uses countText and chooseBar. It also resets the
     * shown count to 0. For example, setMaxCount(1) shows 0 of 1.
     */
    public void setMaxCount(int maxCount) {
        this.countText.setText(String.format(this.countFormat, new Object[]{Integer.valueOf(0), Integer.valueOf(maxCount)}));
        this.chooseBar.setMax(maxCount);
        this.maxCount = maxCount;
    }

    @Override
    public void onPhotoItemSelected(MediaItem item, View button) {
        // The item goes into chooseBar first, so the text that follows reads its updated count.
        // One pick with max 1 shows 1 of 1.
        this.chooseBar.addItem(item);
        this.countText.setText(String.format(this.countFormat, new Object[]{Integer.valueOf(this.chooseBar.getItemCount()), Integer.valueOf(this.maxCount)}));
    }

    @Override
    public void onSelectionChanged() {
        // Refreshes the text from chooseBar's current count, so a removal lowers the shown number.
        this.countText.setText(String.format(this.countFormat, new Object[]{Integer.valueOf(this.chooseBar.getItemCount()), Integer.valueOf(this.maxCount)}));
    }

    protected void setBackgroundColors(int backgroundColor) {
        // The colour resource id is turned into a colour with getColor and applied to each of five
        // layout areas.
        findViewById(R.id.top_area).setBackgroundColor(getResources().getColor(backgroundColor));
        findViewById(R.id.list).setBackgroundColor(getResources().getColor(backgroundColor));
        findViewById(R.id.container).setBackgroundColor(getResources().getColor(backgroundColor));
        findViewById(R.id.chooseBar).setBackgroundColor(getResources().getColor(backgroundColor));
        findViewById(R.id.bottom_area).setBackgroundColor(getResources().getColor(backgroundColor));
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    class ChooseClickListener implements View.OnClickListener {
        ChooseClickListener() {
        }

        public void onClick(View v) {
            // Only chooseBar's confirmSelection runs here. Choices come back through the
            // OnChooseClickListener callbacks.
            SinglePhotoSelectorActivity.this.chooseBar.confirmSelection();
        }
    }

    class ScanFinishedListener implements OnMediaDbScanListener {
        ScanFinishedListener() {
        }

        public void onMediaDbScan(MediaBucket bucket) {
            // The bucket argument is ignored, and the list is rebuilt from Constant.bucket.
            SinglePhotoSelectorActivity.this.showBucket(Constant.bucket);
            SinglePhotoSelectorActivity.this.dismissProcessDialog();
        }
    }

    class ScanFinishedWithExecutorListener implements OnMediaDbScanListener {
        ScanFinishedWithExecutorListener() {
        }

        public void onMediaDbScan(MediaBucket bucket) {
            SinglePhotoSelectorActivity.this.showBucket(Constant.bucket);
            // The executor singleton is released once its scan has reported.
            AsyncMediaDbScanExecutor.destroy();
            SinglePhotoSelectorActivity.this.dismissProcessDialog();
        }
    }


}
