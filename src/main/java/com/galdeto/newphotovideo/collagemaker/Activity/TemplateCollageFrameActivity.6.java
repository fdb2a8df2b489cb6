package com.galdeto.newphotovideo.collagemaker.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeto.newphotovideo.collagemaker.FragmentActivityTemplate;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateHorizonList;
import com.galdeto.newphotovideo.collagemaker.view.CollageBackgroundView;
import com.galdeto.newphotovideo.collagemaker.view.CommonBarView;
import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageFilterBarViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageViewSelectorFilterFrame;
import com.galdeto.newphotovideo.collagemaker.view.LibMaskImageViewTouch;
import com.galdeto.newphotovideo.collagemaker.view.TemplateViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateBottomBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateFrame;
import java.util.List;

/**
 * Edit state lives in static fields, so the nested listeners below and other classes share it. The
 * fields outlive any one instance of this activity.
 */
public class TemplateCollageFrameActivity extends FragmentActivityTemplate implements ViewTemplateHorizonList.OnTemplateChangedListener, CommonBarView.OnCommonClickedListener, TemplateViewFrame.onFilterClickListener {
    public static ImageView blendOkView;
    public static ImageView blurOkView;
    public static ImageView contrastOkView;
    public static ImageView okSharpenButton;
    /**
     * Kept index-aligned with bitmapCopies: the reset handler swaps the entry at index i for
     * bitmapCopies at the same index.
     */
    public static List<Bitmap> bitmapList;
    public static List<Bitmap> bitmapCopies;
    public static ViewTemplateFrame frameView;
    public static CollageBackgroundView collageBackgroundView;
    public static RelativeLayout sharpenPanel;
    public static RelativeLayout bottomBarLayout;
    public static TemplateViewFrame templateFrame;
    public static ViewTemplateBottomBar bottomBar;
    public static RelativeLayout blendPanel;
    public static HorizontalListView horizontalList;
    public static RelativeLayout blurPanel;
    public static int currentIndex;
    public static FrameBorderRes frameBorderRes;
    public static LinearLayout bottomLayout2;
    public static RelativeLayout contrastPanel;
    public static boolean editingActive;
    /**
     * Set to true while the effect bar is open and back to false when it is closed.
     */
    public static boolean busy;
    public static ImageView imageView;
    TextView fontPreviewText;
    public ImageView applyButton;
    private TemplateViewFrame frameViewBp;

    /**
     * Lists every entry of fontFileNames, each row drawn in its own typeface.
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
            LayoutInflater inflater = (LayoutInflater) TemplateCollageFrameActivity.this.getSystemService("layout_inflater");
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
                    // The tapped font's index is stored in Constant.canvasHeight, not a
                    // font-specific field.
                    Constant.canvasHeight = position;
                }
            });
            return convertView;
        }
    }

    public enum EnumAd {
        TopAD,
        BottomAD,
        NoAD
    }

    class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            TemplateCollageFrameActivity.this.onActionClicked();
        }
    }

    /**
     * Flips the selected image by 180 degrees after committing any open edit panel.
     */
    class MirrorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Constant.canvasWidth is used as the index of the selected cell.
            templateFrame.selectView(Constant.canvasWidth);
            TemplateViewFrame.bitmapBackup = null;
            // This needs a selected bitmap, because there is no null check here. The second
            // argument makes the backup a mutable copy.
            TemplateViewFrame.bitmapBackup = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);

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

            // This runs only after every panel has committed, so the flip acts on the edited
            // pixels.
            templateFrame.flipRotateSelectedBitmap(180.0f);
            // The filter bar was applied above. Here it is released and removed from the screen.
            if (TemplateViewFrame.filterBar != null) {
                TemplateViewFrame.filterBar.release();
                templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                TemplateViewFrame.filterBar = null;
            }
        }
    }

    /**
     * Closes the effect mode: commits open edits, restores the main bottom bar and turns off
     * long-press on the mask.
     */
    class ExitEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // This handler can run with nothing selected, so the backup is skipped when there is
            // no selection.
            if (TemplateViewFrame.selectedBitmap != null) {
                TemplateViewFrame.bitmapBackup = null;
                TemplateViewFrame.bitmapBackup = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);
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

            // Cleared before the layout is reset, matching the true set when the effect bar opens.
            busy = false;
            blendPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
            if (TemplateViewFrame.maskView != null) {
                TemplateViewFrame.maskView.setlongclickEnable(false);
            }
            bottomBarLayout.setVisibility(View.GONE);
            if (TemplateViewFrame.filterBar != null) {
                TemplateViewFrame.filterBar.release();
                TemplateViewFrame.onFilterClickListener filterClickListener = templateFrame.filterClickListener;
                TemplateCollageFrameActivity.this.frameViewBp = templateFrame;
                filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                TemplateViewFrame.filterBar = null;
            }
        }
    }

    /**
     * Opens effect mode and toggles the filter bar for the selected image.
     */
    class EffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            templateFrame.selectView(Constant.canvasWidth);
            TemplateViewFrame.bitmapBackup = null;
            TemplateViewFrame.bitmapBackup = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);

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
            // Marks effect editing as active until the exit handler clears it.
            busy = true;
            bottomLayout2.setVisibility(View.VISIBLE);
            // Requires maskView to be set, because it is used without a null check.
            TemplateViewFrame.maskView.setlongclickEnable(true);
            bottomBarLayout.setVisibility(View.VISIBLE);
            blendPanel.setVisibility(View.GONE);
            blurPanel.setVisibility(View.GONE);
            contrastPanel.setVisibility(View.GONE);
            sharpenPanel.setVisibility(View.GONE);

            // Slides the bar up 50 pixels into place over 300 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
            translateAnimation.setDuration(300L);
            // Toggle the filter bar: show it when absent, otherwise remove it
            if (templateFrame.filterClickListener != null) {
                if (TemplateViewFrame.filterBar == null) {
                    Context context = templateFrame.context;
                    TemplateViewFrame.filterBar = new LibCollageFilterBarViewFrame(context, TemplateViewFrame.selectedBitmap);
                    templateFrame.filterClickListener.showFilterBar(TemplateViewFrame.filterBar);
                    TemplateViewFrame.filterBar.startAnimation(translateAnimation);
                    // The return keeps the hide-branch layout changes below from running right
                    // after the bar is shown.
                    return;
                }
                // The bar is still present, so the second tap closes it instead of opening a new
                // one.
                TemplateViewFrame.filterBar.release();
                templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                TemplateViewFrame.filterBar = null;
                bottomBar.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.VISIBLE);
                TemplateViewFrame.maskView.setlongclickEnable(true);
                bottomBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each tap turns the selected image by 90 degrees, so four taps bring it back to the start.
     */
    class RotateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            templateFrame.selectView(Constant.canvasWidth);
            TemplateViewFrame.bitmapBackup = null;
            TemplateViewFrame.bitmapBackup = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);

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
                TemplateViewFrame.filterBar.release();
                templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                TemplateViewFrame.filterBar = null;
            }
        }
    }

    // Puts the unedited copy of the selected image back into the collage
    class ResetImageClickListener implements View.OnClickListener {
        /**
         * Restores the selected cell to its kept copy, undoing all edits on it.
         */
        @Override
        public void onClick(View v) {
            for (int index = 0; index < bitmapList.size(); index++) {
                // Matches by reference, so only the exact Bitmap object held by the frame is
                // replaced. bitmapCopies must be at least as long as bitmapList.
                if (bitmapList.get(index) == templateFrame.getSelBitmap()) {
                    bitmapList.set(index, bitmapCopies.get(index));
                    TemplateViewFrame.selectedBitmap = bitmapCopies.get(index);
                }
            }
            // Re-reads the selection from the frame, which overrides the value set inside the
            // loop.
            TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
            TemplateViewFrame.maskView.setImageBitmapWithStatKeep(null);
            LibMaskImageViewTouch maskView = TemplateViewFrame.maskView;
            maskView.setImageBitmap(TemplateViewFrame.selectedBitmap, false);
            TemplateViewFrame.maskView.invalidate();
        }
    }

    class PickImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the system picker for images in shared external storage.
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picked image comes back through onActivityResult with this request code.
            startActivityForResult(intent, 12345);
        }
    }

    class SelectedViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            templateFrame.selectView(Constant.canvasWidth);
            // Applies pending changes before the backup is taken, so the backup holds the applied
            // state.
            applyButton.performClick();
            TemplateViewFrame.bitmapBackup = null;
            TemplateViewFrame.bitmapBackup = TemplateViewFrame.selectedBitmap.copy(TemplateViewFrame.selectedBitmap.getConfig(), true);

            Log.e("Selected:", "" + Constant.canvasWidth);
            // Uses the same index that selectView received above.
            templateFrame.handleLongClick(Constant.canvasWidth);
        }
    }

    class RefreshFramesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Refreshes the frame graphics, then invalidates so the new frames are drawn on the
            // next pass.
            templateFrame.frameView.refreshFrames();
            templateFrame.frameView.invalidate();
            applyButton.performClick();
        }
    }

}
