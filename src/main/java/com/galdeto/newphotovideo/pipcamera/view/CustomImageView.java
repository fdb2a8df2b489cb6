/*
 * Supplies a StickerView with a BorderedImageView as its main content and relays removal and touch
 * events to an optional callback. The inner view is created the first time the superclass
 * constructor asks for it, and later calls return the same instance, so the image setters and
 * bitmap capture all act on it. Touches on the sticker go to a Ch_MultiTouchListener1. Its touch
 * callback reveals the controls and border and then notifies the callback listener.
 */
package com.galdeto.newphotovideo.pipcamera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;

import com.galdeto.newphotovideo.pipcamera.listeners.Ch_MultiTouchListener1;

import java.io.IOException;

public class CustomImageView extends StickerView {
    /**
     * Carries no initializer, so the instance assigned while the superclass constructor runs
     * getMainView is not overwritten when this class's own field initializers run afterwards.
     */
    private BorderedImageView borderedView;
    private Bitmap bitmap = null;

    private CallbackListener callbackListener = null;

    Activity activity;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    protected View getMainView() {
        if (borderedView != null) {
            return borderedView;
        }

        // Must be assigned before setControlItemsHidden below, because that call reaches
        // setBorderVisible, which dereferences this field.
        borderedView = new BorderedImageView(getContext());
        setFocusable(true);
        // Built with whatever activity holds at this moment, and installed as the sticker's own
        // touch listener.
        Ch_MultiTouchListener1 multiTouchListener = new Ch_MultiTouchListener1(activity);
        multiTouchListener.setOnTouchCallbackListener(new ControlTouchCallback());
        setOnTouchListener(multiTouchListener);
        setControlItemsHidden(true);
        return borderedView;
    }

    @Override
    protected void setBorderVisible(boolean visible) {

        if (visible) {
            borderedView.setShowBorder(visible);
        } else {
            borderedView.setShowBorder(visible);
        }

    }

    public interface CallbackListener {
        void onRemoved(View view);

        void onTouched(View view);
    }

    @Override
    public void onRemoved() {
        // Invoked by the superclass after the sticker has already been detached from its parent.
        if (callbackListener != null) {
            callbackListener.onRemoved(this);
        }

    }

    public void setImageResource(int resId) {
        borderedView.setImageResource(resId);
    }

    public void setImageUri(Uri uri) {
        borderedView.setImageURI(uri);
    }

    public Bitmap getImageBitmap() {
        // The first call hides the border so it is not captured, then takes the inner view's
        // drawing cache; later calls return that same object until it is found recycled.
        if (bitmap == null) {
            setControlItemsHidden(true);
            borderedView.setDrawingCacheEnabled(true);
            bitmap = borderedView.getDrawingCache();
        }

        // Reload from the file path stored in the tag once the cached bitmap is recycled
        if (bitmap != null && bitmap.isRecycled()) {
            // If loading fails, null is returned instead of the recycled bitmap.
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.parse("file://" + getTag()));
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
        }

        return bitmap;
    }

    public void setImageBitmap(Bitmap bitmap) {
        borderedView.setImageBitmap(bitmap);
    }

    class ControlTouchCallback implements Ch_MultiTouchListener1.TouchCallbackListener {
        @Override
        public void onTouchCallback(View view) {
            setControlItemsHidden(false);

            if (callbackListener != null) {
                callbackListener.onTouched(view);
            }
        }

        @Override
        public void onTouchUpCallback(View view) {
        }
    }
}
