/*
 * Edits one photo read from a fixed file under the app's external data folder, then saves the
 * result as a JPEG and opens the share screen. onCreate reads the photo's EXIF orientation,
 * decodes it at half size, rotates it upright, and places it in the single cell of a one-photo
 * template inside the Editingsingleview. initViews wires the slider panels and sizes the collage
 * to fit the screen. Each bottom-bar item opens one panel in bottomContainer, after clearOverlays
 * has torn down whatever was open before. Panel views, the photo list and the collage view are
 * kept in static fields, so every panel listener reads and writes them directly.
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
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.view.animation.Animation;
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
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
import com.galdeto.newphotovideo.collagemaker.sticker.StickerTypeOperation;
import com.galdeto.newphotovideo.collagemaker.utils.ViewTemplateBg;
import com.galdeto.newphotovideo.collagemaker.view.CollageBackgroundView;
import com.galdeto.newphotovideo.collagemaker.view.CommonBarView;
import com.galdeto.newphotovideo.collagemaker.view.Editingsingleview;
import com.galdeto.newphotovideo.collagemaker.view.GradientBarView;
import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;
import com.galdeto.newphotovideo.collagemaker.view.InstaTextView;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageFilterBarView;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageViewSelectorFilter;
import com.galdeto.newphotovideo.collagemaker.view.StickerLibChooseView;
import com.galdeto.newphotovideo.collagemaker.view.TemplateManager;
import com.galdeto.newphotovideo.collagemaker.view.ViewShadowBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewSingleFreeBottomBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateFrame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The three listener interfaces send template changes, common-bar clicks and filter-bar open and
 * close events back to this activity.
 */
public class Edite_camera_activity extends FragmentActivityTemplate implements ViewTemplateHorizonList.OnTemplateChangedListener, CommonBarView.OnCommonClickedListener, Editingsingleview.onFilterClickListener {


    /**
     * Collage height in pixels that fits above the bottom bars: the screen height in dp, minus the
     * dp reserved for the bars, converted to pixels in initViews. changeScale compares against it
     * again.
     */
    int fitSize;

    /**
     * Screen width in pixels. It is the widest the collage can be made in initViews and
     * changeScale.
     */
    int screenSize;

    ImageView backButton;

    AlertDialog textDialog;

    GridView fontGrid;

    ImageView textApplyButton;
    /**
     * Non-null exactly while the background panel is open; toggleBackgroundPanel uses that to
     * decide whether to open or close.
     */
    public static CollageBackgroundView backgroundView;
    public ImageView shareIcon;
    public static StickerLibChooseView stickerChooser;
    /**
     * Fixed location onCreate decodes the photo from; nothing in this class writes the file.
     */
    String tmpImagePath;
    private TemplateManager templateManager;
    List<Uri> imageUris;
    /**
     * Set by onActivityResult from the result code, and consumed by onResume, which reopens the
     * sticker chooser and then clears the flag.
     */
    private boolean stickerRefreshPending;
    /**
     * Like stickerRefreshPending, but onResume reopens the background panel.
     */
    private boolean backgroundRefreshPending;

    ImageView dialogCloseIcon;

    private TemplateTopBar topBar;
    GridView backgroundGrid;
    private Bitmap sourceBitmap;
    ImageView colorPickIcon;
    EditText textInput;

    ImageView dialogFontToggleIcon;

    TextView textPreview;
    private FrameLayout.LayoutParams collageLayoutParams;
    private ViewSingleFreeBottomBar freeBottomBar;

    public ImageView saturationIcon;

    public ImageView cropIcon;
    public ImageView rotateIcon;
    public ImageView borderIcon;
    public ImageView frameIcon;
    public ImageView mirrorIcon;
    public ImageView templateIcon;
    public ImageView textIcon;
    public ImageView stickerIcon;
    public ImageView shadowIcon;
    private LinearLayout bottomToolbar;


    private SeekBar shadowSeekBar;
    private boolean shadowEnabled;
    /**
     * Request code that onActivityResult matches to add a sticker described by the returned
     * intent.
     */
    private int pickRequestCode = 291;
    private View backView;
    /**
     * Holds the shadow seek bar; onCommonClicked removes it from here on every common-bar click.
     */
    public static FrameLayout overlayContainer;
    /**
     * Hosts whichever bottom panel is open. clearOverlays empties it, and each panel opener sets
     * its bottom margin.
     */
    public static RelativeLayout bottomContainer;
    public static View bottomBarView;
    private TextView hintLabel;

    /**
     * Bitmap that clearOverlays and onDestroy recycle and then null, so it never outlives the open
     * panel.
     */
    public static Bitmap cachedBitmap;
    FrameLayout imageFrame;
    /**
     * True while a panel is open. The back key then closes panels through clearOverlays instead of
     * asking to exit.
     */
    public static boolean inSelectorMode;
    /**
     * Asked first by onKeyDown; clearOverlays resets it to null whenever panels close.
     */
    public static OnKeyDownViewAction keyDownAction;
    public static ViewTemplateHorizonList templateList;
    public static ViewTemplateAdjust adjustView;
    public static ViewTemplateBg bgView;
    public static ViewTemplateFrame frameView;

    public static GradientBarView gradientBar;
    public static CommonBarView commonBar;
    public static ViewShadowBar shadowBar;
    private int collageWidth;
    int collageHeight;
    /**
     * Height-to-width ratio of the collage. Common-bar item 1 cycles it 1 → 4/3 → 3/4 → 1, and it
     * is only ever set to those exact literals.
     */
    float scaleFactor;
    public static boolean editConfirmed;
    public static boolean okPressed;
    public static LibCollageFilterBarView filterBar;
    public static int currentPosition;
    public static int currentMode;
    /**
     * Drawable behind new text stickers; 0 means the text is drawn on a transparent bitmap. It is
     * set by ImageBackgroundAdapter and read by the text dialog's apply button.
     */
    int selectedBackgroundResId = 0;
    /**
     * Cells of the text dialog's background grid. The cell at position 0 clears the background
     * instead of selecting its drawable.
     */
    int[] backgroundResIds = {
            R.drawable.bg1,
            R.drawable.cbg1,
            R.drawable.cbg1,
            R.drawable.cbg1,
            R.drawable.cbg1,
            R.drawable.cbg1,
            R.drawable.cbg1,
            R.drawable.cbg1,
            R.drawable.cbg1,
            R.drawable.cbg1,
            R.drawable.cbg1
    };
    /**
     * Duration in milliseconds of the slide-up animation used when a panel opens.
     */
    int animationDuration;
    boolean isSaving;
    /**
     * Bottom margin in dp given to bottomContainer while most panels are open. The sticker chooser
     * and the gradient bar use 0 instead.
     */
    private int bottomMarginDp;
    int colorIndex;

    /**
     * Runs before onCreate. It also resets the static inSelectorMode and frameBorder, so a new
     * instance does not inherit a panel state or frame from an earlier one.
     */
    public Edite_camera_activity() {
        inSelectorMode = false;
        this.templateIndex = 0;
        this.savedBitmap = null;
        frameBorder = null;
        this.collageHeight = 0;
        this.scaleFactor = 1.0f;
        this.animationDuration = 300;
        this.isSaving = false;
        this.bottomMarginDp = 50;
        this.shadowEnabled = false;
        this.rotationAngle = 0;
        this.handler = new Handler();
        this.defaultRadius = 20;
        this.colorIndex = 0;
        this.shadowProgress = 10;
    }

    /**
     * Returning NoAD makes initViews reserve 175 dp for the bars instead of 225.
     */
    public EnumAd getAdType() {
        return EnumAd.NoAD;
    }

    /**
     * The single editing view. It is shared through a static field so panels, adapters and
     * listeners can all reach it.
     */
    public static Editingsingleview collageView;

    /**
     * Feeds templateThumbList one card per entry of stickerResIds. Tapping a card marks okPressed
     * and applies that drawable to the collage as a soft-light overlay; position 0 passes a fixed
     * resource id instead of its array entry.
     */
    private BaseAdapter stickerAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return Edite_camera_activity.stickerResIds.length;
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

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_card, null);
            ((ImageView) view.findViewById(R.id.thumbnailView)).setImageResource(Edite_camera_activity.stickerResIds[position]);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Edite_camera_activity.okPressed = true;
                    if (position == 0) {
                        Edite_camera_activity.collageView.applySoftLightOverlay(2131165315);
                    } else {
                        Edite_camera_activity.collageView.applySoftLightOverlay(Edite_camera_activity.stickerResIds[position]);
                    }
                }
            });
            return view;
        }
    };
    /**
     * Font files in the app's assets. Constant.fontIndex indexes this array, so it must stay below
     * its length of 29, and ImageAdapter shows one grid cell per entry.
     */
    String[] fontFileNames = {"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf", "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf"};
    int maxSize = 960;
    /**
     * Set to "template_" followed by the template's name in onTemplateChanged; it is only logged.
     */
    private String templateKey = "";
    int templateIndex;
    private InterstitialAd interstitialAd;
    Bitmap savedBitmap;
    /**
     * Last frame picked in the frame panel. It is static, so onResume and the delayed step in
     * changeScale can reapply it after the collage is rebuilt or resized.
     */
    public static FrameBorderRes frameBorder;
    private String frameTemplateKey = "";
    /**
     * Created in the constructor, so it posts to the main thread; changeScale uses it for its
     * delayed frame and rotation pass.
     */
    Handler handler;
    int defaultRadius;
    int rotationAngle;
    int shadowProgress;
    private InstaTextView instaText;

    ImageView keyboardToggleIcon;
    public static final Integer[] frameResIds = {2131165685, 2131166006, 2131166007, 2131166008, 2131166009,
            2131166010, 2131166011, 2131166012, 2131166013, 2131166014, 2131166015, 2131166016, 2131166017,
            2131166018, 2131166019, 2131166020, 2131166021, 2131166022, 2131166023, 2131166024, 2131166025,
            2131166026, 2131166027, 2131166028, 2131166029, 2131166030, 2131166031, 2131166032};
    /**
     * Drawable resource ids listed as raw integers, one per thumbnail in stickerAdapter. Its
     * length sets the adapter's count.
     */
    public static final Integer[] stickerResIds = {2131165685, 2131165743, 2131165753, 2131165764, 2131165767,
            2131165768, 2131165769, 2131165770, 2131165771, 2131165772, 2131165744, 2131165744, 2131165745,
            2131165746, 2131165747, 2131165748, 2131165749, 2131165750, 2131165751, 2131165752, 2131165754,
            2131165755, 2131165756, 2131165757, 2131165758, 2131165759, 2131165760, 2131165761, 2131165762,
            2131165763, 2131165765, 2131165766, 2131165726, 2131165735, 2131165736, 2131165737, 2131165738,
            2131165739, 2131165740, 2131165741, 2131165742, 2131165727, 2131165728, 2131165729, 2131165730,
            2131165731, 2131165732, 2131165733, 2131165734, 2131165773, 2131165792, 2131165802, 2131165803,
            2131165804, 2131165805, 2131165806, 2131165807, 2131165774, 2131165775, 2131165776, 2131165777,
            2131165778, 2131165779, 2131165780, 2131165781, 2131165782, 2131165783, 2131165784, 2131165785,
            2131165786, 2131165787, 2131165788, 2131165789, 2131165790, 2131165791, 2131165793, 2131165794,
            2131165795, 2131165796, 2131165797, 2131165798, 2131165799, 2131165800, 2131165801};


    /**
     * Decodes and orients the photo, builds the views, and only then installs the photo into a
     * one-cell template. Without a decodable photo the activity shows a toast and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_option);
        collageView = (Editingsingleview) findViewById(R.id.collage);
        backButton = (ImageView) findViewById(R.id.btnBack);
        imageFrame = (FrameLayout) findViewById(R.id.image);
        bottomToolbar = (LinearLayout) findViewById(R.id.toolbar);
        // The photo is read from this fixed path under external storage, inside the app's own
        // Android/data folder.
        this.tmpImagePath = Environment.getExternalStorageDirectory() + "/" +
                "Android/data/" + getPackageName() + "/" + "tmp_image.jpg";

        // An IOException or OutOfMemoryError is only logged and leaves sourceBitmap null, and the
        // check after initViews turns that into the toast and finish.
        try {
            File file = new File(this.tmpImagePath);
            ExifInterface ei = new ExifInterface(file.getPath());
            // If the photo has no orientation tag, the default NORMAL applies and the rotation
            // stays 0.
            int orientation = ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int rotate = 0;
            // Maps the EXIF tag to clockwise degrees for Matrix.postRotate. Any other value, such
            // as the mirrored orientations, keeps 0. For example, ROTATE_90 on a 4000x3000 file
            // decodes at 2000x1500 and comes out 1500x2000.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each side, so the decoded bitmap needs about a quarter of
            // the memory of the full file.
            options.inSampleSize = 2;
            FileInputStream in = new FileInputStream(file);
            Bitmap scaledBitmap;
            // The finally block closes the stream whether or not decoding throws.
            try {
                scaledBitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            // Applies the rotation matrix over the whole decoded bitmap; the true argument turns
            // on filtering for the rotated pixels.
            sourceBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (IOException e) {
            Log.w("TAG", "-- Error in setting image");
        } catch (OutOfMemoryError oom) {
            Log.w("TAG", "-- OOM Error in setting image");
        }
        // Must run before the template is applied, because initViews sets collageWidth and
        // collageHeight, which onTemplateChanged passes to setCollageStyle.
        initViews();
        // The photo fills the one cell of a single-photo template; the tools edit that cell.
        if (sourceBitmap != null) {
            bitmapList = new ArrayList<>();
            bitmapList.add(sourceBitmap);
            // The backup is a second list that holds the same Bitmap objects, not copies of them.
            bitmapBackupList = new ArrayList<>(bitmapList);
            // A template manager for one image of the photo's size; getRes(0) below takes its
            // first template.
            templateManager = new TemplateManager(this, 1, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            collageView.setBitmapList(bitmapList);
            onTemplateChanged(null, templateManager.getRes(0));
            collageView.setCollageImages(bitmapList, true);
            // Reset to 0; the tool and confirm listeners later pass this value to
            // selectCollageView.
            Constant.canvasWidth = 0;
        } else {
            Toast.makeText(this, "Photo could not be opened", Toast.LENGTH_LONG).show();
            finish();
        }
        // btnBack commits open panels and toggles the filter bar through ConfirmClickListener.
        // Leaving the screen goes through backView or the back key instead.
        backButton.setOnClickListener(new ConfirmClickListener());

    }


    /**
     * Finds every panel view, wires the tool buttons and sliders, then sizes the collage as a
     * square that fits the screen. The sizing ends in one of two branches, and the first returns
     * early.
     */
    private void initViews() {
        bottomContainer = findViewById(R.id.singleContainerBar);
        overlayContainer = findViewById(R.id.containerPanel);
        freeBottomBar = findViewById(R.id.singleFreeBar);
        bottomToolbar = (LinearLayout) findViewById(R.id.toolbar);
        backButton = (ImageView) findViewById(R.id.btnBack);

        templateIcon = (ImageView) findViewById(R.id.btnLayoutSelect);
        stickerIcon = (ImageView) findViewById(R.id.btnBgSticker);
        cropIcon = (ImageView) findViewById(R.id.btnCrop);
        rotateIcon = (ImageView) findViewById(R.id.btnRotate);
        borderIcon = (ImageView) findViewById(R.id.btnBorder);
        frameIcon = (ImageView) findViewById(R.id.btnFrame);
        shadowIcon = (ImageView) findViewById(R.id.btnShadowIcon);
        textIcon = (ImageView) findViewById(R.id.btnText);
        shareIcon = (ImageView) findViewById(2131231629);
        contrastSeekBar = findViewById(R.id.backgroundSeakBar);
        brightnessContainer = findViewById(R.id.brightnessContainer);
        sharpenSliderContainer = findViewById(R.id.sharpenContainer);
        blendSliderContainer = findViewById(R.id.blendContainer);
        sharpenSeekBar = findViewById(R.id.sharpenSeakBar);
        blendSeekBar = findViewById(R.id.blendSeakBar);
        blurIcon = findViewById(R.id.btnBlurIcon);
        blurToolIcon = findViewById(R.id.btnBlur);
        sharpenIcon = findViewById(R.id.btnSharpenIcon);
        contrastToolIcon = findViewById(R.id.btnBg);
        contrastIcon = findViewById(R.id.btnContrastIcon);
        brightnessToolIcon = findViewById(R.id.btnSaturation);
        mirrorIcon = findViewById(R.id.btnMirror);
        blendContainer = findViewById(R.id.alphaContainer);
        templateThumbList = findViewById(R.id.thumbnailList);
        saturationIcon = findViewById(R.id.btnSaturationIcon);
        // The horizontal thumbnail list is filled by stickerAdapter, so its cells apply soft-light
        // overlays.
        templateThumbList.setAdapter(this.stickerAdapter);
        contrastContainer = findViewById(R.id.backgroundContainer);
        alphaSeekBar = findViewById(R.id.alphaSeakBar);
        zoomSeekBar = findViewById(R.id.zoomSeakBar);
        // The zoom slider runs from 0 to 400, and each value is passed unchanged to changeZoom.
        zoomSeekBar.setMax(400);
        blurSeekBar = findViewById(R.id.blurSeakBar);
        sharpenPanel = findViewById(2131230767);
        blurContainer = findViewById(R.id.blurContainer);
        blurOkIcon = (ImageView) findViewById(R.id.blurOk);
        contrastOkIcon = (ImageView) findViewById(R.id.contrastOk);
        effectToolIcon = (ImageView) findViewById(R.id.btnFilter);
        sharpenToolIcon = (ImageView) findViewById(R.id.btnSharpen);
        sharpenOkIcon = (ImageView) findViewById(R.id.sharpenOk);
        blendToolIcon = (ImageView) findViewById(R.id.btnBlend);
        blendOkIcon = (ImageView) findViewById(R.id.blendOk);
        saturationIconView = (ImageView) findViewById(R.id.btnSaturationIcon);
        // Each tool opens its panel of sliders; its OK keeps the result.
        blurToolIcon.setOnClickListener(new ToolClickListener(blurContainer, brightnessContainer));
        contrastToolIcon.setOnClickListener(new ToolClickListener(contrastContainer));
        sharpenToolIcon.setOnClickListener(new ToolClickListener(sharpenPanel, sharpenSliderContainer));
        blendToolIcon.setOnClickListener(new ToolClickListener(blendContainer, blendSliderContainer));
        blurOkIcon.setOnClickListener(new PanelOkClickListener(blurContainer));
        contrastOkIcon.setOnClickListener(new PanelOkClickListener(contrastContainer));
        sharpenOkIcon.setOnClickListener(new PanelOkClickListener(sharpenPanel));
        blendOkIcon.setOnClickListener(new PanelOkClickListener(blendContainer));

        // Each slider listener below acts in onProgressChanged only, so every step while dragging,
        // or any programmatic setProgress, is applied to the collage immediately.
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                collageView.changeAlpha(progress);

            }
        });
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Zoom and blur work on the bitmap currently selected in the collage, while alpha,
                // contrast, sharpen and blend pass only the progress value.
                collageView.changeZoom(collageView.getSelBitmap(), progress);

            }
        });
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                collageView.applyContrast(progress);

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
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                collageView.applySharpen(progress);

            }
        });


        blendSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                collageView.changeBlend(progress);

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
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                collageView.applyBlur(collageView.getSelBitmap(), progress);

            }
        });


        // Bottom-bar taps are routed to the panel toggles through FreeBarItemListener.
        freeBottomBar.setOnFreeBottomBarItemClickListener(new FreeBarItemListener());
        topBar = findViewById(R.id.topBar);
        // Only the top bar's share button is handled; it saves the image.
        topBar.setOnTemplateTopBarListener(new TopBarListener());
        backView = findViewById(R.id.editor_back_view);
        // editor_back_view asks for confirmation before finishing.
        backView.setOnClickListener(new ExitClickListener());
        // Keeps a drawing cache on the collage view.
        collageView.setDrawingCacheEnabled(true);
        collageView.setFilterOnClickListener(this);
        hintLabel = findViewById(R.id.guildeLabel);

        // The hint is hidden up front only when exactly one uri is set. With imageUris null it
        // stays as laid out until ItemClickListener hides it.
        if (this.imageUris != null && this.imageUris.size() == 1) {
            hintLabel.setVisibility(View.INVISIBLE);
        }
        collageView.itemClickListener = new ItemClickListener();
        collageView.longClickListener = new ItemLongClickListener();

        Edite_camera_activity.bottomBarView = findViewById(R.id.bottomBar);

        // height in dp reserved for the bars below the collage
        int bottomBarHeight = 175;
        // An ad bar needs 50 dp more below the collage.
        if (getAdType() != EnumAd.NoAD) {
            bottomBarHeight = 225;
        }
        // Large screens reserve another 110 dp, so a NoAD large screen reserves 285 dp.
        int maxBottomBar = SysConfig.isLargeScreen(this) ? bottomBarHeight + 110 : bottomBarHeight;
        // Worked example: a 640 dp tall phone screen with no ad gives 640 − 175 = 465 dp of
        // collage height, which is then converted to pixels.
        this.fitSize = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this) - maxBottomBar);
        this.screenSize = ScreenInfoUtil.getScreenWidth(this);
        // When the height available is more than the screen width, the square collage takes the
        // full width, for example 1080x1080 with fitSize 1395. Otherwise the height limits it and
        // the square is fitSize on each side.
        if (this.fitSize > (int) (this.screenSize + 0.5f)) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) collageView.getLayoutParams();
            lp.width = this.screenSize;
            lp.height = (int) (this.screenSize + 0.5f);
            this.scaleFactor = 1.0f;
            this.collageWidth = lp.width;
            this.collageHeight = lp.height;
            // The early return skips the height-limited branch, so collageLayoutParams stays null
            // on width-limited screens.
            return;
        }
        this.collageLayoutParams = (FrameLayout.LayoutParams) collageView.getLayoutParams();
        this.collageLayoutParams.width = (int) (this.fitSize + 0.5f);
        this.collageLayoutParams.height = this.fitSize;
        this.scaleFactor = 1.0f;
        this.collageWidth = this.collageLayoutParams.width;
        this.collageHeight = this.collageLayoutParams.height;
    }

    /**
     * Applies a template at the current collage size. It first ends any touch in progress, resets
     * rotation to 0, and reapplies the current shadow flag, because setCollageStyle rebuilds the
     * layout.
     */
    @Override
    public void onTemplateChanged(Bitmap bmp, WBRes res) {
        this.collageView.handleTouch();
        TemplateRes template = (TemplateRes) res;
        this.templateKey = "template_" + res.getName();
        Log.e("this.useTemplateString:", this.templateKey);
        this.collageView.setCollageStyle(template, this.collageHeight, this.collageWidth);

        this.collageView.setRotationDegree(0);
        collageView.setShadow(this.shadowEnabled);
        Log.e("Width:", collageView.getCollageWidth() + "");
        Log.e("height", collageView.getCollageHeight() + "");
    }

    /**
     * onActivityResult runs before onResume, so the refresh flags it sets are seen here. After
     * reapplying the frame, background and rotation, the requested panel is reopened and its flag
     * cleared. Any exception is only logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (Edite_camera_activity.frameBorder != null) {
                collageView.setFrameBorder(Edite_camera_activity.frameBorder);
            }
            this.collageView.refreshBackground();
            if (bitmapList != null && this.templateManager != null) {
                if (this.collageView != null) {
                    // Reapplying the view's own current angle makes it redo its rotation after it
                    // returns to the foreground.
                    this.collageView.setRotationDegree(this.collageView.getRotaitonDegree());
                }
            }
            if (stickerRefreshPending) {
                clearOverlays();
                toggleStickerPanel();
                stickerRefreshPending = false;
            }
            if (backgroundRefreshPending) {
                clearOverlays();
                toggleBackgroundPanel();
                backgroundRefreshPending = false;
            }
        } catch (Exception e) {
            Log.e("..................", "...................");
        }

    }

    /**
     * The slider panels below are filled in by initViews. The tool, OK and confirm listeners test
     * their visibility to tell which panel is open.
     */
    public static RelativeLayout contrastContainer;
    public static SeekBar contrastSeekBar;
    public static SeekBar blurSeekBar;
    public static SeekBar sharpenSeekBar;
    public static RelativeLayout brightnessContainer;
    public static RelativeLayout sharpenSliderContainer;
    public static RelativeLayout sharpenPanel;
    public static SeekBar zoomSeekBar;
    public static SeekBar blendSeekBar;
    public static RelativeLayout blurContainer;
    public static RelativeLayout blendContainer;
    public static SeekBar alphaSeekBar;
    public static ImageView blurIcon;
    public static ImageView sharpenIcon;
    public static ImageView contrastIcon;
    public static ImageView saturationIconView;
    public static HorizontalListView templateThumbList;
    public static RelativeLayout blendSliderContainer;
    public static ImageView blurToolIcon, sharpenToolIcon, contrastToolIcon, brightnessToolIcon, blendToolIcon, effectToolIcon;


    public static ImageView blurOkIcon;

    public static ImageView contrastOkIcon;

    public static ImageView sharpenOkIcon;


    public static ImageView blendOkIcon;

    /**
     * Photos shown in the collage. An OK click or a gallery pick replaces an entry by object
     * identity, and onDestroy recycles every entry and then nulls the list.
     */
    public static List<Bitmap> bitmapList;
    public static List<Bitmap> bitmapBackupList;

    /**
     * Closes whatever panel is open and resets selection state. It empties both containers,
     * releases each panel view and nulls its static field, which the toggle methods then read as
     * closed. Every panel opener calls it first, so at most one panel is shown at a time.
     */
    public void clearOverlays() {
        collageView.handleTouch();
        bottomContainer.removeAllViews();
        overlayContainer.removeAllViews();
        shadowBar = null;
        // The adjust view is dropped without a release call; its view was already removed from
        // bottomContainer above.
        if (adjustView != null) {
            adjustView = null;
        }
        if (Edite_camera_activity.templateList != null) {
            // A failure in release is logged rather than thrown, so the rest of the cleanup still
            // runs; templateList stays non-null in that case because it is nulled only after
            // release returns.
            try {
                Edite_camera_activity.templateList.release();
                Edite_camera_activity.templateList = null;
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
        if (stickerChooser != null) {
            stickerChooser.resetGrid();
            stickerChooser = null;
        }
        if (backgroundView != null) {
            backgroundView.releaseAdapters();
            backgroundView = null;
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
        // Recycling before nulling frees the pixel memory now; the isRecycled check avoids
        // recycling it twice.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
        freeBottomBar.clearSelection();
        inSelectorMode = false;
        keyDownAction = null;
    }

    /**
     * Toggles the adjust panel that the bar's Tint item opens. When it is closed, it builds a
     * ViewTemplateAdjust 80 dp high, slides it up from below, and seeds each slider from the
     * collage's current outer width, inner width, corner radius and rotation.
     */
    public void toggleBrightnessPanel() {
        if (adjustView != null) {
            clearOverlays();
            freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Brightness, false);

        } else {
            clearOverlays();
            inSelectorMode = true;
            freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Brightness, true);
            Edite_camera_activity.adjustView = new ViewTemplateAdjust(this);
            try {
                RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) adjustView.getLayoutParams();
                int panelHeight = ScreenInfoUtil.dip2px(this, 80.0f);
                if (layoutparams == null) {
                    layoutparams = new RelativeLayout.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
                }
                adjustView.setLayoutParams(layoutparams);
                // Starts one panel height below its resting place and moves up to it over
                // animationDuration.
                TranslateAnimation layoutAnim = new TranslateAnimation(0, 0, panelHeight, 0);
                layoutAnim.setDuration(animationDuration);
                bottomContainer.addView(adjustView);
                ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams())
                        .bottomMargin = ScreenInfoUtil.dip2px(this, bottomMarginDp);
                adjustView.setOuterValue((int) collageView.getOuterWidth());
                adjustView.setInnerValue((int) collageView.getInnerWidth());
                adjustView.setCornerValue((int) collageView.getRadius());
                // The rotation slider's middle value 15 stands for 0 degrees, matching
                // CropSeekBarListener; an angle of −3 shows as progress 12.
                adjustView.setRotationValue(collageView.getRotaitonDegree() + 15);
                adjustView.cropSeekBarChangeListener = new CropSeekBarListener();
                adjustView.startAnimation(layoutAnim);
            } catch (Exception e) {
                Log.e("Erorrr..8888888", e.toString());
            }

        }
    }

    /**
     * Opens a tool's panel (and the rows inside it) for the selected photo, after any open panel
     * has kept its result; a tap on the tool of the open panel only closes it.
     */
    class ToolClickListener implements View.OnClickListener {
        /**
         * The first view is the panel whose visibility is tested; the rest are rows shown along
         * with it.
         */
        private final View[] panel;

        ToolClickListener(View... panel) {
            this.panel = panel;
        }

        /**
         * Whether the panel was hidden is read before selectCollageView runs. Only a hidden panel
         * gets a fresh working copy and is shown; when it is already shown, only selectCollageView
         * runs.
         */
        public void onClick(View v) {
            boolean open = !panel[0].isShown();
            collageView.selectCollageView(Constant.canvasWidth);
            if (open) {
                // A mutable copy of the selected photo becomes the target the sliders write into,
                // leaving selectedBitmap unchanged. Editingsingleview.selectedBitmap must be
                // non-null here.
                Editingsingleview.filteredBitmap = Editingsingleview.selectedBitmap.copy(Editingsingleview.selectedBitmap.getConfig(), true);
                for (View view : panel) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Keeps what the panel made of the selected photo, so the next tool starts from it, and
     * closes the panel.
     */
    class PanelOkClickListener implements View.OnClickListener {
        private final View panel;

        PanelOkClickListener(View panel) {
            this.panel = panel;
        }

        /**
         * Slots are matched with ==, so every slot holding the selected Bitmap object is swapped
         * for the filtered one; if none match, the list stays the same. selectedBitmap is then
         * taken back from the view, so the next tool copies from what the view now shows.
         */
        public void onClick(View v) {
            for (int i = 0; i < bitmapList.size(); i++) {
                if (bitmapList.get(i) == collageView.getSelBitmap()) {
                    bitmapList.set(i, Editingsingleview.filteredBitmap);
                }
            }
            Editingsingleview.selectedBitmap = collageView.getSelBitmap();
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the adjust panel's sliders, numbered by styleId, and applies each change straight
     * to the collage after ending any touch in progress.
     */
    class CropSeekBarListener implements ViewTemplateAdjust.OnCropSeekBarChangeListener {
        CropSeekBarListener() {
        }

        /**
         * styleId 1 calls relayoutCollageSize with the progress, −1 and twice the progress, so 10
         * gives (10, −1, 20); styleId 2 swaps the last two. Both then reapply the current rotation
         * to the resized layout. styleId 3 sets the corner radius, treating progress as dp.
         */
        @Override
        public void onCropSeekBarChanged(int styleId, int progress) {
            collageView.handleTouch();
            if (styleId == 1) {
                collageView.relayoutCollageSize(
                        progress, -1, progress * 2);
                collageView.setRotationDegree(collageView.getRotaitonDegree());
            } else if (styleId == 2) {
                collageView.relayoutCollageSize(
                        progress, progress * 2, -1);
                collageView.setRotationDegree(collageView.getRotaitonDegree());
            } else if (styleId == 3) {
                collageView.setCornerRadius(ScreenInfoUtil.dip2px(Edite_camera_activity.this, progress));
            } else {
                // Any other styleId is rotation: the bar runs 0 to 30, and subtracting 15 maps it
                // to −15 to +15 degrees.
                int max = 30;
                // snap to no rotation near the middle of the bar
                if (progress >= 13 && progress <= max - 13) {
                    progress = max / 2;
                }
                // Progress 20 gives 5 degrees, and progress 16 snaps to 15 and gives 0.
                collageView.setRotationDegree(progress - (max / 2));
            }
        }
    }

    /**
     * Opens the background choices, or closes them if they are already showing. Both branches
     * change the selection mark of the bar's Brightness item. The 120 dp value only sets how far
     * the panel slides in from below; any exception while building is logged.
     */
    public void toggleBackgroundPanel() {

        if (backgroundView != null) {
            clearOverlays();
            Log.e("bg null", "...");
            freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Brightness, false);

        } else {
            try {
                clearOverlays();
                freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Brightness, true);
                inSelectorMode = true;
                backgroundView = new CollageBackgroundView(this, null);
                int panelHeight = ScreenInfoUtil.dip2px(this, 120.0f);
                TranslateAnimation layoutAnim = new TranslateAnimation(0, 0, panelHeight, 0);
                layoutAnim.setDuration(animationDuration);
                ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams())
                        .bottomMargin = ScreenInfoUtil.dip2px(this, bottomMarginDp);
                bottomContainer.addView(backgroundView);
                backgroundView.setOnNewBgItemClickListener(new BgItemClickListener());
                backgroundView.startAnimation(layoutAnim);

            } catch (Exception e) {
                Log.e("erororxcvzxcvc", "" + e.toString());

            }

        }
    }

    /**
     * Each call clears any open panel and builds a fresh, full-screen-height sticker chooser with
     * no bottom margin. onResume also calls it when a result asked for the stickers to be
     * reopened.
     */
    public void toggleStickerPanel() {

        try {


            clearOverlays();
            freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Sticker, true);
            inSelectorMode = true;
            Edite_camera_activity.stickerChooser = new StickerLibChooseView(this, null);
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) Edite_camera_activity.stickerChooser.getLayoutParams();
            int panelHeight = ScreenInfoUtil.getScreenHeight(this);
            if (layoutparams == null) {
                layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
            }
            Edite_camera_activity.stickerChooser.setLayoutParams(layoutparams);
            TranslateAnimation layoutAnim = new TranslateAnimation(0, 0, panelHeight, 0);
            layoutAnim.setDuration(animationDuration);
            bottomContainer.addView(Edite_camera_activity.stickerChooser);
            ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams())
                    .bottomMargin = ScreenInfoUtil.dip2px(this, 0.0f);
            Edite_camera_activity.stickerChooser.setOnStickerChooseListener(new StickerPanelListener());

        } catch (Exception e) {
            Log.e("Errorfgfdgxvc", "" + e.toString());
        }
    }

    /**
     * Marks the label item selected, opens the text dialog, then clears the mark on the bar 500 ms
     * later through a new Handler on the main thread.
     */
    public void showLabelPanel() {
        clearOverlays();
        freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.label, true);
        // The text dialog opens.
        showTextDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.label, false);

                } catch (Exception e) {
                    Log.e("Erorrr..", e.toString());
                    e.printStackTrace();
                }
            }
        }, 500);

    }

    /**
     * Toggles the 70 dp frame strip. A picked frame is kept in the static frameBorder, so onResume
     * and changeScale can reapply it, and a null pick is ignored.
     */
    public void toggleFramePanel() {
        if (frameView != null) {
            clearOverlays();
            freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Frame, false);

        } else {
            clearOverlays();
            freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Frame, true);
            inSelectorMode = true;
            Edite_camera_activity.frameView = new ViewTemplateFrame(this, null);

            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) Edite_camera_activity.frameView.getLayoutParams();
            int panelHeight = ScreenInfoUtil.dip2px(this, 70.0f);
            if (layoutparams == null) {
                layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
            }
            Edite_camera_activity.frameView.setLayoutParams(layoutparams);
            TranslateAnimation layoutAnim = new TranslateAnimation(0, 0, panelHeight, 0);
            layoutAnim.setDuration(animationDuration);
            bottomContainer.addView(Edite_camera_activity.frameView);
            ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams())
                    .bottomMargin = ScreenInfoUtil.dip2px(this, bottomMarginDp);
            Edite_camera_activity.frameView.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnTemplateFrameSeletorListener() {
                @Override
                public void onFrameSelected(WBRes wbRes) {
                    collageView.handleTouch();
                    if (wbRes != null) {
                        frameBorder = (FrameBorderRes) wbRes;
                        collageView.setFrameBorder(frameBorder);
                        // Like templateKey, this key is only stored.
                        frameTemplateKey = "FrameUse_" + wbRes.getName();

                    }

                }
            });
            Edite_camera_activity.frameView.startAnimation(layoutAnim);

        }
    }

    /**
     * Adds a chosen library sticker once its image has loaded, then closes the chooser.
     */
    class StickerPanelListener implements StickerLibChooseView.OnStickerChooseListener {
        StickerPanelListener() {
        }

        @Override
        public void onStickerChosen(WBRes wbRes) {
            ((WBImageRes) wbRes).getImageBitmap(Edite_camera_activity.this, new StickerImageLoadListener());
        }

        @Override
        public void onClose() {
            if (Edite_camera_activity.stickerChooser != null) {
                bottomContainer.removeView(Edite_camera_activity.stickerChooser);
                Edite_camera_activity.stickerChooser.resetGrid();
            }
            Edite_camera_activity.stickerChooser = null;
            freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Sticker, false);
        }

        class StickerImageLoadListener implements WBImageRes.OnResImageLoadListener {
            StickerImageLoadListener() {
            }

            @Override
            public void onImageLoaded(Bitmap bmp) {
                // The collage holds at most 8 stickers. A ninth choice shows a toast and leaves
                // the chooser open, and the loaded bitmap is not added.
                if (Edite_camera_activity.collageView.getStickerCount() >= 8) {
                    Toast.makeText(Edite_camera_activity.this, getResources().getString(R.string.alert_max_sticker), Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e("Sticker choose...", "...");
                Log.e("bitmap....", bmp == null ? "true" : "false");
                collageView.addStickerFromBitmap(bmp);
                if (Edite_camera_activity.stickerChooser != null) {
                    bottomContainer.removeView(Edite_camera_activity.stickerChooser);
                    Edite_camera_activity.stickerChooser.resetGrid();
                }
                Edite_camera_activity.stickerChooser = null;
                freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Sticker, false);
            }

            /**
             * On failure the chooser is removed just as after a successful add, and then a toast
             * is shown.
             */
            @Override
            public void onImageLoadFailed() {
                if (Edite_camera_activity.stickerChooser != null) {
                    bottomContainer.removeView(Edite_camera_activity.stickerChooser);
                    Edite_camera_activity.stickerChooser.resetGrid();
                }
                Edite_camera_activity.stickerChooser = null;
                freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Sticker, false);
                Toast.makeText(Edite_camera_activity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Applies the background chosen in the background panel, picking the kind of background from
     * the runtime type of the resource.
     */
    class BgItemClickListener implements CollageBackgroundView.OnNewBgItemClickListener {
        BgItemClickListener() {
        }

        @Override
        public void onBgItemClick(WBRes wbRes, int position) {
            Log.e("bg Clicked", ("..." + position));

            // A color resource sets a solid color from getColor2. Resource types that match none
            // of the three checks are ignored.
            if (wbRes instanceof WBColorRes) {
                Log.e("res=WBColorRes" , "...");
                WBColorRes chooseColorRes = (WBColorRes) wbRes;
                Edite_camera_activity.this.collageView.handleTouch();
                Edite_camera_activity.this.collageView.setBackgroundColor(chooseColorRes.getColor2());
            } else if (wbRes instanceof GradientRes) {
                Log.e("res=GradientRes" , "...");
                GradientRes gradientRes = (GradientRes) wbRes;
                Edite_camera_activity.this.collageView.handleTouch();
                Edite_camera_activity.this.collageView.setViewGradientBackground(gradientRes.createDrawable());
            } else if (wbRes instanceof BgRes) {
                Log.e("res=BgRes" , "...");
                WBImageRes res = (WBImageRes) wbRes;
                // The chosen image background is copied into a new BgRes bound to this activity.
                // The location type and fit type are carried over only for the values listed, and
                // any other value leaves the new object's default.
                WBImageRes resc = new BgRes();
                resc.setContext(Edite_camera_activity.this);
                resc.setImageFileName(res.getImageFileName());
                if (res.getImageType() == WBRes.LocationType.ASSERT) {
                    resc.setImageType(WBRes.LocationType.ASSERT);
                } else if (res.getImageType() == WBRes.LocationType.CACHE) {
                    resc.setImageType(WBRes.LocationType.CACHE);
                }
                if (res.getFitType() == WBImageRes.FitType.TITLE) {
                    resc.setFitType(WBImageRes.FitType.TITLE);
                } else if (res.getFitType() == WBImageRes.FitType.SCALE) {
                    resc.setFitType(WBImageRes.FitType.SCALE);
                }
                // The copy is installed with the value 1 as setBackground's first argument.
                Edite_camera_activity.this.collageView.setBackground(1, resc);
            }
        }
    }

    /**
     * Builds a full-screen text editor dialog with a live preview, a font grid, a background grid
     * and a color picker. Applying it turns the preview text into a bitmap sticker on the collage.
     */
    public void showTextDialog() {

        Edite_camera_activity.this.textDialog = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        LayoutInflater inflater = Edite_camera_activity.this.getLayoutInflater();
        View v = inflater.inflate(R.layout.custom_text_dialog, null);
        Edite_camera_activity.this.textDialog.setView(v);
        // The dialog is shown before its views are looked up, because showing it is what builds
        // its content view; findViewById on the dialog finds nothing before that.
        Edite_camera_activity.this.textDialog.show();
        RelativeLayout l = (RelativeLayout) Edite_camera_activity.this.textDialog.findViewById(R.id.customViewParent);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        (wm.getDefaultDisplay()).getMetrics(metrics);
        // The editor area gets half the screen height and the full width, and the dialog is shown
        // again afterwards.
        l.getLayoutParams().height = metrics.heightPixels / 2;

        l.getLayoutParams().width = metrics.widthPixels;

        Edite_camera_activity.this.textDialog.show();

        Edite_camera_activity.this.textPreview = (TextView) Edite_camera_activity.this.textDialog.findViewById(R.id.previewText);
        Edite_camera_activity.this.colorPickIcon = (ImageView) Edite_camera_activity.this.textDialog.findViewById(2131231814);
        Edite_camera_activity.this.dialogFontToggleIcon = (ImageView) Edite_camera_activity.this.textDialog.findViewById(R.id.font_icon);

        fontGrid = (GridView) Edite_camera_activity.this.textDialog.findViewById(R.id.fontGrid);
        backgroundGrid = (GridView) Edite_camera_activity.this.textDialog.findViewById(R.id.bgGrid);

        textInput = (EditText) Edite_camera_activity.this.textDialog.findViewById(R.id.input_text);
        textInput.setHintTextColor(Color.WHITE);
        // The preview starts in the font last picked, since Constant.fontIndex is kept across
        // dialogs.
        textPreview.setTypeface(Typeface.createFromAsset(this.getAssets(), fontFileNames[Constant.fontIndex]));
        final LinearLayout fontPanel = (LinearLayout) Edite_camera_activity.this.textDialog.findViewById(R.id.customViewPanel);
        // Opening state: the text panel and the background grid are showing and the font grid is
        // hidden. The keyboard icon swaps the panel for the font grid, and the font icon swaps it
        // back.
        fontPanel.setVisibility(View.VISIBLE);
        fontGrid.setVisibility(View.GONE);

        Edite_camera_activity.this.textPreview = (TextView) Edite_camera_activity.this.textDialog.findViewById(R.id.previewText);
        Edite_camera_activity.this.textPreview.setHintTextColor(Color.WHITE);
        Edite_camera_activity.this.textApplyButton = (ImageView) Edite_camera_activity.this.textDialog.findViewById(R.id.apply_icon);
        Edite_camera_activity.this.dialogCloseIcon = (ImageView) Edite_camera_activity.this.textDialog.findViewById(R.id.close_icon);
        Edite_camera_activity.this.keyboardToggleIcon = (ImageView) Edite_camera_activity.this.textDialog.findViewById(R.id.keyboard_icon);
        fontGrid = (GridView) Edite_camera_activity.this.textDialog.findViewById(R.id.fontGrid);
        backgroundGrid = (GridView) Edite_camera_activity.this.textDialog.findViewById(R.id.bgGrid);
        backgroundGrid.setVisibility(View.VISIBLE);
        Edite_camera_activity.this.textPreview.setTextColor(Constant.textColor);
        ImageAdapter adapter = new ImageAdapter();
        ImageBackgroundAdapter bgAdapter = new ImageBackgroundAdapter();
        fontGrid.setAdapter(adapter);
        backgroundGrid.setAdapter(bgAdapter);
        keyboardToggleIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides the soft keyboard before the font grid replaces the text panel.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                backgroundGrid.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);
                fontGrid.setVisibility(View.VISIBLE);
            }
        });
        Edite_camera_activity.this.textApplyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Typeface tt = Typeface.createFromAsset(Edite_camera_activity.this.getAssets(), fontFileNames[Constant.fontIndex]);
                // Empty preview text adds no sticker; in both cases the dialog is then dismissed.
                if (Edite_camera_activity.this.textPreview.getText().toString().length() > 0) {
                    Log.e("background", "" + selectedBackgroundResId);
                    // Without a background, text is drawn at 400 px on a transparent bitmap. With
                    // one, text is drawn at 300 px over the drawable, scaled to the text bitmap's
                    // size.
                    if (selectedBackgroundResId == 0) {
                        Bitmap ccc = renderText(Edite_camera_activity.this.textPreview.getText().toString(), 400.0f, Constant.textColor, tt);
                        collageView.addSticker(ccc);
                    } else {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), selectedBackgroundResId);
                        Log.e("background Bitmap", "" + bmp.toString());
                        Bitmap ccc = renderTextOverBitmap(Edite_camera_activity.this.textPreview.getText().toString(), 300.0f, Constant.textColor, tt, bmp);
                        collageView.addSticker(ccc);
                    }
                }
                if (Edite_camera_activity.this.textPreview.getText().toString().length() > 0) {
                    Edite_camera_activity.this.textDialog.dismiss();
                } else {
                    Edite_camera_activity.this.textDialog.dismiss();
                }
            }
        });
        Edite_camera_activity.this.dialogCloseIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Edite_camera_activity.this.textDialog.dismiss();
            }
        });

        colorPickIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showColorPicker();
            }
        });

        // The preview is refreshed from the input after each edit, and the apply button reads the
        // preview, not the input.
        Edite_camera_activity.this.textInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                Edite_camera_activity.this.textPreview.setText(Edite_camera_activity.this.textInput.getText().toString());
            }
        });

        Edite_camera_activity.this.dialogFontToggleIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Edite_camera_activity.this.fontGrid.setVisibility(View.GONE);
                fontPanel.setVisibility(View.VISIBLE);
                Edite_camera_activity.this.backgroundGrid.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Routes taps on the editor's back view to the exit confirmation.
     */
    class ExitClickListener implements View.OnClickListener {
        ExitClickListener() {
        }

        public void onClick(View v) {
            Edite_camera_activity.this.confirmExit();
        }
    }

    class FreeBarItemListener implements ViewSingleFreeBottomBar.OnFreeBottomBarItemClickListener {
        FreeBarItemListener() {
        }

        @Override
        public void onFreeBottomItemClick(ViewSingleFreeBottomBar.FreeBottomItem btnNo) {
            // The Tint item (the bar's common button) opens the adjust panel, and the Brightness
            // item opens the common bar. These item names do not match the method names.
            if (btnNo == ViewSingleFreeBottomBar.FreeBottomItem.Tint) {
                Edite_camera_activity.this.toggleBrightnessPanel();
            } else if (btnNo == ViewSingleFreeBottomBar.FreeBottomItem.label) {
                Edite_camera_activity.this.showLabelPanel();
            } else if (btnNo == ViewSingleFreeBottomBar.FreeBottomItem.Frame) {
                Edite_camera_activity.this.toggleFramePanel();
            } else if (btnNo == ViewSingleFreeBottomBar.FreeBottomItem.Sticker) {
                Edite_camera_activity.this.toggleStickerPanel();
            } else if (btnNo == ViewSingleFreeBottomBar.FreeBottomItem.Brightness) {
                Edite_camera_activity.this.toggleSaturationPanel();
            }
        }
    }


    /**
     * Reacts only to the share button, which saves the collage; other top-bar buttons do nothing
     * here.
     */
    class TopBarListener implements TemplateTopBar.OnTemplateTopBarListener {
        TopBarListener() {
        }

        @Override
        public void onTopBarClicked(TemplateTopBar.TemplateTopBarType templateTopBarType) {
            if (templateTopBarType == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                Edite_camera_activity.this.saveImageToSd();
            }
        }
    }

    /**
     * Handles the common bar. Each click first removes any shadow slider and shadow bar from
     * overlayContainer, so the shadow slider shows only right after item 4. Item 0 resets shadow
     * and background, 1 cycles the aspect ratio, 3 opens the gradient bar and 4 shows the shadow
     * slider; any other value only does the removal. Exceptions are logged.
     */
    @Override
    public void onCommonClicked(int i) {

        try {
            if (shadowSeekBar != null) {
                shadowSeekBar.destroyDrawingCache();
                overlayContainer.removeView(shadowSeekBar);
                shadowSeekBar = null;
            }
            if (shadowBar != null) {
                shadowBar.destroyDrawingCache();
                overlayContainer.removeView(shadowBar);
                shadowBar = null;
            }
            if (i == 0) {
                resetShadow();
            }

            if (i == 1) {
                // The equality tests work because scaleFactor only ever holds these exact float
                // literals. Starting from 1 the cycle goes to 4/3, then 3/4, and any other value
                // goes back to 1.
                if (this.scaleFactor == 1.0f)
                    changeScale(1.3333334f);
                else if (this.scaleFactor == 1.3333334f)
                    changeScale(0.75f);
                else
                    changeScale(1.0f);
            } else if (i == 3) {
                showGradientPanel();
            } else if (i == 4) {
                // The shadow slider runs from 0 to 25 and starts at the last value used, 10 before
                // any change, and each step is sent to the collage and remembered.
                shadowEnabled = true;
                if (shadowSeekBar == null) {
                    shadowSeekBar = new SeekBar(this);
                    shadowSeekBar.setMax(25);
                    shadowSeekBar.setProgress(shadowProgress);
                    shadowSeekBar.setThumb(getResources().getDrawable(R.drawable.shadow_thumb));
                    shadowSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.shadow_bg));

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
                RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) shadowSeekBar.getLayoutParams();
                if (layoutparams == null) {
                    layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                }
                // Added only if it is not already a child, so the same slider is never added
                // twice.
                if (overlayContainer.indexOfChild(shadowSeekBar) < 0) {
                    overlayContainer.addView(shadowSeekBar, layoutparams);
                }
                collageView.setShadow(shadowEnabled);
            }

        } catch (Exception e) {
            Log.e("CommonClicked", e.toString());
        }
    }

    /**
     * Turns the shadow off and resets the background to white; common-bar item 0 calls it.
     */
    private void resetShadow() {
        this.shadowEnabled = false;
        collageView.setShadow(false);
        collageView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Any tap on a collage item hides the guide label.
     */
    class ItemClickListener implements Editingsingleview.OnItemClickListener {


        @Override
        public void onCollageItemClick(View view, String txt) {
            hintLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A long press sets the guide label to the double-click hint. It is shown only when imageUris
     * is set and does not hold exactly one entry.
     */
    class ItemLongClickListener implements Editingsingleview.OnItemLongClickListener {


        @Override
        public void onItemLongClick(View view, int position, String txt) {
            Edite_camera_activity.this.hintLabel.setText(Edite_camera_activity.this.getString(R.string.guide_doubleclick));
            if (Edite_camera_activity.this.imageUris != null) {
                if (Edite_camera_activity.this.imageUris.size() != 1) {
                    Edite_camera_activity.this.hintLabel.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Adds the gradient bar once; while gradientBar stays non-null, later calls only log. The bar
     * is removed and the margin restored by its own reset or by clearOverlays. While shown,
     * bottomContainer has no bottom margin.
     */
    protected void showGradientPanel() {
        try {
            if (gradientBar == null) {
                Log.e("Gradient emptyyyyyy", ",,,,,");
                gradientBar = new GradientBarView(this, null);

                gradientBar.setOnGradientBgChangedListener(new GradientBarView.OnGradientBgChangedListener() {
                    @Override
                    public void onReset() {
                        if (gradientBar != null) {

                            ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams())
                                    .bottomMargin = ScreenInfoUtil.dip2px(Edite_camera_activity.this, bottomMarginDp);
                            bottomContainer.removeView(gradientBar);

                            bottomContainer.removeView(gradientBar);
                            gradientBar = null;
                        }

                    }

                    // Each gradient picked becomes the collage background at once.
                    @Override
                    public void onGradientSelected(WBRes template) {
                        collageView.handleTouch();
                        collageView.setViewGradientBackground(((GradientRes) template).createDrawable());
                    }
                });

                ScreenInfoUtil.dip2px(this, 120.0f);
                bottomContainer.addView(gradientBar);
                ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams())
                        .bottomMargin = 0;

            } else {
                Log.e("Gradient not emptyyyyyy", ",,,,,");
            }

        } catch (Exception e) {
            Log.e("Errorfgfdgxvc", "" + e.toString());
        }
    }

    /**
     * Commits open slider panels and then opens or closes the filter bar. The back button in the
     * layout is wired to this listener.
     */
    class ConfirmClickListener implements View.OnClickListener {
        ConfirmClickListener() {
        }

        public void onClick(View view) {
            collageView.selectCollageView(Constant.canvasWidth);
            // The working bitmaps are reset to sourceBitmap and a fresh mutable copy of it before
            // any OK button runs.
            Editingsingleview.filteredBitmap = null;
            Editingsingleview.selectedBitmap = sourceBitmap;
            Editingsingleview.filteredBitmap = Editingsingleview.selectedBitmap.copy(Editingsingleview.selectedBitmap.getConfig(), true);
            // Each panel still showing is closed through its own OK button, so the same close path
            // runs as for a user tap; an open filter bar is confirmed through its button in the
            // same way.
            if (blurContainer.isShown()) {
                blurOkIcon.performClick();
                Log.e("ivOkBlur.clicked", "..............");

            }
            if (contrastContainer.isShown()) {
                contrastOkIcon.performClick();
                Log.e("ivOkContrast.clicked", "..............");

            }
            if (sharpenPanel.isShown()) {
                sharpenOkIcon.performClick();
                Log.e("ivOkSharpen.clicked", "..............");

            }
            if (blendContainer.isShown()) {
                blendOkIcon.performClick();
                Log.e("ivOkBlend.clicked", "..............");

            }
            if (Editingsingleview.filterBar != null) {
                LibCollageViewSelectorFilter.confirmButton.performClick();
                Log.e("ivCloseEffect.clicked", "..............");

            }


            Edite_camera_activity.editConfirmed = true;


            bottomToolbar.setVisibility(View.VISIBLE);
            Editingsingleview.selectedView.setlongclickEnable(true);
            blendContainer.setVisibility(View.GONE);
            blurContainer.setVisibility(View.GONE);
            contrastContainer.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);

            // The filter bar slides in from 50 px below over 300 ms.
            Animation mAnimation = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                    TranslateAnimation.ABSOLUTE, 50f, TranslateAnimation.ABSOLUTE, 0f);
            mAnimation.setDuration(300);
            // Opens a filter bar for the selected photo when none exists, handing it to
            // onFilterBarOpened; otherwise it releases and closes the bar and hides the free
            // bottom bar. Nothing happens without a filter listener.
            if (collageView.filterClickListener != null && Editingsingleview.filterBar == null) {
                Editingsingleview.filterBar = new LibCollageFilterBarView(Editingsingleview.appContext, Editingsingleview.selectedBitmap);
                collageView.filterClickListener.onFilterBarOpened(Editingsingleview.filterBar);
                Editingsingleview.filterBar.startAnimation(mAnimation);
            } else if (collageView.filterClickListener != null && Editingsingleview.filterBar != null) {
                Editingsingleview.filterBar.release();
                collageView.filterClickListener.onFilterBarClosed(Editingsingleview.filterBar);
                Editingsingleview.filterBar = null;
                freeBottomBar.setVisibility(View.GONE);
                bottomToolbar.setVisibility(View.VISIBLE);
                Editingsingleview.selectedView.setlongclickEnable(true);
            }

        }
    }

    /**
     * Recycles every bitmap this screen holds, first the collage's own list, then the saved
     * capture, the photo list and the cache, and then closes panels and destroys any ad. The
     * isRecycled checks let one bitmap sit in more than one list without being recycled twice.
     */
    @Override
    protected void onDestroy() {
        if (collageView != null) {
            collageView.clearStickerCallbacks();
            collageView.releaseResources();
            int i;

            if (collageView.collageBitmaps != null) {
                for (i = 0; i < collageView.collageBitmaps.size(); i++) {
                    Bitmap bmp = (Bitmap) collageView.collageBitmaps.get(i);
                    if (bmp != null) {
                        if (!bmp.isRecycled()) {
                            bmp.recycle();
                        }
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
            int i;
            for (i = 0; i < bitmapList.size(); i++) {
                if (((Bitmap) bitmapList.get(i)) != null && !((Bitmap) bitmapList.get(i)).isRecycled()) {
                    ((Bitmap) bitmapList.get(i)).recycle();
                }
            }
            bitmapList.clear();
            // The static list is nulled, so onResume's check skips the rotation step if it runs
            // again.
            bitmapList = null;
        }
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
        clearOverlays();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * For key code 4 the press is offered in order to the text view, then to keyDownAction, then
     * closes an open panel, and only with no panel open asks to exit. Other keys are ignored. The
     * method always returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (this.instaText == null || !this.instaText.onBackKeyDown()) {
                if (keyDownAction == null || !keyDownAction.onKeyDown(keyCode, event)) {
                    if (inSelectorMode) {
                        clearOverlays();
                    } else {
                        confirmExit();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Opens a color wheel dialog seeded with the current text color. Only the OK button changes
     * anything: it stores the color for later text stickers and recolors the preview.
     */
    private void showColorPicker() {
        final int INITIAL_COLOR = Constant.textColor;

        final Context context = this;
        ColorPickerDialogBuilder.with(context)
                .setTitle("Choose color")
                .initialColor(INITIAL_COLOR)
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
                        // Stored in Constant.textColor, so the apply button and later dialogs use
                        // it too.
                        Constant.textColor = selectedColor;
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
                                    // Integer.toHexString prints all eight ARGB hex digits for an
                                    // opaque color, so pure red shows as #FFFF0000.
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                            if (sb != null) {
                                Toast.makeText(context.getApplicationContext(), sb.toString(), Toast.LENGTH_SHORT).show();
                            }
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
     * Refits the collage to the new height-to-width ratio, using the same width-or-height rule as
     * initViews. Example with screen width 1080 and fitSize 1395: ratio 4/3 needs height 1440,
     * which does not fit, so the collage becomes 1046x1395; ratio 0.75 gives 1080x810. Exceptions
     * are logged.
     */
    public void changeScale(float scale) {
        try {
            this.scaleFactor = scale;
            if (this.fitSize > ((int) ((((float) this.screenSize) * this.scaleFactor) + 0.5f))) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) collageView.getLayoutParams();
                lp.width = this.screenSize;
                lp.height = (int) ((((float) this.screenSize) * this.scaleFactor) + 0.5f);
                this.collageWidth = lp.width;
                this.collageHeight = lp.height;
            } else {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) collageView.getLayoutParams();
                lp.width = (int) ((((float) this.fitSize) / this.scaleFactor) + 0.5f);
                lp.height = this.fitSize;
                this.collageWidth = lp.width;
                this.collageHeight = lp.height;
            }
            // The layout is rebuilt at the new size with a null template, and then the current
            // rotation is reapplied.
            collageView.setCollageStyle(null, this.collageHeight, this.collageWidth);
            collageView.setRotationDegree(collageView.getRotaitonDegree());
            // Posted 10 ms later on the main thread, after this call returns, so the frame border
            // is sized to the new collageWidth and collageHeight and the rotation is applied once
            // more.
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    if (Edite_camera_activity.frameBorder != null) {
                            Edite_camera_activity.this.collageView.setFrameBorderWithSize(Edite_camera_activity.frameBorder, Edite_camera_activity.this.collageWidth, Edite_camera_activity.this.collageHeight);

                    }
                    collageView.setRotationDegree(collageView.getRotaitonDegree());
                }
            }, 10);
        } catch (Exception e) {
            Log.e("changeScale", e.toString());
        }
    }

    /**
     * Asks before leaving. The button labeled with the cancel string only dismisses the dialog;
     * the one labeled with the yes string dismisses it and finishes the activity.
     */
    private void confirmExit() {
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
        confirmDialog.setTitle(getResources().getString(R.string.alert_title_exit));
        confirmDialog.setMessage(getResources().getString(R.string.alert_msg_exit));
        confirmDialog.setPositiveButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setNegativeButton(getResources().getString(R.string.btn_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Edite_camera_activity.this.finish();
            }
        });
        confirmDialog.create().show();
    }

    /**
     * Draws one line of text in the given paint settings onto a new ARGB bitmap sized to fit it,
     * with 100 px of extra room to the right and below.
     */
    public Bitmap renderText(String text, float textSize, int textColor, Typeface typeface) {
        Paint alphaPaint = new Paint();
        alphaPaint.setTextSize(textSize);
        alphaPaint.setColor(textColor);
        alphaPaint.setTypeface(typeface);
        alphaPaint.setTextAlign(Paint.Align.LEFT);
        // Paint.ascent is negative, so this is the distance from the top of the bitmap down to the
        // baseline; text drawn there touches the top edge.
        float baseline = -alphaPaint.ascent();
        // Text measuring 800 px gives a width of 900; the .5 rounds the value up before it is cut
        // to an int.
        int width = (int) (alphaPaint.measureText(text) + 100.5f);
        int height = (int) (alphaPaint.descent() + baseline + 100.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(text, 0, baseline, alphaPaint);
        return image;
    }

    /**
     * Same sizing as renderText, but the background is first stretched to the text bitmap's exact
     * size and drawn under the text. scaleBitmap recycles bgBitmap, so the caller cannot use it
     * afterwards.
     */
    public Bitmap renderTextOverBitmap(String text, float textSize, int textColor, Typeface typeface, Bitmap bgBitmap) {
        Paint alphaPaint = new Paint();
        alphaPaint.setTextSize(textSize);
        alphaPaint.setColor(textColor);
        alphaPaint.setTypeface(typeface);
        alphaPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -alphaPaint.ascent();
        int width = (int) (alphaPaint.measureText(text) + 100.5f);
        int height = (int) (alphaPaint.descent() + baseline + 100.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(scaleBitmap(bgBitmap, width, height), 0, 0, alphaPaint);
        canvas.drawText(text, 0, baseline, alphaPaint);
        return image;
    }

    /**
     * Stretches a bitmap to an exact size without filtering, then recycles the source. A 200x100
     * source scaled to 900x500 uses factors 4.5 and 5.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
//get the original width and height
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
// create a matrix for the manipulation
        Matrix matrix = new Matrix();
// resize the bitmap
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
// recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0, width, height, matrix, false);
        bitmapToScale.recycle();
        return resizedBitmap;
    }

    /**
     * Background grid of the text dialog. Cell 0 clears the background; any other cell stores its
     * drawable for the apply button and shows it behind the preview.
     */
    public class ImageBackgroundAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return backgroundResIds.length;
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
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridEffect = new View(Edite_camera_activity.this);
            gridEffect = inflater.inflate(R.layout.backgroundgridlyout, null);
            ImageView imageView = (ImageView) gridEffect.findViewById(R.id.imageViewbg);

            imageView.setImageResource(backgroundResIds[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (position == 0) {
                        selectedBackgroundResId = 0;

                        Edite_camera_activity.this.textPreview.setBackgroundResource(0);
                    } else {
                        selectedBackgroundResId = backgroundResIds[position];
                        Edite_camera_activity.this.textPreview.setBackgroundResource(selectedBackgroundResId);
                    }
                    Log.e("bg[position]", "" + backgroundResIds[position]);
                }
            });
            return gridEffect;
        }
    }

    /**
     * Places the filter bar 60 dp high and centered. clearOverlays runs before the bar is added,
     * so it ends up as the only panel in bottomContainer.
     */
    @Override
    public void onFilterBarOpened(RelativeLayout view) {

        try {
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutparams == null) {
                layoutparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenInfoUtil.dip2px(Edite_camera_activity.this, 60.0f));
            }
            layoutparams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutparams);
            clearOverlays();
            bottomContainer.addView(view);
            ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams())
                    .bottomMargin = ScreenInfoUtil.dip2px(Edite_camera_activity.this, bottomMarginDp);

        } catch (Exception e) {
            Log.e("addFilterBar", e.toString());
        }
    }

    /**
     * Removes only the filter bar view; the panel state kept in the static fields is left as it
     * is.
     */
    @Override
    public void onFilterBarClosed(RelativeLayout view) {
        bottomContainer.removeView(view);
    }

    /**
     * Draws a view into a new ARGB bitmap of the given size. The view must already be laid out,
     * because Bitmap.createBitmap throws for a width or height of 0.
     */
    public static Bitmap captureView(View view, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp;
    }

    /**
     * Captures the collage as it is drawn on screen, saves it as a JPEG to the pictures folder,
     * and on success opens ShareActivity and requests an ad. The progress dialog is dismissed on
     * both outcomes.
     */
    private void saveImageToSd() {

        // Clearing the sticker selection first keeps any sticker from showing as selected in the
        // capture, since view.draw reads the current state directly.
        Editingsingleview.stickerCanvas.clearStickerSelection();
        Editingsingleview.stickerCanvas.invalidate();
        Constant.bitmap = captureView(this.collageView, this.collageView.getWidth(), this.collageView.getHeight());
        // Constant.bitmap and savedBitmap refer to the same capture; onSaveError and onDestroy
        // recycle it through savedBitmap.
        this.savedBitmap = Constant.bitmap;
        SaveToSD.saveImage(this, Constant.bitmap, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
            @Override
            public void onSaveDone(String saveTargetPath, Uri mediaUri) {
                // A null media uri counts as not saved: no path is stored and the share screen
                // does not open.
                if (mediaUri != null) {
                    Constant.path = saveTargetPath;
                    Log.e("File Path:", saveTargetPath);
                    Toast.makeText(Edite_camera_activity.this, "Photo saved Sucessfully", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(Edite_camera_activity.this, ShareActivity.class));
                    showInterstitialAd();
                }
                dismissProcessDialog();
            }

            @Override
            public void onSaveError(Exception error) {
                if (Edite_camera_activity.this.savedBitmap != null) {
                    if (!Edite_camera_activity.this.savedBitmap.isRecycled()) {
                        Edite_camera_activity.this.savedBitmap.recycle();
                    }
                }
                Edite_camera_activity.this.savedBitmap = null;
                Edite_camera_activity.this.isSaving = false;
                dismissProcessDialog();
            }
        });

    }

    /**
     * Builds a new interstitial for each save and shows it as soon as it loads; load errors are
     * only logged.
     */
    private void showInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.interstitial));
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
     * Ad placement, used only by getAdType, which decides how much bar height initViews reserves.
     */
    public enum EnumAd {
        TopAD,
        BottomAD,
        NoAD
    }

    /**
     * Result codes 256 and 257 request that onResume reopen the sticker or background panel. A
     * positive result for pickRequestCode adds a sticker, and for request 12345 it replaces the
     * selected photo with a gallery image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == -1 && requestCode == pickRequestCode) {
            addStickerFromIntent(intent);


        }
        // Both flags are cleared on every result, so only the latest result decides what onResume
        // reopens.
        backgroundRefreshPending = false;
        stickerRefreshPending = false;
        if (resultCode == 256) {
            stickerRefreshPending = true;
        }
        if (resultCode == 257) {
            backgroundRefreshPending = true;
        }
        if (resultCode == -1 && requestCode == 12345) {
            Bitmap selectedImage = null;
            try {
                selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
                Log.e("Ga;lery Bitmap:", selectedImage.toString());
                // The selected photo is replaced by object identity in both the list and its
                // backup, and the selected cell then shows the new bitmap. If loading throws
                // IOException, the stack trace is printed and nothing is replaced.
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == collageView.getSelBitmap()) {
                        bitmapList.set(i, selectedImage);
                        bitmapBackupList.set(i, selectedImage);

                    }
                }
                Editingsingleview.selectedBitmap = collageView.getSelBitmap();

                Editingsingleview.selectedView.setImageBitmapWithStatKeep(null);
                Editingsingleview.selectedView.setImageBitmap(selectedImage, false);
                Editingsingleview.selectedView.invalidate();


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a sticker named in the intent's extras. stickerType 1 to 4 selects the emoji, heart,
     * cute or comics set, so "2" means HEART. Type 0 or a missing extra does nothing, while any
     * other number, text that is not a number, or a failure to load shows a toast.
     */
    private void addStickerFromIntent(Intent data) {
        clearOverlays();
        String resName = data.getStringExtra("stickerResName");
        String typeStr = data.getStringExtra("stickerType");
        if (resName != null && resName.length() > 0 && typeStr != null && typeStr.length() > 0) {
            try {
                int type = Integer.valueOf(typeStr).intValue();
                if (type != 0) {
                    StickerTypeOperation.StickerType stickerType;
                    if (type == 1) {
                        stickerType = StickerTypeOperation.StickerType.EMOJI;
                    } else if (type == 2) {
                        stickerType = StickerTypeOperation.StickerType.HEART;
                    } else if (type == 3) {
                        stickerType = StickerTypeOperation.StickerType.CUTE;
                    } else if (type == 4) {
                        stickerType = StickerTypeOperation.StickerType.COMICS;
                    } else {
                        Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The manager must load its stickers before getRes can find one by name; a
                    // null manager adds nothing.
                    CommonStickersManager stickerMgr = new StickerTypeOperation(this).createManager(stickerType);
                    if (stickerMgr != null) {
                        stickerMgr.setContext(this);
                        stickerMgr.loadStickers();
                        stickerMgr.getRes(resName).getImageBitmap(this, new WBImageRes.OnResImageLoadListener() {
                            @Override
                            public void onImageLoaded(Bitmap bitmap) {
                                Edite_camera_activity.collageView.addStickerFromBitmap(bitmap);
                            }

                            @Override
                            public void onImageLoadFailed() {
                                Toast.makeText(Edite_camera_activity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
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
     * Toggles the common bar that the bar's Brightness item opens. It then marks the Saturation
     * item as selected; closing relies on clearOverlays, which also nulls commonBar.
     */
    private void toggleSaturationPanel() {
        if (commonBar != null) {
            clearOverlays();
            commonBar = null;
        } else {
            clearOverlays();
            if (commonBar == null) {
                commonBar = new CommonBarView(this);
                commonBar.setOnCommonClickedListener(this);
            }
            inSelectorMode = true;
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) commonBar.getLayoutParams();
            if (layoutparams == null) {
                layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
            // Adds the bar only if it is not already a child, and slides it up 70 dp.
            if (bottomContainer.indexOfChild(commonBar) < 0) {
                TranslateAnimation layoutAnim = new TranslateAnimation(0, 0,
                        ScreenInfoUtil.dip2px(this, 70.0f), 0);
                layoutAnim.setDuration(animationDuration);
                bottomContainer.addView(commonBar, layoutparams);
                ((RelativeLayout.LayoutParams) bottomContainer.getLayoutParams())
                        .bottomMargin = ScreenInfoUtil.dip2px(this, bottomMarginDp);
                commonBar.startAnimation(layoutAnim);
            }
            freeBottomBar.setInSelectorStat(ViewSingleFreeBottomBar.FreeBottomItem.Saturation, true);

        }
    }

    /**
     * Font grid of the text dialog: one "Font" label per font file, drawn in that font at size 25.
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
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridEffect = new View(Edite_camera_activity.this);
            gridEffect = inflater.inflate(R.layout.fontgridlayout, null);
            TextView fontName = (TextView) gridEffect.findViewById(R.id.font_name);
            fontName.setText("Font");
            fontName.setTextSize(25.0f);
            // A Typeface is loaded from assets each time a cell is built.
            final Typeface tt = Typeface.createFromAsset(getAssets(), fontFileNames[position]);
            fontName.setTypeface(tt);
            fontName.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Edite_camera_activity.this.textPreview.setTypeface(tt);
                    // The index is stored in Constant.fontIndex so the apply button and the next
                    // dialog use the same font as the preview.
                    Constant.fontIndex = position;
                }
            });
            return gridEffect;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
