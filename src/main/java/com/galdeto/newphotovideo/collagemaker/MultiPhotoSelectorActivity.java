/*
 * Lets the user pick several photos from media folders. On create, a media scan is run directly,
 * and an asynchronous scan is then started, using AsyncMediaDbScan23 on SDK 10 and below and
 * AsyncMediaDbScanExecutor above. Each scan listener redraws the folder list from Constant.bucket.
 * Tapping a folder shows its items in a PhotoGridFragment placed over the hidden list. Selected
 * items go to the PhotoChooseBarView, and a "selected of max" counter follows each change. Done
 * confirms the choice and loads an interstitial ad; the thumbnail loader is started in onCreate
 * and onStart and released in onStop and onDestroy.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.collagemaker.adpter.BucketListAdapter;
import com.galdeto.newphotovideo.collagemaker.other.AsyncMediaDbScan23;
import com.galdeto.newphotovideo.collagemaker.other.AsyncMediaDbScanExecutor;
import com.galdeto.newphotovideo.collagemaker.other.AsyncThumbnailLoader;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.MediaDbScan;
import com.galdeto.newphotovideo.collagemaker.other.OnMediaDbScanListener;
import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.util.List;

public class MultiPhotoSelectorActivity extends FragmentActivityTemplate
		implements PhotoChooseBarView.OnChooseClickListener, PhotoGridFragment.OnPhotoItemSelected {

	BucketListAdapter bucketAdapter;
	ListView bucketList;
	TextView titleText;

	Button doneButton;
	PhotoChooseBarView chooseBar;
	PhotoGridFragment gridFragment;
	ImageView backButton;

	/**
	 * Only used for the counter text here; setMaxSelection also passes it to the choose bar.
	 */
	int maxSelection = 9;
	/**
	 * Stored by setSelectionMode but not read in this class.
	 */
	int selectionMode = 1;

	TextView countText;
	String countFormat;
	private InterstitialAd interstitialAd;

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.interstialAdId));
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
			public void onLoggingImpression(Ad ad) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
			}
		});
		interstitialAd.loadAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_multi_photo_selector);
		// The thumbnail loader must be running before the bucket adapter requests covers.
		AsyncThumbnailLoader.start();
		bucketList = (ListView) findViewById(R.id.photo_bucket);

		doneButton = (Button) findViewById(R.id.done);

		countFormat = getResources().getString(R.string.already_select_format);
		countText = (TextView) findViewById(R.id.counts);
		// Plain "0" until the first selection; after that the formatted string takes its place.
		countText.setText("0");
		doneButton.setOnClickListener(new DoneClickListener());

		new MediaDbScan().scan(this.getApplicationContext());// Load the MediaStore
														// items to database
		if (Build.VERSION.SDK_INT <= 10) {
			AsyncMediaDbScan23 asyn = new AsyncMediaDbScan23(
					getActivityContext(), new MediaDbScan());
			asyn.setListener(new DbScanListener());
			asyn.start3();
		} else {
			AsyncMediaDbScanExecutor.init(this, new MediaDbScan());
			AsyncMediaDbScanExecutor ex = AsyncMediaDbScanExecutor
					.getInstance();
			ex.setListener(new DbScanExecutorListener());
			ex.scan();
		}
		// Shows whatever buckets already exist; the scan listeners call showBuckets again once
		// scanning finishes.
		showBuckets(Constant.bucket);
		titleText = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new BackClickListener());

		chooseBar = (PhotoChooseBarView) findViewById(R.id.choose_bar);
		chooseBar.setOnChooseClickListener(this);

		bucketList.setOnItemClickListener(new BucketClickListener());
	}

	@Override
	protected void onStart() {
		AsyncThumbnailLoader.start();
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Released on every stop; onStart starts it again when the screen returns.
		AsyncThumbnailLoader.release();
		super.onStop();
	}

	/**
	 * Resets the counter to 0 of count, so it must be called after onCreate has created countText
	 * and chooseBar.
	 */
	public void setMaxSelection(int count) {
		countText.setText(String.format(countFormat, 0, count));

		chooseBar.setMax(count);
		this.maxSelection = count;
	}

	public void setSelectionMode(int mode) {
		this.selectionMode = mode;
	}

	@Override
	public void onPhotoItemSelected(MediaItem item, View view) {
		chooseBar.addItem(item);
		countText.setText(String.format(countFormat, chooseBar.getItemCount(),
				maxSelection));
	}

	@Override
	public void onSelectionChanged() {
		countText.setText(String.format(countFormat, chooseBar.getItemCount(),
				maxSelection));
	}

	class BucketClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			@SuppressWarnings("unchecked")
			List<MediaItem> media = (List<MediaItem>) bucketAdapter
					.getItem(position);
			// The first tap creates and adds the fragment. Later taps reuse it, release its old
			// adapter and load the new items with the flag set to true.
			if (gridFragment == null) {
				gridFragment = new PhotoGridFragment();
				gridFragment.setContext(MultiPhotoSelectorActivity.this);
				gridFragment
						.setOnPhotoItemSelectedListener(MultiPhotoSelectorActivity.this);
				gridFragment.setMediaItems(media, false);
				getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.container, gridFragment)
						.commitAllowingStateLoss();
			} else {
				gridFragment.releaseAdapter();
				gridFragment.setContext(MultiPhotoSelectorActivity.this);
				gridFragment.setMediaItems(media, true);
				FragmentTransaction tran = getSupportFragmentManager()
						.beginTransaction();
				tran.show(gridFragment);
				tran.commitAllowingStateLoss();
			}
			titleText.setText(bucketAdapter.getBucketName(position));
			// The list is hidden rather than removed, so back can bring it back without rebuilding
			// it.
			bucketList.setVisibility(View.GONE);
		}
	}

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// With no grid, a normal back happens. With the grid hidden, the screen finishes.
			// With the grid visible, the grid is hidden and the bucket list returns.
			if (gridFragment == null) {
				onBackPressed();
			} else {
				if (gridFragment.isHidden()) {
					finish();
				} else if (!gridFragment.isHidden()) {
					titleText.setText(getResources().getString(
							R.string.phone_photo));
					FragmentTransaction tran = getSupportFragmentManager()
							.beginTransaction();
					// The grid's adapter is released before the grid is hidden; the next bucket
					// tap gives it new items.
					gridFragment.releaseAdapter();
					gridFragment.setContext(MultiPhotoSelectorActivity.this);
					tran.hide(gridFragment);
					tran.commitAllowingStateLoss();
					bucketList.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	class DoneClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Confirms the current selection first; the interstitial then loads and shows itself
			// once ready.
			chooseBar.confirmSelection();
			loadInterstitialAd();
		}
	}

	private void showBuckets(MediaBucket bucket) {
		Log.v("Finishhhh............", "........");
		Log.e("Size:", "" + Constant.bucket.getBuckets().size());
		if (bucket != null) {
			Log.v("lb", String.valueOf(bucket.getBuckets().size()));
			// A new adapter is built on every call, so each scan result replaces the previous list
			// contents.
			bucketAdapter = new BucketListAdapter(this);
			if (bucketList != null) {
				bucketAdapter.setListView(bucketList);
			}
			bucketAdapter.setBucket(bucket);
			bucketList.setAdapter(bucketAdapter);
		} else {
			// A null bucket only shows a toast; the list keeps its previous adapter.
			Toast.makeText(this, "No picture!", Toast.LENGTH_LONG).show();
		}
	}

	class DbScanListener implements OnMediaDbScanListener {

		@Override
		public void onMediaDbScan(MediaBucket bucket) {
			// Reads Constant.bucket rather than the bucket passed in.
			showBuckets(Constant.bucket);
			dismissProcessDialog();
		}

	}

	class DbScanExecutorListener implements OnMediaDbScanListener {

		@Override
		public void onMediaDbScan(MediaBucket bucket) {
			showBuckets(Constant.bucket);
			// The executor singleton is torn down after its first result; the next onCreate
			// initializes it again.
			AsyncMediaDbScanExecutor.destroy();
			dismissProcessDialog();
		}

	}

	public Context getActivityContext() {
		return MultiPhotoSelectorActivity.this;
	}

	@Override
	protected void onDestroy() {
		// Releases in dependency order: loader, adapter bitmaps, grid adapter, choose bar, then
		// the ad. The fields are then cleared so nothing keeps the released views.
		AsyncThumbnailLoader.release();
		if (bucketAdapter != null) {
			bucketAdapter.releaseBitmaps();
		}
		bucketAdapter = null;
		if (gridFragment != null) {
			gridFragment.releaseAdapter();
		}
		gridFragment = null;
		if (chooseBar != null) {
			chooseBar.release();
		}
		chooseBar = null;
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * color is a color resource id, resolved through getResources(), and all four views must exist
	 * in the current layout.
	 */
	protected void setBackgroundColors(int color) {
		findViewById(R.id.photo_bucket).setBackgroundColor(
				getResources().getColor(color));
		findViewById(R.id.fragment_choose_bar).setBackgroundColor(
				getResources().getColor(color));
		findViewById(R.id.choose_bar).setBackgroundColor(
				getResources().getColor(color));
		findViewById(R.id.bar).setBackgroundColor(
				getResources().getColor(color));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu stays empty.
		return true;
	}

	@Override
	public void onPhotosAndItemsChosen(List<Uri> uris, List<MediaItem> mediaItems) {

	}

	@Override
	public void onPhotosChosen(List<Uri> uris) {

	}

}
