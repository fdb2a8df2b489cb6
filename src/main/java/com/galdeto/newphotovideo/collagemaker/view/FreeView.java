/*
 * Builds a free-form photo collage inside a RelativeLayout: it inflates a layout holding a
 * background ImageView, a frame overlay and a sticker canvas, places every source photo on the
 * canvas as a photo sticker, and lets the user add decoration stickers on top. The photo the user
 * last tapped is kept in the static selectedSticker. Filters, blur and flips on that photo rebuild
 * its bitmap, then store the result both on the sticker and in bitmapList at the sticker's index.
 * bitmapInfos, keyed by the same index, keeps each photo's Uri and its flip flags, so filters and
 * blur can decode the original again and redo the flips. The background is a color, a drawable or
 * a bitmap, and each setter recycles whichever of the others was in use. setBitmapList must run
 * before layoutComposedStickers and before any edit, because those methods look up bitmapList and
 * bitmapInfos by sticker index.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.enrique.stackblur.StackBlurManager;
import com.galdeto.newphotovideo.collagemaker.FreeCollageActivity;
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
import com.galdeto.newphotovideo.collagemaker.other.ComposeLayoutInfo_Free;
import com.galdeto.newphotovideo.collagemaker.other.ComposeManager_Free;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.FrameLayoutInfo_Free;
import com.galdeto.newphotovideo.collagemaker.other.FramesViewProcess;
import com.galdeto.newphotovideo.collagemaker.other.LibBitmapInfo;
import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.sticker.Sticker;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerCanvasView;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerStateCallback;
import com.galdeto.newphotovideo.collagemaker.utils.BitmapCrop;
import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

/**
 * Registers itself as the sticker canvas's callback in initViews. Each event is handled here first
 * where needed, then passed on to every listener in stickerStateCallbacks.
 */
public class FreeView extends RelativeLayout implements StickerStateCallback {

    /**
     * setFilter can only reach a value that initViews registers in filterList. A value with no
     * case in createFilter ends in its IllegalStateException.
     */
    private enum FilterType {

        NORMAL, CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * Two parallel lists. Position i in filterNames labels position i in filterTypes, and
     * setFilter's int argument is that position.
     */
    private static class FilterList {
        public List<String> filterNames = new LinkedList<>();
        public List<FreeView.FilterType> filterTypes = new LinkedList<>();

        /**
         * Appends to both lists in one call so that names and types keep the same positions.
         * Duplicates are kept.
         */
        public void addFilter(final String name, final FreeView.FilterType filterType) {
            filterNames.add(name);
            filterTypes.add(filterType);
        }
    }

    public OnViewItemClickListener itemClickListener;
    public Bitmap resultBitmap;
    /**
     * -1 is the ARGB int 0xFFFFFFFF, which is opaque white. The drawable setters store 0 (fully
     * transparent) here instead. createBackgroundBitmap fills with this value only when neither a
     * drawable nor a bitmap background is set.
     */
    public int backgroundColor = -1;
    public boolean hasBackgroundImage = false;
    /**
     * Held by reference from setBitmapList. Entry i is the current bitmap of the photo sticker
     * with index i. Edits recycle the old entry and store a new one in its place.
     */
    public List<Bitmap> bitmapList = null;
    public String[] filterNames;
    /**
     * Static and recreated by every constructor. Holds the bitmaps that addSticker was given, so
     * onControlTouched can tell a decoration sticker from a photo by bitmap identity and recycle
     * only decorations.
     */
    public static List<Bitmap> stickerBitmaps;
    /**
     * Listeners that receive every StickerStateCallback event after this view has handled it. This
     * class only creates and clears the list.
     */
    private List<StickerStateCallback> stickerStateCallbacks;
    public onViewFreePhotoEditorBarClickListener editorBarListener;
    private Bitmap backgroundBitmap;
    ImageView previewView;
    private Drawable backgroundDrawable;
    public ImageView backgroundView;
    Bitmap tempBitmap;
    FrameLayout frameContainer;
    int canvasWidth, canvasHeight;
    int unusedIndex = 0;
    int unusedOffset = 0;
    int unusedCounter = 0;
    Context context;


    /**
     * A 300-size crop of the tapped photo, decoded from its Uri in onStickerTapped. It is the
     * input of the blend, sharpen and contrast helpers, and it is recycled when another photo is
     * tapped.
     */
    public static Bitmap selectedCropBitmap;
    /**
     * The current selection, shared through a static field. While it is null, setFilter, the flips
     * and applyBlur do nothing to the photos.
     */
    public static Sticker selectedSticker;
    /**
     * Maps a photo index to its Uri and flip state. Rotation 180 means vertically flipped and
     * selected means horizontally flipped, as set by flipVertical and flipHorizontal.
     */
    private Map<Integer, LibBitmapInfo> bitmapInfos = new HashMap<>();

    ImageView foregroundView;
    /**
     * Static, so the FreeView created last replaces the canvas seen by every instance and by the
     * sticker helpers.
     */
    public static StickerCanvasView stickerView;
    public static RelativeLayout backgroundLayout;
    private FramesViewProcess framesView;

    private FrameBorderRes frameRes;
    Bitmap cachedBitmap;
    /**
     * Static slot for the latest result of setFilter, applyBlur, applyBlendResource, applySharpen
     * or applyContrast. Each of these assigns a new bitmap here and does not recycle the one it
     * replaces.
     */
    public static Bitmap filteredBitmap;


    GPUImageFilter currentFilter;
    FilterList filterList = new FilterList();

    public int filterIntensity = 1;

    public Boolean debugFlag = false;
    boolean showShadow = false;
    public int maxItems = 9;
    int baseSize = 612;
    /**
     * The size handed to the Sticker constructor for decoration stickers in addSticker.
     */
    int stickerSize = 720;

    /**
     * The target size passed to loadBitmapFromUri when setFilter or applyBlur decodes the original
     * photo again.
     */
    private int cropSize = 720;

    /**
     * All three constructors do the same work: they reset the static stickerBitmaps list, keep the
     * context for BitmapCrop, and build the child views.
     */
    public FreeView(Context context) {
        super(context);
        stickerBitmaps = new ArrayList<>();
        this.context = context;
        initViews();
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerBitmaps = new ArrayList<>();
        this.context = context;
        initViews();
    }

    public FreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        stickerBitmaps = new ArrayList<>();
        this.context = context;
        initViews();
    }

    public void setCropSize(int cropSize) {
        this.cropSize = cropSize;
    }

    public void setItemOnClickListener(OnViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setViewFreePhotoEditorBarOnClickListener(onViewFreePhotoEditorBarClickListener editorBarListener) {
        this.editorBarListener = editorBarListener;
    }


    /**
     * Recycles every bitmap in bitmapList but leaves the recycled entries in the list. release, by
     * contrast, also clears the list.
     */
    public void recycleBitmaps() {
        if (bitmapList != null) {
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap = bitmapList.get(i);
                if (bitmap != null && !(bitmap.isRecycled())) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Inflates the layout with attachToRoot true, so the findViewById calls below find the
     * children of this view.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.library_layout_free, this, true);
        backgroundView = (ImageView) findViewById(R.id.sb_view);
        backgroundView.setBackgroundColor(backgroundColor);
        filterNames = new String[maxItems];
        frameContainer = (FrameLayout) findViewById(R.id.sb_frame);
        foregroundView = (ImageView) findViewById(R.id.foregroundView);


        framesView = (FramesViewProcess) findViewById(R.id.frames_view);

        stickerView = (StickerCanvasView) findViewById(R.id.sticker_view);
        // The canvas is set up and shown before this view becomes its callback, so sticker events
        // reach onStickerTapped and the other handlers.
        stickerView.initCanvas();
        stickerView.showCanvas();
        stickerView.setStickerCallBack(this);

        stickerStateCallbacks = new ArrayList<>();

        backgroundLayout = (RelativeLayout) findViewById(R.id.layout);

        // The order of these calls fixes the int that setFilter takes. For example, 0 is normal, 1
        // is 1977, 17 is Xproll and 18 is Contrast. There are 59 entries, so valid arguments are 0
        // to 58.
        filterList.addFilter("normal", FreeView.FilterType.NORMAL);
        filterList.addFilter("1977", FreeView.FilterType.I_1977);
        filterList.addFilter("Amaro", FreeView.FilterType.I_AMARO);
        filterList.addFilter("Brannan", FreeView.FilterType.I_BRANNAN);
        filterList.addFilter("Earlybird", FreeView.FilterType.I_EARLYBIRD);
        filterList.addFilter("Hefe", FreeView.FilterType.I_HEFE);
        filterList.addFilter("Hudson", FreeView.FilterType.I_HUDSON);
        filterList.addFilter("Inkwell", FreeView.FilterType.I_INKWELL);
        filterList.addFilter("Lomo", FreeView.FilterType.I_LOMO);
        filterList.addFilter("LordKelvin", FreeView.FilterType.I_LORDKELVIN);
        filterList.addFilter("Nashville", FreeView.FilterType.I_NASHVILLE);
        filterList.addFilter("Rise", FreeView.FilterType.I_RISE);
        filterList.addFilter("Sierra", FreeView.FilterType.I_SIERRA);
        filterList.addFilter("sutro", FreeView.FilterType.I_SUTRO);
        filterList.addFilter("Toaster", FreeView.FilterType.I_TOASTER);
        filterList.addFilter("Valencia", FreeView.FilterType.I_VALENCIA);
        filterList.addFilter("Walden", FreeView.FilterType.I_WALDEN);
        filterList.addFilter("Xproll", FreeView.FilterType.I_XPROII);
        filterList.addFilter("Contrast", FreeView.FilterType.CONTRAST);
        filterList.addFilter("Invert", FreeView.FilterType.INVERT);
        filterList.addFilter("Pixelation", FreeView.FilterType.PIXELATION);
        filterList.addFilter("Hue", FreeView.FilterType.HUE);
        filterList.addFilter("Gamma", FreeView.FilterType.GAMMA);
        filterList.addFilter("Sepia", FreeView.FilterType.SEPIA);
        filterList.addFilter("Grayscale", FreeView.FilterType.GRAYSCALE);
        filterList.addFilter("Sharpness", FreeView.FilterType.SHARPEN);
        filterList.addFilter("Sobel Edge Detection", FreeView.FilterType.SOBEL_EDGE_DETECTION);
        filterList.addFilter("Emboss", FreeView.FilterType.EMBOSS);
        filterList.addFilter("Posterize", FreeView.FilterType.POSTERIZE);
        filterList.addFilter("Grouped filters", FreeView.FilterType.FILTER_GROUP);
        filterList.addFilter("Saturation", FreeView.FilterType.SATURATION);
        filterList.addFilter("Exposure", FreeView.FilterType.EXPOSURE);
        filterList.addFilter("Highlight Shadow", FreeView.FilterType.HIGHLIGHT_SHADOW);
        filterList.addFilter("Monochrome", FreeView.FilterType.MONOCHROME);
        filterList.addFilter("Vignette", FreeView.FilterType.VIGNETTE);
        filterList.addFilter("ToneCurve", FreeView.FilterType.TONE_CURVE);
        filterList.addFilter("Blend (Difference)", FreeView.FilterType.BLEND_DIFFERENCE);
        filterList.addFilter("Blend (Color Burn)", FreeView.FilterType.BLEND_COLOR_BURN);
        filterList.addFilter("Blend (Color Dodge)", FreeView.FilterType.BLEND_COLOR_DODGE);
        filterList.addFilter("Blend (Darken)", FreeView.FilterType.BLEND_DARKEN);
        filterList.addFilter("Blend (Dissolve)", FreeView.FilterType.BLEND_DISSOLVE);
        filterList.addFilter("Blend (Exclusion)", FreeView.FilterType.BLEND_EXCLUSION);
        filterList.addFilter("Blend (Hard Light)", FreeView.FilterType.BLEND_HARD_LIGHT);
        filterList.addFilter("Blend (Lighten)", FreeView.FilterType.BLEND_LIGHTEN);
        filterList.addFilter("Blend (Add)", FreeView.FilterType.BLEND_ADD);
        filterList.addFilter("Blend (Divide)", FreeView.FilterType.BLEND_DIVIDE);
        filterList.addFilter("Blend (Multiply)", FreeView.FilterType.BLEND_MULTIPLY);
        filterList.addFilter("Blend (Overlay)", FreeView.FilterType.BLEND_OVERLAY);
        filterList.addFilter("Blend (Screen)", FreeView.FilterType.BLEND_SCREEN);
        filterList.addFilter("Blend (Alpha)", FreeView.FilterType.BLEND_ALPHA);
        filterList.addFilter("Blend (Color)", FreeView.FilterType.BLEND_COLOR);
        filterList.addFilter("Blend (Hue)", FreeView.FilterType.BLEND_HUE);
        filterList.addFilter("Blend (Saturation)", FreeView.FilterType.BLEND_SATURATION);
        filterList.addFilter("Blend (Luminosity)", FreeView.FilterType.BLEND_LUMINOSITY);
        filterList.addFilter("Blend (Linear Burn)", FreeView.FilterType.BLEND_LINEAR_BURN);
        filterList.addFilter("Blend (Soft Light)", FreeView.FilterType.BLEND_SOFT_LIGHT);
        filterList.addFilter("Blend (Subtract)", FreeView.FilterType.BLEND_SUBTRACT);
        filterList.addFilter("Blend (Chroma Key)", FreeView.FilterType.BLEND_CHROMA_KEY);
        filterList.addFilter("Lookup (Amatorka)", FreeView.FilterType.LOOKUP_AMATORKA);

        // A tap on the bare background runs ResetClickListener, which clears the selection.
        backgroundView.setOnClickListener(new ResetClickListener());
    }

    /**
     * Decodes the selected photo again from its Uri at cropSize, so a new filter starts from the
     * original pixels and does not stack on the previous one. It then redoes the recorded flips,
     * runs the filter through GPUImage, and puts the result on the sticker and into bitmapList. It
     * returns without change when there is no selection or the decode gives null. intValue must be
     * a valid filterList position.
     */
    public void setFilter(int intValue) {
        if (FreeView.selectedSticker != null) {
            int currentIndex = FreeView.selectedSticker.getIndex();
            LibBitmapInfo bitmapInfo = bitmapInfos.get(currentIndex);

            Bitmap cachedBitmap = loadBitmapFromUri(bitmapInfo.getUri(), cropSize);
            if (cachedBitmap == null) {
                return;
            }

            Bitmap transformedBitmap = null;
            Matrix matrix = new Matrix();

            // Flips are stored as flags, not as pixels. Because the bitmap is decoded fresh, the
            // flips have to be applied again here.
            if (bitmapInfo.getRotation() > 0 || bitmapInfo.isSelected()) {

                float cx = cachedBitmap.getWidth();
                float cy = cachedBitmap.getHeight();


                // scale(1,-1) and then a 180-degree turn about the centre together form a
                // horizontal mirror. With cx 400 and cy 300, the point (100,250) becomes (100,50)
                // and then (300,50).
                if (bitmapInfo.isSelected()) {
                    matrix.postScale(1.0f, -1.0f, cx / 2f, cy / 2f);
                    matrix.postRotate(180, cx / 2f, cy / 2f);
                }
                // A recorded vertical flip adds one more scale(1,-1) about the centre. With cy
                // 300, y 250 becomes 50.
                if (bitmapInfo.getRotation() > 0) {
                    matrix.postScale(1.0f, -1.0f, cx / 2f, cy / 2f);
                }

                Bitmap rotatedBitmap = Bitmap.createBitmap(cachedBitmap, 0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight(), matrix, true);

                // createBitmap can return its own source. The decoded bitmap is recycled only when
                // a new one was produced.
                if (rotatedBitmap != cachedBitmap && !cachedBitmap.isRecycled()) {
                    cachedBitmap.recycle();
                }
                currentFilter = createFilter(getContext(), filterList.filterTypes.get(intValue));
                GPUImage mGPUImage = new GPUImage(getContext());
                mGPUImage.setFilter(currentFilter);

                // Sets the sticker to one GPUImage pass. A second pass on the same input then
                // follows, and that second result is what the sticker and bitmapList finally keep.
                filteredBitmap = null;
                filteredBitmap = mGPUImage.getBitmapWithFilterApplied(rotatedBitmap);
                FreeView.selectedSticker.setBitmap(filteredBitmap);

                transformedBitmap = mGPUImage.getBitmapWithFilterApplied(rotatedBitmap);
                // The flipped intermediate is recycled once both filtered outputs exist and it is
                // not one of them.
                if (rotatedBitmap != transformedBitmap && !rotatedBitmap.isRecycled()) {
                    rotatedBitmap.recycle();
                }

            } else {
                // No flips are recorded, so the filter runs directly on the decoded bitmap.
                currentFilter = createFilter(getContext(), filterList.filterTypes.get(intValue));
                GPUImage mGPUImage = new GPUImage(getContext());
                mGPUImage.setFilter(currentFilter);

                transformedBitmap = mGPUImage.getBitmapWithFilterApplied(cachedBitmap);

                if (transformedBitmap != cachedBitmap && !cachedBitmap.isRecycled()) {
                    cachedBitmap.recycle();
                }
            }


            FreeView.selectedSticker.setBitmap(transformedBitmap);

            // The previous entry is recycled only after the sticker has been given the new bitmap,
            // so the sticker is not left pointing at the recycled one.
            Bitmap oldBitmap = this.bitmapList.get(currentIndex);

            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
            this.bitmapList.set(currentIndex, transformedBitmap);
            stickerView.invalidate();
        }

    }

    /**
     * Shows the saved drawable again with bounds set to the view size, and drops any bitmap
     * background. It does nothing when no drawable is saved.
     */
    public void restoreBackground() {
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
     * Takes ownership of the bitmap: the next background setter or release will recycle it. The
     * current drawable is released here without recycling. In tiled mode the bitmap repeats inside
     * fixed 1280 by 1280 bounds instead of the view size. A null or recycled bitmap clears the
     * image and sets hasBackgroundImage to false.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap, boolean istile) {
        backgroundColor = -1;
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
            Log.e("isTile:", "" + istile);
            if (istile) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(backgroundBitmap);
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                bitmapDrawable.setDither(true);
                bitmapDrawable.setBounds(0, 0, 1280, 1280);
                backgroundView.setImageDrawable(bitmapDrawable);
            } else {
                backgroundView.setImageBitmap(backgroundBitmap);
            }
        } else {
            hasBackgroundImage = false;
            backgroundView.setImageBitmap(null);
        }
    }

    /**
     * Recycles the bitmap of the previous drawable (only when it is a BitmapDrawable) and the
     * previous background bitmap, then shows the new drawable as the view background. The drawable
     * must not be null. Before the first layout, getWidth and getHeight are 0, so the bounds start
     * out empty until restoreBackground or outputImage sets them again.
     */
    public void setViewGradientBackground(Drawable drawable) {
        backgroundColor = -1;
        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        backgroundColor = 0;
        backgroundDrawable = drawable;
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        setMyViewBackgroud(drawable);
    }

    /**
     * Below API 16 only the older setBackgroundDrawable exists. On newer versions the call goes
     * through a helper marked with TargetApi.
     */
    private void setMyViewBackgroud(Drawable drawable) {
        if (android.os.Build.VERSION.SDK_INT < 16) {
            backgroundView.setBackgroundDrawable(drawable);
        } else {
            setViewBackground(backgroundView, drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(View v, Drawable drawable) {
        v.setBackground(drawable);
    }

    /**
     * Recycles only the bitmap inside a BitmapDrawable and leaves other drawables alone. The
     * drawable still refers to the recycled bitmap afterwards, so callers drop their reference to
     * it.
     */
    private void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
    }

    /**
     * Overrides the View method but never calls super. The color goes onto the child
     * backgroundView, and the layout's own background stays as it was. Any drawable or bitmap
     * background is recycled first, and the color is kept for outputImage.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = -1;
        if (backgroundDrawable != null) {
            recycleDrawable(backgroundDrawable);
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

    /**
     * Goes back to a plain white background, because -1 is opaque white.
     */
    public void resetBackground() {
        setBackgroundColor(-1);
    }


    /**
     * A null resource, or one named "ori", removes the frame: the overlay gets width 0 and a null
     * resource. Otherwise the overlay gets the current size of this view. The stored frameRes is
     * read back from the overlay after the change.
     */
    public void setFrameBorder(FrameBorderRes frameRes) {
        if (frameRes == null || frameRes.getName().compareTo("ori") == 0) {
            framesView.viewWidth = 0;
            framesView.applyFrameRes(null);
        } else {
            frameContainer.invalidate();
            framesView.viewWidth = getWidth();
            framesView.viewHeight = getHeight();
            framesView.applyFrameRes(frameRes);
        }
        this.frameRes = framesView.getCurrentRes();
        this.framesView.invalidate();
    }

    /**
     * Renders the background at the output width, with height set by the view's aspect ratio and
     * rounded. A view of 720x960 and width 1080 give 1080*1.333+0.5, which is 1440. A result of 0
     * (for example, when the view height is 0) falls back to a square.
     */
    private Bitmap createBackgroundBitmap(int width) {
        int height = (int) ((float) width * ((float) getHeight() / getWidth()) + 0.5f);

        if (height == 0) {
            height = width;
        }

        // Priority order: a drawable first, then the bitmap, then the solid color. The drawable's
        // bounds are set to the output size here, and outputImage sets them back to the view size
        // afterwards.
        if (backgroundDrawable != null) {
            Bitmap bitmapNew = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapNew);
            Rect rect = new Rect();
            rect.left = 0;
            rect.right = width;
            rect.top = 0;
            rect.bottom = height;
            backgroundDrawable.setBounds(rect);
            backgroundDrawable.draw(canvas);
            return bitmapNew;
        } else if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            // The bitmap path always tiles, whatever tile flag setBackgroundImageBitmap received.
            // It also works out its own height, without the square fallback.
            return createTiledBitmap(width);
        } else {
            Bitmap bitmapNew = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapNew);
            Paint paint = new Paint();
            paint.setColor(backgroundColor);
            paint.setDither(false);

            Rect rect = new Rect(0, 0, width, height);
            canvas.drawRect(rect, paint);
            return bitmapNew;
        }
    }

    /**
     * Repeats backgroundBitmap at its own size across the output, using ceiling division for the
     * counts. With an output of 1080x1440 and a 500x400 tile, the columns are (1080+499)/500 = 3
     * and the rows are (1440+399)/400 = 4. That makes 12 draws, and the canvas clips the last
     * column and row.
     */
    private Bitmap createTiledBitmap(int outputWidth) {
        int outputHeight = (int) ((float) outputWidth * ((float) getHeight() / getWidth()) + 0.5f);
        int bitmapWidth = backgroundBitmap.getWidth();
        int bitmapHeight = backgroundBitmap.getHeight();
        int rowsX = (outputWidth + bitmapWidth - 1) / bitmapWidth;
        int rowsY = (outputHeight + bitmapHeight - 1) / bitmapHeight;
        Bitmap bitmapNew = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapNew);
        for (int i = 0; i < rowsX; i++) {
            Bitmap topBitamp = backgroundBitmap;
            // Draws the tile of row 0 in column i, and the inner loop fills rows 1 and below in
            // the same column.
            canvas.drawBitmap(topBitamp, i * bitmapWidth, 0, null);
            for (int j = 1; j < rowsY; j++) {
                Bitmap bottomBitamp = backgroundBitmap;
                canvas.drawBitmap(bottomBitamp, i * bitmapWidth, j * bitmapHeight, null);
            }
        }
        return bitmapNew;
    }

    /**
     * Composes the saved image at width size and the view's aspect ratio. The layers are drawn in
     * order: background, then the sticker canvas scaled to the full rect, then the frame overlay,
     * so later layers cover earlier ones. The listener gets the result on the calling thread and
     * owns it from then on.
     */
    public void outputImage(int size, onOutputImageListener onOutputImageListener) {
        Paint p = new Paint();
        int width = size;
        int height = (int) ((float) width * ((float) getHeight() / getWidth()) + 0.5f);

        Bitmap background = createBackgroundBitmap(width);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        if (background != null) {
            mCanvas.drawBitmap(background, 0, 0, p);
            // The temporary background is recycled right after it is drawn.
            if (!background.isRecycled()) {
                background.recycle();
            }
        }

        p.setFilterBitmap(true);
        p.setAntiAlias(true);
        Bitmap resultbitmap = stickerView.getResultBitmap();
        // The source rect maps the whole sticker layer onto the output rect, which resizes it. The
        // bitmap from getResultBitmap is recycled after this draw, so that call must hand out a
        // bitmap that nothing else keeps.
        mCanvas.drawBitmap(resultbitmap, new Rect(0, 0, resultbitmap.getWidth(), resultbitmap.getHeight()), new Rect(0, 0, width, height), null);
        if (resultbitmap != null && !resultbitmap.isRecycled()) {
            resultbitmap.recycle();
            resultbitmap = null;
        }
        if (framesView != null) {
            // This method also recycles the frame bitmap once it has been drawn.
            Bitmap temp = framesView.getBitmap();
            if (temp != null && !temp.isRecycled()) {
                mCanvas.drawBitmap(temp, null, new Rect(0, 0, width, height), new Paint());
                if (temp != null && !temp.isRecycled()) {
                    temp.recycle();
                    temp = null;
                }
            }
        }
        // createBackgroundBitmap set the drawable's bounds to the output size. This sets them back
        // to the view size and applies the drawable again, so the on-screen background is drawn at
        // view bounds again.
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            setMyViewBackgroud(backgroundDrawable);
        }

        if (onOutputImageListener != null) {
            onOutputImageListener.onImageOutput(result);
        }
    }

    /**
     * Builds a jpg path in the external storage root, named with a day-month-year_hour-minute
     * stamp, so two calls within the same minute give the same path. It returns null when that
     * directory is missing and cannot be created.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }

        String dateString = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "Jordan_" + dateString + ".jpg");

        return mediaFile;
    }

    /**
     * Frees everything this view holds: it recycles and clears the photo bitmaps, detaches and
     * recycles the background bitmap, temp, cache and result bitmaps, releases the sticker canvas
     * and resets the frames. It ends on a white background. Each bitmap is taken out of its
     * ImageView before it is recycled, so the view does not draw a recycled bitmap.
     */
    public void release() {
        if (bitmapList != null) {
            for (Bitmap bitmap : bitmapList) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();

                }
            }
            bitmapList.clear();
        }

        if (backgroundView != null) {
            backgroundView.setImageBitmap(null);
        }
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;

        if (tempBitmap != null) {
            if (!tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
            tempBitmap = null;
        }

        // Only a BitmapDrawable background is detached and recycled here. Other drawable types are
        // left in place for resetBackground to drop.
        if (backgroundDrawable instanceof BitmapDrawable) {
            if (android.os.Build.VERSION.SDK_INT < 16) {
                backgroundView.setBackgroundDrawable(null);
            } else {
                setImageViewBackground(backgroundView, null);
            }

            recycleDrawable(backgroundDrawable);
        }

        if (cachedBitmap != null) {
            if (!cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
            }
            cachedBitmap = null;
        }
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            resultBitmap = null;
        }

        if (previewView != null) {
            previewView = null;
        }

        if (stickerView != null) {
            stickerView.release();
        }
        framesView.reset();
        // resetBackground runs recycleDrawable on the same drawable again, and the isRecycled
        // check there turns the second call into a no-op.
        resetBackground();
    }


    /**
     * The one-argument variant. It drops the drawable only when that drawable is a BitmapDrawable,
     * so a gradient drawable stays as the view background behind the image. A null bitmap switches
     * to a white color background. backgroundColor changes only in that null case.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap) {
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        if (backgroundDrawable instanceof BitmapDrawable) {
            setMyViewBackgroud(null);
            recycleDrawable(backgroundDrawable);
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

    /**
     * Stores the list itself, not a copy, and creates one LibBitmapInfo for each Uri with no
     * flips, keyed 0, 1, 2 and so on. The Uris must be in the same order as the bitmaps. put
     * overwrites only keys 0 to n-1, so entries from a longer earlier list stay in the map.
     */
    public void setBitmapList(List<Bitmap> images, List<Uri> bitmapUris) {
        this.bitmapList = images;
        int index = 0;

        for (Uri bitmapUri : bitmapUris) {
            LibBitmapInfo bitmapInfo = new LibBitmapInfo();

            bitmapInfo.setSelected(false);
            bitmapInfo.setRotation(0);
            bitmapInfo.setUri(bitmapUri);

            bitmapInfos.put(index, bitmapInfo);


            index++;
        }

    }


    /**
     * Type 2 casts res to WBColorRes, and every other type casts it to WBImageRes. A res of the
     * other class throws ClassCastException, and a null res is ignored. The TITLE fit type selects
     * tiled mode.
     */
    public void setBackground(int type, WBRes res) {
        if (res != null) {
            if (type == 2) {
                setBackgroundColor(((WBColorRes) res).getColor2());
            } else {

                if (((WBImageRes) res).getFitType() == WBImageRes.FitType.TITLE) {
                    setBackgroundImageBitmap(((WBImageRes) res).getImageBitmap(), true);
                } else {

                    setBackgroundImageBitmap(((WBImageRes) res).getImageBitmap(), false);
                }
            }
        }
    }

    /**
     * Mirrors the selected photo top to bottom in its current bitmap, so earlier filters and blur
     * stay on it. The rotation flag switches between 0 and 180 so that setFilter and applyBlur can
     * redo the flip after decoding again. value is not read.
     */
    public void flipVertical(float value) {

        if (FreeView.selectedSticker != null) {
            int currentIndex = FreeView.selectedSticker.getIndex();
            Bitmap bitmap = this.bitmapList.get(currentIndex);
            if (bitmap == null) {
                return;
            }
            LibBitmapInfo bitmapInfo = bitmapInfos.get(currentIndex);
            // Rotation serves only as a flag. The other methods treat any value above 0 as
            // flipped.
            if (bitmapInfo.getRotation() == 0) {
                bitmapInfo.setRotation(180);
            } else {
                bitmapInfo.setRotation(0);
            }
            Matrix matrix = new Matrix();
            // scale(1,-1) about the centre maps y to height minus y. With a height of 300, y 40
            // becomes 260.
            matrix.postScale(1, -1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            Bitmap transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformedBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            FreeView.selectedSticker.setBitmap(transformedBitmap);
            this.bitmapList.set(currentIndex, transformedBitmap);
            stickerView.invalidate();
        }
    }


    /**
     * Mirrors the selected photo left to right in its current bitmap, and switches the selected
     * flag that setFilter and applyBlur read as the horizontal-flip state. It returns early when
     * the entry is null or already recycled.
     */
    public void flipHorizontal(float value) {
        if (FreeView.selectedSticker != null) {
            int currentIndex = FreeView.selectedSticker.getIndex();

            Bitmap bitmap = this.bitmapList.get(currentIndex);
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }

            Bitmap transformedBitmap;
            Matrix matrix;

            LibBitmapInfo bitmapInfo = bitmapInfos.get(currentIndex);

            if (bitmapInfo.isSelected()) {
                bitmapInfo.setSelected(false);
            } else {
                bitmapInfo.setSelected(true);
            }

            matrix = new Matrix();

            float cx = bitmap.getWidth();
            float cy = bitmap.getHeight();

            // The scale and the turn together map x to width minus x and leave y unchanged. With
            // 400x300, the point (100,50) becomes (100,250) and then (300,50).
            matrix.postScale(1.0f, -1.0f, cx / 2f, cy / 2f);
            matrix.postRotate(180, cx / 2f, cy / 2f);

            transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            if (transformedBitmap != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            FreeView.selectedSticker.setBitmap(transformedBitmap);
            this.bitmapList.set(currentIndex, transformedBitmap);
            stickerView.invalidate();
        }
    }

    /**
     * Adds a decoration sticker whose scale makes its width one third of this view. With a view
     * 1080 wide and a sticker 720 wide, the scale is 360/720 = 0.5. The offset puts its top-left
     * corner at a third of the width and height.
     */
    public void addSticker(Bitmap stickerBitmap) {
        Sticker sticker = new Sticker(stickerSize);
        sticker.setBitmap(stickerBitmap);

        float scaleX = (getWidth() / 3.0f) / sticker.getWidth();
        float scaleY = scaleX;

        Matrix offsetMatrix = new Matrix();
        Matrix rotateMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();

        scaleMatrix.postScale(scaleX, scaleY);

        float x = getWidth() / 3.0f;
        float y = getHeight() / 3.0f;

        offsetMatrix.postTranslate(x, y);
        // The bitmap is recorded so onControlTouched can recognise and recycle it when this
        // sticker is deleted.
        stickerBitmaps.add(stickerBitmap);
        Log.e("stickerBitmapList.size", "" + stickerBitmaps.size());
        // Marks it as a decoration, so tapping it shows the bottom bar and not the photo editor.
        sticker.setPhoto(false);
        stickerView.addSticker(sticker, offsetMatrix, rotateMatrix, scaleMatrix);

        stickerView.showCanvas();
        stickerView.invalidate();
    }

    /**
     * Chooses which of the layouts for the current photo count to use next. It advances by one on
     * each layoutComposedStickers call and wraps to 0.
     */
    int composeIndex = 0;

    /**
     * Places every photo of bitmapList as a photo sticker using one compose layout, and stores the
     * canvas size in canvasWidth and canvasHeight. Calling it again adds a new set with the next
     * layout, and the earlier stickers stay on the canvas. The chosen layout must have at least
     * bitmapList.size() entries.
     */
    public void layoutComposedStickers(int cw, int ch) {
        canvasWidth = cw;
        canvasHeight = ch;
        // Layout coordinates are multiplied by canvasWidth/306. A 918-pixel canvas gives 3.0, so a
        // layout x of 100 lands at 300.
        float scale = (float) canvasWidth / 306f;

        List<FrameLayoutInfo_Free> frameInfo = new ComposeManager_Free().getLayoutsByCount(ComposeManager_Free.FreeComposeType.COMPOSE_11, bitmapList.size());

        for (int index = 0; index < this.bitmapList.size(); index++) {

            ComposeLayoutInfo_Free layout = frameInfo.get(composeIndex).layoutInfos.get(index);

            // The index ties this sticker to bitmapList and bitmapInfos, which is how the edit
            // methods find its data.
            Sticker sticker = new Sticker(true, index);
            sticker.setShowShadow(showShadow);
            sticker.setBitmap(this.bitmapList.get(index));

            // All photo stickers get id -1.
            sticker.id = -1;
            //載入具體底圖，並附上padding
            float padding = ScreenInfoUtil.dip2px(getContext(), 6);
            sticker.paddingLeft = padding;
            sticker.paddingTop = padding;
            sticker.paddingRight = padding;
            sticker.paddingBottom = padding;

            float sw = sticker.getBitmap().getWidth();
            float sh = sticker.getBitmap().getHeight();

            sticker.width = sw;
            sticker.height = sh;


            Matrix offsetMatrix = new Matrix();
            Matrix rotateMatrix = new Matrix();
            Matrix scaleMatrix = new Matrix();

            //旋轉角度
            float degree3 = (float) Math.toDegrees(layout.width);

            rotateMatrix.setRotate(degree3, sw / 2f, sh / 2f);

            //偏移處理

            int offx = (int) (layout.position.x * scale);
            int offy = (int) (layout.position.y * scale);

            int tmpx = (int) sw / 2;
            int tmpy = (int) sh / 2;

            // Puts the bitmap's centre at the scaled layout position, plus a 6dp inset. With sw
            // 600 and offx 300, the x translation is 0 plus the inset.
            offsetMatrix.setTranslate(offx - tmpx + ScreenInfoUtil.dip2px(getContext(), 6), offy - tmpy + ScreenInfoUtil.dip2px(getContext(), 6));

            //縮放處理
            RectF rectF = new RectF(0, 0, sw, sh);

            // Maps the bitmap's rect through the same rotation to get its upright bounding box. A
            // 600x400 bitmap at 30 degrees gives about 719x646.
            Matrix rM = new Matrix();
            rM.postRotate(degree3, sw / 2f, sh / 2f);
            rM.mapRect(rectF);

            int rotatedWidth = (int) (rectF.right - rectF.left);
            int rotatedHeight = (int) (rectF.bottom - rectF.top);

            // The sticker must stay 12dp inside the canvas on the right and bottom, and above 0 on
            // the left and top.
            int maxX = canvasWidth - ScreenInfoUtil.dip2px(getContext(), 12);
            int maxY = canvasHeight - ScreenInfoUtil.dip2px(getContext(), 12);

            // The starting scale uses the layout's height field as a fraction of half the canvas
            // width. With a canvas 1080 wide, a height of 0.5 and sw 600, the scale is
            // 540.5*0.5/600, about 0.45.
            float rate = ((float) canvasWidth / 2 + 0.5f) * layout.height / sw;

            // shrink until the rotated sticker, centred on its layout position, fits inside the padded canvas
            do {
                // Half extents of the scaled box. rotatedWidth/2 is integer division, so with 719
                // and rate 0.45 the value is 359*0.45, truncated to 161. With offx 150 this fails,
                // and at rate 0.40 it gives 143, which fits on the left.
                int sw2 = (int) (rotatedWidth / 2 * rate);
                int sh2 = (int) (rotatedHeight / 2 * rate);

                boolean isValid = true;
                if (offx - sw2 <= 0 || offx + sw2 >= maxX) {
                    isValid = false;
                }
                if (offy - sh2 <= 0 || offy + sh2 >= maxY) {
                    isValid = false;
                }

                if (!isValid) {
                    rate = (float) (rate - 0.05);
                } else {
                    break;
                }
            } while (rate >= 0.1);

            // Scales about the bitmap centre, so the centre stays at the offset position while the
            // sticker shrinks.
            scaleMatrix.setScale(rate, rate, sw / 2f, sh / 2f);

            stickerView.addSticker(sticker, offsetMatrix, rotateMatrix, scaleMatrix);
            stickerView.invalidate();

        }
        // Moves to the next layout for the following call, wrapping at the end of the list.
        composeIndex++;
        if (composeIndex >= frameInfo.size()) {
            composeIndex = 0;
        }


    }

    /**
     * Drops the photo or sticker selection, so the edit methods do nothing until another is tapped.
     */
    public void clearSelection() {
        FreeView.selectedSticker = null;
    }

    /**
     * Removes the stickers from the canvas only. bitmapList and stickerBitmaps are left as they
     * are.
     */
    public void clearStickers() {
        stickerView.clearStickers();
    }

    /**
     * Passes the tap to the listeners first, then updates the selection. A second tap on the photo
     * that is already selected returns early, so the crop is not built again. A tap on a
     * decoration sticker goes through every time.
     */
    @Override
    public void onStickerTapped(Sticker sticker) {

        if (stickerStateCallbacks != null) {
            for (StickerStateCallback callback :
                    stickerStateCallbacks) {
                callback.onStickerTapped(sticker);
            }
        }

        // Two stickers count as the same photo only when both are photos and their indexes match.
        if (FreeView.selectedSticker != null && FreeView.selectedSticker.isPhoto() && sticker.isPhoto() && FreeView.selectedSticker.getIndex() == sticker.getIndex()) {
            return;
        }

        FreeView.selectedSticker = sticker;

        Log.e("selected...", "..." + FreeView.selectedSticker.isPhoto());
        // A decoration sticker hides the blur seek bar and shows the bottom bar, using static
        // members of FreeCollageActivity.
        if (!FreeView.selectedSticker.isPhoto()) {
            FreeCollageActivity.hideBlurSeekBar();
            FreeCollageActivity.bottomBar.setVisibility(VISIBLE);

        } else if (FreeView.selectedSticker.isPhoto()) {
            // For a photo, onBarClicked always comes before onPhotoSelected.
            if (editorBarListener != null) {
                editorBarListener.onBarClicked();
            }

            LibBitmapInfo bitmapInfo = bitmapInfos.get(FreeView.selectedSticker.getIndex());
            if (editorBarListener != null) {
                // The previous crop is recycled before it is replaced. A receiver of
                // onPhotoSelected must stop using its bitmap once another photo is tapped.
                if (selectedCropBitmap != null) {
                    if (!selectedCropBitmap.isRecycled()) {
                        selectedCropBitmap.recycle();
                    }
                    selectedCropBitmap = null;
                }
                // The crop is decoded from the original Uri, so it shows none of the filters, blur
                // or flips applied to the sticker.
                selectedCropBitmap = BitmapCrop.cropBitmap(context, bitmapInfo.getUri(), 300);
                editorBarListener.onPhotoSelected(selectedCropBitmap, bitmapInfo.getUri());
            }
        }
    }

    @Override
    public void onStickerTouched(Sticker sticker) {
    }

    /**
     * Deletes the selected sticker from the canvas. Its bitmap is recycled only when it is one of
     * the decoration bitmaps, so a deleted photo's bitmap stays in bitmapList. The selection is
     * then cleared and the event passed to the listeners.
     */
    @Override
    public void onControlTouched() {

        if (FreeView.selectedSticker != null) {
            stickerView.removeSelectedSticker();

            Bitmap newBitmap = FreeView.selectedSticker.getBitmap();

            // Bitmaps are compared by reference. After a match, newBitmap is null, so the rest of
            // the loop matches nothing.
            for (int i = 0; i < stickerBitmaps.size(); i++) {
                if (newBitmap == stickerBitmaps.get(i)) {
                    stickerBitmaps.remove(newBitmap);
                    newBitmap.recycle();
                    newBitmap = null;
                }
            }
            FreeView.selectedSticker = null;
        }


        if (stickerStateCallbacks != null) {
            for (StickerStateCallback callback :
                    stickerStateCallbacks) {
                callback.onControlTouched();
            }
        }

    }

    /**
     * Clears the selection before telling the listeners, so they see no selected sticker.
     */
    @Override
    public void onBlankTouched() {
        FreeView.selectedSticker = null;
        if (stickerStateCallbacks != null) {
            for (StickerStateCallback callback :
                    stickerStateCallbacks) {
                callback.onBlankTouched();
            }
        }

    }

    /**
     * Only passed on to the listeners. The selection is left unchanged.
     */
    @Override
    public void onDoubleTapped() {
        if (stickerStateCallbacks != null) {
            for (StickerStateCallback callback :
                    stickerStateCallbacks) {
                callback.onDoubleTapped();
            }
        }
    }

    /**
     * Returns 0 when there is no sticker canvas.
     */
    public int getStickerCount() {
        if (stickerView != null) {
            return stickerView.getStickersCount();
        }

        return 0;
    }

    public StickerCanvasView getSfcView_faces() {
        return stickerView;
    }

    /**
     * Assigns the static field, so the new canvas replaces the old one for every FreeView.
     */
    public void setSfcView_faces(StickerCanvasView sfcView_faces) {
        this.stickerView = sfcView_faces;
    }


    /**
     * Has no methods. setItemOnClickListener only stores it.
     */
    public interface OnViewItemClickListener {

    }

    /**
     * Called once on the thread that ran outputImage. The receiver owns the bitmap.
     */
    public interface onOutputImageListener {
        void onImageOutput(Bitmap bitmap);
    }

    /**
     * For each new photo selection, onBarClicked is called and then onPhotoSelected with a fresh
     * 300-size crop and the photo's Uri.
     */
    public interface onViewFreePhotoEditorBarClickListener {
        void onPhotoSelected(Bitmap selectedCropBitmap, Uri uri);
        void onBarClicked();
    }


    /**
     * Empties the listener list, so later sticker events are handled here and go no further.
     */
    public void clearStickerCallbacks() {

        if (stickerStateCallbacks != null) {
            stickerStateCallbacks.clear();


        }
    }

    /**
     * Sets a drawable as the background. The previous BitmapDrawable is recycled unless it is the
     * same object as the new one, because recycling it would destroy the bitmap about to be shown.
     * The image and the background bitmap are cleared. backgroundColor and the drawable's bounds
     * stay as they are.
     */
    public void setBackgroundBitmapDrawable(Drawable colorDrawable, Bitmap colorBackgroundBitmap) {
        if (backgroundDrawable instanceof BitmapDrawable && backgroundDrawable != colorDrawable) {
            recycleDrawable(backgroundDrawable);
        }
        backgroundView.setImageBitmap(null);
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(null);
            BitmapUtil.recycleBitmap(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        backgroundDrawable = colorDrawable;

        if (android.os.Build.VERSION.SDK_INT < 16) {
            backgroundView.setBackgroundDrawable(colorDrawable);

        } else {
            setImageViewBackground(backgroundView, colorDrawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setImageViewBackground(ImageView view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Keeps the flag for photo stickers that layoutComposedStickers creates later, and passes it
     * to the canvas for the stickers already shown.
     */
    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        Log.e("shadow:", "" + showShadow);
        stickerView.setIsShowShadow(showShadow);
        stickerView.invalidate();

    }

    /**
     * Looks up the file path and orientation columns for the Uri through the content resolver,
     * decodes the file at targetSize, and turns the bitmap upright. It returns null when the query
     * has no row, the path is null, or the decode fails. An orientation of 90 turns a 400x300
     * decode into 300x400.
     */
    private Bitmap loadBitmapFromUri(Uri uri, int targetSize) {
        Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            final String realPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            final String orientation = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
            // The cursor is closed right after reading. The check at the end closes it only on the
            // paths that return before this point.
            cursor.close();
            if (realPath != null) {
                Bitmap cachedBitmap = BitmapUtil.decodeBitmap(realPath, targetSize);
                int rotate = 0;
                // A null or empty orientation counts as 0, so the bitmap is returned without
                // rotating.
                if (orientation != null && !"".equals(orientation))
                    rotate = Integer.parseInt(orientation);

                if (rotate == 0 || cachedBitmap == null)
                    return cachedBitmap;
                else {
                    Matrix matrix = new Matrix();
                    final int w = cachedBitmap.getWidth();
                    final int h = cachedBitmap.getHeight();
                    matrix.setRotate(rotate);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(cachedBitmap, 0, 0, w, h, matrix, true);

                    // The unrotated decode is recycled only when createBitmap made a new bitmap.
                    if (cachedBitmap != rotatedBitmap)
                        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                            cachedBitmap.recycle();
                        }
                    return rotatedBitmap;
                }
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return null;
    }


    /**
     * Builds a new filter for the type on every call. TONE_CURVE reads a raw curve resource and
     * LOOKUP_AMATORKA decodes a lookup image, so both do resource I/O each time. The BLEND types
     * go through createBlendFilter, and a type without a case throws.
     */
    private static GPUImageFilter createFilter(Context context, FreeView.FilterType type) {
        switch (type) {

            case NORMAL:
                // An opacity of 1.0 leaves the photo looking unchanged, so it serves as the
                // "normal" entry.
                return new GPUImageOpacityFilter(1.00f);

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
                GPUImagePosterizeFilter posterize = new GPUImagePosterizeFilter();
                return posterize;

            case FILTER_GROUP:
                // The group runs in list order: contrast first, then the directional edge
                // detection, then grayscale.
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
                // Reached by enum values that are not handled above.
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Creates the blend filter through its public no-argument constructor and sets its second
     * input to the R.drawable.test image. Any exception from construction or decoding is printed,
     * and null is returned.
     */
    private static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.test));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blurs the given bitmap with radius val/10 in integer division, so 25 gives 2 and 9 gives 0.
     * The sticker and the bitmapList entry end up holding that blur. When a photo is selected, the
     * original is also decoded and flipped again, but that copy is recycled unless it is the same
     * object as the blur result.
     */
    public void applyBlur(Bitmap bitmap, int val) {
        StackBlurManager stackBlurManager = new StackBlurManager(bitmap);
        stackBlurManager.process(val / 10);
        filteredBitmap = null;
        filteredBitmap = stackBlurManager.returnBlurredImage();
        // The sticker gets the blur right away, before the original is reloaded.
        if (FreeView.selectedSticker != null) {
            FreeView.selectedSticker.setBitmap(filteredBitmap);
        }


        if (FreeView.selectedSticker != null) {
            int currentIndex = FreeView.selectedSticker.getIndex();
            LibBitmapInfo bitmapInfo = bitmapInfos.get(currentIndex);

            Bitmap cachedBitmap = loadBitmapFromUri(bitmapInfo.getUri(), cropSize);

            Bitmap transformedBitmap = null;
            Matrix matrix = new Matrix();

            if (cachedBitmap != null && (bitmapInfo.getRotation() > 0 || bitmapInfo.isSelected())) {

                float cx = cachedBitmap.getWidth();
                float cy = cachedBitmap.getHeight();


                if (bitmapInfo.isSelected()) {
                    matrix.postScale(1.0f, -1.0f, cx / 2f, cy / 2f);
                    matrix.postRotate(180, cx / 2f, cy / 2f);
                }
                if (bitmapInfo.getRotation() > 0) {
                    matrix.postScale(1.0f, -1.0f, cx / 2f, cy / 2f);
                }

                transformedBitmap = Bitmap.createBitmap(cachedBitmap, 0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight(), matrix, true);

                if (transformedBitmap != cachedBitmap && !cachedBitmap.isRecycled()) {
                    cachedBitmap.recycle();
                }

                filteredBitmap = null;
                filteredBitmap = stackBlurManager.returnBlurredImage();
                FreeView.selectedSticker.setBitmap(filteredBitmap);

                // returnBlurredImage is read again for each use. The identity check makes sure the
                // reloaded copy is not recycled if it is the blurred bitmap.
                if (transformedBitmap != stackBlurManager.returnBlurredImage() && !transformedBitmap.isRecycled()) {
                    transformedBitmap.recycle();
                }

            }

            FreeView.selectedSticker.setBitmap(stackBlurManager.returnBlurredImage());

            // The old entry is recycled after the sticker has been given the blurred bitmap, and
            // then it is replaced.
            Bitmap oldBitmap = this.bitmapList.get(currentIndex);

            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
            this.bitmapList.set(currentIndex, stackBlurManager.returnBlurredImage());
            stickerView.invalidate();
        }

    }

    /**
     * val is a drawable resource id, soft-light blended onto selectedCropBitmap. The result is
     * stored only in filteredBitmap, and the sticker and bitmapList are left as they are. A photo
     * must have been tapped first, so that the crop exists.
     */
    public void applyBlendResource(int val) {

        filteredBitmap = null;
        filteredBitmap = blendResourceBitmap(val);

    }

    /**
     * Sharpness is val/10 in integer division before the float conversion, so 15 gives 1.0 and 5
     * gives 0. The result goes only to filteredBitmap.
     */
    public void applySharpen(int val) {

        filteredBitmap = null;
        filteredBitmap = sharpenBitmap(val);

    }

    /**
     * Any val up to 10 gives contrast 1. Larger values step in whole units, so 35 gives 3. The
     * result goes only to filteredBitmap.
     */
    public void applyContrast(int val) {

        filteredBitmap = null;
        if (val <= 10) {
            filteredBitmap = contrastBitmap(1);
        } else {
            filteredBitmap = contrastBitmap(val / 10);
        }


    }

    private Bitmap blendResourceBitmap(int val) {
        GPUImageSoftLightBlendFilter blendFilter = new GPUImageSoftLightBlendFilter();
        // The resource is decoded again on every call.
        blendFilter.setBitmap(BitmapFactory.decodeResource(FreeView.this.getContext().getResources(), val));

        GPUImage mGPUImage = new GPUImage(getContext());
        mGPUImage.setFilter(blendFilter);

        Bitmap bitmapBlend = mGPUImage.getBitmapWithFilterApplied(FreeView.selectedCropBitmap);
        return bitmapBlend;
    }

    private Bitmap sharpenBitmap(int val) {
        GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();

        sharpenFilter.setSharpness(val / 10);

        GPUImage mGPUImage = new GPUImage(getContext());
        mGPUImage.setFilter(sharpenFilter);

        Bitmap bitmapBlend = mGPUImage.getBitmapWithFilterApplied(FreeView.selectedCropBitmap);
        return bitmapBlend;
    }

    private Bitmap contrastBitmap(int val) {
        // The int is widened to the float contrast that GPUImageContrastFilter takes.
        GPUImageContrastFilter blendFilter = new GPUImageContrastFilter(val);

        GPUImage mGPUImage = new GPUImage(getContext());
        mGPUImage.setFilter(blendFilter);

        Bitmap bitmapBlend = mGPUImage.getBitmapWithFilterApplied(FreeView.selectedCropBitmap);
        return bitmapBlend;
    }

    /**
     * A tap on the background acts like a blank touch. It hides the blur seek bar, shows the
     * bottom bar, clears the selection, tells the listeners, and then shows and redraws the
     * sticker canvas again.
     */
    class ResetClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {

            FreeCollageActivity.hideBlurSeekBar();
            FreeCollageActivity.bottomBar.setVisibility(VISIBLE);

            FreeView.this.onBlankTouched();
            FreeView.this.stickerView.showCanvas();
            FreeView.this.stickerView.invalidate();
        }
    }

}
