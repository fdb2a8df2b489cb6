/*
 * Lays out a template collage of up to nine masked photo cells over a background layer, beneath a
 * frame-border layer and a sticker canvas, and applies edits to the selected cell. Constructors
 * inflate the layout and create the cells; setCollageStyle sizes the view and places each cell
 * from the template's collage infos, while setCollageImages and setBitmapList supply the pictures.
 * Taps select a cell after confirming any open panel on TemplateCollageFrameActivity; a long tap
 * marks a swap origin that the next tap completes. Effects read the static selectedBitmap, set
 * processedBitmap and record the result in the static processedCache, so these fields are shared
 * by every instance.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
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
import com.galdeto.newphotovideo.collagemaker.Activity.TemplateCollageFrameActivity;
import com.galdeto.newphotovideo.collagemaker.IF1977Filter;
import com.galdeto.newphotovideo.collagemaker.IFBrannanFilter;
import com.galdeto.newphotovideo.collagemaker.IFEarlybirdFilter;
import com.galdeto.newphotovideo.collagemaker.IFHefeFilter;
import com.galdeto.newphotovideo.collagemaker.IFHudsonFilter;
import com.galdeto.newphotovideo.collagemaker.IFInkwellFilter;
import com.galdeto.newphotovideo.collagemaker.IFLomoFilter;
import com.galdeto.newphotovideo.collagemaker.IFLordKelvinFilter;
import com.galdeto.newphotovideo.collagemaker.IFNashvilleFilter;
import com.galdeto.newphotovideo.collagemaker.IFRiseFilter;
import com.galdeto.newphotovideo.collagemaker.IFSierraFilter;
import com.galdeto.newphotovideo.collagemaker.IFSutroFilter;
import com.galdeto.newphotovideo.collagemaker.IFToasterFilter;
import com.galdeto.newphotovideo.collagemaker.IFValenciaFilter;
import com.galdeto.newphotovideo.collagemaker.IFWaldenFilter;
import com.galdeto.newphotovideo.collagemaker.IFXprollFilter;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.filters.IFAmaroFilter;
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
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class TemplateViewFrame extends FrameLayout implements AdapterView.OnItemClickListener, StickerStateCallback {
    /**
     * Receives a tapped cell's position with its left and top margins, width and height, from both
     * onItemClick and each cell's OnViewItemListener.
     */
    public OnViewItemClickListener itemClickListener;
    /**
     * Pictures by cell index, in step with imageViews; getBitmapForView, setBitmapToView and the
     * swap code read and write it by that index. It holds the list passed to setBitmapList, not a
     * copy, and must be set before selection, rotation or swapping, or those lookups return null.
     */
    public List<Bitmap> bitmapList;
    /**
     * Owned bitmap; release recycles it and sets the field to null.
     */
    Bitmap cachedBitmap;
    int defaultValue = 612;
    private FramesViewProcess framesView;
    private IgnoreRecycleImageView backgroundImageView;
    Bitmap bufferBitmap;
    ImageView sourceImage;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public onFilterClickListener filterClickListener;
    private String tag = "ImageCollageView";
    /**
     * The cell views, created once in initView with viewCount entries; entry k has tag k, index k
     * and is child k of touchContainer.
     */
    LibMaskImageViewTouch[] imageViews;
    /**
     * Names passed to the click and long-click listeners, one slot per cell; setCollageImages
     * nulls the slots of hidden cells, so listeners can receive null.
     */
    public String[] itemNames;
    /**
     * Number of cells setCollageImages makes visible; with the value 1, long-click on the first
     * cell is turned off.
     */
    public int photoCount = 1;
    private int lastClickedIndex;
    /**
     * The list given to setCollageImages; release recycles every live bitmap in it and clears it.
     */
    private List<Bitmap> collageBitmaps = null;
    /**
     * Current drawable background. setViewGradientBackground, setBackgroundColor,
     * setBackgroundImageBitmap(Bitmap) and setBackgroundBitmapDrawable recycle it when it is a
     * BitmapDrawable; the tiling overload of setBackgroundImageBitmap only drops the reference.
     */
    private Drawable backgroundDrawable;
    /**
     * Current background picture; each background setter passes it to BitmapUtil.recycleBitmap
     * before taking a new one, and release recycles it.
     */
    private Bitmap backgroundBitmap;
    private FrameBorderRes currentFrameRes;
    private ImageView rotateButton;
    private ImageView filterButton;
    private ImageView mirrorButton;
    /**
     * Extra listeners to which each sticker event received from stickerCanvas is forwarded, in the
     * order they were added.
     */
    private List<StickerStateCallback> stickerCallbacks;
    /**
     * Sticker bitmaps added through addSticker or addStickerCopy; onControlTouched removes and
     * recycles the one belonging to a deleted sticker.
     */
    private List<Bitmap> stickerBitmaps;
    Sticker selectedSticker;

    private float hueValue;
    /**
     * Last value passed to setShadowValue, 10 until then.
     */
    int shadowValue;
    /**
     * Filter built by the last applyFilter call.
     */
    GPUImageFilter currentFilter;
    /**
     * Scratch slot for the swap: holds the bitmap moving into a cell while setExchangeViewBitmap
     * writes it into bitmapList; release recycles whatever is left in it.
     */
    public Bitmap exchangeBitmap;
    /**
     * Inflated anew by inflateOverlay on each re-click; its rotate, filter and mirror buttons are
     * wired in onCustomeReClick.
     */
    private View overlayView;

    /**
     * Parent of the cell views; initView adds cell k at child position k.
     */
    FrameLayout touchContainer;

    ImageView imageView;

    /**
     * Every constructor sets the same defaults and then calls initView. processedCache is static,
     * so constructing any instance replaces the map that all instances share.
     */
    public TemplateViewFrame(Context context) {
        super(context);
        processedCache = new HashMap<>();
        stickerBitmaps = new ArrayList<>();
        hueValue = 0.0F;
        shadowValue = 10;
        this.context = context;
        initView();
    }

    /**
     * Constructor used when the view is inflated from XML with attributes; same initialisation as
     * the one-argument form.
     */
    public TemplateViewFrame(Context paramContext, AttributeSet paramAttrs) {
        super(paramContext, paramAttrs);
        processedCache = new HashMap<>();
        stickerBitmaps = new ArrayList<>();
        hueValue = 0.0F;
        shadowValue = 10;
        this.context = paramContext;
        initView();
    }

    /**
     * Constructor with a default style attribute; same initialisation as the one-argument form.
     */
    public TemplateViewFrame(Context paramContext, AttributeSet paramAttrs, int paramInt) {
        super(paramContext, paramAttrs, paramInt);
        processedCache = new HashMap<>();
        stickerBitmaps = new ArrayList<>();
        hueValue = 0.0F;
        shadowValue = 10;
        context = paramContext;
        initView();
    }

    /**
     * Selects cell i the way a tap on it does, by the same steps as ClickListener.onCustomeClick.
     * Open panels are confirmed first, a pending swap is completed, the selection rectangle is
     * toggled, the activity's bars are switched to the per-cell toolbar and selectedBitmap is
     * refreshed. i must be a valid index into imageViews and itemNames.
     */
    public void selectView(int i){
        // The chosen cell index is kept in Constant.canvasWidth for code elsewhere that reads it.
        Constant.canvasWidth = i;
        // Each visible panel is closed by clicking its OK view, so its handler runs for the
        // currently selected cell before the selection moves.
        if(TemplateCollageFrameActivity.blurPanel.isShown()){
            TemplateCollageFrameActivity.blurOkView.performClick();
        }
        if(TemplateCollageFrameActivity.contrastPanel.isShown()){
            TemplateCollageFrameActivity.contrastOkView.performClick();
        }
        if(TemplateCollageFrameActivity.sharpenPanel.isShown()){
            TemplateCollageFrameActivity.okSharpenButton.performClick();
        }
        if(TemplateCollageFrameActivity.blendPanel.isShown()){
            TemplateCollageFrameActivity.blendOkView.performClick();
        }
        if(TemplateCollageFrameActivity.saturationPanel.isShown()){
            TemplateCollageFrameActivity.okSaturationButton.performClick();
        }
        if(TemplateCollageFrameActivity.brightnessPanel.isShown()){
            TemplateCollageFrameActivity.okBrightnessButton.performClick();
        }
        if(TemplateCollageFrameActivity.tintPanel.isShown()){
            TemplateCollageFrameActivity.okTintButton.performClick();
        }
        if(TemplateCollageFrameActivity.templateFrame.filterBar!=null) {
            LibCollageViewSelectorFilterFrame.applyButton.performClick();
        }
        // Toggle: the earlier rectangle state is captured before every rectangle is cleared.
        // Example: tapping a cell that was outlined clears all outlines and leaves it plain;
        // tapping a plain cell outlines it. A completed swap in exchangeWithOriginal outlines the
        // tapped cell itself.
        selectedView = imageViews[i];
        Boolean isSelected = selectedView.getDrowRectangle();
        for(int j=0;j<viewCount;j++){
            imageViews[j].setDrowRectangle(false);
        }
        // Acts only while a long-press swap is pending; it trades pictures between the
        // long-pressed cell and this one before selectedBitmap is read below.
        exchangeWithOriginal(selectedView);
        if(!isSelected){
            selectedView.setDrowRectangle(true);
        }

        TemplateCollageFrameActivity.bottomBar.setVisibility(this.GONE);
        TemplateCollageFrameActivity.bottomLayout2.setVisibility(this.VISIBLE);
        TemplateCollageFrameActivity.templateFrame.selectedView.setlongclickEnable(true);
        TemplateCollageFrameActivity.bottomBarLayout.setVisibility(this.VISIBLE);
        TemplateCollageFrameActivity.contrastPanel.setVisibility(this.GONE);
        TemplateCollageFrameActivity.blurPanel.setVisibility(this.GONE);
        TemplateCollageFrameActivity.sharpenPanel.setVisibility(this.GONE);
        TemplateCollageFrameActivity.blendPanel.setVisibility(this.GONE);
        TemplateCollageFrameActivity.brightnessPanel.setVisibility(this.GONE);
        TemplateCollageFrameActivity.saturationPanel.setVisibility(this.GONE);
        TemplateCollageFrameActivity.tintPanel.setVisibility(this.GONE);

        // Tears down the activity's open tool views and resets its bottom bar selection.
        clearSelection();
        if (TemplateCollageFrameActivity.templateHorizonList != null) {
            TemplateCollageFrameActivity.templateHorizonList.release();
            TemplateCollageFrameActivity.templateHorizonList = null;
        }
        // Read after any swap so effects work on the picture now held for the selected cell.
        selectedBitmap =getSelBitmap();
        if(onItemClickListener!=null){
            onItemClickListener.onItemSelected(selectedView, itemNames[i]);
        }
    }

    /**
     * Long-press handling for cell i, with the same steps as LongClickListener. It switches the
     * activity back to the main bar and hides the panels; when a long-click listener is set it
     * outlines cell i, records it as the swap origin through setOriginalView and stores i in
     * longClickIndex, which setExchangeViewBitmap uses when swapping
     * TemplateCollageFrameActivity.bitmapCopies. The listener receives the value 2 as its int
     * argument.
     */
    public void handleLongClick(int i) {
        Log.e("Long Clicked..........",i+"");
        TemplateCollageFrameActivity.bottomBar.setVisibility(this.VISIBLE);
        TemplateCollageFrameActivity.bottomLayout2.setVisibility(this.GONE);
        TemplateCollageFrameActivity.templateFrame.selectedView.setlongclickEnable(false);
        TemplateCollageFrameActivity.bottomBarLayout.setVisibility(this.GONE);
        TemplateCollageFrameActivity.contrastPanel.setVisibility(this.GONE);
        TemplateCollageFrameActivity.blurPanel.setVisibility(this.GONE);
        TemplateCollageFrameActivity.sharpenPanel.setVisibility(this.GONE);
        TemplateCollageFrameActivity.blendPanel.setVisibility(this.GONE);
        if (onItemLongClickListener != null) {
            selectedView = imageViews[i];
            selectedView.setDrowRectangle(true);
            setOriginalView();
            onItemLongClickListener.onItemLongClick(imageViews[i],2, itemNames[i]);
            Log.e("Long Clicked..........",i+"");
            longClickIndex = i;
        }
    }

    public void setItemOnClickListener(OnViewItemClickListener paramOnViewItemClickListener) {
        itemClickListener = paramOnViewItemClickListener;
    }

    public void setFilterOnClickListener(onFilterClickListener paramOnViewItemClickListener) {
        filterClickListener = paramOnViewItemClickListener;
    }

    /**
     * Callback that shows or hides the filter bar; FilterImgOnClickListener uses it to toggle the
     * bar and onCustomeReClick to hide an open one.
     */
    public interface  onFilterClickListener {


        public void showFilterBar(RelativeLayout view);
        public void hideFilterBar(RelativeLayout view);
    }

    /**
     * Effect kinds that createFilter turns into GPUImage filters. BRIGHTNESS, OPACITY, RGB,
     * WHITE_BALANCE, BLEND_SOURCE_OVER and BLEND_NORMAL have no case there and would reach its
     * exception, but none of them is added to filterList, so applyFilter cannot pick them.
     */
    private enum FilterType {
        NORMAL, CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * Two parallel lists kept in step by addFilter: entry i of names is the label of entry i of
     * types. applyFilter looks a type up by that position.
     */
    private static class FilterList {
        public List<String> names = new LinkedList<String>();
        public List<FilterType> types = new LinkedList<FilterType>();

        public void addFilter(final String name, final FilterType filter) {
            names.add(name);
            types.add(filter);
        }
    }

    /**
     * Inflates a new overlay on each call and replaces overlayView; the view is not attached to a
     * parent here. Its touch listener calls notifyTouch and returns false so the touch still
     * reaches other handlers.
     */
    public void inflateOverlay() {
        overlayView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_adjust_overlay, null);
        overlayView.setOnTouchListener(new TouchListener());
    }

    class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            notifyTouch();
            return false;
        }
    }

    /**
     * Called from every constructor after field initializers have run, so viewCount is 9 and
     * filterList exists. The order of the addFilter calls fixes the positions applyFilter
     * receives: 0 is normal, 1 is 1977, 2 is Amaro, 18 is Contrast, and the last of the 59
     * entries, 58, is Lookup (Amatorka). The layout is then inflated into this view, the cells are
     * created and added, and the sticker canvas is set up with this view as its callback.
     */
    private void initView() {
        //initialise filters
        filterList.addFilter("normal", FilterType.NORMAL);
        filterList.addFilter("1977", FilterType.I_1977);
        filterList.addFilter("Amaro", FilterType.I_AMARO);
        filterList.addFilter("Brannan", FilterType.I_BRANNAN);
        filterList.addFilter("Earlybird", FilterType.I_EARLYBIRD);
        filterList.addFilter("Hefe", FilterType.I_HEFE);
        filterList.addFilter("Hudson", FilterType.I_HUDSON);
        filterList.addFilter("Inkwell", FilterType.I_INKWELL);
        filterList.addFilter("Lomo", FilterType.I_LOMO);
        filterList.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
        filterList.addFilter("Nashville", FilterType.I_NASHVILLE);
        filterList.addFilter("Rise", FilterType.I_RISE);
        filterList.addFilter("Sierra", FilterType.I_SIERRA);
        filterList.addFilter("sutro", FilterType.I_SUTRO);
        filterList.addFilter("Toaster", FilterType.I_TOASTER);
        filterList.addFilter("Valencia", FilterType.I_VALENCIA);
        filterList.addFilter("Walden", FilterType.I_WALDEN);
        filterList.addFilter("Xproll", FilterType.I_XPROII);
        filterList.addFilter("Contrast", FilterType.CONTRAST);
        filterList.addFilter("Invert", FilterType.INVERT);
        filterList.addFilter("Pixelation", FilterType.PIXELATION);
        filterList.addFilter("Hue", FilterType.HUE);
        filterList.addFilter("Gamma", FilterType.GAMMA);
        filterList.addFilter("Sepia", FilterType.SEPIA);
        filterList.addFilter("Grayscale", FilterType.GRAYSCALE);
        filterList.addFilter("Sharpness", FilterType.SHARPEN);
        filterList.addFilter("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filterList.addFilter("Emboss", FilterType.EMBOSS);
        filterList.addFilter("Posterize", FilterType.POSTERIZE);
        filterList.addFilter("Grouped filters", FilterType.FILTER_GROUP);
        filterList.addFilter("Saturation", FilterType.SATURATION);
        filterList.addFilter("Exposure", FilterType.EXPOSURE);
        filterList.addFilter("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
        filterList.addFilter("Monochrome", FilterType.MONOCHROME);
        filterList.addFilter("Vignette", FilterType.VIGNETTE);
        filterList.addFilter("ToneCurve", FilterType.TONE_CURVE);
        filterList.addFilter("Blend (Difference)", FilterType.BLEND_DIFFERENCE);
        filterList.addFilter("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        filterList.addFilter("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        filterList.addFilter("Blend (Darken)", FilterType.BLEND_DARKEN);
        filterList.addFilter("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        filterList.addFilter("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        filterList.addFilter("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        filterList.addFilter("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        filterList.addFilter("Blend (Add)", FilterType.BLEND_ADD);
        filterList.addFilter("Blend (Divide)", FilterType.BLEND_DIVIDE);
        filterList.addFilter("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        filterList.addFilter("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        filterList.addFilter("Blend (Screen)", FilterType.BLEND_SCREEN);
        filterList.addFilter("Blend (Alpha)", FilterType.BLEND_ALPHA);
        filterList.addFilter("Blend (Color)", FilterType.BLEND_COLOR);
        filterList.addFilter("Blend (Hue)", FilterType.BLEND_HUE);
        filterList.addFilter("Blend (Saturation)", FilterType.BLEND_SATURATION);
        filterList.addFilter("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        filterList.addFilter("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        filterList.addFilter("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        filterList.addFilter("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        filterList.addFilter("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);
        filterList.addFilter("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);

        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_collage_sticker1_y, this, true);
        // These lookups depend on the inflate above having attached the layout to this view.
        backgroundImageView = (IgnoreRecycleImageView) findViewById(R.id.collage_background);
        backgroundImageView.setBackgroundColor(backgroundColor);
        // Sized from viewCount now; later changes to viewCount do not resize this array or
        // imageViews.
        itemNames = new String[viewCount];
        touchContainer = (FrameLayout) findViewById(R.id.inner_grid_view);
        imageView = (ImageView) findViewById(R.id.image_view1);

        viewList.clear();
        imageViews = new LibMaskImageViewTouch[viewCount];
        // Each cell gets its own listeners; tag, setIndex value and child position all equal
        // viewcounter, and the click handlers use the position they receive to index imageViews
        // and itemNames.
        for (int viewcounter = 0; viewcounter < viewCount; ++viewcounter) {
            LibMaskImageViewTouch photoView = createImageView();
            final Integer index = Integer.valueOf(viewcounter);
            photoView.setTag(index);
            // The OnViewItemListener constructor also writes lastClickedIndex, so after this loop
            // it holds the last cell index.
            photoView.setOnClickListener(new OnViewItemListener(viewcounter));
            imageViews[viewcounter] = photoView;
            imageViews[viewcounter].setIndex(viewcounter);
            photoView.customeClickListener = new ClickListener();
            photoView.setCustomeLongClickListener(new LongClickListener());
            touchContainer.addView(photoView, viewcounter);
        }
        // The frame border and sticker canvas come from the inflated layout; stickers start empty
        // and report their events to this view.
        framesView = (FramesViewProcess) findViewById(R.id.frame_border_view);
        stickerCanvas = (StickerCanvasView) findViewById(R.id.sticker_canvas_facemask);
        stickerCanvas.initCanvas();
        stickerCanvas.clearStickers();
        stickerCanvas.setStickerCallBack(this);
        // Created last; the sticker callback methods check it for null before forwarding.
        stickerCallbacks = new ArrayList<StickerStateCallback>();

    }

    /**
     * Replaces the picture of cell i while keeping its current transform state. The cell is
     * cleared before the old bitmap is recycled, so it does not draw a recycled bitmap in between.
     * bitmapList is updated only when the cell already had a bitmap there; if bitmapList has no
     * entry for i, only the view changes. The old bitmap is recycled, so no other holder may still
     * use it.
     */
    public void setViewBitmapWithKeepStat(int i,Bitmap bm){
        LibMaskImageViewTouch photoView = imageViews[i];
        Bitmap old = getBitmapForView(photoView);
        photoView.setImageBitmapWithStatKeep(null);
        if(old != null){
            bitmapList.set(i, bm);
        }
        if(old != null && !old.isRecycled()){
            old.recycle();
        }
        photoView.setImageBitmapWithStatKeep(bm);
    }


    /**
     * Shows bm in the selected cell without touching bitmapList, so the list keeps the unedited
     * picture that serves as the processedCache key. The effect methods use this to display
     * results. selectedView must be set.
     */
    public void setPictureImageBitmapNoReset(Bitmap bm) {
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(bm, false);
        selectedView.invalidate();
    }
    /**
     * White by default; set to 0 while a drawable background from setViewGradientBackground or
     * applyBackground is in use.
     */
    public int backgroundColor = Color.WHITE;
    /**
     * True after a non-null image background is set, false after a null one.
     */
    public boolean hasBackgroundImage = false;

    /**
     * Uses bpImage as the new background; release later recycles it. The previous drawable is only
     * detached, and the previous bitmap is passed to BitmapUtil.recycleBitmap. A null or recycled
     * bpImage leaves no image. With isTile the picture repeats in both directions inside a 1280 by
     * 1280 drawable bound; otherwise the image view shows it directly.
     */
    public void setBackgroundImageBitmap(Bitmap bpImage, boolean isTile) {
        backgroundColor = Color.WHITE;
        if (backgroundDrawable != null) {
            backgroundImageView.setImageDrawable(null);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        if (bpImage == null || bpImage.isRecycled()) {
            hasBackgroundImage = false;
            backgroundImageView.setImageBitmap(null);
        } else {
            hasBackgroundImage = true;
            backgroundBitmap = bpImage;

            if (isTile) {
                BitmapDrawable tmpBD = new BitmapDrawable(backgroundBitmap);
                tmpBD.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                tmpBD.setDither(true);
                tmpBD.setBounds(0, 0, 1280, 1280);
                backgroundImageView.setImageDrawable(tmpBD);
            } else {
                backgroundImageView.setImageBitmap(backgroundBitmap);
            }
        }
    }

    /**
     * Shows dr as the background of the background image view; dr must not be null. Its bounds use
     * the current size, which is 0 by 0 before layout; applyBackground sets them again from the
     * laid-out size. backgroundColor ends at 0, marking that a drawable is in use, and a previous
     * BitmapDrawable background is recycled first.
     */
    public void setViewGradientBackground(Drawable dr) {
        backgroundColor = Color.WHITE;

        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        backgroundColor = 0;

        backgroundDrawable = dr;
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());

        setMyViewBackgroud(dr);
    }


    /**
     * Picks the background call for the running API level: setBackgroundDrawable below 16,
     * setBackground from 16 through the annotated helper, so the newer method is only called where
     * it exists.
     */
    private void setMyViewBackgroud(Drawable drawable){
        if(Build.VERSION.SDK_INT < 16)
            backgroundImageView.setBackgroundDrawable(drawable);
        else
            setViewBackground(backgroundImageView, drawable);
    }

    /**
     * Calls {@link android.view.View#setBackground(android.graphics.drawable.Drawable)},
     * which is only available from API level 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(final View view, final Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable; other drawable kinds, null bitmaps and bitmaps
     * already recycled are left alone.
     */
    private void recycleDrawable(Drawable dr) {
        if (dr instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Overrides the View method: the colour goes to the background image view, not to this frame.
     * Any drawable or bitmap background is released first, with a BitmapDrawable's bitmap
     * recycled.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = Color.WHITE;
        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        backgroundColor = color;
        backgroundImageView.setBackgroundColor(color);
    }

    /**
     * Same as setBackgroundColor(Color.WHITE); release ends with it.
     */
    public void resetBackground() {
        setBackgroundColor(Color.WHITE);
    }

    /**
     * A resource named "ori", or null, means no border: the border view gets width 0 and a null
     * resource. Otherwise the border takes this view's current size, which is 0 by 0 before
     * layout; setFrameBorderWithSize covers the case where the size is known but layout has not
     * happened. currentFrameRes is read back from framesView so it matches what the border view
     * holds.
     */
    public void setFrameBorder(FrameBorderRes res) {

        if(res != null && res.getName().compareTo("ori") != 0/*String equal*/){
            touchContainer.invalidate();
            framesView.viewWidth = getWidth();
            framesView.viewHeight = getHeight();
            framesView.applyFrameRes(res);
        }else {
            framesView.viewWidth = 0;// make self size is zero
            framesView.applyFrameRes(null);
        }

        currentFrameRes = framesView.getCurrentRes();
        framesView.invalidate();
    }

    /**
     * Same as setFrameBorder but with an explicit size w by h instead of the current view size.
     */
    public void setFrameBorderWithSize(FrameBorderRes res,int w,int h) {
        if(res != null && res.getName().compareTo("ori") != 0/*String equal*/){
            touchContainer.invalidate();
            framesView.viewWidth = w;
            framesView.viewHeight = h;
            framesView.applyFrameRes(res);
        }else {
            framesView.viewWidth = 0;// make self size is zero
            framesView.applyFrameRes(null);
        }

        currentFrameRes = framesView.getCurrentRes();
        framesView.invalidate();
    }

    /**
     * Builds a maxSize-wide picture with the collage's aspect ratio from backgroundBitmap, which
     * must be set, as must collageWidth. Example: maxSize 1024 and a 1080 by 1350 collage give
     * height (int)(1024 × 1.25 + 0.5) = 1280. A SCALE background is stretched over the whole area;
     * any other fit type, or no backgroundRes, tiles it. Tile counts round up: a 300-pixel-wide
     * tile gives countX = (1024 + 299) / 300 = 4, the last one clipped.
     */
    private Bitmap createBackgroundBitmap(int maxSize) {
        int desiredWidth = maxSize;
        int desiredHeight = (int) (desiredWidth * ((float) collageHeight / collageWidth) + 0.5F);
        int bgWidth = backgroundBitmap.getWidth();
        int bgHeight = backgroundBitmap.getHeight();
        int countX = (desiredWidth + bgWidth - 1) / bgWidth;
        int countY = (desiredHeight + bgHeight - 1) / bgHeight;
        Bitmap result = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        if (backgroundRes != null && backgroundRes.getFitType() == WBImageRes.FitType.SCALE) {
            Rect rect = new Rect(0, 0, desiredWidth, desiredHeight);
            canvas.drawBitmap(backgroundBitmap, null, rect, null);
        } else {
            // Each column draws its top tile in the outer loop and the remaining rows, starting at
            // j = 1, in the inner loop.
            for (int i = 0; i < countX; i++) {
                canvas.drawBitmap(backgroundBitmap, i * bgWidth, 0, null);

                float x = i * bgWidth;
                for (int j = 1; j < countY; j++) {
                    float y = j * bgHeight;
                    canvas.drawBitmap(backgroundBitmap, x, y, null);
                }
            }
        }

        return result;
    }

    /**
     * Finds the cell by identity and writes the bitmap into both the view and bitmapList at that
     * index; views that are not cells are ignored. stickerSize becomes half the new bitmap's
     * width, e.g. 1200 gives 600, and is used for the next sticker. bitmap must be non-null when a
     * cell matches, since its width is read.
     */
    private void setBitmapToView(View selview, Bitmap bitmap, String name) {
        for(int k =0;k<viewCount;k++){
            if(imageViews[k]==selview){
                imageViews[k].setImageBitmap(bitmap);
                bitmapList.set(k,bitmap);
                stickerSize = bitmap.getWidth()/2;
                break;
            }
        }
    }

    /**
     * Does nothing without a selection. After the picture is replaced, the current corner radius
     * is set again on every cell.
     */
    public void setViewBitmap(Bitmap bitmap, String name) {
        if (selectedView != null) {
            if (bitmap == null) {
                name = "";
            }
            setBitmapToView(selectedView, bitmap, name);
            setRadius2((int)radius);
        }
    }



    /**
     * True from a long press (setOriginalView) until the next tap, which completes or cancels the
     * swap in exchangeWithOriginal; onCustomeReClick does nothing while it is true.
     */
    public Boolean originalSelected = false;



    /**
     * Shows the first photoCount cells with bitmaps.get(k), so bitmaps needs at least photoCount
     * entries; the remaining cells are hidden and their names set to null. Whichever of this and
     * getTemplateSize runs last decides a cell's visibility. With one photo, long-click on cell 0
     * is turned off, so no swap can start from it.
     */
    public void setCollageImages(List<Bitmap> bitmaps, boolean isRemain) {
        this.collageBitmaps = bitmaps;
        if(photoCount==1){
            imageViews[0].setlongclickEnable(false);
        }else{
            imageViews[0].setlongclickEnable(true);
        }
        for(int k =0;k<viewCount;k++){
            imageViews[k].setVisibility(photoCount > k ? View.VISIBLE : View.INVISIBLE);
            imageViews[k].setTag(Integer.valueOf(k));
            imageViews[k].setIndex(k);
            if (imageViews[k].getVisibility() == View.VISIBLE) {
                imageViews[k].setImageBitmap(bitmaps.get(k), isRemain, null, 4.0F);
            } else {
                itemNames[k] = null;
            }
        }
    }

    List<LibMaskImageViewTouch> viewList = new ArrayList<>();

    /**
     * Scale passed with each bitmap exchanged in exchangeWithOriginal.
     */
    private float imageScale = 2.5F;
    private float ratio = 0.3F;

    /**
     * New cells start invisible; getTemplateSize or setCollageImages shows them.
     */
    private LibMaskImageViewTouch createImageView() {
        LibMaskImageViewTouch imageView = new LibMaskImageViewTouch(context);
        imageView.setFitToScreen(true);
        imageView.setVisibility(View.INVISIBLE);

        return imageView;
    }

    int rotationDegree = 0;
    /**
     * Returns the template's photo count; templateRes must be set.
     */
    public int getFrameWidth(){
        return templateRes.getPhotoCount();
    }

    /**
     * Corner radius applied to every cell; setCollageStyle seeds it from the template gap and
     * setRadius2 replaces it.
     */
    private float radius = 0F;
    public float getRadius() {
        return radius;
    }

    public float getInnerWidth() {
        return innerWidth;
    }
    public float getOuterWidth() {
        return outerWidth;
    }
    /**
     * Number of cells. initView sizes imageViews and itemNames from it, so it is fixed once
     * construction has run.
     */
    public int viewCount = 9;
    /**
     * Applies the radius to all viewCount cells, hidden ones included, then stores it.
     */
    public void setRadius2(int radius2) {
        for (int i = 0; i < viewCount; ++i) {
            imageViews[i].setRadius(radius2);
        }
        radius = radius2;
    }

    /**
     * Type 2 means a colour resource, which must be a WBColorRes; any other type means an image
     * resource, which must be a WBImageRes. backgroundRes is cleared first so a colour background
     * leaves no stale fit type for createBackgroundBitmap. Image resources with fit type TITLE are
     * tiled, others shown as one picture. A null resource only clears backgroundRes.
     */
    public void setBackground(int backgroundT, WBRes backgroundRes2) {
        backgroundRes = null;
        if (backgroundRes2 != null) {
            if (backgroundT == 2){
                setBackgroundColor(((WBColorRes)backgroundRes2).getColor2());
            }
            else {
                backgroundRes = (WBImageRes)backgroundRes2;
                if (backgroundRes.getFitType() == WBImageRes.FitType.TITLE)
                    setBackgroundImageBitmap(backgroundRes.getImageBitmap(), true);
                else
                    setBackgroundImageBitmap(backgroundRes.getImageBitmap(), false);
            }
        }
    }

    /**
     * Stores the given list itself, so swaps and replacements made here show up in the caller's
     * list too.
     */
    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    /**
     * Last value passed to setRotationDegree.
     */
    public int getRotaitonDegree(){
        return rotationDegree;
    }

    /**
     * exchangeIndex holds 555 as its "not chosen" marker; setExchangeViewBitmap replaces it with
     * the cell index for one swap and puts 555 back. longClickIndex is the cell last long-pressed.
     * Both are static, so shared by every instance.
     */
    public static int exchangeIndex = 555;
    public static int longClickIndex;

    /**
     * Copies the long-pressed cell's picture into exchangeBitmap, or null when bitmapList has no
     * entry for that cell. A view that is not a cell leaves exchangeBitmap unchanged.
     */
    private void setOriginalBitmap(View selectedview) {
        if(imageViews == null || bitmapList == null){
            return;
        }
        for(int k =0;k<viewCount;k++){
            if(selectedview==imageViews[k]){
                if(k < bitmapList.size()) {
                    exchangeBitmap = bitmapList.get(k);
                } else{
                    exchangeBitmap = null;
                }
                return;
            }
        }
    }

    /**
     * Static, so shared by all instances; several methods fall back to cell 0 when it is null.
     */
    public static LibMaskImageViewTouch selectedView;
    /**
     * The selected cell's unedited picture from bitmapList. Effects read it, and it is the key
     * under which processedCache stores their result. Refreshed on each selection and after rotate
     * or mirror.
     */
    public static Bitmap selectedBitmap;
    /**
     * Cell long-pressed as the start of a swap.
     */
    LibMaskImageViewTouch originalView;

    /**
     * Marks the selected cell as the swap origin and remembers its picture; the next selection
     * completes the swap.
     */
    public void setOriginalView() {
        originalView = selectedView;
        setOriginalBitmap(this.originalView);
        originalSelected = true;

    }

    /**
     * Falls back to cell 0 when nothing is selected and stores that choice in selectedView.
     */
    public Bitmap getSelBitmap(){
        if(selectedView==null){
            selectedView = imageViews[0];
        }
        return getBitmapForView(selectedView);
    }

    /**
     * Looks the view up by identity among the first bitmapList.size() cells and returns its entry;
     * null when either array is missing or the view is not among them.
     */
    public Bitmap getBitmapForView(View selectedview) {
            if(imageViews == null || bitmapList == null){
                return  null;
            }
            for(int k =0;k<bitmapList.size();k++){
                if(selectedview==imageViews[k]){
                    return bitmapList.get(k);
                }
            }
            return  null;
    }

    /**
     * Like setViewBitmap, but selects cell 0 first when nothing is selected.
     */
    public void setSelViewBitmap(Bitmap bitmap, String name) {
        if(selectedView == null){
            selectedView = imageViews[0];
        }
        if (selectedView != null) {
            if (bitmap == null) {
                name = "";
            }
            setBitmapToView(selectedView, bitmap, name);
            setRadius2((int)radius);
        }
    }


    /**
     * Completes a pending swap; without one it returns at once, and tapping the long-pressed cell
     * itself only clears the flag. Example: long-press cell 1 (A in cell 1, B in cell 3,
     * longClickIndex 1), then tap cell 3. Cell 3 shows A and bitmapList[3] becomes A while
     * bitmapCopies entries 1 and 3 are swapped; then cell 1 shows B and bitmapList[1] becomes B,
     * where swapping entries 1 and 1 changes nothing. The tapped cell is outlined and its
     * long-click turned off.
     */
    private void exchangeWithOriginal(View v){
        if(originalSelected){
            originalSelected = false;
        }else{
            return;
        }
        if(v!=originalView) {//不相同，需要做访问切换,相同就做改变操作
            LibMaskImageViewTouch curImgView = (LibMaskImageViewTouch) v;
            LibMaskImageViewTouch originalView2 = originalView;
            getResources();
            exchangeBitmap = getBitmapForView(originalView);
            Bitmap selBM = getBitmapForView(v);
            if(exchangeBitmap != null){
                curImgView.setImageBitmap(exchangeBitmap, true, null, imageScale);
            }
            setExchangeViewBitmap(v);
            curImgView.setlongclickEnable(false);
            if(selBM != null){
                originalView2.setImageBitmap(selBM, true, null, imageScale);
            }
            exchangeBitmap = selBM;
            setExchangeViewBitmap(originalView);
            originalSelected = false;
            curImgView.setDrowRectangle(true);
        }
    }


    /**
     * Writes exchangeBitmap into bitmapList at the cell's index and swaps the bitmapCopies entries
     * at longClickIndex and that index. Since exchangeIndex is back at 555 after each call, every
     * call swaps with its own cell's index.
     */
    private void setExchangeViewBitmap(View exchangeView){
        for(int k =0;k<viewCount;k++){
            if(exchangeView==imageViews[k]){
                if(exchangeIndex == 555) {
                    exchangeIndex = k;
                }
                Log.e("Exchanged Position:",""+exchangeIndex);
                bitmapList.set(k,exchangeBitmap);
                Collections.swap(TemplateCollageFrameActivity.bitmapCopies, longClickIndex,exchangeIndex);
                exchangeIndex = 555;
            }
        }
    }

    /**
     * Reports paramInt, the clicked position. paramView must carry FrameLayout.LayoutParams, or
     * the cast throws.
     */
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
                            long paramLong) {
        if (itemClickListener != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)paramView
                    .getLayoutParams();
            if (lp != null && itemClickListener != null) {
                int realHeight = lp.height;
                itemClickListener.onViewItemClick(paramView, paramInt,
                        lp.leftMargin, lp.topMargin, lp.width, realHeight);
            }
        }
    }

    /**
     * Frees what this view holds: cells are released, then collageBitmaps, the background bitmap
     * and drawable, the cached, buffer and exchange bitmaps, the sticker canvas and every value in
     * processedCache, before the border is reset and the background set to white. The isRecycled
     * checks let one bitmap sit in several of these fields. The drawable is detached from the view
     * before its bitmap is recycled. processedCache is static, so entries from all instances are
     * recycled and cleared; its keys are not recycled here.
     */
    public void release() {
        for (int viewcounter = 0; viewcounter < viewCount; ++viewcounter) {
            if(imageViews[viewcounter] != null)
                imageViews[viewcounter].release();
        }

        if (collageBitmaps != null) {
            for (Bitmap bitmap : collageBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            collageBitmaps.clear();
        }
        if (backgroundImageView != null) {
            backgroundImageView.setImageBitmap(null);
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

        if (backgroundDrawable instanceof BitmapDrawable) {
            if(Build.VERSION.SDK_INT >= 16){//16以下不能使用setBackground方法,否则调用出现NoSuchMethodException
                setViewBackground(backgroundImageView, null);
            }else{
                backgroundImageView.setBackgroundDrawable(null);
            }
            recycleDrawable(backgroundDrawable);
        }

        if (bufferBitmap != null) {
            if (!bufferBitmap.isRecycled()) {
                bufferBitmap.recycle();
            }
            bufferBitmap = null;
        }
        if (exchangeBitmap != null) {
            if (!exchangeBitmap.isRecycled()) {
                exchangeBitmap.recycle();
            }
            exchangeBitmap = null;
        }
        if (sourceImage != null) {
            sourceImage = null;
        }
        if (stickerCanvas != null) {
            stickerCanvas.release();
        }
        Set<Map.Entry<Bitmap, Bitmap>> cachedBMs= processedCache.entrySet();
        for(Map.Entry<Bitmap,Bitmap> itor: cachedBMs){

            Bitmap cachedBM = itor.getValue();
            if(cachedBM != null && !cachedBM.isRecycled()){
                cachedBM.recycle();
            }
        }
        processedCache.clear();
        framesView.reset();
        resetBackground();
    }

    /**
     * Places every cell listed in the template. widthRatio = mWidth / 3060, and heightRatio =
     * mHeight / (3060 × mHeight / mWidth) works out to the same value, so both axes use one scale.
     * Example: a 1080 by 1350 view gives 0.3529 for both, so a template left of 1530 becomes a
     * margin of 540 pixels. innerWidth and outerWidth come from the first info, so the template
     * needs at least one; it may have at most viewCount, since info k drives imageViews[k].
     * Nothing happens without templateRes.
     */
    private void getTemplateSize(int mHeight,int mWidth ) {
        if(templateRes != null) {

            float widthValue = mWidth;
            float widthRatio = widthValue / 3060.0F;
            float heightValue = mHeight;
            float aspectRatio = heightValue / widthValue;
            float heightRatio = heightValue / (3060.0F * aspectRatio);
            innerWidth = ((LibCollageInfo) templateRes.getCollageInfos().get(0)).getRadius();
            outerWidth = ((LibCollageInfo) templateRes.getCollageInfos().get(0)).getMargin();
            List<LibCollageInfo> collages = templateRes.getCollageInfos();

            for (int k = 0; k < collages.size(); k++) {
                final int tempK = k;

                if (collages.size() >= 1) {
                    LibCollageInfo info = (LibCollageInfo) templateRes.getCollageInfos().get(k);
                    Rect r = info.getBoundingRect(aspectRatio);
                    int leftRadius = (int)(r.left * 1.0F * widthRatio + 0.5F);
                    int topRadius = (int)(r.top * 1.0F * heightRatio + 0.5F);
                    int width = (int)((r.right - r.left) * 1.0F * widthRatio + 0.5F);
                    int height = (int)((r.bottom - r.top) * 1.0F * heightRatio + 0.5F);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                            height);
                    lp.setMargins(leftRadius, topRadius, 0, 0);

                    Path path = info.buildPath(widthRatio, heightRatio, r.left, r.top, aspectRatio);
                    // A mask is loaded only when the info names a resource; otherwise any earlier
                    // mask on the cell is cleared.
                    if(info.getResourceName() !=null) {
                        imageViews[tempK].setMask(info.loadBitmap(getContext()));
                    }else{
                        imageViews[tempK].setMask(null);
                    }
                    imageViews[tempK].setIsCanCorner(info.isCornerStart());
                    imageViews[tempK].setIsShowFrame(info.isReversed());
                    imageViews[tempK].setLayoutParams(lp);
                    imageViews[tempK].setPath(path);
                    imageViews[tempK].refreshView();
                    imageViews[tempK].setRadius((int)radius);
                    imageViews[tempK].setFitToScreen(true);
                    imageViews[tempK].setVisibility(View.VISIBLE);
                    imageViews[tempK].invalidate();
                } else {
                    imageViews[tempK].setVisibility(View.INVISIBLE);
                }
            }
        }



    }
    /**
     * Re-lays out every template cell with new spacing. innerWidth or outerWidth of -1 leaves that
     * value unchanged; others are written into every info and the matching field before the
     * rectangle and path are read from the info. Unlike getTemplateSize, width is the rounded
     * right edge minus the rounded left edge, so cells sharing an edge coordinate meet at the same
     * pixel. Example at scale 0.3529: left 1000 gives 353 and right 2000 gives 706, so width 353.
     * templateRes must be set.
     */
    public void layoutCollageWithBorders(int mHeight,int mWidth,float ratio, int innerWidth,int
            outerWidth  /* = -1 */) {
        final float widthValue = mWidth;
        final float widthRatio = widthValue / 3060.0F;
        final float heightValue = mHeight;
        final float aspectRatio = heightValue / widthValue;
        final float heightRatio = heightValue / (3060.0F * aspectRatio);
        for (int k = 0; k < templateRes.getCollageInfos().size(); k++) {
            final int tempK = k;

            if (templateRes.getCollageInfos().size() >= 1) {
                LibCollageInfo info = (LibCollageInfo) templateRes.getCollageInfos().get(k);
                if (innerWidth != -1) {
                    info.setRadius(innerWidth);
                    this.innerWidth = innerWidth;
                }
                if (outerWidth != -1) {
                    info.setMargin(outerWidth);
                    this.outerWidth = outerWidth;
                }
                Rect r = ((LibCollageInfo) templateRes.getCollageInfos().get(k)).getBoundingRect(aspectRatio);
                Path path = ((LibCollageInfo) templateRes.getCollageInfos()
                        .get(k)).buildPath(widthRatio, heightRatio, r.left, r.top, aspectRatio);
                int leftRadius = (int)(r.left * widthRatio * 1.0F + 0.5F);
                int topRadius = (int)(r.top * heightRatio * 1.0F + 0.5F);
                int width = (int)(r.right * widthRatio * 1.0F + 0.5F) - leftRadius;
                int height = (int)(r.bottom * heightRatio * 1.0F + 0.5F) - topRadius;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                        height);
                lp.setMargins(leftRadius, topRadius, 0, 0);

                imageViews[tempK].setLayoutParams(lp);
                imageViews[tempK].setPath(path);
                imageViews[tempK].setRadius((int)getRadius());
                imageViews[tempK].invalidate();
                imageViews[tempK].setVisibility(View.VISIBLE);
            } else {
                imageViews[tempK].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Uses the size stored by setCollageStyle; the int ratio is widened to float.
     */
    public void layoutCollageWithBorders(int ratio, int innerWidth, int outerWidth) {
        layoutCollageWithBorders(collageHeight, collageWidth, ratio, innerWidth, outerWidth);
    }

    /**
     * Size set by the sized setCollageStyle overload; createBackgroundBitmap and the short
     * layoutCollageWithBorders read it.
     */
    int collageWidth;
    int collageHeight;
    public int getCollageWidth(){
        return collageWidth;
    }

    public int getCollageHeight(){
        return collageHeight;
    }
    /**
     * Order matters: the size is stored, the template and radius taken (a null template keeps the
     * previous one and its radius), this view is resized, the cells placed by getTemplateSize, and
     * the border view resized to match before layout is requested. getLayoutParams must not return
     * null, so the view needs layout params first, e.g. from being inflated into a parent.
     */
    public void setCollageStyle(TemplateRes paramTemplateRes, int collageHeight1, int collageWidth1) {
            this.collageHeight = collageHeight1;
            this.collageWidth = collageWidth1;
            if (paramTemplateRes != null) {
                templateRes = paramTemplateRes;
                radius = (float)templateRes.getGap();
            }
            ViewGroup.LayoutParams layoutParam = getLayoutParams();
            layoutParam.height = collageHeight1;
            layoutParam.width = collageWidth1;
            setLayoutParams(layoutParam);
            getTemplateSize(collageHeight1, collageWidth1);
            ViewGroup.LayoutParams layoutParams11 = framesView.getLayoutParams();
            layoutParams11.height = collageHeight1;
            layoutParams11.width = collageWidth1;
            framesView.setLayoutParams(layoutParams11);
            framesView.invalidate();
            requestLayout();
        }

    TemplateRes templateRes;

    /**
     * Only stores the template and redraws; cells are not repositioned until the sized
     * setCollageStyle or layoutCollageWithBorders runs.
     */
    public void setCollageStyle(TemplateRes paramTemplateRes) {
        templateRes = paramTemplateRes;
        invalidate();
    }

    /**
     * Spacing values read from the template's first info by getTemplateSize, or set by
     * layoutCollageWithBorders. stickerSize is 720 until a cell bitmap is set through
     * setBitmapToView.
     */
    int innerWidth = 0;
    int outerWidth = 0;
    int stickerSize = 720;

    /**
     * Re-applies the stored drawable background with bounds from the current size; after layout
     * this corrects bounds set while the size was still 0. Any bitmap background is passed to
     * BitmapUtil.recycleBitmap first. Nothing happens without a drawable.
     */
    public void applyBackground() {
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundColor = 0;

            if (backgroundBitmap != null) {
                backgroundImageView.setImageBitmap(null);
                BitmapUtil.recycleBitmap(backgroundBitmap, false);
                backgroundBitmap = null;
            }

            setMyViewBackgroud(backgroundDrawable);
        }
    }

    /**
     * Image background whose fit type createBackgroundBitmap reads; null after a colour
     * background.
     */
    WBImageRes backgroundRes;

    /**
     * Unlike the two-argument overload, the shown image is a new bitmap: a 1024-wide tiled or
     * scaled composite is built from bpImage and combined with it by maskBitmap, while bpImage
     * stays in backgroundBitmap. The previous bitmap goes to BitmapUtil.recycleBitmap and a
     * BitmapDrawable background is recycled first. A null bpImage falls back to a white colour
     * background. collageWidth must be set for the composite.
     */
    public void setBackgroundImageBitmap(Bitmap bpImage){
        if (backgroundBitmap != null) {
            backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        if(backgroundDrawable instanceof BitmapDrawable) {
            setMyViewBackgroud(null);
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }

        if(bpImage != null){

            hasBackgroundImage = true;
            backgroundBitmap = bpImage;

            if(backgroundBitmap != null){
                int desiredSize = 1024;
                Bitmap bmpBackground = createBackgroundBitmap(desiredSize);
                Bitmap result = maskBitmap(backgroundBitmap,bmpBackground);
                backgroundImageView.setImageBitmap(result);
            }
        }else{

            hasBackgroundImage = false;
            setBackgroundColor(Color.WHITE);
        }
    }
    /**
     * Draws mask and then src into a new bitmap of src's size, so only the top-left part of the
     * mask that fits is used. The mask is drawn with paint alpha 240; src is drawn with XOR, whose
     * result alpha is Sa·(1−Da) + Da·(1−Sa). Where an opaque src meets mask alpha 240/255 ≈ 0.94
     * the result alpha is about 1 × 0.06 + 0.94 × 0 = 0.06, so overlapping areas become nearly
     * transparent while areas only one of them covers stay.
     */
    public Bitmap maskBitmap(Bitmap src, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.argb(240, 255, 255, 255));
        paint.setDither(false);
        Canvas canvas = new Canvas(result);
        paint.setAntiAlias(true);// false = jaggies
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.XOR));
        canvas.drawBitmap(src, 0, 0, paint);
        return result;
    }

    /**
     * Told which cell was selected and its name, which may be null for a hidden cell.
     */
    public interface OnItemClickListener {
        public void onItemSelected(View imageView, String values);
    }

    /**
     * Told which cell was long-pressed; both callers pass 2 as x.
     */
    public interface OnItemLongClickListener {
        public void onItemLongClick(View imageView, int x, String values);
    }

    /**
     * Receives the view, its position and the left, top, width and height from its FrameLayout
     * layout params.
     */
    public interface OnViewItemClickListener {
        public void onViewItemClick(View paramView, int position, int left,
                                    int top, int width, int height);
    }
    /**
     * Long-press handler set on every cell; same steps as handleLongClick for the given position.
     */
    class LongClickListener implements LibMaskImageViewTouch.OnCustomeLongClickListener{
        @Override
        public void onCustomeLongClick(int position) {
            Log.e("Long Clicked..........",position+"");
            TemplateCollageFrameActivity.bottomBar.setVisibility(VISIBLE);
            TemplateCollageFrameActivity.bottomLayout2.setVisibility(GONE);
            TemplateCollageFrameActivity.templateFrame.selectedView.setlongclickEnable(false);
            TemplateCollageFrameActivity.bottomBarLayout.setVisibility(GONE);
            TemplateCollageFrameActivity.contrastPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.blurPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.sharpenPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.blendPanel.setVisibility(GONE);
            if (onItemLongClickListener != null) {
                selectedView = imageViews[position];
                selectedView.setDrowRectangle(true);
                setOriginalView();
                onItemLongClickListener.onItemLongClick(imageViews[position],2, itemNames[position]);
                Log.e("Long Clicked..........",position+"");
                longClickIndex = position;
            }
        }
    }

    /**
     * Tap handlers set on every cell. onCustomeClick repeats selectView for the given position;
     * onCustomeReClick handles a further tap on a cell already outlined.
     */
    class ClickListener implements
                    LibMaskImageViewTouch.OnCustomeClickListener {

        @Override
        public void onCustomeClick(int position) {

            Constant.canvasWidth = position;
            if(TemplateCollageFrameActivity.blurPanel.isShown()){
                TemplateCollageFrameActivity.blurOkView.performClick();
            }
            if(TemplateCollageFrameActivity.contrastPanel.isShown()){
                TemplateCollageFrameActivity.contrastOkView.performClick();
            }
            if(TemplateCollageFrameActivity.sharpenPanel.isShown()){
                TemplateCollageFrameActivity.okSharpenButton.performClick();
            }
            if(TemplateCollageFrameActivity.blendPanel.isShown()){
                TemplateCollageFrameActivity.blendOkView.performClick();
            }
            if(TemplateCollageFrameActivity.saturationPanel.isShown()){
                TemplateCollageFrameActivity.okSaturationButton.performClick();
            }
            if(TemplateCollageFrameActivity.brightnessPanel.isShown()){
                TemplateCollageFrameActivity.okBrightnessButton.performClick();
            }
            if(TemplateCollageFrameActivity.tintPanel.isShown()){
                TemplateCollageFrameActivity.okTintButton.performClick();
            }
            if(TemplateCollageFrameActivity.templateFrame.filterBar!=null) {
                LibCollageViewSelectorFilterFrame.applyButton.performClick();
            }
            selectedView = imageViews[position];
            Boolean isSelected = selectedView.getDrowRectangle();
            for(int j=0;j<viewCount;j++){
                imageViews[j].setDrowRectangle(false);
            }
            exchangeWithOriginal(selectedView);
            if(!isSelected){
                selectedView.setDrowRectangle(true);
            }

            TemplateCollageFrameActivity.bottomBar.setVisibility(GONE);
            TemplateCollageFrameActivity.bottomLayout2.setVisibility(VISIBLE);
            TemplateCollageFrameActivity.templateFrame.selectedView.setlongclickEnable(true);
            TemplateCollageFrameActivity.bottomBarLayout.setVisibility(VISIBLE);
            TemplateCollageFrameActivity.contrastPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.blurPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.sharpenPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.blendPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.brightnessPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.saturationPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.tintPanel.setVisibility(GONE);

            clearSelection();
            if (TemplateCollageFrameActivity.templateHorizonList != null) {
                TemplateCollageFrameActivity.templateHorizonList.release();
                TemplateCollageFrameActivity.templateHorizonList = null;
            }
            selectedBitmap =getSelBitmap();
            if(onItemClickListener!=null){
                onItemClickListener.onItemSelected(selectedView, itemNames[position]);
            }
        }

        /**
         * Acts only when the selected cell is outlined and no swap is pending; selectedView must
         * be set. It hides an open filter bar, inflates a new overlay, confirms any open panel
         * and, unless the activity is busy, switches its bars to the per-cell toolbar. The
         * overlay's rotate, filter and mirror buttons are wired only when the selected cell has a
         * live bitmap.
         */
        @Override
        public void onCustomeReClick(int position) {
            if(selectedView.getDrowRectangle() && !originalSelected) {
                if(filterBar != null){
                    filterBar.dismiss();
                    filterClickListener.hideFilterBar(filterBar);
                    filterBar = null;
                }
                selectedView.setDrowRectangle(true);
                inflateOverlay();
                if(TemplateCollageFrameActivity.blurPanel.isShown()){
                    TemplateCollageFrameActivity.blurOkView.performClick();
                }
                if(TemplateCollageFrameActivity.contrastPanel.isShown()){
                    TemplateCollageFrameActivity.contrastOkView.performClick();
                }
                if(TemplateCollageFrameActivity.sharpenPanel.isShown()){
                    TemplateCollageFrameActivity.okSharpenButton.performClick();
                }
                if(TemplateCollageFrameActivity.blendPanel.isShown()){
                    TemplateCollageFrameActivity.blendOkView.performClick();
                }
                if(TemplateCollageFrameActivity.saturationPanel.isShown()){
                    TemplateCollageFrameActivity.okSaturationButton.performClick();
                }
                if(TemplateCollageFrameActivity.brightnessPanel.isShown()){
                    TemplateCollageFrameActivity.okBrightnessButton.performClick();
                }
                if(TemplateCollageFrameActivity.tintPanel.isShown()){
                    TemplateCollageFrameActivity.okTintButton.performClick();
                }
                if(TemplateCollageFrameActivity.templateFrame.filterBar!=null) {
                    LibCollageViewSelectorFilterFrame.applyButton.performClick();
                }
                if(!TemplateCollageFrameActivity.busy) {
                    TemplateCollageFrameActivity.bottomBar.setVisibility(GONE);
                    TemplateCollageFrameActivity.bottomLayout2.setVisibility(VISIBLE);
                    TemplateCollageFrameActivity.templateFrame.selectedView.setlongclickEnable(true);
                    TemplateCollageFrameActivity.bottomBarLayout.setVisibility(VISIBLE);
                    TemplateCollageFrameActivity.contrastPanel.setVisibility(GONE);
                    TemplateCollageFrameActivity.blurPanel.setVisibility(GONE);
                    TemplateCollageFrameActivity.sharpenPanel.setVisibility(GONE);
                    TemplateCollageFrameActivity.blendPanel.setVisibility(GONE);
                    TemplateCollageFrameActivity.brightnessPanel.setVisibility(GONE);
                    TemplateCollageFrameActivity.saturationPanel.setVisibility(GONE);
                    TemplateCollageFrameActivity.tintPanel.setVisibility(GONE);

                    if (TemplateCollageFrameActivity.templateHorizonList != null) {
                        TemplateCollageFrameActivity.templateHorizonList.release();
                        TemplateCollageFrameActivity.templateHorizonList = null;
                    }
                }
                if (overlayView != null) {
                    selectedBitmap = getSelBitmap();
                    if (!(selectedBitmap == null || selectedBitmap.isRecycled())) {
                        rotateButton = ((ImageView) overlayView.findViewById(R.id.rotate_image_button));
                        rotateButton.setOnClickListener(new RotateImgOnClickListener());
                        filterButton = ((ImageView) overlayView.findViewById(R.id.filter_image_button));
                        filterButton.setOnClickListener(new FilterImgOnClickListener());
                        mirrorButton = ((ImageView) overlayView.findViewById(R.id.mirror_image_button));
                        mirrorButton.setOnClickListener(new MirrorImgOnClickListener());
                    }
                }
            }
        }
    }

    /**
     * Rotates the selected cell's picture by 90 degrees per tap.
     */
    public class RotateImgOnClickListener implements
            View.OnClickListener {
        protected RotateImgOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            rotateSelectedBitmap(90f);
        }
    }

    /**
     * Rotates the selected cell's unedited picture and, when processedCache holds an edited
     * version of it, that version too. Bitmap.createBitmap sizes the output to the rotated bounds,
     * so an 800 by 600 picture becomes 600 by 800 whatever the pivot. setViewBitmap puts the
     * rotated picture into the cell and bitmapList; the cache entry moves to the new key and the
     * cell then shows the rotated edit, so the edit survives rotation. selectedBitmap is then
     * re-read.
     */
    public void rotateSelectedBitmap(float degree){
        Bitmap seldBitmap = null;
        Bitmap shadowedBitmaps = null;
        if(selectedView==null){
            selectedView = imageViews[0];
        }
        seldBitmap = getBitmapForView(selectedView);
        if(seldBitmap != null){
            if(processedCache.get(seldBitmap) != null)
                shadowedBitmaps = processedCache.get(seldBitmap);
        }

        if(seldBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree,getWidth() / 2, getHeight() / 2); //this line rotated the image
            Bitmap newbm = Bitmap.createBitmap(seldBitmap, 0, 0,
                    seldBitmap.getWidth(), seldBitmap.getHeight(), matrix, true);
            setViewBitmap(newbm, "");
            if(shadowedBitmaps != null)
                processedCache.remove(seldBitmap);
            if(shadowedBitmaps != null) {
                Matrix matrix2 = new Matrix();
                matrix2.postRotate(degree,getWidth() / 2, getHeight() / 2);
                Bitmap newShadowed = Bitmap.createBitmap(shadowedBitmaps, 0, 0,
                        shadowedBitmaps.getWidth(), shadowedBitmaps.getHeight(), matrix2, true);
                setPictureImageBitmapNoReset(newShadowed);
                processedCache.put(newbm, newShadowed);
            }
            selectedBitmap = getSelBitmap();//更新缓存的成员变量
        }
    }

    /**
     * Mirrors the selected picture, and its cached edit if there is one, with the same steps as
     * rotateSelectedBitmap. The vertical flip maps (x, y) to (x, −y) and a 180-degree turn then to
     * (−x, y), so with 180 the net result is a left-right mirror; other angles add that rotation
     * to the flip.
     */
    public void flipRotateSelectedBitmap(float degree){
        Bitmap seldBitmap = null;
        Bitmap shadowedBitmaps = null;
        if(selectedView==null){
            selectedView = imageViews[0];
        }
        seldBitmap = getBitmapForView(selectedView);
        if(seldBitmap != null){
            if(processedCache.get(seldBitmap) != null)
                shadowedBitmaps = processedCache.get(seldBitmap);
        }

        if(seldBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
            matrix.postRotate(degree,getWidth() / 2, getHeight() / 2); //this line rotated the image
            Bitmap newbm = Bitmap.createBitmap(seldBitmap, 0, 0,
                    seldBitmap.getWidth(), seldBitmap.getHeight(), matrix, true);
            if(shadowedBitmaps != null)
                processedCache.remove(seldBitmap);
            setViewBitmap(newbm, "");
            if(shadowedBitmaps != null) {
                Matrix matrix2 = new Matrix();
                matrix2.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
                matrix2.postRotate(degree,getWidth() / 2, getHeight() / 2);
                Bitmap newShadowed = Bitmap.createBitmap(shadowedBitmaps, 0, 0,
                        shadowedBitmaps.getWidth(), shadowedBitmaps.getHeight(), matrix2, true);
                setPictureImageBitmapNoReset(newShadowed);
                processedCache.put(newbm, newShadowed);
            }
            selectedBitmap = getSelBitmap();//更新缓存的成员变量
        }
    }

    /**
     * Confirms any open panel first, then shows the filter bar or hides it. A non-null
     * filterBar means the bar is showing. The bar filters selectedBitmap as it was at
     * selection.
     */
    public class FilterImgOnClickListener implements
            View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(TemplateCollageFrameActivity.blurPanel.isShown()){
                TemplateCollageFrameActivity.blurOkView.performClick();
            }
            if(TemplateCollageFrameActivity.contrastPanel.isShown()){
                TemplateCollageFrameActivity.contrastOkView.performClick();
            }
            if(TemplateCollageFrameActivity.sharpenPanel.isShown()){
                TemplateCollageFrameActivity.okSharpenButton.performClick();
            }
            if(TemplateCollageFrameActivity.blendPanel.isShown()){
                TemplateCollageFrameActivity.blendOkView.performClick();
            }
            if(TemplateCollageFrameActivity.saturationPanel.isShown()){
                TemplateCollageFrameActivity.okSaturationButton.performClick();
            }
            if(TemplateCollageFrameActivity.brightnessPanel.isShown()){
                TemplateCollageFrameActivity.okBrightnessButton.performClick();
            }
            if(TemplateCollageFrameActivity.tintPanel.isShown()){
                TemplateCollageFrameActivity.okTintButton.performClick();
            }
            if(TemplateCollageFrameActivity.templateFrame.filterBar!=null) {
                LibCollageViewSelectorFilterFrame.applyButton.performClick();
            }
            TemplateCollageFrameActivity.bottomBar.setVisibility(GONE);
            TemplateCollageFrameActivity.bottomLayout2.setVisibility(VISIBLE);
            TemplateCollageFrameActivity.templateFrame.selectedView.setlongclickEnable(true);
            TemplateCollageFrameActivity.bottomBarLayout.setVisibility(VISIBLE);
            TemplateCollageFrameActivity.contrastPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.blurPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.sharpenPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.blendPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.brightnessPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.saturationPanel.setVisibility(GONE);
            TemplateCollageFrameActivity.tintPanel.setVisibility(GONE);

            clearSelection();
            if (TemplateCollageFrameActivity.templateHorizonList != null) {
                TemplateCollageFrameActivity.templateHorizonList.release();
                TemplateCollageFrameActivity.templateHorizonList = null;
            }
            // Without a filterClickListener the bar is neither shown nor hidden.
            if (filterClickListener != null) {

                if (filterBar == null) {
                    filterBar = new LibCollageFilterBarViewFrame(TemplateViewFrame.this.context,selectedBitmap);
                    filterClickListener.showFilterBar(filterBar);
                }
                else{
                    filterBar.dismiss();
                    filterClickListener.hideFilterBar(filterBar);
                    filterBar =null;
                }

            }

        }
    }

    /**
     * Mirrors the selected picture left to right through flipRotateSelectedBitmap(180).
     */
    protected class MirrorImgOnClickListener implements
            View.OnClickListener {


        @Override
        public void onClick(View v) {
            flipRotateSelectedBitmap(180f);
        }
    }


    /**
     * Static map from a cell's unedited bitmap to the latest edited version shown for it; rotate
     * and mirror move entries to their new key. applyFilter recycles the old value before
     * replacing it, while the other effects overwrite the entry. release recycles every value and
     * clears the map.
     */
    public static HashMap<Bitmap, Bitmap> processedCache;
    /**
     * Holds the most recent result of an effect on the selected photo; an OK button puts it into
     * the activity's bitmapList. applySaturation and applyColorTint act only once it is set.
     */
    public static Bitmap processedBitmap;
    /**
     * Effect names and types in the order initView adds them; positions match applyFilter's
     * argument.
     */
    FilterList filterList = new FilterList();

    /**
     * Plain click listener for one cell; index is fixed at creation.
     */
    class OnViewItemListener implements OnClickListener {
        int index;

        public OnViewItemListener(int index) {
            lastClickedIndex = index;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (lp != null && itemClickListener != null) {
                // Cells placed by getTemplateSize carry pixel sizes here; a view with MATCH_PARENT
                // or WRAP_CONTENT would report those negative constants instead.
                int realHeight = lp.height;
                itemClickListener.onViewItemClick(view, index,lp.leftMargin, lp.topMargin, lp.width, realHeight);
            }
        }
    }

    /**
     * Maps an effect kind to a new GPUImage filter with fixed settings, e.g. contrast 2.0, hue 140
     * and sharpness 2.0. TONE_CURVE reads a raw curve resource and LOOKUP_AMATORKA decodes a
     * lookup drawable on every call; blend kinds go through createBlendFilter. Kinds without a
     * case throw IllegalStateException. It uses no instance state.
     */
    private static GPUImageFilter createFilter(Context context, FilterType type) {

        switch (type) {
            case NORMAL:
                return new GPUImageOpacityFilter(1f);
            case CONTRAST:
                return new GPUImageContrastFilter(2.0f);
            case GAMMA:
                return new GPUImageGammaFilter(1f);
            case INVERT:
                return new GPUImageColorInvertFilter();
            case PIXELATION:
                return new GPUImagePixelationFilter();
            case HUE:
                return new GPUImageHueFilter(140f);
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            case SHARPEN:
                GPUImageSharpenFilter sharpness = new GPUImageSharpenFilter();
                sharpness.setSharpness(2.0f);
                return sharpness;
            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetection();
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            // The group runs its filters in list order: contrast, then directional Sobel edges,
            // then grayscale.
            case FILTER_GROUP:
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                filters.add(new GPUImageContrastFilter());

                filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                filters.add(new GPUImageGrayscaleFilter());
                return new GPUImageFilterGroup(filters);
            case SATURATION:
                return new GPUImageSaturationFilter(1f);
            case EXPOSURE:
                return new GPUImageExposureFilter(0.0f);
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
            case MONOCHROME:
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case VIGNETTE:
                // Centre (0.5, 0.5) is the middle of the image in the filter's normalised
                // coordinates; 0.3 and 0.75 are the start and end distances of the vignette.
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                return new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f},
                        0.3f, 0.75f);
            case TONE_CURVE:
                GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                toneCurveFilter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_sample));
                return toneCurveFilter;


            case BLEND_DIFFERENCE:
                return createBlendFilter(context, GPUImageDifferenceBlendFilter.class);
            case BLEND_COLOR_BURN:
                return createBlendFilter(context, GPUImageColorBurnBlendFilter.class);
            case BLEND_COLOR_DODGE:
                return createBlendFilter(context, GPUImageColorDodgeBlendFilter.class);
            case BLEND_DARKEN:
                return createBlendFilter(context, GPUImageDarkenBlendFilter.class);
            case BLEND_DISSOLVE:
                return createBlendFilter(context, GPUImageDissolveBlendFilter.class);
            case BLEND_EXCLUSION:
                return createBlendFilter(context, GPUImageExclusionBlendFilter.class);
            case BLEND_HARD_LIGHT:
                return createBlendFilter(context, GPUImageHardLightBlendFilter.class);
            case BLEND_LIGHTEN:
                return createBlendFilter(context, GPUImageLightenBlendFilter.class);
            case BLEND_ADD:
                return createBlendFilter(context, GPUImageAddBlendFilter.class);
            case BLEND_DIVIDE:
                return createBlendFilter(context, GPUImageDivideBlendFilter.class);
            case BLEND_MULTIPLY:
                return createBlendFilter(context, GPUImageMultiplyBlendFilter.class);
            case BLEND_OVERLAY:
                return createBlendFilter(context, GPUImageOverlayBlendFilter.class);
            case BLEND_SCREEN:
                return createBlendFilter(context, GPUImageScreenBlendFilter.class);
            case BLEND_ALPHA:
                return createBlendFilter(context, GPUImageAlphaBlendFilter.class);
            case BLEND_COLOR:
                return createBlendFilter(context, GPUImageColorBlendFilter.class);
            case BLEND_HUE:
                return createBlendFilter(context, GPUImageHueBlendFilter.class);
            case BLEND_SATURATION:
                return createBlendFilter(context, GPUImageSaturationBlendFilter.class);
            case BLEND_LUMINOSITY:
                return createBlendFilter(context, GPUImageLuminosityBlendFilter.class);
            case BLEND_LINEAR_BURN:
                return createBlendFilter(context, GPUImageLinearBurnBlendFilter.class);
            case BLEND_SOFT_LIGHT:
                return createBlendFilter(context, GPUImageSoftLightBlendFilter.class);
            case BLEND_SUBTRACT:
                return createBlendFilter(context, GPUImageSubtractBlendFilter.class);
            case BLEND_CHROMA_KEY:
                return createBlendFilter(context, GPUImageChromaKeyBlendFilter.class);

            case LOOKUP_AMATORKA:
                GPUImageLookupFilter amatorka = new GPUImageLookupFilter();
                amatorka.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return amatorka;
            case I_1977:
                return new IF1977Filter(context);
            case I_AMARO:
                return new IFAmaroFilter(context);
            case I_BRANNAN:
                return new IFBrannanFilter(context);
            case I_EARLYBIRD:
                return new IFEarlybirdFilter(context);
            case I_HEFE:
                return new IFHefeFilter(context);
            case I_HUDSON:
                return new IFHudsonFilter(context);
            case I_INKWELL:
                return new IFInkwellFilter(context);
            case I_LOMO:
                return new IFLomoFilter(context);
            case I_LORDKELVIN:
                return new IFLordKelvinFilter(context);
            case I_NASHVILLE:
                return new IFNashvilleFilter(context);
            case I_RISE:
                return new IFRiseFilter(context);
            case I_SIERRA:
                return new IFSierraFilter(context);
            case I_SUTRO:
                return new IFSutroFilter(context);
            case I_TOASTER:
                return new IFToasterFilter(context);
            case I_VALENCIA:
                return new IFValenciaFilter(context);
            case I_WALDEN:
                return new IFWaldenFilter(context);
            case I_XPROII:
                return new IFXprollFilter(context);
            default:
                throw new IllegalStateException("No filter of that type!");
        }

    }

    /**
     * Creates the blend class through its public no-argument constructor and sets a sample
     * picture, decoded anew each call, as the second input. Any exception is printed and null
     * returned.
     */
    private static GPUImageFilter createBlendFilter(Context context,
                                                    Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(),R.drawable.blend_input_sample));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Static, shared across instances; non-null while the filter bar is showing.
     */
    public static LibCollageFilterBarViewFrame filterBar;
    public static boolean swapping;


    /**
     * Resets the activity's editing tools before another cell or tool takes over: content and
     * overlay layouts are emptied, each optional tool view is released when present and its static
     * reference set to null, the bottom bar selection cleared and editing marked inactive. A
     * second call finds those references null and skips them. A failure while releasing
     * templateHorizonList is logged and does not stop the rest.
     */
    public void clearSelection() {

        TemplateCollageFrameActivity.templateFrame.notifyTouch();
        TemplateCollageFrameActivity.contentLayout.removeAllViews();
        TemplateCollageFrameActivity.overlayLayout.removeAllViews();
        TemplateCollageFrameActivity.shadowBar = null;

        if(TemplateCollageFrameActivity.adjustView!=null)
        {
            TemplateCollageFrameActivity.adjustView=null;
        }

        if (TemplateCollageFrameActivity.templateHorizonList != null) {
            try
            {
                TemplateCollageFrameActivity.templateHorizonList.release();
                TemplateCollageFrameActivity.templateHorizonList = null;
            }
            catch(Exception ex)
            {
                Log.e("Erorrr..",ex.toString());
            }
            catch (Throwable e) {
                Log.e("Erorrrrr:fitforPad()",""+e.toString());
            }
        }
        if (TemplateCollageFrameActivity.backgroundView != null) {
            TemplateCollageFrameActivity.backgroundView.release();
            TemplateCollageFrameActivity.backgroundView = null;
        }
        if (TemplateCollageFrameActivity.frameView != null) {
            TemplateCollageFrameActivity.frameView.release();
            TemplateCollageFrameActivity.frameView = null;
        }

        if (TemplateCollageFrameActivity.stickerLibView != null) {
            TemplateCollageFrameActivity.stickerLibView.resetGrid();
            TemplateCollageFrameActivity.stickerLibView = null;
        }
        if (TemplateCollageFrameActivity.collageBackgroundView != null) {
            TemplateCollageFrameActivity.collageBackgroundView.releaseAdapters();
            TemplateCollageFrameActivity.collageBackgroundView = null;
        }

        if(TemplateCollageFrameActivity.commonBar!=null){
            TemplateCollageFrameActivity.commonBar = null;
        }

        if (TemplateCollageFrameActivity.filterBar != null) {
            TemplateCollageFrameActivity.filterBar.release();
            TemplateCollageFrameActivity.filterBar = null;
        }
        if (TemplateCollageFrameActivity.gradientBar != null) {
            TemplateCollageFrameActivity.gradientBar = null;
        }

        TemplateCollageFrameActivity.collageBitmap = null;
        TemplateCollageFrameActivity.bottomBar.clearSelection();
        TemplateCollageFrameActivity.editingActive = false;
        TemplateCollageFrameActivity.keyDownAction = null;
    }

    /**
     * Blurs bmp with radius intensity / 10 using integer division, so 25 gives 2 and values below
     * 10 give 0. The result becomes processedBitmap and is shown in the selected cell; unlike the
     * other effects it is not put into processedCache.
     */
    public void applyBlur(Bitmap bmp, int intensity){

        StackBlurManager _stackBlurManager = new StackBlurManager(bmp);
        _stackBlurManager.process((intensity/10));
        processedBitmap = null;
        processedBitmap = _stackBlurManager.returnBlurredImage();
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(processedBitmap, false);
        selectedView.invalidate();

    }

    /**
     * Works on a mutable copy because Brightness changes pixels in place, leaving selectedBitmap
     * untouched as the cache key and as the source for later adjustments. selectedBitmap must be
     * set.
     */
    public void applyBrightness(int brightnessPower){

        Bitmap midBitmap = selectedBitmap.copy(selectedBitmap.getConfig(), true);
        Brightness filter =  new Brightness(brightnessPower);
        filter.applyToBitmap(midBitmap);
        processedBitmap = midBitmap;
        // 这里加入缓存，保存当前操作
        processedCache.put(selectedBitmap, midBitmap);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(midBitmap,false);
        selectedView.invalidate();

    }

    /**
     * saturationValue / 256 maps 256 to 1.0 (unchanged), 0 to grayscale and 512 to 2.0, applied
     * to the selected photo.
     */
    public void applySaturation(int saturationValue){

        if(processedBitmap!=null) {
            // Each call starts again from selectedBitmap, not from the previous result, so
            // repeated calls do not stack saturation.
            processedBitmap = saturateBitmap(selectedBitmap, (float) saturationValue / 256);
            processedCache.put(selectedBitmap, processedBitmap);
            selectedView.setImageBitmap(processedBitmap);
        }

    }

    /**
     * Multiplies the selected photo by a colour built as #AARRGGBB. redIntensity fills the green byte
     * and blueIntensity the blue byte. Inputs from 0 to 510 keep both parts at two hex digits, so
     * Color.parseColor gets a valid string.
     */
    public void applyColorTint(int tintingPower){

        // Example: tintingPower 300 gives toneIntensity 45 ("2d") and 255 − 100 = 155 ("9b"), so
        // the colour is #fa809b2d; tintingPower 60 gives 195 ("c3") and 255 − 20 = 235 ("eb"), so
        // #FFFFebc3. toneIntensity is the distance from 255.
        int toneIntensity = tintingPower - 255;
        if (toneIntensity < 0) {
            toneIntensity *= -1;
        }
        String blueIntensity = Integer.toHexString(toneIntensity);
        if (blueIntensity.length() == 1) {
            blueIntensity = "0" + blueIntensity;
        }
        if (blueIntensity.length() > 2) {
            blueIntensity = blueIntensity.substring(0, 1);
        }
        String redIntensity = Integer.toHexString(255 - tintingPower / 3);
        if (redIntensity.length() == 1) {
            redIntensity = "0" + redIntensity;
        }

        // Below 100 the colour keeps full alpha and full red; from 100 up it uses alpha fa and red
        // 80. The output has the selected picture's size and config, and is cached and shown.
        if (tintingPower < 100) {
            String colorStr = "#FFFF" + redIntensity + blueIntensity;
            Bitmap bmp = Bitmap.createBitmap(selectedBitmap.getWidth(),
                    selectedBitmap.getHeight(), selectedBitmap.getConfig());
            Canvas canvasBmp = new Canvas(bmp);
            Paint paintBmp = new Paint();
            paintBmp.setColorFilter(new PorterDuffColorFilter(Color
                    .parseColor(colorStr), PorterDuff.Mode.MULTIPLY));
            Matrix matrixBmp = new Matrix();
            canvasBmp.drawBitmap(selectedBitmap, matrixBmp, paintBmp);
            processedBitmap = bmp;
            // 这里加入缓存，保存当前操作
            processedCache.put(selectedBitmap, processedBitmap);
            selectedView.setImageBitmap(bmp);
        } else {
            String colorStr = "#fa80" + redIntensity + blueIntensity;
            Bitmap bmp = Bitmap.createBitmap(selectedBitmap.getWidth(),
                    selectedBitmap.getHeight(), selectedBitmap.getConfig());
            Canvas canvasBmp = new Canvas(bmp);
            Paint paintBmp = new Paint();
            paintBmp.setColorFilter(new PorterDuffColorFilter(Color
                    .parseColor(colorStr), PorterDuff.Mode.MULTIPLY));
            Matrix matrixBmp = new Matrix();
            canvasBmp.drawBitmap(selectedBitmap, matrixBmp, paintBmp);
            processedBitmap = bmp;
            // 这里加入缓存，保存当前操作
            processedCache.put(selectedBitmap, processedBitmap);
            selectedView.setImageBitmap(bmp);
        }

    }

    /**
     * Draws bmp through a saturation colour matrix into a new ARGB_8888 bitmap of the same size; 0
     * gives grayscale and 1 leaves colours as they are.
     */
    private Bitmap saturateBitmap(Bitmap bmp, float saturationValue) {
        Bitmap modifiedBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(modifiedBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturationValue);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bmp, 0, 0, paint);
        return modifiedBitmap;
    }

    /**
     * applySoftLightOverlay has already cached and displayed the result; this stores it in
     * processedBitmap and shows it again through the same two calls setPictureImageBitmapNoReset
     * makes.
     */
    public void applyOverlay(int resourceID){
        processedBitmap = null;
        processedBitmap = applySoftLightOverlay(resourceID);
        // 这里加入缓存，保存当前操作
        processedCache.put(selectedBitmap, processedBitmap);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(processedBitmap, false);
        selectedView.invalidate();
    }

    /**
     * Sharpness is intensity / 10 by integer division, so 15 gives 1.0 and 9 gives 0.
     */
    public void applySharpen(int intensity){
        processedBitmap = null;
        processedBitmap = applySharpenFilter(intensity);
        // 这里加入缓存，保存当前操作
        processedCache.put(selectedBitmap, processedBitmap);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(processedBitmap, false);
        selectedView.invalidate();
    }

    /**
     * Values up to 10 use contrast 1, which GPUImage treats as unchanged; larger values use
     * constrastPower / 10 with integer division, so 25 gives 2 and 40 gives 4.
     */
    public void applyContrast(int constrastPower){
        processedBitmap = null;
        if (constrastPower <= 10) {
            processedBitmap = applyContrastFilter(1);
        } else {
            processedBitmap = applyContrastFilter(constrastPower/10);
        }
        // 这里加入缓存，保存当前操作
        processedCache.put(selectedBitmap, processedBitmap);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(processedBitmap, false);
        selectedView.invalidate();
    }

    /**
     * Soft-light blends selectedBitmap with the picture in resourceId on the GPU, with a new
     * GPUImage for each call. The result is cached under selectedBitmap, shown and returned.
     */
    private Bitmap applySoftLightOverlay(int resourceId) {
        GPUImageTwoInputFilter filter = new GPUImageSoftLightBlendFilter();
        filter.setBitmap(BitmapFactory.decodeResource(getContext().getResources(), resourceId));
        GPUImage mGPUImage;
        mGPUImage = new GPUImage(getContext());
        mGPUImage.setFilter(filter);
        Bitmap processedImage = mGPUImage.getBitmapWithFilterApplied(selectedBitmap);
        // 这里加入缓存，保存当前操作
        processedCache.put(selectedBitmap, processedImage);
        setPictureImageBitmapNoReset(processedImage);
        return processedImage;
    }

    /**
     * Renders selectedBitmap through a sharpen filter with a new GPUImage, caches the result under
     * selectedBitmap, shows it and returns it.
     */
    private Bitmap applySharpenFilter(int intensity) {
        GPUImageSharpenFilter filter = new GPUImageSharpenFilter();
        filter.setSharpness((intensity/10));

        GPUImage mGPUImage;
        mGPUImage = new GPUImage(getContext());
        mGPUImage.setFilter(filter);
        Bitmap processedImage = mGPUImage.getBitmapWithFilterApplied(selectedBitmap);
        // 这里加入缓存，保存当前操作
        processedCache.put(selectedBitmap, processedImage);
        setPictureImageBitmapNoReset(processedImage);
        return processedImage;
    }

    /**
     * Same steps as applySharpenFilter with a contrast filter of the given whole-number strength.
     */
    private Bitmap applyContrastFilter(int imgContrast) {
        GPUImageContrastFilter filter = new GPUImageContrastFilter(imgContrast);
        GPUImage mGPUImage;
        mGPUImage = new GPUImage(getContext());
        mGPUImage.setFilter(filter);
        Bitmap processedImage = mGPUImage.getBitmapWithFilterApplied(selectedBitmap);
        // 这里加入缓存，保存当前操作
        processedCache.put(selectedBitmap, processedImage);
        setPictureImageBitmapNoReset(processedImage);
        return processedImage;
    }

    /**
     * Empty here; the overlay's touch listener and clearSelection call it.
     */
    public void notifyTouch() {}

    /**
     * Canvas the stickers are drawn on; found in initView and replaceable through
     * setSfcView_faces.
     */
    public StickerCanvasView stickerCanvas;
    /**
     * Context passed to new cells and to the filter bar.
     */
    public Context context;
    /**
     * Adds a sticker scaled to a third of this view's width and placed a third of the way across
     * and down. Example: a 1080 by 1350 view and sticker width 540 give scale 360 / 540 ≈ 0.67 and
     * offset (360, 450). Before layout the width is 0, so the scale is 0. The bitmap is kept in
     * stickerBitmaps so deleting the sticker can recycle it.
     */
    public void addSticker(Bitmap stickerBitmap) {
        Sticker sticker = new Sticker(stickerSize);
        sticker.setBitmap(stickerBitmap);
        float scale = getWidth() / 3.0F / sticker.getWidth();
        Matrix currentMatrix = new Matrix();
        Matrix matrix_Flip = new Matrix();
        Matrix matrix_Scale = new Matrix();
        matrix_Scale.postScale(scale, scale);
        matrix_Flip.postTranslate(getWidth() / 3.0F, getHeight() / 3.0F);

        stickerBitmaps.add(stickerBitmap);

        stickerCanvas.addSticker(sticker, currentMatrix, matrix_Flip, matrix_Scale);
        stickerCanvas.showCanvas();
        stickerCanvas.invalidate();
    }

    /**
     * Same steps as addSticker.
     */
    public void addStickerCopy(Bitmap stickerBitmap) {
        Sticker sticker = new Sticker(stickerSize);
        sticker.setBitmap(stickerBitmap);
        float scale = getWidth() / 3.0F / sticker.getWidth();
        Matrix currentMatrix = new Matrix();
        Matrix matrix_Flip = new Matrix();
        Matrix matrix_Scale = new Matrix();
        matrix_Scale.postScale(scale, scale);
        matrix_Flip.postTranslate(getWidth() / 3.0F, getHeight() / 3.0F);

        stickerBitmaps.add(stickerBitmap);

        stickerCanvas.addSticker(sticker, currentMatrix, matrix_Flip, matrix_Scale);
        stickerCanvas.showCanvas();
        stickerCanvas.invalidate();
    }

    /**
     * Remembers the tapped sticker so a later control touch deletes it, then forwards the tap.
     */
    @Override
    public void onStickerTapped(Sticker sticker) {
        // 点击
        selectedSticker = sticker;
        if (stickerCallbacks != null) {
            for (StickerStateCallback callback : stickerCallbacks) {
                callback.onStickerTapped(sticker);
            }
        }
    }

    /**
     * Deletes the selected sticker from the canvas and recycles its bitmap when stickerBitmaps
     * holds it, then forwards the event. selectedSticker is cleared either way.
     */
    @Override
    public void onControlTouched() {
        // 删除
        if (selectedSticker != null) {
            stickerCanvas.removeSelectedSticker();

            Bitmap selSticker = selectedSticker.getBitmap();
            for (int k = 0; k < stickerBitmaps.size(); k++){
                if(selSticker == stickerBitmaps.get(k)){
                    stickerBitmaps.remove(selSticker);
                    selSticker.recycle();
                    selSticker = null;
                }
            }
        }
        selectedSticker = null;

        if (stickerCallbacks != null) {
            for (StickerStateCallback callback : stickerCallbacks) {
                callback.onControlTouched();
            }
        }
    }

    /**
     * Clears the sticker selection and forwards the touch.
     */
    @Override
    public void onBlankTouched() {
        selectedSticker = null;
        if (stickerCallbacks != null) {
            for (StickerStateCallback callback : stickerCallbacks) {
                callback.onBlankTouched();
            }
        }
    }

    /**
     * Forwards a double tap without changing the selection.
     */
    @Override
    public void onDoubleTapped() {
        if (stickerCallbacks != null) {
            for (StickerStateCallback callback : stickerCallbacks) {
                callback.onDoubleTapped();
            }
        }
    }

    /**
     * Count from the sticker canvas, or 0 when there is none.
     */
    public int getStickerCount(){
        if(stickerCanvas != null){
            return stickerCanvas.getStickersCount();
        }
        return 0;
    }

    /**
     * Records the touched sticker as selected; unlike a tap this is not forwarded to
     * stickerCallbacks.
     */
    @Override
    public void onStickerTouched(Sticker paramSticker) {
        // 触摸
        selectedSticker = paramSticker;
    }

    public StickerCanvasView getSfcView_faces() {
        return stickerCanvas;
    }

    public void setSfcView_faces(StickerCanvasView paramSfcView_faces) {
        stickerCanvas = paramSfcView_faces;
    }

    /**
     * Callbacks are kept in order; one added twice is called twice per event.
     */
    public void addStickerCallback(StickerStateCallback callBack) {
        if (stickerCallbacks != null) {
            stickerCallbacks.add(callBack);
        }
    }

    public void clearStickerCallbacks() {
        if (stickerCallbacks != null) {
            stickerCallbacks.clear();
        }
    }

    /**
     * Shows dr as the background. The previous BitmapDrawable is recycled only when it differs
     * from dr, so passing the same drawable again keeps its bitmap alive. Any bitmap background is
     * passed to BitmapUtil.recycleBitmap too.
     */
    public void setBackgroundBitmapDrawable(Drawable dr, Bitmap bitmap) {
        if (backgroundDrawable instanceof BitmapDrawable && backgroundDrawable != dr) {//手动释放不在使用的背景。
            recycleDrawable(backgroundDrawable);
        }
        backgroundImageView.setImageBitmap(null);//解决切换背景时当前图像没删除的问题
        if (backgroundBitmap != null) {
            backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        backgroundDrawable = dr;
        if(Build.VERSION.SDK_INT >= 16){//16以下不能使用setBackground方法,否则调用出现NoSuchMethodException
            setViewBackground(backgroundImageView, dr);
        }else{
            backgroundImageView.setBackgroundDrawable(dr);
        }
    }
    /**
     * Turns shadows on or off per template cell: only cells whose info reports isCornerEnd take
     * the flag and, when enabling, the colour; the others have shadows turned off. Every template
     * cell is made visible. Nothing happens without templateRes.
     */
    public void setShadow(boolean shadow,int shaodwColor) {
        if(templateRes != null){
            for(int k=0;k<templateRes.getCollageInfos().size();k++){
                if (templateRes.getCollageInfos().size() >= 1) {
                    LibCollageInfo baseCollageInfo = (LibCollageInfo) templateRes.getCollageInfos().get(k);
                    if(baseCollageInfo.isCornerEnd()) {
                        imageViews[k].setIsUsingShadow(shadow);
                        if(shadow) {
                            imageViews[k].setShadowColor(shaodwColor);
                        }
                    }else{
                        imageViews[k].setIsUsingShadow(false);
                    }

                    imageViews[k].invalidate();
                    imageViews[k].setVisibility(View.VISIBLE);
                }else{
                    imageViews[k].setVisibility(View.INVISIBLE);
                }
            }
        }


    }
    /**
     * Same as the two-argument form without changing the shadow colour.
     */
    public void setShadow(boolean shadow) {
        if(templateRes != null){
            for(int k=0;k<templateRes.getCollageInfos().size();k++){
                if (templateRes.getCollageInfos().size() >= 1) {
                    LibCollageInfo baseCollageInfo = (LibCollageInfo) templateRes.getCollageInfos().get(k);
                    if(baseCollageInfo.isCornerEnd()) {
                        imageViews[k].setIsUsingShadow(shadow);
                    }else{
                        imageViews[k].setIsUsingShadow(false);
                    }
                    imageViews[k].invalidate();
                    imageViews[k].setVisibility(View.VISIBLE);
                }else{
                    imageViews[k].setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    /**
     * Gives every template cell the same rotation and makes it visible; the stored degree is set
     * only when the template has cells. templateRes must be set.
     */
    public void setRotationDegree(int rotationValue) {
        for(int k=0;k<templateRes.getCollageInfos().size();k++){
            if (templateRes.getCollageInfos().size() >= 1) {
                this.rotationDegree = rotationValue;
                imageViews[k].setRotationDegree(rotationValue);
                imageViews[k].invalidate();
                imageViews[k].setVisibility(View.VISIBLE);
            }else{
                imageViews[k].setVisibility(View.INVISIBLE);
            }
        }
    }

    public int getShadowValue(){
        return shadowValue;
    }

    /**
     * Passes the value to every template cell through setChangePadding; shadowValue is updated
     * only when the template has cells. templateRes must be set.
     */
    public void setShadowValue(int shadow) {

        for(int k=0;k<templateRes.getCollageInfos().size();k++){
            if (templateRes.getCollageInfos().size() >= 1) {
                this.shadowValue = shadow;
                imageViews[k].setChangePadding(shadow);
                imageViews[k].invalidate();
                imageViews[k].setVisibility(View.VISIBLE);
            }else{
                imageViews[k].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only stores the value.
     */
    public void setHueValue(float hue){
        hueValue = hue;
    }

    /**
     * Postion indexes filterList in initView order, e.g. 0 is normal and 18 is Contrast; values
     * outside 0 to 58 throw from the list lookup. The cell is cleared before the old cached result
     * for selectedBitmap is recycled, so it does not draw a freed bitmap. Each call filters the
     * unedited selectedBitmap, so filters replace one another instead of stacking; the result is
     * cached and shown. Nothing happens without a selected picture and cell.
     */
    public void applyFilter(int Postion ){
        Log.e("Position:",Postion+"");
        if(selectedBitmap!=null && selectedView!=null) {

            selectedView.setImageBitmapWithStatKeep(null);
            Bitmap cachedBM = processedCache.get(selectedBitmap);
            if(cachedBM != null && !cachedBM.isRecycled()){//先释放
                processedCache.get(selectedBitmap).recycle();
            }
            processedCache.remove(selectedBitmap);
            currentFilter = createFilter(getContext(), filterList.types.get(Postion));

            GPUImage mGPUImage;
            mGPUImage = new GPUImage(getContext());
            mGPUImage.setFilter(currentFilter);
            processedBitmap = null;
            processedBitmap = mGPUImage.getBitmapWithFilterApplied(selectedBitmap);

            // 这里加入缓存，保存当前操作
            processedCache.put(selectedBitmap, processedBitmap);
            setPictureImageBitmapNoReset(processedBitmap);
        }
    }
}
