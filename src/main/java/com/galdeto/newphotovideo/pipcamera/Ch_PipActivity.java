/*
 * Loads the image named by the launching intent's data and shows it twice: a blurred copy fills
 * the background (previewView) and a sharp copy sits inside a masked, square frame (photoView in
 * maskFrame). onCreate reads the tutorial flag, binds views, loads the image and builds the
 * collage, effect and sticker adapters, which share one horizontal list that showPanel swaps
 * between. Clicks, adapter picks and tutorial callbacks all change shared state: tab tags that act
 * as flags, the current border resource, filteredBitmap as the blur input, and showTutorial, which
 * blocks ordinary clicks until the tutorial ends. Text goes through Ch_TextActivity and comes back
 * in onActivityResult. Saving snapshots the frame, writes it on a worker thread and then opens the
 * share screen.
 */
package com.galdeto.newphotovideo.pipcamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.galdeto.newphotovideo.pipcamera.adapter.Ch_AdapterData;
import com.galdeto.newphotovideo.pipcamera.adapter.Ch_CollageResAdapter;
import com.galdeto.newphotovideo.pipcamera.adapter.Ch_EffectResAdapter;
import com.galdeto.newphotovideo.pipcamera.adapter.Ch_StickerResAdapter;
import com.galdeto.newphotovideo.pipcamera.fragment.Ch_TutorialFragment;
import com.galdeto.newphotovideo.pipcamera.listeners.Ch_MultiTouchListener2;
import com.galdeto.newphotovideo.pipcamera.listeners.Ch_OnGetEventOnTouch;
import com.galdeto.newphotovideo.pipcamera.text.Ch_AutofitTextRel;
import com.galdeto.newphotovideo.pipcamera.text.Ch_ComponentInfo;
import com.galdeto.newphotovideo.pipcamera.text.Ch_MultiTouchListenerOne;
import com.galdeto.newphotovideo.pipcamera.text.Ch_ResizableImageview;
import com.galdeto.newphotovideo.pipcamera.text.TextInfo;
import com.galdeto.newphotovideo.pipcamera.util.ExifUtils;
import com.galdeto.newphotovideo.pipcamera.util.GPUImageFilterTools;
import com.galdeto.newphotovideo.pipcamera.util.ImageUtils;
import com.galdeto.newphotovideo.pipcamera.view.MaskableFrameLayout;

import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Also serves as the listener for the vertical stroke bar and as the touch callback for stickers,
 * so those events all land in this activity's methods.
 */
public class Ch_PipActivity extends Activity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, Ch_OnGetEventOnTouch,
        Ch_MultiTouchListenerOne.TouchCallbackListener {

    /**
     * Request code for the text editor, used both for new text and for editing existing text;
     * onActivityResult only acts on results carrying it.
     */
    private static final int ACTIVITY_RESULT = 9082;
    //Images
    public static LinearLayout controlPanel;
    /**
     * Tagged "seekV" in onCreate; onProgressChanged uses that tag to apply its value to whichever
     * stickers and texts have their border showing.
     */
    public static VerticalSeekBar verticalSeekBar;
    /**
     * Static, so it outlives this instance; saveAndShare sets it to the latest frame snapshot.
     */
    public static Bitmap capturedBitmap;
    /**
     * Unfiltered image scaled to the screen width. Every filter is applied to this bitmap rather
     * than to an earlier result, so picking one filter after another replaces the effect instead
     * of stacking it.
     */
    private Bitmap sourceBitmap;
    private FrameLayout photoFrame;
    private ImageView photoView;
    private Ch_CollageResAdapter collageAdapter;
    /**
     * Clips the sharp photo to the current collage mask; set on startup and on each collage pick.
     */
    private MaskableFrameLayout maskFrame;
    private FrameLayout overlayFrame;
    /**
     * Last value of the vertical bar; onTouchCallback puts it back on the bar when a sticker is
     * touched, unless it is 0.
     */
    private int progress;

    /**
     * Tutorial and Help
     */
    private SharedPreferences tutorialPrefs;
    /**
     * These tab views keep their on/off state in their view tag ("checked" or "unchecked"). The
     * preview, full and adjust tabs act as one radio group that decides where a filter is drawn;
     * the collage and photo tabs pick which layer can be dragged.
     */
    private TextView effectPreviewTab;
    private TextView effectFullTab;
    private TextView adjustTab;
    private TextView collageTab;
    private TextView photoTab;
    private LinearLayout collagePanel;
    private LinearLayout effectPanel;
    private LinearLayout adjustPanel;
    private LinearLayout stickerPanel;
    /**
     * One list shared by the collage, effect and sticker adapters; showPanel clears it and then
     * sets the adapter for the chosen panel.
     */
    private RecyclerView optionList;
    private RelativeLayout thumbPanel;
    /**
     * Sets the blur strength of the background. AdjustSeekListener redraws only when the thumb is
     * released, not on every step.
     */
    private SeekBar adjustSeekBar;
    private Ch_StickerResAdapter stickerAdapter;
    private RelativeLayout stickerContainer;
    private Ch_TutorialFragment tutorialFragment;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    private Animation tabAnimation;
    private Animation panelAnimation;
    /**
     * Blurred background copy. Touching it leaves both drag modes through PhotoTouchListener.
     */
    private ImageView previewView;
    /**
     * Effects
     */
    private Ch_EffectResAdapter effectAdapter;
    /**
     * Input to every blur redraw. It starts as a copy of sourceBitmap and is replaced when a
     * filter is applied in preview or full mode.
     */
    private Bitmap filteredBitmap;
    /**
     * Last sticker or text that was touched. Borders are cleared only when a different view is
     * touched, so touching the same view again keeps its selection.
     */
    private View selectedView;

    boolean pendingFlag = false;
    /**
     * Set by a double tap on text. It tells onActivityResult to update the last text view instead
     * of adding a new one, and it is cleared on both a successful and a cancelled result.
     */
    boolean editingExistingText = false;
    /**
     * Handed to every new text view so that double tap and down events on text reach
     * GestureListener.
     */
    GestureDetector gestureDetector = null;

    /**
     * Final image given to the save thread: the frame alone, or the frame combined with the
     * overlay layer.
     */
    Bitmap resultBitmap;

    /**
     * Size
     */
    int canvasHeight;
    /**
     * Size computed in setupContent; half of each is used to center new stickers and text.
     */
    int canvasWidth;
    int bitmapWidth;
    /**
     * Set once the frame is laid out; the height is forced equal to the width.
     */
    int frameWidth;
    int frameHeight;

    private ImageView collageBackground;
    /**
     * Shows either the "h1" overlay or the current collage border. Its tag ("h1", "sb" or "0")
     * records which one.
     */
    private ImageView frameOverlay;
    /**
     * One flag per showPanel index, 0 to 3. A true flag marks the panel on screen so that choosing
     * it again does not replay the slide animation.
     */
    private boolean[] panelSelected = new boolean[]{false, false, false, false};

    /**
     * While true, onClick, PhotoTouchListener and collage picks are ignored, and only the tutorial
     * callbacks drive the screen.
     */
    private boolean showTutorial = true;
    /**
     * Border of the selected collage. A collage pick replaces it, and togglePhotoMode draws it
     * around the frame.
     */
    private int borderResId = 2131165650;
    /**
     * Ads and Sharing
     */
    LinearLayout overlayLayer;
    com.google.android.gms.ads.AdView adView;
    /**
     * Written by the save thread and read by the dialog's dismiss listener. It stays null when
     * saving throws.
     */
    String shareUri;
    /**
     * Holds the "isAdsDisabled" flag, read when saving and on resume.
     */
    SharedPreferences defaultPrefs;
    /**
     * The four bottom tabs, filled in onCreate in the same order as showPanel's indices;
     * highlightTab walks this array, so it must be filled before showPanel runs.
     */
    private View[] tabViews = new View[4];

    /**
     * Adds a 320x50 banner to the bannerAdViewPip layout and starts loading it; onDestroy destroys
     * it.
     */
    private void loadBannerAd() {
        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.bannerAdViewPip);
        bannerAd = new AdView(this, getString(R.string.fb_banner_ad_id), AdSize.BANNER_320_50);
        bannerLayout.addView(bannerAd);
        AdSettings.addTestDevice("HASHED ID");
        bannerAd.loadAd();
    }

    /**
     * Destroys any previous interstitial before creating a new one, so only one instance is alive
     * at a time. Load errors are only logged.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial_ad_id));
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
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it loads, so each call to loadInterstitialAd can put
                // an ad on screen without any further step.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pip_image);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // add facebook ads

        loadBannerAd();
        loadInterstitialAd();

        // "needForTut" defaults to true, so the tutorial runs on first launch; onFinishClicked
        // stores false. It must be read before bindViews, which checks showTutorial.
        tutorialPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        tutorialPrefs.edit();
        showTutorial = tutorialPrefs.getBoolean("needForTut", true);
        controlPanel = (LinearLayout) findViewById(R.id.control_panel);
        // bindViews must run before setupContent, because setupContent draws into previewView and
        // photoView and sets adjustSeekBar's progress.
        bindViews();
        setupContent();

        verticalSeekBar = (VerticalSeekBar) findViewById(R.id.vertical_stroke);

        // Filled before showPanel(0) below, because showPanel calls highlightTab, which reads each
        // entry of tabViews.
        tabViews[0] = findViewById(R.id.tab_touch);
        tabViews[1] = findViewById(R.id.tab_sticker);
        tabViews[2] = findViewById(R.id.tab_text);
        tabViews[3] = findViewById(R.id.tab_store);


        panelAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.up_to_down);
        tabAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);
        // Opens the collage list as the starting panel.
        showPanel(0);

        Typeface CF = Typeface.createFromAsset(getAssets(), "lanenar.ttf");
        ((TextView) findViewById(R.id.title)).setTypeface(CF);
        collageTab.setTypeface(CF);
        photoTab.setTypeface(CF);
        adjustTab.setTypeface(CF);
        effectPreviewTab.setTypeface(CF);
        effectFullTab.setTypeface(CF);
        ((TextView) findViewById(R.id.txt_hint1)).setTypeface(CF);
        ((TextView) findViewById(R.id.txt_hint2)).setTypeface(CF);

        // Must exist before any text comes back from the editor, since onActivityResult attaches
        // this detector to new text views.
        initGestureDetector();

        verticalSeekBar.setOnSeekBarChangeListener(this);
        verticalSeekBar.setTag("seekV");

    }


    /**
     * Looks up the views, wires the listeners and sets the default tabs. The default clicks pass
     * through onClick, which ignores them while the tutorial is active.
     */
    private void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        setupAdjustSeekBar();


        previewView = (ImageView) findViewById(R.id.preview_view);
        photoView = (ImageView) findViewById(R.id.photoView);
        collageBackground = (ImageView) findViewById(R.id.backgroundImage);
        frameOverlay = (ImageView) findViewById(R.id.overlay);
        photoFrame = (FrameLayout) findViewById(R.id.containerView);
        overlayFrame = (FrameLayout) findViewById(R.id.overlayView);
        stickerContainer = (RelativeLayout) findViewById(R.id.stickerContainer);
        maskFrame = (MaskableFrameLayout) findViewById(R.id.maskFrame);
        overlayLayer = (LinearLayout) findViewById(R.id.PIPBackground);

        // Any touch on the blurred background exits the drag modes; see PhotoTouchListener.
        previewView.setOnTouchListener(new PhotoTouchListener());
        // The frame's width is known only after layout, so the resizing to a square is posted to
        // run after the first layout pass.
        photoFrame.post(new FrameSizeRunnable());

        thumbPanel = (RelativeLayout) findViewById(R.id.thumb_panel);
        optionList = (RecyclerView) findViewById(R.id.option_list);
        optionList.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        optionList.setLayoutManager(layoutManager);


        collageTab = (TextView) findViewById(R.id.collage_tab);
        photoTab = (TextView) findViewById(R.id.photo_tab);
        adjustTab = (TextView) findViewById(R.id.adjust_tab);
        effectPreviewTab = (TextView) findViewById(R.id.effect_preview_tab);
        effectFullTab = (TextView) findViewById(R.id.effect_full_tab);

        collageTab.setOnClickListener(this);
        photoTab.setOnClickListener(this);
        adjustTab.setOnClickListener(this);
        effectPreviewTab.setOnClickListener(this);
        effectFullTab.setOnClickListener(this);

        collagePanel = (LinearLayout) findViewById(R.id.collage_adjust_panel);
        effectPanel = (LinearLayout) findViewById(R.id.effect_panel);
        adjustPanel = (LinearLayout) findViewById(R.id.adjust_panel);
        stickerPanel = (LinearLayout) findViewById(R.id.store_panel);


        //Defaults

        adjustTab.performClick();

        // With the tutorial already done, the collage tab starts checked, which turns on overlay
        // drag mode at launch.
        if (!showTutorial) {
            collageTab.performClick();
        }

    }

    /**
     * Tints the thumb black with a MULTIPLY filter. The listener redraws the blur only when the
     * thumb is released.
     */
    public void setupAdjustSeekBar() {
        adjustSeekBar = (SeekBar) findViewById(R.id.adjust_seekbar);
        adjustSeekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        adjustSeekBar.setOnSeekBarChangeListener(new AdjustSeekListener());
    }

    /**
     * On a load failure it shows a message, finishes and returns before the adapters or the canvas
     * size are set. A NullPointerException from missing intent data is handled the same way as an
     * IOException.
     */
    private void setupContent() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        int screenWidth = metrics.widthPixels;
        int heightPp = metrics.heightPixels;
        int widthPp = metrics.widthPixels;

        try {
            // Scaled to the screen width; getData may be null, which the NullPointerException
            // handler covers.
            sourceBitmap = ImageUtils.loadScaledBitmap(getIntent().getData(), this, screenWidth);
            filteredBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), false);
            // The first blur uses 50, the same value given to adjustSeekBar at the end of this
            // method.
            previewView.setImageBitmap(ImageUtils.blurBitmap(this, filteredBitmap, 50.0F));
            photoView.setImageBitmap(sourceBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            // Both load failures show the same message and close the activity, leaving the rest of
            // the setup, which needs the bitmap, undone.
            Toast.makeText(this, getResources().getString(R.string.image_load_fail), Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.image_load_fail), Toast.LENGTH_SHORT)
                    .show();
            finish();
            return;
        }

        Bitmap bitmap = Ch_PiPConstant.scaleBitmap(this, sourceBitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // When the scaled bitmap is narrower than the screen, the width is raised to the screen
        // width and the height grows by the same number of pixels rather than in proportion. For
        // example, 720x960 on a 1080-wide screen gives a 1080x1320 canvas.
        if (width < screenWidth) {
            bitmapWidth = screenWidth;
            height += screenWidth - width;
        } else {
            bitmapWidth = width;
        }
        canvasWidth = bitmapWidth;
        canvasHeight = height;

        // First collage: default mask and matching background.
        maskFrame.setMask(R.drawable.masks_collage_0_mask_1);
        collageBackground.setBackgroundResource(R.drawable.masks_collage_0_bg_1);

        collageAdapter = new Ch_CollageResAdapter(this, Ch_AdapterData.collageThumbs, Ch_AdapterData.collageResources);
        collageAdapter.setOnItemClickListener(new CollageClickListener());

        effectAdapter = new Ch_EffectResAdapter(this, Ch_AdapterData.effectThumbs, Ch_AdapterData.effectFilters, sourceBitmap);
        effectAdapter.setOnItemClickListener(new EffectClickListener());

        // The same array supplies both the thumbnails and the resource ids, so each thumbnail is
        // the sticker image itself.
        stickerAdapter = new Ch_StickerResAdapter(this, Ch_AdapterData.stickers, Ch_AdapterData.stickers);
        stickerAdapter.setOnItemClickListener(new StickerClickListener());

        // Does not redraw the blur, because AdjustSeekListener acts only on stop tracking; the
        // matching blur was already drawn above.
        adjustSeekBar.setProgress(50);
    }

    /**
     * Places a dpToPx(140) square at the canvas center minus dpToPx(70) on each axis. For example,
     * with a 1080 canvas width and dpToPx(70) = 210, x is 330 and the box width is 420. The new
     * sticker starts selected.
     */
    private void addSticker(int resId) {
        Ch_ComponentInfo textInfo = new Ch_ComponentInfo();
        textInfo.setPosX((float) ((canvasWidth / 2)
                - Ch_PiPConstant.dpToPx(this, 70)));
        textInfo.setPosY((float) ((canvasHeight / 2)
                - Ch_PiPConstant.dpToPx(this, 70)));
        textInfo.setWidth(Ch_PiPConstant.dpToPx(this, 140));
        textInfo.setHeight(Ch_PiPConstant.dpToPx(this, 140));
        textInfo.setRotation(0.0F);
        textInfo.setResId(resId);
        textInfo.setType("STICKER");

        Ch_ResizableImageview stickerImageview = new Ch_ResizableImageview(
                this);
        stickerImageview.setComponentInfo(textInfo);
        stickerContainer.addView(stickerImageview);
        // Touches on the sticker call onTouchCallback, which selects it and shows the control
        // panel.
        stickerImageview.setOnTouchListener(new Ch_MultiTouchListenerOne().setTransformEnabled(true)
                .setOnTouchCallbackListener(this));
        // A visible border is what marks the sticker as selected, so the vertical bar acts on it.
        stickerImageview.setBorderVisibility(true);
    }

    /**
     * Passes frameWidth to the fragment, so it must run only after FrameSizeRunnable has measured
     * the frame; that runnable is the one that calls it.
     */
    private void showTutorialFragment() {
        showTutorial = true;
        tutorialFragment = new Ch_TutorialFragment();
        tutorialFragment.setListener(new TutorialListener());
        Bundle args = new Bundle();
        args.putInt("width", frameWidth);
        tutorialFragment.setArguments(args);
        getFragmentManager().beginTransaction()
                .replace(R.id.tutorial_container, tutorialFragment)
                .commit();
    }

    /**
     * The panel must be between 0 and 3, since it indexes panelSelected. The slide animation plays
     * when the thumb panel was hidden or when a different panel is chosen; choosing the same panel
     * again swaps the list without animating.
     */
    private void showPanel(int panel) {
        // The adapter is cleared first so the adjust panel, which hides the list, never keeps a
        // stale list from a previous panel.
        optionList.setAdapter(null);
        optionList.setVisibility(View.VISIBLE);
        adjustSeekBar.setVisibility(View.GONE);

        if (thumbPanel.getVisibility() != View.VISIBLE) {
            panelSelected[panel] = true;
            thumbPanel.setVisibility(View.VISIBLE);
            thumbPanel.startAnimation(panelAnimation);
        } else if (!panelSelected[panel]) {
            panelSelected = new boolean[]{false, false, false, false};
            panelSelected[panel] = true;
            thumbPanel.startAnimation(panelAnimation);
        }

        if (panel == 0) {
            optionList.setAdapter(collageAdapter);
            highlightTab(R.id.tab_touch);
        } else if (panel == 1) {
            optionList.setAdapter(effectAdapter);
            highlightTab(R.id.tab_sticker);
        } else if (panel == 2) {
            optionList.setVisibility(View.GONE);
            adjustSeekBar.setVisibility(View.VISIBLE);
            highlightTab(R.id.tab_text);
        } else if (panel == 3) {
            optionList.setAdapter(stickerAdapter);
            highlightTab(R.id.tab_store);
        }
    }

    /**
     * Turns the tab with the matching id black and every other tab transparent.
     */
    public void highlightTab(int id) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i].getId() == id) {
                tabViews[i].setBackgroundColor(Color.BLACK);
            } else {
                tabViews[i].setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Hides the control panel and every border, which deselects all stickers and texts; after this
     * the vertical bar acts on nothing.
     */
    public void clearSelection() {
        controlPanel.setVisibility(View.GONE);
        int children = stickerContainer.getChildCount();
        for (int i = 0; i < children; i++) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof Ch_AutofitTextRel) {
                Ch_AutofitTextRel textView = (Ch_AutofitTextRel) child;
                textView.setBorderVisibility(false);
            }
            if (child instanceof Ch_ResizableImageview) {
                Ch_ResizableImageview imageView = (Ch_ResizableImageview) child;
                imageView.setBorderVisibility(false);
            }
        }
    }

    /**
     * Every click, including back and done, is ignored while the tutorial runs.
     */
    @Override
    public void onClick(View v) {
        if (showTutorial) {
            return;
        }

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.done:
                clearSelection();
                saveAndShare();
                break;
            case 2131230941: // collage panel button
                clearSelection();
                showPanel(0);
                collagePanel.setVisibility(View.VISIBLE);
                effectPanel.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                collagePanel.startAnimation(tabAnimation);
                // Entering the collage panel requests a new interstitial, which shows as soon as
                // it loads.
                loadInterstitialAd();
                break;
            case 2131230929: // effect panel button
                clearSelection();
                showPanel(1);
                collagePanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.VISIBLE);
                adjustPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                effectPanel.startAnimation(tabAnimation);
                break;
            case 2131230917: // adjust panel button
                clearSelection();
                showPanel(2);
                collagePanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.VISIBLE);
                stickerPanel.setVisibility(View.GONE);
                adjustPanel.startAnimation(tabAnimation);
                break;
            case 2131230950: // sticker panel button
                clearSelection();
                showPanel(3);
                collagePanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.VISIBLE);
                stickerPanel.startAnimation(tabAnimation);
                break;
            case R.id.btn_sticker:
                clearSelection();
                openTextEditor();
                break;
            case R.id.effect_preview_tab:
                clearSelection();
                // Clicking a tab that is already checked leaves it checked, so one of the three
                // effect targets always stays selected once any has been chosen.
                if (isTabChecked(effectPreviewTab))
                    break;
                setTabChecked(adjustTab, false);
                setTabChecked(effectPreviewTab, true);
                setTabChecked(effectFullTab, false);
                break;
            case R.id.effect_full_tab:
                clearSelection();
                if (isTabChecked(effectFullTab))
                    break;
                setTabChecked(adjustTab, false);
                setTabChecked(effectPreviewTab, false);
                setTabChecked(effectFullTab, true);
                break;
            case R.id.adjust_tab:
                clearSelection();
                if (isTabChecked(adjustTab))
                    break;
                setTabChecked(adjustTab, true);
                setTabChecked(effectPreviewTab, false);
                setTabChecked(effectFullTab, false);
                break;
            case R.id.collage_tab:
                clearSelection();
                // Each collage or photo tab click toggles its drag mode and requests a new
                // interstitial.
                toggleOverlayMode();
                loadInterstitialAd();

                break;
            case R.id.photo_tab:
                clearSelection();
                togglePhotoMode();
                loadInterstitialAd();
                break;
        }
    }

    /**
     * Turning overlay mode on shows the "h1" image at full size with no margin, makes overlayFrame
     * draggable and unchecks the photo tab, so only one layer is draggable at a time. Turning it
     * off removes the image, sets the tag to "0" and drops the drag listener.
     */
    public void toggleOverlayMode() {
        if (isTabChecked(collageTab)) {
            setTabChecked(collageTab, false);
            frameOverlay.setBackgroundResource(0);
            frameOverlay.setTag("0");
            overlayFrame.setOnTouchListener(null);
        } else {
            clearSelection();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = 0;
            params.setMargins(margin, margin, margin, margin);
            frameOverlay.setLayoutParams(params);
            frameOverlay.setBackgroundResource(R.drawable.h1);
            frameOverlay.setTag("h1");
            overlayFrame.setOnTouchListener(null);
            // The photo's drag listener is removed here, so switching from photo mode leaves the
            // photo fixed.
            photoView.setOnTouchListener(null);
            overlayFrame.setOnTouchListener(new Ch_MultiTouchListener2(this));
            setTabChecked(collageTab, true);
            setTabChecked(photoTab, false);
        }
    }

    /**
     * Turning photo mode on draws the current collage border around the frame with a margin of 25
     * pixels on every side and makes photoView draggable. Turning it off removes the border and
     * the listener.
     */
    public void togglePhotoMode() {
        if (isTabChecked(photoTab)) {
            setTabChecked(photoTab, false);
            frameOverlay.setBackgroundResource(0);
            frameOverlay.setTag("0");
            photoView.setOnTouchListener(null);
        } else {
            clearSelection();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = 25;
            params.setMargins(margin, margin, margin, margin);
            frameOverlay.setLayoutParams(params);
            frameOverlay.setBackgroundResource(borderResId);
            frameOverlay.setTag("sb");
            overlayFrame.setOnTouchListener(null);
            photoView.setOnTouchListener(null);
            photoView.setOnTouchListener(new Ch_MultiTouchListener2(this));
            setTabChecked(photoTab, true);
            setTabChecked(collageTab, false);
        }
    }

    /**
     * A result from the share screen (request code 3) falls through both branches. A cancelled
     * editor result clears the edit flag, so the next text that comes back is added as new text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        if (resultCode == RESULT_OK) {
            Log.e("gtext is", returnedIntent + " ," + requestCode);
            if (requestCode == ACTIVITY_RESULT) {
                Bundle extras = returnedIntent.getExtras();
                TextInfo textInfo = new TextInfo();
                // Missing keys fall back to the defaults given here.
                textInfo.setPosX((float) extras.getInt("X", 0));
                textInfo.setPosY((float) extras.getInt("Y", 0));
                textInfo.setWidth(extras.getInt("wi",
                        Ch_PiPConstant.dpToPx(this, 200)));
                textInfo.setHeight(extras.getInt("he",
                        Ch_PiPConstant.dpToPx(this, 200)));
                textInfo.setText(extras.getString("text", ""));
                textInfo.setFontName(extras.getString("fontName", ""));
                textInfo.setTextColor(extras.getInt("tColor",
                        Color.parseColor("#4149b6")));
                textInfo.setTextAlpha(extras.getInt("tAlpha", 100));
                textInfo.setShadowColor(extras.getInt("shadowColor",
                        Color.parseColor("#7641b6")));
                textInfo.setShadowProgress(extras.getInt("shadowProg", 5));
                textInfo.setBgColor(extras.getInt("bgColor", 0));
                textInfo.setBgDrawable(extras.getString("bgDrawable", "0"));
                textInfo.setBgAlpha(extras.getInt("bgAlpha", 255));
                textInfo.setRotation(extras.getFloat("rotation", 0.0F));

                // Replaces the text of the last child of stickerContainer, the same child the
                // double tap read its values from; that child must be a Ch_AutofitTextRel for the
                // cast to work.
                if (editingExistingText == true) {
                    Ch_AutofitTextRel scv = (Ch_AutofitTextRel) stickerContainer
                            .getChildAt(stickerContainer.getChildCount() - 1);
                    scv.setTextInfo(textInfo); //  <<<<<< edit text
                    editingExistingText = false;
                } else {
                    Ch_AutofitTextRel myView = new Ch_AutofitTextRel(this);
                    stickerContainer.addView(myView);
                    myView.setTextInfo(textInfo);
                    // The new text is given the shared gesture detector but no touch callback, so
                    // it is selected through GestureListener.onDown rather than onTouchCallback.
                    myView.setOnTouchListener(new Ch_MultiTouchListenerOne()
                            .setTransformEnabled(true)
                            .setGestureDetector(gestureDetector));

                }
            }
        } else if (requestCode == ACTIVITY_RESULT) {
            editingExistingText = false;

        }
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureListener());
    }

    /**
     * Calls toString on the tag, so every tab must already have a tag set.
     */
    private boolean isTabChecked(TextView view) {
        if ("checked".equals(view.getTag().toString())) {
            return true;
        }
        return false;
    }

    /**
     * The tag holds the state and the colour shows it: colorPrimaryDark when checked, colorPrimary
     * when not.
     */
    private void setTabChecked(TextView view, boolean checked) {
        if (checked) {
            view.setTag("checked");
            view.setBackgroundColor(getColorCompat(R.color.colorPrimaryDark));
        } else {
            view.setTag("unchecked");
            view.setBackgroundColor(getColorCompat(R.color.colorPrimary));
        }
    }

    /**
     * Context.getColor(int) exists only from API 23 (M); older devices use the Resources method.
     */
    private int getColorCompat(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getColor(colorId);
        } else {
            return getResources().getColor(colorId);
        }
    }

    /**
     * Selection borders and the overlay image are cleared before the snapshot so they do not end
     * up in the saved image. The file is written on a worker thread, and closing the dialog then
     * opens the share screen.
     */
    private void saveAndShare() {
        Ch_PipActivity.controlPanel.setVisibility(View.GONE);
        clearSelection();
        frameOverlay.setBackgroundResource(0);
        setTabChecked(collageTab, false);
        setTabChecked(photoTab, false);
        photoFrame.setDrawingCacheEnabled(true);
        // createBitmap copies the drawing cache, so the copy stays valid after the cache is
        // disabled on the next line.
        Bitmap frameBitmap = Bitmap.createBitmap(photoFrame.getDrawingCache());
        photoFrame.setDrawingCacheEnabled(false);

        // The overlay layer is made visible only long enough to capture it, then hidden again.
        overlayLayer.setVisibility(View.VISIBLE);
        overlayLayer.setDrawingCacheEnabled(true);
        Bitmap overlayBitmap = Bitmap.createBitmap(overlayLayer.getDrawingCache());

        overlayLayer.setDrawingCacheEnabled(false);
        overlayLayer.setVisibility(View.GONE);

        capturedBitmap = frameBitmap;
        final boolean isAdsDisabled = defaultPrefs.getBoolean("isAdsDisabled", false);
        if (isAdsDisabled) {
            resultBitmap = frameBitmap;
        } else {
            // Unless ads are disabled, the saved image is the frame combined with the captured
            // overlay layer.
            resultBitmap = ExifUtils.combineBitmaps(frameBitmap, overlayBitmap);
        }
        // Not cancelable, so the user cannot dismiss it before the save thread does.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.saving), true);
        progressDialog.setCancelable(false);

        shareUri = null;
        new Thread(new Runnable() {
            public void run() {
                try { // save image
                    // Any exception leaves shareUri null, which the dismiss listener reports as a
                    // failure. The sleep keeps the dialog up one second longer after a successful
                    // write.
                    shareUri = ExifUtils.saveBitmap(Ch_PipActivity.this, resultBitmap);
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }).start();
        // The share screen gets the shareUri the save thread stored before dismissing the
        // dialog, or a message shows if none was stored.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (shareUri == null) {
                    Toast.makeText(Ch_PipActivity.this, "Unable to save image", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(Ch_PipActivity.this, Ch_ShareImageActivity.class);
                intent.putExtra("uri", shareUri);
                intent.putExtra("activity", "Ch_PipActivity");
                // onActivityResult acts only on ACTIVITY_RESULT, so nothing happens when the share
                // screen returns.
                startActivityForResult(intent, 3);

                defaultPrefs.getBoolean("isAdsDisabled", false);

            }
        });
    }

    /**
     * Called by sticker touch listeners. Touching a different sticker clears all borders first;
     * the control panel is then shown and the bar is set back to the last stroke value unless that
     * value is 0.
     */
    @Override
    public void onTouchCallback(View view) {
        if (view != selectedView) {
            clearSelection();
            selectedView = view;
        }
        controlPanel.setVisibility(View.VISIBLE);
        if (progress != 0) {
            verticalSeekBar.setProgress(progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progvalue, boolean fromUser) {
        // Only the bar tagged "seekV" is handled here. Its value goes to every sticker or text
        // whose border is visible, which in practice means the selected one.
        if (seekBar.getTag().equals("seekV")) {
            progress = progvalue;

            int child = stickerContainer.getChildCount();
            for (int i = 0; i < child; i++) {
                View v = stickerContainer.getChildAt(i);
                if (v instanceof Ch_AutofitTextRel) {
                    Ch_AutofitTextRel scv = (Ch_AutofitTextRel) v;
                    if (scv.getBorderVisbilty() == true) {
                        scv.applySeekProgress(progvalue);
                    }
                }
                if (v instanceof Ch_ResizableImageview) {
                    Ch_ResizableImageview scv = (Ch_ResizableImageview) v;
                    if (scv.getBorderVisbilty() == true) {
                        scv.applySeekProgress(progvalue);
                    }
                }
            }
        }
    }

    @Override
    public void onTouchEventType(int eVentType) {
        // Any down event reported here deselects everything.
        if (eVentType == 2) {  // Down Event
            clearSelection();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onTouchUpCallback(View view) {
    }

    /**
     * Opens the editor with a dpToPx(200) box centered on the canvas and default styling. It uses
     * the same keys that onActivityResult reads and the double tap writes.
     */
    private void openTextEditor() {
        Intent intent = new Intent(Ch_PipActivity.this, Ch_TextActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("X", (canvasWidth / 2)
                - Ch_PiPConstant.dpToPx(this, 100));
        extras.putInt("Y", (canvasHeight / 2)
                - Ch_PiPConstant.dpToPx(this, 100));
        extras.putInt("wi", Ch_PiPConstant.dpToPx(this, 200));
        extras.putInt("he", Ch_PiPConstant.dpToPx(this, 200));
        extras.putString("text", "");
        extras.putString("fontName", "");
        extras.putInt("tColor", Color.WHITE);
        extras.putInt("tAlpha", 100);
        extras.putInt("shadowColor", Color.BLACK);
        extras.putInt("shadowProg", 5);
        extras.putInt("bgDrawable", 0);
        extras.putInt("bgColor", 0);
        extras.putInt("bgAlpha", 255);
        extras.putFloat("rotation", 0);
        intent.putExtras(extras);
        startActivityForResult(intent, ACTIVITY_RESULT);
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean isAdsDisabled = defaultPrefs.getBoolean("isAdsDisabled", false);
        // Only hides adView when it has been set.
        if (isAdsDisabled && adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Both ad objects are destroyed before super.onDestroy.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Touching the background unchecks both drag tabs, hides the overlay image, removes both drag
     * listeners and deselects everything. It returns false so the event is not consumed.
     */
    class PhotoTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (showTutorial) return false;
            setTabChecked(collageTab, false);
            setTabChecked(photoTab, false);
            frameOverlay.setBackgroundResource(0);
            overlayFrame.setOnTouchListener(null);
            photoView.setOnTouchListener(null);
            controlPanel.setVisibility(View.GONE);
            clearSelection();
            return false;
        }
    }

    /**
     * Sets the frame's height to its measured width, making it square; for example, 1080 wide
     * gives 1080 tall. Once the size is known it shows the tutorial, which needs frameWidth.
     */
    class FrameSizeRunnable implements Runnable {
        @Override
        public void run() {
            frameWidth = photoFrame.getWidth();
            frameHeight = frameWidth;
            ViewGroup.LayoutParams params = photoFrame.getLayoutParams();
            params.height = frameHeight;
            photoFrame.setLayoutParams(params);
            if (showTutorial) {
                showTutorialFragment();
            }
        }
    }

    class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Redraws the background blur from filteredBitmap, using the bar's progress as the
            // blur argument, so the current filter is kept in the blurred copy.
            previewView.setImageBitmap(ImageUtils.blurBitmap(Ch_PipActivity.this, filteredBitmap, adjustSeekBar.getProgress()));
            if (showTutorial) {
                // Moves the tutorial to its second step once the user has tried the blur bar.
                tutorialFragment.showStepTwo();
            }
        }
    }

    /**
     * Ignored during the tutorial. The position is treated as 1-based: position 2 reads indices 3,
     * 4 and 5 of collageResources. The overlay's scale, rotation and offset are reset so the new
     * mask starts aligned.
     */
    class CollageClickListener implements Ch_CollageResAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int position, int resId) {
            if (showTutorial) return;
            // each collage uses three resources: background, mask and border
            collageBackground.setBackgroundResource(Ch_AdapterData.collageResources[(position - 1) * 3]);
            maskFrame.setMask(Ch_AdapterData.collageResources[(position - 1) * 3 + 1]);
            borderResId = Ch_AdapterData.collageResources[(position - 1) * 3 + 2];
            // The new border is drawn at once only in photo mode; otherwise it is stored and used
            // by the next togglePhotoMode.
            if (isTabChecked(photoTab)) {
                frameOverlay.setBackgroundResource(borderResId);
            }

            overlayFrame.setScaleX(1f);
            overlayFrame.setScaleY(1f);
            overlayFrame.setRotation(0);
            overlayFrame.setX(0);
            overlayFrame.setY(0);
        }
    }

    /**
     * The checked tab decides where the effect goes: preview changes only the blurred background,
     * adjust changes only the sharp photo, and full changes both. Each render starts from
     * sourceBitmap.
     */
    class EffectClickListener implements Ch_EffectResAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int position, int resId) {
            if (resId == 0) { // no filter
                if (isTabChecked(effectPreviewTab) || isTabChecked(effectFullTab)) {
                    previewView.setImageBitmap(ImageUtils.blurBitmap(Ch_PipActivity.this, sourceBitmap, adjustSeekBar.getProgress()));
                }
                if (isTabChecked(adjustTab) || isTabChecked(effectFullTab)) {
                    photoView.setImageBitmap(sourceBitmap);
                }
            } else {
                if (isTabChecked(effectPreviewTab) || isTabChecked(effectFullTab)) {
                    // A new GPUImage is built for each pick and renders the filtered copy
                    // offscreen with getBitmapWithFilterApplied.
                    GPUImage gpuImage = new GPUImage(Ch_PipActivity.this);
                    gpuImage.setFilter(GPUImageFilterTools.createFilter(Ch_PipActivity.this, resId));
                    gpuImage.requestRender();
                    // Only this branch replaces filteredBitmap, so later blur changes keep the
                    // filter chosen here.
                    filteredBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
                    previewView.setImageBitmap(ImageUtils.blurBitmap(Ch_PipActivity.this, filteredBitmap, adjustSeekBar.getProgress()));
                }
                if (isTabChecked(adjustTab) || isTabChecked(effectFullTab)) {
                    GPUImage gpuImage = new GPUImage(Ch_PipActivity.this);
                    gpuImage.setFilter(GPUImageFilterTools.createFilter(Ch_PipActivity.this, resId));
                    gpuImage.requestRender();
                    photoView.setImageBitmap(gpuImage.getBitmapWithFilterApplied(sourceBitmap));
                }
            }
        }
    }

    class StickerClickListener implements Ch_StickerResAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int position, int resId) {
            // Deselects everything before the new sticker is added, so only the new sticker shows
            // a border.
            clearSelection();
            addSticker(resId);
        }
    }

    /**
     * Drives the screen during the tutorial, calling the panel and mode methods directly because
     * onClick ignores clicks while showTutorial is true.
     */
    class TutorialListener implements Ch_TutorialFragment.OnFragmentInteractionListener {
        @Override
        public void onOptionOneSelected() {
            // The toggle may switch the mode off, so the reporting listener is attached only if
            // the collage tab is checked afterwards. It replaces the plain drag listener and tells
            // the fragment when the finger lifts.
            Ch_PipActivity.this.toggleOverlayMode();
            if (isTabChecked(collageTab)) {
                Ch_MultiTouchListener2 listener = new Ch_MultiTouchListener2(Ch_PipActivity.this);
                listener.setOnTouchCallbackListener(new OverlayTouchCallback());
                overlayFrame.setOnTouchListener(listener);
            }
        }

        @Override
        public void onOptionTwoSelected() {
            // Same pattern as option one, for the photo layer.
            Ch_PipActivity.this.togglePhotoMode();
            if (isTabChecked(photoTab)) {
                Ch_MultiTouchListener2 listener = new Ch_MultiTouchListener2(Ch_PipActivity.this);
                listener.setOnTouchCallbackListener(new PhotoTouchCallback());
                photoView.setOnTouchListener(listener);
            }
        }

        @Override
        public void onNextClicked() {
            // Shows the adjust panel, as the adjust panel button does in onClick.
            Ch_PipActivity.this.showPanel(2);
            collagePanel.setVisibility(View.GONE);
            effectPanel.setVisibility(View.GONE);
            adjustPanel.setVisibility(View.VISIBLE);
            stickerPanel.setVisibility(View.GONE);
            adjustPanel.startAnimation(tabAnimation);
        }

        @Override
        public void onDoneClicked() {
            // Shows the effect panel, as the effect panel button does in onClick.
            Ch_PipActivity.this.showPanel(1);
            collagePanel.setVisibility(View.GONE);
            effectPanel.setVisibility(View.VISIBLE);
            adjustPanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            effectPanel.startAnimation(tabAnimation);
        }

        @Override
        public void onFinishClicked() {
            // Removes the fragment, stores that the tutorial is done, and only then clicks the
            // adjust tab, because the click is accepted only after showTutorial is false.
            getFragmentManager().beginTransaction()
                    .remove(tutorialFragment)
                    .commit();
            showTutorial = false;
            SharedPreferences.Editor editor = tutorialPrefs.edit();
            editor.putBoolean("needForTut", showTutorial);
            editor.commit();
            adjustTab.performClick();
        }

        class OverlayTouchCallback implements Ch_MultiTouchListener2.TouchCallbackListener {
            @Override
            public void onTouchCallback(View view) {
            }

            @Override
            public void onTouchUpCallback(View view) {
                // Lets the fragment reset option one once a drag on the overlay ends.
                tutorialFragment.resetOptionOne();
            }
        }

        class PhotoTouchCallback implements Ch_MultiTouchListener2.TouchCallbackListener {
            @Override
            public void onTouchCallback(View view) {
            }

            @Override
            public void onTouchUpCallback(View view) {
                // Lets the fragment reset option two once a drag on the photo ends.
                tutorialFragment.resetOptionTwo();
            }
        }
    }

    /**
     * Used only by text views. Both handlers work on the last child of stickerContainer, not on
     * the view under the finger.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Set before the editor opens, so that onActivityResult replaces the text instead of
            // adding a new one.
            editingExistingText = true;
            // The last child must be a Ch_AutofitTextRel for this cast to succeed.
            Ch_AutofitTextRel scv = (Ch_AutofitTextRel) stickerContainer
                    .getChildAt(stickerContainer.getChildCount() - 1);
            TextInfo textInfo = scv.getTextInfo();

            Intent intent = new Intent(Ch_PipActivity.this,
                    Ch_TextActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("X", (int) textInfo.getPosX());
            extras.putInt("Y", (int) textInfo.getPosY());
            extras.putInt("wi", textInfo.getWidth());
            extras.putInt("he", textInfo.getHeight());
            extras.putString("text", textInfo.getText());
            extras.putString("fontName", textInfo.getFontName());
            extras.putInt("tColor", textInfo.getTextColor());
            extras.putInt("tAlpha", textInfo.getTextAlpha());
            extras.putInt("shadowColor", textInfo.getShadowColor());
            extras.putInt("shadowProg", textInfo.getShadowProgress());
            extras.putString("bgDrawable", textInfo.getBgDrawable());
            extras.putInt("bgColor", textInfo.getBgColor());
            extras.putInt("bgAlpha", textInfo.getBgAlpha());
            extras.putFloat("rotation", textInfo.getRotation());

            intent.putExtras(extras);
            startActivityForResult(intent, ACTIVITY_RESULT);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Selects the last child, clearing the other borders if it changed, and always shows
            // the control panel. It returns true so that the detector goes on to report taps.
            View view = stickerContainer.getChildAt(stickerContainer.getChildCount() - 1);
            if (view != selectedView) {
                clearSelection();
                selectedView = stickerContainer.getChildAt(stickerContainer.getChildCount() - 1);
            }
            controlPanel.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // Returns true so the events of a double tap are consumed.
            return true;
        }
    }
}
