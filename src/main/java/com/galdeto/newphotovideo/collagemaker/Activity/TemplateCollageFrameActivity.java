package com.galdeto.newphotovideo.collagemaker.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdeto.newphotovideo.collagemaker.FragmentActivityTemplate;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.other.AsyncBitmapsCrop;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.OnKeyDownViewAction;
import com.galdeto.newphotovideo.collagemaker.other.TemplateTopBar;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateAdjust;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateHorizonList;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerStateCallback;
import com.galdeto.newphotovideo.collagemaker.utils.FontManager;
import com.galdeto.newphotovideo.collagemaker.utils.ViewTemplateBg;
import com.galdeto.newphotovideo.collagemaker.view.CollageBackgroundView;
import com.galdeto.newphotovideo.collagemaker.view.CommonBarView;
import com.galdeto.newphotovideo.collagemaker.view.GradientBarView;
import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;
import com.galdeto.newphotovideo.collagemaker.view.InstaTextView;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageFilterBarView;
import com.galdeto.newphotovideo.collagemaker.view.StickerLibChooseView;
import com.galdeto.newphotovideo.collagemaker.view.TemplateManager;
import com.galdeto.newphotovideo.collagemaker.view.TemplateViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.ViewShadowBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateBottomBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateFrame;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Collage editor screen. Most views and the bitmap lists are static fields, so every instance
 * shares one set. A new instance overwrites what an earlier one left there.
 */
public class TemplateCollageFrameActivity extends FragmentActivityTemplate implements ViewTemplateHorizonList.OnTemplateChangedListener, CommonBarView.OnCommonClickedListener, TemplateViewFrame.onFilterClickListener {

    /**
     * The ad mode picks which margin adjustments onCreate and adjustForPad apply.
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
    public static List<Bitmap> bitmapList;
    public static List<Bitmap> bitmapCopies;
    public static OnKeyDownViewAction keyDownAction;
    public static StickerLibChooseView stickerLibView;
    public static ViewTemplateAdjust adjustView;
    public static ViewTemplateBg backgroundView;
    public static ViewTemplateFrame frameView;
    public static CollageBackgroundView collageBackgroundView;
    public static FrameLayout frameLayout;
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
    public static FrameBorderRes frameBorderRes;
    public static LinearLayout bottomLayout2;
    public static View adContainer;
    public static CommonBarView commonBar;
    public static RelativeLayout contrastPanel;
    public static SeekBar contrastSeekBar;
    public static int pendingIndex;
    public static boolean editingActive;
    public static boolean busy;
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
    /**
     * The frame grid uses these by position. Index 0 holds the same id as index 0 of borderResIds.
     */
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
    private int defaultSize = 291;
    int selectedIndex = 0;
    int[] backgroundResIds = {R.drawable.img_template_solid_2_1, R.drawable.snapseed_pattern_1, R.drawable.snapseed_pattern_1, R.drawable.snapseed_pattern_1,
            R.drawable.snapseed_pattern_1, R.drawable.snapseed_pattern_1, R.drawable.snapseed_pattern_1, R.drawable.snapseed_pattern_1, R.drawable.snapseed_pattern_1,
            R.drawable.snapseed_pattern_1, R.drawable.snapseed_pattern_1};
    private boolean isEditing = false;
    /**
     * The item count is tied to frameResIds, so the grid shows exactly one cell per entry.
     */
    private BaseAdapter gridAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return frameResIds.length;
        }

        @Override
        public Object getItem(int i) {
            // Nothing is stored per item, so callers must work from the position, not from
            // getItem.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new view is inflated on every call and the recycled view is ignored. Each click
            // listener captures its own position.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_item, null);
            ((ImageView) inflate.findViewById(R.id.iv_template_image)).setImageResource(frameResIds[position]);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The static flag is set before the overlay is applied, so it is already true
                    // even if applyOverlay throws.
                    frameChanged = true;
                    // Cell 0 shows frameResIds[0] as its thumbnail but applies a different
                    // drawable as the overlay.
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
    String[] fontFileNames = {"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf",
            "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf",
            "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf",
            "27.ttf", "28.ttf", "29.ttf"};
    int maxSize = 960;
    private String frameUseString = "";
    private String templateUseString = "";
    int counter;
    Bitmap cachedBitmap;
    int frameHeight;
    float previewScale;
    int animDuration;
    boolean pendingUpdate;
    private EnumAd adMode;
    private int bottomOffset;
    int progressValue;
    Handler handler;
    int defaultPadding;
    int extraPadding;
    int minPadding;

    /**
     * Creating an instance resets the static editingActive and frameBorderRes. Any border left by
     * an earlier instance is dropped, so onResume has nothing to re-apply.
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

    @Override
    protected void onCreate(Bundle bundle) {
        ArrayList arrayList;
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.activity_template_collage_frame);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both the value and the
        // mask.
        getWindow().setFlags(1024, 1024);
        // The intent must carry a "uris" string list. Without it, arrayList is null and the loop
        // below throws. An empty list gives an empty imageUris.
        arrayList = getIntent().getStringArrayListExtra("uris");
        imageUris = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            imageUris.add(Uri.parse((String) arrayList.get(i)));
        }
        // Every FontManager typeface is loaded and registered statically on InstaTextView before
        // the views are built.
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
        // The holder is emptied before the crop starts and before any margin code touches it.
        layout.removeAllViews();
        // Crops the chosen images in the background; the listener receives the results
        AsyncBitmapsCrop.execute(this, imageUris, getTemplateSize(maxSize, imageUris.size()), new BitmapCropListener());

        // This must run after initViews, because it calls methods on templateFrame and would fail
        // if templateFrame were null. The text view draws onto the frame's sticker canvas and gets
        // the frame's sticker callbacks.
        insta_text_view = (InstaTextView) findViewById(R.id.activity_insta_text_view);
        insta_text_view.getShowTextView().setStickerCanvasView(templateFrame.getSfcView_faces());
        templateFrame.addStickerCallback((StickerStateCallback) insta_text_view.getShowTextView());
        // getAdMode decides the branch here. NoAD only runs adjustViewMarginsSafely.
        if (getAdMode() == EnumAd.NoAD) {
            adjustViewMarginsSafely();
        } else if (getAdMode() == EnumAd.TopAD) {
            adjustViewMargins();
            canHandleLayout(layout);
        }
        refreshBottomItems();
        adjustForPad();
    }

    /**
     * Only applies when canSwipe() is true and the mode is TopAD. Bars become 80dp, the frame's
     * bottom margin 135dp, and the image holder 80dp from the top with a 100dp height. Any failure
     * is logged and the default layout stays.
     */
    private void adjustForPad() {
        try {
            if (canSwipe() && getAdMode() == EnumAd.TopAD) {
                ((RelativeLayout.LayoutParams) topBar.getLayoutParams()).height = ScreenInfoUtil.dip2px(this, 80f);
                topBar.adjustHeight();
                ((RelativeLayout.LayoutParams) bottomBar.getLayoutParams()).height = ScreenInfoUtil.dip2px(this, 80f);
                bottomBar.fitForPad();
                ((RelativeLayout.LayoutParams) frameLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, 135f);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.insta_image_view_holder).getLayoutParams();
                layoutParams.topMargin = ScreenInfoUtil.dip2px(this, 80f);
                layoutParams.height = ScreenInfoUtil.dip2px(this, 100f);
                // This raises bottomOffset from its default of 50 to match the 80dp bars.
                bottomOffset = 80;
            }
        } catch (Exception e) {
            Log.e("Erorrrrr:fitforPad()", "" + e.toString());
        }
    }

    private void refreshBottomItems() {
        List<ViewTemplateBottomBar.TemplateBottomItem> items = getBottomItems();
        // A null list leaves the bottom bar's hidden items unchanged.
        if (items != null) {
            bottomBar.setUnShowItems(items);
        }
    }

    /**
     * This always returns NoAD and ignores the adMode field.
     */
    public EnumAd getAdMode() {
        return EnumAd.NoAD;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The steps run in order: border, background, rotation, then panel reloads. One exception
        // skips every later step and is only logged.
        try {
            // A border is re-applied only when the static frameBorderRes is set. The constructor
            // clears it.
            if (frameBorderRes != null) {
                templateFrame.setFrameBorder(frameBorderRes);
            }
            templateFrame.applyBackground();
            // The frame is given its own current rotation again, but only when bitmaps and a
            // template manager exist.
            if (TemplateCollageFrameActivity.bitmapList != null && templateManager != null && templateFrame != null) {
                templateFrame.setRotationDegree(templateFrame.getRotaitonDegree());
            }
            // Each reload flag is cleared after use, so its panel is reopened once per time the
            // flag is set. If both flags are set, the background panel is the one left showing.
            if (needsReloadFonts) {
                clearPanels();
                showStickerPanel();
                needsReloadFonts = false;
            }
            if (needsReloadImages) {
                clearPanels();
                showBackgroundPanel();
                needsReloadImages = false;
            }
        } catch (Exception e) {
            Log.e("..................", "...................");
        }
    }

}
