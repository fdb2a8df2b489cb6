/*
 * Builds an editable free-form collage from the image URIs passed in the launching intent, then
 * saves the result and opens a share screen. onCreate reads the "uris" extra, picks a crop edge
 * from the photo count and starts AsyncBitmapsCrop; its finish callback stores the bitmaps in
 * collageBitmaps, keeps copies in originalBitmaps and hands them to the FreeView. Bottom-bar items
 * open one panel at a time inside shared static containers, and clearPanels tears every panel down
 * before a new one is built. Most views and flags are static fields, so they outlive one instance
 * until onDestroy or clearPanels resets them. Saving renders the FreeView to a bitmap, writes it
 * through SaveToSD and, on success, starts ShareActivity.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.enrique.stackblur.StackBlurManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;
import com.galdeto.newphotovideo.collagemaker.dailog.ColorGradientDialogView;
import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.other.AsyncBitmapsCrop;
import com.galdeto.newphotovideo.collagemaker.other.BgManager;
import com.galdeto.newphotovideo.collagemaker.other.BgRes;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.GradientRes;
import com.galdeto.newphotovideo.collagemaker.other.OnKeyDownViewAction;
import com.galdeto.newphotovideo.collagemaker.other.SaveDIR;
import com.galdeto.newphotovideo.collagemaker.other.SaveDoneListener;
import com.galdeto.newphotovideo.collagemaker.other.SaveToSD;
import com.galdeto.newphotovideo.collagemaker.other.SysConfig;
import com.galdeto.newphotovideo.collagemaker.other.TemplateTopBar;
import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.CommonStickersManager;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerRenderable;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerTypeOperation;
import com.galdeto.newphotovideo.collagemaker.utils.StylePhotoCollageApplication;
import com.galdeto.newphotovideo.collagemaker.utils.ViewTemplateBg;
import com.galdeto.newphotovideo.collagemaker.view.CollageBackgroundView;
import com.galdeto.newphotovideo.collagemaker.view.FreeView;
import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;
import com.galdeto.newphotovideo.collagemaker.view.StickerLibChooseView;
import com.galdeto.newphotovideo.collagemaker.view.ViewFreeBottomBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewFreeBottomBar.FreeBottomItem;
import com.galdeto.newphotovideo.collagemaker.view.ViewShadowBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives three kinds of callback: clicks from the common bar (onCommonClicked), progress from
 * the asynchronous crop (onBitmapCropStart, onBitmapCropFinish, onBitmapCropEnd), and photo
 * selection or bar close from the FreeView (onPhotoSelected, onBarClicked).
 */
public class FreeCollageActivity extends FragmentActivityTemplate
		implements ViewFreeCommonBar.OnCommonClickedListener, AsyncBitmapsCrop.OnBitmapCropListener, FreeView.onViewFreePhotoEditorBarClickListener {
	/**
	 * Looked up in setBottomMargin; when set, clearPanels resets its bottom margin.
	 */
	public static View photoView;
	/**
	 * The collage canvas, assigned in initViews; nearly every handler and panel callback
	 * dereferences it, so initViews must run before any of them.
	 */
	public static FreeView freeView;
	/**
	 * Apply and restore buttons come in four pairs with identical handlers; applyButtonD and
	 * templateButton are both bound to the bt_template view.
	 */
	public static ImageView applyButtonA;
	public static ImageView applyButtonB;
	public static ImageView applyButtonC;
	public static ImageView applyButtonD;
	public static ImageView restoreButtonD;
	public static ImageView templateButton;
	public static ImageView restoreButtonC;
	public static ImageView restoreButtonB;
	public static ImageView restoreButtonA;
	/**
	 * True while some panel or the photo editor bar is open; onKeyDown reads it to choose between
	 * closing panels and asking to exit. Static, so the constructor and clearPanels reset it.
	 */
	static boolean panelVisible;
	/**
	 * Cropped photos delivered by onBitmapCropFinish; restore handlers replace entries by object
	 * identity, and onDestroy recycles every entry and nulls the list.
	 */
	public static List<Bitmap> collageBitmaps;
	/**
	 * Independent mutable copies of each cropped photo, made in onBitmapCropFinish; within this
	 * class they are only filled and then recycled in onDestroy.
	 */
	public static List<Bitmap> originalBitmaps;
	public static StickerLibChooseView stickerLibView;
	/**
	 * Every apply and restore handler sets this back to false when it closes the editing panels.
	 */
	public static boolean stickerEditMode = false;
	public static ViewTemplateFrame framePanel;
	public static CollageBackgroundView bgPanel;
	public static ViewFreeCommonBar commonBar;
	/**
	 * Toggled by common item 6 and pushed to every sticker through setStickersShadow.
	 */
	public static boolean stickerShadowOn = false;
	/**
	 * Toggled by common item 4 and passed to FreeView.setShowShadow.
	 */
	public static boolean shadowOn = false;
	public static ViewShadowBar shadowBar;
	/**
	 * Set to true whenever a template from templateAdapter is applied.
	 */
	public static boolean bgItemSelected;
	//add for photoeditor
	public static ViewFreePhotoEditorBar photoEditorBar;
	/**
	 * Holds at most one ad; loadInterstitialAd destroys the old one before creating a replacement,
	 * and onDestroy destroys and nulls it.
	 */
	private InterstitialAd interstitialAd;
	public static SeekBar sharpenSeekBar;
	public static SeekBar blurSeekBar;
	public static SeekBar contrastSeekBar;
	/**
	 * Background blur slider built on demand by common item 2 and placed in overlayLayer;
	 * clearPanels, hideBlurSeekBar and the start of onCommonClicked drop it.
	 */
	public static SeekBar blurDialogSeekBar;
	public static LibCollageViewSelectorFilterFreeee filterSelectorView;
	public static RelativeLayout seekBarLayer;
	public static RelativeLayout fontPanelLayer;
	public static RelativeLayout optionLayer;
	public static RelativeLayout stickerPanelLayer;

	/**
	 * Builds a fresh interstitial from the facebook_interstitial string resource and starts
	 * loading it. The listener shows the ad from onAdLoaded, so it appears as soon as loading
	 * succeeds; a load error is only logged and nothing is shown.
	 */
	private void loadInterstitialAd() {
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		interstitialAd = new InterstitialAd(
				getApplicationContext(),
				getString(R.string.facebook_interstitial)
		);
		// Set listeners for the Interstitial Ad
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial displayed callback
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial dismissed callback
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback
				Log.i("error","msg-->"+adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded, show it right away
				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		});

		interstitialAd.loadAd();
	}


	/**
	 * Holds the slide-up bottom panels (background, frame, sticker, common); emptied by
	 * clearPanels.
	 */
	public static FrameLayout panelContainer;
	/**
	 * Area around the canvas; tapping it deselects everything (see its click listener in
	 * initViews).
	 */
	public static RelativeLayout touchLayer;
	public static ViewFreeBottomBar bottomBar;
	public static HorizontalListView templateListView;
	public static ViewTemplateBg templateBg;
	/**
	 * Hosts the photo editor bar; emptied by clearPanels.
	 */
	public static RelativeLayout canvasLayer;
	/**
	 * Hosts the background blur slider; emptied by clearPanels.
	 */
	public static FrameLayout overlayLayer;
	/**
	 * Consulted first by onKeyDown; clearPanels clears it and nothing in this class assigns a
	 * non-null value.
	 */
	static OnKeyDownViewAction keyDownAction;
	/**
	 * Drawable ids listed by templateAdapter in templateListView. One id appears at both index 10
	 * and index 11, so those two cells show and apply the same drawable.
	 */
	public static final Integer[] templateResIds = new Integer[]{
			2131165685, 2131165743, 2131165753, 2131165764, 2131165767, 2131165768,
			2131165769, 2131165770, 2131165771, 2131165772, 2131165744, 2131165744,
			2131165745, 2131165746, 2131165747, 2131165748, 2131165749, 2131165750,
			2131165751, 2131165752, 2131165754, 2131165755, 2131165756, 2131165757,
			2131165758, 2131165759, 2131165760, 2131165761, 2131165762, 2131165763,
			2131165765, 2131165766, 2131165726, 2131165735, 2131165736, 2131165737,
			2131165738, 2131165739, 2131165740, 2131165741, 2131165742, 2131165727,
			2131165728, 2131165729, 2131165730, 2131165731, 2131165732, 2131165733,
			2131165734, 2131165773, 2131165792, 2131165802, 2131165803, 2131165804,
			2131165805, 2131165806, 2131165807, 2131165774, 2131165775, 2131165776,
			2131165777, 2131165778, 2131165779, 2131165780, 2131165781, 2131165782,
			2131165783, 2131165784, 2131165785, 2131165786, 2131165787, 2131165788,
			2131165789, 2131165790, 2131165791, 2131165793, 2131165794, 2131165795,
			2131165796, 2131165797, 2131165798, 2131165799, 2131165800, 2131165801
	};
	/**
	 * getView inflates a new item for every call and does not reuse convertView; getItem returns
	 * null, so callers work with the position only.
	 */
	public BaseAdapter templateAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return templateResIds.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.combo_template_item, null);
			ImageView itemView = (ImageView) view.findViewById(R.id.item_icon);
			itemView.setImageResource(templateResIds[position].intValue());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					bgItemSelected = true;
					// Position 0 applies the white_bg drawable instead of the resource its
					// thumbnail shows; every other position blends its own resource.
					if (position == 0) {
						freeView.applyBlendResource(R.drawable.white_bg);
					} else {
						freeView.applyBlendResource(templateResIds[position].intValue());
					}
				}
			});
			return view;
		}
	};
	public TemplateTopBar topBar;
	public View backButton;
	public boolean reopenSticker;
	public boolean reopenBackground;
	/**
	 * Pixel size of the FreeView's layout, set by initViews and setPreviewRatio;
	 * layoutComposedStickers receives these values, so they must match the current ratio before a
	 * re-layout.
	 */
	public int canvasWidth, canvasHeight;
	/**
	 * 0 means a plain text sticker with no background; any other value is a drawable id drawn
	 * behind the text by createTextBitmapOnImage.
	 */
	int selectedBgResId = 0;
	EditText textInput;
	ImageView confirmButton;
	ImageView backToTextButton;
	ImageView keyboardButton;
	ImageView closeDialogButton;
	ImageView colorButton;
	GridView fontGridView;
	GridView colorGridView;
	AlertDialog gradientDialog;
	ColorGradientDialogView gradientDialogView;
	/**
	 * Passed to getTemplateSize, which does not read its size argument.
	 */
	int defaultSize = 960;
	/**
	 * Tallest allowed canvas in pixels: screen height in dp minus 240 dp, converted by dip2px.
	 */
	int maxHeight;
	int screenWidth;
	TextView textPreview;
	AlertDialog stickerTextDialog;
	/**
	 * Asset font file names; ImageAdapter shows one cell per entry and Constant.canvasHeight
	 * stores the chosen index, so that index must stay in 0 to 28.
	 */
	String[] fontFiles = new String[]{
			"1.otf", "2.ttf", "3.ttf",
			"4.ttf", "5.ttf", "6.ttf",
			"7.ttf", "8.ttf", "9.ttf",
			"10.ttf", "11.ttf", "12.ttf",
			"13.ttf", "14.ttf", "15.ttf",
			"16.ttf", "17.ttf", "18.otf",
			"19.ttf", "20.ttf", "21.ttf",
			"22.ttf", "23.ttf", "24.otf",
			"25.ttf", "26.ttf", "27.ttf",
			"28.ttf", "29.ttf"};

	/**
	 * Drawable ids offered as text-sticker backgrounds; position 0 is treated as no background.
	 */
	int[] bgResIds = new int[]{
			2131165310, 2131165688, 2131165689,
			2131165700, 2131165702, 2131165703,
			2131165704, 2131165705, 2131165706,
			2131165707, 2131165708, 2131165690,
			2131165691, 2131165692, 2131165693,
			2131165694, 2131165695, 2131165696,
			2131165697, 2131165698, 2131165699,
			2131165701};
	int pendingCount = 0;
	Bitmap savedBitmap = null;
	FrameBorderRes frameBorder = null;
	/**
	 * Height divided by width of the canvas; common item 1 cycles it 1 to 4:3 to 3:4 and back.
	 */
	float previewRatio = 1f;
	int animDuration = 300;
	boolean saving = false;
	Handler handler = new Handler();
	/**
	 * Starting position of the background blur slider on its 0 to 400 range; applyBlurProgress
	 * divides by 10, so 20 gives radius 2.
	 */
	int blurProgress = 20;
	int os = 0;
	int defaultBlur = 10;
	List<Uri> imageUris;
	public String frameUse = "";
	public String templateUse = "";
	/**
	 * Request code checked in onActivityResult before a returned sticker is added.
	 */
	public int shareRequestCode = 291;

	/**
	 * panelVisible is static, so each new instance resets it here rather than inheriting a value
	 * left by an earlier one.
	 */
	public FreeCollageActivity() {
		panelVisible = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Feature 1 is the platform's no-title feature, which has to be requested before
		// setContentView.
		requestWindowFeature(1);
		setContentView(R.layout.activity_free_collage);
		// 1024 is the platform's fullscreen window flag, passed as both value and mask.
		getWindow().setFlags(1024, 1024);
		// The launching intent must carry the "uris" string list; each string is parsed to a Uri
		// and the order is kept.
		List<String> fileNames = getIntent().getStringArrayListExtra("uris");
		imageUris = new ArrayList<>();
		for (int i = 0; i < fileNames.size(); i++) {
			imageUris.add(Uri.parse(fileNames.get(i)));
		}
		initViews();
		// Large screens keep the layout's margins and only load the AsyncTask class here, ignoring
		// any failure; other screens get the tighter margins of adjustLayoutMargins.
		if (SysConfig.isLargeScreen(this)) {
			try {
				Class.forName("android.os.AsyncTask");
			} catch (Throwable th) {
			}
		} else {
			adjustLayoutMargins();
		}
		// Crop edge depends only on the photo count and memory class, e.g. 3 photos on a device
		// that is not low-memory gives 700 px.
		int size = getTemplateSize(defaultSize, imageUris.size());
		freeView.setCropSize(size);
		// Cropping runs asynchronously and reports back through onBitmapCropStart,
		// onBitmapCropFinish and onBitmapCropEnd on this activity.
		AsyncBitmapsCrop.execute(this, imageUris, size, this);
	}

	@Override
	protected void onResume() {
		// Re-applies the remembered frame and background, then reopens a panel if
		// onActivityResult, which runs before onResume, set one of the reopen flags; each flag is
		// consumed once.
		super.onResume();
		if (frameBorder != null) {
			freeView.setFrameBorder(frameBorder);
		}
		freeView.restoreBackground();
		if (reopenSticker) {
			clearPanels();
			showStickerPanel();
			reopenSticker = false;
		}
		if (reopenBackground) {
			clearPanels();
			toggleBackgroundPanel();
			reopenBackground = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Ignores size and returns a crop edge per photo count: 1 to 9 photos map to 960 down to 400
	 * px, or 800 down to 260 px on low-memory devices. Any other count, including 0 or 10, gives
	 * 612; e.g. 5 photos give 520 or 340.
	 */
	public int getTemplateSize(int size, int num) {
		boolean big = !StylePhotoCollageApplication.isLowMemoryDevice();
		int outputImageSize = 0;
		switch (num) {
			case 1:
				outputImageSize = big ? 960 : 800;
				break;
			case 2:
				outputImageSize = big ? 800 : 600;
				break;
			case 3:
				outputImageSize = big ? 700 : 500;
				break;
			case 4:
				outputImageSize = big ? 600 : 400;
				break;
			case 5:
				outputImageSize = big ? 520 : 340;
				break;
			case 6:
				outputImageSize = big ? 460 : 300;
				break;
			case 7:
				outputImageSize = big ? 450 : 300;
				break;
			case 8:
				outputImageSize = big ? 430 : 280;
				break;
			case 9:
				outputImageSize = big ? 400 : 260;
				break;
			default:
				outputImageSize = 612;
		}
		return outputImageSize;
	}

	/**
	 * Binds the views, wires every listener and sizes the FreeView as a square before any photo
	 * arrives; the crop must not finish before this runs, since setupFreeView reads canvasWidth
	 * and canvasHeight.
	 */
	public void initViews() {
		touchLayer = (RelativeLayout) findViewById(R.id.freePhotoCollageRelativeLayout2);
		canvasLayer = (RelativeLayout) findViewById(R.id.freePhotoCollageRelativeLayout);
		overlayLayer = (FrameLayout) findViewById(R.id.freePhotoCollageFrameLayout);
		panelContainer = (FrameLayout) findViewById(R.id.freePhotoCollageFrameLayoutPanel);
		bottomBar = (ViewFreeBottomBar) findViewById(R.id.viewFreeBottomBar);
		bottomBar.setOnFreeBottomBarItemClickListener(new ViewFreeBottomBar.OnFreeBottomBarItemClickListener() {
			@Override
			public void onFreeBottomItemClick(FreeBottomItem item) {
				if (item == FreeBottomItem.Background) {
					toggleBackgroundPanel();
				} else if (item == FreeBottomItem.label) {
					showLabelPanel();
				} else if (item == FreeBottomItem.Frame) {
					toggleFramePanel();
				} else if (item == FreeBottomItem.Sticker) {
					showStickerPanel();
				} else if (item == FreeBottomItem.Common) {
					toggleCommonPanel();
				}
			}
		});
		topBar = (TemplateTopBar) findViewById(R.id.free_topbar);
		topBar.setOnTemplateTopBarListener(new TemplateTopBar.OnTemplateTopBarListener() {
			@Override
			public void onTopBarClicked(TemplateTopBar.TemplateTopBarType item) {
				if (item == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
					saveAndShare();
				}
				if (item == TemplateTopBar.TemplateTopBarType.TOP_BACK) {
					showExitDialog();
				}
			}
		});
		backButton = findViewById(R.id.templateTopBarLayoutBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showExitDialog();
			}
		});
		freeView = (FreeView) findViewById(R.id.freePhotoCollageFreeView);
		freeView.setViewFreePhotoEditorBarOnClickListener(this);
		// Reserves 240 dp of screen height for the bars around the canvas.
		maxHeight = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this) - 240);
		screenWidth = ScreenInfoUtil.getScreenWidth(this);
		// The canvas is always square here: with screenWidth 1080 and maxHeight 1500 it is 1080 by
		// 1080, with maxHeight 900 it is 900 by 900.
		if (maxHeight > ((int) (((float) screenWidth) + 0.5f))) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
			params.width = screenWidth;
			params.height = (int) (0.5f + ((float) screenWidth));
			previewRatio = 1.0f;
			canvasWidth = params.width;
			canvasHeight = params.height;
		} else {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
			params.width = (int) (0.5f + ((float) maxHeight));
			params.height = maxHeight;
			previewRatio = 1.0f;
			canvasWidth = params.width;
			canvasHeight = params.height;
		}
		// The default background is the eleventh entry counted from the end of the BgManager list,
		// so that list needs at least 11 entries.
		BgManager bgListMng = new BgManager(this, 2, null);
		freeView.setBackground(1, bgListMng.getRes(bgListMng.getCount() - 11));
		filterSelectorView = (LibCollageViewSelectorFilterFreeee) findViewById(R.id.freePhotoCollageSelectorViewFilter);
		// Tapping outside the canvas clears photo and sticker selection, closes all panels and
		// shows the bottom bar again.
		touchLayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				freeView.clearSelection();
				clearPanels();
				bottomBar.setVisibility(View.VISIBLE);
				freeView.stickerView.clearStickerSelection();
				freeView.stickerView.invalidate();
			}
		});
		optionLayer = (RelativeLayout) findViewById(R.id.panel_a);
		templateListView = (HorizontalListView) findViewById(R.id.template_list);
		templateButton = (ImageView) findViewById(R.id.bt_template);
		templateListView.setAdapter(templateAdapter);
		fontPanelLayer = (RelativeLayout) findViewById(R.id.panel_e_contrast);
		contrastSeekBar = (SeekBar) findViewById(R.id.contrastsb);
		blurSeekBar = (SeekBar) findViewById(R.id.blursb);
		// The photo blur slider runs from 0 to 400.
		blurSeekBar.setMax(400);
		sharpenSeekBar = (SeekBar) findViewById(R.id.sharpensb);
		seekBarLayer = (RelativeLayout) findViewById(R.id.panel_e);
		stickerPanelLayer = (RelativeLayout) findViewById(R.id.panel_b);
		restoreButtonA = (ImageView) findViewById(R.id.bt_restore);
		restoreButtonB = (ImageView) findViewById(R.id.bt_restore2);
		applyButtonA = (ImageView) findViewById(R.id.bt_apply);
		applyButtonB = (ImageView) findViewById(R.id.bt_apply2);
		restoreButtonC = (ImageView) findViewById(R.id.bt_restore3);
		applyButtonC = (ImageView) findViewById(R.id.bt_apply3);
		restoreButtonD = (ImageView) findViewById(R.id.bt_restore4);
		applyButtonD = (ImageView) findViewById(R.id.bt_template);

		contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				freeView.applyContrast(progress);
			}
		});
		blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Blurs the selected photo's current bitmap, so a photo must be selected whenever
				// this slider moves.
				freeView.applyBlur(freeView.selectedSticker.getBitmap(), progress);
			}
		});
		sharpenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				freeView.applySharpen(progress);
			}
		});
		// Restore buttons swap the edited bitmap back into the list, apply buttons keep the edit
		restoreButtonA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerEditMode = false;
				// The comparison is by reference, so only the list entry that is the very same
				// Bitmap object as the selected photo's is replaced with filteredBitmap; then
				// selectedCropBitmap is pointed at the photo's current bitmap.
				for (int i = 0; i < collageBitmaps.size(); i++) {
					if (collageBitmaps.get(i) == freeView.selectedSticker.getBitmap()) {
						collageBitmaps.set(i, freeView.filteredBitmap);
					}
				}
				freeView.selectedCropBitmap = freeView.selectedSticker.getBitmap();
				optionLayer.setVisibility(View.GONE);
				fontPanelLayer.setVisibility(View.GONE);
				stickerPanelLayer.setVisibility(View.GONE);
				seekBarLayer.setVisibility(View.GONE);
				ViewFreePhotoEditorBar.filterSelectorView.setVisibility(View.GONE);
			}
		});
		applyButtonA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerEditMode = false;
				// Puts selectedCropBitmap back on the selected photo, so the photo must still be
				// selected when this is tapped.
				freeView.selectedSticker.setBitmap(freeView.selectedCropBitmap);
				optionLayer.setVisibility(View.GONE);
				fontPanelLayer.setVisibility(View.GONE);
				stickerPanelLayer.setVisibility(View.GONE);
				seekBarLayer.setVisibility(View.GONE);
				ViewFreePhotoEditorBar.filterSelectorView.setVisibility(View.GONE);
			}
		});
		// Same steps as the first restore handler; a change to one of the four restore or apply
		// handlers has to be repeated in the others.
		restoreButtonB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerEditMode = false;
				for (int i = 0; i < collageBitmaps.size(); i++) {
					if (collageBitmaps.get(i) == freeView.selectedSticker.getBitmap()) {
						collageBitmaps.set(i, freeView.filteredBitmap);
					}
				}
				freeView.selectedCropBitmap = freeView.selectedSticker.getBitmap();
				optionLayer.setVisibility(View.GONE);
				fontPanelLayer.setVisibility(View.GONE);
				stickerPanelLayer.setVisibility(View.GONE);
				seekBarLayer.setVisibility(View.GONE);
				ViewFreePhotoEditorBar.filterSelectorView.setVisibility(View.GONE);
			}
		});
		applyButtonB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerEditMode = false;
				freeView.selectedSticker.setBitmap(freeView.selectedCropBitmap);
				optionLayer.setVisibility(View.GONE);
				fontPanelLayer.setVisibility(View.GONE);
				stickerPanelLayer.setVisibility(View.GONE);
				seekBarLayer.setVisibility(View.GONE);
				ViewFreePhotoEditorBar.filterSelectorView.setVisibility(View.GONE);
			}
		});
		restoreButtonC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerEditMode = false;
				for (int i = 0; i < collageBitmaps.size(); i++) {
					if (collageBitmaps.get(i) == freeView.selectedSticker.getBitmap()) {
						collageBitmaps.set(i, freeView.filteredBitmap);
					}
				}
				freeView.selectedCropBitmap = freeView.selectedSticker.getBitmap();
				optionLayer.setVisibility(View.GONE);
				fontPanelLayer.setVisibility(View.GONE);
				stickerPanelLayer.setVisibility(View.GONE);
				seekBarLayer.setVisibility(View.GONE);
				ViewFreePhotoEditorBar.filterSelectorView.setVisibility(View.GONE);
			}
		});
		applyButtonC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerEditMode = false;
				freeView.selectedSticker.setBitmap(freeView.selectedCropBitmap);
				optionLayer.setVisibility(View.GONE);
				fontPanelLayer.setVisibility(View.GONE);
				stickerPanelLayer.setVisibility(View.GONE);
				seekBarLayer.setVisibility(View.GONE);
				ViewFreePhotoEditorBar.filterSelectorView.setVisibility(View.GONE);
			}
		});
		restoreButtonD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerEditMode = false;
				for (int i = 0; i < collageBitmaps.size(); i++) {
					if (collageBitmaps.get(i) == freeView.selectedSticker.getBitmap()) {
						collageBitmaps.set(i, freeView.filteredBitmap);
					}
				}
				freeView.selectedCropBitmap = freeView.selectedSticker.getBitmap();
				optionLayer.setVisibility(View.GONE);
				fontPanelLayer.setVisibility(View.GONE);
				stickerPanelLayer.setVisibility(View.GONE);
				seekBarLayer.setVisibility(View.GONE);
				ViewFreePhotoEditorBar.filterSelectorView.setVisibility(View.GONE);
			}
		});
		applyButtonD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerEditMode = false;
				freeView.selectedSticker.setBitmap(freeView.selectedCropBitmap);
				optionLayer.setVisibility(View.GONE);
				fontPanelLayer.setVisibility(View.GONE);
				stickerPanelLayer.setVisibility(View.GONE);
				seekBarLayer.setVisibility(View.GONE);
				ViewFreePhotoEditorBar.filterSelectorView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * The bottomMargin argument is not read: both branches set 180 dp, converted to pixels,
	 * whenever the image view has layout params.
	 */
	public void setBottomMargin(int bottomMargin) {
		photoView = findViewById(cn.pedant.SweetAlert.R.id.image);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
		if (SysConfig.isLargeScreen(this)) {
			if (lp != null) {
				lp.bottomMargin = ScreenInfoUtil.dip2px(this, 180.0f);
			}
		} else if (lp != null) {
			lp.bottomMargin = ScreenInfoUtil.dip2px(this, 180.0f);
		}
		photoView.setLayoutParams(lp);
	}

	/**
	 * Called only for small screens and before the first layout pass, so params changed in place
	 * take effect when the views are first laid out; only the overlay frame's params are set back
	 * explicitly. Margins are 150 dp for the image, 100 dp for the canvas layer and overlay, and 0
	 * for the bottom bar.
	 */
	protected void adjustLayoutMargins() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(cn.pedant.SweetAlert.R.id.image)
				.getLayoutParams();
		if (lp != null) {
			lp.bottomMargin = ScreenInfoUtil.dip2px(this, 150.0f);
		}
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) findViewById(R.id.freePhotoCollageRelativeLayout)
				.getLayoutParams();
		if (lp2 != null) {
			lp2.bottomMargin = ScreenInfoUtil.dip2px(this, 100.0f);
		}
		View bottomBarRL = findViewById(R.id.freePhotoCollageFrameLayout);
		RelativeLayout.LayoutParams bottomBarLayoutParams = (RelativeLayout.LayoutParams) bottomBarRL.getLayoutParams();
		if (bottomBarLayoutParams != null) {
			bottomBarLayoutParams.bottomMargin = ScreenInfoUtil.dip2px(this, 100.0f);
		}
		bottomBarRL.setLayoutParams(bottomBarLayoutParams);
		RelativeLayout.LayoutParams bottomlp = (RelativeLayout.LayoutParams) findViewById(R.id.viewFreeBottomBar)
				.getLayoutParams();
		if (bottomlp != null) {
			bottomlp.bottomMargin = ScreenInfoUtil.dip2px(this, 0.0f);
		}
	}

	public void setupFreeView() {
		// With no bitmaps nothing is placed; otherwise filterIntensity receives the photo count,
		// and the photos with their URIs are laid out within the current canvas size.
		if (collageBitmaps.size() > 0) {
			freeView.filterIntensity = collageBitmaps.size();
			freeView.setBitmapList(collageBitmaps, imageUris);
			freeView.layoutComposedStickers(canvasWidth, canvasHeight);
		}
	}

	/**
	 * Static, so any code can close every panel. Views are removed from the three containers
	 * first, then each panel releases its resources and its field is nulled; bottomBar must
	 * already exist. The final margin of 180 is raw pixels, not converted through dip2px.
	 */
	public static void clearPanels() {
		canvasLayer.removeAllViews();
		overlayLayer.removeAllViews();
		panelContainer.removeAllViews();
		blurDialogSeekBar = null;
		shadowBar = null;
		if (templateBg != null) {
			templateBg.release();
			templateBg = null;
		}
		if (framePanel != null) {
			framePanel.release();
			framePanel = null;
		}
		if (stickerLibView != null) {
			stickerLibView.resetGrid();
			stickerLibView = null;
		}
		if (bgPanel != null) {
			bgPanel.releaseAdapters();
			bgPanel = null;
		}
		if (commonBar != null) {
			commonBar = null;
		}
		if (photoEditorBar != null) {
			photoEditorBar.recycleBitmap();
			photoEditorBar = null;
		}
		bottomBar.clearSelection();
		panelVisible = false;
		keyDownAction = null;
		if (photoView != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
			lp.bottomMargin = 180;
			photoView.setLayoutParams(lp);
		}
	}

	/**
	 * A second tap closes the open background panel. Otherwise all panels are cleared and a new
	 * 120 dp panel slides up from its own height over animDuration ms; a click applies a plain
	 * color, a gradient or an image background depending on the resource type.
	 */
	public void toggleBackgroundPanel() {
		if (bgPanel != null) {
			clearPanels();
			bottomBar.setInSelectorStat(FreeBottomItem.Background, false);
			setBottomMargin(0);
			return;
		}
		clearPanels();
		bottomBar.setInSelectorStat(FreeBottomItem.Background, true);
		panelVisible = true;
		bgPanel = new CollageBackgroundView(this, null);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgPanel.getLayoutParams();
		int panelHeight = ScreenInfoUtil.dip2px(this, 120.0f);
		// -1 is match-parent width; the height is the 120 dp panel height.
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(-1, panelHeight);
		}
		bgPanel.setLayoutParams(lp);
		TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f);
		ta.setDuration((long) animDuration);

		panelContainer.addView(bgPanel);
		bgPanel.setOnNewBgItemClickListener(new CollageBackgroundView.OnNewBgItemClickListener() {
			@Override
			public void onBgItemClick(WBRes res, int position) {
				Log.e("bg Clicked", "..." + position);
				if (res instanceof WBColorRes) {
					Log.e("res=WBColorRes", "...");
					WBColorRes colorRes = (WBColorRes) res;
					freeView.setBackgroundColor(colorRes.getColor2());
				} else if (res instanceof GradientRes) {
					Log.e("res=GradientRes", "...");
					GradientRes gradientRes = (GradientRes) res;
					freeView.setViewGradientBackground(gradientRes.createDrawable());
				} else if (res instanceof BgRes) {
					Log.e("res=BgRes", "...");
					WBImageRes imageRes = (WBImageRes) res;
					BgRes bgRes = new BgRes();
					bgRes.setContext(FreeCollageActivity.this);
					bgRes.setImageFileName(imageRes.getImageFileName());
					if (imageRes.getImageType() == WBRes.LocationType.ASSERT) {
						bgRes.setImageType(WBRes.LocationType.ASSERT);
					} else {
						if (imageRes.getImageType() == WBRes.LocationType.CACHE) {
							bgRes.setImageType(WBRes.LocationType.CACHE);
						}
					}
					if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
						bgRes.setFitType(WBImageRes.FitType.TITLE);
					} else {
						if (imageRes.getFitType() == WBImageRes.FitType.SCALE) {
							bgRes.setFitType(WBImageRes.FitType.SCALE);
						}
					}
					freeView.setBackground(1, bgRes);
				}
			}
		});

		setBottomMargin(60);
		bgPanel.startAnimation(ta);
	}

	/**
	 * Opens the sticker library as a full-screen-height panel. A chosen sticker loads
	 * asynchronously; on success or failure the panel removes itself, and closing it does the
	 * same.
	 */
	public void showStickerPanel() {
		clearPanels();
		panelVisible = true;
		stickerLibView = new StickerLibChooseView(this, null);
		stickerLibView.setOnStickerChooseListener(new StickerLibChooseView.OnStickerChooseListener() {
			@Override
			public void onStickerChosen(WBRes res) {
				((WBImageRes) res).getImageBitmap(FreeCollageActivity.this, new WBImageRes.OnResImageLoadListener() {
					@Override
					public void onImageLoaded(Bitmap bmp) {
						// With 18 stickers already placed, a 19th is refused with a toast and the
						// panel stays open, since the return comes before the panel is removed.
						if (freeView.getStickerCount() >= 18) {
							Toast.makeText(FreeCollageActivity.this, getResources().getString(R.string.sticker_max_limit), Toast.LENGTH_LONG).show();
							return;
						}
						freeView.addSticker(bmp);
						panelVisible = false;
						if (stickerLibView != null) {
							stickerLibView.resetGrid();
							panelContainer.removeView(stickerLibView);
						}
						stickerLibView = null;
					}

					@Override
					public void onImageLoadFailed() {
						Toast.makeText(FreeCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
						panelVisible = false;
						if (stickerLibView != null) {
							stickerLibView.resetGrid();
							panelContainer.removeView(stickerLibView);
						}
						stickerLibView = null;
					}
				});
			}

			@Override
			public void onClose() {
				panelVisible = false;
				if (stickerLibView != null) {
					stickerLibView.resetGrid();
					panelContainer.removeView(stickerLibView);
				}
				stickerLibView = null;
			}
		});
		panelContainer.addView(stickerLibView, new FrameLayout.LayoutParams(-1, ScreenInfoUtil.getScreenHeight(this)));
	}

	//add label panel
	public void showLabelPanel() {
		clearPanels();
		bottomBar.setInSelectorStat(FreeBottomItem.label, true);
		showStickerTextDialog();

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					bottomBar.setInSelectorStat(FreeBottomItem.label, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 500L);

	}

	/**
	 * A second tap closes the open frame panel. A selected frame is stored in frameBorder, which
	 * onResume and setPreviewRatio re-apply, and its name is recorded in frameUse; a null
	 * selection changes nothing.
	 */
	public void toggleFramePanel() {
		if (framePanel != null) {
			clearPanels();
			bottomBar.setInSelectorStat(FreeBottomItem.Frame, false);
			setBottomMargin(0);
			return;
		}
		clearPanels();
		bottomBar.setInSelectorStat(FreeBottomItem.Frame, true);
		panelVisible = true;
		framePanel = new ViewTemplateFrame(this, null);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) framePanel.getLayoutParams();
		int panelHeight = ScreenInfoUtil.dip2px(this, 120.0f);
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(-1, panelHeight);
		}
		framePanel.setLayoutParams(lp);
		TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f);
		ta.setDuration((long) animDuration);
		panelContainer.addView(framePanel);
		framePanel.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnTemplateFrameSeletorListener() {
			@Override
			public void onFrameSelected(WBRes res) {
				if (res != null) {
					frameBorder = (FrameBorderRes) res;
					freeView.setFrameBorder(frameBorder);
					frameUse = "FrameUse_" + res.getName();
				}
			}
		});
		setBottomMargin(70);
		framePanel.startAnimation(ta);
	}

	/**
	 * A second tap closes the bar. clearPanels nulls commonBar, so a new bar is built on each open
	 * with this activity as its listener.
	 */
	public void toggleCommonPanel() {
		if (commonBar != null) {
			clearPanels();
			commonBar = null;
			setBottomMargin(0);
			return;
		}
		clearPanels();
		if (commonBar == null) {
			commonBar = new ViewFreeCommonBar(this);
			commonBar.setOnCommonClickedListener(FreeCollageActivity.this);
		}
		panelVisible = true;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) commonBar.getLayoutParams();
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(-1, -2);
		}
		// Params are read again, so a bar without params gets match-parent width and the 120 dp
		// height.
		lp = (RelativeLayout.LayoutParams) commonBar.getLayoutParams();
		int panelHeight = ScreenInfoUtil.dip2px(this, 120.0f);
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(-1, panelHeight);
		}
		commonBar.setLayoutParams(lp);
		TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f);
		ta.setDuration((long) animDuration);
		// canvasLayer was emptied by clearPanels just above, so on each open the bar is added to
		// panelContainer, the margin is set and the slide-up animation runs.
		if (canvasLayer.indexOfChild(commonBar) < 0) {
			panelContainer.addView(commonBar);
			setBottomMargin(70);
			commonBar.startAnimation(ta);
		}
		bottomBar.setInSelectorStat(FreeBottomItem.Common, true);
	}

	@Override
	protected void onDestroy() {
		onBarClicked();
		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
		if (freeView != null) {
			freeView.clearStickers();
			freeView.recycleBitmaps();
			freeView.resetBackground();
		}
		if (savedBitmap != null) {
			if (!savedBitmap.isRecycled()) {
				savedBitmap.recycle();
			}
			savedBitmap = null;
		}
		if (collageBitmaps != null) {
			for (int i = 0; i < collageBitmaps.size(); i++) {
				// Entries that are null or already recycled are skipped.
				if (!(collageBitmaps.get(i) == null || collageBitmaps.get(i).isRecycled())) {
					collageBitmaps.get(i).recycle();
				}
			}
			collageBitmaps.clear();
			collageBitmaps = null;
		}
		if (originalBitmaps != null) {
			for (Bitmap original : originalBitmaps) {
				BitmapUtil.recycleBitmap(original, false);
			}
			originalBitmaps.clear();
			originalBitmaps = null;
		}
		StylePhotoCollageApplication.setCurrent(null);
		clearPanels();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is the platform's back key. A non-null keyDownAction may consume it; otherwise an open
		// panel is closed, or with nothing open the exit dialog is shown. The method always
		// returns false.
		if (keyCode == 4) {
			if (keyDownAction == null || !keyDownAction.onKeyDown(keyCode, event)) {
				if (panelVisible) {

					clearPanels();
					bottomBar.setVisibility(View.VISIBLE);
				} else {
					bottomBar.setVisibility(View.VISIBLE);
					showExitDialog();
				}
			}
		}
		return false;
	}

	@Override
	public void onBitmapCropStart() {
		showProcessDialog();
	}

	@Override
	public void onBitmapCropFinish(List<Bitmap> list) {

		collageBitmaps = list;
		originalBitmaps = new ArrayList<>();
		for (int i = 0; i < collageBitmaps.size(); i++) {
			originalBitmaps.add(collageBitmaps.get(i).copy(collageBitmaps.get(i).getConfig(), true));
		}
		if (Constant.visible) {
			StackBlurManager _stackBlurManager = new StackBlurManager(scaleBitmap(cropSquare(collageBitmaps.get(0)), 300, 300));
			_stackBlurManager.process(10);
			Log.i("blur", "BlurEnd");
			if (_stackBlurManager.returnBlurredImage() != null && !_stackBlurManager.returnBlurredImage().isRecycled()) {
				BitmapDrawable ds = new BitmapDrawable(getResources(), _stackBlurManager.returnBlurredImage());
				ds.setDither(true);
				freeView.setBackgroundBitmapDrawable(ds, _stackBlurManager.returnBlurredImage());
			}
		}
		// An empty or null list only shows a toast; the progress dialog is then left to
		// onBitmapCropEnd.
		if (collageBitmaps == null || collageBitmaps.size() < 1) {
			Toast.makeText(this, "Image is not exist!", Toast.LENGTH_LONG).show();
		} else {
			// Photos are placed first; then panels are cleared and selection reset so the finished
			// collage shows with nothing selected and the bottom bar visible.
			setupFreeView();
			toggleCommonPanel();
			dismissProcessDialog();
			freeView.clearSelection();
			clearPanels();
			bottomBar.setVisibility(View.VISIBLE);
			freeView.stickerView.clearStickerSelection();
			freeView.stickerView.invalidate();
		}
	}

	@Override
	public void onBitmapCropEnd() {
		dismissProcessDialog();
	}

	/**
	 * Closes panels, recycles any earlier output, renders the FreeView at SysConfig's "middle"
	 * size and saves it as JPEG in the pictures app directory. On success ShareActivity starts
	 * with the file's Uri string and an interstitial is loaded; on success or error the output is
	 * recycled and the dialog dismissed.
	 */
	public void saveAndShare() {
		clearPanels();
		if (!(frameUse == null || frameUse == "")) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("FrameUse", frameUse);
		}
		if (!(templateUse == null || templateUse == "")) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("TemplateUse", templateUse);
		}
		int outputImageSize = SysConfig.getMaxImageSize("middle");
		if (savedBitmap != null) {
			if (!savedBitmap.isRecycled()) {
				savedBitmap.recycle();
			}
			savedBitmap = null;
		}
		freeView.outputImage(outputImageSize, new FreeView.onOutputImageListener() {
			@Override
			public void onImageOutput(Bitmap bmp) {
				// Constant.bitmap receives a separate copy because bmp itself is recycled in both
				// save callbacks.
				Constant.bitmap = bmp.copy(bmp.getConfig(), true);
				savedBitmap = bmp;
				SaveToSD.saveImage(FreeCollageActivity.this, bmp, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
					@Override
					public void onSaveDone(String path, Uri uri) {
						if (uri != null) {
							Constant.path = path;
							Log.e("File Path:", path);
							Intent i = new Intent(FreeCollageActivity.this, ShareActivity.class);
							i.putExtra("uri", uri.toString());
							startActivity(i);
							loadInterstitialAd();
						}
						if (!(savedBitmap == null || savedBitmap.isRecycled())) {
							savedBitmap.recycle();
							savedBitmap = null;
						}
						savedBitmap = null;
						saving = false;
						dismissProcessDialog();
					}

					@Override
					public void onSaveError(Exception e) {
						if (!(savedBitmap == null || savedBitmap.isRecycled())) {
							savedBitmap.recycle();
						}
						savedBitmap = null;
						saving = false;
						dismissProcessDialog();
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is the platform's OK result; only then, and only for shareRequestCode, is a sticker
		// read from the returned intent.
		if (resultCode == -1 && requestCode == shareRequestCode) {
			handleStickerResult(data);
		}
		// Both reopen flags are reset on every result; 256 asks onResume to reopen the sticker
		// panel, 257 the background panel.
		reopenBackground = false;
		reopenSticker = false;
		if (resultCode == 256) {
			reopenSticker = true;
		}
		if (resultCode == 257) {
			reopenBackground = true;
		}
	}

	/**
	 * Reads "stickerResName" and "stickerType" from the result; missing or empty values do
	 * nothing. Type "1" is emoji, "2" heart, "3" cute, "0" is ignored without a message, and other
	 * numbers or non-numeric text end with a failure toast.
	 */
	public void handleStickerResult(Intent data) {
		clearPanels();
		String stickerResName = data.getStringExtra("stickerResName");
		String stickerType = data.getStringExtra("stickerType");
		if (stickerResName != null && stickerResName.length() > 0 && stickerType != null && stickerType.length() > 0) {
			try {
				int typeValue = Integer.valueOf(stickerType);
				if (typeValue != 0) {
					StickerTypeOperation.StickerType type;
					if (typeValue == 1) {
						type = StickerTypeOperation.StickerType.EMOJI;
					} else if (typeValue == 2) {
						type = StickerTypeOperation.StickerType.HEART;
					} else {
						if (typeValue != 3) {
							Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
							return;
						}
						type = StickerTypeOperation.StickerType.CUTE;
					}
					// Builds a manager for the chosen sticker type, loads its stickers, then loads
					// the named sticker's bitmap asynchronously and adds it to the canvas.
					CommonStickersManager manager = new StickerTypeOperation(this).createManager(type);
					if (manager != null) {
						manager.setContext(this);
						manager.loadStickers();
						manager.getRes(stickerResName).getImageBitmap(this, new WBImageRes.OnResImageLoadListener() {
							@Override
							public void onImageLoaded(Bitmap bmp) {
								freeView.addSticker(bmp);
							}

							@Override
							public void onImageLoadFailed() {
								Toast.makeText(FreeCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			} catch (Exception e) {
				Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Sets the canvas height to width times ratio, or narrows the width when that would exceed
	 * maxHeight. With screenWidth 1080 and ratio 4:3, height is 1440; if maxHeight is 1500 the
	 * canvas is 1080 by 1440, if maxHeight is 1300 it is 975 by 1300.
	 */
	public void setPreviewRatio(float ratio) {
		previewRatio = ratio;
		FrameLayout.LayoutParams lp;
		if (maxHeight > ((int) ((((float) screenWidth) * previewRatio) + 0.5f))) {
			lp = (FrameLayout.LayoutParams) freeView.getLayoutParams();
			lp.width = screenWidth;
			lp.height = (int) ((((float) screenWidth) * previewRatio) + 0.5f);
			canvasWidth = lp.width;
			canvasHeight = lp.height;
			freeView.setLayoutParams(lp);
		} else {
			lp = (FrameLayout.LayoutParams) freeView.getLayoutParams();
			lp.width = (int) ((((float) maxHeight) / previewRatio) + 0.5f);
			lp.height = maxHeight;
			canvasWidth = lp.width;
			canvasHeight = lp.height;
			freeView.setLayoutParams(lp);
		}
		// The frame border is re-applied 5 ms later, from the handler rather than inline, once the
		// new layout params are queued.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				freeView.setFrameBorder(frameBorder);
			}
		}, 5L);
	}

	@Override
	public void onCommonClicked(int which) {
		if (blurDialogSeekBar != null) {
			blurDialogSeekBar.destroyDrawingCache();
			overlayLayer.removeView(blurDialogSeekBar);
			blurDialogSeekBar = null;
		}
		if (shadowBar != null) {
			shadowBar.destroyDrawingCache();
			overlayLayer.removeView(shadowBar);
			shadowBar = null;
		}
		if (which == 0) {
			resetBackgroundColor();
		}
		if (which == 1) {
			// Exact float comparison holds because previewRatio only ever holds 1f or the two
			// literals assigned below.
			if (previewRatio == 1.0f) {
				setPreviewRatio(1.3333334f);
			} else if (previewRatio == 1.3333334f) {
				setPreviewRatio(0.75f);
			} else {
				setPreviewRatio(1.0f);
			}
		} else if (which == 2) {
			// The slider was dropped at the top of this method, so every click builds a new one
			// starting at blurProgress; the background is blurred only when the thumb is released.
			if (blurDialogSeekBar == null) {
				blurDialogSeekBar = new SeekBar(this);
				blurDialogSeekBar.setMax(400);
				blurDialogSeekBar.setProgress(blurProgress);
				blurDialogSeekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
				blurDialogSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.notification_bg_normal));
				blurDialogSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						applyBlurProgress(seekBar.getProgress());
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					}
				});
			}
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) blurDialogSeekBar.getLayoutParams();
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(-1, -2);
			}
			if (overlayLayer.indexOfChild(blurDialogSeekBar) < 0) {
				overlayLayer.addView(blurDialogSeekBar, lp);
			}
		} else if (which == 3) {
			showGradientDialog();
		} else if (which == 5) {
			// The layer is cleared (decorations too), then the photos are placed again in the next
			// arrangement for the current canvas size, which setPreviewRatio may have changed.
			freeView.clearStickers();
			freeView.layoutComposedStickers(canvasWidth, canvasHeight);
			freeView.invalidate();
		} else if (which == 4) {
			// shadow of image
			if (shadowOn) {
				shadowOn = false;
			} else {
				shadowOn = true;
			}
			// setStickersShadow also turns the photo shadow off, so it must run before
			// setShowShadow(shadowOn) restores the chosen state.
			setStickersShadow(false);
			freeView.setShowShadow(shadowOn);
		} else if (which == 6) {
			if (stickerShadowOn) {
				stickerShadowOn = false;
			} else {
				stickerShadowOn = true;
			}
			setStickersShadow(stickerShadowOn);
		}
	}

	/**
	 * Switches the photo shadow off, gives every sticker the same shadow flag, then redraws the
	 * sticker layer; an empty sticker list only redraws.
	 */
	public void setStickersShadow(boolean sO) {
		freeView.setShowShadow(false);
		List<StickerRenderable> mStickers = freeView.stickerView.getStickers();
		for (int i = 0; i < mStickers.size(); i++) {
			mStickers.get(i).getSticker().setShowShadow(sO);
		}
		freeView.stickerView.invalidate();
	}

	/**
	 * Takes the common bar's background blur slider away, if it is shown.
	 */
	public static void hideBlurSeekBar() {
		// Static so the slider can be removed from outside this activity.
		if (blurDialogSeekBar != null) {
			overlayLayer.removeView(blurDialogSeekBar);
			blurDialogSeekBar = null;
		}
	}

	/**
	 * Rebuilds the blurred background from the first photo each time, using a radius of value
	 * divided by 10: 400 gives 40, 20 gives 2, and values below 10 give 0. A null or empty photo
	 * list does nothing.
	 */
	public void applyBlurProgress(int value) {

		if (collageBitmaps != null) {
			if (collageBitmaps.size() > 0) {
				Bitmap bitmap = scaleBitmap(cropSquare(collageBitmaps.get(0)), 300, 300);
				Log.e("Value:", value + "");
				StackBlurManager _stackBlurManager = new StackBlurManager(bitmap);
				_stackBlurManager.process(value / 10);
				if (_stackBlurManager.returnBlurredImage() != null && !_stackBlurManager.returnBlurredImage().isRecycled()) {
					BitmapDrawable ds = new BitmapDrawable(getResources(), _stackBlurManager.returnBlurredImage());
					ds.setDither(true);
					freeView.setBackgroundBitmapDrawable(ds, _stackBlurManager.returnBlurredImage());
				}
			}
		}
	}

	public void resetBackgroundColor() {
		// -1 is the int color 0xFFFFFFFF, opaque white.
		freeView.setBackgroundColor(-1);
	}

	/**
	 * The dialog is built once, starting with lime and light blue, and later calls only reset its
	 * colors before showing it; OK applies the gradient to the canvas and Cancel does nothing.
	 */
	protected void showGradientDialog() {
		if (gradientDialog == null) {
			gradientDialogView = new ColorGradientDialogView(this,
					new int[]{getResources().getColor(R.color.free_palette_lime), getResources().getColor(R.color.free_palette_light_blue)});
			gradientDialog = new AlertDialog.Builder(this).setTitle(null).setView(gradientDialogView).
					setPositiveButton(R.string.photo_editor_pick_ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							freeView.setViewGradientBackground(gradientDialogView.getGradientDrawable());
						}
					}).setNegativeButton(R.string.photo_editor_pick_cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).create();
		} else {
			gradientDialogView.resetColors();
		}
		gradientDialog.show();
	}

	@Override
	public void onPhotoSelected(Bitmap originalBitmap, Uri imageUri) {
		if (photoEditorBar == null) {
			bottomBar.setVisibility(View.GONE);

			canvasLayer.removeAllViews();
			overlayLayer.removeAllViews();
			panelContainer.removeAllViews();
			blurDialogSeekBar = null;
			shadowBar = null;
			if (templateBg != null) {
				templateBg.release();
				templateBg = null;
			}
			if (framePanel != null) {
				framePanel.release();
				framePanel = null;
			}
			if (stickerLibView != null) {
				stickerLibView.resetGrid();
				stickerLibView = null;
			}
			if (bgPanel != null) {
				bgPanel.releaseAdapters();
				bgPanel = null;
			}
			if (commonBar != null) {
				commonBar = null;
			}
			if (photoEditorBar != null) {
				photoEditorBar.recycleBitmap();
				photoEditorBar = null;
			}
			bottomBar.clearSelection();
			panelVisible = false;
			keyDownAction = null;
			photoEditorBar = new ViewFreePhotoEditorBar(this, originalBitmap);
			photoEditorBar.setImageUri(imageUri);
			photoEditorBar.setOnViewFreePhotoEditorBarListener(new ViewFreePhotoEditorBar.OnViewFreePhotoEditorBarListener() {
				@Override
				public void onConfirm() {
					freeView.flipHorizontal(0.0f);
				}

				@Override
				public void onCancel() {
					freeView.flipVertical(0.0f);
				}

				@Override
				public void onReset() {
					clearPanels();
					onBarClicked();
				}
			});
			FrameLayout.LayoutParams photoEditorParams = (FrameLayout.LayoutParams) photoEditorBar.getLayoutParams();
			if (photoEditorParams == null) {
				photoEditorParams = new FrameLayout.LayoutParams(-1, ScreenInfoUtil.dip2px(FreeCollageActivity.this, 120.0f));
			}
			photoEditorParams.gravity = Gravity.CENTER;
			photoEditorBar.setLayoutParams(photoEditorParams);
			canvasLayer.addView(photoEditorBar);
			panelVisible = true;
		}
	}

	@Override
	public void onBarClicked() {
		bottomBar.setVisibility(View.VISIBLE);
		if (photoEditorBar != null) {
			bottomBar.setVisibility(View.VISIBLE);
			canvasLayer.removeView(photoEditorBar);
			photoEditorBar.recycleBitmap();
			photoEditorBar = null;
		}
	}

	/**
	 * Continue only dismisses the dialog; Exit dismisses and finishes the activity.
	 */
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.new_collage_exit_warn_title));
		builder.setMessage(getResources().getString(R.string.help_message));
		builder.setPositiveButton(
				getResources().getString(R.string.new_collage_continue),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(
				getResources().getString(R.string.new_collage_exit),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		builder.create().show();
	}

	/**
	 * Shows a fullscreen dialog whose content panel is half the screen height and the full width.
	 * It starts in text mode (input plus background grid); btTextTypeFont switches to the font
	 * grid, btBackTotext switches back, confirmButton opens the color picker, btTextColor builds
	 * the sticker, and btclose dismisses the dialog.
	 */
	public void showStickerTextDialog() {
		stickerTextDialog = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
		View gridview = getLayoutInflater().inflate(R.layout.fragment_home_sticker, null);
		stickerTextDialog.setView(gridview);
		stickerTextDialog.show();
		// Views are looked up after show, once the dialog's content view exists.
		RelativeLayout rl = (RelativeLayout) stickerTextDialog.findViewById(R.id.rl);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		rl.getLayoutParams().height = displayMetrics.heightPixels / 2;
		rl.getLayoutParams().width = displayMetrics.widthPixels;
		stickerTextDialog.show();
		textPreview = (TextView) stickerTextDialog.findViewById(R.id.tvTextPreview);
		confirmButton = (ImageView) stickerTextDialog.findViewById(R.id.confirmButton);
		backToTextButton = (ImageView) stickerTextDialog.findViewById(R.id.btBackTotext);
		fontGridView = (GridView) stickerTextDialog.findViewById(R.id.imageGridview);
		colorGridView = (GridView) stickerTextDialog.findViewById(R.id.imageBgGridView);
		textInput = (EditText) stickerTextDialog.findViewById(R.id.etInputText);
		textInput.setHintTextColor(Color.WHITE);
		// The preview starts in the last chosen font, held as an index into fontFiles in
		// Constant.canvasHeight.
		textPreview.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[Constant.canvasHeight]));
		final LinearLayout linearLayout = (LinearLayout) stickerTextDialog.findViewById(R.id.mainLay);
		linearLayout.setVisibility(View.VISIBLE);
		fontGridView.setVisibility(View.GONE);
		textPreview = (TextView) stickerTextDialog.findViewById(R.id.tvTextPreview);
		textPreview.setHintTextColor(Color.WHITE);
		colorButton = (ImageView) stickerTextDialog.findViewById(R.id.btTextColor);
		closeDialogButton = (ImageView) stickerTextDialog.findViewById(R.id.btclose);
		keyboardButton = (ImageView) stickerTextDialog.findViewById(R.id.btTextTypeFont);
		fontGridView = (GridView) stickerTextDialog.findViewById(R.id.imageGridview);
		colorGridView = (GridView) stickerTextDialog.findViewById(R.id.imageBgGridView);
		colorGridView.setVisibility(View.VISIBLE);

		// Constant.selectedIndex holds the last picked text color and is applied to the preview.
		textPreview.setTextColor(Constant.selectedIndex);
		ImageAdapter adapter = new ImageAdapter();
		ImageBackgroundAdapter bgAdapter = new ImageBackgroundAdapter();
		fontGridView.setAdapter(adapter);
		colorGridView.setAdapter(bgAdapter);
		keyboardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
				colorGridView.setVisibility(View.GONE);
				linearLayout.setVisibility(View.GONE);
				fontGridView.setVisibility(View.VISIBLE);
			}
		});
		colorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Non-empty preview text becomes a sticker: without a background it is drawn at
				// text size 800, with one at size 300 over the chosen drawable. The dialog is
				// dismissed whether or not text was entered.
				Typeface fontName = Typeface.createFromAsset(getAssets(), fontFiles[Constant.canvasHeight]);
				if (textPreview.getText().toString().length() > 0) {
					Log.e("background", selectedBgResId + "");

					Bitmap bitmap = null;
					if (selectedBgResId == 0) {
						bitmap = createTextBitmap(textPreview.getText().toString(), 800.0f, Constant.selectedIndex, fontName);
					} else {
						Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), selectedBgResId);
						Log.e("background Bitmap", "" + bitmap1.toString());
						bitmap = createTextBitmapOnImage(textPreview.getText().toString(), 300.0f, Constant.selectedIndex, fontName, bitmap1);
					}
					freeView.addSticker(bitmap);
				}

				if (textPreview.getText().toString().length() > 0) {
					stickerTextDialog.dismiss();
				} else {
					stickerTextDialog.dismiss();
				}
			}
		});

		closeDialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stickerTextDialog.dismiss();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showColorPicker();
			}
		});
		textInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The preview mirrors the input after every edit, and the sticker is built from
				// the preview's text.
				textPreview.setText(textInput.getText().toString());
			}
		});
		backToTextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fontGridView.setVisibility(View.GONE);
				linearLayout.setVisibility(View.VISIBLE);
				colorGridView.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * Shows a flower-wheel picker with density 12, starting at Constant.selectedIndex. OK stores
	 * the color there and applies it to the preview's text and hint, then toasts every non-null
	 * color as upper-case hex, e.g. 0xFFFF0000 as "#FFFF0000"; selecting alone or cancelling
	 * changes nothing.
	 */
	public void showColorPicker() {
		ColorPickerDialogBuilder
				.with(FreeCollageActivity.this)
				.setTitle("Choose color")
				.initialColor(Constant.selectedIndex)
				.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
				.density(12)
				.setOnColorSelectedListener(new OnColorSelectedListener() {

					@Override
					public void onColorSelected(int selectedColor) {
					}
				})
				.setPositiveButton("ok", new ColorPickerClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

						Constant.selectedIndex = selectedColor;
						textPreview.setTextColor(selectedColor);
						textPreview.setTextColor(selectedColor);
						textPreview.setHintTextColor(selectedColor);
						if (allColors != null) {
							StringBuilder sb = null;
							for (Integer color : allColors) {
								if (color != null) {
									if (sb == null) {
										sb = new StringBuilder("Color List:");
									}
									sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
								}
							}
							if (sb != null)
								Toast.makeText(getApplicationContext(), sb.toString(),
										Toast.LENGTH_SHORT).show();
						}
					}
				})
				.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.showColorEdit(true)
				.setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
				.build()
				.show();
	}

	/**
	 * One cell per font file showing the word "Font" in that face; a tap sets the preview's
	 * typeface and stores the index in Constant.canvasHeight for the sticker builder. Each getView
	 * inflates a new item and creates the typeface from assets again.
	 */
	public class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return fontFiles.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView = new View(FreeCollageActivity.this);
			gridView = inflater.inflate(R.layout.fonts_item, null);
			TextView tv = (TextView) gridView.findViewById(R.id.tvfont);
			tv.setText("Font");
			tv.setTextSize(25.0f);
			final Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
			tv.setTypeface(typeface);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					textPreview.setTypeface(typeface);
					Constant.canvasHeight = position;
				}
			});
			return gridView;
		}
	}


	/**
	 * One cell per background drawable; a tap stores that id, or 0 for position 0, in
	 * selectedBgResId, which stays set for later dialogs in the same activity.
	 */
	public class ImageBackgroundAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bgResIds.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView = new View(FreeCollageActivity.this);
			gridView = inflater.inflate(R.layout.image_bg_item, null);
			ImageView imageView = (ImageView) gridView.findViewById(
					R.id.itemImage);
			imageView.setImageResource(bgResIds[position]);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (position == 0) {
						selectedBgResId = 0;
					} else {
						selectedBgResId = bgResIds[position];
					}
					Log.e("bg[position]", bgResIds[position] + "");

				}
			});

			return gridView;
		}
	}

	public Bitmap createTextBitmap(String text, float textWidth, int textColor, Typeface typeface) {

		Paint mTextPaint = new Paint();

		mTextPaint.setTextSize(textWidth);
		mTextPaint.setColor(textColor);
		mTextPaint.setTypeface(typeface);
		mTextPaint.setTextAlign(Paint.Align.LEFT);

		float baseline = -mTextPaint.ascent();
		Bitmap image = Bitmap.createBitmap((int) (mTextPaint.measureText(text) + 100.5f),
				(int) (mTextPaint.descent() + baseline + 100.5f), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0.0f, baseline, mTextPaint);
		return image;
	}

	public Bitmap createTextBitmapOnImage(String text, float textWidth, int textColor, Typeface typeface, Bitmap bitmap) {
		// Two spaces on each side widen the text, and so the background, around the words.
		text = "  " + text + "  ";
		Paint mTextPaint = new Paint();

		mTextPaint.setTextSize(textWidth);
		mTextPaint.setColor(textColor);
		mTextPaint.setTypeface(typeface);
		mTextPaint.setTextAlign(Paint.Align.LEFT);

		float baseline = -mTextPaint.ascent();
		int width = (int) (mTextPaint.measureText(text) + 100.5f);
		int height = (int) (mTextPaint.descent() + baseline + 100.5f);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		// The background is stretched to exactly the sticker's size, ignoring its aspect ratio,
		// and drawn before the text so the text sits on top.
		canvas.drawBitmap(scaleBitmap(bitmap, width, height), 0.0f, 0.0f, mTextPaint);
		canvas.drawText(text, 0.0f, baseline, mTextPaint);


		return image;
	}

	/**
	 * Scales each axis on its own to exactly newWidth by newHeight without filtering, so aspect
	 * ratio is not kept: 600 by 400 to 300 by 300 uses factors 0.5 and 0.75.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
		Bitmap resizedBitmap = null;
		int width = bitmapToScale.getWidth();

		int height = bitmapToScale.getHeight();

		int newX = newWidth;
		int newY = newHeight;

		float ratioright = (float) newX / (float) width;
		float ratioleft = (float) newY / (float) height;

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale(ratioright, ratioleft);
		resizedBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, scaleMatrix, false);
		return resizedBitmap;
	}

	//Blur
	public static Bitmap cropSquare(Bitmap srcBmp) {
		int dim = Math.min(srcBmp.getWidth(), srcBmp.getHeight());
		return ThumbnailUtils.extractThumbnail(srcBmp, dim, dim);
	}
}
