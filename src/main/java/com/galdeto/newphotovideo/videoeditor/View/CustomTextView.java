package com.galdeto.newphotovideo.videoeditor.View;

import android.content.Context;

import com.galdeto.newphotovideo.videoeditor.StickerView.StickerView;

/**
 * A text overlay: a StickerView showing the text drawn into a bitmap, so it moves, turns, scales
 * and deletes like a sticker. Its listener is told about this view.
 */
public class CustomTextView extends StickerView {

    public CustomTextView(Context context) {
        super(context);
    }

    public void setOperationListener(final OperationListener listener) {
        super.setOperationListener(new StickerView.OperationListener() {
            public void onDelete() {
                listener.onDelete();
            }

            public void onTouch(StickerView stickerView) {
                listener.onTouch(CustomTextView.this);
            }

            public void onToFront(StickerView stickerView) {
                listener.onToFront(CustomTextView.this);
            }
        });
    }

    public interface OperationListener {
        void onDelete();

        void onTouch(CustomTextView textView);

        void onToFront(CustomTextView textView);
    }
}
