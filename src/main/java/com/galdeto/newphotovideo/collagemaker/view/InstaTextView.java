/*
 * Hosts a text-sticker editor over a transparent listener view. Once given a StickerCanvasView,
 * the listener view passes that layer's double tap to editText, which clears the input and shows
 * the edit panel. Each edit of the input is copied into the preview. OK (addTextSticker) hides the
 * panel, renders the preview's text to a bitmap and adds it to the canvas view, centred. The font
 * list is static and shared by every instance, and a typeface is applied only when it has been set
 * before editing.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galdeto.newphotovideo.collagemaker.sticker.Sticker;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerCanvasView;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerStateCallback;

import java.util.List;

/**
 * Text for a sticker layer. Its show-text view listens to the layer; a double tap there opens the
 * editor (a line to type in over a preview), and OK puts the text on the layer as a sticker in
 * the middle. Back closes the editor.
 */
public class InstaTextView extends FrameLayout {
    /**
     * Shared by all instances; editText picks the preview's font from it using the drawer's
     * typeface index, and skips the font when the list is null or empty.
     */
    private static List<Typeface> tfList;

    private final ShowTextStickerView showTextView;
    private final LinearLayout editPanel;
    private final EditText input;
    private final TextFixedView preview;

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public InstaTextView(Context context) {
        this(context, null);
    }

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added before the edit panel, so the panel, added last, draws above it in the frame.
        showTextView = new ShowTextStickerView(context, this);
        addView(showTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editPanel = new LinearLayout(context);
        editPanel.setOrientation(LinearLayout.VERTICAL);
        editPanel.setBackgroundColor(Color.argb(200, 0, 0, 0));
        editPanel.setVisibility(GONE);
        preview = new TextFixedView(context);
        // Zero height with weight 1 lets the preview take whatever height the input line and
        // button leave.
        editPanel.addView(preview, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        input = new EditText(context);
        input.setTextColor(Color.WHITE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors each edit into the preview, so the preview's text drawer holds the text
                // that addTextSticker later renders.
                preview.setText(s.toString());
            }
        });
        editPanel.addView(input, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button done = new Button(context);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addTextSticker();
            }
        });
        editPanel.addView(done, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        addView(editPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ShowTextStickerView getShowTextView() {
        return showTextView;
    }

    void editText() {
        // Clearing the input also clears the preview through the watcher, so each editing session
        // starts from empty text.
        input.setText("");
        if (tfList != null && !tfList.isEmpty()) {
            preview.setTextTypeface(tfList.get(preview.getTextDrawer().getTypefaceIndex()));
        }
        editPanel.setVisibility(VISIBLE);
    }

    /** True when the key closed the editor. */
    public boolean onBackKeyDown() {
        if (editPanel.getVisibility() == VISIBLE) {
            editPanel.setVisibility(GONE);
            return true;
        }
        return false;
    }

    private void addTextSticker() {
        // The panel closes first, so OK always leaves the editor even when no sticker is added.
        editPanel.setVisibility(GONE);
        StickerCanvasView canvasView = showTextView.canvasView;
        TextDrawer drawer = preview.getTextDrawer();
        Rect text = drawer.getTextRect();
        // No sticker is added without a canvas view set through setStickerCanvasView, with empty
        // text, or with a text box of zero width, which Bitmap.createBitmap would reject.
        if (canvasView == null || drawer.getText().length() == 0 || text.width() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(text.width(), text.height(), Bitmap.Config.ARGB_8888);
        drawer.draw(new Canvas(bitmap), 0, 0);
        Sticker sticker = new Sticker(bitmap.getWidth());
        sticker.setBitmap(bitmap);
        Matrix move = new Matrix();
        // Offsets the sticker's top-left so its box is centred: a 400 by 100 sticker on a 1000 by
        // 800 canvas moves by 300 and 350.
        move.setTranslate((canvasView.getWidth() - sticker.getWidth()) / 2, (canvasView.getHeight() - sticker.getHeight()) / 2);
        Matrix scale = new Matrix();
        // Text wider than half the canvas is shrunk to half the canvas width, and narrower text
        // keeps scale 1: 800 px of text on a 1000 px canvas gives 500/800 = 0.625. The pivot at
        // the sticker's centre keeps it centred.
        float s = Math.min(1, canvasView.getWidth() / 2f / sticker.getWidth());
        scale.setScale(s, s, sticker.getWidth() / 2, sticker.getHeight() / 2);
        canvasView.addSticker(sticker, move, new Matrix(), scale);
        canvasView.showCanvas();
    }

    /** Listens to the sticker layer for the double tap that opens the editor. */
    public static class ShowTextStickerView extends View implements StickerStateCallback {
        private final InstaTextView owner;
        /**
         * Null until setStickerCanvasView is called; addTextSticker adds nothing while it is null.
         */
        private StickerCanvasView canvasView;

        ShowTextStickerView(Context context, InstaTextView owner) {
            super(context);
            this.owner = owner;
        }

        public void setStickerCanvasView(StickerCanvasView canvasView) {
            this.canvasView = canvasView;
        }

        @Override
        public void onDoubleTapped() {
            owner.editText();
        }

        @Override
        public void onControlTouched() {
        }

        @Override
        public void onStickerTouched(Sticker sticker) {
        }

        @Override
        public void onBlankTouched() {
        }

        @Override
        public void onStickerTapped(Sticker sticker) {
        }
    }
}
