/*
 * Lays out photo cells (viewCount of them) from a template's coordinate space, tracks the source
 * bitmap shown in each cell, and edits the selected cell with GPUImage filters, blur, brightness,
 * sharpen, contrast, saturation and tint. A cell's index addresses mImageViews, bitmapList and
 * viewLabels together. The static mapFiltereBitmaps ties each source bitmap to the filtered copy
 * on screen, so rotate, flip and later filters keep the two in step. A tap selects a cell after
 * pressing OK on any open adjustment panel of TemplateCollageActivity. A long press arms a swap
 * that the next tap on another cell completes in both bitmapList and the activity's
 * originalBitmaps. Backgrounds, frame borders and stickers are drawn by child views from the
 * inflated layout, and many fields are static, so selection, filter state and the sticker canvas
 * are shared with the activity and any other instance.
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
import com.galdeto.newphotovideo.collagemaker.TemplateCollageActivity;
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

public class TemplateView extends FrameLayout implements AdapterView.OnItemClickListener, StickerStateCallback {

    /**
     * Static sentinel read by setExchangeViewBitmap: while it holds 555, the index of the cell
     * being exchanged becomes the swap target, and it is set back to 555 after each exchange.
     */
    public static int swapTargetIndex=555;
    /**
     * Index of the cell last long-pressed while an OnItemLongClickListener was set;
     * setExchangeViewBitmap swaps this entry of TemplateCollageActivity.originalBitmaps with the
     * target index.
     */
    public static int longPressIndex;


    /**
     * initialize() sizes mImageViews and viewLabels from this value once, so changing it later
     * makes every loop bounded by viewCount disagree with the array lengths.
     */
    public int viewCount=9;
    /**
     * Cells in fixed index order; each cell's tag and setIndex value equal its position here, and
     * the same index addresses bitmapList and viewLabels.
     */
    LibMaskImageViewTouch[] mImageViews;
   public String[] viewLabels;
    public OnViewItemClickListener mViewItemClickListener;
    List<LibMaskImageViewTouch> mViews=new ArrayList<LibMaskImageViewTouch>();
    /**
     * Template whose cell infos drive layout, shadows, rotation and padding; null until a
     * setCollageStyle overload stores one.
     */
    TemplateRes templateRes;
    /**
     * Collage size in pixels from setCollageStyle; layoutFrames lays the cells out again at this
     * stored size.
     */
    int collageHeight;
    int collageWidth;
    int defaultSize=612;
    /**
     * Open filter bar, or null when none is shown; static, so every selection handler can check it
     * and press its confirm button before the selection changes.
     */
    public static LibCollageFilterBarView filterBarView;
    private String logTag="ImageCollageView";
    private FramesViewProcess framesView;
   /**
    * Currently selected cell, static and reached by TemplateCollageActivity as
    * collageView.selectedView; getSelBitmap, setSelViewBitmap and the rotate methods select cell 0
    * when it is null.
    */
   public  static LibMaskImageViewTouch selectedView;
    /**
     * Source bitmap of the selected cell as held in bitmapList, not the filtered copy on screen;
     * every effect renders from it, and it is refreshed after each selection, rotation and flip.
     */
    public static Bitmap selectedBitmap;

    Sticker mSticker_Current;
   public static boolean isReady;
    /**
     * Context from the most recent constructor, shared by all instances; createImageView and the
     * filter bar are built with it.
     */
    public static Context context;
    FrameLayout touchContainer;
    private ImageView filterButton, rotateButton,mirrorButton;
    private View toolbarView;
    GPUImageFilter currentFilter;
    /**
     * Latest effect result; applySaturation treats null as no effect tool having run yet and then
     * does nothing.
     */
    public static Bitmap processedBitmap;
    public int backgroundColor = Color.WHITE;
    public boolean hasBackgroundImage = false;
    /**
     * Maps a cell's source bitmap to the filtered bitmap shown for it. Effects put entries keyed
     * by selectedBitmap, applyFilterAt recycles the previous value first, rotate and flip re-key
     * the entry to the new source, and releaseResources recycles every value and clears the map.
     */
    public static HashMap<Bitmap,Bitmap> mapFiltereBitmaps;
    private IgnoreRecycleImageView backgroundImageView;
    private Bitmap backgroundBitmap;
    private Drawable backgroundDrawable;
    /**
     * List handed to setCollageImages; releaseResources recycles its bitmaps and clears it, so the
     * caller's list is emptied as well.
     */
    private List<Bitmap> collageBitmaps =null;
    FilterList filterList = new FilterList();
    WBImageRes backgroundRes;
    /**
     * Number of cells setCollageImages shows; cells at or above this index are hidden and their
     * labels cleared.
     */
    public int visibleCount=1;
    /**
     * True while a long press has armed a swap; swapWithSelected consumes it on the next tap, and
     * onCustomeReClick does nothing while it is set.
     */
    public Boolean originalViewSet=false;
    /**
     * Fit scale given to setImageBitmap for both cells when a swap exchanges their bitmaps.
     */
    private float fitScale = 2.5f;
    private List<StickerStateCallback> stickerCallbacks;
    ImageView mPictureImageView;
    ImageView previewImageView;
    /**
     * Bitmap in transit during a swap; setOriginalBitmap and swapWithSelected fill it and
     * setExchangeViewBitmap writes it into bitmapList.
     */
    public Bitmap swapBitmap;
    private int lastClickedIndex;
    private float zoomStep=0.3f;
    /**
     * Source bitmap per cell, kept by reference from setBitmapList, so replacements and swaps
     * write straight into the caller's list.
     */
    public List<Bitmap> bitmapList;
    int rotationDegree=0;
   /**
    * Sticker canvas from the layout; being static, each new TemplateView overwrites it, and every
    * instance then adds stickers to the canvas of the one built last.
    */
   public static StickerCanvasView mSfcView_faces;
    /**
     * Border widths reported by getInnerWidth and getOuterWidth; layoutFramesToSize reads them
     * from the first cell info and layoutFramesWithBorder sets them from its overrides.
     */
    int innerWidth=0;
    int outerWidth=0;
    /**
     * Corner radius applied to every cell; set from the template gap in setCollageStyle or
     * directly by setCornerRadius.
     */
    private float radius = 0;
    int shadowValue;
    private float hueValue;
    public OnItemClickListener itemClickListener;

    /**
     * Notified after a tap has selected a cell, with the cell and its viewLabels entry.
     */
    public interface OnItemClickListener {
        public void onItemTapped(View selectedView,String label);
    }


    public OnItemLongClickListener itemLongClickListener;

    /**
     * Notified after a long press has armed a swap; both call sites in this class pass the
     * constant 2 as the index, so longPressIndex is where the pressed cell's index is kept.
     */
    public interface OnItemLongClickListener {
        public void onItemLongPress(View selectedView,int index, String label);
    }

    /**
     * All three constructors must create mapFiltereBitmaps and stickerBitmaps before initialize();
     * mapFiltereBitmaps is static, so each new instance replaces the map shared by all instances.
     */
    public TemplateView(Context context) {
        super(context);
        mapFiltereBitmaps=new HashMap<>();
        stickerBitmaps=new ArrayList<>();
        hueValue=0;
        shadowValue=10;
        TemplateView.context = context;
        initialize();
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapFiltereBitmaps=new HashMap<>();
        stickerBitmaps=new ArrayList<>();
        hueValue=0;
        shadowValue=10;
        TemplateView.context = context;
        initialize();
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mapFiltereBitmaps=new HashMap<>();
        stickerBitmaps=new ArrayList<>();
        hueValue=0;
        shadowValue=10;
        TemplateView.context = context;
    initialize();
    }


    /**
     * Selects cell i programmatically with the same steps a tap runs in
     * CellClickListener.onCustomeClick.
     */
    public void selectViewAt(int i) {
        // Records the selected cell index in Constant.canvasWidth before any panel is closed.
        Constant.canvasWidth=i;
        // Each open adjustment panel is closed by pressing its OK view, so that panel's own OK
        // handler runs on the old selection before selectedView moves; the checks run in the order
        // written.
        if(TemplateCollageActivity.blurPanel.isShown()){
            TemplateCollageActivity.blurOkView.performClick();
        }
        if(TemplateCollageActivity.contrastPanel.isShown()){
            TemplateCollageActivity.contrastOkView.performClick();
        }
        if(TemplateCollageActivity.sharpenPanel.isShown()){
            TemplateCollageActivity.sharpenOkView.performClick();
        }
        if(TemplateCollageActivity.blendPanel.isShown()){
            TemplateCollageActivity.blendOkView.performClick();
        }
        if(TemplateCollageActivity.brightnessPanel.isShown()){
            TemplateCollageActivity.brightnessOkView.performClick();
        }
        if(TemplateCollageActivity.tintPanel.isShown()){
            TemplateCollageActivity.tintOkView.performClick();
        }
        if(TemplateCollageActivity.saturationPanel.isShown()){
            TemplateCollageActivity.saturationOkView.performClick();
        }
        // An open filter bar is confirmed the same way, through
        // LibCollageViewSelectorFilter.confirmButton.
        if(TemplateView.filterBarView!=null){
            LibCollageViewSelectorFilter.confirmButton.performClick();
        }
        selectedView=mImageViews[i];
        // Whether this cell was already outlined decides the outline below: all outlines are
        // cleared and the cell is outlined again only if it was not, so tapping an outlined cell
        // removes its outline unless a swap runs, since swapWithSelected outlines the tapped cell.
        Boolean falg=selectedView.getDrowRectangle();
        for (int j=0;j<viewCount;j++){
            mImageViews[j].setDrowRectangle(false);
        }
        // Completes a swap armed by an earlier long press; with none armed this call changes
        // nothing.
        swapWithSelected(selectedView);
        if(!falg) {
            selectedView.setDrowRectangle(true);
        }

            // Switches the activity to the cell tools: bottom bar hidden, tool and effect panels
            // shown, each adjustment panel hidden, and long press enabled on the new selection.
            TemplateCollageActivity.bottomBar.setVisibility(View.GONE);
            TemplateCollageActivity.toolPanel.setVisibility(View.VISIBLE);
            TemplateCollageActivity.collageView.selectedView.setlongclickEnable(true);
            TemplateCollageActivity.effectPanel.setVisibility(View.VISIBLE);
            TemplateCollageActivity.contrastPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blurPanel.setVisibility(View.GONE);
            TemplateCollageActivity.sharpenPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blendPanel.setVisibility(View.GONE);
            TemplateCollageActivity.brightnessPanel.setVisibility(View.GONE);
            TemplateCollageActivity.saturationPanel.setVisibility(View.GONE);
            TemplateCollageActivity.tintPanel.setVisibility(View.GONE);
            // Releases the activity's other bars and lists so only the cell tools stay open.
            clearActivityState();
            if(TemplateCollageActivity.templateList != null){
                TemplateCollageActivity.templateList.release();
                TemplateCollageActivity.templateList = null;
            }
        // Re-read after any swap, so the effect methods work on the bitmap that is now in this
        // cell.
        selectedBitmap=getSelBitmap();
        if (itemClickListener != null) {
            // The label can be null: within this class viewLabels is only written with null, for
            // hidden cells.
            itemClickListener.onItemTapped(selectedView,viewLabels[i]);
        }

    }
    /**
     * Long press on cell i with the same steps as CellLongClickListener: the bottom bar returns,
     * the cell tools are hidden, and with an OnItemLongClickListener set the cell becomes the swap
     * source.
     */
    public void handleLongPress(int i) {
        Log.e("Long Clicked..........",""+i);
            TemplateCollageActivity.bottomBar.setVisibility(View.VISIBLE);
            TemplateCollageActivity.toolPanel.setVisibility(View.GONE);
            // Long press is turned off on the previous selection, which selectedView still holds
            // until it is reassigned below.
            TemplateCollageActivity.collageView.selectedView.setlongclickEnable(false);
            TemplateCollageActivity.effectPanel.setVisibility(View.GONE);
            TemplateCollageActivity.contrastPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blurPanel.setVisibility(View.GONE);
            TemplateCollageActivity.sharpenPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blendPanel.setVisibility(View.GONE);
            TemplateCollageActivity.brightnessPanel.setVisibility(View.GONE);
            TemplateCollageActivity.saturationPanel.setVisibility(View.GONE);
            TemplateCollageActivity.tintPanel.setVisibility(View.GONE);

        // Without a listener no swap is armed and selectedView keeps its old value.
        if (itemLongClickListener != null) {
            selectedView=mImageViews[i];
            selectedView.setDrowRectangle(true);
            // Arms the swap: originalView and swapBitmap take this cell's values and
            // originalViewSet stays true until the next tap.
            setOriginalView();
            itemLongClickListener.onItemLongPress(selectedView,2,viewLabels[i]);
            Log.e("Long Clicked..........",""+i);
            longPressIndex=i;
        }

    }

    /**
     * Receives a cell's index with its FrameLayout margins and layout size, which the layout
     * methods set from the template.
     */
    public interface OnViewItemClickListener{
        public void onViewItemSelected(View v, int i, int left,int top,int width,int height);
    }
    public void setItemOnClickListener(OnViewItemClickListener listener){
        mViewItemClickListener=listener;
    }


    public interface onFilterClickListener{
        void onFilterBarOpened(RelativeLayout bar);
        void onFilterBarClosed(RelativeLayout bar);
    }
   public onFilterClickListener filterClickListener;

    /**
     * Inflates a new toolbar on each call with no parent, so it is not attached to this view here;
     * its touches go to CollageTouchListener.
     */
    public void inflateToolbar() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        toolbarView = inflater.inflate(R.layout.image_select_toolbar, null);
        toolbarView.setOnTouchListener(new CollageTouchListener());
    }

    private void initialize() {
        // Registration order fixes the positions applyFilterAt receives: 0 is NORMAL, 1 is I_1977,
        // and the lookup filter registered last is at 58; names and types stay index-aligned.
        filterList.addFilter("normal",FilterType.NORMAL);
        filterList.addFilter("1977",FilterType.I_1977);
        filterList.addFilter("Amaro",FilterType.I_AMARO);
        filterList.addFilter("Brannan",FilterType.I_BRANNAN);
        filterList.addFilter("Earlybird",FilterType.I_EARLYBIRD);
        filterList.addFilter("Hefe",FilterType.I_HEFE);
        filterList.addFilter("Hudson",FilterType.I_HUDSON);
        filterList.addFilter("Inkwell",FilterType.I_INKWELL);
        filterList.addFilter("Lomo",FilterType.I_LOMO);
        filterList.addFilter("LordKelvin",FilterType.I_LORDKELVIN);
        filterList.addFilter("Nashville",FilterType.I_NASHVILLE);
        filterList.addFilter("Rise",FilterType.I_RISE);
        filterList.addFilter("Sierra",FilterType.I_SIERRA);
        filterList.addFilter("sutro",FilterType.I_SUTRO);
        filterList.addFilter("Toaster",FilterType.I_TOASTER);
        filterList.addFilter("Valencia",FilterType.I_VALENCIA);
        filterList.addFilter("Walden",FilterType.I_WALDEN);
        filterList.addFilter("Xproll",FilterType.I_XPROII);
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


        // The background view, cell container, click picture, frames view and sticker canvas are
        // all looked up in this inflated layout, so those ids must exist in it.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.images_collageview, this, true);
        backgroundImageView = (IgnoreRecycleImageView) findViewById(R.id.collage_view_background);
        backgroundImageView.setBackgroundColor(backgroundColor);
        viewLabels=new String[viewCount];
        touchContainer = (FrameLayout) findViewById(R.id.collage_image_container);
        mPictureImageView = (ImageView) findViewById(R.id.click_picture);


        // Builds viewCount hidden cells and adds them to touchContainer at indexes 0 to
        // viewCount-1, so child order matches cell order; each cell gets tap, re-tap and
        // long-press listeners.
        mViews.clear();
        mImageViews=new LibMaskImageViewTouch[viewCount];
        for (int i = 0; i < viewCount; i++) {
            LibMaskImageViewTouch imgView = createImageView();
            imgView.setTag(Integer.valueOf(i));
            imgView.setOnClickListener(new OnViewItemListener(i));
            mImageViews[i]=imgView;
            mImageViews[i].setIndex(i);
            imgView.customeClickListener=new CellClickListener();
            imgView.setCustomeLongClickListener(new CellLongClickListener());
            touchContainer.addView(imgView, i);
        }

        framesView = (FramesViewProcess) findViewById(R.id.frames_view);

        // Registers this view as the canvas's sticker callback; it records the current sticker and
        // forwards each event to stickerCallbacks.
        mSfcView_faces=(StickerCanvasView)findViewById(R.id.stickerCanvas);
        mSfcView_faces.initCanvas();
        mSfcView_faces.showCanvas();
        mSfcView_faces.setStickerCallBack(this);
        stickerCallbacks=new ArrayList<>();

    }


    /**
     * Cell tap handler; onCustomeClick has the same body as selectViewAt, so changing one and not
     * the other makes taps and programmatic selection behave differently.
     */
    class CellClickListener implements LibMaskImageViewTouch.OnCustomeClickListener{
        @Override
        public void onCustomeClick(int i) {
            Constant.canvasWidth=i;
            if(TemplateCollageActivity.blurPanel.isShown()){
                TemplateCollageActivity.blurOkView.performClick();
            }
            if(TemplateCollageActivity.contrastPanel.isShown()){
                TemplateCollageActivity.contrastOkView.performClick();
            }
            if(TemplateCollageActivity.sharpenPanel.isShown()){
                TemplateCollageActivity.sharpenOkView.performClick();
            }
            if(TemplateCollageActivity.blendPanel.isShown()){
                TemplateCollageActivity.blendOkView.performClick();
            }
            if(TemplateCollageActivity.brightnessPanel.isShown()){
                TemplateCollageActivity.brightnessOkView.performClick();
            }
            if(TemplateCollageActivity.saturationPanel.isShown()){
                TemplateCollageActivity.saturationOkView.performClick();
            }
            if(TemplateCollageActivity.tintPanel.isShown()){
                TemplateCollageActivity.tintOkView.performClick();
            }
            if(TemplateView.filterBarView!=null){
                LibCollageViewSelectorFilter.confirmButton.performClick();
            }
            // From here the steps match selectViewAt: remember the outline, clear all outlines,
            // complete an armed swap, then outline only if the cell was not outlined before.
            selectedView=mImageViews[i];
            Boolean falg=selectedView.getDrowRectangle();

            for (int j=0;j<viewCount;j++){
                mImageViews[j].setDrowRectangle(false);
            }
            swapWithSelected(selectedView);
            if(!falg) {
                selectedView.setDrowRectangle(true);
            }

            TemplateCollageActivity.bottomBar.setVisibility(View.GONE);
            TemplateCollageActivity.toolPanel.setVisibility(View.VISIBLE);
            TemplateCollageActivity.collageView.selectedView.setlongclickEnable(true);
            TemplateCollageActivity.effectPanel.setVisibility(View.VISIBLE);
            TemplateCollageActivity.contrastPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blurPanel.setVisibility(View.GONE);
            TemplateCollageActivity.sharpenPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blendPanel.setVisibility(View.GONE);
            TemplateCollageActivity.brightnessPanel.setVisibility(View.GONE);
            TemplateCollageActivity.saturationPanel.setVisibility(View.GONE);
            TemplateCollageActivity.tintPanel.setVisibility(View.GONE);
            clearActivityState();
            if(TemplateCollageActivity.templateList != null){
                TemplateCollageActivity.templateList.release();
                TemplateCollageActivity.templateList = null;
            }
            selectedBitmap=getSelBitmap();
            if (itemClickListener != null) {
                itemClickListener.onItemTapped(selectedView,viewLabels[i]);
            }

        }

        // Tapping the already selected cell opens the image toolbar.
        @Override
        public void onCustomeReClick(int i) {
            // Acts only when the selected cell is outlined and no swap is armed.
            if(selectedView.getDrowRectangle() && !originalViewSet) {
                // Closes an open filter bar before the toolbar is built; filterClickListener must
                // be set whenever filterBarView is, since it is called here without a null check.
                if (filterBarView != null) {
                    filterBarView.release();
                    filterClickListener.onFilterBarClosed(filterBarView);
                    filterBarView = null;
                }
                selectedView.setDrowRectangle(true);
                // Each re-tap inflates a new toolbar, whose buttons are wired again below.
                inflateToolbar();

                if(TemplateCollageActivity.blurPanel.isShown()){
                    TemplateCollageActivity.blurOkView.performClick();
                }
                if(TemplateCollageActivity.contrastPanel.isShown()){
                    TemplateCollageActivity.contrastOkView.performClick();
                }
                if(TemplateCollageActivity.sharpenPanel.isShown()){
                    TemplateCollageActivity.sharpenOkView.performClick();
                }
                if(TemplateCollageActivity.blendPanel.isShown()){
                    TemplateCollageActivity.blendOkView.performClick();
                }
                if(TemplateCollageActivity.brightnessPanel.isShown()){
                    TemplateCollageActivity.brightnessOkView.performClick();
                }
                if(TemplateCollageActivity.saturationPanel.isShown()){
                    TemplateCollageActivity.saturationOkView.performClick();
                }
                if(TemplateCollageActivity.tintPanel.isShown()){
                    TemplateCollageActivity.tintOkView.performClick();
                }
                if(TemplateView.filterBarView!=null){
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                }
                // In editing mode the panels stay as they are; otherwise the activity switches to
                // the cell tools as on a tap, but without clearActivityState.
                if (!TemplateCollageActivity.editingMode) {
                    TemplateCollageActivity.bottomBar.setVisibility(View.GONE);
                    TemplateCollageActivity.toolPanel.setVisibility(View.VISIBLE);
                    TemplateCollageActivity.collageView.selectedView.setlongclickEnable(true);
                    TemplateCollageActivity.effectPanel.setVisibility(View.VISIBLE);
                    TemplateCollageActivity.contrastPanel.setVisibility(View.GONE);
                    TemplateCollageActivity.blurPanel.setVisibility(View.GONE);
                    TemplateCollageActivity.sharpenPanel.setVisibility(View.GONE);
                    TemplateCollageActivity.blendPanel.setVisibility(View.GONE);
                    TemplateCollageActivity.brightnessPanel.setVisibility(View.GONE);
                    TemplateCollageActivity.saturationPanel.setVisibility(View.GONE);
                    TemplateCollageActivity.tintPanel.setVisibility(View.GONE);
                    if(TemplateCollageActivity.templateList != null){
                        TemplateCollageActivity.templateList.release();
                        TemplateCollageActivity.templateList = null;
                    }
                }
                // Buttons are wired only when the selected cell has a live bitmap, so rotate,
                // filter and mirror never start from a missing or recycled source.
                if (toolbarView != null) {
                    selectedBitmap=getSelBitmap();
                    if(selectedBitmap!=null && !selectedBitmap.isRecycled()) {
                        rotateButton = (ImageView) toolbarView.findViewById(R.id.action_flip);
                        rotateButton.setOnClickListener(new RotateImgOnClickListener());
                        filterButton = (ImageView) toolbarView.findViewById(R.id.action_filter);
                        filterButton.setOnClickListener(new FilterImgOnClickListener());
                        mirrorButton = (ImageView) toolbarView.findViewById(R.id.action_mirror);
                        mirrorButton.setOnClickListener(new MirrorImgOnClickListener());
                    }
                }
            }
        }
    }

    /**
     * Each click rotates the selected cell's bitmap, and its filtered copy if any, by 90 degrees.
     */
    public  class RotateImgOnClickListener implements View.OnClickListener
    {
        protected RotateImgOnClickListener()
        {
        }

        @Override
        public void onClick(View paramView)
        {
            rotateSelected(90.0f);
        }
    }

    /**
     * A vertical flip followed by a 180-degree rotation equals a left-right mirror, which is what
     * each click applies.
     */
    protected class MirrorImgOnClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            flipAndRotateSelected(180.0f);
        }
    }

    /**
     * Presses OK on any open adjustment panel, switches to the cell tools and clears other
     * activity state, then toggles the filter bar: one click creates it for selectedBitmap and
     * reports it opened, the next releases it and reports it closed.
     */
    public class FilterImgOnClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view) {
            if(TemplateCollageActivity.blurPanel.isShown()){
                TemplateCollageActivity.blurOkView.performClick();
            }
            if(TemplateCollageActivity.contrastPanel.isShown()){
                TemplateCollageActivity.contrastOkView.performClick();
            }
            if(TemplateCollageActivity.sharpenPanel.isShown()){
                TemplateCollageActivity.sharpenOkView.performClick();
            }
            if(TemplateCollageActivity.blendPanel.isShown()){
                TemplateCollageActivity.blendOkView.performClick();
            }
            if(TemplateCollageActivity.saturationPanel.isShown()){
                TemplateCollageActivity.saturationOkView.performClick();
            }
            if(TemplateCollageActivity.brightnessPanel.isShown()){
                TemplateCollageActivity.brightnessOkView.performClick();
            }
            if(TemplateCollageActivity.tintPanel.isShown()){
                TemplateCollageActivity.tintOkView.performClick();
            }

            if(TemplateView.filterBarView!=null){
                LibCollageViewSelectorFilter.confirmButton.performClick();
            }
            TemplateCollageActivity.bottomBar.setVisibility(View.GONE);
            TemplateCollageActivity.toolPanel.setVisibility(View.VISIBLE);
            TemplateCollageActivity.collageView.selectedView.setlongclickEnable(true);
            TemplateCollageActivity.effectPanel.setVisibility(View.VISIBLE);
            TemplateCollageActivity.contrastPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blurPanel.setVisibility(View.GONE);
            TemplateCollageActivity.sharpenPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blendPanel.setVisibility(View.GONE);
            TemplateCollageActivity.brightnessPanel.setVisibility(View.GONE);
            TemplateCollageActivity.saturationPanel.setVisibility(View.GONE);
            TemplateCollageActivity.tintPanel.setVisibility(View.GONE);
            clearActivityState();
            if(TemplateCollageActivity.templateList != null){
                TemplateCollageActivity.templateList.release();
                TemplateCollageActivity.templateList = null;
            }
            // Without a filterClickListener the bar is neither opened nor closed.
            if(filterClickListener!=null) {
                if (filterBarView == null) {
                    filterBarView = new LibCollageFilterBarView(context, selectedBitmap);
                    filterClickListener.onFilterBarOpened(filterBarView);
                } else {
                    filterBarView.release();
                    filterClickListener.onFilterBarClosed(filterBarView);
                    filterBarView=null;
                }
            }
        }

    }

    class CollageTouchListener implements OnTouchListener
    {
        public CollageTouchListener() {
        }

        @Override
        public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
            notifyTouch();
            return false;
        }
    }
    public void notifyTouch() {

    }

    /**
     * Plain click listener on a cell that passes the cell, its index, margins and size to
     * mViewItemClickListener when one is set.
     */
    class OnViewItemListener implements View.OnClickListener{
        int index;
        public OnViewItemListener(int i){
            // lastClickedIndex is set when the listener is built, not on click. After initialize()
            // it holds viewCount - 1.
            lastClickedIndex=i;
            index=i;
        }
        @Override
        public void onClick(View view) {
            FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) view.getLayoutParams();
            if(lp!=null && mViewItemClickListener!=null){
                mViewItemClickListener.onViewItemSelected(view, index, lp.leftMargin,lp.topMargin,lp.width,lp.height);
            }
        }
    }



    /**
     * Cell long-press handler, matching handleLongPress step for step except that it passes
     * mImageViews[i] to the listener, which is the same cell selectedView now holds.
     */
    class CellLongClickListener implements LibMaskImageViewTouch.OnCustomeLongClickListener{
        @Override
        public void onCustomeLongClick(int i) {
            Log.e("Long Clicked..........",""+i);
            TemplateCollageActivity.bottomBar.setVisibility(View.VISIBLE);
            TemplateCollageActivity.toolPanel.setVisibility(View.GONE);
            TemplateCollageActivity.collageView.selectedView.setlongclickEnable(false);
            TemplateCollageActivity.effectPanel.setVisibility(View.GONE);
            TemplateCollageActivity.contrastPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blurPanel.setVisibility(View.GONE);
            TemplateCollageActivity.sharpenPanel.setVisibility(View.GONE);
            TemplateCollageActivity.blendPanel.setVisibility(View.GONE);
            TemplateCollageActivity.brightnessPanel.setVisibility(View.GONE);
            TemplateCollageActivity.saturationPanel.setVisibility(View.GONE);
            TemplateCollageActivity.tintPanel.setVisibility(View.GONE);

            if (itemLongClickListener != null) {
                selectedView=mImageViews[i];
                selectedView.setDrowRectangle(true);
                setOriginalView();
                itemLongClickListener.onItemLongPress(mImageViews[i],2,viewLabels[i]);
                Log.e("Long Clicked..........",""+i);
                longPressIndex=i;
            }

        }
    }


    /**
     * Replaces the bitmap of cell index through setImageBitmapWithStatKeep. The view is cleared
     * before the old bitmap is recycled so it never draws a recycled bitmap, and bitmapList is
     * updated only when the cell had a bitmap before.
     */
    public void setViewBitmapWithKeepStat(int index,Bitmap bitmap){
        LibMaskImageViewTouch ivm=mImageViews[index];
        Bitmap oldOne=getBitmapOf(ivm);
        ivm.setImageBitmapWithStatKeep(null);
        if(oldOne!=null&&!oldOne.isRecycled()){
            oldOne.recycle();
        }
        ivm.setImageBitmapWithStatKeep(bitmap);
        if(oldOne!=null){
            bitmapList.set(index, bitmap);
        }
    }

    /**
     * Shows a bitmap in the selected cell without changing bitmapList; effects use it to display a
     * filtered copy while bitmapList keeps the source.
     */
    public void setPictureImageBitmapNoReset(Bitmap bitmap){
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(bitmap, false);
        selectedView.invalidate();
    }

    /**
     * Installs a background bitmap after dropping any drawable and handing the previous background
     * bitmap to BitmapUtil.recycleBitmap. The view keeps the bitmap, passing it to recycleBitmap
     * on the next background change and recycling it in releaseResources; a null or recycled
     * bitmap leaves no background image.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap,boolean isTiled){
        backgroundColor = -1;
        if(backgroundDrawable!=null){
            backgroundImageView.setImageDrawable(null);
            backgroundDrawable=null;
        }
        if(this.backgroundBitmap!=null){
            this.backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            this.backgroundBitmap=null;
        }
        if(bitmap==null||bitmap.isRecycled()){
            this.hasBackgroundImage = false;
            this.backgroundImageView.setImageBitmap(null);
            return;
        }
        this.hasBackgroundImage = true;
        this.backgroundBitmap = bitmap;
        // Tiling repeats the bitmap on both axes within fixed bounds of 0 to 1280 pixels each way.
        if(isTiled) {
            BitmapDrawable bd = new BitmapDrawable(this.backgroundBitmap);
            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            bd.setDither(true);
            bd.setBounds(0, 0, 1280, 1280);
            backgroundImageView.setImageDrawable(bd);
        }else{
            this.backgroundImageView.setImageBitmap(backgroundBitmap);
        }

    }


    /**
     * Shows a drawable as backgroundImageView's background, recycling the bitmap of a previous
     * BitmapDrawable and the previous background bitmap. Bounds come from the current size, which
     * is 0 before layout; refreshBackground applies them again later.
     */
    public void setViewGradientBackground(Drawable drawable){
        backgroundColor = -1;
        if(this.backgroundDrawable!=null){
            recycleDrawableBitmap(backgroundDrawable);
            this.backgroundDrawable = null;
        }
        if(this.backgroundBitmap!=null){
            this.backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        // backgroundColor 0 marks that a drawable is showing; refreshBackground sets the same
        // value.
        this.backgroundColor = 0;
        this.backgroundDrawable=drawable;
        this.backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        this.setMyViewBackgroud(drawable);
    }


    /**
     * Below API 16 the older setBackgroundDrawable is used; from API 16 applyBackground calls
     * setBackground.
     */
    private void setMyViewBackgroud(Drawable drawable) {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
            this.backgroundImageView.setBackgroundDrawable(drawable);
        }else{
            applyBackground(this.backgroundImageView,drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyBackground(View v,Drawable d){
        v.setBackground(d);
    }

    /**
     * Only a BitmapDrawable owns a bitmap to recycle; other drawables are left alone and a
     * recycled bitmap is skipped, so a second call on the same drawable has no effect.
     */
    private void recycleDrawableBitmap(Drawable drawable) {
        if(drawable instanceof BitmapDrawable){
            BitmapDrawable bmpd=(BitmapDrawable) drawable;
            Bitmap bmp=bmpd.getBitmap();
            if(bmp!=null && bmp.isRecycled()==false){
                bmp.recycle();
            }
        }
    }

    /**
     * Overrides View.setBackgroundColor so the color lands on backgroundImageView instead of this
     * layout, after any drawable and background bitmap have been freed.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = -1;

        if(this.backgroundDrawable!=null){

            recycleDrawableBitmap(backgroundDrawable);
            this.backgroundDrawable = null;
        }
        if(this.backgroundBitmap!=null){
            this.backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        backgroundColor = color;
        this.backgroundImageView.setBackgroundColor(color);
    }

    /**
     * -1 is Color.WHITE, so this gives a white background and frees any image or bitmap-drawable
     * background.
     */
    public void resetBackground() {
        setBackgroundColor(-1);
    }
    private FrameBorderRes currentFrameRes;
    /**
     * A null frame, or one whose name is ori, removes the border with viewWidth 0; any other frame
     * is sized to this view's current width and height, which are 0 before layout.
     */
    public void setFrameBorder(FrameBorderRes frameRes) {
        if(frameRes==null||frameRes.getName().compareTo("ori")==0){
            framesView.viewWidth=0;
            framesView.applyFrameRes(null);
        }else{
            touchContainer.invalidate();
            framesView.viewWidth = getWidth();
            framesView.viewHeight = getHeight();
            framesView.applyFrameRes(frameRes);
        }
        // currentFrameRes mirrors what framesView holds after applyFrameRes, null included.
        currentFrameRes=framesView.getCurrentRes();
        framesView.invalidate();
    }

    /**
     * Same as setFrameBorder, but the frame takes the given size rather than getWidth() and
     * getHeight().
     */
    public void setFrameBorderWithSize(FrameBorderRes frameRes,int frameWidth,int frameHeight) {
        if(frameRes==null||frameRes.getName().compareTo("ori")==0){
            framesView.viewWidth=0;
            framesView.applyFrameRes(null);
        }else{
            touchContainer.invalidate();
            framesView.viewWidth = frameWidth;
            framesView.viewHeight = frameHeight;
            framesView.applyFrameRes(frameRes);
        }
        currentFrameRes=framesView.getCurrentRes();
        framesView.invalidate();
    }


    // Scales or tiles the background bitmap to the collage's aspect ratio.
    private Bitmap createSizedBackground(int wantedMaxSize){
        // finalHeight keeps the collage aspect ratio rounded to nearest, and colNum and rowNum are
        // ceiling divisions, so the last tiles may hang over and be clipped. Example:
        // wantedMaxSize 1000 on a 600 x 800 collage gives finalHeight 1333; a 400 x 500 tile gives
        // colNum 3 and rowNum 3. backgroundBitmap must be set.
        int finalWidth=wantedMaxSize;
        int finalHeight=(int)(finalWidth*((float)collageHeight/(float)collageWidth)+0.5f);
        int rawWidth=backgroundBitmap.getWidth();
        int rawHeight=backgroundBitmap.getHeight();
        int colNum=(finalWidth+rawWidth-1)/rawWidth;
        int rowNum=(finalHeight+rawHeight-1)/rawHeight;
        Bitmap bmp=Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        Canvas can=new Canvas(bmp);
        int j,k;
        float distX;
        float distY;
        // SCALE fit stretches the bitmap over the whole result; any other fit, or a null
        // backgroundRes, tiles it from the top-left corner, column by column.
        if(backgroundRes!=null && backgroundRes.getFitType()==WBImageRes.FitType.SCALE) {
            can.drawBitmap(backgroundBitmap, null, new Rect(0, 0, finalWidth, finalHeight), null);
        }else {
            for (j = 0; j < colNum; j++) {
                distX = j * rawWidth;
                can.drawBitmap(this.backgroundBitmap, distX, 0, null);
                // Row 0 of each column is drawn just above, so rows start at 1.
                for (k = 1; k < rowNum; k++) {
                    distY = k * rawHeight;
                    can.drawBitmap(this.backgroundBitmap, distX, distY, null);
                }

            }
        }
        return bmp;
    }

    /**
     * Finds the cell's index by identity, shows the bitmap there and stores it in bitmapList at
     * that index, which must exist. bitmap must not be null, since its width is read: stickerSize
     * becomes half of it, e.g. 720 for a 1440-pixel-wide bitmap. A view that is not a cell changes
     * nothing.
     */
    private void replaceBitmapInView(View imageView, Bitmap bitmap, String idlabel) {
        for (int i = 0; i < viewCount; i++) {
          if (mImageViews[i]==imageView){
              mImageViews[i].setImageBitmap(bitmap);
                bitmapList.set(i, bitmap);
                 stickerSize=bitmap.getWidth()/2;
              break;
            }
        }
    }

    /**
     * Replaces the selected cell's bitmap, then reapplies the stored corner radius to every cell;
     * with no selection nothing happens.
     */
    public void setViewBitmap(Bitmap bitmap, String idlabel) {
        if(selectedView!=null) {
            if (bitmap == null) idlabel = "";
            replaceBitmapInView(selectedView, bitmap, idlabel);
            setCornerRadius((int) radius);
        }
    }

    /**
     * Shows bitmaps.get(i) in each cell below visibleCount and hides the rest, clearing their
     * labels, so bitmaps must hold at least visibleCount entries. Long press on cell 0 is off when
     * only one cell is visible, so a single image cannot arm a swap.
     */
    public void setCollageImages(List<Bitmap> bitmaps,boolean fitOrNot){
        collageBitmaps=bitmaps;
        if(visibleCount==1){
            mImageViews[0].setlongclickEnable(false);
        }else{
            mImageViews[0].setlongclickEnable(true);
        }
        for (int i = 0; i < viewCount; i++) {
            mImageViews[i].setVisibility(visibleCount>i? View.VISIBLE : View.INVISIBLE);
            mImageViews[i].setTag(Integer.valueOf(i));
            mImageViews[i].setIndex(i);
            if(mImageViews[i].getVisibility()==View.VISIBLE){
                // Each visible cell gets its bitmap with fit scale 4f.
                mImageViews[i].setImageBitmap(bitmaps.get(i), fitOrNot, null, 4f);
            }else {
                viewLabels[i]=null;
            }
        }
    }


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
     * Applies to hidden cells too, and the value is stored for later layouts and bitmap
     * replacements.
     */
    public void setCornerRadius(int paramInt){
        for (int i = 0; i < viewCount; i++) {
            mImageViews[i].setRadius(paramInt);
        }
        radius=paramInt;
    }


    /**
     * Resizes this view and the frames view to width x height and places the cells from the
     * template; a null template keeps the previous one and its radius. getLayoutParams() must be
     * non-null when this runs.
     */
    public void setCollageStyle(TemplateRes templateStyle, int height, int width){
        collageHeight=height;
        collageWidth=width;
        if(templateStyle!=null) {
            this.templateRes =templateStyle;
            // The template's gap becomes the corner radius used by every cell layout.
            radius=this.templateRes.getGap();
        }
        ViewGroup.LayoutParams selfLayoutParams=getLayoutParams();
        selfLayoutParams.height=height;
        selfLayoutParams.width=width;
        setLayoutParams(selfLayoutParams);
        layoutFramesToSize(height, width);
        ViewGroup.LayoutParams framesLayoutParams=framesView.getLayoutParams();
        framesLayoutParams.height=height;
        framesLayoutParams.width=width;
        framesView.setLayoutParams(framesLayoutParams);
        framesView.invalidate();
        requestLayout();
    }

    public int getCollageWidth(){
        return collageWidth;
    }

    public int getCollageHeight(){
        return collageHeight;

    }

    /**
     * Only stores the template and redraws; cells keep their positions until layoutFrames or the
     * sized overload places them.
     */
    public void setCollageStyle(TemplateRes templateStyle){
        this.templateRes =templateStyle;
        this.invalidate();
    }
    /**
     * Re-bounds the drawable background to the current size, e.g. once layout has given this view
     * a real width, freeing any background bitmap first; without a drawable nothing changes.
     */
    public void refreshBackground(){
        if(backgroundDrawable!=null)
        {
            this.backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundColor = 0;
            if(this.backgroundBitmap!=null){
                this.backgroundImageView.setImageBitmap(null);
                BitmapUtil.recycleBitmap(backgroundBitmap, false);
                this.backgroundBitmap = null;
            }
            this.setMyViewBackgroud(backgroundDrawable);
        }
    }


    /**
     * Frees what this view holds: cell resources, collage bitmaps, the background bitmap and
     * bitmap drawable, backup, cached and swap bitmaps, every filtered bitmap, stickers and the
     * frame, then sets a white background. Views are cleared before their bitmaps are recycled so
     * nothing draws a recycled bitmap; mapFiltereBitmaps is static, so this clears it for every
     * instance.
     */
    public void releaseResources(){


        for(int i=0; i < viewCount; i++){
            if(mImageViews[i]!=null){
                mImageViews[i].release();
            }
        }
        if(collageBitmaps!=null){
            for(Bitmap b:collageBitmaps){
                if(b!=null && b.isRecycled()==false){
                    b.recycle();
                }
            }
            collageBitmaps.clear();
        }
        if(backgroundImageView!=null){
            backgroundImageView.setImageBitmap(null);
        }
        if(backgroundBitmap!=null &&backgroundBitmap.isRecycled()==false){
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        if(backupBitmap!=null){
            if(backupBitmap.isRecycled()==false){
                backupBitmap.recycle();
            }
            backupBitmap=null;
        }
        // The drawable's bitmap is recycled but the field is kept; resetBackground below reaches
        // it again through setBackgroundColor, where the recycled check makes that second pass a
        // no-op.
        if(backgroundDrawable instanceof BitmapDrawable){
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
                backgroundImageView.setBackgroundDrawable(null);
            }else{
                applyBackgroundToImageView(backgroundImageView,null);
            }
            recycleDrawableBitmap(backgroundDrawable);
        }

        if(cachedBitmap!=null){
            if(cachedBitmap.isRecycled()==false){
                cachedBitmap.recycle();
            }
            cachedBitmap=null;
        }
        if(swapBitmap!=null){
            if(swapBitmap.isRecycled()==false){
                swapBitmap.recycle();
            }
            swapBitmap=null;
        }
        if(previewImageView !=null){
            previewImageView =null;
        }
        if(mSfcView_faces!=null){
            mSfcView_faces.clearStickers();
        }
        // Only the filtered values are recycled here; the keys are source bitmaps taken from
        // bitmapList.
        for (Map.Entry<Bitmap, Bitmap> entry : mapFiltereBitmaps.entrySet()) {
            Bitmap b=entry.getValue();
            if(b!=null && !b.isRecycled()){
                b.recycle();
            }
        }
        mapFiltereBitmaps.clear();
        framesView.reset();
        resetBackground();
    }


    // Template coordinates use a 3060-unit space that is scaled to the collage size.
    private void layoutFramesToSize(int outterHeight,int outterWidth){
        // Without a template the cells keep their current layout.
        if(templateRes ==null){
            return;
        }
        LayoutParams newLayoutParams=null;
        Path newPath=null;
        Rect rect;
        int i;
        float effecSize=3060;
        // vertFactor reduces to outterWidth / 3060, the same as horizFactor. The height ratio
        // reaches the cells only through mbzFactor, which is passed to getBoundingRect and
        // buildPath. Example: a 1080 x 1350 collage gives horizFactor = vertFactor ≈ 0.353 and
        // mbzFactor = 1.25.
        float horizFactor=outterWidth/effecSize;
        float mbzFactor=(float)outterHeight/(float)outterWidth;
        float vertFactor=outterHeight/(effecSize*mbzFactor);
        // Border widths are read from the first cell info, so the template needs at least one;
        // every info places a cell by index, so there must be no more infos than viewCount.
        innerWidth =((LibCollageInfo) templateRes.getCollageInfos().get(0)).getRadius();
        outerWidth =((LibCollageInfo) templateRes.getCollageInfos().get(0)).getMargin();
        List<LibCollageInfo> cis= templateRes.getCollageInfos();
        for(i=0; i < cis.size(); i++){
            if(cis.size()<1){
                mImageViews[i].setVisibility(View.INVISIBLE);
                continue;
            }
            LibCollageInfo ci= (LibCollageInfo) templateRes.getCollageInfos().get(i);
            rect=ci.getBoundingRect(mbzFactor);
            // Adding 0.5 before the int cast rounds non-negative template coordinates to the
            // nearest pixel. Here each edge is rounded on its own and the cell size is taken as
            // the difference.
            int left=(int)(1.0f*rect.left*horizFactor+0.5f);
            int top=(int)(1.0f*rect.top*vertFactor+0.5f);
            int right=(int)(1.0f*rect.right*horizFactor+0.5f)-left;
            int bottom=(int)(1.0f*rect.bottom*vertFactor+0.5f)-top;
            newLayoutParams=new LayoutParams(right,bottom);
            newLayoutParams.setMargins(left, top, 0, 0);
            newPath=ci.buildPath(horizFactor,vertFactor,rect.left,rect.top,mbzFactor);
            // An info with a resource name gets a mask bitmap loaded from it; otherwise any
            // earlier mask is removed.
            if(ci.getResourceName()!=null) {
                mImageViews[i].setMask(ci.loadBitmap(getContext()));
            }else {
                mImageViews[i].setMask(null);

            }
            // Corner and frame flags come from the info; each placed cell is made visible and fit
            // to screen, and the stored radius is set again after refreshView.
            mImageViews[i].setIsCanCorner(ci.isCornerStart());
            mImageViews[i].setIsShowFrame(ci.isReversed());
            mImageViews[i].setLayoutParams(newLayoutParams);
            mImageViews[i].setPath(newPath);
            mImageViews[i].refreshView();
            mImageViews[i].setRadius((int)radius);
            mImageViews[i].setFitToScreen(true);
            mImageViews[i].setVisibility(View.VISIBLE);
            mImageViews[i].invalidate();
        }
    }

   /**
    * Places each template cell again for the given size, optionally overriding border widths
    * first. -1 keeps the current width; any other value is written into each LibCollageInfo, so it
    * persists in the template and later layouts read it. templateRes must be set, and masks and
    * flags are left unchanged.
    */
   public void layoutFramesWithBorder(int collageHeight,int collageWidth,float scale,int inWidth,int outWidth) {
        LayoutParams newLayoutParams = null;
        Path newPath = null;
        Rect rect ;
        float horizFactor = ((float) collageWidth) / 3060.0f;
        float mbzFactor = ((float) collageHeight) / ((float) collageWidth);
        float vertFactor = ((float) collageHeight) / (3060.0f * mbzFactor);
       for (int i = 0; i < templateRes.getCollageInfos().size(); i++) {
          if(templateRes.getCollageInfos().size()<1){
               mImageViews[i].setVisibility(View.INVISIBLE);
               continue;
           }
            LibCollageInfo ci = (LibCollageInfo) templateRes.getCollageInfos().get(i);
            if(inWidth!=-1){
                ci.setRadius(inWidth);
                innerWidth =inWidth;
            }
            if(outWidth!=-1){
                ci.setMargin(outWidth);
                outerWidth =outWidth;
            }
            rect =((LibCollageInfo) templateRes.getCollageInfos().get(i)).getBoundingRect(mbzFactor);
            newPath = ((LibCollageInfo) templateRes.getCollageInfos().get(i)).buildPath(horizFactor, vertFactor, rect.left, rect.top,mbzFactor);
            // Each edge is rounded on its own and the size is the difference. Example: a 1080 x
            // 1080 collage gives horizFactor = vertFactor ≈ 0.353, so a bounding rect of (0, 0,
            // 1530, 3060) becomes a 540 x 1080 cell at (0, 0).
            int leftPx = (int) (((float) rect.left) * horizFactor * 1.0f + 0.5f);
            int topPx = (int) (((float) rect.top) * vertFactor * 1.0f + 0.5f);
            int rightPx = (int) (((float) rect.right) * horizFactor * 1.0f + 0.5f);
            int bottomPx = (int) (((float) rect.bottom) * vertFactor * 1.0f + 0.5f);
            newLayoutParams = new LayoutParams(rightPx - leftPx, bottomPx - topPx);
            newLayoutParams.setMargins(leftPx, topPx, 0, 0);
            mImageViews[i].setLayoutParams(newLayoutParams);
            mImageViews[i].setPath(newPath);
            mImageViews[i].setRadius((int) getRadius());
            mImageViews[i].invalidate();
            mImageViews[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lays the cells out again at the stored collage size; the int scale is widened to float.
     */
    public void layoutFrames(int scale,int inWidth,int outWidth) {

        layoutFramesWithBorder(this.collageHeight,this.collageWidth,scale,inWidth,outWidth);
    }



    /**
     * Sets a non-tiled background bitmap after freeing the previous one and any BitmapDrawable; a
     * drawable of another kind stays as the image view's background. A null bitmap falls back to a
     * white color background. The bitmap is kept and freed on the next change, as in the tiled
     * overload.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap){
        if(this.backgroundBitmap!=null){
            this.backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        if(backgroundDrawable instanceof BitmapDrawable){
            setMyViewBackgroud(null);
            recycleDrawableBitmap(backgroundDrawable);
            backgroundDrawable=null;
        }
        if(bitmap!=null){
            this.hasBackgroundImage = true;
            this.backgroundBitmap = bitmap;
            if(this.backgroundBitmap!=null){
                this.backgroundImageView.setImageBitmap(this.backgroundBitmap);
            }
        }else{
            this.hasBackgroundImage = false;
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Item views must carry FrameLayout.LayoutParams, since the params are cast without a check;
     * the adapter position is reported as the index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        if(mViewItemClickListener!=null){
            FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams) view.getLayoutParams();
            if(lp!=null && mViewItemClickListener!=null){
                int offsetHeight=lp.height;
                this.mViewItemClickListener.onViewItemSelected(view, position, lp.leftMargin,lp.topMargin,lp.width,offsetHeight);
            }
        }

    }

    /**
     * Long-pressed cell whose bitmap moves in the armed swap.
     */
    LibMaskImageViewTouch originalView;
    /**
     * Arms a swap from the selected cell: records it, loads its bitmap into swapBitmap and sets
     * originalViewSet, so the next tap exchanges bitmaps.
     */
    public void setOriginalView(){
        originalView=selectedView;
        setOriginalBitmap(originalView);
        originalViewSet=true;
    }


    /**
     * Selects cell 0 first when nothing is selected; returns null when bitmapList is unset or has
     * no entry at the cell's index.
     */
    public Bitmap getSelBitmap(){
        if(selectedView==null) {
            selectedView=mImageViews[0];
        }
        return  getBitmapOf(selectedView);
    }

    /**
     * Searches the first bitmapList.size() cells by identity and returns the bitmap at the match;
     * null for a view that is not among them or when the array or list is missing. bitmapList must
     * not be longer than mImageViews.
     */
    public Bitmap getBitmapOf(View imageView){

        if(mImageViews!=null && bitmapList!=null) {
            for (int i = 0; i < bitmapList.size(); i++) {
                if (imageView==mImageViews[i]) {
                    return bitmapList.get(i);
                }
            }
            return null;
        }else{
            return null;
        }
    }


    /**
     * Like setViewBitmap, but selects cell 0 first when nothing is selected.
     */
    public void setSelViewBitmap(Bitmap bitmap, String idlabel){
        if(selectedView==null){
            selectedView=mImageViews[0];
        }
        if(selectedView!=null) {
            if (bitmap == null) idlabel = "";
            replaceBitmapInView(selectedView, bitmap, idlabel);
            setCornerRadius((int) radius);
        }
    }

    /**
     * In this class backupBitmap and cachedBitmap are only recycled and cleared, in
     * releaseResources.
     */
    Bitmap backupBitmap;
    Bitmap cachedBitmap;
    /**
     * Loads the given cell's bitmap into swapBitmap, or null when bitmapList has no entry at its
     * index; a view that is not a cell leaves swapBitmap unchanged.
     */
    private void setOriginalBitmap(View imageView) {
        if (mImageViews == null || bitmapList == null) {
            return;
        }
        for (int i = 0; i < viewCount; i++) {
            if (imageView==mImageViews[i]) {
                if(i<bitmapList.size()) {
                    swapBitmap = bitmapList.get(i);
                }else{
                    swapBitmap=null;
                }
                return;
            }
        }

    }


    public void setBitmapList(List<Bitmap> bitmaplist){

        this.bitmapList=bitmaplist;
    }

    /**
     * Swaps the bitmaps of the long-pressed view and the tapped view.
     *
     * @param imageView the tapped view
     */
    private void swapWithSelected(View imageView) {
        // The armed swap is consumed by the first tap, so tapping the long-pressed cell itself
        // cancels the swap with nothing changed.
        if(originalViewSet){
            originalViewSet=false;
            if(imageView!=originalView) {
                LibMaskImageViewTouch curSelImgView=(LibMaskImageViewTouch)imageView;
                LibMaskImageViewTouch movImgview=originalView;
                getResources();
                // Both bitmaps are read before either cell changes; the tapped cell then shows the
                // long-pressed cell's bitmap at fitScale.
                swapBitmap=getBitmapOf(originalView);
                Bitmap  currentViewBitmap=getBitmapOf(imageView);
                if(swapBitmap!=null) {
                    curSelImgView.setImageBitmap(swapBitmap,true,null,fitScale);
                }
                // Writes swapBitmap into bitmapList for the tapped cell and swaps that index with
                // longPressIndex in originalBitmaps; long press is then turned off on the tapped
                // cell.
                setExchangeViewBitmap(imageView);
                curSelImgView.setlongclickEnable(false);
              if(currentViewBitmap!=null) {
                    movImgview.setImageBitmap(currentViewBitmap, true, null, fitScale);
                }
                // The second exchange writes the tapped cell's old bitmap into the long-pressed
                // cell. Example: long-press cell 1, tap cell 3: bitmapList[3] gets cell 1's old
                // bitmap, originalBitmaps[1] and [3] swap, bitmapList[1] gets cell 3's old bitmap,
                // and the second originalBitmaps swap pairs index 1 with itself.
                swapBitmap=currentViewBitmap;
                setExchangeViewBitmap(originalView);
                originalViewSet=false;
                curSelImgView.setDrowRectangle(true);
            }
        }
    }

    
    /**
     * Stores swapBitmap in bitmapList at the cell's index and swaps that index with longPressIndex
     * in TemplateCollageActivity.originalBitmaps, using swapTargetIndex as a one-shot target reset
     * to 555 afterwards. A view that is not a cell changes nothing.
     */
    private void setExchangeViewBitmap(View imageView) {
        for (int i = 0; i < viewCount; i++) {
            if(imageView==mImageViews[i]){
                if(swapTargetIndex==555) {
                    swapTargetIndex = i;
                }
                Log.e("Exchanged Position:", "" + swapTargetIndex);
                bitmapList.set(i, swapBitmap);
                    Collections.swap(TemplateCollageActivity.originalBitmaps, longPressIndex, swapTargetIndex);
                swapTargetIndex=555;
            }
        }
    }

    /**
     * Returns the template's photo count; templateRes must be set.
     */
    public int getFrameWidth(){

        return templateRes.getPhotoCount();
    }


    /**
     * Type 2 is read as a WBColorRes and set as a color; any other type is read as a WBImageRes,
     * so the resource must match its type or the cast fails. A null resource returns after
     * clearing backgroundRes.
     */
    public void setBackground(int backgroundType, WBRes backgroundRes) {
        this.backgroundRes=null;
        if(backgroundRes==null){
            return ;
        }
        if(backgroundType==2){
            WBColorRes tempColorBackground=(WBColorRes) backgroundRes;
            this.setBackgroundColor(tempColorBackground.getColor2());
        }else{
            WBImageRes imageBackground=(WBImageRes) backgroundRes;
            this.backgroundRes=imageBackground;
            // FitType.TITLE takes the tiled path and any other fit type sets the bitmap as a plain
            // image; backgroundRes keeps the image resource for createSizedBackground's fit check.
            if(imageBackground.getFitType()==WBImageRes.FitType.TITLE){
                this.setBackgroundImageBitmap(imageBackground.getImageBitmap(),true);
            }else{
                this.setBackgroundImageBitmap(imageBackground.getImageBitmap(),false);
            }
        }
    }

    /**
     * New cells start hidden and fit to screen, and are built with the static context from the
     * latest constructor.
     */
    private LibMaskImageViewTouch createImageView(){
        LibMaskImageViewTouch img = new LibMaskImageViewTouch(context);
        img.setFitToScreen(true);
        img.setVisibility(View.INVISIBLE);
        return img;
    }


    public void setFilterOnClickListener(onFilterClickListener listener){
        filterClickListener=listener;
    }

    /**
     * Rotates the selected source bitmap and, when one exists, its filtered copy by the same
     * angle, keeping the source-to-copy entry valid. The new source goes in through setViewBitmap,
     * then the rotated copy replaces it on screen and is keyed by the new source.
     * Bitmap.createBitmap places the transformed image at its output's origin, so the pivot does
     * not change the pixels.
     */
    public void rotateSelected(float degree){
        if(selectedView==null){
            selectedView=mImageViews[0];
        }
        Bitmap b=getBitmapOf(selectedView);
        Bitmap bp=null;
        // bp is the filtered copy shown for this source, or null when no effect has been applied
        // to it.
        if(b!=null && mapFiltereBitmaps.get(b)!=null){
            bp=mapFiltereBitmaps.get(b);
        }else{
            bp=null;
        }
        if(b!=null){
            Matrix matrix = new Matrix();
            matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
            Bitmap newImage = Bitmap.createBitmap(b, 0, 0,
                    b.getWidth(), b.getHeight(), matrix, true);
            setViewBitmap(newImage, "");
            if(bp!=null){
                mapFiltereBitmaps.remove(b);
            }
            if(bp!=null) {
                matrix = new Matrix();
                matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
                Bitmap newbp = Bitmap.createBitmap(bp, 0, 0,
                        bp.getWidth(), bp.getHeight(), matrix, true);
                setPictureImageBitmapNoReset(newbp);
                mapFiltereBitmaps.put(newImage,newbp);
            }
            // selectedBitmap now points at the rotated source, so later effects start from it.
            selectedBitmap=getSelBitmap();
        }
    }

    /**
     * Same flow as rotateSelected with a vertical flip before the rotation; with 180 degrees, as
     * MirrorImgOnClickListener passes, the pair mirrors the image left to right.
     */
    public void flipAndRotateSelected(float degree){
        if(selectedView==null){
            selectedView=mImageViews[0];
        }
        Bitmap b=getBitmapOf(selectedView);
        Bitmap bp=null;
        if(b!=null && mapFiltereBitmaps.get(b)!=null){
            bp=mapFiltereBitmaps.get(b);
        }else{
            bp=null;
        }
        if(b!=null){
            Matrix matrix = new Matrix();
            matrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
            matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
            Bitmap newImage = Bitmap.createBitmap(b, 0, 0,
                    b.getWidth(), b.getHeight(), matrix, true);
            if(bp!=null){
                mapFiltereBitmaps.remove(b);
            }
            setViewBitmap(newImage, "");
            if(bp!=null) {
                matrix = new Matrix();
                matrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
                matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
                Bitmap newbp = Bitmap.createBitmap(bp, 0, 0,
                        bp.getWidth(), bp.getHeight(), matrix, true);
                setPictureImageBitmapNoReset(newbp);
                mapFiltereBitmaps.put(newImage,newbp);
            }
            selectedBitmap=getSelBitmap();
        }
    }

    /**
     * Size given to each new Sticker; replaceBitmapInView sets it to half the width of the latest
     * cell bitmap.
     */
    int stickerSize=720;
    /**
     * Bitmaps added as stickers by this view; onControlTouched recycles a deleted sticker's bitmap
     * only when it is listed here.
     */
    private List<Bitmap> stickerBitmaps;
    /**
     * Scales the sticker to a third of this view's width and places it at a third of the width and
     * height. Example: a 1080-pixel-wide view and a sticker width of 720 give scale 0.5, so it
     * shows 360 pixels wide at x 360. The bitmap is tracked for later recycling.
     */
    public void addSticker(Bitmap bitmap){
        Sticker sticker = new Sticker(stickerSize);
        sticker.setBitmap(bitmap);

        float scale=getWidth()/3.0f/sticker.getWidth();

        Matrix matrix=new Matrix();
        Matrix translateMatrix=new Matrix();
        Matrix scaleMatrix=new Matrix();
        scaleMatrix.postScale(scale, scale);
        translateMatrix.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);
        stickerBitmaps.add(bitmap);
        mSfcView_faces.addSticker(sticker, matrix, translateMatrix, scaleMatrix);
        mSfcView_faces.showCanvas();
        mSfcView_faces.invalidate();
    }

    /**
     * Same steps as addSticker.
     */
    public void addStickerFromBitmap(Bitmap bitmap){
        Sticker sticker = new Sticker(stickerSize);
        sticker.setBitmap(bitmap);
        float scale=getWidth()/3.0f/sticker.getWidth();

        Matrix matrix=new Matrix();
        Matrix translateMatrix=new Matrix();
        Matrix scaleMatrix=new Matrix();
        scaleMatrix.postScale(scale, scale);
        translateMatrix.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);
        stickerBitmaps.add(bitmap);

        mSfcView_faces.addSticker(sticker, matrix, translateMatrix, scaleMatrix);
        mSfcView_faces.showCanvas();
        mSfcView_faces.invalidate();
    }

    @Override
    public void onStickerTapped(Sticker sticker) {
        // Keeps the tapped sticker so a later control touch knows what to delete, then forwards
        // the event to each registered callback.
        mSticker_Current = sticker;
        if(stickerCallbacks!=null) {
            for (StickerStateCallback callBack : stickerCallbacks) {
                callBack.onStickerTapped(sticker);
            }
        }
    }

    @Override
    public void onControlTouched() {
        // A control touch removes the selected sticker from the canvas and recycles its bitmap
        // when this view added it; with no current sticker only the callbacks run.
        if(mSticker_Current!=null) {
            mSfcView_faces.removeSelectedSticker();
            Bitmap tempBitmap=mSticker_Current.getBitmap();
            for(int i=0;i<stickerBitmaps.size();++i){
                if(tempBitmap==stickerBitmaps.get(i)){
                    stickerBitmaps.remove(tempBitmap);
                    tempBitmap.recycle();
                    tempBitmap=null;
                }
            }
            mSticker_Current = null;
        }
        if(stickerCallbacks!=null) {
            for (StickerStateCallback callBack : stickerCallbacks) {
                callBack.onControlTouched();
            }
        }
    }

    @Override
    public void onBlankTouched() {
        // Touching empty canvas clears the current sticker, so a following control touch deletes
        // nothing.
        mSticker_Current = null;
        if(stickerCallbacks!=null) {
            for (StickerStateCallback callBack : stickerCallbacks) {
                callBack.onBlankTouched();
            }
        }
    }

    @Override
    public void onDoubleTapped() {
        if(stickerCallbacks!=null) {
            for (StickerStateCallback callBack : stickerCallbacks) {
                callBack.onDoubleTapped();
            }
        }
    }

    public int getStickerCount() {
        return mSfcView_faces!=null?mSfcView_faces.getStickersCount():0;
    }

    @Override
    public void onStickerTouched(Sticker sticker) {
        mSticker_Current = sticker;
    }

    public StickerCanvasView getSfcView_faces() {
        return mSfcView_faces;
    }

    /**
     * The field is static, so this replaces the sticker canvas for every instance.
     */
    public void setSfcView_faces(StickerCanvasView sfcView_faces) {
        mSfcView_faces = sfcView_faces;
    }

    public void addStickerCallback(StickerStateCallback callback){
        if(stickerCallbacks!=null){
            stickerCallbacks.add(callback);
        }
    }

    public void clearStickerCallbacks(){
        if(stickerCallbacks!=null){
            stickerCallbacks.clear();
        }
    }

    /**
     * Sets a drawable as the background, freeing the previous background bitmap and recycling the
     * previous BitmapDrawable's bitmap; backgroundColor is left as it was.
     */
    public void setBackgroundBitmapDrawable(Drawable drawable, Bitmap bitmap) {
        // The identity check keeps a drawable that is set again from having its own bitmap
        // recycled before it is shown.
        if (backgroundDrawable instanceof BitmapDrawable && backgroundDrawable != drawable) {
            recycleDrawableBitmap(backgroundDrawable);
        }
        this.backgroundImageView.setImageBitmap(null);
        if (this.backgroundBitmap != null) {
            this.backgroundImageView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        backgroundDrawable = drawable;
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
            backgroundImageView.setBackgroundDrawable(drawable);
        }else{
            applyBackgroundToImageView(backgroundImageView,drawable);
        }
    }
    @TargetApi(16)
    private void applyBackgroundToImageView(ImageView imageView,Drawable drawable){
        imageView.setBackground(drawable);
    }

    /**
     * Turns the shadow on, with the given color, only for cells whose info reports isCornerEnd,
     * and off for every other template cell, which are all made visible. The color is applied only
     * when enabling, so turning shadows off keeps the last color; a null template returns at once.
     */
    public void setShadow(boolean isUsingShadow, int shadowColor) {
        if(templateRes == null) return;
        for (int i = 0; i < templateRes.getCollageInfos().size(); i++) {
            if(templateRes.getCollageInfos().size()<1){
                mImageViews[i].setVisibility(View.INVISIBLE);
                continue;
            }
            if(((LibCollageInfo) templateRes.getCollageInfos().get(i)).isCornerEnd()){
                mImageViews[i].setIsUsingShadow(isUsingShadow);
                if(isUsingShadow){
                    mImageViews[i].setShadowColor(shadowColor);
                }
            }else{
                mImageViews[i].setIsUsingShadow(false);
            }
            mImageViews[i].invalidate();
            mImageViews[i].setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same as the overload with a color, leaving each cell's shadow color as it is.
     */
    public void setShadow(boolean isUsingShadow ) {
        if(templateRes == null) return;
        for (int i = 0; i < templateRes.getCollageInfos().size(); i++) {
            if(templateRes.getCollageInfos().size()<1){
                mImageViews[i].setVisibility(View.INVISIBLE);
                continue;
            }
            if(((LibCollageInfo) templateRes.getCollageInfos().get(i)).isCornerEnd()){
                mImageViews[i].setIsUsingShadow(isUsingShadow);
            }else{
                mImageViews[i].setIsUsingShadow(false);
            }
            mImageViews[i].invalidate();
            mImageViews[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * templateRes must be set; the degree is stored inside the loop, so an empty template leaves
     * the stored value unchanged.
     */
    public void setRotationDegree(int degree) {
        for (int i = 0; i < templateRes.getCollageInfos().size(); i++) {
            if(templateRes.getCollageInfos().size()<1){
                mImageViews[i].setVisibility(View.INVISIBLE);
                continue;
            }
            rotationDegree=degree;
            mImageViews[i].setRotationDegree(degree);
            mImageViews[i].invalidate();
            mImageViews[i].setVisibility(View.VISIBLE);
        }
    }

   public int getRotaitonDegree() {
       return rotationDegree;
   }

    /**
     * Passes the value to each template cell's setChangePadding; as in setRotationDegree,
     * templateRes must be set and an empty template leaves the stored value unchanged.
     */
    public void setShadowValue(int value) {
        for (int i = 0; i < templateRes.getCollageInfos().size(); i++) {
            if(templateRes.getCollageInfos().size()<1){
                mImageViews[i].setVisibility(View.INVISIBLE);
                continue;
            }
            shadowValue=value;
            mImageViews[i].setChangePadding(value);
            mImageViews[i].invalidate();
            mImageViews[i].setVisibility(View.VISIBLE);
        }
    }

    public int getShadowValue() {
        return shadowValue;
    }

 /**
  * Resets TemplateCollageActivity's shared UI: empties the collage and frame containers, releases
  * and drops open bars, lists and panels, clears the bottom bar selection and key-down action, and
  * marks no panel open. collageView, both containers and bottomBar are used without null checks,
  * so they must exist.
  */
 public void clearActivityState(){

     TemplateCollageActivity.collageView.notifyTouch();
     TemplateCollageActivity.collageContainer.removeAllViews();
     TemplateCollageActivity.frameContainer.removeAllViews();
     TemplateCollageActivity.shadowBar=null;
     if(TemplateCollageActivity.adjustView != null){
         TemplateCollageActivity.adjustView=null;
     }
     if(TemplateCollageActivity.templateList != null){
         // A failing release is logged and swallowed, Throwable included, so the rest of the reset
         // still runs; templateList then stays set.
         try{
             TemplateCollageActivity.templateList.release();
             TemplateCollageActivity.templateList = null;
         }catch (Exception ee){
             Log.e("Erorrr..",ee.toString());
         }catch (Throwable er){
             Log.e("Erorrrrr:fitforPad()",""+er.toString());
         }
     }
     if(TemplateCollageActivity.bgView !=null){
         TemplateCollageActivity.bgView.release();
         TemplateCollageActivity.bgView =null;
     }
     if(TemplateCollageActivity.frameView !=null){
         TemplateCollageActivity.frameView.release();
         TemplateCollageActivity.frameView =null;
     }
     if(TemplateCollageActivity.stickerChooseView!=null){
         TemplateCollageActivity.stickerChooseView.resetGrid();
         TemplateCollageActivity.stickerChooseView=null;
     }
     if(TemplateCollageActivity.collageBackgroundView!=null){
         TemplateCollageActivity.collageBackgroundView.releaseAdapters();
         TemplateCollageActivity.collageBackgroundView=null;
     }
     if(TemplateCollageActivity.commonBar!=null){
         TemplateCollageActivity.commonBar=null;
     }
     if(TemplateCollageActivity.filterBar!=null){
         TemplateCollageActivity.filterBar.release();
         TemplateCollageActivity.filterBar=null;
     }
     if(TemplateCollageActivity.gradientBar!=null){
         TemplateCollageActivity.gradientBar=null;
     }
     TemplateCollageActivity.tempBitmap=null;
     TemplateCollageActivity.bottomBar.clearSelection();
     TemplateCollageActivity.panelOpen = false;
     TemplateCollageActivity.keyDownAction=null;

 }


    // Blurs the given bitmap and shows it in the selected view.
    public void applyBlur(Bitmap bmp,int progress) {
        // progress / 10 is integer division, so 0 to 9 gives radius 0 and 25 gives 2. The result
        // goes to processedBitmap and the selected cell but, unlike the other effects, is not put
        // in mapFiltereBitmaps.
        StackBlurManager _stackBlurManger = new StackBlurManager(bmp);
        _stackBlurManger.process(progress/10);
        processedBitmap=null;
        processedBitmap = _stackBlurManger.returnBlurredImage();
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(processedBitmap, false);
        selectedView.invalidate();
    }

    // Adjusts the brightness of the selected bitmap.
    public void applyBrightness(int brightness) {
        // Works on a mutable copy, so selectedBitmap stays the unfiltered source. The result is
        // keyed by that source and is what OK commits.
        Bitmap image = selectedBitmap.copy(selectedBitmap.getConfig(), true);
        // Brightness changes the copy in place; each call starts again from selectedBitmap, so
        // slider steps do not stack.
        Brightness filter = new Brightness(brightness);
        filter.applyToBitmap(image);
        processedBitmap = image;
        mapFiltereBitmaps.put(selectedBitmap, image);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(image, false);
        selectedView.invalidate();


    }

    // Blends the drawable with the given resource id over the selected bitmap.
    public void applyLightOverlay(int progress) {
        // blendSoftLight already maps and shows its result; the steps below repeat that with the
        // same bitmap.
        processedBitmap=null;
        processedBitmap=blendSoftLight(progress);
        mapFiltereBitmaps.put(selectedBitmap, processedBitmap);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(processedBitmap, false);
        selectedView.invalidate();
    }

    // Sharpens the selected bitmap.
    public void applySharpen(int progress){
        processedBitmap=null;
        processedBitmap=sharpenImage(progress);
        mapFiltereBitmaps.put(selectedBitmap, processedBitmap);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(processedBitmap, false);
        selectedView.invalidate();
    }

    // Changes the contrast of the selected bitmap.
    public void applyContrast(int progress) {
        processedBitmap =null;
        // GPUImage contrast 1 leaves colors unchanged, so progress up to 10 shows the original;
        // above that contrast moves in whole steps, e.g. 19 still gives 1 and 35 gives 3.
        if(progress<=10) {
            processedBitmap = adjustContrast(1);
        }else{
            processedBitmap = adjustContrast(progress/10);
        }
        mapFiltereBitmaps.put(selectedBitmap,processedBitmap);
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.setImageBitmap(processedBitmap, false);
    }


    // Soft-light blend with a drawable resource.
    private Bitmap blendSoftLight(int progress) {
        // The resource is decoded as the filter's second input and blended with selectedBitmap off
        // screen; the result is mapped and shown here before applyLightOverlay does both again.
        GPUImageTwoInputFilter filter = new GPUImageSoftLightBlendFilter();
        filter.setBitmap(BitmapFactory.decodeResource(getContext().getResources(), progress));
        final GPUImage gpuImage = new GPUImage(getContext());
        gpuImage.setFilter(filter);
        Bitmap image = gpuImage.getBitmapWithFilterApplied(selectedBitmap);
        mapFiltereBitmaps.put(selectedBitmap,image);
        setPictureImageBitmapNoReset(image);
        return image;
    }

    // Sharpen filter.
    private  Bitmap sharpenImage(int progress){

        GPUImageSharpenFilter filter = new GPUImageSharpenFilter();
        // (progress)/10 divides as int before widening, e.g. 25 gives 2.0 and 9 gives 0.
        filter.setSharpness((progress)/10);
        final GPUImage gpuImage = new GPUImage(getContext());
        gpuImage.setFilter(filter);
        Bitmap image = gpuImage.getBitmapWithFilterApplied(selectedBitmap);
        mapFiltereBitmaps.put(selectedBitmap,image);

        setPictureImageBitmapNoReset(image);
        return image;
    }

    // Contrast filter.
    private Bitmap adjustContrast(int contrast) {

        // The int contrast is widened to float for GPUImageContrastFilter, so only whole values
        // reach it.
        GPUImageContrastFilter filter = new GPUImageContrastFilter(contrast);
        final GPUImage gpuImage = new GPUImage(getContext());
        gpuImage.setFilter(filter);
        Bitmap image = gpuImage.getBitmapWithFilterApplied(selectedBitmap);
        mapFiltereBitmaps.put(selectedBitmap,image);
        setPictureImageBitmapNoReset(image);
       return image;
    }

    // Changes the saturation of the selected bitmap.
    public void applySaturation(int degree) {
        if(processedBitmap!=null) {
            // degree / 256 maps 256 to saturation 1, unchanged, and 0 to grayscale. The result is
            // shown and is what OK commits; nothing happens before a tool has opened.
            processedBitmap = adjustSaturation(selectedBitmap,(float) degree / 256);
            mapFiltereBitmaps.put(selectedBitmap,processedBitmap);
            selectedView.setImageBitmap(processedBitmap);
        }
    }

    // Returns a copy of the bitmap with the given saturation.
    private Bitmap adjustSaturation(Bitmap bm, float saturation) {
        // Output is ARGB_8888 whatever the source config; drawing the source at (0, 0) through the
        // color-matrix paint gives a same-sized adjusted copy.
        Bitmap blurredBitmap = Bitmap.createBitmap(bm.getWidth(),
                bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurredBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bm, 0, 0, paint);
        return blurredBitmap;
    }

    // Tints the selected bitmap with a color derived from the given value.
    public void applyColorTint(int color) {
        // Builds an #AARRGGBB multiply color. The blue octet is |color - 255| in hex and the green
        // octet is 255 - color / 3. Below 100 the prefix is FFFF, opaque with full red; from 100
        // up it is fa80. Example: 55 gives c8 and ed, so #FFFFedc8; 150 gives 69 and cd, so
        // #fa80cd69. Both octets stay two hex digits only for color 0..510. The tinted copy is
        // shown and is what OK commits.
        int blueValue = color - 255;
        String backOctet = Integer.toHexString(blueValue < 0 ? blueValue * -1 : blueValue);
        if (backOctet.length() == 1) {
            backOctet = "0" + backOctet;
        }
        if (backOctet.length() > 2) {
            backOctet = backOctet.substring(0, 1);
        }
        String greenOctet = Integer.toHexString(255 - color / 3);
        if (greenOctet.length() == 1) {
            greenOctet = "0" + greenOctet;
        }

        // MULTIPLY scales each pixel channel by the tint channel over 255: with #fa80cd69, red
        // falls to about 0.50 of its value, green 0.80, blue 0.41 and alpha 0.98, while the #FFFF
        // prefix keeps alpha and red.
        if(color<100) {
            String colourFilterColorCode = "#FFFF" + greenOctet + backOctet;
            Bitmap tintEffectBitmap = Bitmap.createBitmap(
                    selectedBitmap.getWidth(), selectedBitmap.getHeight(),
                    selectedBitmap.getConfig());
            Canvas canvas = new Canvas(tintEffectBitmap);
            Paint colorFilterPaint = new Paint();
            colorFilterPaint
                    .setColorFilter(new PorterDuffColorFilter(Color
                            .parseColor(colourFilterColorCode), PorterDuff.Mode.MULTIPLY));
            Matrix matrix = new Matrix();
            canvas.drawBitmap(selectedBitmap, matrix, colorFilterPaint);
            processedBitmap = tintEffectBitmap;
            mapFiltereBitmaps.put(selectedBitmap, processedBitmap);
            selectedView.setImageBitmap(tintEffectBitmap);
        }else{
            String colourFilterColorCode ="#fa80"+ greenOctet +backOctet;

            Bitmap tintEffectBitmap = Bitmap.createBitmap(
                    selectedBitmap.getWidth(), selectedBitmap.getHeight(),
                    selectedBitmap.getConfig());
            Canvas canvas = new Canvas(tintEffectBitmap);
            Paint colorFilterPaint = new Paint();
            colorFilterPaint
                    .setColorFilter(new PorterDuffColorFilter(Color
                            .parseColor(colourFilterColorCode), PorterDuff.Mode.MULTIPLY));
            Matrix matrix = new Matrix();
            canvas.drawBitmap(selectedBitmap, matrix, colorFilterPaint);
            processedBitmap = tintEffectBitmap;
            mapFiltereBitmaps.put(selectedBitmap, processedBitmap);
            selectedView.setImageBitmap(tintEffectBitmap);
        }

    }

    public void setHueValue(float hueValue) {
        this.hueValue =hueValue;
    }

    /**
     * Applies the filter registered at pos to selectedBitmap. The cell is cleared before the old
     * filtered copy is recycled so it never draws a recycled bitmap, and the new copy is mapped to
     * the source and shown without touching bitmapList. Nothing happens without a selection and
     * source bitmap; pos must be 0 to 58.
     */
    public void applyFilterAt(int pos){
        Log.e("Position:",""+pos);
        if(selectedBitmap!=null && selectedView!=null) {
            selectedView.setImageBitmapWithStatKeep(null);
            if(mapFiltereBitmaps.get(selectedBitmap)!=null && !mapFiltereBitmaps.get(selectedBitmap).isRecycled()){
                mapFiltereBitmaps.get(selectedBitmap).recycle();
            }
            mapFiltereBitmaps.remove(selectedBitmap);
            // pos indexes filterList in the order initialize() registered the filters.
            currentFilter = createFilter(getContext(),filterList.types.get(pos));
            final GPUImage gpuImage = new GPUImage(getContext());
            gpuImage.setFilter(currentFilter);
            processedBitmap=null;
            processedBitmap = gpuImage.getBitmapWithFilterApplied(selectedBitmap);
            mapFiltereBitmaps.put(selectedBitmap,processedBitmap);
            setPictureImageBitmapNoReset(processedBitmap);
        }
    }

    /**
     * BRIGHTNESS, OPACITY, RGB, WHITE_BALANCE, BLEND_SOURCE_OVER and BLEND_NORMAL have no case in
     * createFilter and would throw, but initialize() registers none of them.
     */
    private static enum FilterType {
        NORMAL, CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW,
        MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION,
        BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE,
        BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL,
        I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * addFilter keeps the two lists index-aligned, so names at i labels types at i.
     */
    private static class FilterList {
        public List<String> names = new LinkedList<String>();
        public List<FilterType> types = new LinkedList<FilterType>();

        public void addFilter(final String name, final FilterType type) {
            names.add(name);
            types.add(type);
        }
    }

    /**
     * Builds a new filter on each call. NORMAL is an opacity filter at 1.0, and GAMMA 1.0,
     * SATURATION 1.0 and EXPOSURE 0.0 are likewise neutral settings of their filters.
     */
    private static GPUImageFilter createFilter(Context context,final FilterType type) {
        switch (type) {
            case NORMAL:
                return new GPUImageOpacityFilter(1.0f);
            case CONTRAST:
                return new GPUImageContrastFilter(2.0f);
            case GAMMA:
                return new GPUImageGammaFilter(1.0f);
            case INVERT:
                return new GPUImageColorInvertFilter();
            case PIXELATION:
                return new GPUImagePixelationFilter();
            case HUE:
                return new GPUImageHueFilter(140.0f);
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
            // A filter group runs its filters in list order: contrast, then directional Sobel edge
            // detection, then grayscale.
            case FILTER_GROUP:
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                filters.add(new GPUImageContrastFilter());
                filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                filters.add(new GPUImageGrayscaleFilter());
                return new GPUImageFilterGroup(filters);
            case SATURATION:
                return new GPUImageSaturationFilter(1.0f);
            case EXPOSURE:
                return new GPUImageExposureFilter(0.0f);
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
            case MONOCHROME:
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case VIGNETTE:
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                return new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            // The curve is read from the raw resource acv_perfect each time this filter is built.
            case TONE_CURVE:
                GPUImageToneCurveFilter curveFileInputStream = new GPUImageToneCurveFilter();
                curveFileInputStream.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.acv_perfect));
                return curveFileInputStream;
            case BLEND_DIFFERENCE:
                return createBlendFilter(context,GPUImageDifferenceBlendFilter.class);
            case BLEND_COLOR_BURN:
                return createBlendFilter(context,GPUImageColorBurnBlendFilter.class);
            case BLEND_COLOR_DODGE:
                return createBlendFilter(context,GPUImageColorDodgeBlendFilter.class);
            case BLEND_DARKEN:
                return createBlendFilter(context,GPUImageDarkenBlendFilter.class);
            case BLEND_DISSOLVE:
                return createBlendFilter(context,GPUImageDissolveBlendFilter.class);
            case BLEND_EXCLUSION:
                return createBlendFilter(context,GPUImageExclusionBlendFilter.class);
            case BLEND_HARD_LIGHT:
                return createBlendFilter(context,GPUImageHardLightBlendFilter.class);
            case BLEND_LIGHTEN:
                return createBlendFilter(context,GPUImageLightenBlendFilter.class);
            case BLEND_ADD:
                return createBlendFilter(context,GPUImageAddBlendFilter.class);
            case BLEND_DIVIDE:
                return createBlendFilter(context,GPUImageDivideBlendFilter.class);
            case BLEND_MULTIPLY:
                return createBlendFilter(context,GPUImageMultiplyBlendFilter.class);
            case BLEND_OVERLAY:
                return createBlendFilter(context,GPUImageOverlayBlendFilter.class);
            case BLEND_SCREEN:
                return createBlendFilter(context,GPUImageScreenBlendFilter.class);
            case BLEND_ALPHA:
                return createBlendFilter(context,GPUImageAlphaBlendFilter.class);
            case BLEND_COLOR:
                return createBlendFilter(context,GPUImageColorBlendFilter.class);
            case BLEND_HUE:
                return createBlendFilter(context,GPUImageHueBlendFilter.class);
            case BLEND_SATURATION:
                return createBlendFilter(context,GPUImageSaturationBlendFilter.class);
            case BLEND_LUMINOSITY:
                return createBlendFilter(context,GPUImageLuminosityBlendFilter.class);
            case BLEND_LINEAR_BURN:
                return createBlendFilter(context,GPUImageLinearBurnBlendFilter.class);
            case BLEND_SOFT_LIGHT:
                return createBlendFilter(context,GPUImageSoftLightBlendFilter.class);
            case BLEND_SUBTRACT:
                return createBlendFilter(context,GPUImageSubtractBlendFilter.class);
            case BLEND_CHROMA_KEY:
                return createBlendFilter(context,GPUImageChromaKeyBlendFilter.class);

            // The lookup table is decoded from the lookup_amatorka drawable as the filter's second
            // input.
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter amatorka = new GPUImageLookupFilter();
                amatorka.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return amatorka;

            case I_1977:
                return new IF1977Filter(context);
            case I_AMARO:
                return new  IFAmaroFilter(context);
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
     * Creates a blend filter by reflection, so each class needs a public no-argument constructor;
     * each blend gets R.drawable.blend as its second input. If creation or decoding throws, the
     * stack trace is printed and null is returned.
     */
    private static GPUImageFilter createBlendFilter(Context context,final Class<? extends GPUImageTwoInputFilter>filterClass) {
        try {
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.blend));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
