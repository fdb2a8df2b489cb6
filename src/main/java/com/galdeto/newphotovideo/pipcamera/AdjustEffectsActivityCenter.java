/*
 * Lets the user blur a cropped photo with one of five effects while a soft-edged circle, centred
 * where they touch, stays clear of the effect. onCreate fits the photo from CropActivity.bitmap to
 * the screen as displayBitmap, restores the last effect chosen from the "MY_PREFS_NAME"
 * preferences, and starts LongOperation to render that effect in the background; the first run
 * also renders the other four. The render, or a cached one picked by an effect button, is scaled
 * to displayBitmap's size into workingBitmap, and applyCircleMask cuts the circle out of it.
 * Touches and the size slider move and resize that circle. The apply button captures the photo
 * layout, saves it on a worker thread and opens the share screen once the progress dialog is
 * dismissed.
 */
package com.galdeto.newphotovideo.pipcamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.galdeto.newphotovideo.pipcamera.util.ExifUtils;
import com.galdeto.newphotovideo.pipcamera.util.GPUImageFilterTools;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

public class AdjustEffectsActivityCenter extends Activity implements
		View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

	ImageView closeButton, thumbSimple, thumbLine, thumbGlass, thumbBox, thumbPixel;
	SeekBar alphaSeekBar, sizeSeekBar;
	/**
	 * Static so the apply step can capture it; its size is set to match displayBitmap in onCreate.
	 */
	static RelativeLayout photoLayout;
	LinearLayout overlayLayout;
	/**
	 * Set to the plain snapshot of photoLayout each time the apply button is pressed.
	 */
	public static Bitmap capturedBitmap;
	Bitmap shareBitmap;
	/**
	 * Full-resolution renders of the five effects, filled by processEffects and reused when an
	 * effect button is tapped.
	 */
	Bitmap simpleBitmap, lineBitmap, glassBitmap, boxBitmap, pixelBitmap;
	/**
	 * workingBitmap is the current effect scaled to displayBitmap's size; applyCircleMask reads
	 * it, so it must be set before any mask is drawn.
	 */
	Bitmap baseBitmap, workingBitmap;
	ImageView mainImageView, previewImageView;
	RelativeLayout filterPreviewLayout;
	TextView hintTextView;
	/**
	 * Filled by readScreenMetrics; they stay 0 until it runs, and scaleBitmap depends on them.
	 */
	static float screenWidth, screenHeight;
	DrawerCircleView brushCircleView;
	Button applyButton;
	SharedPreferences.Editor prefsEditor;
	Boolean touched = false;
	int initialProgress = 50, initialBlurRadius = 200;
	Boolean pendingFlag = false, finishOnResume = false;
	/**
	 * Screen-fitted copy of the source photo; its size fixes the size of workingBitmap and the
	 * coordinate space of touchX and touchY.
	 */
	static Bitmap displayBitmap;
	Bitmap inputBitmap;
	static Bitmap sourceBitmap, filteredBitmap;
	/**
	 * Overwritten by applyCircleMask with screenWidth / 10, which sets the softness of the
	 * circle's edge.
	 */
	float blurRadius = 60;
	int defaultSize = 50;
	/**
	 * onCreate sets zoomDivisor to baseLevel + alphaOffset, which is 2.
	 */
	int baseLevel = 1, zoomDivisor = 4;
	int initialIndex = 0;
	/**
	 * Last touch point, in mainImageView pixels, which match displayBitmap pixels; it is also the
	 * circle's centre.
	 */
	float touchX = 0, touchY = 0;
	/**
	 * firstLoad gates the one-time setup in showResult; filtersPending makes processEffects render
	 * all five effects only once.
	 */
	boolean firstLoad = true, filtersPending = true;
	int imageHeight = 0;
	String shareImagePath;
	/**
	 * Added to the alpha slider's progress, so its range of 0 to 254 becomes an alpha of 1 to 255.
	 */
	int alphaOffset = 1;
	int alphaValue = 0;
	/**
	 * Radius of the clear circle in display pixels; showResult sets its first value.
	 */
	int circleRadius = 250;
	/**
	 * Stops a second LongOperation from starting while one is running; showResult sets it back to
	 * true.
	 */
	boolean taskReady = true;
	static Boolean isExiting = false, isLeaving = false;
	AdView googleBannerAd;
	SharedPreferences effectPrefs, appPrefs;
	String actionCode;
	private InterstitialAd interstitialAd;
	private com.facebook.ads.AdView facebookBannerAd;
	/**
	 * Parallel arrays: effectLabels[i] is the label of effectButtons[i], and selectEffect relies
	 * on the matching index.
	 */
	private View[] effectButtons = new View[5];
	private TextView[] effectLabels = new TextView[5];



	/**
	 * Loads an interstitial ad and shows it as soon as it loads; a failed load is only logged.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial_small));
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.i("error","msg-->"+adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});
		interstitialAd.loadAd();
	}


	/**
	 * Puts a banner ad view inside the R.id.adView container and starts loading it.
	 */
	private void loadBannerAd() {
		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
		facebookBannerAd = new com.facebook.ads.AdView(this,getString(R.string.fb_banner_small), AdSize.BANNER_320_50);
		adContainer.addView(facebookBannerAd);
		AdSettings.addTestDevice("HASHED ID");
		facebookBannerAd.loadAd();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.free_effect_activity);

		appPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		loadBannerAd();
		loadInterstitialAd();

		hintTextView = (TextView) findViewById(R.id.hintTextViewId);
		hintTextView.setTypeface(
				ExifUtils.loadTypeface(AdjustEffectsActivityCenter.this,"lanenar.ttf"), Typeface.BOLD);
		closeButton = (ImageView) findViewById(R.id.closeImageViewId);
		closeButton.setOnClickListener(this);
		brushCircleView = (DrawerCircleView) findViewById(R.id.brushView);
		brushCircleView.setVisibility(View.GONE);
		previewImageView = (ImageView) findViewById(R.id.previewImageView);
		photoLayout = (RelativeLayout) findViewById(R.id.imageLayoutId);
		mainImageView = (ImageView) findViewById(R.id.mainImageView);
		sizeSeekBar = (SeekBar) findViewById(R.id.sizeSeekBar);
		sizeSeekBar.getThumb().setColorFilter(Color.BLACK, Mode.MULTIPLY);
		overlayLayout = (LinearLayout) findViewById(R.id.overlayLayout);
		filterPreviewLayout = (RelativeLayout) findViewById(R.id.filterPreviewId);
		thumbSimple = (ImageView) findViewById(R.id.thumbSimple);
		thumbLine = (ImageView) findViewById(R.id.thumbLine);
		thumbGlass = (ImageView) findViewById(R.id.thumbGlass);
		thumbBox = (ImageView) findViewById(R.id.thumbBox);
		thumbPixel = (ImageView) findViewById(R.id.thumbPixel);

		effectButtons[0]=findViewById(R.id.btnLine);
		effectButtons[1]=findViewById(R.id.btnSoft);
		effectButtons[2]=findViewById(R.id.btnGaus);
		effectButtons[3]=findViewById(R.id.btnblur);
		effectButtons[4]=findViewById(R.id.btnPncl);

		effectLabels[0]=findViewById(R.id.txtLine);
		effectLabels[1]=findViewById(R.id.txtSoft);
		effectLabels[2]=findViewById(R.id.txtGaus);
		effectLabels[3]=findViewById(R.id.txtblur);
		effectLabels[4]=findViewById(R.id.txtPncl);

		effectButtons[0].setOnClickListener(this);
		effectButtons[1].setOnClickListener(this);
		effectButtons[2].setOnClickListener(this);
		effectButtons[3].setOnClickListener(this);
		effectButtons[4].setOnClickListener(this);

		
		// Read screen dimensions
		readScreenMetrics();

		alphaSeekBar = (SeekBar) findViewById(R.id.alphaSeekBar);
		alphaSeekBar.getThumb().setColorFilter(Color.BLACK, Mode.MULTIPLY);
		// With alphaOffset at 1, a progress of 170 matches the alpha of 171 set on mainImageView
		// below.
		alphaSeekBar.setMax(254);
		alphaSeekBar.setProgress(170);
		sourceBitmap = CropActivity.bitmap;
		// 1 + 1 gives 2, so computeRadius returns half the shorter side of displayBitmap; if
		// displayBitmap is still null, imageHeight is 0 and the result is 0.
		zoomDivisor = baseLevel + alphaOffset;
		blurRadius = computeRadius();
		alphaSeekBar.setOnSeekBarChangeListener(this);


		applyButton = (Button) findViewById(R.id.applyButton);
		applyButton.setOnClickListener(this);

		mainImageView.setAlpha(171);
		Bitmap incomingBitmap = sourceBitmap;
		displayBitmap = scaleBitmap(incomingBitmap);
		// Sizing the container to the scaled bitmap keeps the snapshot taken on apply the same
		// size as displayBitmap.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoLayout
				.getLayoutParams();
		params.width = displayBitmap.getWidth();
		params.height = displayBitmap.getHeight();
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		photoLayout.setLayoutParams(params);

		// The full-resolution source that every effect is rendered from.
		inputBitmap = CropActivity.bitmap;

		prefsEditor = this.getSharedPreferences("MY_PREFS_NAME",
				Context.MODE_PRIVATE).edit();
		effectPrefs = this.getSharedPreferences("MY_PREFS_NAME",
				Context.MODE_PRIVATE);

		// Restores the effect chosen last time. A missing "line" key means the first run, so line
		// is chosen and stored. When no key read here is "yes", pixelate is chosen, so the "pixl"
		// key is never read.
		String name = effectPrefs.getString("line", null);

		String name1 = effectPrefs.getString("simple", null);
		String name2 = effectPrefs.getString("glass", null);
		String name3 = effectPrefs.getString("box", null);
		if (name == null) {
			selectEffect(R.id.btnLine);
			prefsEditor.putString("line", "yes");
			prefsEditor.commit();
		} else if (name.equals("yes")) {
			selectEffect(R.id.btnLine);
		} else if (name1.equals("yes")) {
			selectEffect(R.id.btnSoft);
		} else if (name2.equals("yes")) {
			selectEffect(R.id.btnGaus);
		} else if (name3.equals("yes")) {
			selectEffect(R.id.btnblur);
		} else {
			selectEffect(R.id.btnPncl);
		}

		// Action code "1" tells showResult to draw the brush outline once the first render is
		// done.
		if (taskReady) {
			new LongOperation().execute("1");
			taskReady = false;
		}

		mainImageView.setOnTouchListener(this);

	}


	/**
	 * Highlights the button whose id matches and resets the other four; an id that matches none
	 * leaves all five unselected.
	 */
	public void selectEffect(int id) {
		for (int i = 0; i < effectButtons.length; i++) {
			if (effectButtons[i].getId()==id) {
				effectButtons[i].setBackgroundResource(R.drawable.filter_pressed);
				effectLabels[i].setTextColor(getResources().getColor(R.color.white));
			} else {
				effectButtons[i].setBackgroundResource(R.drawable.filter_normal);
				effectLabels[i].setTextColor(getResources().getColor(R.color.selected));
			}
		}
	}

	/**
	 * Fits the bitmap to the screen and keeps its aspect ratio. On a 1080x1920 screen, a 2000x1000
	 * image becomes 1080x540. A 1000x2000 image first takes the full height, 1920, giving a width
	 * of 960, which fits. A square image always takes the screen width.
	 */
	private Bitmap scaleBitmap(Bitmap sourceBitmap) {
		float widthOverHeight = sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
		float heightOverWidth = sourceBitmap.getHeight() / (float) sourceBitmap.getWidth();

		Log.e( "Original Width  " +(float) sourceBitmap.getWidth(),
				"Original Height " + (float) sourceBitmap.getHeight());
		Log.e( "Original Screen Width  " +screenWidth,
				"Original Screen Height " + screenHeight);
		Log.e( " Original ratio1  " +widthOverHeight,
				" Originalratio2" + heightOverWidth);

		float w = 0, h = 0;
		if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
			w = screenWidth;
			h = w * heightOverWidth;
			Log.e( "ratio1  " +widthOverHeight,
					"ratio2 " + heightOverWidth);
		} else if (sourceBitmap.getHeight() > sourceBitmap.getWidth()) {
			h = screenHeight;
			w = h * widthOverHeight;
			if (w > screenWidth) {
				w = screenWidth;
				h = w * heightOverWidth;
			}
			Log.e( "ratio1  " +widthOverHeight,
					"ratio2 " + heightOverWidth);
		} else {
			w = screenWidth;
			h = w * heightOverWidth;
			Log.e( "ratio1  " +widthOverHeight,
					"ratio2 " + heightOverWidth);
		}

		// The float size is truncated to int here, while the scale ratios below use the
		// untruncated values.
		Bitmap scaledBitmap = Bitmap.createBitmap((int) w, (int) h,
				Bitmap.Config.ARGB_8888);
		float ratioX = w / (float) sourceBitmap.getWidth();
		float ratioY = h / (float) sourceBitmap.getHeight();

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(ratioX, ratioY, 0, 0);

		Canvas canvas = new Canvas(scaledBitmap);
		canvas.setMatrix(scaleMatrix);
		canvas.drawBitmap(sourceBitmap, 0, 0, new Paint(
				Paint.FILTER_BITMAP_FLAG));
		// The result is also stored in the static displayBitmap, so callers and later code see the
		// same object.
		return displayBitmap = scaledBitmap;
	}

	/**
	 * Divides the shorter side of displayBitmap by zoomDivisor using integer division; for
	 * 1080x540 with a divisor of 2 that gives 270. It also stores the size in imageWidth and
	 * imageHeight.
	 */
	private float computeRadius() {
		if (displayBitmap != null) {
			imageWidth = displayBitmap.getWidth();
			imageHeight = displayBitmap.getHeight();
			if (imageWidth > imageHeight)
				blurRadius = imageHeight / zoomDivisor;
			else if (imageHeight > imageWidth)
				blurRadius = imageWidth / zoomDivisor;
			else if (imageHeight == imageWidth)
				blurRadius = imageWidth / zoomDivisor;
		} else {
			// When displayBitmap is null, the last stored imageHeight is used, which is 0 until a
			// size has been read.
			blurRadius = imageHeight / zoomDivisor;
		}
		return blurRadius;
	}

	int imageWidth = 0;

	public void readScreenMetrics() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
	}

	/**
	 * Draws a blurred, filled circle onto a new transparent bitmap, then draws workingBitmap with
	 * SRC_OUT. That keeps the effect only where the circle left the canvas clear, so the effect
	 * shows outside the circle and fades out across its blurred edge. With a 1080-pixel-wide
	 * screen the edge blur is 108 px. It shows the result in mainImageView and returns
	 * workingBitmap unchanged.
	 */
	private Bitmap applyCircleMask(int radius, float centerX, float centerY) {
		this.circleRadius = radius;
		blurRadius = screenWidth / 10.0f;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setMaskFilter(new BlurMaskFilter(blurRadius, Blur.NORMAL));
		paint.setAntiAlias(true);
		Bitmap finalImage = Bitmap.createBitmap(workingBitmap.getWidth(),
				workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas rawImage = new Canvas(finalImage);
		Path path = new Path();
		path.addCircle(centerX, centerY, circleRadius, Direction.CW);
		rawImage.drawPath(path, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		// The mask filter is removed so the bitmap itself is drawn sharp; only the circle's edge
		// is blurred.
		paint.setMaskFilter(null);
		rawImage.drawBitmap(workingBitmap, 0, 0, paint);
		mainImageView.setImageBitmap(finalImage);
		return workingBitmap;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.closeImageViewId:
				finish();
				break;
			case R.id.applyButton:
				// The drawing cache is copied with createBitmap before caching is turned off, so
				// the snapshot keeps its pixels.
				photoLayout.setDrawingCacheEnabled(true);
				Bitmap shot = Bitmap.createBitmap(photoLayout.getDrawingCache());
				photoLayout.setDrawingCacheEnabled(false);

				// The overlay is made visible only long enough to capture it, then hidden again.
				overlayLayout.setVisibility(View.VISIBLE);
				overlayLayout.setDrawingCacheEnabled(true);
				Bitmap overLay = Bitmap.createBitmap(overlayLayout.getDrawingCache());
				overlayLayout.setDrawingCacheEnabled(false);
				overlayLayout.setVisibility(View.GONE);
				capturedBitmap = shot;
				// With the "isAdsDisabled" preference set, the plain snapshot is shared; otherwise
				// it is combined with the overlay capture.
				if (appPrefs.getBoolean("isAdsDisabled", false)) {
					shareBitmap = shot;
				} else {
					shareBitmap = ExifUtils.combineBitmaps(shot, overLay);
				}

				final ProgressDialog progressDialog = ProgressDialog.show(AdjustEffectsActivityCenter.this, "", getString(R.string.saving_image), true);
				progressDialog.setCancelable(false);

				// Saving runs off the UI thread. The dialog is dismissed whether or not saving
				// throws, and the dismiss listener then opens the share screen only when
				// shareImagePath holds a saved path.
				shareImagePath = null;
				// The 1-second sleep keeps the dialog on screen after saving finishes.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							shareImagePath = ExifUtils.saveBitmap(AdjustEffectsActivityCenter.this, shareBitmap);
							Thread.sleep(1000);
						} catch (Exception e) {
							Log.e("AdjustEffects", "saving image failed", e);
						}
						progressDialog.dismiss();
					}
				}).start();
				progressDialog.setOnDismissListener(new ShareOnDismissListener());
				break;

			// ----- Filter Code ----- //

			case R.id.btnLine:
				selectEffect(R.id.btnLine);
				prefsEditor.putString("simple", "no");
				prefsEditor.putString("line", "yes");
				prefsEditor.putString("glass", "no");
				prefsEditor.putString("box", "no");
				prefsEditor.putString("pixl", "no");
				prefsEditor.commit();
				// Shows the cached render; before the first LongOperation finishes it is null and
				// a toast is shown instead.
				showFilteredBitmap(lineBitmap);
				break;

			case R.id.btnSoft:
				selectEffect(R.id.btnSoft);
				prefsEditor.putString("simple", "yes");
				prefsEditor.putString("line", "no");
				prefsEditor.putString("glass", "no");
				prefsEditor.putString("box", "no");
				prefsEditor.putString("pixl", "no");
				prefsEditor.commit();
				showFilteredBitmap(simpleBitmap);
				break;

			case R.id.btnGaus:
				selectEffect(R.id.btnGaus);
				prefsEditor.putString("simple", "no");
				prefsEditor.putString("line", "no");
				prefsEditor.putString("glass", "yes");
				prefsEditor.putString("box", "no");
				prefsEditor.putString("pixl", "no");
				prefsEditor.commit();
				showFilteredBitmap(glassBitmap);
				break;

			case R.id.btnblur:
				selectEffect(R.id.btnblur);
				prefsEditor.putString("simple", "no");
				prefsEditor.putString("line", "no");
				prefsEditor.putString("glass", "no");
				prefsEditor.putString("box", "yes");
				prefsEditor.putString("pixl", "no");
				prefsEditor.commit();
				showFilteredBitmap(boxBitmap);
				break;

			case R.id.btnPncl:
				selectEffect(R.id.btnPncl);
				prefsEditor.putString("simple", "no");
				prefsEditor.putString("line", "no");
				prefsEditor.putString("glass", "no");
				prefsEditor.putString("box", "no");
				prefsEditor.putString("pixl", "yes");
				prefsEditor.commit();
				showFilteredBitmap(pixelBitmap);
				break;

			default:
				break;
		}

	}

	/**
	 * Opens the share screen with request code 3, passing the saved path as "uri" and the tag
	 * "AdjustEffect"; if saving failed, it shows a toast instead.
	 */
	class ShareOnDismissListener implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialog) {
			if (shareImagePath == null) {
				Toast.makeText(AdjustEffectsActivityCenter.this, "Unable to save image", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(AdjustEffectsActivityCenter.this,
					Ch_ShareImageActivity.class);
			intent.putExtra("uri", shareImagePath);
			intent.putExtra("activity", "AdjustEffect");
			startActivityForResult(intent, 3);
		}
	}

	/**
	 * Does what showResult does for a cached render: it scales the effect to displayBitmap's size,
	 * cuts the circle at the current touch point and radius, and shows the brush outline there.
	 */
	private void showFilteredBitmap(Bitmap filterBitmap) {
		if (filterBitmap != null) {
			workingBitmap = filterBitmap;
			baseBitmap = filterBitmap;
			filteredBitmap = filterBitmap;
			workingBitmap = Bitmap.createScaledBitmap(filterBitmap, displayBitmap.getWidth(),
					displayBitmap.getHeight(), false);
			mainImageView.setImageBitmap(workingBitmap);
			applyCircleMask(circleRadius, touchX, touchY);
			brushCircleView.setVisibility(View.VISIBLE);
			brushCircleView.setValuesOnCanvas(circleRadius, touchX, touchY, true);

		} else
			Toast.makeText(AdjustEffectsActivityCenter.this, getResources().getString(R.string.error_loading_image), Toast.LENGTH_SHORT).show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// finishOnResume is cleared after finish() is called, so the flag does not carry over.
		if (finishOnResume) {
			finish();
			finishOnResume = false;
		}

		if (appPrefs.getBoolean("isAdsDisabled", false) && googleBannerAd != null) {
			googleBannerAd.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		if (facebookBannerAd != null) {
			facebookBannerAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		isExiting = false;
		isLeaving = false;
		finish();

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		switch (seekBar.getId()) {
			case R.id.alphaSeekBar:
				// The progress range of 0 to 254 maps to an alpha of 1 to 255 for the effect
				// layer.
				alphaValue = alphaOffset + progress;
				mainImageView.setAlpha(alphaValue);
				break;
			// The size slider only gets this listener in showResult, after the first render, so
			// workingBitmap is already set when this branch redraws the mask.
			case R.id.sizeSeekBar:
				circleRadius = progress;
				brushCircleView.setVisibility(View.VISIBLE);
				brushCircleView.setValuesOnCanvas(circleRadius, touchX, touchY, false);
				applyCircleMask(circleRadius, touchX, touchY);
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// Both sliders hide the brush outline when the user lets go.
		brushCircleView.setVisibility(View.GONE);
	}


	/**
	 * Each touch event moves the circle to the finger. The line effect's radial blur is centred on
	 * the touch point, so that effect is rendered again in the background, and showResult then
	 * draws the mask; touches that arrive while a render runs are dropped by taskReady. The other
	 * effects only move the circle. Returning true keeps move and up events coming.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		String name = effectPrefs.getString("simple", "No name defined");
		String name1 = effectPrefs.getString("line", "No name defined");
		String name2 = effectPrefs.getString("glass", "No name defined");
		String name3 = effectPrefs.getString("box", "No name defined");

		if (name.equals("yes")) {

			applyCircleMask(circleRadius, touchX, touchY);

		} else if (name1.equals("yes")) {

			if (taskReady) {
				// An empty action code stops showResult from redrawing the brush outline after a
				// render started by touch.
				new LongOperation().execute("");
				taskReady = false;
			}

		} else if (name2.equals("yes")) {
			applyCircleMask(circleRadius, touchX, touchY);
		} else if (name3.equals("yes")) {
			applyCircleMask(circleRadius, touchX, touchY);
		} else {
			applyCircleMask(circleRadius, touchX, touchY);
		}

		touched = true;
		if (touched) {
			hintTextView.setVisibility(View.INVISIBLE);
		}

		// When the finger lifts, the brush outline is drawn at the final point and radius.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			brushCircleView.setVisibility(View.VISIBLE);
			brushCircleView.setValuesOnCanvas(circleRadius, touchX, touchY, true);
		}
		return true;
	}

	/**
	 * Each of the three GPU helpers creates its own GPUImage and filter, sets the filter's
	 * strength through FilterAdjuster, and renders the full-resolution inputBitmap off screen.
	 * They differ only in filter type and strength: 100 here, 200 for box blur and 10 for
	 * pixelation.
	 */
	private Bitmap gaussianBlurBitmap() {
		GPUImage mGPUImage = new GPUImage(this);
		GPUImageFilter filter = new GPUImageGaussianBlurFilter();
		mGPUImage.setFilter(filter);
		GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(
				filter);
		adjuster.adjust(100);
		mGPUImage.requestRender();
		return mGPUImage.getBitmapWithFilterApplied(inputBitmap);
	}

	private Bitmap boxBlurBitmap() {
		GPUImage mGPUImage = new GPUImage(this);
		GPUImageFilter filter = new GPUImageBoxBlurFilter();
		mGPUImage.setFilter(filter);
		GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(
				filter);
		adjuster.adjust(200);
		mGPUImage.requestRender();
		return mGPUImage.getBitmapWithFilterApplied(inputBitmap);
	}

	private Bitmap pixelateBitmap() {
		GPUImage mGPUImage = new GPUImage(this);
		GPUImageFilter filter = new GPUImagePixelationFilter();
		mGPUImage.setFilter(filter);
		GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(
				filter);
		adjuster.adjust(10);
		mGPUImage.requestRender();
		return mGPUImage.getBitmapWithFilterApplied(inputBitmap);
	}

	/**
	 * onPreExecute shows a progress dialog on the UI thread, processEffects runs in the
	 * background, and showResult handles the bitmap back on the UI thread.
	 */
	private class LongOperation extends AsyncTask<String, Void, Bitmap> {

		Bitmap filterBitmap;
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(AdjustEffectsActivityCenter.this);
			dialog.setMessage(getResources().getString(R.string.saving_image));
			dialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return processEffects(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showResult(result);
		}

		/**
		 * Always renders the selected effect again, and on the first run also renders the other
		 * four so the thumbnails and effect buttons have bitmaps. It reads the selection from
		 * preferences on the background thread and keeps the action code in actionCode for
		 * showResult.
		 */
		protected Bitmap processEffects(String... params) {
			actionCode = params[0];
			String name = effectPrefs.getString("simple", "No name defined");
			String name1 = effectPrefs.getString("line", "No name defined");
			String name2 = effectPrefs.getString("glass", "No name defined");
			String name3 = effectPrefs.getString("box", "No name defined");
			if (name.equals("yes")) {
				simpleBitmap = ExifUtils.compressBitmap(inputBitmap, 1.0f, 60);
				filterBitmap = simpleBitmap;
				if (filtersPending) {
					lineBitmap = RadialBlur.radialBlur(inputBitmap, inputBitmap.getWidth() / 2, inputBitmap.getHeight() / 2, 0.02f);
					glassBitmap = gaussianBlurBitmap();
					boxBitmap = boxBlurBitmap();
					pixelBitmap = pixelateBitmap();
					filtersPending = false;
				}
			} else if (name1.equals("yes")) {
				// Maps the touch point from display pixels to input pixels: a touch at x = 540 on
				// a 1080-wide display with a 4000-wide input becomes 2000. A touch at exactly 0 on
				// either axis falls back to the image centre.
				if (touchX != 0 && touchY != 0)
					lineBitmap = RadialBlur.radialBlur(inputBitmap, touchX * inputBitmap.getWidth() / displayBitmap.getWidth(), touchY * inputBitmap.getHeight() / displayBitmap.getHeight(), 0.02f);
				else
					lineBitmap = RadialBlur.radialBlur(inputBitmap, inputBitmap.getWidth() / 2, inputBitmap.getHeight() / 2, 0.02f);

				filterBitmap = lineBitmap;
				if (filtersPending) {
					simpleBitmap = ExifUtils.compressBitmap(inputBitmap, 1.0f, 60);
					glassBitmap = gaussianBlurBitmap();
					boxBitmap = boxBlurBitmap();
					pixelBitmap = pixelateBitmap();
					filtersPending = false;
				}
			} else if (name2.equals("yes")) {
				glassBitmap = gaussianBlurBitmap();
				filterBitmap = glassBitmap;
				if (filtersPending) {
					simpleBitmap = ExifUtils.compressBitmap(inputBitmap, 1.0f, 60);
					lineBitmap = RadialBlur.radialBlur(inputBitmap, inputBitmap.getWidth() / 2, inputBitmap.getHeight() / 2, 0.02f);
					boxBitmap = boxBlurBitmap();
					pixelBitmap = pixelateBitmap();
					filtersPending = false;
				}
			} else if (name3.equals("yes")) {
				boxBitmap = boxBlurBitmap();
				filterBitmap = boxBitmap;
				if (filtersPending) {
					simpleBitmap = ExifUtils.compressBitmap(inputBitmap, 1.0f, 60);
					lineBitmap = RadialBlur.radialBlur(inputBitmap, inputBitmap.getWidth() / 2, inputBitmap.getHeight() / 2, 0.02f);
					glassBitmap = gaussianBlurBitmap();
					pixelBitmap = pixelateBitmap();
					filtersPending = false;
				}
			} else {
				pixelBitmap = pixelateBitmap();
				filterBitmap = pixelBitmap;
				if (filtersPending) {
					simpleBitmap = ExifUtils.compressBitmap(inputBitmap, 1.0f, 60);
					lineBitmap = RadialBlur.radialBlur(inputBitmap, inputBitmap.getWidth() / 2, inputBitmap.getHeight() / 2, 0.02f);
					glassBitmap = gaussianBlurBitmap();
					boxBitmap = boxBlurBitmap();
					filtersPending = false;
				}
			}
			return filterBitmap;
		}

		/**
		 * Dismisses the dialog, scales the render to displayBitmap's size and cuts the circle. On
		 * the first load it also sets the slider range, the start radius and centre, and the
		 * thumbnails.
		 */
		protected void showResult(Bitmap filterBitmap) {
			dialog.dismiss();
			workingBitmap = filterBitmap;
			baseBitmap = filterBitmap;
			filteredBitmap = filterBitmap;
			workingBitmap = Bitmap.createScaledBitmap(filterBitmap,
					displayBitmap.getWidth(), displayBitmap.getHeight(), false);
			mainImageView.setImageBitmap(workingBitmap);
			if (firstLoad) {
				previewImageView.setImageBitmap(displayBitmap);
				// Both values are half of workingBitmap's height using integer division, so the
				// slider's maximum is that half. For a height of 540, the maximum is 270 and the
				// start radius is 135.
				float maxValue = workingBitmap.getHeight() / 2;
				float x = workingBitmap.getHeight() / 2;
				maxValue = maxValue > x ? maxValue : x;
				sizeSeekBar.setMax((int) maxValue);
				circleRadius = (int) (maxValue / 2);
				sizeSeekBar.setProgress(circleRadius);
				// The listener is attached after setProgress, so setting the first radius does not
				// trigger onProgressChanged.
				sizeSeekBar.setOnSeekBarChangeListener(AdjustEffectsActivityCenter.this);
				touchX = workingBitmap.getWidth() / 2;
				touchY = workingBitmap.getHeight() / 2;

				applyCircleMask(circleRadius, touchX, touchY);
				thumbSimple.setImageBitmap(simpleBitmap);
				thumbLine.setImageBitmap(lineBitmap);
				thumbGlass.setImageBitmap(glassBitmap);
				thumbBox.setImageBitmap(boxBitmap);
				thumbPixel.setImageBitmap(pixelBitmap);

				filterPreviewLayout.setVisibility(View.VISIBLE);
				firstLoad = false;
			} else {
				applyCircleMask(circleRadius, touchX, touchY);
			}
			// Only the run started from onCreate, with code "1", shows the brush outline; runs
			// started by touch pass "".
			if(actionCode.equals("1")){
				brushCircleView.setVisibility(View.VISIBLE);
				brushCircleView.setValuesOnCanvas(circleRadius, touchX, touchY, true);
			}
			// Lets the next touch on the line effect start a new render.
			taskReady = true;

		}
	}

}
