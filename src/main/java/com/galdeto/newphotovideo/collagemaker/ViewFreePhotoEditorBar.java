/*
 * Bottom bar of the free-collage editor, inflated from a layout. initViews wires its buttons. Blur
 * turns the selected sticker's bitmap into a blurred background for FreeCollageActivity.freeView.
 * Effects copies the selected crop bitmap, closes any open panel and toggles the filter selector.
 * Cancel, done and confirm either report to the registered listener or reset selection state. The
 * work goes through static fields of FreeCollageActivity, FreeView and this class, so those must
 * be set before any button is tapped.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.enrique.stackblur.StackBlurManager;
import com.galdeto.newphotovideo.collagemaker.view.FreeView;

public class ViewFreePhotoEditorBar extends RelativeLayout {
    private View blurButton;
    private View cancelButton;
    private OnViewFreePhotoEditorBarListener editorListener;
    private View contrastButton;
    private View doneButton;
    private View effectsButton;
    private View emptyButton;
    private View resetView;
    Uri imageUri;
    /**
     * Static, so each new bar's initViews overwrites it, and every bar uses the selector of the
     * most recently built one.
     */
    public static LibCollageViewSelectorFilterFreeee filterSelectorView;
    /**
     * Owned by this bar. recycleBitmap recycles it and sets it to null, so a second call leaves it
     * alone.
     */
    protected Bitmap srcBitmap;

    class BlurClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The selected sticker's bitmap is cropped to a square and scaled to 300 by 300 before
            // the blur, so the blur works on a fixed size whatever the photo's size.
            StackBlurManager stackBlurManager = new StackBlurManager(FreeCollageActivity.scaleBitmap(
                    FreeCollageActivity.cropSquare(FreeView.selectedSticker.getBitmap()), 300, 300));
            stackBlurManager.process(10);
            Log.i("blur", "BlurEnd");
            // The blurred result is used only if it exists and has not been recycled.
            if (stackBlurManager.returnBlurredImage() != null && !stackBlurManager.returnBlurredImage().isRecycled()) {
                BitmapDrawable drawable = new BitmapDrawable(ViewFreePhotoEditorBar.this.getResources(), stackBlurManager.returnBlurredImage());

                drawable.setDither(true);
                Bitmap fileteredbitmap = stackBlurManager.returnBlurredImage();
                // The background gets the dithered drawable and the raw blurred bitmap.
                FreeCollageActivity.freeView.setBackgroundBitmapDrawable(drawable, fileteredbitmap);

            }
        }
    }

    public interface OnViewFreePhotoEditorBarListener {
        void onCancel();

        void onConfirm();

        void onReset();
    }

    public ViewFreePhotoEditorBar(Context context, Bitmap srcBitmap) {
        super(context);
        this.srcBitmap = srcBitmap;
        initViews(context);
    }

    public void setOnViewFreePhotoEditorBarListener(OnViewFreePhotoEditorBarListener editorListener) {
        this.editorListener = editorListener;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
    public void recycleBitmap() {
        // The selector is hidden even when there is no bitmap left to recycle.
        filterSelectorView.setVisibility(GONE);
        if (this.srcBitmap != null && !this.srcBitmap.isRecycled()) {
            this.srcBitmap.recycle();
            this.srcBitmap = null;
        }
    }

    // Closes any open adjustment panel and shows the filter selector.
    private void applyEffects() {

        FreeView.filteredBitmap = null;
        // Each press gives filteredBitmap a fresh mutable copy of FreeView.selectedCropBitmap, so
        // filters never work on the crop itself. selectedCropBitmap must not be null.
        FreeView.filteredBitmap = FreeView.selectedCropBitmap.copy(FreeView.selectedCropBitmap.getConfig(), true);
        // Each shown panel is closed by clicking its own button, so that button's handler runs
        // before the panels are hidden below.
        if (FreeCollageActivity.stickerPanelLayer.isShown()) {
            FreeCollageActivity.applyButtonA.performClick();
            Log.e("ivOkBlur.clicked", "..............");
        }
        if (FreeCollageActivity.fontPanelLayer.isShown()) {
            FreeCollageActivity.applyButtonC.performClick();
            Log.e("ivOkContrast.clicked", "..............");
        }
        if (FreeCollageActivity.seekBarLayer.isShown()) {
            FreeCollageActivity.applyButtonB.performClick();
            Log.e("ivOkSharpen.clicked", "..............");
        }
        if (FreeCollageActivity.optionLayer.isShown()) {
            FreeCollageActivity.applyButtonD.performClick();
            Log.e("ivOkBlend.clicked", "..............");
        }
        if (filterSelectorView != null) {
            LibCollageViewSelectorFilterFreeee.previewImage.performClick();
            Log.e("ivCloseEffect.clicked", "..............");
        }
        filterSelectorView.setVisibility(GONE);

        FreeCollageActivity.stickerEditMode = true;
        FreeCollageActivity.optionLayer.setVisibility(View.GONE);
        FreeCollageActivity.stickerPanelLayer.setVisibility(View.GONE);
        FreeCollageActivity.fontPanelLayer.setVisibility(View.GONE);
        FreeCollageActivity.seekBarLayer.setVisibility(View.GONE);
        if (filterSelectorView.isShown()) {
            filterSelectorView.setVisibility(GONE);
            return;
        }
        // The selector slides up from 50 pixels below its place over 300 ms as it appears.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
        translateAnimation.setDuration(300);
        filterSelectorView.startAnimation(translateAnimation);
        filterSelectorView.setVisibility(VISIBLE);

    }

    private void initViews(Context context) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.part_fragment_free_edit_area_bottom_bar, this, true);
        this.emptyButton = findViewById(R.id.empty_view);
        this.emptyButton.setOnClickListener(new EmptyClickListener());
        this.doneButton = findViewById(R.id.done_button);
        // The done button uses the reset handler.
        this.doneButton.setOnClickListener(new ResetClickListener());
        // resetView gets no click listener. ResetClickListener reads its visibility to decide what
        // a press does.
        this.resetView = findViewById(R.id.reset_button);
        this.effectsButton = findViewById(R.id.effects_button);
        this.effectsButton.setOnClickListener(new ApplyEffectsClickListener());
        this.cancelButton = findViewById(R.id.cancel_button);
        this.cancelButton.setOnClickListener(new CancelClickListener());
        this.contrastButton = findViewById(R.id.contrast_button);
        // The contrast button uses the confirm handler.
        this.contrastButton.setOnClickListener(new ConfirmClickListener());
        this.blurButton = findViewById(R.id.blur_button);
        this.blurButton.setOnClickListener(new BlurClickListener());
        filterSelectorView = (LibCollageViewSelectorFilterFreeee) findViewById(R.id.libSelectorView);
    }
    class EmptyClickListener implements OnClickListener {
        EmptyClickListener() {
        }

        public void onClick(View v) {
        }
    }

    class CancelClickListener implements OnClickListener {
        CancelClickListener() {
        }

        public void onClick(View v) {
            // With no listener, a press does nothing, and the selector is not hidden either.
            if (ViewFreePhotoEditorBar.this.editorListener != null) {
                ViewFreePhotoEditorBar.filterSelectorView.setVisibility(GONE);
                ViewFreePhotoEditorBar.this.editorListener.onCancel();
            }
        }
    }

    class ResetClickListener implements OnClickListener {
        ResetClickListener() {
        }

        public void onClick(View v) {
            // Every press clears selections and panels and shows the bottom bar. When resetView is
            // invisible, the press reveals the filter selector and resetView instead of reporting.
            // Once resetView is visible, the next press calls onReset.
            FreeCollageActivity.freeView.clearSelection();
            FreeCollageActivity.clearPanels();
            FreeCollageActivity.bottomBar.setVisibility(View.VISIBLE);
            FreeView.stickerView.clearStickerSelection();
            FreeView.stickerView.invalidate();
            if (resetView.getVisibility() == View.INVISIBLE) {
                FreeCollageActivity.filterSelectorView.setVisibility(View.VISIBLE);
                resetView.setVisibility(View.VISIBLE);
            } else if (ViewFreePhotoEditorBar.this.editorListener != null) {
                ViewFreePhotoEditorBar.this.editorListener.onReset();
            }
        }
    }

    class ConfirmClickListener implements OnClickListener {
        ConfirmClickListener() {
        }

        public void onClick(View v) {
            // With no listener, a press neither hides the selector nor confirms.
            if (ViewFreePhotoEditorBar.this.editorListener != null) {
                ViewFreePhotoEditorBar.filterSelectorView.setVisibility(GONE);
                ViewFreePhotoEditorBar.this.editorListener.onConfirm();
            }
        }
    }

    class ApplyEffectsClickListener implements OnClickListener {
        ApplyEffectsClickListener() {
        }

        public void onClick(View v) {
            ViewFreePhotoEditorBar.this.applyEffects();
        }
    }

}
