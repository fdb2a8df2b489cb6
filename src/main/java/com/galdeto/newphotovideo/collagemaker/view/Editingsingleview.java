/*
 * Lays out up to nine masked, touchable photo cells from a template inside a FrameLayout, with a
 * background view behind them and a frame overlay and a sticker canvas above, and applies edits to
 * one cell at a time. A tap on a cell goes through CollageClickHandler or selectCollageView.
 * Either one commits any adjustment panel left open in Edite_camera_activity, moves the highlight,
 * finishes a pending swap, clears the activity's bars and caches the cell's bitmap in
 * selectedBitmap. A long click arms that swap. collageBitmaps must be supplied through
 * setBitmapList, index for index with collageViews, before any bitmap lookup returns something.
 * Most effect methods read selectedBitmap, show their result on selectedView without touching
 * collageBitmaps, and record it in undoBitmapMap keyed by the source bitmap; rotation and flipping
 * re-key that map. The selection and effect state is static, so it is shared with the activity and
 * with every other instance.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.enrique.stackblur.StackBlurManager;
import com.galdeto.newphotovideo.collagemaker.Edite_camera_activity;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.other.Brightness;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.FramesViewProcess;
import com.galdeto.newphotovideo.collagemaker.other.LibCollageInfo;
import com.galdeto.newphotovideo.collagemaker.other.TemplateRes;
import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.Sticker;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerCanvasView;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerStateCallback;
import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;

public class Editingsingleview extends FrameLayout implements AdapterView.OnItemClickListener, StickerStateCallback {
    /**
     * Static, so the inner listeners, the effect methods and the activity all see one selection.
     * Clicks and long clicks set it, and getSelBitmap, rotateSelected, flipSelected and
     * setSelViewBitmap fall back to slot 0 while it is null.
     */
    public static LibMaskImageViewTouch selectedView;  // currently selected collage view

    /**
     * Maps a cell's source bitmap, the one held in collageBitmaps, to the latest effect result
     * shown for it. changeBlend reads it. rotateSelected and flipSelected move an entry to the new
     * rotated source. releaseResources recycles the values and clears the map. Every constructor
     * replaces it, so building another instance drops the earlier map.
     */
    public static HashMap<Bitmap, Bitmap> undoBitmapMap;
    /**
     * Latest effect output. applySaturation and applyColorTint take it as their input, so they
     * have something to work on only after another effect has set it.
     */
    public static Bitmap filteredBitmap;
    /**
     * Refreshed through getSelBitmap on every selection and after rotate or flip; it is the input
     * of most effect methods.
     */
    public static Bitmap selectedBitmap;
    /**
     * Non-null while the filter bar is open. FilterImgOnClickListener toggles it, and every
     * selection path first confirms it through LibCollageViewSelectorFilter.confirmButton.
     */
    public static LibCollageFilterBarView filterBar;
    /**
     * Index of the long-clicked cell, used as the first index when the swap reorders
     * Edite_camera_activity.bitmapBackupList.
     */
    public static int swapSourceIndex;
    /**
     * 555 means no index is set: setExchangeViewBitmap fills it with the first matching slot only
     * while it holds 555, and puts 555 back after each swap.
     */
    public static int pendingExchangeIndex = 555;
    /**
     * Context of the most recently constructed instance; createCollageView and the filter bar are
     * built with it.
     */
    public static Context appContext;
    public static boolean isEditing = false;
    public static StickerCanvasView stickerCanvas;
    /**
     * Fixed array of collageSlots cells. For each cell the array index, its tag, its setIndex
     * value and its child position in collageContainer are the same i, and collageBitmaps.get(i)
     * belongs to collageViews[i].
     */
    LibMaskImageViewTouch[] collageViews;
    /**
     * Long-clicked cell waiting for the next tap to name its swap partner.
     */
    LibMaskImageViewTouch originalView;

    ImageView sourceImageView;

    /**
     * Bitmap moved during a swap, or the source found by setOriginalView; releaseResources
     * recycles it.
     */
    public Bitmap originalBitmap;
    FrameLayout collageContainer;
    private IgnoreRecycleImageView backgroundView;
    private Bitmap backgroundBitmap;
    private Drawable backgroundDrawable;
    int baseSize = 612;
    ImageView previewImageView;
    private FramesViewProcess framesView;
    private int lastClickedIndex;
    public OnViewItemClickListener viewItemClickListener;
    private List<StickerStateCallback> stickerCallbacks;
    private View overlayView;
    private ImageView rotateButton;
    private ImageView filterButton;
    private ImageView mirrorButton;
    Sticker selectedSticker;
    private FrameBorderRes currentFrameRes;
    Bitmap cachedBitmap;
    Bitmap secondaryBitmap;
    private String logTag = "ImageCollageView";
    /**
     * Every background setter first resets this to white and then stores its final value; 0 marks
     * a drawable background.
     */
    public int backgroundColor = Color.WHITE;
    public boolean hasBackgroundImage = false;
    /**
     * List last given to setCollageImages; releaseResources recycles every bitmap in it and
     * empties it.
     */
    private List<Bitmap> collageSourceBitmaps = null;
    FilterList filterList = new FilterList();

    // Filter types registered in the filter list
    enum FilterType {
        NORMAL,
        CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, FILTER_GROUP,
        EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE,
        PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW,
        MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE,
        BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE,
        BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT,
        BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY,
        BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION,
        BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT,
        BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO,
        I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER,
        I_VALENCIA, I_WALDEN, I_XPROII
    }

    // Display names and filter types, kept in the same order
    private static class FilterList {
        public List<String> names = new LinkedList<>();
        public List<FilterType> types = new LinkedList<>();

        /**
         * Appends to both lists together, so names.get(i) always labels types.get(i).
         */
        public void add(String name, FilterType type) {
            names.add(name);
            types.add(type);
        }
    }

    /**
     * Number of visible cells in setCollageImages. With 1, the first cell's long click is
     * disabled, so no swap can start.
     */
    public int collageCount = 1;
    /**
     * True from a long click (setOriginalView) until the next selection, where
     * exchangeWithOriginal clears it; while true, onCustomeReClick does nothing.
     */
    public Boolean isOriginalShown = false;

    /**
     * To handle clicks on CollageViews for LibCollageFilterBarView open and close
     */

    public onFilterClickListener filterClickListener;
    List<LibMaskImageViewTouch> collageViewList = new ArrayList<LibMaskImageViewTouch>();

    /**
     * Receives the filter bar when FilterImgOnClickListener opens or closes it; the host is
     * expected to add or remove that view.
     */
    public interface onFilterClickListener {
        void onFilterBarOpened(RelativeLayout filterbarView);

        void onFilterBarClosed(RelativeLayout filterbarView);
    }

    public void setItemOnClickListener(OnViewItemClickListener listener) {
        this.viewItemClickListener = listener;
    }

    public void setFilterOnClickListener(onFilterClickListener l) {
        this.filterClickListener = l;
    }

    /**
     * To inflate overlay View (contains Rotate, Filter, Mirror buttons) for the selected CollageView
     */
    public void inflateOverlay() {
        // The overlay is inflated with no parent, so it is not attached anywhere here.
        // onCustomeReClick inflates a fresh one on each re-click and wires its three buttons.
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        overlayView = layoutInflater.inflate(R.layout.dailog_over_image, null);
        // Touches on the overlay run handleTouch, and returning false leaves the event unconsumed,
        // so views below still receive it.
        overlayView.setOnTouchListener(new CollageTouchHandler());
    }

    class CollageTouchHandler implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            handleTouch();
            return false;
        }
    }

    // Intentionally empty; called when the overlay is touched
    public void handleTouch() {

    }

    /**
     * Builds the filter name list in display order, inflates the container layout, and creates
     * collageSlots cells with their listeners. It then initialises the sticker canvas. It runs
     * from every constructor after appContext is set, because createCollageView builds cells from
     * appContext.
     */
    private void initViews() {

        /*------------FilterList------------*/
        filterList.add("normal", FilterType.NORMAL);
        filterList.add("1977", FilterType.I_1977);
        filterList.add("Amaro", FilterType.I_AMARO);
        filterList.add("Brannan", FilterType.I_BRANNAN);
        filterList.add("Earlybird", FilterType.I_EARLYBIRD);
        filterList.add("Hefe", FilterType.I_HEFE);
        filterList.add("Hudson", FilterType.I_HUDSON);
        filterList.add("Inkwell", FilterType.I_INKWELL);
        filterList.add("Lomo", FilterType.I_LOMO);
        filterList.add("LordKelvin", FilterType.I_LORDKELVIN);
        filterList.add("Nashville", FilterType.I_NASHVILLE);
        filterList.add("Rise", FilterType.I_RISE);
        filterList.add("Sierra", FilterType.I_SIERRA);
        filterList.add("sutro", FilterType.I_SUTRO);
        filterList.add("Toaster", FilterType.I_TOASTER);
        filterList.add("Valencia", FilterType.I_VALENCIA);
        filterList.add("Walden", FilterType.I_WALDEN);
        filterList.add("Xproll", FilterType.I_XPROII);
        filterList.add("Contrast", FilterType.CONTRAST);
        filterList.add("Invert", FilterType.INVERT);
        filterList.add("Pixelation", FilterType.PIXELATION);
        filterList.add("Hue", FilterType.HUE);
        filterList.add("Gamma", FilterType.GAMMA);
        filterList.add("Sepia", FilterType.SEPIA);
        filterList.add("Grayscale", FilterType.GRAYSCALE);
        filterList.add("Sharpness", FilterType.SHARPEN);
        filterList.add("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filterList.add("Emboss", FilterType.EMBOSS);
        filterList.add("Posterize", FilterType.POSTERIZE);
        filterList.add("Grouped filters", FilterType.FILTER_GROUP);
        filterList.add("Saturation", FilterType.SATURATION);
        filterList.add("Exposure", FilterType.EXPOSURE);
        filterList.add("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
        filterList.add("Monochrome", FilterType.MONOCHROME);
        filterList.add("Vignette", FilterType.VIGNETTE);
        filterList.add("ToneCurve", FilterType.TONE_CURVE);
        filterList.add("Blend (Difference)", FilterType.BLEND_DIFFERENCE);
        filterList.add("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        filterList.add("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        filterList.add("Blend (Darken)", FilterType.BLEND_DARKEN);
        filterList.add("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        filterList.add("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        filterList.add("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        filterList.add("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        filterList.add("Blend (Add)", FilterType.BLEND_ADD);
        filterList.add("Blend (Divide)", FilterType.BLEND_DIVIDE);
        filterList.add("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        filterList.add("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        filterList.add("Blend (Screen)", FilterType.BLEND_SCREEN);
        filterList.add("Blend (Alpha)", FilterType.BLEND_ALPHA);
        filterList.add("Blend (Color)", FilterType.BLEND_COLOR);
        filterList.add("Blend (Hue)", FilterType.BLEND_HUE);
        filterList.add("Blend (Saturation)", FilterType.BLEND_SATURATION);
        filterList.add("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        filterList.add("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        filterList.add("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        filterList.add("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        filterList.add("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);
        filterList.add("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);

        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this FrameLayout, which is
        // why the findViewById calls below reach them.
        layoutInflater.inflate(R.layout.collage_container, this, true);
        backgroundView = (IgnoreRecycleImageView) findViewById(R.id.iv_background);
        backgroundView.setBackgroundColor(backgroundColor);

        // collageSlots already holds 9 here, because field initializers run before the constructor
        // body calls initViews.
        labels = new String[collageSlots];
        collageContainer = (FrameLayout) findViewById(R.id.collage_container);

        sourceImageView = (ImageView) findViewById(R.id.iv_source_); //source image from xml

        collageViewList.clear();
        collageViews = new LibMaskImageViewTouch[collageSlots];

        /**
         * Creates one collage view per slot
         */
        for (int i = 0; i < collageSlots; i++) {
            // Each cell gets three listeners. The plain click reports its layout to
            // viewItemClickListener, the custom click runs the selection logic, and the custom
            // long click arms a swap.
            LibMaskImageViewTouch collage = createCollageView();
            collage.setTag(Integer.valueOf(i));
            collage.setOnClickListener(new OnViewItemListener(i));
            collageViews[i] = collage;
            collageViews[i].setIndex(i);
            collage.customeClickListener = new CollageClickHandler();
            collage.setCustomeLongClickListener(new CollageLongClickHandler());
            // Adding at position i keeps the child order of collageContainer equal to the slot
            // order.
            collageContainer.addView(collage, i);
        }

        framesView = (FramesViewProcess) findViewById(R.id.framesView_scrap);
        stickerCanvas = (StickerCanvasView) findViewById(R.id.sfc_view_faces);
        // The canvas starts visible, and this view becomes its callback so sticker events can be
        // forwarded to stickerCallbacks.
        stickerCanvas.initCanvas();
        stickerCanvas.showCanvas();
        stickerCanvas.setStickerCallBack(this);
        // Created after the canvas callback is registered; every forwarding method checks this
        // list for null, so an event arriving before this line is still handled.
        stickerCallbacks = new ArrayList<StickerStateCallback>();
    }

    public Editingsingleview(Context context) {
        super(context);
        // The static map and context are replaced per instance before initViews, which needs
        // appContext to create the cells.
        undoBitmapMap = new HashMap<Bitmap, Bitmap>();
        stickerBitmaps = new ArrayList<>();
        appContext = context;
        initViews();
    }

    public Editingsingleview(Context context, AttributeSet attrs) {
        super(context, attrs);
        undoBitmapMap = new HashMap<Bitmap, Bitmap>();
        stickerBitmaps = new ArrayList<>();
        appContext = context;
        initViews();
    }

    public Editingsingleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        undoBitmapMap = new HashMap<Bitmap, Bitmap>();
        stickerBitmaps = new ArrayList<>();
        appContext = context;
        initViews();
    }

    /**
     * Selects the collage view at index, closing any open option bar first
     */
    public void selectCollageView(int index) {
        // Programmatic version of CollageClickHandler.onCustomeClick; both follow the same steps
        // in the same order.
        Constant.canvasWidth = index;
        // Open panels are committed by clicking their OK icons before selectedView is reassigned
        // below, so each pending edit lands on the cell it was made for.
        if (Edite_camera_activity.contrastContainer.isShown()) {
            Edite_camera_activity.contrastOkIcon.performClick();
        }
        if (Edite_camera_activity.blurContainer.isShown()) {
            Edite_camera_activity.blurOkIcon.performClick();
        }
        if (Edite_camera_activity.sharpenPanel.isShown()) {
            Edite_camera_activity.sharpenOkIcon.performClick();
        }
        if (Edite_camera_activity.blendContainer.isShown()) {
            Edite_camera_activity.blendOkIcon.performClick();
        }
        if (Edite_camera_activity.brightnessContainer.isShown()) {
            Edite_camera_activity.blurOkIcon.performClick();
        }
        if (Edite_camera_activity.blendSliderContainer.isShown()) {
            Edite_camera_activity.blendOkIcon.performClick();
        }
        if (Edite_camera_activity.sharpenSliderContainer.isShown()) {
            Edite_camera_activity.sharpenOkIcon.performClick();
        }

        if (filterBar != null) {
            LibCollageViewSelectorFilter.confirmButton.performClick();
        }

        selectedView = collageViews[index];

        // Reads the highlight before all highlights are cleared. A tap on the already highlighted
        // cell therefore leaves it unhighlighted, and a tap on another cell highlights it.
        Boolean condition = selectedView.getDrowRectangle();

        for (int i = 0; i < collageSlots; i++) {
            collageViews[i].setDrowRectangle(false);
        }

        // Runs after the highlights are cleared. When a swap is armed and this is a different
        // cell, it exchanges the bitmaps and highlights this cell itself.
        exchangeWithOriginal(selectedView);

        if (!condition)
            selectedView.setDrowRectangle(true);

        selectedView.setlongclickEnable(true);
        Edite_camera_activity.blurContainer.setVisibility(View.GONE);
        Edite_camera_activity.contrastContainer.setVisibility(View.GONE);
        Edite_camera_activity.sharpenPanel.setVisibility(View.GONE);
        Edite_camera_activity.blendContainer.setVisibility(View.GONE);
        Edite_camera_activity.brightnessContainer.setVisibility(View.GONE);
        Edite_camera_activity.sharpenSliderContainer.setVisibility(View.GONE);
        Edite_camera_activity.blendSliderContainer.setVisibility(View.GONE);

        resetEditorState();

        if (Edite_camera_activity.templateList != null) {
            Edite_camera_activity.templateList.release();
            Edite_camera_activity.templateList = null;
        }

        // selectedBitmap is refreshed so later effects read the new cell's source. labels[index]
        // may be null, because the array starts empty and setCollageImages writes null for hidden
        // cells.
        selectedBitmap = getSelBitmap();
        if (itemClickListener != null) {
            itemClickListener.onCollageItemClick(selectedView, labels[index]);
        }
    }

    /**
     * Opens or closes the filter bar for the selected image
     */

    public class FilterImgOnClickListener implements View.OnClickListener {
        /**
         * Runs the same commit-and-hide sequence as a selection, then toggles the filter bar. The
         * toggle happens only when filterClickListener is set. A new bar is built from the cached
         * selectedBitmap, so the selection must already have refreshed it.
         */
        @Override
        public void onClick(View v) {

            if (Edite_camera_activity.contrastContainer.isShown()) {
                Edite_camera_activity.contrastOkIcon.performClick();
            }
            if (Edite_camera_activity.blurContainer.isShown()) {
                Edite_camera_activity.blurOkIcon.performClick();
            }
            if (Edite_camera_activity.sharpenPanel.isShown()) {
                Edite_camera_activity.sharpenOkIcon.performClick();
            }
            if (Edite_camera_activity.blendContainer.isShown()) {
                Edite_camera_activity.blendOkIcon.performClick();
            }
            if (Edite_camera_activity.sharpenSliderContainer.isShown()) {
                Edite_camera_activity.sharpenOkIcon.performClick();
            }
            if (Edite_camera_activity.brightnessContainer.isShown()) {
                Edite_camera_activity.blurOkIcon.performClick();
            }
            if (Edite_camera_activity.blendSliderContainer.isShown()) {
                Edite_camera_activity.blendOkIcon.performClick();
            }


            if (filterBar != null) {
                LibCollageViewSelectorFilter.confirmButton.performClick();
            }

            selectedView.setlongclickEnable(true);
            Edite_camera_activity.blurContainer.setVisibility(View.GONE);
            Edite_camera_activity.contrastContainer.setVisibility(View.GONE);
            Edite_camera_activity.sharpenPanel.setVisibility(View.GONE);
            Edite_camera_activity.blendContainer.setVisibility(View.GONE);
            Edite_camera_activity.brightnessContainer.setVisibility(View.GONE);
            Edite_camera_activity.sharpenSliderContainer.setVisibility(View.GONE);
            Edite_camera_activity.blendSliderContainer.setVisibility(View.GONE);

            resetEditorState();

            if (Edite_camera_activity.templateList != null) {
                Edite_camera_activity.templateList.release();
                Edite_camera_activity.templateList = null;
            }

            // With no bar open, one is created and reported as opened. Otherwise the bar is
            // released, reported as closed and set to null, so the next click opens a new one.
            if (filterClickListener != null) {
                if (filterBar == null) {
                    filterBar = new LibCollageFilterBarView(appContext, selectedBitmap);
                    filterClickListener.onFilterBarOpened(filterBar);

                } else {
                    filterBar.release();
                    filterClickListener.onFilterBarClosed(filterBar);
                    filterBar = null;
                }
            }
        }
    }

    /**
     * To rotate selected CollageView by 90 degrees
     */
    public class RotateImgOnClickListener implements View.OnClickListener {
        /**
         * Each click rotates the selected cell's bitmap by 90 degrees clockwise, and any effect
         * recorded for it as well.
         */
        protected RotateImgOnClickListener() {
        }

        @Override
        public void onClick(View v) {

            rotateSelected(90);
        }
    }

    /**
     * To flip selected CollageView
     */
    protected class MirrorImgOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // flipSelected mirrors vertically and then rotates by 180. Scale(1,-1) followed by a
            // 180 degree turn equals scale(-1,1), so the net result is a left-right mirror.
            flipSelected(180);
        }
    }

    /**
     * To swap collageViews and handle clicks on selected views
     */

    class CollageClickHandler implements LibMaskImageViewTouch.OnCustomeClickListener {
        @Override
        public void onCustomeClick(int index) {

            // Keeps the same steps as selectCollageView, so a change to one needs the same change
            // in the other.
            Constant.canvasWidth = index;


            {
                if (Edite_camera_activity.contrastContainer.isShown()) {
                    Edite_camera_activity.contrastOkIcon.performClick();
                }
                if (Edite_camera_activity.blurContainer.isShown()) {
                    Edite_camera_activity.blurOkIcon.performClick();
                }
                if (Edite_camera_activity.sharpenPanel.isShown()) {
                    Edite_camera_activity.sharpenOkIcon.performClick();
                }
                if (Edite_camera_activity.blendContainer.isShown()) {
                    Edite_camera_activity.blendOkIcon.performClick();
                }
                if (Edite_camera_activity.brightnessContainer.isShown()) {
                    Edite_camera_activity.blurOkIcon.performClick();
                }
                if (Edite_camera_activity.sharpenSliderContainer.isShown()) {
                    Edite_camera_activity.sharpenOkIcon.performClick();
                }
                if (Edite_camera_activity.blendSliderContainer.isShown()) {
                    Edite_camera_activity.blendOkIcon.performClick();
                }

                if (filterBar != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                }

                selectedView = collageViews[index];

                Boolean condition;
                condition = selectedView.getDrowRectangle();


                for (int i = 0; i < collageSlots; i++) {
                    collageViews[i].setDrowRectangle(false);
                }

                /**
                 * Swaps bitmaps with the long-clicked view when a swap is pending
                 */
                exchangeWithOriginal(selectedView);

                // If the cell was highlighted before the tap it now stays cleared, which toggles
                // the highlight; a completed swap has already set it to true.
                if (!condition)
                    selectedView.setDrowRectangle(true);


                {
                    selectedView.setlongclickEnable(true);

                    Edite_camera_activity.blurContainer.setVisibility(View.GONE);
                    Edite_camera_activity.contrastContainer.setVisibility(View.GONE);
                    Edite_camera_activity.sharpenPanel.setVisibility(View.GONE);
                    Edite_camera_activity.blendContainer.setVisibility(View.GONE);
                    Edite_camera_activity.brightnessContainer.setVisibility(View.GONE);
                    Edite_camera_activity.sharpenSliderContainer.setVisibility(View.GONE);
                    Edite_camera_activity.blendSliderContainer.setVisibility(View.GONE);

                    resetEditorState();

                    if (Edite_camera_activity.templateList != null) {
                        Edite_camera_activity.templateList.release();
                        Edite_camera_activity.templateList = null;
                    }
                }
            }
            // Outside the inner block, so it runs on every tap and reads the bitmap after any
            // swap.
            selectedBitmap = getSelBitmap();
            if (itemClickListener != null) {
                itemClickListener.onCollageItemClick(selectedView, labels[index]);
            }
        }

        /**
         * Acts only on a highlighted cell with no swap armed. It closes the filter bar, makes a
         * new overlay, commits open panels and hides them unless editConfirmed is set. It then
         * binds the overlay buttons.
         */
        @Override
        public void onCustomeReClick(int index) {
            /**
             * When the already selected view is clicked again, the overlay with rotate, filter and mirror buttons is prepared
             */

            if (selectedView.getDrowRectangle()) {
                if (!isOriginalShown) {
                    if (filterBar != null) {
                        filterBar.release();
                        filterClickListener.onFilterBarClosed(filterBar);
                        filterBar = null;
                    }

                    selectedView.setDrowRectangle(true);

                    // A new overlay each time, so the listeners set below belong to fresh button
                    // instances.
                    inflateOverlay();

                    if (Edite_camera_activity.contrastContainer.isShown()) {
                        Edite_camera_activity.contrastOkIcon.performClick();
                    }
                    if (Edite_camera_activity.blurContainer.isShown()) {
                        Edite_camera_activity.blurOkIcon.performClick();
                    }
                    if (Edite_camera_activity.sharpenPanel.isShown()) {
                        Edite_camera_activity.sharpenOkIcon.performClick();
                    }
                    if (Edite_camera_activity.blendContainer.isShown()) {
                        Edite_camera_activity.blendOkIcon.performClick();
                    }
                    if (Edite_camera_activity.brightnessContainer.isShown()) {
                        Edite_camera_activity.blurOkIcon.performClick();
                    }
                    if (Edite_camera_activity.sharpenSliderContainer.isShown()) {
                        Edite_camera_activity.sharpenOkIcon.performClick();
                    }
                    if (Edite_camera_activity.blendSliderContainer.isShown()) {
                        Edite_camera_activity.blendOkIcon.performClick();
                    }
                    if (filterBar != null) {
                        LibCollageViewSelectorFilter.confirmButton.performClick();
                    }
                    // When editConfirmed is true, the panels are left as the OK clicks above left
                    // them.
                    if (!Edite_camera_activity.editConfirmed) {
                        selectedView.setlongclickEnable(true);

                        Edite_camera_activity.blurContainer.setVisibility(View.GONE);
                        Edite_camera_activity.contrastContainer.setVisibility(View.GONE);
                        Edite_camera_activity.sharpenPanel.setVisibility(View.GONE);
                        Edite_camera_activity.blendContainer.setVisibility(View.GONE);
                        Edite_camera_activity.brightnessContainer.setVisibility(View.GONE);
                        Edite_camera_activity.sharpenSliderContainer.setVisibility(View.GONE);
                        Edite_camera_activity.blendSliderContainer.setVisibility(View.GONE);

                        if (Edite_camera_activity.templateList != null) {
                            Edite_camera_activity.templateList.release();
                            Edite_camera_activity.templateList = null;
                        }

                    }

                    if (overlayView != null) {
                        selectedBitmap = getSelBitmap();
                        // The buttons get listeners only when the cell has a live bitmap;
                        // otherwise the overlay's buttons stay without click handlers.
                        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
                            rotateButton = (ImageView) overlayView.findViewById(R.id.rotateButton);
                            rotateButton.setOnClickListener(new RotateImgOnClickListener());

                            filterButton = (ImageView) overlayView.findViewById(R.id.filterButton);
                            filterButton.setOnClickListener(new FilterImgOnClickListener());

                            mirrorButton = (ImageView) overlayView.findViewById(R.id.mirrorButton);
                            mirrorButton.setOnClickListener(new MirrorImgOnClickListener());
                        }
                    }
                }
            }
        }
    }

    class CollageLongClickHandler implements LibMaskImageViewTouch.OnCustomeLongClickListener {
        /**
         * First turns off long click on the cell selected before, then hides every panel. The swap
         * is armed only when longClickListener is set: the long-clicked cell is selected and
         * highlighted, setOriginalView stores it as the swap source, and its index is kept in
         * swapSourceIndex for the backup-list reorder.
         */
        @Override
        public void onCustomeLongClick(int index) {
            Log.e("Long Clicked..........", "" + index);
            selectedView.setlongclickEnable(false);

            Edite_camera_activity.blurContainer.setVisibility(View.GONE);
            Edite_camera_activity.contrastContainer.setVisibility(View.GONE);
            Edite_camera_activity.sharpenPanel.setVisibility(View.GONE);
            Edite_camera_activity.blendContainer.setVisibility(View.GONE);
            Edite_camera_activity.brightnessContainer.setVisibility(View.GONE);
            Edite_camera_activity.sharpenSliderContainer.setVisibility(View.GONE);
            Edite_camera_activity.blendSliderContainer.setVisibility(View.GONE);

            if (longClickListener != null) {
                selectedView = collageViews[index];
                selectedView.setDrowRectangle(true);
                setOriginalView();
                longClickListener.onItemLongClick(collageViews[index], 2, labels[index]);
                Log.e("Long Clicked..........", "" + index);
                swapSourceIndex = index;
            }
        }
    }

    /**
     * Replaces the bitmap of the view at index, keeping the view's state
     */

    public void setViewBitmapWithKeepStat(int index, Bitmap newBitmap) {
        // The view is detached from the old bitmap before that bitmap is recycled, so it never
        // draws a recycled bitmap. The view keeps its zoom and position. collageBitmaps is updated
        // only when the index is inside the list.
        LibMaskImageViewTouch imageView = collageViews[index];
        Bitmap oldBitmap = getBitmapForView(imageView);
        imageView.setImageBitmapWithStatKeep(null);

        if (oldBitmap != null && !oldBitmap.isRecycled()) {
            oldBitmap.recycle();
        }
        imageView.setImageBitmapWithStatKeep(newBitmap);
        if (collageBitmaps != null && index < collageBitmaps.size()) {
            collageBitmaps.set(index, newBitmap);
        }
    }

    /**
     * To set the Bitmap to the selected CollageView
     */

    public void setPictureImageBitmapNoReset(Bitmap bitmapChanged) {
        // Only the display changes: collageBitmaps still holds the source, so getSelBitmap keeps
        // returning the unfiltered bitmap and effects do not stack.
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(bitmapChanged, false);
        selectedView.invalidate();
    }

    /**
     * To set a background image, tiled or not
     */

    public void setBackgroundImageBitmap(Bitmap bitmap, boolean tile) {
        // Drops a drawable background without recycling it, recycles the previous background
        // bitmap, and takes ownership of the new one. A null or recycled bitmap clears the image
        // and sets hasBackgroundImage to false. The colour set on backgroundView itself is left as
        // it was.
        backgroundColor = Color.WHITE;
        if (backgroundDrawable != null) {
            backgroundView.setImageDrawable(null);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            hasBackgroundImage = true;
            backgroundBitmap = bitmap;
            if (tile) {
                BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                drawable.setDither(true);
                // Tiled bounds are fixed at 1280 by 1280 pixels whatever the view size; REPEAT on
                // both axes fills that square with copies of the bitmap.
                drawable.setBounds(0, 0, 1280, 1280);
                backgroundView.setImageDrawable(drawable);
            } else {
                backgroundView.setImageBitmap(backgroundBitmap);
            }
        } else {
            hasBackgroundImage = false;
            backgroundView.setImageBitmap(null);
        }
    }

    /**
     * To set a gradient drawable as the background
     */

    public void setViewGradientBackground(Drawable backgroundDrawable) {
        // Recycles the previous drawable's bitmap (only for a BitmapDrawable) and any background
        // bitmap before installing the new drawable. It then sets backgroundColor to 0 to mark a
        // drawable background.
        backgroundColor = Color.WHITE;

        if (this.backgroundDrawable != null) {
            recycleDrawableBitmap(this.backgroundDrawable);
            this.backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        backgroundColor = 0;
        this.backgroundDrawable = backgroundDrawable;
        // getWidth and getHeight are 0 before layout; refreshBackground sets the bounds again once
        // the size is known.
        this.backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        setMyViewBackgroud(backgroundDrawable);
    }

    private void setMyViewBackgroud(Drawable backgroundDrawable) {
        // setBackground exists only from API 16 (Jelly Bean), so older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            backgroundView.setBackgroundDrawable(backgroundDrawable);
        } else {
            setViewBackground(backgroundView, backgroundDrawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(View view, Drawable backgroundDrawable) {
        view.setBackground(backgroundDrawable);
    }

    /**
     * Only a BitmapDrawable's bitmap is recycled; gradients and other drawables are left alone.
     * The drawable must not be drawn afterwards.
     */
    private void recycleDrawableBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap tempBitmap = bitmapDrawable.getBitmap();
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
        }
    }

    /**
     * Does not call super: the colour goes to backgroundView rather than this FrameLayout.
     * View.setBackgroundColor replaces backgroundView's background with a colour, and this method
     * first recycles any background drawable bitmap and background bitmap.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = Color.WHITE;

        if (backgroundDrawable != null) {
            recycleDrawableBitmap(backgroundDrawable);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        backgroundColor = color;
        backgroundView.setBackgroundColor(color);
    }

    public void clearBackground() {
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Applies a frame border, or removes it for null or the "ori" resource
     */

    public void setFrameBorder(FrameBorderRes frameBorderRes) {
        // A null resource or one named "ori" removes the frame. Any other resource is sized to
        // this view's current width and height. currentFrameRes is read back from framesView, so
        // it reflects what framesView kept.
        if (frameBorderRes == null || frameBorderRes.getName().compareTo("ori") == 0) {
            framesView.viewWidth = 0;
            framesView.applyFrameRes(null);
        } else {
            collageContainer.invalidate();
            framesView.viewWidth = getWidth();
            framesView.viewHeight = getHeight();
            framesView.applyFrameRes(frameBorderRes);
        }

        currentFrameRes = framesView.getCurrentRes();
        framesView.invalidate();
    }

    /**
     * Same as setFrameBorder, but the size comes from the caller instead of getWidth and
     * getHeight, which stay 0 until the view has been laid out.
     */
    public void setFrameBorderWithSize(FrameBorderRes frameBorderRes, int width, int height) {
        if (frameBorderRes == null || frameBorderRes.getName().compareTo("ori") == 0) {
            framesView.viewWidth = 0;
            framesView.applyFrameRes(null);
        } else {
            collageContainer.invalidate();
            framesView.viewWidth = width;
            framesView.viewHeight = height;
            framesView.applyFrameRes(frameBorderRes);
        }
        currentFrameRes = framesView.getCurrentRes();
        framesView.invalidate();
    }

    /**
     * Finds the slot by identity and writes the bitmap to both the cell and collageBitmaps, so
     * collageBitmaps must already have that index.
     */
    private void setBitmapForView(View view, Bitmap bitmap, String label) {
        for (int i = 0; i < collageSlots; i++) {
            if (collageViews[i] == view) {
                collageViews[i].setImageBitmap(bitmap);
                /**
                 *  The bitmap list keeps the same order as the collage views.
                 */
                collageBitmaps.set(i, bitmap);
                // Later stickers are built at half the cell bitmap's width: a 1080 pixel wide
                // bitmap gives a stickerSize of 540.
                stickerSize = (bitmap.getWidth()) / 2;

                break;
            }
        }
    }

    public void setViewBitmap(Bitmap bitmap, String label) {
        // Does nothing without a selection. The corner radius is re-applied to every cell after
        // the bitmap changes.
        if (selectedView != null) {
            if (bitmap == null) {
                label = "";
            }
            setBitmapForView(selectedView, bitmap, label);
            setCornerRadius((int) radius);
        }
    }

    /**
     * Bitmaps of the collage views, in the same order as the views
     */
    public List<Bitmap> collageBitmaps;

    /**
     * To set CollageView Images according to template selection
     */

    public void setCollageImages(List<Bitmap> bitmapList, boolean setPlacedImage) {
        // bitmapList must hold at least collageCount bitmaps. For example, collageCount 3 shows
        // cells 0 to 2 with bitmapList.get(0..2) and hides cells 3 to 8, setting their labels to
        // null.
        collageSourceBitmaps = bitmapList;
        if (collageCount == 1) {
            LibMaskImageViewTouch firstImageView = collageViews[0];
            firstImageView.setlongclickEnable(false);
        } else {
            LibMaskImageViewTouch firstImageView = collageViews[0];
            firstImageView.setlongclickEnable(true);
        }

        for (int i = 0; i < collageSlots; i++) {
            collageViews[i].setVisibility(collageCount > i ? View.VISIBLE : View.INVISIBLE);
            collageViews[i].setTag(Integer.valueOf(i));
            collageViews[i].setIndex(i);
            if (collageViews[i].getVisibility() == View.VISIBLE) {
                collageViews[i].setImageBitmap(bitmapList.get(i), setPlacedImage, null, 4.0f);
            } else {
                labels[i] = null;
            }
        }
    }


    TemplateRes template;
    /**
     * Corner radius given to every cell; setCollageStyle takes it from the template gap, and
     * setCornerRadius overwrites it.
     */
    private float radius = 0;

    public float getRadius() {
        return radius;
    }

    /**
     * Taken from the first template entry in layoutCollage, and replaced by relayoutCollage when
     * an argument other than -1 is passed.
     */
    int innerWidth = 0;

    public float getInnerWidth() {
        return innerWidth;
    }

    int outerWidth = 0;

    public float getOuterWidth() {
        return outerWidth;
    }

    /**
     * Covers all collageSlots cells, hidden ones included, so a later change of visibility keeps
     * the same radius.
     */
    public void setCornerRadius(int radiusValue) {
        for (int i = 0; i < collageSlots; i++) {
            collageViews[i].setRadius(radiusValue);
        }
        radius = radiusValue;
    }

    int collageHeight;
    int collageWidth;

    /**
     * To set collageViews based on template Selected
     */

    public void setCollageStyle(TemplateRes templateRes, int height, int width) {
        // Takes height before width. A null template keeps the previous one. getLayoutParams must
        // be non-null, so this view needs a parent first. The cells are laid out for the new size,
        // the frame overlay is given the same size, and a new layout pass is requested.
        collageHeight = height;
        collageWidth = width;
        if (templateRes != null) {
            template = templateRes;
            radius = template.getGap();
        }
        ViewGroup.LayoutParams lpContainer = getLayoutParams();

        /**
         * Set Height and Width of this ViewGroup
         */
        lpContainer.height = height;
        lpContainer.width = width;
        this.setLayoutParams(lpContainer);
        layoutCollage(height, width);

        ViewGroup.LayoutParams lpFrame = framesView.getLayoutParams();
        lpFrame.height = height;
        lpFrame.width = width;

        framesView.setLayoutParams(lpFrame);
        framesView.invalidate();
        requestLayout();

    }

    public int getCollageWidth() {
        return collageWidth;
    }

    public int getCollageHeight() {
        return collageHeight;
    }

    /**
     * Only stores the template and redraws; cells are not moved until layoutCollage or
     * relayoutCollage runs.
     */
    public void setCollageStyle(TemplateRes templateRes) {
        template = templateRes;
        invalidate();
    }

    /**
     * Re-applies the bounds of a drawable background after the size changes; colour and bitmap
     * backgrounds are untouched.
     */
    public void refreshBackground() {
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundColor = 0;
            if (backgroundBitmap != null) {
                backgroundView.setImageBitmap(null);
                BitmapUtil.recycleBitmap(backgroundBitmap, false);
                backgroundBitmap = null;
            }
            setMyViewBackgroud(backgroundDrawable);
        }
    }

    /**
     * To release the resources of each View
     */

    public void releaseResources() {
        // Releases each cell and recycles the source bitmaps, background bitmap, caches and
        // drawable bitmap. It releases the stickers, recycles every recorded effect result, and
        // resets the frame and background. Views are detached from bitmaps before those bitmaps
        // are recycled.
        for (int i = 0; i < collageSlots; i++) {
            if (collageViews[i] != null) {
                collageViews[i].release();
            }
        }

        if (collageSourceBitmaps != null) {
            for (Bitmap bitmap : collageSourceBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            collageSourceBitmaps.clear();
        }

        if (backgroundView != null) {
            backgroundView.setImageBitmap(null);
        }

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;

        if (cachedBitmap != null) {
            if (!cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
            }
            cachedBitmap = null;
        }

        // The background is removed from the view before the drawable's bitmap is recycled, so it
        // is never drawn recycled.
        if (backgroundDrawable instanceof BitmapDrawable) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                backgroundView.setBackgroundDrawable(null);
            } else {
                setImageViewBackground(backgroundView, null);
            }
            recycleDrawableBitmap(backgroundDrawable);
        }

        if (secondaryBitmap != null) {
            if (!secondaryBitmap.isRecycled()) {
                secondaryBitmap.recycle();
            }

            secondaryBitmap = null;
        }

        if (originalBitmap != null) {
            if (!originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }

            originalBitmap = null;
        }

        if (previewImageView != null) {
            previewImageView = null;
        }
        if (stickerCanvas != null) {
            stickerCanvas.release();
        }
        // Only the values are recycled: the keys are cell source bitmaps, which are handled
        // through the cells and the source list.
        for (Map.Entry<Bitmap, Bitmap> entry : undoBitmapMap.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        undoBitmapMap.clear();
        framesView.reset();
        // clearBackground runs setBackgroundColor, which passes backgroundDrawable through
        // recycleDrawableBitmap again; the isRecycled check makes that second pass do nothing.
        clearBackground();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setImageViewBackground(ImageView view, Drawable backgroundDrawable) {
        view.setBackground(backgroundDrawable);
    }

    /**
     * To set up collageViews based on the template and collage dimensions
     */
    private void layoutCollage(int height, int width) {
        // Positions every cell named by the template; cells beyond the template's entry count keep
        // their current visibility. Template rectangles are multiplied by width / 3060
        // horizontally and by height / (3060 * f) vertically, and 0.5 is added before truncation
        // to round to the nearest pixel.
        if (template != null) {
            // Example: width 1080 and height 1350 give scale 0.3529, f 1.25 and scaleOne 1350 /
            // 3825 = 0.3529, so a rect.left of 1530 becomes a left margin of 540 pixels.
            float scale = width / 3060.0F;
            float f = (float) height / width;
            float scaleOne = height / (3060.0F * f);
            // An empty info list makes get(0) throw IndexOutOfBoundsException before any cell is
            // placed.
            innerWidth = ((LibCollageInfo) template.getCollageInfos().get(0)).getRadius();
            outerWidth = ((LibCollageInfo) template.getCollageInfos().get(0)).getMargin();

            List<LibCollageInfo> templateInfoList = template.getCollageInfos();
            LibCollageInfo collageInfo;
            for (int i = 0; i < templateInfoList.size(); i++) {
                if (templateInfoList.size() >= 1) {
                    collageInfo = ((LibCollageInfo) template.getCollageInfos().get(i));

                    Rect rect = collageInfo.getBoundingRect(f);


                    int leftI;
                    int topI;
                    int rightI;
                    int bottomI;

                    leftI = (int) ((rect.left * 1.0F * scale) + 0.5f);
                    topI = (int) ((rect.top * 1.0F * scaleOne) + 0.5f);
                    // rightI and bottomI are the cell's width and height, not its edges; the
                    // position goes into the margins.
                    rightI = (int) ((rect.right - rect.left) * 1.0F * scale + 0.5f);
                    bottomI = (int) ((rect.bottom - rect.top) * 1.0F * scaleOne + 0.5f);

                    FrameLayout.LayoutParams lpCellEntire = new FrameLayout.LayoutParams(rightI, bottomI);
                    lpCellEntire.setMargins(leftI, topI, 0, 0);

                    Path cellPath = collageInfo.buildPath(scale, scaleOne, rect.left, rect.top, f);
                    // A cell gets a mask bitmap only when its template entry names a resource;
                    // otherwise any earlier mask is cleared.
                    if (templateInfoList.get(i).getResourceName() != null) {
                        collageViews[i].setMask(collageInfo.loadBitmap(getContext()));
                    } else {
                        collageViews[i].setMask(null);
                    }
                    collageViews[i].setIsCanCorner(collageInfo.isCornerStart());
                    collageViews[i].setIsShowFrame(collageInfo.isReversed());
                    collageViews[i].setLayoutParams(lpCellEntire);
                    collageViews[i].setPath(cellPath);
                    collageViews[i].refreshView();
                    collageViews[i].setRadius((int) radius);
                    collageViews[i].setFitToScreen(true);
                    collageViews[i].setVisibility(View.VISIBLE);
                    collageViews[i].invalidate();
                } else {
                    collageViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * To relayout collageviews on the canvas(Pad)
     */
    public void relayoutCollage(int height, int width, float frameWidth, int innerFrameWidth, int outerFrameWidth) {
        // Re-places the cells at a new size and optionally changes the inner or outer width: -1
        // keeps the current value. Other values are written into each template entry, so a later
        // layoutCollage sees them too. It requires a template.
        float scale = width / 3060.0F;
        float f = (float) height / width;
        float scale1 = height / (3060.0F * f);
        int i = 0;
        while (true) {
            if (i < template.getCollageInfos().size()) {
                if (template.getCollageInfos().size() >= 1) {
                    LibCollageInfo collageInfo = (LibCollageInfo) template.getCollageInfos().get(i);
                    if (innerFrameWidth != -1) {
                        collageInfo.setRadius(innerFrameWidth);
                        innerWidth = innerFrameWidth;
                    }
                    if (outerFrameWidth != -1) {
                        collageInfo.setMargin(outerFrameWidth);
                        outerWidth = outerFrameWidth;
                    }
                    Rect rect = ((LibCollageInfo) template.getCollageInfos().get(i)).getBoundingRect(f);
                    Path cellPath = ((LibCollageInfo) template.getCollageInfos().get(i)).buildPath(scale, scale1, rect.left, rect.top, f);
                    int left;
                    int top;
                    int right;
                    int bottom;
                    left = (int) ((rect.left * scale * 1.0f) + 0.5f);
                    top = (int) ((rect.top * scale1 * 1.0f) + 0.5f);
                    right = (int) ((rect.right * scale * 1.0f) + 0.5f);
                    bottom = (int) ((rect.bottom * scale1 * 1.0f) + 0.5f);
                    // The width is the rounded right edge minus the rounded left edge, which can
                    // differ by one pixel from layoutCollage. Left 100.4 and right 300.6 give 301
                    // - 100 = 201 here, but round(200.2) = 200 there.
                    FrameLayout.LayoutParams cellLayoutParams = new FrameLayout.LayoutParams(right - left, bottom - top);
                    cellLayoutParams.setMargins(left, top, 0, 0);
                    collageViews[i].setLayoutParams(cellLayoutParams);
                    collageViews[i].setPath(cellPath);
                    collageViews[i].setRadius((int) getRadius());
                    collageViews[i].invalidate();
                    collageViews[i].setVisibility(View.VISIBLE);
                    i += 1;
                    continue;
                }
                collageViews[i].setVisibility(View.INVISIBLE);
            }
            return;
        }
    }

    public void relayoutCollageSize(int s, int innerFrameWidth, int outerFrameWidth) {
        // Uses the size stored by the last setCollageStyle(template, height, width); s is passed
        // on as frameWidth.
        relayoutCollage(collageHeight, collageWidth, s, innerFrameWidth, outerFrameWidth);
    }

    /**
     * createCollageView is helper function to create CollageView for each slot
     **/
    private LibMaskImageViewTouch createCollageView() {
        // Cells start invisible; setCollageImages or layoutCollage makes them visible.
        LibMaskImageViewTouch collageView = new LibMaskImageViewTouch(appContext);
        collageView.setFitToScreen(true);
        collageView.setVisibility(INVISIBLE);
        return collageView;
    }

    /**
     * Always untiled. Unlike the two-argument version, it recycles a BitmapDrawable background and
     * falls back to a white colour for null. A drawable background of any other kind stays in
     * backgroundDrawable.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap) {
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        if (backgroundDrawable instanceof BitmapDrawable) {
            setMyViewBackgroud(null);
            recycleDrawableBitmap(backgroundDrawable);
            backgroundDrawable = null;
        }

        if (bitmap != null) {
            hasBackgroundImage = true;
            backgroundBitmap = bitmap;

            if (backgroundBitmap != null) {
                backgroundView.setImageBitmap(backgroundBitmap);
            }
        } else {
            hasBackgroundImage = false;
            setBackgroundColor(Color.WHITE);
        }
    }

    class OnViewItemListener implements OnClickListener {
        int index;

        public OnViewItemListener(int index) {
            // Runs at construction, so after initViews lastClickedIndex holds the last slot, 8.
            // onItemClick reports the clicked position instead.
            lastClickedIndex = index;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Cells live in collageContainer, a FrameLayout, so their params carry the margins and
            // size set by layoutCollage.
            FrameLayout.LayoutParams mr = (FrameLayout.LayoutParams) v.getLayoutParams();
            if (mr != null && viewItemClickListener != null) {
                int lastHeight = mr.height;
                viewItemClickListener.onViewItemClick(v, index, mr.leftMargin, mr.topMargin, mr.width, lastHeight);
            }
        }
    }

    public interface OnViewItemClickListener {
        void onViewItemClick(View v, int index, int leftMargin, int topMargin, int width, int height);
    }

    // Listener for long clicks on a CollageView
    public OnItemLongClickListener longClickListener;
    /**
     * One entry per slot, sized in initViews; passed to the click and long-click listeners.
     */
    public String[] labels;
    /**
     * Arrays are sized from it in initViews and every loop is bounded by it, so it has to keep its
     * value after construction.
     */
    public int collageSlots = 9;

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int longIndex, String label);
    }

    /**
     * To Handle OnItemClickListener for any click collage on pad(View)
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onCollageItemClick(View v, String label);
    }

    /**
     * Reports the clicked item's layout to the view item listener
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports an adapter item with its position as the index, in the same form
        // OnViewItemListener uses for cells.
        if (viewItemClickListener != null) {
            FrameLayout.LayoutParams lpVs = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (lpVs != null && viewItemClickListener != null) {
                int currentHeight = lpVs.height;
                viewItemClickListener.onViewItemClick(view, position, lpVs.leftMargin, lpVs.topMargin, lpVs.width, currentHeight);
            }
        }
    }

    /**
     * Remembers the selected view and its bitmap as the source of a swap
     */
    public void setOriginalView() {
        originalView = selectedView;
        // Looks up the slot's bitmap; originalBitmap becomes null when collageBitmaps is shorter
        // than that slot.
        setOriginalBitmap(originalView);
        isOriginalShown = true;
    }

    /**
     * To get the Selected view bitmap
     */
    public Bitmap getSelBitmap() {
        // Falls back to slot 0 while nothing is selected, so a selection exists after the first
        // call.
        if (selectedView == null) {
            selectedView = collageViews[0];
        }

        Bitmap selBitmap = getBitmapForView(selectedView);

        return selBitmap;
    }

    /**
     * Returns the bitmap shown by the given collage view, or null
     */

    public Bitmap getBitmapForView(View view) {
        Bitmap selectedBitmap;
        if (collageViews != null && collageBitmaps != null) {
            int size = collageBitmaps.size();
            // The loop is bounded by the list size, so a view whose slot lies past the end of
            // collageBitmaps, or that is not a cell, gets null.
            for (int i = 0; i < size; i++) {
                if (view == collageViews[i]) {
                    selectedBitmap = collageBitmaps.get(i);
                    return selectedBitmap;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Same as setViewBitmap, except that slot 0 is selected first when nothing is.
     */
    public void setSelViewBitmap(Bitmap bitmap, String label) {
        if (selectedView == null) {
            selectedView = collageViews[0];
        }
        if (selectedView != null) {
            if (bitmap == null) {
                label = "";
            }

            setBitmapForView(selectedView, bitmap, label);
            setCornerRadius((int) radius);
        }
    }

    /**
     * When no cell matches, originalBitmap keeps its previous value.
     */
    private void setOriginalBitmap(View collage) {
        if (collageViews != null && collageBitmaps != null) {
            for (int i = 0; i < collageSlots; i++) {
                if (collage == collageViews[i]) {
                    if (i < collageBitmaps.size()) {
                        originalBitmap = collageBitmaps.get(i);
                        return;
                    } else {
                        originalBitmap = null;
                        return;
                    }
                }
            }
        }
    }

    public void setBitmapList(List<Bitmap> collageBitmaps) {
        this.collageBitmaps = collageBitmaps;
    }

    /**
     * Example: cell 2 was long-clicked, then cell 5 is tapped. Cell 5 shows bitmap 2,
     * collageBitmaps[5] becomes bitmap 2 and backup entries 2 and 5 are swapped. Then cell 2 shows
     * bitmap 5, and collageBitmaps[2] becomes bitmap 5. The second backup swap is 2 with 2, which
     * changes nothing. Tapping the long-clicked cell itself only clears the flag.
     */
    private void exchangeWithOriginal(View collage) {
        if (isOriginalShown) {
            isOriginalShown = false;
            if (collage != originalView) {
                LibMaskImageViewTouch collageView_Selected = (LibMaskImageViewTouch) collage;
                LibMaskImageViewTouch originalView = this.originalView;

                getResources();

                originalBitmap = getBitmapForView(this.originalView);
                Bitmap changeBitmap;
                changeBitmap = getBitmapForView(collage);

                // A null bitmap on either side leaves that cell's image as it was, but its
                // collageBitmaps entry is still written with the null.
                if (originalBitmap != null) {
                    collageView_Selected.setImageBitmap(originalBitmap, true, null, maxScale);
                }
                setExchangeViewBitmap(collage);

                collageView_Selected.setlongclickEnable(false);

                if (changeBitmap != null) {
                    originalView.setImageBitmap(changeBitmap, true, null, maxScale);
                }
                // originalBitmap now holds the tapped cell's old bitmap, which
                // setExchangeViewBitmap writes into the long-clicked cell's slot.
                originalBitmap = changeBitmap;

                setExchangeViewBitmap(this.originalView);
                isOriginalShown = false;
                collageView_Selected.setDrowRectangle(true);
            }
        }
    }

    private void setExchangeViewBitmap(View collage) {
        for (int i = 0; i < collageSlots; i++) {
            if (collage == collageViews[i]) {

                // Both collageBitmaps and Edite_camera_activity.bitmapBackupList must hold
                // swapSourceIndex and i.
                if (pendingExchangeIndex == 555) {
                    pendingExchangeIndex = i;
                }
                Log.e("Exchanged Position:", pendingExchangeIndex + "");

                collageBitmaps.set(i, originalBitmap);
                Collections.swap(Edite_camera_activity.bitmapBackupList, swapSourceIndex, pendingExchangeIndex);
                pendingExchangeIndex = 555;
            }
        }
    }

    /**
     * Returns the template's photo count; it throws NullPointerException before any template is
     * set.
     */
    public int getFrameWidth() {
        return template.getPhotoCount();
    }

    /**
     * A null wbres only clears backgroundImageRes. Type 2 uses the colour resource's second
     * colour. Any other type is read as an image resource and is tiled when its fit type is TITLE.
     * A resource of the wrong class throws ClassCastException.
     */
    public void setBackground(int type, WBRes wbres) {
        backgroundImageRes = null;

        if (wbres != null) {
            if (type == 2) {
                setBackgroundColor(((WBColorRes) wbres).getColor2());
                return;
            }

            backgroundImageRes = (WBImageRes) wbres;
            if (backgroundImageRes.getFitType() == WBImageRes.FitType.TITLE) {
                setBackgroundImageBitmap(backgroundImageRes.getImageBitmap(), true);
            } else {
                setBackgroundImageBitmap(backgroundImageRes.getImageBitmap(), false);
            }
        }
    }

    /**
     * Largest zoom passed to the cells when a swap reloads their bitmaps.
     */
    private float maxScale = 2.5f;
    private float minScale = 0.3f;
    WBImageRes backgroundImageRes;

    /**
     * Rotates the cell's source bitmap and, when one is recorded, its effect result as well. It
     * then moves the map entry to the new source so changeBlend and later lookups still find it.
     * The old source is not recycled here.
     */
    public void rotateSelected(float angle) {
        if (selectedView == null) {
            selectedView = collageViews[0];
        }

        Bitmap selBitmap = getBitmapForView(selectedView);
        Bitmap changedBitmap = null;

        if (selBitmap != null && undoBitmapMap.get(selBitmap) != null) {
            changedBitmap = (Bitmap) undoBitmapMap.get(selBitmap);
        }

        //draw Bitmap if the selected View isn't empty
        if (selBitmap != null) {
            Matrix matrix = new Matrix();
            // Bitmap.createBitmap shifts a transformed result back into positive coordinates, so
            // the pivot does not move the output; a 400 by 300 bitmap comes back 300 by 400.
            matrix.postRotate(angle, getWidth() / 2, getHeight() / 2);

            Bitmap bitmapResult = Bitmap.createBitmap(selBitmap, 0, 0, selBitmap.getWidth(), selBitmap.getHeight(), matrix, true);
            setViewBitmap(bitmapResult, "");

            if (changedBitmap != null) {
                // The stale key is removed before the rotated pair is added, so the map holds one
                // entry for this cell.
                undoBitmapMap.remove(selBitmap);
            }

            if (changedBitmap != null) {
                Matrix matrix1 = new Matrix();
                matrix1.postRotate(angle, getWidth() / 2, getHeight() / 2);

                Bitmap bitmapResult1 = Bitmap.createBitmap(changedBitmap, 0, 0, changedBitmap.getWidth(), changedBitmap.getHeight(), matrix1, true);
                // Shown after setViewBitmap, so the rotated effect covers the rotated source;
                // collageBitmaps keeps the rotated source.
                setPictureImageBitmapNoReset(bitmapResult1);
                undoBitmapMap.put(bitmapResult, bitmapResult1);
            }
            selectedBitmap = getSelBitmap();
        }
    }

    /**
     * Same flow as rotateSelected, with a vertical mirror applied before the rotation to both the
     * source and any recorded effect.
     */
    public void flipSelected(float angle) {
        if (selectedView == null) {
            selectedView = collageViews[0];
        }
        Bitmap selBitmap = getBitmapForView(selectedView);
        Bitmap changedBitmap = null;

        if (selBitmap != null && undoBitmapMap.get(selBitmap) != null) {
            changedBitmap = (Bitmap) undoBitmapMap.get(selBitmap);
        }

        if (selBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
            matrix.postRotate(angle, getWidth() / 2, getHeight() / 2);

            Bitmap bitmapResult = Bitmap.createBitmap(selBitmap, 0, 0, selBitmap.getWidth(), selBitmap.getHeight(), matrix, true);

            if (changedBitmap != null) {
                undoBitmapMap.remove(selBitmap);
            }

            setViewBitmap(bitmapResult, "");

            if (changedBitmap != null) {
                //flip and rotate the filtered bitmap too
                Matrix matrix1 = new Matrix();
                matrix1.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
                matrix1.postRotate(angle, getWidth() / 2, getHeight() / 2);
                Bitmap bitmapResult1 = Bitmap.createBitmap(changedBitmap, 0, 0, changedBitmap.getWidth(), changedBitmap.getHeight(), matrix1, true);

                setPictureImageBitmapNoReset(bitmapResult1);
                undoBitmapMap.put(bitmapResult, bitmapResult1);
            }
            selectedBitmap = getSelBitmap();
        }
    }

    /**
     * Sticker Functions
     */

    private List<Bitmap> stickerBitmaps = new ArrayList<Bitmap>();

    /**
     * Starts at 720 and becomes half the cell bitmap's width after each setBitmapForView.
     */
    int stickerSize = 720;

    /**
     * The sticker is scaled to a third of this view's width and moved to a third of its width and
     * height. For example, a 1080 wide view and a 540 wide sticker give scale 0.667, so it shows
     * 360 pixels wide at x = 360.
     */
    public void addSticker(Bitmap stickerBitmap) {
        Sticker sticker = new Sticker(stickerSize);
        sticker.setBitmap(stickerBitmap);

        float scaleValue = (getWidth() / 3.0f) / sticker.getWidth();
        Matrix scaleFixedMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        Matrix moveMatrix = new Matrix();

        scaleMatrix.postScale(scaleValue, scaleValue);
        moveMatrix.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);

        // Kept so onControlTouched can recycle the bitmap when the sticker is removed.
        stickerBitmaps.add(stickerBitmap);
        stickerCanvas.addSticker(sticker, scaleFixedMatrix, moveMatrix, scaleMatrix);
        stickerCanvas.showCanvas();
        stickerCanvas.invalidate();
    }

    /**
     * Same steps as addSticker.
     */
    public void addStickerFromBitmap(Bitmap stickerBitmap) {
        Sticker sticker = new Sticker(stickerSize);
        sticker.setBitmap(stickerBitmap);

        float scaleValue = (getWidth() / 3.0f) / sticker.getWidth();
        Matrix scaleFixedMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        Matrix moveMatrix = new Matrix();

        scaleMatrix.postScale(scaleValue, scaleValue);
        moveMatrix.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);

        stickerBitmaps.add(stickerBitmap);

        stickerCanvas.addSticker(sticker, scaleFixedMatrix, moveMatrix, scaleMatrix);
        stickerCanvas.showCanvas();
        stickerCanvas.invalidate();
    }

    //call Interface of Sticker Tapped
    @Override
    public void onStickerTapped(Sticker sticker) {
        // Remembered so a later control touch knows which sticker to delete, then forwarded to
        // every registered callback.
        selectedSticker = sticker;
        if (stickerCallbacks != null) {
            for (StickerStateCallback callback : stickerCallbacks) {
                callback.onStickerTapped(sticker);
            }
        }
    }

    //call Interface of Control Touched
    @Override
    public void onControlTouched() {
        // The control touch deletes the selected sticker and recycles its bitmap when it is in
        // stickerBitmaps. Registered callbacks are told afterwards, whether or not anything was
        // removed.
        if (selectedSticker != null) {
            stickerCanvas.removeSelectedSticker();
            Bitmap stickerBitmap = selectedSticker.getBitmap();
            for (int i = 0; i < stickerBitmaps.size(); i++) {
                if (stickerBitmap == stickerBitmaps.get(i)) {    // bitmap of the removed sticker found in the list
                    // After one removal the local is set to null, so no later entry matches: at
                    // most one bitmap is removed and recycled.
                    stickerBitmaps.remove(stickerBitmap);
                    stickerBitmap.recycle();
                    stickerBitmap = null;
                }
            }
            selectedSticker = null;
        }
        if (stickerCallbacks != null) {
            for (StickerStateCallback callback : stickerCallbacks) {
                callback.onControlTouched();
            }
        }
    }

    //call Interface of Blank Touched
    @Override
    public void onBlankTouched() {
        // Clearing the selection means a later control touch removes nothing.
        selectedSticker = null;
        if (stickerCallbacks != null) {
            for (StickerStateCallback callback : stickerCallbacks) {
                callback.onBlankTouched();
            }
        }
    }

    //call Interface of Double Tapped
    @Override
    public void onDoubleTapped() {
        if (stickerCallbacks != null) {
            for (StickerStateCallback callback : stickerCallbacks) {
                callback.onDoubleTapped();
            }
        }
    }

    public int getStickerCount() {
        // Without a canvas the count is 0.
        if (stickerCanvas != null) {
            return stickerCanvas.getStickersCount();
        }
        return 0;
    }

    //call Interface of Sticker Touched
    @Override
    public void onStickerTouched(Sticker sticker) {
        // Only remembered, not forwarded to the callbacks.
        selectedSticker = sticker;
    }

    public StickerCanvasView getSfcView_faces() {
        return stickerCanvas;
    }

    /**
     * The canvas field is static, so this replaces it for every instance.
     */
    public void setSfcView_faces(StickerCanvasView scv) {
        stickerCanvas = scv;
    }

    public void clearStickerCallbacks() {
        if (stickerCallbacks != null) {
            stickerCallbacks.clear();
        }
    }

    /**
     * Recycles the previous drawable's bitmap unless the same drawable is passed again. It removes
     * the image and any background bitmap, then installs the drawable as backgroundView's
     * background.
     */
    public void setBackgroundBitmapDrawable(Drawable backgroundDrawable, Bitmap backgroundBitmap) {
        if (this.backgroundDrawable instanceof BitmapDrawable) {
            if (this.backgroundDrawable != backgroundDrawable) {
                recycleDrawableBitmap(this.backgroundDrawable);
            }
        }

        backgroundView.setImageBitmap(null);

        if (this.backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(this.backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        this.backgroundDrawable = backgroundDrawable;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            backgroundView.setBackgroundDrawable(backgroundDrawable);
        } else {
            setImageViewBackground(backgroundView, backgroundDrawable);
        }
    }


    /**
     * Shadow of the collage views
     */
    public void setShadow(boolean usingShadow, int color) {
        // Only cells whose template entry reports isCornerEnd get a shadow, and the colour is set
        // only when shadows are turned on; all other template cells lose theirs.
        if (template != null) {
            for (int i = 0; i < template.getCollageInfos().size(); i++) {
                if (template.getCollageInfos().size() >= 1) {
                    if (((LibCollageInfo) template.getCollageInfos().get(i)).isCornerEnd()) {
                        collageViews[i].setIsUsingShadow(usingShadow);
                        if (usingShadow)
                            collageViews[i].setShadowColor(color);


                    } else {
                        collageViews[i].setIsUsingShadow(false);
                    }
                    collageViews[i].invalidate();
                    collageViews[i].setVisibility(View.VISIBLE);
                } else {
                    collageViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Same as the two-argument version but keeps each cell's current shadow colour.
     */
    public void setShadow(boolean usingShadow) {
        if (template != null) {
            for (int i = 0; i < template.getCollageInfos().size(); i++) {
                if (template.getCollageInfos().size() >= 1) {
                    if (((LibCollageInfo) template.getCollageInfos().get(i)).isCornerEnd()) {
                        collageViews[i].setIsUsingShadow(usingShadow);
                    } else {
                        collageViews[i].setIsUsingShadow(false);
                    }
                    collageViews[i].invalidate();
                    collageViews[i].setVisibility(View.VISIBLE);
                } else {
                    collageViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Requires a template. Every template cell gets the degree and is made visible; the value is
     * stored for getRotaitonDegree.
     */
    public void setRotationDegree(int degree) {
        for (int i = 0; i < template.getCollageInfos().size(); i++) {
            if (template.getCollageInfos().size() >= 1) {

                rotationDegree = degree;

                collageViews[i].setRotationDegree(degree);
                collageViews[i].invalidate();
                collageViews[i].setVisibility(View.VISIBLE);

            } else {
                collageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    int rotationDegree = 0;

    public int getRotaitonDegree() {
        return rotationDegree;
    }

    /**
     * Requires a template; each template cell gets padSize as its padding, and the value is kept
     * for getShadowValue.
     */
    public void setShadowValue(int padSize) {
        for (int i = 0; i < template.getCollageInfos().size(); i++) {
            if (template.getCollageInfos().size() >= 1) {

                shadowValue = padSize;

                collageViews[i].setChangePadding(padSize);
                collageViews[i].invalidate();
                collageViews[i].setVisibility(View.VISIBLE);

            } else {
                collageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    int shadowValue = 10;

    public int getShadowValue() {
        return shadowValue;
    }


    private float hueValue = 0;

    public void setHueValue(float hueValue) {
        this.hueValue = hueValue;
    }

    /**
     * Empties the activity's bottom and overlay containers and releases or drops every option bar
     * it holds, so the next tool starts from nothing. cachedBitmap is only set to null, not
     * recycled.
     */
    public void resetEditorState() {
        Edite_camera_activity.collageView.handleTouch();

        Edite_camera_activity.bottomContainer.removeAllViews();
        Edite_camera_activity.overlayContainer.removeAllViews();
        Edite_camera_activity.shadowBar = null;

        if (Edite_camera_activity.adjustView != null) {
            Edite_camera_activity.adjustView = null;
        }

        if (Edite_camera_activity.templateList != null) {
            // Any Throwable from the template release is caught and logged so the remaining
            // cleanup still runs.
            try {
                Edite_camera_activity.templateList.release();
                Edite_camera_activity.templateList = null;
            } catch (Exception ex) {
                Log.e("Erorrr..", ex.toString());
            } catch (Throwable err) {
                Log.e("Erorrrrr:fitforPad()", "" + err.toString());
            }
        }

        if (Edite_camera_activity.bgView != null) {
            Edite_camera_activity.bgView.release();
            Edite_camera_activity.bgView = null;
        }
        if (Edite_camera_activity.backgroundView != null) {
            Edite_camera_activity.backgroundView.releaseAdapters();
            Edite_camera_activity.backgroundView = null;
        }
        if (Edite_camera_activity.stickerChooser != null) {
            Edite_camera_activity.stickerChooser.resetGrid();
            Edite_camera_activity.stickerChooser = null;
        }

        if (Edite_camera_activity.frameView != null) {
            Edite_camera_activity.frameView.release();
            Edite_camera_activity.frameView = null;
        }

        if (Edite_camera_activity.commonBar != null) {
            Edite_camera_activity.commonBar = null;
        }


        if (Edite_camera_activity.filterBar != null) {
            Edite_camera_activity.filterBar.release();
            Edite_camera_activity.filterBar = null;
        }

        if (Edite_camera_activity.gradientBar != null) {
            Edite_camera_activity.gradientBar = null;
        }

        Edite_camera_activity.cachedBitmap = null;

        Edite_camera_activity.inSelectorMode = false;

        Edite_camera_activity.keyDownAction = null;
    }

    /**
     * For Filters
     */
    public void applyBlur(Bitmap bitmap, int val) {        //BlurFilter

        // Blurs the given bitmap and shows the result on the selected cell. Unlike most effects,
        // the result is not recorded in undoBitmapMap.
        StackBlurManager myBlurManager = new StackBlurManager(bitmap);

        // Integer division: val 55 gives radius 5, and any val below 10 gives 0.
        myBlurManager.process(val / 10);

        filteredBitmap = null;
        filteredBitmap = myBlurManager.returnBlurredImage();

        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(filteredBitmap, false);
        selectedView.invalidate();

    }

    public void applyBrightness(int value) {     //BrightnessFilter
        // Works on a mutable copy so the cell's source stays unchanged; the copy is recorded as
        // this cell's effect.
        Bitmap tList = selectedBitmap.copy(selectedBitmap.getConfig(), true);
        Brightness brightness = new Brightness(value);
        brightness.applyToBitmap(tList);

        undoBitmapMap.put(selectedBitmap, tList);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(tList, false);
        selectedView.invalidate();

    }

    public void applySoftLightOverlay(int value) {        //SoftLightFilter

        // value is a drawable resource id whose image becomes the blend layer;
        // createSoftLightBitmap has already recorded and shown the result, and these lines repeat
        // that.
        filteredBitmap = null;
        filteredBitmap = createSoftLightBitmap(value);

        undoBitmapMap.put(selectedBitmap, filteredBitmap);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(filteredBitmap, false);
        selectedView.invalidate();

    }

    public void applySharpen(int progress) {   //SharpenFilter
        filteredBitmap = null;
        filteredBitmap = createSharpenBitmap(progress);

        undoBitmapMap.put(selectedBitmap, filteredBitmap);

        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(filteredBitmap, false);
        selectedView.invalidate();

    }

    public void applyContrast(int progress) {   //ContrastFilter

        filteredBitmap = null;
        // Up to 10 the contrast is 1. Above that, integer division sets it: 25 gives 2 and 100
        // gives 10.
        if (progress <= 10) {
            filteredBitmap = createContrastBitmap(1);
        } else {
            filteredBitmap = createContrastBitmap(progress / 10);
        }
        undoBitmapMap.put(selectedBitmap, filteredBitmap);

        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(filteredBitmap, false);
        selectedView.invalidate();

    }

    /**
     * Draws the selected photo at the given opacity, 0 (not at all) to 255 (fully), over the
     * background. Like the effects above it changes only what the selected view shows.
     */
    public void changeAlpha(int alpha) {
        filteredBitmap = Bitmap.createBitmap(selectedBitmap.getWidth(), selectedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        // A fresh ARGB_8888 bitmap starts transparent, so only the alpha changes: 128 draws the
        // photo at about half opacity.
        new Canvas(filteredBitmap).drawBitmap(selectedBitmap, 0, 0, paint);
        setPictureImageBitmapNoReset(filteredBitmap);
    }

    /**
     * Shows the middle of bitmap enlarged: progress 0 shows it whole, 100 at twice the size and
     * 400 at five times.
     */
    public void changeZoom(Bitmap bitmap, int progress) {
        float scale = 1.0f + progress / 100.0f;
        // Example: a 1000 by 800 bitmap at progress 100 gives scale 2, so a 500 by 400 crop
        // starting at (250, 200).
        int width = (int) (bitmap.getWidth() / scale);
        int height = (int) (bitmap.getHeight() / scale);
        filteredBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        setPictureImageBitmapNoReset(filteredBitmap);
    }

    /**
     * Mixes the selected photo's last effect (an overlay from the strip, say) over the photo:
     * 0 shows the plain photo, 100 the effect at full strength. Without an effect there is
     * nothing to mix.
     */
    public void changeBlend(int percent) {
        // Reads the effect recorded for the cell's current source; rotate and flip keep that key
        // up to date.
        Bitmap effect = undoBitmapMap.get(selectedBitmap);
        if (effect == null) {
            return;
        }
        filteredBitmap = Bitmap.createBitmap(selectedBitmap.getWidth(), selectedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(filteredBitmap);
        canvas.drawBitmap(selectedBitmap, 0, 0, null);
        Paint paint = new Paint();
        // 40 percent gives alpha 102 of 255.
        paint.setAlpha(percent * 255 / 100);
        // The destination rect stretches the effect to the source size in case their sizes differ.
        canvas.drawBitmap(effect, null, new Rect(0, 0, filteredBitmap.getWidth(), filteredBitmap.getHeight()), paint);
        setPictureImageBitmapNoReset(filteredBitmap);
    }

    private Bitmap createSoftLightBitmap(int value) {

        GPUImageSoftLightBlendFilter gF = new GPUImageSoftLightBlendFilter();
        // The decoded resource is the second input of the soft light blend; GPUImage renders off
        // screen and returns a new bitmap.
        gF.setBitmap(BitmapFactory.decodeResource(Editingsingleview.this.getContext().getResources(), value));
        GPUImage gI = new GPUImage(getContext());
        gI.setFilter(gF);
        Bitmap bi = gI.getBitmapWithFilterApplied(selectedBitmap);
        undoBitmapMap.put(selectedBitmap, bi);

        setPictureImageBitmapNoReset(bi);

        return bi;
    }

    private Bitmap createSharpenBitmap(int progress) {
        GPUImageSharpenFilter gF = new GPUImageSharpenFilter();
        // Divided as integers before the cast: progress 35 gives sharpness 3.0.
        gF.setSharpness((float) (progress / 10));
        GPUImage gI = new GPUImage(getContext());
        gI.setFilter(gF);
        Bitmap bi = gI.getBitmapWithFilterApplied(selectedBitmap);
        undoBitmapMap.put(selectedBitmap, bi);

        setPictureImageBitmapNoReset(bi);

        return bi;
    }

    private Bitmap createContrastBitmap(int progress) {

        GPUImageContrastFilter gF = new GPUImageContrastFilter(progress);
        GPUImage gI = new GPUImage(getContext());
        gI.setFilter(gF);
        Bitmap bi = gI.getBitmapWithFilterApplied(selectedBitmap);
        undoBitmapMap.put(selectedBitmap, bi);

        setPictureImageBitmapNoReset(bi);


        return bi;
    }


    public void applySaturation(int level) {           ///SaturationFilter
        // Needs an earlier effect to have set filteredBitmap. That input is recorded as the cell's
        // effect, while the saturated result is only shown, so repeated calls all start from the
        // same input.
        if (filteredBitmap != null) {
            undoBitmapMap.put(selectedBitmap, filteredBitmap);
            // Dividing by 256 maps level 0 to grey, 256 to the unchanged photo and higher values
            // to stronger colour.
            selectedView.setImageBitmap(desaturateBitmap(filteredBitmap, level / 256.0f));
        }
    }


    private Bitmap desaturateBitmap(Bitmap srcBitmap, float index) {
        Bitmap outBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every pixel to its luminance, and 1 keeps the colours.
        colorMatrix.setSaturation(index);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        return outBitmap;
    }

    public void applyColorTint(int progress) {                   //ColorFilters for selected Views

        // Builds a multiply colour from progress. The distance from 255 fills the last (blue) byte
        // and 255 - progress / 3 fills the green byte. It works on filteredBitmap, which must be
        // set.
        int redness = progress - 255;
        if (redness < 0) {
            redness = redness * -1;
        }
        String Rhex = Integer.toHexString(redness);
        if (Rhex.length() == 1) {
            Rhex = "0" + Rhex;
        }
        if (Rhex.length() > 2) {
            Rhex = Rhex.substring(0, 1);
        }

        // Example: progress 60 gives 195 ("c3") for the last byte and 235 ("eb") for green, so the
        // colour is #FFFFebc3.
        int grn = 255 - (progress / 3);
        String GrnHex = Integer.toHexString(grn);
        if (GrnHex.length() == 1) {
            GrnHex = "0" + GrnHex;
        }


        if (progress < 100) {
            // MULTIPLY scales each channel by the colour's channel over 255: red stays and blue
            // drops to about 0.76 in the example above. The tinted bitmap is only shown, and
            // filteredBitmap is what gets recorded.
            String hexColor = "#FFFF" + GrnHex + Rhex;
            Bitmap colored_result = Bitmap.createBitmap(filteredBitmap.getWidth(), filteredBitmap.getHeight(), filteredBitmap.getConfig());
            Canvas colored_canvas = new Canvas(colored_result);
            Paint colored_paint = new Paint();
            ColorFilter colored_filter = new PorterDuffColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);
            colored_paint.setColorFilter(colored_filter);
            Matrix matrix = new Matrix();
            colored_canvas.drawBitmap(filteredBitmap, matrix, colored_paint);

            undoBitmapMap.put(selectedBitmap, filteredBitmap);
            selectedView.setImageBitmap(colored_result);

        } else {
            // From progress 100 on, the first two bytes come from "fa80" instead of "FFFF", which
            // also lowers the red channel.
            String hexColor = "#fa80" + GrnHex + Rhex;
            Bitmap colored_result = Bitmap.createBitmap(filteredBitmap.getWidth(), filteredBitmap.getHeight(), filteredBitmap.getConfig());
            Canvas colored_canvas = new Canvas(colored_result);
            Paint colored_paint = new Paint();
            ColorFilter colored_filter = new PorterDuffColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);
            colored_paint.setColorFilter(colored_filter);
            Matrix matrix = new Matrix();
            colored_canvas.drawBitmap(filteredBitmap, matrix, colored_paint);

            undoBitmapMap.put(selectedBitmap, filteredBitmap);
            selectedView.setImageBitmap(colored_result);
        }

    }

}
