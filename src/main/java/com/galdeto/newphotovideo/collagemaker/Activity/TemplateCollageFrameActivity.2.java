package com.galdeto.newphotovideo.collagemaker.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.galdeto.newphotovideo.collagemaker.FragmentActivityTemplate;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.SysConfig;
import com.galdeto.newphotovideo.collagemaker.other.TemplateTopBar;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateHorizonList;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.view.CommonBarView;
import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageViewSelectorFilterFrame;
import com.galdeto.newphotovideo.collagemaker.view.TemplateManager;
import com.galdeto.newphotovideo.collagemaker.view.TemplateViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateBottomBar;
import java.util.List;

/**
 * Activity for editing a template collage. It hosts the square template frame, the effect tabs
 * with their slide-up panels, and the OK and cancel handling for each effect. Most views and
 * bitmapList are static, so they are shared by every instance, and the most recently initialised
 * activity overwrites them.
 */
public class TemplateCollageFrameActivity extends FragmentActivityTemplate implements ViewTemplateHorizonList.OnTemplateChangedListener, CommonBarView.OnCommonClickedListener, TemplateViewFrame.onFilterClickListener {

    public static ImageView cancelSharpenButton;
    public static ImageView blendOkView;
    public static ImageView blurOkView;
    public static ImageView contrastOkView;
    public static ImageView okSharpenButton;
    public static RelativeLayout contentLayout;
    /**
     * bitmapList must be set before any OK button is pressed. Its entries are matched by reference
     * against the selected bitmap.
     */
    public static List<Bitmap> bitmapList;
    // The full-screen photo-frame background layout
    public static FrameLayout photoFrameBgLayout;
    public static RelativeLayout sharpenPanel;
    public static RelativeLayout brightnessPanel;
    public static RelativeLayout tintPanel;
    public static RelativeLayout saturationPanel;
    public static SeekBar sharpenSeekBar;
    public static SeekBar brightnessSeekBar;
    public static SeekBar tintSeekBar;
    public static SeekBar saturationSeekBar;
    public static RelativeLayout bottomBarLayout;
    public static TemplateViewFrame templateFrame;
    public static ViewTemplateBottomBar bottomBar;
    public static RelativeLayout blendPanel;
    public static HorizontalListView horizontalList;
    public static RelativeLayout blurPanel;
    public static SeekBar blurSeekBar;
    public static int currentIndex;
    public static LinearLayout bottomLayout2;
    public static View adContainer;
    public static RelativeLayout contrastPanel;
    public static SeekBar contrastSeekBar;
    public static boolean editingActive;
    /**
     * busy is true while an effect panel is open and false after OK or cancel.
     */
    public static boolean busy;
    public static ImageView cancelBlendButton;
    public static ImageView okBrightnessButton;
    public static ImageView okTintButton;
    public static ImageView okSaturationButton;
    public static ImageView cancelBlurButton;
    public static ImageView cancelBrightnessButton;
    public static ImageView cancelTintButton;
    public static ImageView cancelSaturationButton;
    public static ImageView cancelContrastButton;

    // Toolbar buttons
    public ImageView addStickerButton;
    public ImageView flipButton;
    public ImageView brightnessTabButton;
    public ImageView tintTabButton;
    public ImageView saturationTabButton;
    public LinearLayout applyPanel;
    FrameLayout adFrame;
    /**
     * Height in px left for the frame after the reserved bars.
     */
    int availableHeight;
    int screenWidth;
    List<Uri> imageUris;
    public ImageView effectPreviewButton;
    public ImageView sharpenTabButton;
    public ImageView blendTabButton;
    public ImageView blurTabButton;
    public ImageView applyButton;
    public ImageView contrastTabButton;
    public ImageView filterTabButton;
    public ImageView rotateButton;
    public LinearLayout addPhotoLayout;
    // Width of the template frame
    private int frameWidth;
    private View backButton;
    private TemplateManager templateManager;
    private TextView hintText;
    private TemplateTopBar topBar;
    private TemplateViewFrame lastFrame;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * After initViews, frameHeight always equals frameWidth.
     */
    int frameHeight;
    float frameScale;

    /**
     * A long press always sets the hint text. It shows the hint only when imageUris is non-null
     * and does not hold exactly one image.
     */
    class ItemLongClickListener implements TemplateViewFrame.OnItemLongClickListener {
        @Override
        public void onItemLongClick(View view, int position, String tag) {
            hintText.setText(getString(2131689612));
            if (imageUris != null && imageUris.size() != 1) {
                hintText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any tap on an item hides the hint again.
     */
    class ItemClickListener implements TemplateViewFrame.OnItemClickListener {
        @Override
        public void onItemClick(View view, String tag) {
            hintText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the share action triggers a save, and every other top bar type is ignored.
     */
    class TopBarListener implements TemplateTopBar.OnTemplateTopBarListener {
        @Override
        public void onTopBarClicked(TemplateTopBar.TemplateTopBarType type) {
            if (type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                saveCollage();
            }
        }
    }

    /**
     * The Enum EnumAd.
     */
    public enum EnumAd {

        /**
         * The Top ad.
         */
        TopAD,
        /**
         * The Bottom ad.
         */
        BottomAD,
        /**
         * The No ad.
         */
        NoAD
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackButtonClicked();
        }
    }

    class PickImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // 12345 is the request code that comes back with the picked image result.
            startActivityForResult(in, 12345);
        }
    }

    /**
     * Runs the applyButton handler before taking the copy, so bitmapCopy reflects the state after
     * the filter closes. It then passes the same Constant.canvasWidth value to handleLongClick
     * that was passed to selectView.
     */
    class ApplyPanelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            templateFrame.selectView(Constant.canvasWidth);
            applyButton.performClick();
            TemplateViewFrame.bitmapCopy = null;
            // committedBitmap must be non-null. The copy is mutable and keeps the source config.
            TemplateViewFrame.bitmapCopy = TemplateViewFrame.committedBitmap.copy(TemplateViewFrame.committedBitmap.getConfig(), true);
            Log.e("Selected:", "" + Constant.canvasWidth);
            templateFrame.handleLongClick(Constant.canvasWidth);
        }
    }

    /**
     * The selection is cleared and redrawn before the filter closes, so the frame is drawn again
     * without the highlight.
     */
    class FrameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            templateFrame.selectionView.clearSelection();
            templateFrame.selectionView.invalidate();
            applyButton.performClick();
        }
    }

    /**
     * Binds every view and listener, then sizes the frame. imageUris must be set before this runs.
     */
    private void initViews() {
        adFrame = (FrameLayout) findViewById(2131231493);
        contentLayout = (RelativeLayout) findViewById(2131231488);
        photoFrameBgLayout = (FrameLayout) findViewById(2131231670);
        // templateManager is created only for more than one image and stays null with one.
        // imageUris must already be non-null because size() is called here.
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
        // gridAdapter must exist before initViews runs, since the list takes it here.
        horizontalList.setAdapter(gridAdapter);
        contrastPanel = (RelativeLayout) findViewById(2131231050);
        contrastSeekBar = (SeekBar) findViewById(2131231051);
        blurSeekBar = (SeekBar) findViewById(2131230880);
        // Blur progress runs from 0 to 400, and each value goes straight to applyBlur.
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

        // Tapping the ad frame clears the selection and closes the filter through applyButton.
        adFrame.setOnClickListener(new FrameClickListener());
        applyPanel.setOnClickListener(new ApplyPanelClickListener());
        addPhotoLayout.setOnClickListener(new PickImageClickListener());

        addStickerButton.setOnClickListener(new ReplaceBitmapClickListener());
        flipButton.setOnClickListener(new Rotate90ClickListener());
        filterTabButton.setOnClickListener(new OpenFilterClickListener());
        applyButton.setOnClickListener(new CloseFilterClickListener());
        rotateButton.setOnClickListener(new Rotate180ClickListener());

        // Every effect tab follows the same order. It selects the view, snapshots committedBitmap
        // into bitmapCopy, commits any panel still open by clicking that panel's OK button, then
        // shows only its own panel. The snapshot comes first, so the open panel's OK click writes
        // this fresh copy into bitmapList.
        contrastTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.bitmapCopy = null;
                // committedBitmap must be non-null here. copy with true returns a mutable bitmap
                // in the same config, and the reference to the previous copy is dropped first.
                TemplateViewFrame.bitmapCopy = TemplateViewFrame.committedBitmap.copy(TemplateViewFrame.committedBitmap.getConfig(), true);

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
                // A non-null filterBar counts as an open filter. It is closed through the filter
                // frame's static close button rather than an OK button.
                if (TemplateViewFrame.filterBar != null) {
                    LibCollageViewSelectorFilterFrame.closeButton.performClick();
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

                // busy stays true from a tab click until one of the OK or cancel handlers sets it
                // back to false.
                busy = true;
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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

                // If the close click above already cleared filterBar, this block does nothing.
                // Otherwise it dismisses the bar, passes it to the frame's listener, and only then
                // drops the reference.
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }

            }
        });

        // Same sequence as the contrast tab, ending with only blurPanel visible.
        blurTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.bitmapCopy = null;
                TemplateViewFrame.bitmapCopy = TemplateViewFrame.committedBitmap.copy(TemplateViewFrame.committedBitmap.getConfig(), true);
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
                    LibCollageViewSelectorFilterFrame.closeButton.performClick();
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
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        // Same sequence as the contrast tab, ending with only brightnessPanel visible.
        brightnessTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.bitmapCopy = null;
                TemplateViewFrame.bitmapCopy = TemplateViewFrame.committedBitmap.copy(TemplateViewFrame.committedBitmap.getConfig(), true);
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
                    LibCollageViewSelectorFilterFrame.closeButton.performClick();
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
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        // Same sequence as the contrast tab, ending with only tintPanel visible.
        tintTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.bitmapCopy = null;
                TemplateViewFrame.bitmapCopy = TemplateViewFrame.committedBitmap.copy(TemplateViewFrame.committedBitmap.getConfig(), true);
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
                    LibCollageViewSelectorFilterFrame.closeButton.performClick();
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
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        // Same sequence as the contrast tab, ending with only saturationPanel visible.
        saturationTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.bitmapCopy = null;
                TemplateViewFrame.bitmapCopy = TemplateViewFrame.committedBitmap.copy(TemplateViewFrame.committedBitmap.getConfig(), true);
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
                    LibCollageViewSelectorFilterFrame.closeButton.performClick();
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
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        // Same sequence as the contrast tab, ending with only blendPanel visible.
        blendTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.bitmapCopy = null;
                TemplateViewFrame.bitmapCopy = TemplateViewFrame.committedBitmap.copy(TemplateViewFrame.committedBitmap.getConfig(), true);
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
                    LibCollageViewSelectorFilterFrame.closeButton.performClick();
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
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        // Same sequence as the contrast tab, ending with only sharpenPanel visible.
        sharpenTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateFrame.selectView(Constant.canvasWidth);

                TemplateViewFrame.bitmapCopy = null;
                TemplateViewFrame.bitmapCopy = TemplateViewFrame.committedBitmap.copy(TemplateViewFrame.committedBitmap.getConfig(), true);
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
                    LibCollageViewSelectorFilterFrame.closeButton.performClick();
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
                TemplateViewFrame.collageView.setlongclickEnable(true);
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

        // The seek bar handlers ignore fromUser, so a programmatic setProgress also reapplies the
        // effect to the frame.
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                templateFrame.setContrast(progress);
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
                // Blur is applied to whatever getSelBitmap returns at the moment of each change,
                // so the result follows the current selection.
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
                templateFrame.setSharpen(progress);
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
                templateFrame.setBrightness(progress);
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
                templateFrame.setTint(progress);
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
                templateFrame.setSaturation(progress);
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
            @Override
            public void onClick(View view) {
                busy = false;
                // The lookup compares references with ==. Every entry that is the same object as
                // the selected bitmap is replaced, so duplicates are all swapped, while a
                // different bitmap with equal pixels is left alone. If nothing matches, bitmapList
                // is unchanged.
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.bitmapCopy);
                    }
                }
                // committedBitmap is set after the loop to the bitmap now shown. A later cancel
                // therefore restores the accepted result, not the image from before this edit.
                TemplateViewFrame.committedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
                    // lastFrame is set only when a filter bar was open at the moment OK was
                    // pressed.
                    lastFrame = templateFrame;
                    listener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        cancelBlurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                // Cancel puts the last committed bitmap back on the frame and leaves bitmapList
                // and bitmapCopy untouched.
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.committedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        contrastOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.bitmapCopy);
                    }
                }
                TemplateViewFrame.committedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        cancelContrastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.committedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        okSharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.bitmapCopy);
                    }
                }
                TemplateViewFrame.committedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        cancelSharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.committedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        // Unlike the other OK handlers, this one sets committedBitmap to bitmapCopy itself rather
        // than to the selected bitmap. It also leaves the panels and bars as they are.
        blendOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = 0;
                busy = false;
                for (; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.bitmapCopy);
                    }
                }
                TemplateViewFrame.committedBitmap = TemplateViewFrame.bitmapCopy;
                if (TemplateViewFrame.filterBar != null) {
                    TemplateViewFrame.filterBar.dismiss();
                    TemplateViewFrame.onFilterClickListener listener = templateFrame.filterClickListener;
                    lastFrame = templateFrame;
                    listener.hideFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar = null;
                }
            }
        });
        cancelBlendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.committedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        okBrightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.bitmapCopy);
                    }
                }
                TemplateViewFrame.committedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        cancelBrightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.committedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        okTintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.bitmapCopy);
                    }
                }
                TemplateViewFrame.committedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        cancelTintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.committedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        okSaturationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, TemplateViewFrame.bitmapCopy);
                    }
                }
                TemplateViewFrame.committedBitmap = templateFrame.getSelBitmap();
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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
        cancelSaturationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                busy = false;
                templateFrame.setPictureImageBitmapNoReset(TemplateViewFrame.committedBitmap);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.collageView.setlongclickEnable(true);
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

        // Bottom bar, top bar and back button are wired after the effect panels but before the
        // template frame is looked up.
        bottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarItemClickListener());
        topBar = (TemplateTopBar) findViewById(2131231753);
        topBar.setOnTemplateTopBarListener(new TopBarListener());
        backButton = findViewById(2131231476);
        backButton.setOnClickListener(new BackClickListener());
        templateFrame = (TemplateViewFrame) findViewById(2131231755);
        // Enables the view's drawing cache, which lets its rendered pixels be fetched with
        // getDrawingCache.
        templateFrame.setDrawingCacheEnabled(true);
        templateFrame.setFilterOnClickListener(this);
        hintText = (TextView) findViewById(2131231844);
        // With a single image the hint starts hidden, and the long-press handler never shows it.
        if (imageUris != null && imageUris.size() == 1) {
            hintText.setVisibility(View.INVISIBLE);
        }
        // These listeners are assigned straight to the frame's fields rather than through setters.
        templateFrame.itemClickListener = new ItemClickListener();
        templateFrame.itemLongClickListener = new ItemLongClickListener();
        adContainer = findViewById(2131231015);

        // Fit a square frame into the space left between the bars
        int reservedSpace = 175;
        if (getAdMode() != EnumAd.NoAD) {
            reservedSpace = 225;
        }
        // Space reserved in dp for the bars is 175 with no ad and 225 for any ad mode, plus 110
        // more when SysConfig.needsExtraMargin is true. On a 640 dp tall screen with no ad and no
        // extra margin, 640 - 175 = 465 dp remain. If dip2px scales by a density of 3, that is
        // 1395 px.
        int totalReserved = SysConfig.needsExtraMargin(this) ? reservedSpace + 110 : reservedSpace;
        availableHeight = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this) - totalReserved);
        screenWidth = ScreenInfoUtil.getScreenWidth(this);
        // The frame is always square and takes the smaller of the two sizes. On a 1080 px wide
        // screen, 1395 px of height gives a 1080 x 1080 frame. With an ad and the extra margin,
        // 640 - 335 = 305 dp, about 915 px, so the frame becomes 915 x 915. Adding 0.5F to an int
        // and truncating gives back the same int, so the height always equals the width here.
        if (availableHeight > (int) (screenWidth + 0.5F)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) templateFrame.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth + 0.5F);
            // frameScale is 1.0 in both branches. The layout params are changed in place on the
            // object returned by getLayoutParams.
            frameScale = 1.0F;
            frameWidth = layoutParams.width;
            frameHeight = layoutParams.height;
            // This branch returns early without assigning frameLayoutParams, so that field is
            // non-null only when height limits the frame.
            return;
        }
        // In the height-limited case the width is set to availableHeight so the frame stays
        // square.
        frameLayoutParams = (FrameLayout.LayoutParams) templateFrame.getLayoutParams();
        frameLayoutParams.width = (int) (availableHeight + 0.5F);
        frameLayoutParams.height = availableHeight;
        frameScale = 1.0F;
        frameWidth = frameLayoutParams.width;
        frameHeight = frameLayoutParams.height;
    }
}
