/*
 * Runs the collage editor. It reads the image URIs passed under the "uris" extra and crops them on
 * a background task. When BitmapCropListener receives the bitmaps, it stores them in the static
 * bitmapList, keeps editable copies in bitmapCopies, and lays them into the TemplateViewFrame
 * using the first template of a TemplateManager. The bottom bar opens one tool panel at a time
 * inside contentLayout, and hideAllPanels tears down the current panel before the next one is
 * built. Per-photo edits pass through TemplateViewFrame statics: a tab copies selectedBitmap into
 * processedBitmap and commits any open panel by clicking its ok button, an ok button writes
 * processedBitmap into bitmapList, and a cancel button redisplays selectedBitmap. Saving draws
 * adContainer into a bitmap, writes it as a JPEG through SaveToSD, and opens ShareActivity on
 * success.
 */
package com.galdeto.newphotovideo.collagemaker.Activity;
import android.annotation.SuppressLint;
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
import com.galdeto.newphotovideo.collagemaker.FragmentActivityTemplate;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.ShareActivity;
import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.other.AsyncBitmapsCrop;
import com.galdeto.newphotovideo.collagemaker.other.BgRes;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.GradientRes;
import com.galdeto.newphotovideo.collagemaker.other.OnKeyDownViewAction;
import com.galdeto.newphotovideo.collagemaker.other.SaveDIR;
import com.galdeto.newphotovideo.collagemaker.other.SaveDoneListener;
import com.galdeto.newphotovideo.collagemaker.other.SaveToSD;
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
import com.galdeto.newphotovideo.collagemaker.view.LibCollageFilterBarViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageViewSelectorFilterFrame;
import com.galdeto.newphotovideo.collagemaker.view.LibMaskImageViewTouch;
import com.galdeto.newphotovideo.collagemaker.view.StickerLibChooseView;
import com.galdeto.newphotovideo.collagemaker.view.TemplateManager;
import com.galdeto.newphotovideo.collagemaker.view.TemplateViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.ViewShadowBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateBottomBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateFrame;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity registers itself as the template list's change listener, the common bar's click
 * listener and the frame's filter-bar host. That lets onTemplateChanged, onCommonClicked,
 * showFilterBar and hideFilterBar receive those callbacks directly.
 */
public class TemplateCollageFrameActivity extends FragmentActivityTemplate implements ViewTemplateHorizonList.OnTemplateChangedListener, CommonBarView.OnCommonClickedListener, TemplateViewFrame.onFilterClickListener {

    /**
     * Selects among three layout arrangements in onCreate and adjustForPad. getAdMode here returns
     * NoAD, so only the NoAD branch runs unless a subclass overrides it.
     */
    public enum EnumAd {
        TopAD,
        BottomAD,
        NoAD,
    }

    public static ImageView cancelBlurButton;
    public static ImageView blendOkView;
    public static ImageView blurOkView;
    public static ImageView contrastOkView;
    public static ImageView okSharpenButton;
    public static RelativeLayout contentLayout;
    public static LibCollageFilterBarView filterBar;
    public static Bitmap collageBitmap;
    public static GradientBarView gradientBar;
    /**
     * Working bitmaps of the collage, one per picked image and in URI order. Ok buttons, the
     * gallery pick and the reset button replace entries by identity with the frame's selected
     * bitmap. onDestroy recycles the entries and sets the list to null.
     */
    public static List<Bitmap> bitmapList;
    /**
     * Copies made from bitmapList at crop finish, at the same indices. ResetImageClickListener
     * puts these back into bitmapList, and a gallery pick overwrites the matching index in both
     * lists.
     */
    public static List<Bitmap> bitmapCopies;
    public static OnKeyDownViewAction keyDownAction;
    public static StickerLibChooseView stickerLibView;
    public static ViewTemplateAdjust adjustView;
    public static ViewTemplateBg backgroundView;
    public static ViewTemplateFrame frameView;
    public static CollageBackgroundView collageBackgroundView;
    public static ViewShadowBar shadowBar;
    public static RelativeLayout sharpenPanel;
    public static RelativeLayout bottomLayout;
    public static RelativeLayout sliderLayout;
    public static RelativeLayout saturationPanel;
    public static SeekBar adjustSeekBar;
    public static SeekBar brightnessSeekBar;
    public static SeekBar effectSeekBar;
    public static SeekBar saturationSeekBar;
    public static RelativeLayout bottomBarLayout;
    public static TemplateViewFrame templateFrame;
    public static ViewTemplateHorizonList templateHorizonList;
    public static ViewTemplateBottomBar bottomBar;
    public static RelativeLayout blendPanel;
    public static HorizontalListView horizontalList;
    public static RelativeLayout blurPanel;
    public static SeekBar blurSeekBar;
    public static int currentIndex;
    /**
     * Static so the chosen border survives onResume and setPreviewScale, which reapply it. The
     * constructor clears it so each new activity starts without a border.
     */
    public static FrameBorderRes frameBorderRes;
    public static LinearLayout bottomLayout2;
    public static View adContainer;
    public static CommonBarView commonBar;
    public static RelativeLayout contrastPanel;
    public static SeekBar contrastSeekBar;
    public static int pendingIndex;
    /**
     * True while a bottom-bar panel is open. onKeyDown reads it to decide whether the back key
     * closes panels or asks to exit. hideAllPanels resets it.
     */
    public static boolean editingActive;
    /**
     * Set to true while an effect panel is open, and back to false by every ok, cancel and
     * exit-effect handler.
     */
    public static boolean busy;
    /**
     * Set to true once a frame overlay has been picked from the horizontal list.
     */
    public static boolean frameChanged;
    public static ImageView cancelContrastButton;
    public static ImageView previewImage;
    public static ImageView topImage;
    public static ImageView overlayImage;
    public static ImageView bottomImage;
    public static ImageView cancelBrightnessButton;
    public static ImageView applyButton2;
    public static ImageView cancelSaturationButton;
    public static ImageView cancelSharpenButton;
    public static final Integer[] frameResIds = {2131165685, 2131165743, 2131165753, 2131165764, 2131165767, 2131165768,
            2131165769, 2131165770, 2131165771, 2131165772, 2131165744, 2131165744, 2131165745, 2131165746, 2131165747,
            2131165748, 2131165749, 2131165750, 2131165751, 2131165752, 2131165754, 2131165755, 2131165756, 2131165757,
            2131165758, 2131165759, 2131165760, 2131165761, 2131165762, 2131165763, 2131165765, 2131165766, 2131165726,
            2131165735, 2131165736, 2131165737, 2131165738, 2131165739, 2131165740, 2131165741, 2131165742, 2131165727,
            2131165728, 2131165729, 2131165730, 2131165731, 2131165732, 2131165733, 2131165734, 2131165773, 2131165792,
            2131165802, 2131165803, 2131165804, 2131165805, 2131165806, 2131165807, 2131165774, 2131165775, 2131165776,
            2131165777, 2131165778, 2131165779, 2131165780, 2131165781, 2131165782, 2131165783, 2131165784, 2131165785,
            2131165786, 2131165787, 2131165788, 2131165789, 2131165790, 2131165791, 2131165793, 2131165794, 2131165795,
            2131165796, 2131165797, 2131165798, 2131165799, 2131165800, 2131165801};
    public static final Integer[] borderResIds = {2131165685, 2131166006, 2131166007, 2131166008, 2131166009, 2131166010,
            2131166011, 2131166012, 2131166013, 2131166014, 2131166015, 2131166016, 2131166017, 2131166018, 2131166019,
            2131166020, 2131166021, 2131166022, 2131166023, 2131166024, 2131166025, 2131166026, 2131166027, 2131166028,
            2131166029, 2131166030, 2131166031, 2131166032};
    public ImageView adjustIcon;
    public ImageView filterIcon;
    public ImageView frameIcon;
    public ImageView stickerIcon;
    public ImageView textIcon;
    public LinearLayout fontTabBar;
    FrameLayout previewContainer;
    ImageView previewBox;
    int viewWidth;
    int viewHeight;
    ImageView closeButton;
    AlertDialog alertDialog;
    TextView titleText;
    List<Uri> imageUris;
    ImageView backgroundIcon;
    ImageView shadowIcon;
    EditText editText;
    GridView frameGrid;
    GridView borderGrid;
    public ImageView blurIcon;
    public ImageView brightnessIcon;
    public ImageView contrastIcon;
    public ImageView saturationIcon;
    public ImageView sharpenIcon;
    public ImageView blendIcon;
    public ImageView vignetteIcon;
    ImageView layoutIcon;
    public ImageView borderIcon;
    public LinearLayout toolsLayout;
    private int frameWidth;
    private InstaTextView insta_text_view;
    private View backButton;
    private TemplateManager templateManager;
    private SeekBar sizeSeekBar;
    private TextView sizeLabel;
    private boolean needsReloadFonts;
    private boolean needsReloadImages;
    private TemplateTopBar topBar;
    private TemplateCollageFrameActivity activityRef;
    private TemplateViewFrame firstFrameView;
    private TemplateViewFrame secondFrameView;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Used as the request code that onActivityResult matches to route a result to
     * handleStickerResult.
     */
    private int defaultSize = 291;
    int selectedIndex = 0;
    private boolean isEditing = false;
    /**
     * Supplies the horizontal list with one thumbnail per entry of frameResIds. getView inflates a
     * new cell on every call instead of reusing the recycled view, and binds a click handler that
     * remembers its position.
     */
    private BaseAdapter gridAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return frameResIds.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflating with a null parent means the layout's root LayoutParams are not applied;
            // the list gives the cell default params.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_item, null);
            ((ImageView) inflate.findViewById(R.id.iv_template_image)).setImageResource(frameResIds[position]);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    frameChanged = true;
                    // Position 0 shows one drawable in the grid but applies the fixed default
                    // overlay drawable to the frame. Every other position applies the same
                    // resource its thumbnail shows.
                    if (position == 0) {
                        templateFrame.applyOverlay(R.drawable.img_old_photo_default);
                    } else {
                        templateFrame.applyOverlay(frameResIds[position].intValue());
                    }
                }
            });
            return inflate;
        }
    };
    /**
     * Asset font file names indexed by Constant.fontIndex. ImageAdapter positions map one-to-one
     * onto this array, so reordering it changes which font a stored index selects.
     */
    String[] fontFileNames = {"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf",
            "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf",
            "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf",
            "27.ttf", "28.ttf", "29.ttf"};
    /**
     * Passed as the side argument to getTemplateSize. Any nonzero side picks the larger value of
     * each pair, so a single photo is cropped at 960.
     */
    int maxSize = 960;
    /**
     * Holds "FrameUse_" plus the picked frame's name, built in toggleFramePanel's selection
     * listener.
     */
    private String frameUseString = "";
    /**
     * Holds "template_" plus the name of the last template chosen in onTemplateChanged.
     */
    private String templateUseString = "";
    int counter;
    Bitmap cachedBitmap;
    int frameHeight;
    /**
     * Height-to-width ratio of the collage area. onCommonClicked cycles it through 1.0, 1.3333334
     * and 0.75, and setPreviewScale resizes the frame from it.
     */
    float previewScale;
    int animDuration;
    boolean pendingUpdate;
    private EnumAd adMode;
    /**
     * Bottom margin in dp given to contentLayout while a panel is open. It is 50 by default and
     * becomes 80 when adjustForPad runs its pad branch.
     */
    private int bottomOffset;
    int progressValue;
    Handler handler;
    int defaultPadding;
    int extraPadding;
    int minPadding;
    public static RelativeLayout brightnessPanel;
    public static RelativeLayout tintPanel;
    public static SeekBar sharpenSeekBar;
    public static SeekBar tintSeekBar;
    public static ImageView cancelBlendButton;
    public static ImageView okBrightnessButton;
    public static ImageView okTintButton;
    public static ImageView okSaturationButton;
    public static ImageView cancelTintButton;
    // Toolbar buttons
    public ImageView addStickerButton;
    public ImageView flipButton;
    public ImageView brightnessTabButton;
    public ImageView tintTabButton;
    public ImageView saturationTabButton;
    public LinearLayout applyPanel;
    FrameLayout adFrame;
    /**
     * Height in px left for the collage after the bars are reserved; computed at the end of
     * initViews.
     */
    int availableHeight;
    int screenWidth;
    public ImageView effectPreviewButton;
    public ImageView sharpenTabButton;
    public ImageView blendTabButton;
    public ImageView blurTabButton;
    public ImageView applyButton;
    public ImageView contrastTabButton;
    public ImageView filterTabButton;
    public ImageView rotateButton;
    public LinearLayout addPhotoLayout;
    private TextView hintText;
    /**
     * Records the frame whose filter bar was dismissed by the last ok handler.
     */
    private TemplateViewFrame lastFrame;
    float frameScale;
	/**
	 * Whether the collage shadow is on. onTemplateChanged reapplies it after a template switch,
	 * state 4 turns it on, and resetShadow turns it off.
	 */
	private boolean shadowEnabled = false;
	public static FrameLayout overlayLayout;
	/**
	 * The last collage bitmap rendered by saveCollage. It is recycled on a save error and in
	 * onDestroy.
	 */
	Bitmap savedBitmap;
	boolean isSaving;
    public static RelativeLayout mainLayout;
    public static SeekBar firstSeekBar;
    public static SeekBar secondSeekBar;
    ImageView colorIcon,cancelIcon,fontIcon,closeIcon,adImageView;
    TextView fontPreviewText;
    EditText inputText;
    GridView fontGrid,backgroundGrid;
    public static int selectedPosition;
    private SeekBar shadowSeekBar;
    /**
     * Holds the available height (not a width), and adHeight holds the screen width.
     * setPreviewScale fits the frame into this box.
     */
    int adWidth;
    int adHeight;
    /**
     * Last progress of the shadow seek bar. Each new shadow bar starts from this value, so the
     * slider keeps its position between openings.
     */
    int shadowValue;
    AlertDialog dialog;
    public static ImageView imageViewU;
    /**
     * Text-background choices for the text dialog. Entry 0 is the blank drawable and means no
     * background; the other entries are drawable ids that ImageBackgroundAdapter copies into
     * indexAg.
     */
    int[] backgroundResIds = new int[]{R.drawable.blank, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3};
    /**
     * 0 when no text background is chosen, otherwise the drawable id of the chosen one. The OK
     * button in the text dialog branches on it.
     */
    int indexAg = 0;
    public static ImageView imageView;
    /**
     * Records the frame whose filter bar the exit-effect handler dismissed.
     */
    private TemplateViewFrame frameViewBp;


    /**
     * Several of these fields are static and would otherwise keep values from an earlier activity
     * instance. The constructor clears editingActive and frameBorderRes so a new editor starts
     * with no panel state and no border. The handler is created here, on the thread that builds
     * the activity.
     */
    public TemplateCollageFrameActivity() {
        editingActive = false;
        counter = 0;
        cachedBitmap = null;
        frameBorderRes = null;
        frameHeight = 0;
        previewScale = 1.0F;
        animDuration = 300;
        pendingUpdate = false;
        adMode = EnumAd.TopAD;
        bottomOffset = 50;
        progressValue = 0;
        handler = new Handler();
        defaultPadding = 20;
        extraPadding = 0;
        minPadding = 10;
    }

    /**
     * Sets up the editor in a fixed order. Fonts go into InstaTextView's shared list, views are
     * bound by initViews, and then the background crop starts; its listener later uses
     * templateFrame, which must already be bound. After that, the text view is wired to the
     * frame's sticker canvas and the layout margins for the ad mode are applied.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        ArrayList arrayList;
        super.onCreate(bundle);
        // The window feature has to be requested before setContentView; requesting it afterwards
        // makes the platform throw.
        requestWindowFeature(1);
        setContentView(R.layout.activity_template_collage_frame);
        getWindow().setFlags(1024, 1024);
        // The launching intent must carry "uris" as a string list. Without it,
        // getStringArrayListExtra returns null and the size() call in the loop throws.
        arrayList = getIntent().getStringArrayListExtra("uris");
        imageUris = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            imageUris.add(Uri.parse((String) arrayList.get(i)));
        }
        // Typefaces are resolved once here for every FontManager entry and handed to InstaTextView
        // as a static list, which its text editing reads.
        List list = new LinkedList<>();
        FontManager fontManager = new FontManager();
        int fontCount = fontManager.getCount();
        for (int i = 0; i < fontCount; i++) {
            list.add(fontManager.getRes(i).getTypeface(this));
        }
        Log.e("Font List Size:", "" + list.size());
        InstaTextView.setTfList(list);
        initViews();
        LinearLayout layout = (LinearLayout) findViewById(R.id.insta_image_view_holder);
        // The holder's children are cleared before any ad layout uses it.
        layout.removeAllViews();
        // Crops the chosen images in the background; the listener receives the results
        AsyncBitmapsCrop.execute(this, imageUris, getTemplateSize(maxSize, imageUris.size()), new BitmapCropListener());

        insta_text_view = (InstaTextView) findViewById(R.id.activity_insta_text_view);
        // The text view draws onto the frame's sticker canvas. Registering it as a sticker
        // callback lets the frame report sticker state changes back to it.
        insta_text_view.getShowTextView().setStickerCanvasView(templateFrame.getSfcView_faces());
        templateFrame.addStickerCallback((StickerStateCallback) insta_text_view.getShowTextView());
        // getAdMode returns NoAD here, so applyLayoutMarginsSafe runs. The TopAD branch, which
        // also calls canHandleLayout, only runs in a subclass that overrides getAdMode.
        if (getAdMode() == EnumAd.NoAD) {
            applyLayoutMarginsSafe();
        } else if (getAdMode() == EnumAd.TopAD) {
            applyLayoutMargins();
            canHandleLayout(layout);
        }
        refreshBottomItems();
        adjustForPad();
    }

    /**
     * Enlarges the top and bottom bars to 80 dp, pushes the overlay up by 135 dp, resizes the
     * image holder and raises bottomOffset to 80. This happens only when canSwipe is true and the
     * mode is TopAD, and both hooks here make the condition false. Any exception, such as a failed
     * LayoutParams cast, is logged and leaves the remaining steps undone.
     */
    private void adjustForPad() {
        try {
            if (canSwipe() && getAdMode() == EnumAd.TopAD) {
                ((RelativeLayout.LayoutParams) topBar.getLayoutParams()).height = ScreenInfoUtil.dip2px(this, 80f);
                topBar.adjustHeight();
                ((RelativeLayout.LayoutParams) bottomBar.getLayoutParams()).height = ScreenInfoUtil.dip2px(this, 80f);
                bottomBar.adjustHeight();
                ((RelativeLayout.LayoutParams) overlayLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, 135f);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.insta_image_view_holder).getLayoutParams();
                layoutParams.topMargin = ScreenInfoUtil.dip2px(this, 80f);
                layoutParams.height = ScreenInfoUtil.dip2px(this, 100f);
                bottomOffset = 80;
            }
        } catch (Exception e) {
            Log.e("Erorrrrr:fitforPad()", "" + e.toString());
        }
    }

    /**
     * Hides the bottom-bar items a subclass lists in getBottomItems. A null list, which this class
     * returns, leaves every item shown.
     */
    private void refreshBottomItems() {
        List<ViewTemplateBottomBar.TemplateBottomItem> items = getBottomItems();
        if (items != null) {
            bottomBar.setUnShowItems(items);
        }
    }

    public EnumAd getAdMode() {
        return EnumAd.NoAD;
    }

    /**
     * Called after onActivityResult when returning from another screen. It reapplies the saved
     * border, the background and the current rotation, which re-lays the frame. The flags set from
     * result codes 256 and 257 then open the sticker panel or the background panel once and are
     * cleared. Any exception is caught and only logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (frameBorderRes != null) {
                templateFrame.setFrameBorder(frameBorderRes);
            }
            templateFrame.applyBackground();
            if (TemplateCollageFrameActivity.bitmapList != null && templateManager != null && templateFrame != null) {
                // Passing the frame its own current rotation re-lays the collage without changing
                // the angle. This only happens once bitmaps have been loaded.
                templateFrame.setRotationDegree(templateFrame.getRotaitonDegree());
            }
            if (needsReloadFonts) {
                hideAllPanels();
                showStickerPanel();
                needsReloadFonts = false;
            }
            if (needsReloadImages) {
                hideAllPanels();
                toggleBackgroundPanel();
                needsReloadImages = false;
            }
        } catch (Exception e) {
            Log.e("..................", "...................");
        }
    }

    /**
     * Reacts only to the share button of the top bar; every other top-bar type is ignored.
     */
    class TopBarListener implements TemplateTopBar.OnTemplateTopBarListener {
        @Override
        public void onTopBarClicked(TemplateTopBar.TemplateTopBarType type) {
            if (type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                saveCollage();
            }
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showExitDialog();
        }
    }

    /**
     * Starts the platform image picker. Request code 12345 is matched in onActivityResult, which
     * swaps the picked image into the selected collage slot.
     */
    class PickImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(in, 12345);
        }
    }

    /**
     * Selects the view indexed by Constant.canvasWidth and closes any open effect panel through
     * applyButton. It then makes a fresh copy of selectedBitmap as processedBitmap and triggers
     * the frame's long-click handling for that same index. selectedBitmap must be non-null after
     * selectView, or the copy throws.
     */
    class ApplyPanelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            templateFrame.selectView(Constant.canvasWidth);
            applyButton.performClick();
            TemplateViewFrame.processedBitmap = null;
            TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);
            Log.e("Selected:", "" + Constant.canvasWidth);
            templateFrame.handleLongClick(Constant.canvasWidth);
        }
    }

    /**
     * Clears any highlighted sticker so its selection handles do not stay on screen, then closes
     * the effect panels by clicking applyButton.
     */
    class FrameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            templateFrame.stickerCanvas.clearStickerSelection();
            templateFrame.stickerCanvas.invalidate();
            applyButton.performClick();
        }
    }

    /**
     * Binds every view by raw id, attaches all click and seek listeners, and sizes the collage
     * frame. A TemplateManager is built here only when there are two or more URIs; for a single
     * image, the crop listener builds one that also knows the image's dimensions.
     */
    private void initViews() {
        adFrame = (FrameLayout) findViewById(2131231493);
        contentLayout = (RelativeLayout) findViewById(2131231488);
        overlayLayout = (FrameLayout) findViewById(2131231670);
        if (imageUris.size() > 1)
            templateManager = new TemplateManager(this, imageUris.size());

        bottomBar = (ViewTemplateBottomBar) findViewById(2131231882);
        bottomLayout2 = (LinearLayout) findViewById(2131230883);
        bottomBarLayout = (RelativeLayout) findViewById(2131231741);

        //effect
        filterTabButton = (ImageView) findViewById(2131231097);

        flipButton = (ImageView) findViewById(2131231627);

        rotateButton = (ImageView) findViewById(2131231515);
        applyButton = (ImageView) findViewById(2131231084);
        contrastTabButton = (ImageView) findViewById(2131231049);
        blendTabButton = (ImageView) findViewById(2131230874);
        //sticker
        addStickerButton = (ImageView) findViewById(2131231617);
        addPhotoLayout = (LinearLayout) findViewById(2131231006);

        brightnessTabButton = (ImageView) findViewById(2131230891);
        tintTabButton = (ImageView) findViewById(2131231781);
        saturationTabButton = (ImageView) findViewById(2131231629);

        //Brightness
        brightnessSeekBar = (SeekBar) findViewById(2131230893);
        brightnessPanel = (RelativeLayout) findViewById(2131230892);
        tintPanel = (RelativeLayout) findViewById(2131231782);
        saturationPanel = (RelativeLayout) findViewById(2131231630);
        tintSeekBar = (SeekBar) findViewById(2131231783);
        saturationSeekBar = (SeekBar) findViewById(2131231631);
        okBrightnessButton = (ImageView) findViewById(2131231353);
        cancelBrightnessButton = (ImageView) findViewById(2131231341);
        okTintButton = (ImageView) findViewById(2131231356);
        cancelTintButton = (ImageView) findViewById(2131231344);
        okSaturationButton = (ImageView) findViewById(2131231355);
        cancelSaturationButton = (ImageView) findViewById(2131231343);
        applyPanel = (LinearLayout) findViewById(2131231739);
        blurTabButton = (ImageView) findViewById(2131230878);
        sharpenTabButton = (ImageView) findViewById(2131231690);
        blendPanel = (RelativeLayout) findViewById(2131230875);
        horizontalList = (HorizontalListView) findViewById(2131230876);
        effectPreviewButton = (ImageView) findViewById(2131231346);
        // The frame-overlay thumbnails come from gridAdapter.
        horizontalList.setAdapter(gridAdapter);
        contrastPanel = (RelativeLayout) findViewById(2131231050);
        contrastSeekBar = (SeekBar) findViewById(2131231051);
        blurSeekBar = (SeekBar) findViewById(2131230880);
        // Blur progress runs from 0 to 400 and is passed raw to applyBlur.
        blurSeekBar.setMax(400);
        sharpenSeekBar = (SeekBar) findViewById(2131230768);
        sharpenPanel = (RelativeLayout) findViewById(2131230767);
        blurPanel = (RelativeLayout) findViewById(2131230879);
        //Ok and cancel images
        blurOkView = (ImageView) findViewById(2131231351);
        contrastOkView = (ImageView) findViewById(2131231354);
        cancelBlurButton = (ImageView) findViewById(2131231339);
        cancelContrastButton = (ImageView) findViewById(2131231342);
        okSharpenButton = (ImageView) findViewById(2131231352);
        cancelSharpenButton = (ImageView) findViewById(2131231340);
        blendOkView = (ImageView) findViewById(2131231350);
        cancelBlendButton = (ImageView) findViewById(2131231346);

        // Wiring for the photo tools. applyButton (ExitEffectClickListener) closes all effect
        // rows. addStickerButton restores the original photo, flipButton turns the photo 90
        // degrees, and rotateButton applies the 180-degree flip.
        adFrame.setOnClickListener(new FrameClickListener());
        applyPanel.setOnClickListener(new ApplyPanelClickListener());
        addPhotoLayout.setOnClickListener(new PickImageClickListener());

        addStickerButton.setOnClickListener(new ResetImageClickListener());
        flipButton.setOnClickListener(new RotateClickListener());
        filterTabButton.setOnClickListener(new EffectClickListener());
        applyButton.setOnClickListener(new ExitEffectClickListener());
        rotateButton.setOnClickListener(new MirrorClickListener());

        // All seven effect tabs follow this sequence. A tab selects the photo, copies
        // selectedBitmap into processedBitmap, commits every open panel by clicking its ok button,
        // sets busy, shows the edit rows, and makes only its own panel visible. Because each ok
        // handler stores processedBitmap into bitmapList, the copy made here is what an open panel
        // commits.
        contrastTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constant.canvasWidth is used as the index of the photo to select; the frame sets
                // TemplateViewFrame.selectedBitmap and selectedView from it.
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.processedBitmap = null;
                // Throws if no photo is selected, since selectedBitmap is then null.
                TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);

                // Commit whatever panel is still open
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    okSharpenButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                // An open filter bar is committed through the filter frame's own apply button
                // before the bar is dismissed further down.
                if (TemplateViewFrame.filterBar != null) {
                    LibCollageViewSelectorFilterFrame.applyButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    okBrightnessButton.performClick();
                    Log.e("dfdf", "==========3333333333333333==================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    okTintButton.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }
                if (saturationPanel.isShown()) {
                    okSaturationButton.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }

                // Stays true until an ok, cancel or exit-effect handler clears it.
                busy = true;
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                // Animate in the effect tab layout
                TranslateAnimation directionAnimation = new TranslateAnimation(0, 0, 50, 0);
                directionAnimation.setDuration(300); // 300 milliseconds
                contrastPanel.startAnimation(directionAnimation); // Start the animation
                // Close other tab dialog if it's open
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.VISIBLE);
                sharpenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);

                // The filter bar is removed from contentLayout through the frame's listener, which
                // is this activity's hideFilterBar. The static is then set to null so the next
                // effect tap builds a new bar.
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }

            }
        });

        // Same sequence as the contrast tab, ending with only the blur panel visible and animated.
        blurTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.processedBitmap = null;
                TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    okSharpenButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateViewFrame.filterBar != null) {
                    LibCollageViewSelectorFilterFrame.applyButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    okBrightnessButton.performClick();
                    Log.e("dfdf", "==========3333333333333333==================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    okTintButton.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }

                if (saturationPanel.isShown()) {
                    okSaturationButton.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }

                busy = true;
                // Animate in the effect tab layout
                TranslateAnimation directionAnimation = new TranslateAnimation(0, 0, 50, 0);
                directionAnimation.setDuration(300); // 300 milliseconds
                blurPanel.startAnimation(directionAnimation); // Start the animation
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                // Close other tab dialog if it's open
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.VISIBLE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);

                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Same sequence as the contrast tab, ending with only the brightness panel visible; the
        // slide animation is started on contrastPanel.
        brightnessTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.processedBitmap = null;
                TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    okSharpenButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateViewFrame.filterBar != null) {
                    LibCollageViewSelectorFilterFrame.applyButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    okBrightnessButton.performClick();
                    Log.e("dfdf", "==========3333333333333333==================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    okTintButton.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }

                if (saturationPanel.isShown()) {
                    okSaturationButton.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }

                busy = true;
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                // Animate in the effect tab layout
                TranslateAnimation directionAnimation = new TranslateAnimation(0, 0, 50, 0);
                directionAnimation.setDuration(300); // 300 milliseconds
                contrastPanel.startAnimation(directionAnimation); // Start the animation
                // Close other tab dialog if it's open
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.VISIBLE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);

                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Same sequence as the contrast tab, ending with only the tint panel visible; the slide
        // animation is started on contrastPanel.
        tintTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.processedBitmap = null;
                TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    okSharpenButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateViewFrame.filterBar != null) {
                    LibCollageViewSelectorFilterFrame.applyButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    okBrightnessButton.performClick();
                    Log.e("dfdf", "==========3333333333333333==================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    okTintButton.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }

                if (saturationPanel.isShown()) {
                    okSaturationButton.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }

                busy = true;
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                // Animate in the effect tab layout
                TranslateAnimation directionAnimation = new TranslateAnimation(0, 0, 50, 0);
                directionAnimation.setDuration(300); // 300 milliseconds
                contrastPanel.startAnimation(directionAnimation); // Start the animation
                // Close other tab dialog if it's open
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.VISIBLE);
                saturationPanel.setVisibility(View.GONE);

                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Same sequence as the contrast tab, ending with only the saturation panel visible; the
        // slide animation is started on contrastPanel.
        saturationTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.processedBitmap = null;
                TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    okSharpenButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateViewFrame.filterBar != null) {
                    LibCollageViewSelectorFilterFrame.applyButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    okBrightnessButton.performClick();
                    Log.e("dfdf", "==========3333333333333333==================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    okTintButton.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }

                if (saturationPanel.isShown()) {
                    okSaturationButton.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }

                busy = true;
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                // Animate in the effect tab layout
                TranslateAnimation directionAnimation = new TranslateAnimation(0, 0, 50, 0);
                directionAnimation.setDuration(300); // 300 milliseconds
                contrastPanel.startAnimation(directionAnimation); // Start the animation
                // Close other tab dialog if it's open
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.VISIBLE);

                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Same sequence as the contrast tab, ending with only the blend panel visible and
        // animated.
        blendTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.processedBitmap = null;
                TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    okSharpenButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateViewFrame.filterBar != null) {
                    LibCollageViewSelectorFilterFrame.applyButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    okBrightnessButton.performClick();
                    Log.e("dfdf", "==========3333333333333333==================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    okTintButton.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }

                if (saturationPanel.isShown()) {
                    okSaturationButton.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }

                busy = true;
                // Animate in the effect tab layout
                TranslateAnimation directionAnimation = new TranslateAnimation(0, 0, 50, 0);
                directionAnimation.setDuration(300); // 300 milliseconds
                blendPanel.startAnimation(directionAnimation); // Start the animation
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                // Close other tab dialog if it's open
                blendPanel.setVisibility(View.VISIBLE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);

                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Same sequence as the contrast tab, ending with only the sharpen panel visible and
        // animated.
        sharpenTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.processedBitmap = null;
                TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);
                if (blurPanel.isShown()) {
                    blurOkView.performClick();
                    Log.e("ivOkBlur.clicked", "..............");
                }
                if (contrastPanel.isShown()) {
                    contrastOkView.performClick();
                    Log.e("ivOkContrast.clicked", "..............");
                }
                if (sharpenPanel.isShown()) {
                    okSharpenButton.performClick();
                    Log.e("ivOkSharpen.clicked", "..............");
                }
                if (blendPanel.isShown()) {
                    blendOkView.performClick();
                    Log.e("ivOkBlend.clicked", "..............");
                }
                if (TemplateViewFrame.filterBar != null) {
                    LibCollageViewSelectorFilterFrame.applyButton.performClick();
                    Log.e("ivCloseEffect.clicked", "..............");
                }
                if (brightnessPanel.isShown()) {
                    okBrightnessButton.performClick();
                    Log.e("dfdf", "==========3333333333333333==================dsdsddsahghkjggdshhdhgjdsaghjdshdshjgdsghjdsghj");
                    Log.e("ivOkBrightness.clicked", "..............");
                }
                if (tintPanel.isShown()) {
                    okTintButton.performClick();
                    Log.e("ivOkTint.clicked", "..............");
                }

                if (saturationPanel.isShown()) {
                    okSaturationButton.performClick();
                    Log.e("ivOkSaturation.clicked", "..............");
                }

                busy = true;
                // Animate in the effect tab layout
                TranslateAnimation directionAnimation = new TranslateAnimation(0, 0, 50, 0);
                directionAnimation.setDuration(300); // 300 milliseconds
                sharpenPanel.startAnimation(directionAnimation); // Start the animation
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                // Close other tab dialog if it's open
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.VISIBLE);
                brightnessPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);

                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });

        // Every progress change, user-driven or from setProgress, calls the frame's effect method
        // with the raw progress. The effect is previewed live and only kept once the ok button is
        // pressed.
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                templateFrame.applyContrast(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Blur, unlike the other effects, is given the frame's currently selected bitmap
                // explicitly along with the radius value.
                templateFrame.applyBlur(templateFrame.getSelBitmap(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        sharpenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                templateFrame.applySharpen(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                templateFrame.applyBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        tintSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                templateFrame.applyColorTint(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                templateFrame.applySaturation(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        // Ok buttons keep the edited bitmap, cancel buttons restore the committed one
        blurOkView.setOnClickListener(new View.OnClickListener() {
            // Commits the previewed effect. Every bitmapList entry that is the same object as the
            // frame's selected bitmap is replaced by processedBitmap; if none matches, the list is
            // unchanged. The frame's current bitmap then becomes selectedBitmap, so a later cancel
            // restores to this state.
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.processedBitmap);
                    }
                }
                TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    TemplateViewFrame.onFilterClickListener listener = templateFrame.filterClickListener;
                    lastFrame = templateFrame;
                    listener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Discards the preview by putting the last committed selectedBitmap back into the frame
        // without resetting its position. bitmapList is left as it was.
        cancelBlurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.selectedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Commits contrast the same way the blur ok button commits blur.
        contrastOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.processedBitmap);
                    }
                }
                TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    TemplateViewFrame.onFilterClickListener listener = templateFrame.filterClickListener;
                    lastFrame = templateFrame;
                    listener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Reverts contrast the same way the blur cancel button reverts blur.
        cancelContrastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.selectedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Commits sharpening the same way the blur ok button commits blur.
        okSharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.processedBitmap);
                    }
                }
                TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    TemplateViewFrame.onFilterClickListener listener = templateFrame.filterClickListener;
                    lastFrame = templateFrame;
                    listener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Reverts sharpening the same way the blur cancel button reverts blur.
        cancelSharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.selectedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Writes processedBitmap into the matching bitmapList entries. Unlike the other ok
        // buttons, it makes processedBitmap itself the new selectedBitmap and leaves the
        // visibility of panels and rows unchanged.
        blendOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = 0;
                busy = false;
                for (; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.processedBitmap);
                    }
                }
                TemplateViewFrame.selectedBitmap = TemplateViewFrame.processedBitmap;
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    TemplateViewFrame.onFilterClickListener listener = templateFrame.filterClickListener;
                    lastFrame = templateFrame;
                    listener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Reverts blending the same way the blur cancel button reverts blur.
        cancelBlendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.selectedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Commits brightness the same way the blur ok button commits blur.
        okBrightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.processedBitmap);
                    }
                }
                TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    TemplateViewFrame.onFilterClickListener listener = templateFrame.filterClickListener;
                    lastFrame = templateFrame;
                    listener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Reverts brightness the same way the blur cancel button reverts blur.
        cancelBrightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.selectedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Commits the tint the same way the blur ok button commits blur.
        okTintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.processedBitmap);
                    }
                }
                TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    TemplateViewFrame.onFilterClickListener listener = templateFrame.filterClickListener;
                    lastFrame = templateFrame;
                    listener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Reverts the tint the same way the blur cancel button reverts blur.
        cancelTintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.selectedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Commits saturation the same way the blur ok button commits blur.
        okSaturationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.processedBitmap);
                    }
                }
                TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    TemplateViewFrame.onFilterClickListener listener = templateFrame.filterClickListener;
                    lastFrame = templateFrame;
                    listener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        // Reverts saturation the same way the blur cancel button reverts blur.
        cancelSaturationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.selectedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
                blendPanel.setVisibility(View.GONE);
                contrastPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                sharpenPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                saturationPanel.setVisibility(View.GONE);
                tintPanel.setVisibility(View.GONE);
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });

        bottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarItemClickListener());
        topBar = (TemplateTopBar) findViewById(2131231753);
        topBar.setOnTemplateTopBarListener(new TopBarListener());
        backButton = findViewById(2131231476);
        backButton.setOnClickListener(new BackClickListener());
        templateFrame = (TemplateViewFrame) findViewById(2131231755);
        // Keeps a drawing cache on the frame view.
        templateFrame.setDrawingCacheEnabled(true);
        // The frame shows and hides its filter bar through this activity's showFilterBar and
        // hideFilterBar.
        templateFrame.setFilterOnClickListener(this);
        hintText = (TextView) findViewById(2131231844);
        // With one image there is nothing to swap, so the hint stays hidden.
        // BottomHintLongClickListener applies the same single-image rule when it would show the
        // swap tip.
        if (imageUris != null && imageUris.size() == 1) {
            hintText.setVisibility(View.INVISIBLE);
        }
        // These listeners are plain fields on the frame and are read when a photo is tapped or
        // long-pressed.
        templateFrame.onItemClickListener = new BottomHintClickListener();
        templateFrame.onItemLongClickListener = new BottomHintLongClickListener();
        adContainer = findViewById(2131231015);

        // Fit a square frame into the space left between the bars
        int reservedSpace = 175;
        if (getAdMode() != EnumAd.NoAD) {
            reservedSpace = 225;
        }
        // Space reserved in dp for the bars is 175 with no ad and 225 for any ad mode, plus 110
        // more when SysConfig.isXLargeScreen is true. On a 640 dp tall screen with no ad and no
        // extra margin, 640 - 175 = 465 dp remain. If dip2px scales by a density of 3, that is
        // 1395 px.
        int totalReserved = SysConfig.isXLargeScreen(this) ? reservedSpace + 110 : reservedSpace;
        // adWidth keeps this available height and adHeight keeps the screen width for later
        // resizing in setPreviewScale.
        adWidth = availableHeight = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this) - totalReserved);
        adHeight = screenWidth = ScreenInfoUtil.getScreenWidth(this);
        // The frame is always square, using whichever is smaller. For example, with a 1080 px
        // screen width and 1395 px available, the first branch gives a 1080 x 1080 frame; with 900
        // px available, the second gives 900 x 900. Adding 0.5F to an int and truncating returns
        // the same int.
        if (availableHeight > (int) (screenWidth + 0.5F)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) templateFrame.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth + 0.5F);
            frameScale = 1.0F;
            frameWidth = layoutParams.width;
            frameHeight = layoutParams.height;
            return;
        }
        frameLayoutParams = (FrameLayout.LayoutParams) templateFrame.getLayoutParams();
        frameLayoutParams.width = (int) (availableHeight + 0.5F);
        frameLayoutParams.height = availableHeight;
        frameScale = 1.0F;
        frameWidth = frameLayoutParams.width;
        frameHeight = frameLayoutParams.height;
    }

	/**
	 * Margins for the TopAD arrangement: the ad container gets 110 dp above and 120 dp below, and
	 * the bars are lifted. Each cast assumes the parent layout type of that view; a mismatch
	 * throws ClassCastException, which is not caught here.
	 */
	protected void applyLayoutMargins() {
		FrameLayout.LayoutParams params1= (FrameLayout.LayoutParams) this.adContainer.getLayoutParams();
		if (params1 != null) {
			params1.bottomMargin= ScreenInfoUtil.dip2px(this, 120.0f);
			params1.topMargin= ScreenInfoUtil.dip2px(this, 110.0f);
		}
		// The local bottomBar below is a plain View found by id and is not the static
		// ViewTemplateBottomBar field.
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)this.findViewById(R.id.activityMain2).getLayoutParams();
		if(params2!=null) {
			params2.bottomMargin = ScreenInfoUtil.dip2px(this, 50f);
		}
		View bottomBar = this.findViewById(R.id.linearLayouts123);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)bottomBar.getLayoutParams();
		if(p!=null){
			p.bottomMargin = ScreenInfoUtil.dip2px(this,110f);
		}
		bottomBar.setLayoutParams(p);
		RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams)this.findViewById(R.id.bottomLayout2).getLayoutParams();
		if(p1!=null) {
			p1.bottomMargin = ScreenInfoUtil.dip2px(this,0f);
		}
	}

	@SuppressLint("WrongViewCast")
	protected void applyLayoutMarginsSafe() {
		try {
			FrameLayout.LayoutParams params1= (FrameLayout.LayoutParams) this.adContainer.getLayoutParams();
			if (params1 != null) {
				params1.bottomMargin= ScreenInfoUtil.dip2px(this, 120.0f);
			}
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)this.findViewById(R.id.activityMain2).getLayoutParams();
			if(params2!=null) {
				params2.bottomMargin = ScreenInfoUtil.dip2px(this, 50f);
			}
			View bottomBar = this.findViewById(R.id.linearLayouts123);
			FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams)bottomBar.getLayoutParams();
			if(params3!=null){
				params3.bottomMargin = ScreenInfoUtil.dip2px(this,110f);
			}
			bottomBar.setLayoutParams(params3);
			LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)this.findViewById(R.id.bottomLayout2).getLayoutParams();
			if(params4 !=null) {
				params4.bottomMargin = ScreenInfoUtil.dip2px(this,0f);
			}
		} catch (Exception e){
			Log.e("Erorrr..5555555555555",e.toString());
		}
	}
	/**
	 * Requires bitmapList to be loaded. It makes sure a TemplateManager exists for the photo count
	 * and takes its first template. When the template and bitmaps are present, it styles the frame
	 * at the computed size and then hands over the bitmaps. The style must be set before the
	 * images so they are placed into that template's cells.
	 */
	private void initTemplate() {
		if(this.templateManager == null) {
			this.templateManager = new TemplateManager(this, bitmapList.size());
		}
		TemplateRes templateRes = (TemplateRes) this.templateManager.getRes(0);
		// A missing template only records a key such as "TemplateResIsNull_3" for three photos
		// into a local map. The frame is then left unstyled, because the block below is skipped.
		if(templateRes == null) {
			HashMap eventParams = new HashMap();
			StringBuilder builder = new StringBuilder();
			builder = builder.append("TemplateResIsNull");
			builder = builder.append("_");
			builder = builder.append(bitmapList.size());
			String value = builder.toString();
			eventParams.put("TemplateResIsNull",value);
		}

		if((templateRes != null) && (bitmapList.size() > 0)) {
			TemplateViewFrame templateFrame = this.templateFrame;
			int size = bitmapList.size();
			templateFrame.photoCount = size;
			// setCollageStyle takes the height before the width.
			this.templateFrame.setCollageStyle(templateRes, this.frameHeight, this.frameWidth);
			this.templateFrame.setBitmapList(bitmapList);
			this.templateFrame.setCollageImages(bitmapList, true);
		}
	}

	@Override
	public void onTemplateChanged(Bitmap bitmap, WBRes res) {
		this.templateFrame.notifyTouch();
		TemplateRes templateRes = (TemplateRes) res;
		this.templateUseString = "template_" + res.getName();
		Log.e("this.useTemplateString:", this.templateUseString);
		this.templateFrame.setCollageStyle(templateRes, this.frameHeight, this.frameWidth);
		this.templateFrame.setRotationDegree(0);
		this.templateFrame.setShadow(this.shadowEnabled);
		Log.e("Width:",""+templateFrame.getCollageWidth());
		Log.e("height",""+templateFrame.getCollageHeight());

	}

	// Closes every open tool panel and clears the bottom bar selection.
	public void hideAllPanels() {
		this.templateFrame.notifyTouch();
		// Tool panels live in contentLayout, and the shadow slider and other overlays live in
		// overlayLayout. Clearing both removes whichever panel is on screen.
		contentLayout.removeAllViews();
		overlayLayout.removeAllViews();
		// Each panel reference is set to null after release. The toggle methods test these statics
		// for null to decide whether a panel is open, so leaving one set would make the next tap
		// close instead of open.
		shadowBar = null;
		if(adjustView != null){
			adjustView = null;
		}
		if (this.templateHorizonList != null) {
			try {
				TemplateCollageFrameActivity.templateHorizonList.release();
				TemplateCollageFrameActivity.templateHorizonList = null;
			} catch (Exception e) {
				Log.e("Erorrr..", e.toString());
			} catch (Throwable th) {
				Log.e("Erorrrrr:fitforPad()", "" + th.toString());
			}
		}
		if (backgroundView != null) {
			backgroundView.release();
			backgroundView = null;
		}
		if (frameView != null) {
			frameView.release();
			frameView = null;
		}
		if (stickerLibView != null) {
			stickerLibView.resetGrid();
			stickerLibView = null;
		}
		if (collageBackgroundView != null) {
			collageBackgroundView.releaseAdapters();
			collageBackgroundView = null;
		}
		if (commonBar != null) {
			commonBar = null;
		}
		// This is the activity's own filterBar, not TemplateViewFrame.filterBar, which the effect
		// handlers manage.
		if (filterBar != null) {
			filterBar.release();
			filterBar = null;
		}
		if (gradientBar != null) {
			gradientBar = null;
		}
		// Skipping recycle when the bitmap is already recycled avoids touching a dead bitmap. The
		// reference is cleared in both cases.
		if (collageBitmap != null && !collageBitmap.isRecycled()) {
			collageBitmap.recycle();
		}
		collageBitmap = null;
		TemplateCollageFrameActivity.bottomBar.clearSelection();
		TemplateCollageFrameActivity.editingActive = false;
		// With keyDownAction null and editingActive false, the next back press shows the exit
		// dialog instead of being routed to a panel.
		keyDownAction = null;
	}

	/**
	 * Toggle pattern shared by the panel methods: if the panel exists, everything is closed and
	 * the bar item deselected; otherwise all panels are closed and this one is built, added to
	 * contentLayout, and slid up from its own height over animDuration ms. The template list is 70
	 * dp tall.
	 */
	public void toggleTemplatePanel() {
		if (this.templateHorizonList != null) {
			hideAllPanels();
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Template, false);
			return;
		}
		hideAllPanels();
		editingActive = true;
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Template, true);
		this.templateHorizonList = new ViewTemplateHorizonList(this, null);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.templateHorizonList.getLayoutParams();
		int panelHeight = ScreenInfoUtil.dip2px(this, 70.0f);
		// A freshly built view has no LayoutParams yet, so a full-width one of panelHeight is
		// made.
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(-1, panelHeight);
		}
		this.templateHorizonList.setLayoutParams(layoutParams);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f);
		translateAnimation.setDuration((long) animDuration);
		contentLayout.addView(this.templateHorizonList);
		try {
			((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
			// The list shows the templates of the same manager that initTemplate used, and reports
			// picks to onTemplateChanged.
			this.templateHorizonList.setManager(this.templateManager);
			this.templateHorizonList.setOnTemplateChangedListener(this);
			this.templateHorizonList.startAnimation(translateAnimation);
		} catch (Exception e) {
			Log.e("Erorrr..66666666666666", e.toString());
		}
	}

	/**
	 * Builds the 80 dp adjust panel and seeds its sliders from the frame's current outer width,
	 * inner width, corner radius and rotation. Slider changes come back through
	 * CropSeekBarListener.
	 */
	public void toggleAdjustPanel() {
		if (adjustView != null) {
			hideAllPanels();
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Adjust, false);
			return;
		}
		hideAllPanels();
		editingActive = true;
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Adjust, true);
		adjustView = new ViewTemplateAdjust(this);
		try {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adjustView.getLayoutParams();
			int panelHeight = ScreenInfoUtil.dip2px(this, 80f);
			if (layoutParams == null) {
				layoutParams = new RelativeLayout.LayoutParams(-1, panelHeight);
			}
			adjustView.setLayoutParams(layoutParams);
			TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f);
			translateAnimation.setDuration((long) animDuration);
			contentLayout.addView(adjustView);
			((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
			this.adjustView.setOuterValue((int) templateFrame.getOuterWidth());
			this.adjustView.setInnerValue((int) templateFrame.getInnerWidth());
			this.adjustView.setCornerValue((int) templateFrame.getRadius());
			// The rotation slider is offset by 15 so that 0 degrees sits at 15, matching the
			// "value - 15" in CropSeekBarListener. For example, a rotation of -5 is shown as 10
			// and maps back to -5.
			this.adjustView.setRotationValue(templateFrame.getRotaitonDegree()+15);
			adjustView.cropSeekBarChangeListener = new CropSeekBarListener();
			adjustView.startAnimation(translateAnimation);
		} catch (Exception e){
			Log.e("Erorrr..8888888",e.toString());
		}
	}

	/**
	 * Opens or closes the background picker, which slides up from 120 dp below. Picks go to
	 * BackgroundClickListener. Any failure while building it is logged and leaves the panel partly
	 * set up.
	 */
	public void toggleBackgroundPanel() {
		if (collageBackgroundView != null) {
			hideAllPanels();
			Log.e("bg null", "...");
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Background, false);
			return;
		}
		try {
		hideAllPanels();
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Background, true);
		editingActive = true;
		collageBackgroundView = new CollageBackgroundView(this, null);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, ScreenInfoUtil.dip2px(this, 120.0f), 0.0f);
		translateAnimation.setDuration((long) animDuration);
		((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
		contentLayout.addView(collageBackgroundView);
		collageBackgroundView.setOnNewBgItemClickListener(new BackgroundClickListener());
		collageBackgroundView.startAnimation(translateAnimation);
		} catch (Exception e){
			Log.e("erororxcvzxcvc",""+e.toString());
		}
	}

	/**
	 * Unlike the other panels, this always rebuilds the sticker picker instead of toggling it. The
	 * picker gets the full screen height, and contentLayout's bottom margin is set to 0 so the
	 * picker can reach the screen bottom. StickerChooseListener removes it when a sticker is
	 * chosen or the picker is closed.
	 */
	public void showStickerPanel() {
		try {
			hideAllPanels();
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, true);
			editingActive = true;
			stickerLibView = new StickerLibChooseView(this, null);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerLibView.getLayoutParams();
			int panelHeight = ScreenInfoUtil.getScreenHeight(this);
			if (layoutParams == null) {
				layoutParams = new RelativeLayout.LayoutParams(-1, panelHeight);
			}
			stickerLibView.setLayoutParams(layoutParams);
			new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f).setDuration((long) animDuration);
			contentLayout.addView(stickerLibView);
			((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, 0.0f);
			stickerLibView.setOnStickerChooseListener(new StickerChooseListener());
		} catch (Exception e){
			Log.e("Errorfgfdgxvc",e.toString());
		}
	}

	/**
	 * Highlights the label item and opens the text dialog if the text view was bound.
	 */
	public void onLabelClicked() {
		hideAllPanels();
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, true);
		if (insta_text_view != null) {
			showTextDialog();
		}
		// Clears the label button highlight shortly after it was pressed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, false);
				}catch (Exception e){
					Log.e("Erorrr..",e.toString());
					e.printStackTrace();
				}
			}
		}, 500);
	}


	/**
	 * Opens or closes the 70 dp frame-border picker. A picked border is stored in the static
	 * frameBorderRes so onResume and setPreviewScale can reapply it, and a null pick is ignored.
	 */
	public void toggleFramePanel() {
		if (frameView != null) {
			hideAllPanels();
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, false);
			return;
		}
		hideAllPanels();
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, true);
		editingActive = true;
		frameView = new ViewTemplateFrame(this, null);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
		int panelHeight = ScreenInfoUtil.dip2px(this, 70f);
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(-1, panelHeight);
		}
		frameView.setLayoutParams(layoutParams);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f);
		translateAnimation.setDuration((long) animDuration);
		contentLayout.addView(frameView);
		((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
		frameView.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnTemplateFrameSeletorListener() {
			@Override
			public void onFrameSelected(WBRes wbRes ) {
				templateFrame.notifyTouch();
				if (wbRes != null) {
					frameBorderRes = (FrameBorderRes) wbRes;
					templateFrame.setFrameBorder((FrameBorderRes) wbRes);
					frameUseString = "FrameUse_" + wbRes.getName();
				}
			}
		});
		frameView.startAnimation(translateAnimation);
	}
	/**
	 * Opens or closes the common tools bar, whose clicks come back to onCommonClicked. The
	 * indexOfChild check keeps the bar from being added to contentLayout twice.
	 */
	private void toggleCommonBar() {
		if (commonBar != null) {
			// hideAllPanels already clears commonBar; this assignment repeats that.
			hideAllPanels();
				commonBar = null;
			return;
		}
		hideAllPanels();
		if (commonBar == null) {
			commonBar = new CommonBarView(this);
			commonBar.setOnCommonClickedListener(this);
		}
		editingActive = true;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commonBar.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(-1, -2);
		}
		if (contentLayout.indexOfChild(commonBar) < 0) {
			TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, ScreenInfoUtil.dip2px(this, 70.0f), 0.0f);
			translateAnimation.setDuration((long) animDuration);
			contentLayout.addView(commonBar, layoutParams);
			((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
			commonBar.startAnimation(translateAnimation);
		}
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Common, true);
	}


	@Override
	protected void onDestroy() {
		if (templateFrame != null) {
			templateFrame.clearStickerCallbacks();
			templateFrame.release();
			if (templateFrame.bitmapList != null) {
				for(int i=0;i<templateFrame.bitmapList.size();i++) {
					Bitmap bitmap = templateFrame.bitmapList.get(i);
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}
		if (savedBitmap != null) {
			if (!savedBitmap.isRecycled()) {
				savedBitmap.recycle();
			}
			savedBitmap = null;
		}
		if (bitmapList != null) {
			for (int i2 = 0; i2 < bitmapList.size(); i2++) {
				if (bitmapList.get(i2) != null && !bitmapList.get(i2).isRecycled()) {
					bitmapList.get(i2).recycle();
				}
			}
			bitmapList.clear();
			// The static list is set to null so a later instance does not see recycled bitmaps.
			bitmapList = null;
		}
		if (bitmapCopies != null) {
			for (Bitmap copy : bitmapCopies) {
				BitmapUtil.recycleBitmap(copy, false);
			}
			bitmapCopies.clear();
			bitmapCopies = null;
		}
		if (collageBitmap != null && !collageBitmap.isRecycled()) {
			collageBitmap.recycle();
		}
		collageBitmap = null;
		hideAllPanels();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && (this.insta_text_view == null || !this.insta_text_view.onBackKeyDown()) && (keyDownAction == null || !keyDownAction.onKeyDown(keyCode, event))) {
			if (editingActive) {
				hideAllPanels();
			} else {
				showExitDialog();
			}
		}
		return false;
	}

	private void saveCollage() {
		// The sticker selection is cleared and redrawn before adContainer is drawn into the bitmap.
		this.templateFrame.stickerCanvas.clearStickerSelection();
		this.templateFrame.stickerCanvas.invalidate();
		SysConfig.getMaxImageSize("middle");
		// If adContainer has not been laid out, its width or height is 0, and createViewBitmap
		// throws.
		Constant.bitmap = createViewBitmap(this.adContainer, this.adContainer.getWidth(), this.adContainer.getHeight());
		this.savedBitmap = Constant.bitmap;

		SaveToSD.saveImage(this, Constant.bitmap,SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
			@Override
			public void onSaveDone(String savedPath, Uri uri) {
				if (uri != null) {
					// The saved path is stored in Constant.path before the share screen starts.
					Constant.path = savedPath;
					Log.e("File Path:",savedPath);
					Toast.makeText(TemplateCollageFrameActivity.this, "Photo saved Sucessfully", Toast.LENGTH_LONG).show();
					TemplateCollageFrameActivity.this.startActivity(new Intent(TemplateCollageFrameActivity.this, ShareActivity.class));
				}
				TemplateCollageFrameActivity.this.dismissProcessDialog();
			}

			@Override
			public void onSaveError(Exception exc) {
				// On failure, the rendered bitmap is recycled and the saving flag cleared before
				// the dialog is dismissed.
				if (TemplateCollageFrameActivity.this.savedBitmap != null && !TemplateCollageFrameActivity.this.savedBitmap.isRecycled()) {
					TemplateCollageFrameActivity.this.savedBitmap.recycle();
				}
				TemplateCollageFrameActivity.this.savedBitmap = null;
				TemplateCollageFrameActivity.this.isSaving = false;
				TemplateCollageFrameActivity.this.dismissProcessDialog();
			}
		});
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == this.defaultSize) {
            handleStickerResult(data);
        }
        needsReloadImages = false;
        needsReloadFonts = false;
        if (resultCode == 256)
        {
            needsReloadFonts = true;
        }
        if (resultCode == 257)
        {
            needsReloadImages = true;
        }

        if (resultCode == RESULT_OK && requestCode == 12345) {
            try {

                // Decodes the full-size image from the content URI. A failure to read it is caught
                // as IOException and leaves the collage unchanged.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                Log.e("Ga;lery Bitmap:", bitmap.toString());


                // Both lists are updated at the matching index, so a later reset restores the
                // newly picked image instead of the earlier photo.
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, bitmap);
                        bitmapCopies.set(i, bitmap);
                    }
                }
                TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
                // The view is cleared while keeping its state, then given the new bitmap and
                // redrawn.
                TemplateViewFrame.selectedView.setImageBitmapWithStatKeep(null);
                TemplateViewFrame.selectedView.setImageBitmap(bitmap, false);
                TemplateViewFrame.selectedView.invalidate();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the sticker picked in the sticker screen to the template.
     */
    private void handleStickerResult(Intent sticker) {
        // Panels are closed first. An absent or empty name or type returns without adding
        // anything. Type 0 is also ignored. Types 1 to 4 choose the sticker family, and any other
        // number shows a failure toast. A type string that is not a number throws inside the try
        // and is reported with the same toast.
        hideAllPanels();
        String stickerResName = sticker.getStringExtra("stickerResName");
        String stickerTypeStr = sticker.getStringExtra("stickerType");
        if (stickerResName == null || stickerResName.length() <= 0 || stickerTypeStr == null || stickerTypeStr.length() <= 0) {
            return;
        }
        try {
            int stickerType = Integer.valueOf(stickerTypeStr).intValue();
            if (stickerType != 0) {
                StickerTypeOperation.StickerType type = StickerTypeOperation.StickerType.EMOJI;
                switch (stickerType) {
                    case 1:
                        type = StickerTypeOperation.StickerType.EMOJI;
                        break;
                    case 2:
                        type = StickerTypeOperation.StickerType.HEART;
                        break;
                    case 3:
                        type = StickerTypeOperation.StickerType.CUTE;
                        break;
                    case 4:
                        type = StickerTypeOperation.StickerType.COMICS;
                        break;
                    default:
                        Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                        return;
                }
                StickerTypeOperation operation = new StickerTypeOperation(this);
                CommonStickersManager manager = operation.createManager(type);
                if (manager != null) {
                    manager.setContext(this);
                    manager.loadStickers();
                    // The bitmap arrives through the listener and is added to the frame as a
                    // sticker copy. If getRes finds no resource for the name, the exception is
                    // caught below.
                    manager.getRes(stickerResName).getImageBitmap(this, new WBImageRes.OnResImageLoadListener() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            templateFrame.addStickerCopy(bitmap);
                        }

                        @Override
                        public void onImageLoadFailed() {
                            Toast.makeText(TemplateCollageFrameActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.e("Erorrr..", e.toString());
            Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showFilterBar(RelativeLayout panel) {
        try {
            android.widget.FrameLayout.LayoutParams barParams = (android.widget.FrameLayout.LayoutParams) panel.getLayoutParams();
            if (barParams == null) {
                barParams = new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenInfoUtil.dip2px(this, 60.0f));
            }
            barParams.gravity = 17;
            panel.setLayoutParams(barParams);
            hideAllPanels();
            this.contentLayout.addView(panel);
            ((android.widget.RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, this.bottomOffset);
        } catch (Exception e) {
            Log.e("addFilterBar", e.toString());
        }
    }

    @Override
    public void hideFilterBar(RelativeLayout panel) {
        // Removes only the given bar; the caller sets TemplateViewFrame.filterBar to null.
        this.contentLayout.removeView(panel);
    }


    /**
     * Resizes the frame to the given height-to-width ratio inside the box of adWidth (available
     * height) by adHeight (screen width). For example, with a 1395 x 1080 box: ratio 0.75 gives
     * 1080 x 810, since 1395 exceeds 810; ratio 1.3333334 gives width (int)(1395 / 1.3333334 +
     * 0.5) = 1046 and height 1395. The template is kept by passing null, and the border is
     * reapplied after 10 ms at the new size.
     */
    public void setPreviewScale(float scale) {
        try {
            this.previewScale = scale;
            if (adWidth > (int) ((adHeight * previewScale) + 0.5f)) {
                android.widget.FrameLayout.LayoutParams layoutParams1 = (android.widget.FrameLayout.LayoutParams) this.templateFrame.getLayoutParams();
                layoutParams1.width = adHeight;
                layoutParams1.height = (int) ((adHeight * previewScale) + 0.5f);
                frameWidth = layoutParams1.width;
                frameHeight = layoutParams1.height;
            } else {
                android.widget.FrameLayout.LayoutParams layoutParams1 = (android.widget.FrameLayout.LayoutParams) this.templateFrame.getLayoutParams();
                layoutParams1.width = (int) ((adWidth / previewScale) + 0.5f);
                layoutParams1.height = adWidth;
                frameWidth = layoutParams1.width;
                frameHeight = layoutParams1.height;
            }
            this.templateFrame.setCollageStyle(null, frameHeight, frameWidth);
            this.templateFrame.setRotationDegree(this.templateFrame.getRotaitonDegree());
            // The border and rotation are reapplied on a short delay, after the new size has been
            // applied to the frame.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (frameBorderRes != null) {
                        templateFrame.setFrameBorderWithSize(frameBorderRes,frameWidth,frameHeight);
                    }
                    templateFrame.setRotationDegree(templateFrame.getRotaitonDegree());
                }
            }, 10);
        } catch (Exception e) {
            Log.e("changeScale", e.toString());
        }
    }

    @Override
    public void onCommonClicked(int state) {
        try {
            if (this.shadowSeekBar != null) {
                this.shadowSeekBar.destroyDrawingCache();
                this.overlayLayout.removeView(this.shadowSeekBar);
                this.shadowSeekBar = null;
            }
            if (shadowBar != null) {
                shadowBar.destroyDrawingCache();
                this.overlayLayout.removeView(shadowBar);
                shadowBar = null;
            }
            if (state == 0) {
                resetShadow();
            }
            // 1: cycle aspect ratio, 3: gradient background, 4: shadow slider
            if (state == 1) {
                if (this.previewScale == 1.0f) {
                    setPreviewScale(1.3333334f);
                } else if (this.previewScale == 1.3333334f) {
                    setPreviewScale(0.75f);
                } else {
                    setPreviewScale(1.0f);
                }
            } else if (state == 3) {
                showGradientBar();
            } else if (state == 4) {
                this.shadowEnabled = true;
                // The slider was set to null above, so a new 0-to-25 slider is built every time,
                // starting at the remembered shadowValue.
                if (this.shadowSeekBar == null) {
                    this.shadowSeekBar = new SeekBar(this);
                    this.shadowSeekBar.setMax(25);
                    this.shadowSeekBar.setProgress(this.shadowValue);
                    this.shadowSeekBar.setThumb(getResources().getDrawable(R.drawable.seekbarscroll));
                    this.shadowSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbarbg));
                    this.shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            shadowValue = progress;
                            templateFrame.setShadowValue(progress);
                        }
                    });
                }
                android.widget.RelativeLayout.LayoutParams bhParams = (android.widget.RelativeLayout.LayoutParams) this.shadowSeekBar.getLayoutParams();
                if (bhParams == null) {
                    bhParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                if (this.overlayLayout.indexOfChild(this.shadowSeekBar) < 0) {
                    this.overlayLayout.addView(this.shadowSeekBar, bhParams);
                }
                // Turning the shadow on happens after the slider is attached, so the frame draws
                // it at the current shadowValue.
                this.templateFrame.setShadow(this.shadowEnabled);
            }
        } catch (Exception e) {
            Log.e("CommonClicked", e.toString());
        }
    }

    /**
     * Turns the shadow off and paints the frame background with -1, which as an ARGB color int is
     * opaque white.
     */
    private void resetShadow() {
        this.shadowEnabled = false;
        this.templateFrame.setShadow(false);
        this.templateFrame.setBackgroundColor(-1);
    }


    /**
     * Adds the gradient bar only when none is open, with contentLayout's bottom margin set to 0. A
     * gradient pick paints the frame background with that gradient's drawable. onReset restores
     * the bottomOffset margin, removes the bar and sets the reference to null, so the next call
     * can add it again.
     */
    protected void showGradientBar() {
        try {
            if (gradientBar == null) {
                Log.e("Gradient emptyyyyyy", ",,,,,");
                gradientBar = new GradientBarView(this, null);
                gradientBar.setOnGradientBgChangedListener(new GradientBarView.OnGradientBgChangedListener() {
                    @Override
                    public void onGradientSelected(WBRes gradient) {
                        templateFrame.notifyTouch();
                        templateFrame.setViewGradientBackground(((GradientRes) gradient).createDrawable());
                    }

                    @Override
                    public void onReset() {
                        if (gradientBar != null) {
                            ((android.widget.RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(TemplateCollageFrameActivity.this, bottomOffset);
                            contentLayout.removeView(gradientBar);
                            contentLayout.removeView(gradientBar);
                            gradientBar = null;
                        }
                    }
                });
                ScreenInfoUtil.dip2px(this, 120.0f);
                this.contentLayout.addView(gradientBar);
                ((android.widget.RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams()).bottomMargin = 0;
                return;
            }
            Log.e("Gradient not emptyyyyyy", ",,,,,");
        } catch (Exception e) {
            Log.e("Errorfgfdgxvc", e.toString());
        }
    }

    /**
     * The positive button only dismisses the dialog. The negative button finishes the activity
     * without saving.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.titleLsaveDontSave));
        builder.setPositiveButton(getResources().getString(R.string.titleSaveCancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.titleSaveDontSave), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }


    /**
     * Draws text in its typeface and color at x = 0 with the baseline at -ascent, so the glyph
     * tops start at the bitmap's top edge. The bitmap is 100 px larger than the text in each
     * direction, all on the right and bottom. For example, text 900 px wide with ascent -370 and
     * descent 95 gives a 1000 x 565 bitmap.
     */
    public Bitmap createTextBitmap(String text, float textSize, int textColor, Typeface typeface) {

        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent(); // ascent() is negative

        Bitmap image = Bitmap.createBitmap((int) (textPaint.measureText(text) + 100.5f), (int) (baseline + textPaint.descent() + 100.5f), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(image);

        canvas.drawText(text, 0, baseline, textPaint);
        return image;
    }

    /**
     * Same sizing as createTextBitmap, but the background is first stretched to fill the whole
     * bitmap. scaleBitmap recycles the bitmap passed in, so callers must not reuse it. The
     * background is drawn with textPaint, so any alpha in textColor also makes the background
     * translucent.
     */
    public Bitmap createTextBitmapOnBackground(String text, float textSize, int textColor, Typeface typeface, Bitmap background) {


        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent(); // ascent() is negative

        int imageW = (int) (textPaint.measureText(text) + 100.5f);
        int imageH = (int) (baseline + textPaint.descent() + 100.5f);

        Bitmap image = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(image);

        background = scaleBitmap(background, imageW, imageH);

        canvas.drawBitmap(background, 0, 0, textPaint);
        canvas.drawText(text, 0, baseline, textPaint);
        return image;
    }


    /**
     * Builds the full-screen text dialog. Views are looked up only after show(), once the dialog
     * has installed the inflated layout. Typed text is mirrored into fontPreviewText, and the
     * preview's font, color and background are set from Constant.fontIndex, Constant.textColor and
     * indexAg. The OK icon turns the preview into a sticker bitmap.
     */
    public void showTextDialog(){
        AlertDialog.Builder adb = new AlertDialog.Builder (TemplateCollageFrameActivity.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog = adb.create();
        LayoutInflater adbInflater = getLayoutInflater();
        View eulaLayout =  adbInflater.inflate(R.layout.dialog_typeface_dialog, null);

        dialog.setView(eulaLayout);
        dialog.show();

        RelativeLayout forSize = (RelativeLayout) dialog.findViewById(R.id.forSize);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // The content area is set to half the screen height and the full screen width, using the
        // display metrics.
        forSize.getLayoutParams().height  = displaymetrics.heightPixels / 2;
        forSize.getLayoutParams().width  = displaymetrics.widthPixels;


        dialog.show();
        fontPreviewText = (TextView) dialog.findViewById(R.id.text_view_first_name);


        colorIcon = (ImageView) dialog.findViewById(R.id.iconAj);
        closeIcon = (ImageView) dialog.findViewById(R.id.close);
        fontGrid = (GridView) dialog.findViewById(R.id.grid_Typeface_Apply);
        backgroundGrid = (GridView) dialog.findViewById(R.id.grid_Background);
        inputText = (EditText) dialog.findViewById(R.id.input);
        inputText.setHintTextColor(-1);
        // The preview opens in the font last picked in any dialog, because Constant.fontIndex is
        // static.
        fontPreviewText.setTypeface(Typeface.createFromAsset(getAssets(), fontFileNames[Constant.fontIndex]));
        LinearLayout linearButtons = (LinearLayout) dialog.findViewById(R.id.linearButtons);
        linearButtons.setVisibility(View.VISIBLE);
        fontGrid.setVisibility(View.GONE);



        fontPreviewText = (TextView) dialog.findViewById(R.id.text_view_first_name);
        fontPreviewText.setHintTextColor(-1);
        adImageView = (ImageView) dialog.findViewById(R.id.iconAk);
        cancelIcon = (ImageView) dialog.findViewById(R.id.iconAi);
        fontIcon = (ImageView) dialog.findViewById(R.id.changeFont);


        fontGrid = (GridView) dialog.findViewById(R.id.grid_Typeface_Apply);
        backgroundGrid = (GridView) dialog.findViewById(R.id.grid_Background);
        backgroundGrid.setVisibility(View.VISIBLE);
        fontPreviewText.setTextColor( Constant.textColor);

        ImageAdapter typefaceAdapter = new ImageAdapter();
        ImageBackgroundAdapter templateBackgroundAdapter = new ImageBackgroundAdapter();


        fontGrid.setAdapter(typefaceAdapter);
        backgroundGrid.setAdapter(templateBackgroundAdapter);


        // Switches the lower area from the background grid and buttons to the font grid, hiding
        // the keyboard first so the grid is visible.
        fontIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                backgroundGrid.setVisibility(View.GONE);
                linearButtons.setVisibility(View.GONE);
                fontGrid.setVisibility(View.VISIBLE);
            }
        });


        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticker uses the font at Constant.fontIndex, which ImageAdapter updates when
                // a font is tapped.
                Typeface typeface0 = Typeface.createFromAsset(getAssets(), fontFileNames[Constant.fontIndex]);

                if (fontPreviewText.getText().toString().length() > 0) {

                    Bitmap textBitmap = null;
                    Log.e("background", indexAg+"");
                    // indexAg 0 means no background, giving plain text at size 400. Any
                    // other id draws size-300 text over that resource.
                    if (indexAg == 0) {
                        textBitmap = createTextBitmap(fontPreviewText.getText().toString(), 400, Constant.textColor, typeface0);
                    } else {
                        // indexAg holds a drawable id here, decoded at full resource size before
                        // being stretched behind the text.
                        textBitmap = BitmapFactory.decodeResource(getResources(),indexAg);
                        Log.e("background Bitmap", textBitmap.toString());

                        textBitmap = createTextBitmapOnBackground(fontPreviewText.getText().toString(), 300, Constant.textColor, typeface0, textBitmap);

                    }

                    templateFrame.addSticker(textBitmap);

                }


                // The dialog closes whether or not text was entered; empty text adds no sticker.
                if ( fontPreviewText.getText().toString().length() > 0  ) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });


        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        colorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showColorPicker();
            }
        });




        // Only afterTextChanged is used; it copies the whole input into the preview on every edit.
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                fontPreviewText.setText(inputText.getText().toString());
            }
        });



        // Reverses the font-icon switch, bringing back the background grid and buttons.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontGrid.setVisibility(View.GONE);
                linearButtons.setVisibility(View.VISIBLE);
                backgroundGrid.setVisibility(View.VISIBLE);
            }
        });


    }


    // Text color picker for the text dialog

    private void showColorPicker() {


        final ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(TemplateCollageFrameActivity.this);
        builder.setTitle("Choose color")
                .initialColor(Constant.textColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                Constant.textColor = selectedColor;
                fontPreviewText.setTextColor(selectedColor);
                fontPreviewText.setTextColor(selectedColor);
                fontPreviewText.setHintTextColor(selectedColor);
                if (allColors != null) {
                    StringBuilder sb = null;
                    for (Integer color : allColors) {
                        if (color == null)
                            continue;
                        if (sb == null)
                            sb = new StringBuilder("Color List:");
                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }
                    if (sb != null)
                        Toast.makeText(getApplicationContext(), sb.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).showColorEdit(true).setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright)).build().show();



    }


    /**
     * Stretches bm to exactly newWidth by newHeight, scaling each axis separately without
     * filtering. For example, a 200 x 100 bitmap scaled to 1000 x 565 uses factors 5.0 and 5.65.
     * The input is recycled before returning, so the caller must use only the result.
     */
    public Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        Bitmap orgBitmap = bm;
        int width = orgBitmap.getWidth();
        int height = orgBitmap.getHeight();
        float scalewidth = (float) newWidth / (float) width;
        float scaleheight = (float) newHeight / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scalewidth, scaleheight);
        Bitmap resizedBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, width, height, matrix, false);
        orgBitmap.recycle();
        return resizedBitmap;
    }

    /**
     * Draws v at its own origin into a new ARGB_8888 bitmap of the given size. Anything outside
     * that size is cut off, and a zero width or height makes createBitmap throw.
     */
    public static Bitmap createViewBitmap(View v, int screenWidth, int screenHeight) {
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Hook for subclasses to list bottom-bar items to hide; null hides none.
     */
    public List<ViewTemplateBottomBar.TemplateBottomItem> getBottomItems() {
        return null;
    }

    /**
     * Returns the crop edge length in px for a photo count. side 0 picks the smaller value of each
     * pair and any other side the larger one. For example, getTemplateSize(960, 4) returns 600 and
     * getTemplateSize(0, 4) returns 400. Counts outside 1 to 9 fall to 612.
     */
    public int getTemplateSize(int side, int photoCount) {
        switch (photoCount) {
            case 1:
                switch (side) {
                    case 0:
                        return 800;
                    default:
                        return 960;
                }
            case 2:
                switch (side) {
                    case 0:
                        return 600;
                    default:
                        return 800;
                }
            case 3:
                if (side != 0) {
                    return 700;
                }
                return 500;
            case 4:
                if (side != 0) {
                    return 600;
                }
                return 400;
            case 5:
                if (side != 0) {
                    return 520;
                }
                return 340;
            case 6:
                if (side != 0) {
                    return 460;
                }
                return 300;
            case 7:
                if (side != 0) {
                    return 450;
                }
                return 300;
            case 8:
                if (side != 0) {
                    return 430;
                }
                return 280;
            case 9:
                switch (side) {
                    case 0:
                        return 260;
                    default:
                        return 400;
                }
            default:
                return 612;
        }
    }

    /**
     * Sends each bottom-bar item to its panel method. Sticker always opens a fresh picker, and
     * label opens the text dialog; the others toggle. Unlisted items are ignored.
     */
    class BottomBarItemClickListener implements ViewTemplateBottomBar.OnTemplateBottomBarItemClickListener {
        @Override
        public void onTemplateItemClick(ViewTemplateBottomBar.TemplateBottomItem item) {
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Template) {
                toggleTemplatePanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Adjust) {
                toggleAdjustPanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Background) {
                toggleBackgroundPanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Sticker) {
                showStickerPanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.label) {
                onLabelClicked();
                return;

            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Frame) {
                toggleFramePanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Common) {
                toggleCommonBar();
            }
        }
    }

    class BitmapCropListener implements AsyncBitmapsCrop.OnBitmapCropListener {
        @Override
        public void onBitmapCropStart() {
            showProcessDialog();
        }

        @Override
        public void onBitmapCropFinish(List<Bitmap> result) {
            Log.e("successs...", result.size() + ":Bitmaps.....");
            bitmapList = result;
            bitmapCopies = new ArrayList<>();
            for (int i = 0; i < bitmapList.size(); i++) {
                bitmapCopies.add(((Bitmap) bitmapList.get(i)).copy(((Bitmap) bitmapList.get(i)).getConfig(), true));
            }
            if (bitmapList == null || bitmapList.size() < 1) {
                Toast.makeText(TemplateCollageFrameActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                return;
            }
            // For a single photo, the TemplateManager is rebuilt with that photo's width and
            // height so its templates can take its proportions. A null or zero-width first bitmap
            // falls back to the count-only constructor.
            if (bitmapList.size() == 1) {
                if (result.get(0) == null || result.get(0).getWidth() <= 0) {
                    TemplateCollageFrameActivity.this.templateManager = new TemplateManager(TemplateCollageFrameActivity.this, bitmapList.size());
                } else {
                    TemplateCollageFrameActivity.this.activityRef = TemplateCollageFrameActivity.this;
                    TemplateCollageFrameActivity.this.activityRef.templateManager = new TemplateManager(TemplateCollageFrameActivity.this, bitmapList.size(), ((Bitmap) result.get(0)).getWidth(), ((Bitmap) result.get(0)).getHeight());
                }
            }
            // Lays out the collage, opens the template list so a layout can be picked, and closes
            // the progress dialog. A failure is logged and leaves the dialog open until
            // onBitmapCropEnd.
            try {
                initTemplate();
                toggleTemplatePanel();
                dismissProcessDialog();
            } catch (Exception e) {
                Log.e("erorererererererer", e.toString());
            }
        }

        @Override
        public void onBitmapCropEnd() {
            dismissProcessDialog();
        }
    }

    /**
     * Tapping any photo hides the swap hint.
     */
    class BottomHintClickListener implements TemplateViewFrame.OnItemClickListener {
        @Override
        public void onItemSelected(View v, String currentSelected) {
            TemplateCollageFrameActivity.this.hintText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A long press shows the swap tip, but only when there is more than one image to swap with.
     */
    class BottomHintLongClickListener implements TemplateViewFrame.OnItemLongClickListener {
        @Override
        public void onItemLongClick(View v, int pos, String path) {
            TemplateCollageFrameActivity.this.hintText.setText(TemplateCollageFrameActivity.this.getString(R.string.exchange_tip));
            if (TemplateCollageFrameActivity.this.imageUris != null && TemplateCollageFrameActivity.this.imageUris.size() != 1) {
                TemplateCollageFrameActivity.this.hintText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Applies the adjust sliders. Mode 1 calls layoutCollageWithBorders(value, -1, value * 2) and
     * mode 2 calls (value, value * 2, -1); both then re-lay the current rotation. Mode 3 sets the
     * corner radius to value dp converted to px. Any other mode sets the rotation.
     */
    class CropSeekBarListener implements ViewTemplateAdjust.OnCropSeekBarChangeListener {
        @Override
        public void onCropSeekBarChanged(int mode, int value) {
            templateFrame.notifyTouch();
            if (mode == 1) {
                templateFrame.layoutCollageWithBorders(value, -1, value * 2);

                templateFrame.setRotationDegree(templateFrame.getRotaitonDegree());
            } else {
                if (mode == 2) {
                    templateFrame.layoutCollageWithBorders(value, value * 2, -1);

                    templateFrame.setRotationDegree(templateFrame.getRotaitonDegree());
                } else if (mode == 3) {
                    templateFrame.setRadius2(ScreenInfoUtil.dip2px(TemplateCollageFrameActivity.this, value));
                } else {
                    // values near the middle of the bar snap to no rotation
                    int j;
                    // The rotation slider is offset by 15, and values from 13 to 17 snap to 0
                    // degrees so the collage can be straightened easily. For example, 20 gives 5
                    // degrees, 14 gives 0, and 0 gives -15.
                    if (value < 13 || value > 17) {
                        j = value;
                        templateFrame.setRotationDegree(j - 15);
                    } else {
                        j = 15;
                        templateFrame.setRotationDegree(j - 15);
                    }
                }
            }

        }
    }

    /**
     * Applies a background pick by its resource type: a plain color, a gradient drawable, or an
     * image. Types other than these three are ignored.
     */
    class BackgroundClickListener implements CollageBackgroundView.OnNewBgItemClickListener {
        @Override
        public void onBgItemClick(WBRes res, int position) {

            Log.e("bg Clicked", "..." + position);
            if (res instanceof WBColorRes) {
                Log.e("res=WBColorRes", "...");
                WBColorRes colorRes = (WBColorRes) res;
                TemplateCollageFrameActivity.templateFrame.notifyTouch();
                TemplateCollageFrameActivity.templateFrame.setBackgroundColor(colorRes.getColor2());
            } else if (res instanceof GradientRes) {
                Log.e("res=GradientRes", "...");
                GradientRes gradientRes = (GradientRes) res;
                TemplateCollageFrameActivity.templateFrame.notifyTouch();
                TemplateCollageFrameActivity.templateFrame.setViewGradientBackground(gradientRes.createDrawable());
            } else if (res instanceof BgRes) {
                Log.e("res=BgRes", "...");
                // A new BgRes is built from the picked resource's file name. Only the ASSERT and
                // CACHE location types and the TITLE and SCALE fit types are copied; other values
                // leave the new resource's defaults.
                WBImageRes bgSour = (WBImageRes) res;
                BgRes newBg = new BgRes();
                newBg.setContext(TemplateCollageFrameActivity.this);
                newBg.setImageFileName(bgSour.getImageFileName());
                if (bgSour.getImageType() == WBRes.LocationType.ASSERT) {
                    newBg.setImageType(WBRes.LocationType.ASSERT);
                } else if (bgSour.getImageType() == WBRes.LocationType.CACHE) {
                    newBg.setImageType(WBRes.LocationType.CACHE);
                }
                if (bgSour.getFitType() == WBImageRes.FitType.TITLE) {
                    newBg.setFitType(WBImageRes.FitType.TITLE);
                } else if (bgSour.getFitType() == WBImageRes.FitType.SCALE) {
                    newBg.setFitType(WBImageRes.FitType.SCALE);
                }
                TemplateCollageFrameActivity.templateFrame.setBackground(1, newBg);
            }
        }
    }

    class StickerChooseListener implements StickerLibChooseView.OnStickerChooseListener {

        /**
         * Closing the picker removes it from contentLayout, releases its grid, sets the static
         * reference to null and deselects the sticker item.
         */
        @Override
        public void onClose() {
            if (TemplateCollageFrameActivity.stickerLibView != null) {
                contentLayout.removeView(stickerLibView);
                stickerLibView.resetGrid();
            }
            stickerLibView = null;
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, false);
        }

        @Override
        public void onStickerChosen(WBRes res) {
            ((WBImageRes) res).getImageBitmap(TemplateCollageFrameActivity.this, new ImageLoadListener());
        }

        class ImageLoadListener implements WBImageRes.OnResImageLoadListener {

            @Override
            public void onImageLoaded(Bitmap bitmap) {
                // With 8 or more stickers already placed, a limit toast is shown and the picker
                // stays open. Otherwise the bitmap is added as a copy and the picker is closed.
                if (TemplateCollageFrameActivity.templateFrame.getStickerCount() >= 8) {
                    Toast.makeText(TemplateCollageFrameActivity.this, TemplateCollageFrameActivity.this.getResources().getString(R.string.stickerlimit), Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e("Sticker choose...", "...");
                Log.e("bitmap....", "" + (bitmap == null));
                templateFrame.addStickerCopy(bitmap);
                if (stickerLibView != null) {
                    contentLayout.removeView(stickerLibView);
                    stickerLibView.resetGrid();
                }
                stickerLibView = null;
                bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, false);
            }


            @Override
            public void onImageLoadFailed() {
                if (stickerLibView != null) {
                    contentLayout.removeView(stickerLibView);
                    stickerLibView.resetGrid();
                }
                stickerLibView = null;
                bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, false);
                Toast.makeText(TemplateCollageFrameActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Hook used only in the TopAD arrangement; returns false here.
     */
    public boolean canHandleLayout(LinearLayout paramLinearLayout) {
        return false;
    }

    /**
     * Hook that adjustForPad checks; returning false skips the pad layout.
     */
    public boolean canSwipe() {
        return false;
    }

    /**
     * Backs the text dialog's background grid. Each cell shows the drawable at its position. A tap
     * on cell 0 clears indexAg and the preview background, while any other cell stores its
     * drawable id in indexAg and shows it behind the preview.
     */
    public class ImageBackgroundAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return backgroundResIds.length;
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View row = new View(TemplateCollageFrameActivity.this);
            row = layoutInflater.inflate(R.layout.raw_background, null);
            ImageView imageView = (ImageView) row.findViewById(R.id.img_back);
            imageView.setImageResource(backgroundResIds[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the first entry clears the background
                    if (position == 0) {
                        indexAg = 0;
                        fontPreviewText.setBackgroundResource(0);

                    } else {
                        indexAg = backgroundResIds[position];
                        fontPreviewText.setBackgroundResource(indexAg);


                    }
                }
            });
            return row;
        }
    }

    /**
     * Backs the font grid. Each cell shows the word "Font" in the typeface at its position, loaded
     * from assets on every getView call. A tap sets that typeface on the preview.
     */
    public class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fontFileNames.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) TemplateCollageFrameActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            new View(TemplateCollageFrameActivity.this);
            View convertView = inflater.inflate(R.layout.fonts, null);
            final TextView textView = (TextView) convertView.findViewById(R.id.tv_font_name);
            textView.setText("Font");
            textView.setTextSize(25.0f);
            Typeface face = Typeface.createFromAsset(getAssets(), fontFileNames[position]);
            textView.setTypeface(face);
            final Typeface typeface = face;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontPreviewText.setTypeface(typeface);
                    // The tapped font's index is what the OK button reads back.
                    Constant.fontIndex = position;
                }
            });
            return convertView;
        }
    }

    /**
     * Bound to rotateButton. It commits any open blur, contrast, sharpen, blend or filter edit,
     * then flips the selected photo by 180 degrees. Brightness, tint and saturation panels are
     * neither committed nor hidden by this handler.
     */
    class MirrorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            templateFrame.selectView(Constant.canvasWidth);
            TemplateViewFrame.processedBitmap = null;
            TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);

            // Apply whichever edit panel is still open before flipping
            if (blurPanel.isShown()) {
                blurOkView.performClick();
                Log.e("ivOkBlur.clicked", "..............");
            }
            if (contrastPanel.isShown()) {
                contrastOkView.performClick();
                Log.e("ivOkContrast.clicked", "..............");
            }
            if (sharpenPanel.isShown()) {
                okSharpenButton.performClick();
                Log.e("ivOkSharpen.clicked", "..............");
            }

            if (blendPanel.isShown()) {
                blendOkView.performClick();
                Log.e("ivOkBlend.clicked", "..............");
            }
            if (TemplateViewFrame.filterBar != null) {
                LibCollageViewSelectorFilterFrame.applyButton.performClick();
                Log.e("ivCloseEffect.clicked", "..............");
            }
            blendPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);

            // Called after the copy into processedBitmap and the commits above, so the flip
            // applies to the committed photo.
            templateFrame.flipRotateSelectedBitmap(180.0f);
            if (TemplateViewFrame.filterBar != null) {
                TemplateViewFrame.filterBar.dismiss();
                templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                TemplateViewFrame.filterBar = null;
            }
        }
    }

    /**
     * Bound to applyButton. It commits any open blur, contrast, sharpen, blend or filter edit,
     * returns to the main bottom bar and hides the edit rows. It also turns off long-click on the
     * selected photo. Unlike the tab handlers, the copy is skipped when nothing is selected, so
     * this can run with no selection.
     */
    class ExitEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (TemplateViewFrame.selectedBitmap != null) {
                TemplateViewFrame.processedBitmap = null;
                TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);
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
                okSharpenButton.performClick();
                Log.e("ivOkSharpen.clicked", "..............");
            }
            if (blendPanel.isShown()) {
                blendOkView.performClick();
                Log.e("ivOkBlend.clicked", "..............");
            }
            if (TemplateViewFrame.filterBar != null) {
                LibCollageViewSelectorFilterFrame.applyButton.performClick();
                Log.e("ivCloseEffect.clicked", "..............");
            }

            busy = false;
            blendPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
            if (TemplateViewFrame.selectedView != null) {
                TemplateViewFrame.selectedView.setlongclickEnable(false);
            }
            bottomBarLayout.setVisibility(View.GONE);
            if (TemplateViewFrame.filterBar != null) {
                TemplateViewFrame.filterBar.dismiss();
                TemplateViewFrame.onFilterClickListener filterClickListener = templateFrame.filterClickListener;
                TemplateCollageFrameActivity.this.frameViewBp = templateFrame;
                filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                TemplateViewFrame.filterBar = null;
            }
        }
    }

    /**
     * Bound to filterTabButton. After committing open panels, it toggles the filter strip. If no
     * strip exists, it builds one over the selected photo, shows it through showFilterBar and
     * slides it in. If one exists, it removes the strip and keeps the edit rows visible with the
     * main bottom bar hidden.
     */
    class EffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            templateFrame.selectView(Constant.canvasWidth);
            TemplateViewFrame.processedBitmap = null;
            TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);

            if (blurPanel.isShown()) {
                blurOkView.performClick();
                Log.e("ivOkBlur.clicked", "..............");
            }
            if (contrastPanel.isShown()) {
                contrastOkView.performClick();
                Log.e("ivOkContrast.clicked", "..............");
            }
            if (sharpenPanel.isShown()) {
                okSharpenButton.performClick();
                Log.e("ivOkSharpen.clicked", "..............");
            }

            if (blendPanel.isShown()) {
                blendOkView.performClick();
                Log.e("ivOkBlend.clicked", "..............");
            }
            if (TemplateViewFrame.filterBar != null) {
                LibCollageViewSelectorFilterFrame.applyButton.performClick();
                Log.e("ivCloseEffect.clicked", "..............");
            }
            busy = true;
            bottomLayout2.setVisibility(View.VISIBLE);
            TemplateViewFrame.selectedView.setlongclickEnable(true);
            bottomBarLayout.setVisibility(View.VISIBLE);
            blendPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);

            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
            translateAnimation.setDuration(300L);
            // Toggle the filter bar: show it when absent, otherwise remove it
            if (templateFrame.filterClickListener != null) {
                if (TemplateViewFrame.filterBar == null) {
                    Context context = templateFrame.context;
                    TemplateViewFrame.filterBar = new LibCollageFilterBarViewFrame(context, TemplateViewFrame.selectedBitmap);
                    templateFrame.filterClickListener.showFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar.startAnimation(translateAnimation);
                    return;
                }
                TemplateViewFrame.filterBar.dismiss();
                templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                TemplateViewFrame.filterBar = null;
                bottomBar.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.selectedView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bound to flipButton. It commits open blur, contrast, sharpen, blend or filter edits the same
     * way and then turns the selected photo by 90 degrees per tap.
     */
    class RotateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            templateFrame.selectView(Constant.canvasWidth);
            TemplateViewFrame.processedBitmap = null;
            TemplateViewFrame.processedBitmap = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);

            if (blurPanel.isShown()) {
                blurOkView.performClick();
                Log.e("ivOkBlur.clicked", "..............");
            }
            if (contrastPanel.isShown()) {
                contrastOkView.performClick();
                Log.e("ivOkContrast.clicked", "..............");
            }
            if (sharpenPanel.isShown()) {
                okSharpenButton.performClick();
                Log.e("ivOkSharpen.clicked", "..............");
            }

            if (blendPanel.isShown()) {
                blendOkView.performClick();
                Log.e("ivOkBlend.clicked", "..............");
            }
            if (TemplateViewFrame.filterBar != null) {
                LibCollageViewSelectorFilterFrame.applyButton.performClick();
                Log.e("ivCloseEffect.clicked", "..............");
            }
            blendPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);
            templateFrame.rotateSelectedBitmap(90.0f);

            if (TemplateViewFrame.filterBar != null) {
                TemplateViewFrame.filterBar.dismiss();
                templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                TemplateViewFrame.filterBar = null;
            }
        }
    }

    // Puts the unedited copy of the selected image back into the collage
    class ResetImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Matching is by object identity. Index i of bitmapCopies holds the copy made from the
            // same photo at crop time, or the gallery image swapped into that slot later.
            for (int index = 0; index < bitmapList.size(); index++) {
                if (bitmapList.get(index) == templateFrame.getSelBitmap()) {
                    bitmapList.set(index, bitmapCopies.get(index));
                    TemplateViewFrame.selectedBitmap = bitmapCopies.get(index);
                }
            }
            // selectedBitmap is read back from the frame after the swap, replacing the value set
            // in the loop. The view is cleared while keeping its state, then shown that bitmap and
            // redrawn.
            TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
            TemplateViewFrame.selectedView.setImageBitmapWithStatKeep(null);
            LibMaskImageViewTouch maskView = TemplateViewFrame.selectedView;
            maskView.setImageBitmap(TemplateViewFrame.selectedBitmap, false);
            TemplateViewFrame.selectedView.invalidate();
        }
    }

}
