package com.galdeto.newphotovideo.collagemaker.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.galdeto.newphotovideo.collagemaker.view.TextDrawer;

/**
 * Drawables for text stickers.
 */
public class Imager {
    /**
     * An image stretched over the text of a TextDrawer, widened by a margin (a Rect of
     * left, top, right, bottom offsets: (-15, -10, 15, 10) reaches 15 px past each side and 10 px
     * above and below). It follows the text as it changes.
     */
    public static class StretchDrawable extends Drawable {
        private final TextDrawer textDrawer;
        private final Drawable image;
        private final Rect margin;

        public StretchDrawable(TextDrawer textDrawer, Drawable image, Rect margin) {
            this.textDrawer = textDrawer;
            this.image = image;
            this.margin = margin;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect text = textDrawer.getTextRect();
            Rect area = getBounds();
            image.setBounds(area.left + text.left + margin.left, area.top + text.top + margin.top,
                    area.left + text.right + margin.right, area.top + text.bottom + margin.bottom);
            image.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            image.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            image.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
