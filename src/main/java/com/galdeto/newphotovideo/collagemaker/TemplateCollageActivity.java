/*
 * Builds a collage from the "uris" intent extra: AsyncBitmapsCrop decodes the images,
 * BitmapCropListener stores them in collageBitmaps with copies in originalBitmaps, and
 * setupTemplate lays them into TemplateView. Bottom-bar items open one panel at a time in
 * collageContainer, and clearPanels tears down whichever is open. Per-photo tools copy
 * TemplateView.selectedBitmap into TemplateView.processedBitmap, commit any open tool through its
 * OK view and show one seek-bar panel; its OK stores processedBitmap in the matching slot, its
 * cancel restores selectedBitmap. Much state lives in static fields of this class, TemplateView
 * and Constant. Sharing captures captureArea, saves it on a worker thread and opens ShareActivity.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;
import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.other.AsyncBitmapsCrop;
import com.galdeto.newphotovideo.collagemaker.other.BgRes;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.GradientRes;
import com.galdeto.newphotovideo.collagemaker.other.OnKeyDownViewAction;
import com.galdeto.newphotovideo.collagemaker.other.SysConfig;
import com.galdeto.newphotovideo.collagemaker.other.TemplateRes;
import com.galdeto.newphotovideo.collagemaker.other.TemplateTopBar;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateAdjust;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateHorizonList;
import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.CommonStickersManager;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerStateCallback;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerTypeOperation;
import com.galdeto.newphotovideo.collagemaker.utils.FontManager;
import com.galdeto.newphotovideo.collagemaker.utils.ViewTemplateBg;
import com.galdeto.newphotovideo.collagemaker.view.CollageBackgroundView;
import com.galdeto.newphotovideo.collagemaker.view.CommonBarView;
import com.galdeto.newphotovideo.collagemaker.view.GradientBarView;
import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;
import com.galdeto.newphotovideo.collagemaker.view.InstaTextView;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageFilterBarView;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageViewSelectorFilter;
import com.galdeto.newphotovideo.collagemaker.view.LibMaskImageViewTouch;
import com.galdeto.newphotovideo.collagemaker.view.StickerLibChooseView;
import com.galdeto.newphotovideo.collagemaker.view.TemplateManager;
import com.galdeto.newphotovideo.collagemaker.view.TemplateView;
import com.galdeto.newphotovideo.collagemaker.view.ViewShadowBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateBottomBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateFrame;
import com.galdeto.newphotovideo.pipcamera.util.ExifUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class TemplateCollageActivity extends FragmentActivityTemplate implements ViewTemplateHorizonList.OnTemplateChangedListener, CommonBarView.OnCommonClickedListener, TemplateView.onFilterClickListener,
        LibCollageViewSelectorFilter.OnFilterSelectedListener {
    /**
     * These static views and flags are assigned in initViews and by the panel methods, and read
     * from the listeners further down. Being static, they are shared by every instance of the
     * activity and keep whatever value was assigned last.
     */
    public static ImageView cancelTintView;
    public static ImageView cancelSaturationView;
    public static ImageView cancelContrastView;
    public static ImageView cancelSharpenView;
    public static ImageView blendOkView;
    public static ImageView blurOkView;
    public static ImageView contrastOkView;
    public static ImageView sharpenOkView;
    /**
     * Parent of the bottom-bar panels and of the filter bar. clearPanels removes every child. Most
     * show methods set its bottom margin to bottomOffset dp; the sticker panel and the gradient
     * bar set it to 0.
     */
    public static RelativeLayout collageContainer;
    /**
     * Filter bar panel reference that clearPanels releases and sets to null.
     * TemplateView.filterBarView is a separate field, and that is the one the photo tools toggle.
     */
    public static LibCollageFilterBarView filterBar;
    /**
     * Recycled, if not yet recycled, and then set to null by both clearPanels and onDestroy.
     */
    public static Bitmap tempBitmap;
    public static GradientBarView gradientBar;
    /**
     * Bitmaps shown in the collage slots, in crop order. The OK handlers and the gallery result
     * pick the slot to replace by reference equality with collageView.getSelBitmap(). A slot is
     * therefore updated only while it still holds the exact object the view reports as selected.
     */
    public static List<Bitmap> collageBitmaps;
    /**
     * Deep copies of the cropped bitmaps made in onBitmapCropFinish, indexed like collageBitmaps.
     * RestoreClickListener puts these objects back into collageBitmaps. A gallery pick overwrites
     * both lists at the same index.
     */
    public static List<Bitmap> originalBitmaps;
    /**
     * When non-null, onKeyDown asks it about the back key before closing panels. clearPanels sets
     * it to null.
     */
    public static OnKeyDownViewAction keyDownAction;
    public static StickerLibChooseView stickerChooseView;
    public static ViewTemplateAdjust adjustView;
    public static ViewTemplateBg bgView;
    public static ViewTemplateFrame frameView;
    public static CollageBackgroundView collageBackgroundView;
    /**
     * Holds the shadow seek bar added by onCommonClicked. clearPanels empties it along with
     * collageContainer.
     */
    public static FrameLayout frameContainer;
    public static ViewShadowBar shadowBar;
    public static RelativeLayout sharpenPanel;
    public static RelativeLayout brightnessPanel;
    public static RelativeLayout tintPanel;
    public static RelativeLayout saturationPanel;
    public static SeekBar sharpenSeekBar;
    public static RelativeLayout effectPanel;
    /**
     * Collage view that receives the layout, style, filter and sticker calls. The photo tools also
     * work through TemplateView's static selectedBitmap, processedBitmap, selectedView and
     * filterBarView.
     */
    public static TemplateView collageView;
    public static ViewTemplateHorizonList templateList;
    public static ViewTemplateBottomBar bottomBar;
    public static RelativeLayout blendPanel;
    public static HorizontalListView blendList;
    public static RelativeLayout blurPanel;
    public static SeekBar blurSeekBar;
    public static SeekBar brightnessSeekBar;
    public static SeekBar tintSeekBar;
    public static SeekBar saturationSeekBar;
    public static int currentIndex;
    /**
     * Frame picked in the frame panel. onResume reapplies it, and changeScale resizes it after a
     * ratio change. The constructor resets it to null, so a new activity starts without a frame.
     */
    public static FrameBorderRes currentFrame;
    public static LinearLayout toolPanel;
    /**
     * View that shareCollage draws into the shared bitmap. applyTopAdLayout and applyNoAdLayout
     * set its margins.
     */
    public static View captureArea;
    public static CommonBarView commonBar;
    public static RelativeLayout contrastPanel;
    public static SeekBar contrastSeekBar;
    public static int lastPosition;
    /**
     * True while a bottom-bar panel is showing. While it is set, the back key closes panels
     * instead of opening the exit prompt. clearPanels resets it.
     */
    public static boolean panelOpen;
    /**
     * Set to true when a photo tool panel opens. The tool OK and cancel handlers and
     * DoneClickListener set it back to false.
     */
    public static boolean editingMode;
    public static boolean blendSelected;
    public static ImageView cancelBlendView;
    public static ImageView brightnessOkView;
    public static ImageView tintOkView;
    public static ImageView saturationOkView;
    public static ImageView cancelBlurView;
    public static ImageView cancelBrightnessView;
    /**
     * Overlay drawables that blendAdapter lists in this order. The cell at position 0 applies a
     * separate resource instead of its own entry.
     */
    public static final Integer[] blendResIds = {2131165685, 2131165743, 2131165753, 2131165764, 2131165767, 2131165768,
            2131165769, 2131165770, 2131165771, 2131165772, 2131165744, 2131165744, 2131165745, 2131165746, 2131165747,
            2131165748, 2131165749, 2131165750, 2131165751, 2131165752, 2131165754, 2131165755, 2131165756, 2131165757,
            2131165758, 2131165759, 2131165760, 2131165761, 2131165762, 2131165763, 2131165765, 2131165766, 2131165726,
            2131165735, 2131165736, 2131165737, 2131165738, 2131165739, 2131165740, 2131165741, 2131165742, 2131165727,
            2131165728, 2131165729, 2131165730, 2131165731, 2131165732, 2131165733, 2131165734, 2131165773, 2131165792,
            2131165802, 2131165803, 2131165804, 2131165805, 2131165806, 2131165807, 2131165774, 2131165775, 2131165776,
            2131165777, 2131165778, 2131165779, 2131165780, 2131165781, 2131165782, 2131165783, 2131165784, 2131165785,
            2131165786, 2131165787, 2131165788, 2131165789, 2131165790, 2131165791, 2131165793, 2131165794, 2131165795,
            2131165796, 2131165797, 2131165798, 2131165799, 2131165800, 2131165801};
    public static final Integer[] patternResIds = {2131165685, 2131166006, 2131166007, 2131166008, 2131166009, 2131166010,
            2131166011, 2131166012, 2131166013, 2131166014, 2131166015, 2131166016, 2131166017, 2131166018, 2131166019,
            2131166020, 2131166021, 2131166022, 2131166023, 2131166024, 2131166025, 2131166026, 2131166027, 2131166028,
            2131166029, 2131166030, 2131166031, 2131166032};
    ImageView fontTabIcon;
    public LinearLayout flipButton;
    public LinearLayout changeButton;
    public LinearLayout restoreButton;
    public LinearLayout rotateButton;
    public LinearLayout forwardButton;
    FrameLayout stickerFrame;
    ImageView okTextIcon;
    /**
     * Largest collage side in pixels that fits between the bars, computed in initViews.
     * changeScale compares the scaled height against it.
     */
    int availableSize;
    /**
     * Screen width in pixels. It becomes the collage width whenever the collage height still fits
     * inside availableSize.
     */
    int screenWidth;
    ImageView fontBackIcon;
    AlertDialog textDialog;
    TextView textPreview;
    List<Uri> imageUris;
    ImageView cancelTextIcon;
    ImageView colorPickIcon;
    EditText textInput;
    GridView backgroundGrid;
    GridView fontGrid;
    public ImageView toolIcon;
    public LinearLayout sharpenButton;
    public LinearLayout blendButton;
    public LinearLayout blurButton;
    public LinearLayout doneButton;
    public LinearLayout contrastButton;
    public LinearLayout effectButton;
    public LinearLayout brightnessButton;
    public LinearLayout tintButton;
    public LinearLayout saturationButton;
    /**
     * Current pixel width of collageView, set by initViews and changeScale. It is passed with
     * collageHeight to setCollageStyle and setFrameBorderWithSize.
     */
    private int collageWidth;
    private InstaTextView textView;
    private View backView;
    private TemplateManager templateManager;
    private SeekBar shadowSeekBar;
    private TextView hintView;
    /**
     * Set by onActivityResult from result code 256 (sticker) or 257 (background). onResume
     * consumes the flag once, reopens that panel and clears it.
     */
    private boolean reopenSticker;
    private boolean reopenBackground;
    private TemplateTopBar topBar;
    private TemplateView savedCollageView;
    private TemplateCollageActivity hostActivity;
    private TemplateView tempCollageView;
    private FrameLayout.LayoutParams collageLayoutParams;
    private View closeView;
    /**
     * Path that ExifUtils.saveBitmap returns on the share thread, then copied to Constant.path.
     */
    private String sharePath;
    /**
     * Request code that onActivityResult matches to add a sticker from the returned extras.
     */
    private int stickerRequestCode = 291;
    /**
     * Background drawable for text stickers, picked in ImageBackgroundAdapter. The value 0 means
     * plain text, which makes the OK handler use createTextBitmap instead of
     * createTextBitmapWithBackground.
     */
    int selectedBgResId = 0;
    /**
     * Thumbnails for the text-background grid. Position 0 is treated as "no background" whatever
     * drawable it shows.
     */
    int[] bgResIds = {2131165310, 2131165688, 2131165689, 2131165700, 2131165702, 2131165703, 2131165704, 2131165705,
            2131165706, 2131165707, 2131165708, 2131165690, 2131165691, 2131165692, 2131165693, 2131165694, 2131165695,
            2131165696, 2131165697, 2131165698, 2131165699, 2131165701};
    /**
     * Shadow flag reapplied to collageView after every template change. The common panel's item 4
     * sets it, and resetShadow clears it.
     */
    private boolean shadowOn = false;
    /**
     * Adapter for blendList with one cell per blendResIds entry. Each getView call inflates a
     * fresh cell and does not reuse convertView, and a tap applies that cell's overlay to the
     * collage.
     */
    public BaseAdapter blendAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return blendResIds.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(2131427399, null);
            ((ImageView) itemView.findViewById(2131231236)).setImageResource(blendResIds[position]);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    blendSelected = true;
                    if (position == 0) {
                        collageView.applyLightOverlay(2131165315);
                    } else {
                        collageView.applyLightOverlay(blendResIds[position].intValue());
                    }
                }
            });
            return itemView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    };
    /**
     * Font assets for the text dialog. ImageAdapter lists them, and a tap stores the position in
     * Constant.canvasHeight. showTextDialog and its OK handler index this array with that value,
     * so it must stay within 0..28 for these 29 names.
     */
    String[] fontFiles = {"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf", "9.ttf", "10.ttf", "11.ttf",
            "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.otf", "19.ttf", "20.ttf", "21.ttf",
            "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf"};
    int maxBitmapSize = 960;
    private String frameName = "";
    private String templateName = "";
    int pendingIndex;
    /**
     * Last share capture, recycled in onDestroy.
     */
    Bitmap shareBitmap;
    int collageHeight;
    /**
     * Height-to-width ratio of the collage. The common panel cycles it 1 → 1.3333334 → 0.75 → 1
     * through changeScale.
     */
    float scaleFactor;
    /**
     * Duration in milliseconds of the slide-up animations used by the bottom-bar panels.
     */
    int animationDuration;
    boolean bottomClicked;
    private EnumAd adType;
    /**
     * Bottom margin in dp that collageContainer gets when most panels open. fitForPad raises it to
     * 80.
     */
    private int bottomOffset;
    int sizeOffset;
    /**
     * Handler created on the thread that constructs the activity. changeScale uses it to post the
     * frame resize.
     */
    Handler handler;
    int defaultGap;
    int extraOffset;
    /**
     * Last shadow strength picked. It seeds each new seek bar that item 4 of the common panel
     * creates, whose range is 0..25.
     */
    int shadowProgress;

    /**
     * Field defaults. panelOpen and currentFrame are static, so creating a new instance also
     * clears the values an earlier instance left.
     */
    public TemplateCollageActivity() {
        panelOpen = false;
        pendingIndex = 0;
        shareBitmap = null;
        currentFrame = null;
        collageHeight = 0;
        scaleFactor = 1.0F;
        animationDuration = 300;
        bottomClicked = false;
        adType = EnumAd.TopAD;
        bottomOffset = 50;
        sizeOffset = 0;
        handler = new Handler();
        defaultGap = 20;
        extraOffset = 0;
        shadowProgress = 10;
    }

    /**
     * Called by templateList when a template is picked. It records the template name, lays the
     * collage out with that template at the current pixel size, resets rotation to 0 and reapplies
     * the shadow flag. notifyTouch runs first, as in the other panel callbacks.
     */
    @Override
    public void onTemplateChanged(Bitmap bitmap, WBRes res) {
        collageView.notifyTouch();
        TemplateRes templateRes = (TemplateRes) res;
        templateName = "template_" + res.getName();
        Log.e("this.useTemplateString:", templateName);
        collageView.setCollageStyle(templateRes, collageHeight, collageWidth);
        collageView.setRotationDegree(0);
        collageView.setShadow(shadowOn);
        Log.e("Width:", "" + collageView.getCollageWidth());
        Log.e("height", "" + collageView.getCollageHeight());
    }

    /**
     * Setup order matters. The URIs are parsed before initViews, which uses their count to decide
     * on an early TemplateManager and on the hint. initViews also sizes collageView before the
     * crop starts, and the crop callback lays out the template with collageWidth and
     * collageHeight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(2131427402);
        getWindow().setFlags(1024, 1024);
        // A missing "uris" extra yields null here, and the loop below then throws.
        List<String> uriStrings = getIntent().getStringArrayListExtra("uris");
        imageUris = new ArrayList<>();
        for (int i = 0; i < uriStrings.size(); i++) {
            imageUris.add(Uri.parse(uriStrings.get(i)));
        }
        // Builds one Typeface per FontManager entry in index order. The list is handed to
        // InstaTextView through its static setter before the text view is looked up.
        List fontList = new LinkedList<>();
        FontManager fontManager = new FontManager();
        int count = fontManager.getCount();
        for (int i = 0; i < count; i++) {
            fontList.add(fontManager.getRes(i).getTypeface(this));
        }
        Log.e("Font List Size:", "" + fontList.size());
        InstaTextView.setTfList(fontList);
        initViews();
        // The ad container is emptied whichever ad mode is chosen below.
        LinearLayout adContainer = (LinearLayout) findViewById(2131230815);
        adContainer.removeAllViews();
        // The size limit shrinks as the image count grows; for example, 3 URIs give 500 and 10
        // give 612 (see getMaxSize). BitmapCropListener receives the crop's start, finish and end
        // callbacks.
        AsyncBitmapsCrop.execute(this, imageUris, getMaxSize(maxBitmapSize, imageUris.size()), new BitmapCropListener());
        textView = (InstaTextView) findViewById(2131231322);
        // The text view draws onto collageView's face layer and is registered as a sticker-state
        // callback. Both steps need collageView, so they must come after initViews has assigned
        // it.
        textView.getShowTextView().setStickerCanvasView(collageView.getSfcView_faces());
        collageView.addStickerCallback((StickerStateCallback) textView.getShowTextView());
        // getAdType returns NoAD in this class, so applyNoAdLayout runs unless a subclass
        // overrides it. BottomAD matches neither branch and changes no layout.
        if (getAdType() == EnumAd.NoAD) {
            applyNoAdLayout();
        } else if (getAdType() == EnumAd.TopAD) {
            applyTopAdLayout();
            isBannerShown(adContainer);
        }
        setupBottomBarItems();
        fitForPad();
    }

    /**
     * Enlarges the top bar, the bottom bar and the ad area when isFullScreen() is true and the ad
     * type is TopAD. It also raises bottomOffset to 80 dp for panels opened later. In this class
     * isFullScreen returns false, so the body runs only in a subclass that overrides it. Any
     * exception, such as a layout-param cast that does not match the parent, is logged and skips
     * the remaining steps.
     */
    private void fitForPad() {
        try {
            if (isFullScreen() && getAdType() == EnumAd.TopAD) {
                ((RelativeLayout.LayoutParams) topBar.getLayoutParams()).height = ScreenInfoUtil.dip2px(this, 80.0F);
                topBar.adjustHeight();
                ((RelativeLayout.LayoutParams) bottomBar.getLayoutParams()).height = ScreenInfoUtil.dip2px(this, 80.0F);
                bottomBar.adjustHeight();
                ((RelativeLayout.LayoutParams) frameContainer.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, 135.0F);
                RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) findViewById(2131230815).getLayoutParams();
                adParams.topMargin = ScreenInfoUtil.dip2px(this, 80.0F);
                adParams.height = ScreenInfoUtil.dip2px(this, 100.0F);
                bottomOffset = 80;
            }
        } catch (Exception e) {
            Log.e("Erorrrrr:fitforPad()", "" + e.toString());
        }
    }

    /**
     * Hides the bottom-bar items a subclass lists. The null returned in this class leaves the bar
     * as inflated.
     */
    private void setupBottomBarItems() {
        List<ViewTemplateBottomBar.TemplateBottomItem> hiddenItems = getHiddenBottomItems();
        if (hiddenItems != null) {
            bottomBar.setUnShowItems(hiddenItems);
        }
    }

    /**
     * Ad-mode hook read by onCreate, initViews and fitForPad. This class fixes it to NoAD.
     */
    public EnumAd getAdType() {
        return EnumAd.NoAD;
    }

    /**
     * Each resume reapplies the static frame and the background. Once bitmaps and a template
     * manager exist, it also reapplies the current rotation. A panel reopen requested by
     * onActivityResult through reopenSticker or reopenBackground happens here, once, and the flag
     * is then cleared. Exceptions are logged without detail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (currentFrame != null) {
                collageView.setFrameBorder(currentFrame);
            }
            collageView.refreshBackground();
            if (collageBitmaps != null && templateManager != null && collageView != null) {
                collageView.setRotationDegree(collageView.getRotaitonDegree());
            }
            if (reopenSticker) {
                clearPanels();
                showStickerPanel();
                reopenSticker = false;
            }
            if (reopenBackground) {
                clearPanels();
                showBackgroundPanel();
                reopenBackground = false;
            }
        } catch (Exception e) {
            Log.e("..................", "...................");
        }
    }

    /**
     * Looks up the views, wires the tool listeners and sizes collageView. It must run after
     * imageUris is filled and before the crop finishes. The size rule at the end picks a square:
     * the screen width when the available height exceeds it, otherwise the available height.
     */
    private void initViews() {
        stickerFrame = (FrameLayout) findViewById(2131231493);
        collageContainer = (RelativeLayout) findViewById(2131231488);
        frameContainer = (FrameLayout) findViewById(2131231670);
        // With several images the manager can be built now from the count alone. A single image
        // gets its manager in BitmapCropListener, where the bitmap's dimensions are known.
        // setupTemplate builds one as a last resort if none exists.
        if (imageUris.size() > 1) {
            templateManager = new TemplateManager(this, imageUris.size());
        }
        bottomBar = (ViewTemplateBottomBar) findViewById(2131231882);
        toolPanel = (LinearLayout) findViewById(2131230883);
        effectPanel = (RelativeLayout) findViewById(2131231741);
        effectButton = (LinearLayout) findViewById(2131231097);
        rotateButton = (LinearLayout) findViewById(2131231627);
        flipButton = (LinearLayout) findViewById(2131231515);
        doneButton = (LinearLayout) findViewById(2131231084);
        contrastButton = (LinearLayout) findViewById(2131231049);
        blendButton = (LinearLayout) findViewById(2131230874);
        restoreButton = (LinearLayout) findViewById(2131231617);
        changeButton = (LinearLayout) findViewById(2131231006);
        forwardButton = (LinearLayout) findViewById(2131231739);
        blurButton = (LinearLayout) findViewById(2131230878);
        sharpenButton = (LinearLayout) findViewById(2131231690);
        brightnessButton = (LinearLayout) findViewById(2131230891);
        tintButton = (LinearLayout) findViewById(2131231781);
        saturationButton = (LinearLayout) findViewById(2131231629);
        blendPanel = (RelativeLayout) findViewById(2131230875);
        blendList = (HorizontalListView) findViewById(2131230876);
        blendList.setAdapter(blendAdapter);
        toolIcon = (ImageView) findViewById(2131231346);
        contrastPanel = (RelativeLayout) findViewById(2131231050);
        contrastSeekBar = (SeekBar) findViewById(2131231051);
        blurSeekBar = (SeekBar) findViewById(2131230880);
        brightnessSeekBar = (SeekBar) findViewById(2131230893);
        brightnessPanel = (RelativeLayout) findViewById(2131230892);
        tintPanel = (RelativeLayout) findViewById(2131231782);
        saturationPanel = (RelativeLayout) findViewById(2131231630);
        tintSeekBar = (SeekBar) findViewById(2131231783);
        saturationSeekBar = (SeekBar) findViewById(2131231631);
        // The blur seek bar runs 0..400. The other seek bars keep the maximum set by their layout.
        blurSeekBar.setMax(400);
        sharpenSeekBar = (SeekBar) findViewById(2131230768);
        sharpenPanel = (RelativeLayout) findViewById(2131230767);
        blurPanel = (RelativeLayout) findViewById(2131230879);
        blurOkView = (ImageView) findViewById(2131231351);
        contrastOkView = (ImageView) findViewById(2131231354);
        cancelBlurView = (ImageView) findViewById(2131231339);
        cancelContrastView = (ImageView) findViewById(2131231342);
        sharpenOkView = (ImageView) findViewById(2131231352);
        cancelSharpenView = (ImageView) findViewById(2131231340);
        blendOkView = (ImageView) findViewById(2131231350);
        cancelBlendView = (ImageView) findViewById(2131231346);
        brightnessOkView = (ImageView) findViewById(2131231353);
        cancelBrightnessView = (ImageView) findViewById(2131231341);
        tintOkView = (ImageView) findViewById(2131231356);
        cancelTintView = (ImageView) findViewById(2131231344);
        saturationOkView = (ImageView) findViewById(2131231355);
        cancelSaturationView = (ImageView) findViewById(2131231343);
        stickerFrame.setOnClickListener(new StickerFrameClickListener());
        forwardButton.setOnClickListener(new ForwardClickListener());
        changeButton.setOnClickListener(new ChangeImageClickListener());
        restoreButton.setOnClickListener(new RestoreClickListener());
        rotateButton.setOnClickListener(new RotateClickListener());
        effectButton.setOnClickListener(new EffectClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        flipButton.setOnClickListener(new FlipClickListener());
        // Contrast tool. Like the other tool buttons, it selects the slot at Constant.canvasWidth,
        // snapshots the selected photo into processedBitmap, commits whichever tool is still
        // showing and then shows its own panel. TemplateView.selectedBitmap must be non-null at
        // this point, or copy() throws.
        contrastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collageView.selectViewAt(Constant.canvasWidth);
                TemplateView.processedBitmap = null;
                Bitmap selected = TemplateView.selectedBitmap;
                // The mutable deep copy is taken before the commits below. Any OK handler those
                // commits trigger therefore stores whatever TemplateView.processedBitmap holds
                // after this line.
                TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
                // Commit whatever adjustment panel is still open before switching
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    sharpenOkView.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                // An open filter bar is confirmed through the selector's static confirm button,
                // not through an OK view of this class.
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    brightnessOkView.performClick();
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    tintOkView.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }
                if (saturationPanel.isShown()) {
                    saturationOkView.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }
                // Tool mode stays on after the switch. The tool and effect panels stay visible,
                // and long-press on the selected view is enabled.
                editingMode = true;
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                // Slides the panel up from 50 px below its resting place over 300 ms.
                TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                slideUp.setDuration(300L);
                contrastPanel.startAnimation(slideUp);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.VISIBLE);
                sharpenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                // If the confirm click above did not already clear it, the filter bar is released,
                // detached through the listener and forgotten. A later effect tap then builds a
                // fresh bar.
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Blur tool, with the same sequence as the contrast tool, except that the slide-up
        // animation starts before the visibility changes.
        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collageView.selectViewAt(Constant.canvasWidth);
                TemplateView.processedBitmap = null;
                Bitmap selected = TemplateView.selectedBitmap;
                TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    sharpenOkView.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    brightnessOkView.performClick();
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    tintOkView.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }
                if (saturationPanel.isShown()) {
                    saturationOkView.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }
                editingMode = true;
                TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                slideUp.setDuration(300L);
                blurPanel.startAnimation(slideUp);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.VISIBLE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Blend tool, with the same sequence, showing the overlay list. Blend's OK view leaves the
        // blend panel up, so the other tools close it with their own GONE calls.
        blendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collageView.selectViewAt(Constant.canvasWidth);
                TemplateView.processedBitmap = null;
                Bitmap selected = TemplateView.selectedBitmap;
                TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    sharpenOkView.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    brightnessOkView.performClick();
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    tintOkView.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }
                if (saturationPanel.isShown()) {
                    saturationOkView.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }
                editingMode = true;
                TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                slideUp.setDuration(300L);
                blendPanel.startAnimation(slideUp);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.VISIBLE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Sharpen tool. Here the brightness, tint and saturation panels are committed before
        // sharpen, blend and the filter bar. Every OK handler stores TemplateView.processedBitmap,
        // so this order decides which handler runs first when several panels are showing.
        sharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collageView.selectViewAt(Constant.canvasWidth);
                TemplateView.processedBitmap = null;
                Bitmap selected = TemplateView.selectedBitmap;
                TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    brightnessOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    tintOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (saturationPanel.isShown()) {
                    saturationOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    sharpenOkView.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                editingMode = true;
                TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                slideUp.setDuration(300L);
                sharpenPanel.startAnimation(slideUp);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.VISIBLE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Tint tool. It does not hide saturationPanel itself; if that panel was showing,
        // saturationOkView's click above already hid it along with the other panels.
        tintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collageView.selectViewAt(Constant.canvasWidth);
                TemplateView.processedBitmap = null;
                Bitmap selected = TemplateView.selectedBitmap;
                TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    sharpenOkView.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    brightnessOkView.performClick();
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    tintOkView.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }
                if (saturationPanel.isShown()) {
                    saturationOkView.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }
                editingMode = true;
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                slideUp.setDuration(300L);
                tintPanel.startAnimation(slideUp);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.VISIBLE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Saturation tool, with the same sequence as tint, showing the saturation panel last.
        saturationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collageView.selectViewAt(Constant.canvasWidth);
                TemplateView.processedBitmap = null;
                Bitmap selected = TemplateView.selectedBitmap;
                TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    sharpenOkView.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    brightnessOkView.performClick();
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    tintOkView.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }
                if (saturationPanel.isShown()) {
                    saturationOkView.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }
                editingMode = true;
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                slideUp.setDuration(300L);
                saturationPanel.startAnimation(slideUp);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.VISIBLE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Brightness tool. The extra Log.e calls trace progress through the handler and change no
        // state.
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("dfdf", "=====111111111111111=======================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                collageView.selectViewAt(Constant.canvasWidth);
                TemplateView.processedBitmap = null;
                Bitmap selected = TemplateView.selectedBitmap;
                TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
                Log.e("dfdf", "========2222222222222222222====================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    sharpenOkView.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateView.filterBarView != null) {
                    LibCollageViewSelectorFilter.confirmButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    brightnessOkView.performClick();
                    Log.e("dfdf", "==========3333333333333333==================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    tintOkView.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }
                if (saturationPanel.isShown()) {
                    saturationOkView.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }
                Log.e("dfdf", "============44444444444444================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                editingMode = true;
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
                slideUp.setDuration(300L);
                brightnessPanel.startAnimation(slideUp);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.VISIBLE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                Log.e("dfdf", "=============55555555555555555===============dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
                Log.e("dfdf", "=============666666666666666===============dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
            }
        });
        // Each of these seek bars passes its raw progress to collageView on every change. fromUser
        // is ignored, so programmatic changes apply too. No scaling or clamping happens in this
        // class.
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                collageView.applyContrast(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Blur is the one tool that passes the selected bitmap explicitly. Its progress runs
        // 0..400, as set above.
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                collageView.applyBlur(collageView.getSelBitmap(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                collageView.applyBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        tintSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                collageView.applyColorTint(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                collageView.applySaturation(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sharpenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                collageView.applySharpen(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // OK for blur; the contrast, sharpen, brightness, tint and saturation OKs match it. It
        // leaves tool mode and stores processedBitmap in the slot whose bitmap is the very object
        // collageView reports as selected. That selected bitmap becomes the new cancel target. If
        // no slot matches, collageBitmaps is unchanged; if two slots hold the same object, both
        // are replaced.
        blurOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                // Example: with slots [A, B, C] and getSelBitmap() returning B, the list becomes
                // [A, processedBitmap, C]. A bitmap equal to B in content but a different object
                // is not matched.
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                        collageBitmaps.set(i, TemplateView.processedBitmap);
                    }
                }
                // Read back from collageView rather than taken from processedBitmap. Cancel later
                // restores whatever the view reports as selected now.
                TemplateView.selectedBitmap = collageView.getSelBitmap();
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                // Release and the nulling of the static happen here because the close callback
                // receives only the view. tempCollageView just keeps a reference to collageView.
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    TemplateView.onFilterClickListener listener = collageView.filterClickListener;
                    tempCollageView = collageView;
                    listener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Cancel for blur; the other cancels match it. It leaves tool mode and puts
        // TemplateView.selectedBitmap back into the selected view through
        // setPictureImageBitmapNoReset. collageBitmaps is not touched, so the slot keeps the
        // bitmap from the last OK or load.
        cancelBlurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                collageView.setPictureImageBitmapNoReset(TemplateView.selectedBitmap);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Contrast OK, with the same slot update, cancel-target update and panel reset as blur OK.
        contrastOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                        collageBitmaps.set(i, TemplateView.processedBitmap);
                    }
                }
                TemplateView.selectedBitmap = collageView.getSelBitmap();
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    TemplateView.onFilterClickListener listener = collageView.filterClickListener;
                    tempCollageView = collageView;
                    listener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Contrast cancel reverts the selected view to TemplateView.selectedBitmap and leaves
        // collageBitmaps as it is.
        cancelContrastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                collageView.setPictureImageBitmapNoReset(TemplateView.selectedBitmap);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Sharpen OK, with the same steps as blur OK. tempCollageView is assigned only when a
        // filter bar is open.
        sharpenOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                        collageBitmaps.set(i, TemplateView.processedBitmap);
                    }
                }
                TemplateView.selectedBitmap = collageView.getSelBitmap();
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    TemplateView.onFilterClickListener listener = collageView.filterClickListener;
                    tempCollageView = collageView;
                    listener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Cancel also keeps the tool and effect panels visible, so another tool can be picked
        // straight away.
        cancelSharpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                collageView.setPictureImageBitmapNoReset(TemplateView.selectedBitmap);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Blend OK differs from the other OKs. It records processedBitmap itself as selectedBitmap
        // and changes no panel visibility, so the blend list and the tool panels stay as they are.
        blendOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                        collageBitmaps.set(i, TemplateView.processedBitmap);
                    }
                }
                TemplateView.selectedBitmap = TemplateView.processedBitmap;
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    TemplateView.onFilterClickListener listener = collageView.filterClickListener;
                    tempCollageView = collageView;
                    listener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Blend cancel hides the blend list, which blend OK leaves visible.
        cancelBlendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                collageView.setPictureImageBitmapNoReset(TemplateView.selectedBitmap);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Brightness OK, with the same steps as blur OK plus Log.e traces.
        brightnessOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("hhthththhthththt", "................................................");
                editingMode = false;
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                        collageBitmaps.set(i, TemplateView.processedBitmap);
                    }
                }
                Log.e("hhthththhthththt", "................................................");
                TemplateView.selectedBitmap = collageView.getSelBitmap();
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                Log.e("hhthththhthththt", "................................................");
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                Log.e("hhthththhthththt", "................................................");
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    TemplateView.onFilterClickListener listener = collageView.filterClickListener;
                    tempCollageView = collageView;
                    listener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Brightness cancel. The seek bar keeps its position, because no handler in this class
        // resets these seek bars.
        cancelBrightnessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                collageView.setPictureImageBitmapNoReset(TemplateView.selectedBitmap);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Tint OK, with the same steps as blur OK.
        tintOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                        collageBitmaps.set(i, TemplateView.processedBitmap);
                    }
                }
                TemplateView.selectedBitmap = collageView.getSelBitmap();
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    TemplateView.onFilterClickListener listener = collageView.filterClickListener;
                    tempCollageView = collageView;
                    listener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        cancelTintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                collageView.setPictureImageBitmapNoReset(TemplateView.selectedBitmap);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Saturation OK, with the same steps as blur OK.
        saturationOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                        collageBitmaps.set(i, TemplateView.processedBitmap);
                    }
                }
                TemplateView.selectedBitmap = collageView.getSelBitmap();
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    TemplateView.onFilterClickListener listener = collageView.filterClickListener;
                    tempCollageView = collageView;
                    listener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        cancelSaturationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingMode = false;
                collageView.setPictureImageBitmapNoReset(TemplateView.selectedBitmap);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                if (TemplateView.filterBarView != null) {
                    TemplateView.filterBarView.release();
                    collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                    TemplateView.filterBarView = null;
                }
            }
        });
        // Bottom-bar taps go through BottomBarListener to the show methods.
        bottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarListener());
        topBar = (TemplateTopBar) findViewById(2131231753);
        topBar.setOnTemplateTopBarListener(new TopBarListener());
        backView = findViewById(2131231476);
        backView.setOnClickListener(new BackClickListener());
        closeView = findViewById(2131231486);
        // The close view shares TopBarListener, whose onClick runs shareCollage.
        closeView.setOnClickListener(new TopBarListener());
        collageView = (TemplateView) findViewById(2131231755);
        // The drawing cache is enabled on the collage view, while shareCollage captures the
        // separate captureArea view.
        collageView.setDrawingCacheEnabled(true);
        collageView.setFilterOnClickListener(this);
        hintView = (TextView) findViewById(2131231844);
        // With a single photo the hint starts hidden, and ItemLongClickListener does not show it
        // either.
        if (imageUris != null && imageUris.size() == 1) {
            hintView.setVisibility(View.INVISIBLE);
        }
        collageView.itemClickListener = new ItemClickListener();
        collageView.itemLongClickListener = new ItemLongClickListener();
        captureArea = findViewById(2131231015);
        // Vertical space in dp reserved for the bars: 175 without ads and 225 with ads, plus 110
        // more on extra-large screens.
        int marginDp = 175;
        if (getAdType() != EnumAd.NoAD) {
            marginDp = 225;
        }
        int totalMarginDp = SysConfig.isXLargeScreen(this) ? marginDp + 110 : marginDp;
        // The remaining height is converted to pixels. For example, a 640 dp screen with NoAD
        // leaves 465 dp, about 930 px at density 2. Against a 720 px width, the check below then
        // yields a 720×720 collage.
        availableSize = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this) - totalMarginDp);
        screenWidth = ScreenInfoUtil.getScreenWidth(this);
        // screenWidth is already an int, so adding 0.5 and casting leaves it unchanged. This form
        // mirrors changeScale, where it rounds a scaled value.
        if (availableSize > (int) (screenWidth + 0.5F)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collageView.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (screenWidth + 0.5F);
            scaleFactor = 1.0F;
            collageWidth = params.width;
            collageHeight = params.height;
            // Width is the limit here, so the collage is a screenWidth square and the layout below
            // is skipped.
            return;
        }
        // Height is the limit here, so the collage is an availableSize square. collageLayoutParams
        // keeps a reference to these params.
        collageLayoutParams = (FrameLayout.LayoutParams) collageView.getLayoutParams();
        collageLayoutParams.width = (int) (availableSize + 0.5F);
        collageLayoutParams.height = availableSize;
        scaleFactor = 1.0F;
        collageWidth = collageLayoutParams.width;
        collageHeight = collageLayoutParams.height;
    }

    /**
     * Margin layout used with a top ad. It sets the capture area 110 dp from the top and 120 dp
     * from the bottom, sets the container and bottom-box margins, and shows the ad area 50 dp
     * below the top. The casts assume each view's parent type, and nothing in this method catches
     * a mismatch.
     */
    protected void applyTopAdLayout() {
        FrameLayout.LayoutParams captureParams = (FrameLayout.LayoutParams) captureArea.getLayoutParams();
        if (captureParams != null) {
            captureParams.bottomMargin = ScreenInfoUtil.dip2px(this, 120.0F);
            captureParams.topMargin = ScreenInfoUtil.dip2px(this, 110.0F);
        }
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) findViewById(2131231488).getLayoutParams();
        if (containerParams != null) {
            containerParams.bottomMargin = ScreenInfoUtil.dip2px(this, 50.0F);
        }
        View btmBoxLayout = findViewById(2131231670);
        RelativeLayout.LayoutParams boxParams = (RelativeLayout.LayoutParams) btmBoxLayout.getLayoutParams();
        if (boxParams != null) {
            boxParams.bottomMargin = ScreenInfoUtil.dip2px(this, 110.0F);
        }
        // Called from onCreate before the first layout pass, so the params edited in place here
        // and below also apply.
        btmBoxLayout.setLayoutParams(boxParams);
        RelativeLayout.LayoutParams bottomBarParams = (RelativeLayout.LayoutParams) findViewById(2131231882).getLayoutParams();
        if (bottomBarParams != null) {
            bottomBarParams.bottomMargin = ScreenInfoUtil.dip2px(this, 0.0F);
        }
        View adLayout = findViewById(2131230815);
        FrameLayout.LayoutParams adParams = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
        if (adParams != null) {
            adParams.topMargin = ScreenInfoUtil.dip2px(this, 50.0F);
        }
        adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Margin layout without ads. It uses the same capture-area bottom, container and box margins
     * as the ad version, with no top offset. The ad area becomes INVISIBLE, which keeps its space.
     * Exceptions, such as a params cast that does not match the parent, are logged and skip the
     * remaining steps.
     */
    protected void applyNoAdLayout() {
        try {
            FrameLayout.LayoutParams captureParams = (FrameLayout.LayoutParams) captureArea.getLayoutParams();
            if (captureParams != null) {
                captureParams.bottomMargin = ScreenInfoUtil.dip2px(this, 120.0F);
            }
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) findViewById(2131231488).getLayoutParams();
            if (containerParams != null) {
                containerParams.bottomMargin = ScreenInfoUtil.dip2px(this, 50.0F);
            }
            View btmBoxLayout = findViewById(2131231670);
            FrameLayout.LayoutParams boxParams = (FrameLayout.LayoutParams) btmBoxLayout.getLayoutParams();
            if (boxParams != null) {
                boxParams.bottomMargin = ScreenInfoUtil.dip2px(this, 110.0F);
            }
            btmBoxLayout.setLayoutParams(boxParams);
            LinearLayout.LayoutParams bottomBarParams = (LinearLayout.LayoutParams) findViewById(2131231882).getLayoutParams();
            if (bottomBarParams != null) {
                bottomBarParams.bottomMargin = ScreenInfoUtil.dip2px(this, 0.0F);
            }
            findViewById(2131230815).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Log.e("Erorrr..5555555555555", e.toString());
        }
    }

    /**
     * Called once the crop has finished. It builds a manager from the bitmap count if none exists,
     * takes the manager's first template and sets the style at the current pixel size before
     * handing over the bitmap list and the images.
     */
    private void setupTemplate() {
        if (templateManager == null) {
            templateManager = new TemplateManager(this, collageBitmaps.size());
        }
        TemplateRes templateRes = (TemplateRes) templateManager.getRes(0);
        if (templateRes == null) {
            new HashMap<>().put("TemplateResIsNull", "TemplateResIsNull_" + collageBitmaps.size());
        }
        // The layout is skipped when there is no template or the list is empty. The crop listener
        // still opens the template panel afterwards.
        if (templateRes != null && collageBitmaps.size() > 0) {
            collageView.visibleCount = collageBitmaps.size();
            collageView.setCollageStyle(templateRes, collageHeight, collageWidth);
            collageView.setBitmapList(collageBitmaps);
            collageView.setCollageImages(collageBitmaps, true);
        }
    }

    /**
     * Closes whichever bottom-bar panel is open. It removes every child of both containers,
     * releases the template list, background, frame, sticker, backdrop and filter panels, and
     * nulls the static references that the show methods test to decide between opening and
     * closing. TemplateView.filterBarView is not reset, although its view is removed with the
     * other children.
     */
    public void clearPanels() {
        collageView.notifyTouch();
        collageContainer.removeAllViews();
        frameContainer.removeAllViews();
        shadowBar = null;
        if (adjustView != null) {
            adjustView = null;
        }
        if (templateList != null) {
            // If release throws, templateList stays set. The next showTemplatePanel call then
            // treats the list as open and clears panels again.
            try {
                templateList.release();
                templateList = null;
            } catch (Exception e) {
                Log.e("Erorrr..", e.toString());
            } catch (Throwable e) {
                Log.e("Erorrrrr:fitforPad()", "" + e.toString());
            }
        }
        if (bgView != null) {
            bgView.release();
            bgView = null;
        }
        if (frameView != null) {
            frameView.release();
            frameView = null;
        }
        if (stickerChooseView != null) {
            stickerChooseView.resetGrid();
            stickerChooseView = null;
        }
        if (collageBackgroundView != null) {
            collageBackgroundView.releaseAdapters();
            collageBackgroundView = null;
        }
        if (commonBar != null) {
            commonBar = null;
        }
        if (filterBar != null) {
            filterBar.release();
            filterBar = null;
        }
        if (gradientBar != null) {
            gradientBar = null;
        }
        // Recycled only while still live, so a bitmap recycled elsewhere is not recycled a second
        // time.
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
        }
        tempBitmap = null;
        bottomBar.clearSelection();
        panelOpen = false;
        keyDownAction = null;
    }

    /**
     * Toggle: a tap while the list is showing closes it and unselects the item. Otherwise a 70 dp,
     * full-width list slides up over animationDuration ms and gets templateManager, with this
     * activity as its change listener.
     */
    public void showTemplatePanel() {
        if (templateList != null) {
            clearPanels();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Template, false);
            return;
        }
        clearPanels();
        panelOpen = true;
        bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Template, true);
        templateList = new ViewTemplateHorizonList(this, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) templateList.getLayoutParams();
        int len = ScreenInfoUtil.dip2px(this, 70.0F);
        // A freshly created view may have no params yet, hence the fallback. -1 is MATCH_PARENT.
        RelativeLayout.LayoutParams params = layoutParams == null ? new RelativeLayout.LayoutParams(-1, len)
                : layoutParams;
        templateList.setLayoutParams(params);
        TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, len, 0.0F);
        slideUp.setDuration(animationDuration);
        collageContainer.addView(templateList);
        try {
            ((RelativeLayout.LayoutParams) collageContainer.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, bottomOffset);
            templateList.setManager(templateManager);
            templateList.setOnTemplateChangedListener(this);
            templateList.startAnimation(slideUp);
        } catch (Exception e) {
            Log.e("Erorrr..66666666666666", e.toString());
        }
    }

    /**
     * Toggle like the template panel, 80 dp tall. The sliders start from the collage's current
     * outer width, inner width, corner radius (truncated to an int) and rotation.
     */
    public void showAdjustPanel() {
        if (adjustView != null) {
            clearPanels();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Adjust, false);
            return;
        }
        clearPanels();
        panelOpen = true;
        bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Adjust, true);
        adjustView = new ViewTemplateAdjust(this);
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adjustView.getLayoutParams();
            int len = ScreenInfoUtil.dip2px(this, 80.0F);
            RelativeLayout.LayoutParams params = layoutParams == null ? new RelativeLayout.LayoutParams(-1, len)
                    : layoutParams;
            adjustView.setLayoutParams(params);
            TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, len, 0.0F);
            slideUp.setDuration(animationDuration);
            collageContainer.addView(adjustView);
            ((RelativeLayout.LayoutParams) collageContainer.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, bottomOffset);
            adjustView.setOuterValue((int) collageView.getOuterWidth());
            adjustView.setInnerValue((int) collageView.getInnerWidth());
            adjustView.setCornerValue((int) collageView.getRadius());
            // The rotation slider is offset by 15, so its middle means 0°. A current rotation of
            // −5° puts it at 10, and AdjustSeekListener subtracts the 15 again.
            adjustView.setRotationValue(collageView.getRotaitonDegree() + 15);
            adjustView.cropSeekBarChangeListener = new AdjustSeekListener();
            adjustView.startAnimation(slideUp);
        } catch (Exception e) {
            Log.e("Erorrr..8888888", e.toString());
        }
    }

    /**
     * Toggle. The panel slides up from 120 dp below and reports picks to BackgroundItemListener.
     * The container margin is set before the view is added.
     */
    public void showBackgroundPanel() {
        if (collageBackgroundView != null) {
            clearPanels();
            Log.e("bg null", "...");
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Background, false);
            return;
        }
        try {
            clearPanels();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Background, true);
            panelOpen = true;
            collageBackgroundView = new CollageBackgroundView(this, null);
            TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, ScreenInfoUtil.dip2px(this, 120.0F), 0.0F);
            slideUp.setDuration(animationDuration);
            ((RelativeLayout.LayoutParams) collageContainer.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, bottomOffset);
            collageContainer.addView(collageBackgroundView);
            collageBackgroundView.setOnNewBgItemClickListener(new BackgroundItemListener());
            collageBackgroundView.startAnimation(slideUp);
        } catch (Exception e) {
            Log.e("erororxcvzxcvc", "" + e.toString());
        }
    }

    /**
     * Not a toggle: every call clears panels and reopens the chooser, sized to the full screen
     * height with no container bottom margin. It closes through StickerChooseListener or
     * clearPanels.
     */
    public void showStickerPanel() {
        try {
            clearPanels();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, true);
            panelOpen = true;
            stickerChooseView = new StickerLibChooseView(this, null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerChooseView.getLayoutParams();
            int len = ScreenInfoUtil.getScreenHeight(this);
            RelativeLayout.LayoutParams params = layoutParams == null ? new RelativeLayout.LayoutParams(-1, len)
                    : layoutParams;
            stickerChooseView.setLayoutParams(params);
            new TranslateAnimation(0.0F, 0.0F, len, 0.0F).setDuration(animationDuration);
            collageContainer.addView(stickerChooseView);
            ((RelativeLayout.LayoutParams) collageContainer.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, 0.0F);
            stickerChooseView.setOnStickerChooseListener(new StickerChooseListener());
        } catch (Exception e) {
            Log.e("Errorfgfdgxvc", e.toString());
        }
    }

    /**
     * Opens the text dialog as a one-shot action. The label item is highlighted and then
     * unselected 500 ms later. panelOpen stays false, as clearPanels left it.
     */
    public void showLabelPanel() {
        clearPanels();
        bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, true);
        if (textView != null) {
            showTextDialog();
        }
        // A new Handler bound to the calling thread. An exception from the bar when the delayed
        // reset runs is logged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, false);
                } catch (Exception e) {
                    Log.e("Erorrr..", e.toString());
                    e.printStackTrace();
                }
            }
        }, 500L);
    }

    /**
     * Toggle, 70 dp tall. A picked frame goes into the static currentFrame, where onResume and
     * changeScale find it again. A null pick changes nothing.
     */
    public void showFramePanel() {
        if (frameView != null) {
            clearPanels();
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, false);
            return;
        }
        clearPanels();
        bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, true);
        panelOpen = true;
        frameView = new ViewTemplateFrame(this, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
        int len = ScreenInfoUtil.dip2px(this, 70.0F);
        RelativeLayout.LayoutParams params = layoutParams == null ? new RelativeLayout.LayoutParams(-1, len)
                : layoutParams;
        frameView.setLayoutParams(params);
        TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, len, 0.0F);
        slideUp.setDuration(animationDuration);
        collageContainer.addView(frameView);
        ((RelativeLayout.LayoutParams) collageContainer.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, bottomOffset);
        frameView.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnTemplateFrameSeletorListener() {
            @Override
            public void onFrameSelected(WBRes frame) {
                collageView.notifyTouch();
                if (frame != null) {
                    currentFrame = (FrameBorderRes) frame;
                    collageView.setFrameBorder(currentFrame);
                    frameName = "FrameUse_" + frame.getName();
                }
            }
        });
        frameView.startAnimation(slideUp);
    }

    /**
     * Toggle with a wrap-content height; the bar reports taps to onCommonClicked. clearPanels
     * nulls commonBar, so a new bar is created on each open, and the indexOfChild check finds it
     * missing and adds it.
     */
    private void showCommonPanel() {
        if (commonBar != null) {
            clearPanels();
            commonBar = null;
            return;
        }
        clearPanels();
        if (commonBar == null) {
            commonBar = new CommonBarView(this);
            commonBar.setOnCommonClickedListener(this);
        }
        panelOpen = true;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commonBar.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(-1, -2);
        }
        if (collageContainer.indexOfChild(commonBar) < 0) {
            TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, ScreenInfoUtil.dip2px(this, 70.0F), 0.0F);
            slideUp.setDuration(animationDuration);
            collageContainer.addView(commonBar, params);
            ((RelativeLayout.LayoutParams) collageContainer.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, bottomOffset);
            commonBar.startAnimation(slideUp);
        }
        bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Common, true);
    }

    /**
     * Frees bitmaps before calling super: the collage view's list, the share capture, the slot
     * bitmaps, the originals and tempBitmap. The isRecycled checks let one bitmap object appear in
     * more than one list without a second recycle call. clearPanels runs last and still uses
     * collageView and bottomBar.
     */
    @Override
    protected void onDestroy() {
        if (collageView != null) {
            collageView.clearStickerCallbacks();
            collageView.releaseResources();
            if (collageView.bitmapList != null) {
                for (int i = 0; i < collageView.bitmapList.size(); i++) {
                    Bitmap bitmap = collageView.bitmapList.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
        if (collageBitmaps != null) {
            for (int i = 0; i < collageBitmaps.size(); i++) {
                if (collageBitmaps.get(i) != null && !collageBitmaps.get(i).isRecycled()) {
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
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
        }
        tempBitmap = null;
        clearPanels();
        super.onDestroy();
    }

    /**
     * For key code 4, which also reaches the text view's onBackKeyDown, the text view and then
     * keyDownAction may consume the press. Otherwise an open panel is closed, or the exit prompt
     * appears. The method returns false for every key and does not call super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4 && (textView == null || !textView.onBackKeyDown()) && (keyDownAction == null || !keyDownAction.onKeyDown(keyCode, event))) {
            if (panelOpen) {
                clearPanels();
            } else {
                confirmExit();
            }
        }
        return false;
    }

    /**
     * Captures captureArea for ShareActivity. Sticker selection is cleared and the face layer
     * redrawn before the capture. captureView draws into a new ARGB_8888 bitmap of the view's
     * size, which must be non-zero. The result goes to Constant.bitmap and shareBitmap, which
     * onDestroy recycles.
     */
    private void shareCollage() {
        Toast.makeText(getApplicationContext(), "hiiiii", Toast.LENGTH_SHORT).show();
        TemplateView.mSfcView_faces.clearStickerSelection();
        TemplateView.mSfcView_faces.invalidate();
        SysConfig.getMaxImageSize("middle");
        captureArea.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(captureArea.getDrawingCache());
        captureArea.setDrawingCacheEnabled(false);
        Constant.bitmap = bitmap;
        Constant.bitmap = captureView(captureArea, captureArea.getWidth(), captureArea.getHeight());
        shareBitmap = Constant.bitmap;
        // Saving runs on a plain thread. After a one-second pause the saved path is published in
        // Constant.path and ShareActivity is started. Any exception is swallowed, so a failed save
        // never reaches the share screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sharePath = ExifUtils.saveBitmap(TemplateCollageActivity.this, Constant.bitmap);
                    Thread.sleep(1000L);
                    Constant.path = sharePath;
                    startActivity(new Intent(TemplateCollageActivity.this, ShareActivity.class));
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * -1 is RESULT_OK. Three flows are handled: the sticker request (291) adds a sticker, result
     * codes 256 and 257 schedule a panel reopen for onResume, and the gallery request (12345)
     * swaps the selected photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1 && requestCode == stickerRequestCode) {
            addStickerFromIntent(data);
        }
        // Both reopen flags are reset on every result, so only the latest result can schedule a
        // reopen.
        reopenBackground = false;
        reopenSticker = false;
        // 256 and 257 are checked without looking at the request code, so any returning activity
        // can trigger a reopen with them.
        if (resultCode == 256) {
            reopenSticker = true;
        }
        if (resultCode == 257) {
            reopenBackground = true;
        }
        if (resultCode == -1 && requestCode == 12345) {
            try {
                // Decoded at full size from the content URI, without the size limit the initial
                // crop applied. An IOException leaves every list and view unchanged.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                Log.e("Ga;lery Bitmap:", bitmap.toString());
                // The slot is found by reference, as in the tool OK handlers, and needs the lists
                // the crop filled.
                for (int i = 0; i < collageBitmaps.size(); i++) {
                    if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                        collageBitmaps.set(i, bitmap);
                        // Both lists take the new bitmap, so a later Restore returns to the
                        // gallery image rather than the first crop.
                        originalBitmaps.set(i, bitmap);
                    }
                }
                // selectedBitmap is read from collageView before the selected view receives the
                // new bitmap. The view is then cleared with null and given the gallery bitmap.
                TemplateView.selectedBitmap = collageView.getSelBitmap();
                TemplateView.selectedView.setImageBitmapWithStatKeep(null);
                TemplateView.selectedView.setImageBitmap(bitmap, false);
                TemplateView.selectedView.invalidate();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a sticker from the extras "stickerResName" and "stickerType". Types map 1 to EMOJI, 2
     * to HEART, 3 to CUTE and 4 to COMICS. Type 0 adds nothing without a message, other numbers
     * show the failure toast, and empty or missing extras do nothing. Exceptions during the lookup
     * land in the catch with the same toast.
     */
    private void addStickerFromIntent(Intent data) {
        clearPanels();
        String stickerResName = data.getStringExtra("stickerResName");
        String stickerType = data.getStringExtra("stickerType");
        if (stickerResName != null && stickerResName.length() > 0 && stickerType != null && stickerType.length() > 0) {
            try {
                // Integer.valueOf throws NumberFormatException for non-numeric text, which the
                // catch below turns into the failure toast.
                int typeValue = Integer.valueOf(stickerType);
                if (typeValue != 0) {
                    StickerTypeOperation.StickerType type;
                    if (typeValue == 1) {
                        type = StickerTypeOperation.StickerType.EMOJI;
                    } else if (typeValue == 2) {
                        type = StickerTypeOperation.StickerType.HEART;
                    } else if (typeValue == 3) {
                        type = StickerTypeOperation.StickerType.CUTE;
                    } else {
                        if (typeValue != 4) {
                            Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                            return;
                        }
                        type = StickerTypeOperation.StickerType.COMICS;
                    }
                    // A null manager adds nothing and shows no toast.
                    CommonStickersManager manager = new StickerTypeOperation(this).createManager(type);
                    if (manager != null) {
                        manager.setContext(this);
                        manager.loadStickers();
                        // The loaded bitmap goes to collageView as a sticker. A load failure shows
                        // its own toast.
                        manager.getRes(stickerResName).getImageBitmap(this, new WBImageRes.OnResImageLoadListener() {
                            @Override
                            public void onImageLoaded(Bitmap bitmap) {
                                collageView.addStickerFromBitmap(bitmap);
                            }

                            @Override
                            public void onImageLoadFailed() {
                                Toast.makeText(TemplateCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Log.e("Erorrr..", e.toString());
                Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Places the filter bar in collageContainer. It uses a 60 dp full-width fallback when the bar
     * has no params and sets gravity 17. Failures are logged and leave the bar unattached.
     */
    @Override
    public void onFilterBarOpened(RelativeLayout filterBarLayout) {
        try {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) filterBarLayout.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(-1, ScreenInfoUtil.dip2px(this, 60.0F));
            }
            params.gravity = 17;
            filterBarLayout.setLayoutParams(params);
            // clearPanels runs before the add, so its removeAllViews cannot take the new bar out
            // again, and the filter bar replaces any open bottom-bar panel.
            clearPanels();
            collageContainer.addView(filterBarLayout);
            ((RelativeLayout.LayoutParams) collageContainer.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, bottomOffset);
        } catch (Exception e) {
            Log.e("addFilterBar", e.toString());
        }
    }

    /**
     * Only detaches the view. Callers release it and null TemplateView.filterBarView themselves.
     */
    @Override
    public void onFilterBarClosed(RelativeLayout filterBarLayout) {
        collageContainer.removeView(filterBarLayout);
    }

    /**
     * A filter picked in the filter bar is shown on the selected photo; the photo's slot keeps
     * the unfiltered bitmap until the bar's OK.
     */
    @Override
    public void onFilterSelected(int position) {
        collageView.applyFilterAt(position);
    }

    /**
     * The filter bar's OK commits the shown photo like the other tools' OK, then closes the bar.
     */
    @Override
    public void onFilterConfirmed() {
        // Same slot update as the tool OK handlers: the slot holding the exact selected object
        // takes TemplateView.processedBitmap.
        for (int i = 0; i < collageBitmaps.size(); i++) {
            if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                collageBitmaps.set(i, TemplateView.processedBitmap);
            }
        }
        // This bitmap becomes what later cancels restore.
        TemplateView.selectedBitmap = collageView.getSelBitmap();
        // The bar is closed through this activity's own onFilterBarClosed, not through
        // collageView's listener.
        if (TemplateView.filterBarView != null) {
            TemplateView.filterBarView.release();
            onFilterBarClosed(TemplateView.filterBarView);
            TemplateView.filterBarView = null;
        }
    }

    /**
     * Resizes collageView to the height/width ratio newScale within screenWidth × availableSize.
     * With screenWidth 720 and availableSize 800, 0.75 gives 720×540 because 540 < 800. For
     * 1.3333334 the height would be 960 > 800, so the height becomes 800 and the width 800 /
     * 1.3333334 rounded, which is 600. Then the template is relaid, the rotation reapplied and the
     * frame resize posted. Exceptions are logged.
     */
    public void changeScale(float newScale) {
        try {
            scaleFactor = newScale;
            // The rounded scaled height decides the case: if it fits, the width is the limit;
            // otherwise the height is.
            if (availableSize > (int) (screenWidth * scaleFactor + 0.5F)) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collageView.getLayoutParams();
                params.width = screenWidth;
                params.height = (int) (screenWidth * scaleFactor + 0.5F);
                collageWidth = params.width;
                collageHeight = params.height;
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collageView.getLayoutParams();
                params.width = (int) (availableSize / scaleFactor + 0.5F);
                params.height = availableSize;
                collageWidth = params.width;
                collageHeight = params.height;
            }
            collageView.setCollageStyle(null, collageHeight, collageWidth);
            collageView.setRotationDegree(collageView.getRotaitonDegree());
            // Posted 10 ms later on the constructor's handler. The frame is sized from
            // collageWidth and collageHeight as they are when the runnable runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentFrame != null) {
                        collageView.setFrameBorderWithSize(currentFrame, collageWidth, collageHeight);
                    }
                    collageView.setRotationDegree(collageView.getRotaitonDegree());
                }
            }, 10L);
        } catch (Exception e) {
            Log.e("changeScale", e.toString());
        }
    }

    /**
     * Handles common-bar taps. Item 0 turns the shadow off and paints the background white. Item 1
     * cycles scaleFactor 1 → 1.3333334 → 0.75 → 1. Item 3 opens the gradient bar. Item 4 turns the
     * shadow on and shows a 0..25 seek bar. Other indexes just remove the previous bars.
     */
    @Override
    public void onCommonClicked(int itemIndex) {
        try {
            // The previous shadow bars are removed first, so a different item leaves no shadow
            // seek bar showing.
            if (shadowSeekBar != null) {
                shadowSeekBar.destroyDrawingCache();
                frameContainer.removeView(shadowSeekBar);
                shadowSeekBar = null;
            }
            if (shadowBar != null) {
                shadowBar.destroyDrawingCache();
                frameContainer.removeView(shadowBar);
                shadowBar = null;
            }
            // Item 0 matches none of the branches below, so it only resets the shadow.
            if (itemIndex == 0) {
                resetShadow();
            }
            if (itemIndex == 1) {
                // Exact float comparisons work because this class sets scaleFactor only from these
                // same literals and 1.0F.
                if (scaleFactor == 1.0F) {
                    changeScale(1.3333334F);
                } else if (scaleFactor == 1.3333334F) {
                    changeScale(0.75F);
                } else {
                    changeScale(1.0F);
                }
            } else if (itemIndex == 3) {
                showGradientBar();
            } else if (itemIndex == 4) {
                shadowOn = true;
                // shadowSeekBar was nulled at the top of this method, so a new seek bar is built
                // on each item-4 tap, seeded from shadowProgress.
                if (shadowSeekBar == null) {
                    shadowSeekBar = new SeekBar(this);
                    shadowSeekBar.setMax(25);
                    shadowSeekBar.setProgress(shadowProgress);
                    shadowSeekBar.setThumb(getResources().getDrawable(2131165407));
                    shadowSeekBar.setProgressDrawable(getResources().getDrawable(2131165406));
                    shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            shadowProgress = progress;
                            collageView.setShadowValue(progress);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                }
                RelativeLayout.LayoutParams seekParams = (RelativeLayout.LayoutParams) shadowSeekBar.getLayoutParams();
                if (seekParams == null) {
                    seekParams = new RelativeLayout.LayoutParams(-1, -2);
                }
                // The seek bar goes into frameContainer rather than collageContainer, which keeps
                // the common bar in place.
                if (frameContainer.indexOfChild(shadowSeekBar) < 0) {
                    frameContainer.addView(shadowSeekBar, seekParams);
                }
                collageView.setShadow(shadowOn);
            }
        } catch (Exception e) {
            Log.e("CommonClicked", e.toString());
        }
    }

    /**
     * Turns the shadow off. -1 as a color is 0xFFFFFFFF, opaque white.
     */
    private void resetShadow() {
        shadowOn = false;
        collageView.setShadow(false);
        collageView.setBackgroundColor(-1);
    }

    /**
     * Opens the gradient bar once; while it exists, further calls just log. Its reset callback
     * removes it and restores the container margin, and a pick sets the gradient drawable as the
     * collage background. The container margin is 0 while the bar shows.
     */
    protected void showGradientBar() {
        try {
            if (gradientBar == null) {
                Log.e("Gradient emptyyyyyy", ",,,,,");
                gradientBar = new GradientBarView(this, null);
                gradientBar.setOnGradientBgChangedListener(new GradientBarView.OnGradientBgChangedListener() {
                    @Override
                    public void onReset() {
                        if (gradientBar != null) {
                            ((RelativeLayout.LayoutParams) collageContainer.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(TemplateCollageActivity.this, bottomOffset);
                            collageContainer.removeView(gradientBar);
                            collageContainer.removeView(gradientBar);
                            gradientBar = null;
                        }
                    }

                    @Override
                    public void onGradientSelected(WBRes gradient) {
                        collageView.notifyTouch();
                        collageView.setViewGradientBackground(((GradientRes) gradient).createDrawable());
                    }
                });
                ScreenInfoUtil.dip2px(this, 120.0F);
                collageContainer.addView(gradientBar);
                ((RelativeLayout.LayoutParams) collageContainer.getLayoutParams()).bottomMargin = 0;
                return;
            }
            Log.e("Gradient not emptyyyyyy", ",,,,,");
        } catch (Exception e) {
            Log.e("Errorfgfdgxvc", e.toString());
        }
    }

    /**
     * Exit prompt built from string resources. The positive button dismisses and keeps editing;
     * the negative button dismisses and finishes the activity.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(2131689579));
        builder.setMessage(getResources().getString(2131689578));
        builder.setPositiveButton(getResources().getString(2131689577), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(2131689580), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Renders text into a bitmap padded 100 px on the right and bottom, with the baseline at
     * -ascent so the glyph tops start at y=0. Example: if measureText gives 250.0, ascent −37.0
     * and descent 10.0, the bitmap is 350×147 (250+100.5 and 10+37+100.5, truncated) with the
     * baseline at y=37.
     */
    public Bitmap createTextBitmap(String text, float size, int color, Typeface tf) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTypeface(tf);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent();
        Bitmap image = Bitmap.createBitmap((int) (paint.measureText(text) + 100.5F),
                (int) (paint.descent() + baseline + 100.5F), Bitmap.Config.ARGB_8888);
        new Canvas(image).drawText(text, 0.0F, baseline, paint);
        return image;
    }

    /**
     * Uses the same sizing as createTextBitmap, with bg stretched over the whole bitmap before the
     * text is drawn. scaleBitmap recycles bg, so callers must not use it afterwards. The paint's
     * alpha, taken from color, also applies when the background is drawn.
     */
    public Bitmap createTextBitmapWithBackground(String text, float size, int color, Typeface tf, Bitmap bg) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTypeface(tf);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent();
        int width = (int) (paint.measureText(text) + 100.5F);
        int height = (int) (paint.descent() + baseline + 100.5F);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(scaleBitmap(bg, width, height), 0.0F, 0.0F, paint);
        canvas.drawText(text, 0.0F, baseline, paint);
        return image;
    }

    /**
     * Shows a full-screen text dialog. show() comes before the findViewById calls because an
     * AlertDialog installs its content when shown. The text area is set to half the screen height
     * and the full width. The preview starts with the font at Constant.canvasHeight and the color
     * in Constant.selectedIndex, both left from earlier use.
     */
    public void showTextDialog() {
        textDialog = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        textDialog.setView(getLayoutInflater().inflate(2131427453, null));
        textDialog.show();
        RelativeLayout textLayout = (RelativeLayout) textDialog.findViewById(2131231117);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        textLayout.getLayoutParams().height = metrics.heightPixels / 2;
        textLayout.getLayoutParams().width = metrics.widthPixels;
        textDialog.show();
        textPreview = (TextView) textDialog.findViewById(2131230771);
        colorPickIcon = (ImageView) textDialog.findViewById(2131231814);
        fontBackIcon = (ImageView) textDialog.findViewById(2131231376);
        fontGrid = (GridView) textDialog.findViewById(2131231178);
        backgroundGrid = (GridView) textDialog.findViewById(2131231177);
        textInput = (EditText) textDialog.findViewById(2131231094);
        // -1 as a color is opaque white, used for the hint text here and on the preview.
        textInput.setHintTextColor(-1);
        // fontFiles[Constant.canvasHeight] needs a value in 0..28. The same lookup runs again when
        // OK is pressed.
        textPreview.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[Constant.canvasHeight]));
        LinearLayout inputLayout = (LinearLayout) textDialog.findViewById(2131231095);
        inputLayout.setVisibility(View.VISIBLE);
        fontGrid.setVisibility(View.GONE);
        textPreview = (TextView) textDialog.findViewById(2131230771);
        textPreview.setHintTextColor(-1);
        okTextIcon = (ImageView) textDialog.findViewById(2131230790);
        cancelTextIcon = (ImageView) textDialog.findViewById(2131230784);
        fontTabIcon = (ImageView) textDialog.findViewById(2131231370);
        fontGrid = (GridView) textDialog.findViewById(2131231178);
        backgroundGrid = (GridView) textDialog.findViewById(2131231177);
        backgroundGrid.setVisibility(View.VISIBLE);
        // The text color comes from Constant.selectedIndex, which showColorPicker writes.
        textPreview.setTextColor(Constant.selectedIndex);
        ImageAdapter imageAdapter = new ImageAdapter();
        ImageBackgroundAdapter imageBackgroundAdapter = new ImageBackgroundAdapter();
        fontGrid.setAdapter(imageAdapter);
        backgroundGrid.setAdapter(imageBackgroundAdapter);
        // Font tab: hides the keyboard, hides the input row and the background grid, and shows the
        // font grid. fontBackIcon reverses this.
        fontTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                backgroundGrid.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.VISIBLE);
            }
        });
        // OK recreates the typeface from the asset chosen by the last font tap. Plain text is
        // rendered at 400 px and text on a background at 300 px. Empty text adds nothing; both
        // branches of the second check dismiss the dialog.
        okTextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Typeface tf = Typeface.createFromAsset(getAssets(), fontFiles[Constant.canvasHeight]);
                if (textPreview.getText().toString().length() > 0) {
                    Log.e("background", "" + selectedBgResId);
                    Bitmap image;
                    if (selectedBgResId == 0) {
                        image = createTextBitmap(textPreview.getText().toString(), 400.0F, Constant.selectedIndex, tf);
                    } else {
                        // The decoded drawable is passed on to scaleBitmap, which recycles it
                        // after scaling.
                        Bitmap bitmapBg = BitmapFactory.decodeResource(getResources(), selectedBgResId);
                        Log.e("background Bitmap", "" + bitmapBg.toString());
                        image = createTextBitmapWithBackground(textPreview.getText().toString(), 300.0F, Constant.selectedIndex, tf, bitmapBg);
                    }
                    collageView.addSticker(image);
                }
                if (textPreview.getText().toString().length() > 0) {
                    textDialog.dismiss();
                } else {
                    textDialog.dismiss();
                }
            }
        });
        cancelTextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textDialog.dismiss();
            }
        });
        colorPickIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorPicker();
            }
        });
        // Mirrors the typed text into the preview; OK reads the preview, not the input field.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                textPreview.setText(textInput.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        fontBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontGrid.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
                backgroundGrid.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Color wheel seeded with Constant.selectedIndex. OK stores the chosen color there, so the
     * next dialog and the next text sticker use it, and shows a toast listing the colors the
     * builder reports. Live selection and cancel do nothing.
     */
    private void showColorPicker() {
        ColorPickerDialogBuilder.with(this).setTitle("Choose color").initialColor(Constant.selectedIndex).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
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
                                    sb.append("\r\n#" + Integer.toHexString(color.intValue()).toUpperCase());
                                }
                            }
                            if (sb != null) {
                                Toast.makeText(getApplicationContext(), sb.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).showColorEdit(true).setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright)).build().show();
    }

    /**
     * Stretches bm to newWidth × newHeight with independent x and y factors; for example, 200×100
     * to 400×300 uses 2.0 and 3.0. bm is then recycled, so the caller gives it up.
     */
    public Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap. Width and height must be
     * positive, or createBitmap throws.
     */
    public static Bitmap captureView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Per-image size limit by count: 800 for one image, falling to 260 for nine. A count of 0 or
     * more than nine gives 612.
     */
    public int getMaxSize(int originSize, int imgCount) {
        switch (imgCount) {
            case 1:
                return 800;
            case 2:
                return 600;
            case 3:
                return 500;
            case 4:
                return 400;
            case 5:
                return 340;
            case 6:
                return 300;
            case 7:
                return 300;
            case 8:
                return 280;
            case 9:
                return 260;
            default:
                return 612;
        }
    }

    /**
     * Hook that returns false in this class. onCreate calls it for TopAD.
     */
    public boolean isBannerShown(LinearLayout adContainer) {
        return false;
    }

    /**
     * Full-screen hook read by fitForPad. It returns false here, so fitForPad changes nothing
     * unless a subclass overrides it.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Null means no bottom-bar item is hidden.
     */
    public List<ViewTemplateBottomBar.TemplateBottomItem> getHiddenBottomItems() {
        return null;
    }

    /**
     * Receives the sticker chooser's close and pick events. A pick loads the image through
     * StickerLoadListener, which decides whether the chooser closes.
     */
    class StickerChooseListener implements StickerLibChooseView.OnStickerChooseListener {
        @Override
        public void onClose() {
            if (stickerChooseView != null) {
                collageContainer.removeView(stickerChooseView);
                stickerChooseView.resetGrid();
            }
            stickerChooseView = null;
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, false);
        }

        @Override
        public void onStickerChosen(WBRes res) {
            ((WBImageRes) res).getImageBitmap(TemplateCollageActivity.this, new StickerLoadListener());
        }

        /**
         * At 8 or more stickers a toast appears and the chooser stays open. Otherwise the bitmap
         * is added and the chooser closed. A failed load also closes it, with a toast.
         */
        class StickerLoadListener implements WBImageRes.OnResImageLoadListener {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                if (collageView.getStickerCount() >= 8) {
                    Toast.makeText(TemplateCollageActivity.this,
                            getResources().getString(2131689702), Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e("Sticker choose...", "...");
                Log.e("bitmap....", "" + (bitmap == null));
                collageView.addStickerFromBitmap(bitmap);
                if (stickerChooseView != null) {
                    collageContainer.removeView(stickerChooseView);
                    stickerChooseView.resetGrid();
                }
                stickerChooseView = null;
                bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, false);
            }

            @Override
            public void onImageLoadFailed() {
                if (stickerChooseView != null) {
                    collageContainer.removeView(stickerChooseView);
                    stickerChooseView.resetGrid();
                }
                stickerChooseView = null;
                bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, false);
                Toast.makeText(TemplateCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Dispatches on the resource class, testing WBColorRes, then GradientRes, then BgRes; other
     * kinds are ignored. An image background is rebuilt as a new BgRes with this activity as its
     * context, copying the file name, location type and fit type. Location types other than ASSERT
     * and CACHE, and fit types other than TITLE and SCALE, keep BgRes's defaults.
     */
    class BackgroundItemListener implements CollageBackgroundView.OnNewBgItemClickListener {
        @Override
        public void onBgItemClick(WBRes res, int position) {
            Log.e("bg Clicked", "..." + position);
            if (res instanceof WBColorRes) {
                Log.e("res=WBColorRes", "...");
                WBColorRes colorRes = (WBColorRes) res;
                collageView.notifyTouch();
                collageView.setBackgroundColor(colorRes.getColor2());
            } else if (res instanceof GradientRes) {
                Log.e("res=GradientRes", "...");
                GradientRes gradientRes = (GradientRes) res;
                collageView.notifyTouch();
                collageView.setViewGradientBackground(gradientRes.createDrawable());
            } else if (res instanceof BgRes) {
                Log.e("res=BgRes", "...");
                WBImageRes imageRes = (WBImageRes) res;
                WBImageRes bgRes = new BgRes();
                bgRes.setContext(TemplateCollageActivity.this);
                bgRes.setImageFileName(imageRes.getImageFileName());
                if (imageRes.getImageType() == WBRes.LocationType.ASSERT) {
                    bgRes.setImageType(WBRes.LocationType.ASSERT);
                } else if (imageRes.getImageType() == WBRes.LocationType.CACHE) {
                    bgRes.setImageType(WBRes.LocationType.CACHE);
                }
                if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
                    bgRes.setFitType(WBImageRes.FitType.TITLE);
                } else if (imageRes.getFitType() == WBImageRes.FitType.SCALE) {
                    bgRes.setFitType(WBImageRes.FitType.SCALE);
                }
                collageView.setBackground(1, bgRes);
            }
        }
    }

    /**
     * Maps slider type to collage geometry. Types 1 and 2 pass the value and its double to
     * layoutFrames in different argument positions, with −1 in the remaining one, then reapply
     * rotation. Type 3 sets the corner radius converted from dp to px. Any other type is rotation.
     */
    class AdjustSeekListener implements ViewTemplateAdjust.OnCropSeekBarChangeListener {
        @Override
        public void onCropSeekBarChanged(int type, int value) {
            collageView.notifyTouch();
            if (type == 1) {
                collageView.layoutFrames(value, -1, value * 2);
                collageView.setRotationDegree(collageView.getRotaitonDegree());
            } else if (type == 2) {
                collageView.layoutFrames(value, value * 2, -1);
                collageView.setRotationDegree(collageView.getRotaitonDegree());
            } else if (type == 3) {
                collageView.setCornerRadius(ScreenInfoUtil.dip2px(TemplateCollageActivity.this, value));
            } else {
                // Snap values near the middle of the slider to zero rotation
                int degree = value >= 13 && value <= 17 ? 15 : value;
                // Example: 10 gives −5°, 13 to 17 give 0°, and 30 gives 15°.
                collageView.setRotationDegree(degree - 15);
            }
        }
    }

    /**
     * Shows the hint text on long-press when more than one image was loaded.
     */
    class ItemLongClickListener implements TemplateView.OnItemLongClickListener {
        @Override
        public void onItemLongPress(View view, int position, String hint) {
            hintView.setText(getString(2131689612));
            if (imageUris != null && imageUris.size() != 1) {
                hintView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A tap on a slot hides the hint again.
     */
    class ItemClickListener implements TemplateView.OnItemClickListener {
        @Override
        public void onItemTapped(View view, String hint) {
            hintView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Share entry point for both the top bar's share item and the close view's click. The first
     * toast appears on every top-bar tap, whatever the type.
     */
    class TopBarListener implements View.OnClickListener, TemplateTopBar.OnTemplateTopBarListener {
        @Override
        public void onTopBarClicked(TemplateTopBar.TemplateTopBarType type) {
            Toast.makeText(TemplateCollageActivity.this, "111111111", Toast.LENGTH_SHORT).show();
            if (type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                Toast.makeText(TemplateCollageActivity.this, "hiiiiiiiiiiiiiiiii", Toast.LENGTH_SHORT).show();
                shareCollage();
            }
        }

        @Override
        public void onClick(View view) {
            shareCollage();
        }
    }

    /**
     * Maps each bottom-bar item to its panel method; other items do nothing.
     */
    class BottomBarListener implements ViewTemplateBottomBar.OnTemplateBottomBarItemClickListener {
        @Override
        public void onTemplateItemClick(ViewTemplateBottomBar.TemplateBottomItem item) {
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Template) {
                showTemplatePanel();
            } else if (item == ViewTemplateBottomBar.TemplateBottomItem.Adjust) {
                showAdjustPanel();
            } else if (item == ViewTemplateBottomBar.TemplateBottomItem.Background) {
                showBackgroundPanel();
            } else if (item == ViewTemplateBottomBar.TemplateBottomItem.label) {
                showLabelPanel();
            } else if (item == ViewTemplateBottomBar.TemplateBottomItem.Frame) {
                showFramePanel();
            } else if (item == ViewTemplateBottomBar.TemplateBottomItem.Sticker) {
                showStickerPanel();
            } else if (item == ViewTemplateBottomBar.TemplateBottomItem.Common) {
                showCommonPanel();
            }
        }
    }

    /**
     * The progress dialog spans crop start to crop end. On finish, the results become
     * collageBitmaps and deep copies become originalBitmaps. For a single image with a positive
     * width, the manager is rebuilt from that image's width and height. The template is then laid
     * out and the template panel opened. An empty result shows a toast and lays out nothing.
     */
    class BitmapCropListener implements AsyncBitmapsCrop.OnBitmapCropListener {
        @Override
        public void onBitmapCropStart() {
            showProcessDialog();
        }

        @Override
        public void onBitmapCropFinish(List<Bitmap> results) {
            Log.e("successs...", results.size() + ":Bitmaps.....");
            collageBitmaps = results;
            originalBitmaps = new ArrayList<>();
            for (int i = 0; i < collageBitmaps.size(); i++) {
                // copy(config, true) makes one mutable deep copy per bitmap; a null entry throws
                // here.
                originalBitmaps.add(collageBitmaps.get(i).copy(collageBitmaps.get(i).getConfig(), true));
            }
            if (collageBitmaps != null && collageBitmaps.size() >= 1) {
                if (collageBitmaps.size() == 1) {
                    // A zero-width result falls back to the count-only constructor.
                    if (results.get(0) != null && results.get(0).getWidth() > 0) {
                        hostActivity = TemplateCollageActivity.this;
                        hostActivity.templateManager = new TemplateManager(TemplateCollageActivity.this,
                                collageBitmaps.size(), results.get(0).getWidth(), results.get(0).getHeight());
                    } else {
                        templateManager = new TemplateManager(TemplateCollageActivity.this, collageBitmaps.size());
                    }
                }
                try {
                    // If setupTemplate or showTemplatePanel throws, the error is logged and
                    // dismissProcessDialog is skipped on this path.
                    setupTemplate();
                    showTemplatePanel();
                    dismissProcessDialog();
                    return;
                } catch (Exception e) {
                    Log.e("erorererererererer", e.toString());
                    return;
                }
            }
            // Reached with an empty results list.
            Toast.makeText(TemplateCollageActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onBitmapCropEnd() {
            dismissProcessDialog();
        }
    }

    /**
     * Grid of text backgrounds. A tap sets selectedBgResId and the preview background; position 0
     * clears both to 0.
     */
    public class ImageBackgroundAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bgResIds.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on each call; convertView is not reused.
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            new View(TemplateCollageActivity.this);
            View itemView = layoutInflater.inflate(2131427397, null);
            ImageView imageView = (ImageView) itemView.findViewById(2131231183);
            imageView.setImageResource(bgResIds[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position 0 stores 0, which OK treats as no background, whatever drawable the
                    // first cell shows.
                    if (position == 0) {
                        selectedBgResId = 0;
                        textPreview.setBackgroundResource(0);
                    } else {
                        selectedBgResId = bgResIds[position];
                        textPreview.setBackgroundResource(selectedBgResId);
                    }
                    Log.e("bg[position]", "" + bgResIds[position]);
                }
            });
            return itemView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Font grid. Each cell shows "Font" in its typeface, loaded from assets on every getView call.
     * A tap sets the preview font and stores the position in Constant.canvasHeight.
     */
    public class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fontFiles.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            new View(TemplateCollageActivity.this);
            View itemView = layoutInflater.inflate(2131427451, null);
            TextView typeFaceView = (TextView) itemView.findViewById(2131231187);
            typeFaceView.setText("Font");
            typeFaceView.setTextSize(25.0F);
            Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
            typeFaceView.setTypeface(typeface);
            typeFaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textPreview.setTypeface(typeface);
                    // Constant.canvasHeight keeps this position after the dialog closes, so the
                    // next dialog opens with this font.
                    Constant.canvasHeight = position;
                }
            });
            return itemView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Ad modes read through getAdType. BottomAD has no layout branch in this class.
     */
    public enum EnumAd {
        TopAD,
        BottomAD,
        NoAD
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            confirmExit();
        }
    }

    /**
     * Flips the selected photo after the same snapshot and commit steps as the tool buttons. It
     * then hides the tool panels and calls flipAndRotateSelected(180) without changing editingMode
     * or the tool panel.
     */
    class FlipClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            collageView.selectViewAt(Constant.canvasWidth);
            TemplateView.processedBitmap = null;
            Bitmap selected = TemplateView.selectedBitmap;
            TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
            if (blurPanel.isShown()) {
                blurOkView.performClick();
                Log.e("ivOkBlur.clicked", "..............");
            }
            if (contrastPanel.isShown()) {
                contrastOkView.performClick();
                Log.e("ivOkContrast.clicked", "..............");
            }
            if (sharpenPanel.isShown()) {
                sharpenOkView.performClick();
                Log.e("ivOkSharpen.clicked", "..............");
            }
            if (blendPanel.isShown()) {
                blendOkView.performClick();
                Log.e("ivOkBlend.clicked", "..............");
            }
            if (TemplateView.filterBarView != null) {
                LibCollageViewSelectorFilter.confirmButton.performClick();
                Log.e("ivCloseEffect.clicked", "..............");
            }
            if (brightnessPanel.isShown()) {
                brightnessOkView.performClick();
                Log.e("ivOkBrightness.clicked", "..............");
            }
            if (tintPanel.isShown()) {
                tintOkView.performClick();
                Log.e("ivOkTint.clicked", "..............");
            }
            if (saturationPanel.isShown()) {
                saturationOkView.performClick();
                Log.e("ivOkSaturation.clicked", "..............");
            }
            blendPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);
            brightnessPanel.setVisibility(View.GONE);
            tintPanel.setVisibility(View.GONE);
            saturationPanel.setVisibility(View.GONE);
            collageView.flipAndRotateSelected(180.0F);
            if (TemplateView.filterBarView != null) {
                TemplateView.filterBarView.release();
                collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                TemplateView.filterBarView = null;
            }
        }
    }

    /**
     * Leaves photo editing. It snapshots when a photo is selected, commits open tools, hides the
     * tool and effect panels, shows the bottom bar and disables long-press on the selected view.
     * Forward and sticker-frame clicks reuse it through performClick.
     */
    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Null-checked here, unlike in the tool buttons, so Done proceeds with no photo
            // selected; processedBitmap then keeps its previous value.
            if (TemplateView.selectedBitmap != null) {
                TemplateView.processedBitmap = null;
                Bitmap selected = TemplateView.selectedBitmap;
                TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
            }
            if (blurPanel.isShown()) {
                blurOkView.performClick();
                Log.e("ivOkBlur.clicked", "..............");
            }
            if (contrastPanel.isShown()) {
                contrastOkView.performClick();
                Log.e("ivOkContrast.clicked", "..............");
            }
            if (sharpenPanel.isShown()) {
                sharpenOkView.performClick();
                Log.e("ivOkSharpen.clicked", "..............");
            }
            if (blendPanel.isShown()) {
                blendOkView.performClick();
                Log.e("ivOkBlend.clicked", "..............");
            }
            if (TemplateView.filterBarView != null) {
                LibCollageViewSelectorFilter.confirmButton.performClick();
                Log.e("ivCloseEffect.clicked", "..............");
            }
            if (brightnessPanel.isShown()) {
                brightnessOkView.performClick();
                Log.e("ivOkBrightness.clicked", "..............");
            }
            if (tintPanel.isShown()) {
                tintOkView.performClick();
                Log.e("ivOkTint.clicked", "..............");
            }
            if (saturationPanel.isShown()) {
                saturationOkView.performClick();
                Log.e("ivOkSaturation.clicked", "..............");
            }
            editingMode = false;
            blendPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);
            // The bottom bar is shown again; the effect toggle's close path hides it.
            bottomBar.setVisibility(View.VISIBLE);
            toolPanel.setVisibility(View.GONE);
            brightnessPanel.setVisibility(View.GONE);
            tintPanel.setVisibility(View.GONE);
            saturationPanel.setVisibility(View.GONE);
            if (TemplateView.selectedView != null) {
                TemplateView.selectedView.setlongclickEnable(false);
            }
            effectPanel.setVisibility(View.GONE);
            if (TemplateView.filterBarView != null) {
                TemplateView.filterBarView.release();
                TemplateView.onFilterClickListener listener = collageView.filterClickListener;
                savedCollageView = collageView;
                listener.onFilterBarClosed(TemplateView.filterBarView);
                TemplateView.filterBarView = null;
            }
        }
    }

    /**
     * Opening the filter bar returns early, so the code after it runs only when an existing bar is
     * closed; that path also hides the bottom bar. A new bar is built from
     * TemplateView.selectedBitmap with TemplateView.context.
     */
    class EffectClickListener implements View.OnClickListener {
        /**
         * If the confirm click near the top clears TemplateView.filterBarView, the toggle below
         * finds it null and opens a new bar.
         */
        @Override
        public void onClick(View view) {
            collageView.selectViewAt(Constant.canvasWidth);
            TemplateView.processedBitmap = null;
            Bitmap selected = TemplateView.selectedBitmap;
            TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
            if (blurPanel.isShown()) {
                blurOkView.performClick();
                Log.e("ivOkBlur.clicked", "..............");
            }
            if (contrastPanel.isShown()) {
                contrastOkView.performClick();
                Log.e("ivOkContrast.clicked", "..............");
            }
            if (sharpenPanel.isShown()) {
                sharpenOkView.performClick();
                Log.e("ivOkSharpen.clicked", "..............");
            }
            if (blendPanel.isShown()) {
                blendOkView.performClick();
                Log.e("ivOkBlend.clicked", "..............");
            }
            if (TemplateView.filterBarView != null) {
                LibCollageViewSelectorFilter.confirmButton.performClick();
                Log.e("ivCloseEffect.clicked", "..............");
            }
            if (brightnessPanel.isShown()) {
                brightnessOkView.performClick();
                Log.e("ivOkBrightness.clicked", "..............");
            }
            if (tintPanel.isShown()) {
                tintOkView.performClick();
                Log.e("ivOkTint.clicked", "..............");
            }
            if (saturationPanel.isShown()) {
                saturationOkView.performClick();
                Log.e("ivOkSaturation.clicked", "..............");
            }
            editingMode = true;
            toolPanel.setVisibility(View.VISIBLE);
            TemplateView.selectedView.setlongclickEnable(true);
            effectPanel.setVisibility(View.VISIBLE);
            blendPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);
            brightnessPanel.setVisibility(View.GONE);
            tintPanel.setVisibility(View.GONE);
            saturationPanel.setVisibility(View.GONE);
            TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 50.0F, 0.0F);
            slideUp.setDuration(300L);
            // Toggles the filter bar: opens it when absent, closes it otherwise
            if (collageView.filterClickListener != null) {
                if (TemplateView.filterBarView == null) {
                    Context context = TemplateView.context;
                    TemplateView.filterBarView = new LibCollageFilterBarView(context, TemplateView.selectedBitmap);
                    collageView.filterClickListener.onFilterBarOpened(TemplateView.filterBarView);
                    TemplateView.filterBarView.startAnimation(slideUp);
                    return;
                }
                TemplateView.filterBarView.release();
                collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                TemplateView.filterBarView = null;
                bottomBar.setVisibility(View.GONE);
                toolPanel.setVisibility(View.VISIBLE);
                TemplateView.selectedView.setlongclickEnable(true);
                effectPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rotates the selected photo by 90° after the same snapshot and commit steps, hiding the tool
     * panels.
     */
    class RotateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            collageView.selectViewAt(Constant.canvasWidth);
            TemplateView.processedBitmap = null;
            Bitmap selected = TemplateView.selectedBitmap;
            TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
            if (blurPanel.isShown()) {
                blurOkView.performClick();
                Log.e("ivOkBlur.clicked", "..............");
            }
            if (contrastPanel.isShown()) {
                contrastOkView.performClick();
                Log.e("ivOkContrast.clicked", "..............");
            }
            if (sharpenPanel.isShown()) {
                sharpenOkView.performClick();
                Log.e("ivOkSharpen.clicked", "..............");
            }
            if (blendPanel.isShown()) {
                blendOkView.performClick();
                Log.e("ivOkBlend.clicked", "..............");
            }
            if (TemplateView.filterBarView != null) {
                LibCollageViewSelectorFilter.confirmButton.performClick();
                Log.e("ivCloseEffect.clicked", "..............");
            }
            if (brightnessPanel.isShown()) {
                brightnessOkView.performClick();
                Log.e("ivOkBrightness.clicked", "..............");
            }
            if (tintPanel.isShown()) {
                tintOkView.performClick();
                Log.e("ivOkTint.clicked", "..............");
            }
            if (saturationPanel.isShown()) {
                saturationOkView.performClick();
                Log.e("ivOkSaturation.clicked", "..............");
            }
            blendPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);
            brightnessPanel.setVisibility(View.GONE);
            tintPanel.setVisibility(View.GONE);
            saturationPanel.setVisibility(View.GONE);
            collageView.rotateSelected(90.0F);
            if (TemplateView.filterBarView != null) {
                TemplateView.filterBarView.release();
                collageView.filterClickListener.onFilterBarClosed(TemplateView.filterBarView);
                TemplateView.filterBarView = null;
            }
        }
    }

    /**
     * Puts the original bitmap back into the slot holding the selected object. The view is then
     * cleared and given the bitmap collageView reports as selected.
     */
    class RestoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            for (int i = 0; i < collageBitmaps.size(); i++) {
                if (collageBitmaps.get(i) == collageView.getSelBitmap()) {
                    // The original object itself goes into the slot, not a fresh copy.
                    collageBitmaps.set(i, originalBitmaps.get(i));
                    TemplateView.selectedBitmap = originalBitmaps.get(i);
                }
            }
            // Reread from collageView right after the loop, so the view below receives what
            // collageView reports as selected.
            TemplateView.selectedBitmap = collageView.getSelBitmap();
            TemplateView.selectedView.setImageBitmapWithStatKeep(null);
            LibMaskImageViewTouch touchView = TemplateView.selectedView;
            touchView.setImageBitmap(TemplateView.selectedBitmap, false);
            TemplateView.selectedView.invalidate();
        }
    }

    class ChangeImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // ACTION_PICK over external image storage with request 12345. onActivityResult
            // replaces the selected slot with the result.
            startActivityForResult(new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12345);
        }
    }

    /**
     * Runs Done first, so open tools are committed and their panels closed. It then snapshots the
     * selected photo again and hands the slot index to handleLongPress.
     */
    class ForwardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            collageView.selectViewAt(Constant.canvasWidth);
            doneButton.performClick();
            TemplateView.processedBitmap = null;
            Bitmap selected = TemplateView.selectedBitmap;
            TemplateView.processedBitmap = selected.copy(TemplateView.selectedBitmap.getConfig(), true);
            Log.e("Selected:", "" + Constant.canvasWidth);
            collageView.handleLongPress(Constant.canvasWidth);
        }
    }

    /**
     * Tapping the sticker frame deselects stickers, redraws the face layer and leaves photo
     * editing through Done.
     */
    class StickerFrameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            TemplateView.mSfcView_faces.clearStickerSelection();
            TemplateView.mSfcView_faces.invalidate();
            doneButton.performClick();
        }
    }
}
