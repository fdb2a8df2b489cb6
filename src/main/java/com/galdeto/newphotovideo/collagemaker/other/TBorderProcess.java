/*
 * Draws a picture frame onto a canvas from eight pieces supplied by a TBorderRes: four corners and
 * four edges. Each piece is scaled by the inverse of computeScale, which fits the target size into
 * a 2048 base minus the resource's paddings. The corners are pinned to the four canvas corners
 * first, then each edge is tiled to fill the gap between its two corners, which is why the corner
 * sizes are computed before the edges. Every loaded bitmap is recycled right after it is drawn,
 * and an OutOfMemoryError stops drawing but keeps the pieces already painted.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TBorderProcess {
    /**
     * Reference side length that the asset pieces and paddings are measured against.
     */
    static int baseSize = 2048;

    /**
     * Returns the smaller of the two fit ratios, so the whole target fits in the padded base
     * square. desiredHeight actually holds the horizontal ratio. Example: zero paddings with width
     * 1024 and height 512 give 2.0 and 4.0, so the result is 2.0.
     */
    protected static float computeScale(int width, int height, TBorderRes borderRes) {
        float desiredHeight = (float)(baseSize - borderRes.getLeftPadding() - borderRes.getRightPadding()) / (float)width;
        float desiredWidth = (float)(baseSize - borderRes.getTopPadding() - borderRes.getBottomPadding()) / (float)height;
        return desiredHeight < desiredWidth ? desiredHeight : desiredWidth;
    }

    protected static void drawBorder(Context context, int width, int height, TBorderRes borderRes, int rotation, Canvas canvas) {
        // The ratio is inverted so that pieces sized for the base shrink for smaller targets.
        // Example: width 1024 gives ratio 2.0 and scale 0.5, so a 100 px corner is drawn at 50 px.
        float scale = 1.0F / computeScale(width, height, borderRes);
        Paint paint = new Paint();
        // Only the top-left corner is drawn with this anti-aliased paint; the other pieces pass a
        // null paint.
        paint.setAntiAlias(true);

        try {
            // Every piece path must be set on borderRes. A null bitmap here would throw a
            // NullPointerException, and the catch below handles only OutOfMemoryError.
            Bitmap bitmap = borderRes.loadTopLeft();
            int topLeftWidth = scaleDimension(bitmap.getWidth(), scale);
            int topLeftHeight = scaleDimension(bitmap.getHeight(), scale);
            // A null source rect draws the whole bitmap, stretched into the scaled destination
            // rect.
            canvas.drawBitmap(bitmap, (Rect)null, new Rect(0, 0, topLeftWidth, topLeftHeight), paint);
            // Recycling each piece as soon as it is drawn keeps at most two piece bitmaps alive at
            // a time.
            bitmap.recycle();

            bitmap = borderRes.loadBottomLeft();
            int bottomLeftWidth = scaleDimension(bitmap.getWidth(), scale);
            int bottomLeftHeight = scaleDimension(bitmap.getHeight(), scale);
            // The piece is anchored to the bottom edge, so its top is its scaled height above the
            // canvas bottom.
            int bottomLeftY = height - bottomLeftHeight;
            canvas.drawBitmap(bitmap, (Rect)null, new Rect(0, bottomLeftY, bottomLeftWidth + 0, bottomLeftY + bottomLeftHeight), (Paint)null);
            bitmap.recycle();

            bitmap = borderRes.loadTopRight();
            int topRightWidth = scaleDimension(bitmap.getWidth(), scale);
            int topRightHeight = scaleDimension(bitmap.getHeight(), scale);
            // The piece is anchored to the right edge by subtracting its scaled width from the
            // canvas width.
            int topRightX = width - topRightWidth;
            canvas.drawBitmap(bitmap, (Rect)null, new Rect(topRightX, 0, topRightX + topRightWidth, topRightHeight + 0), (Paint)null);
            bitmap.recycle();

            bitmap = borderRes.loadBottomRight();
            int bottomRightWidth = scaleDimension(bitmap.getWidth(), scale);
            int bottomRightHeight = scaleDimension(bitmap.getHeight(), scale);
            int bottomRightX = width - bottomRightWidth;
            int bottomRightY = height - bottomRightHeight;
            canvas.drawBitmap(bitmap, (Rect)null, new Rect(bottomRightX, bottomRightY, bottomRightX + bottomRightWidth, bottomRightY + bottomRightHeight), (Paint)null);
            bitmap.recycle();

            // Edges fill the space left between the corners
            bitmap = borderRes.loadLeftEdge();
            int leftEdgeWidth = scaleDimension(bitmap.getWidth(), scale);
            int leftEdgeHeight = scaleDimension(bitmap.getHeight(), scale);
            // This is the gap between the two left corners. When the corners meet or overlap, the
            // span is zero or less and the edge is skipped, but its bitmap is still recycled.
            int leftSpan = height - topLeftHeight - bottomLeftHeight;
            if (leftSpan > 0) {
                Bitmap verticalBitmap = tileVertically(bitmap, leftSpan, leftEdgeWidth, leftEdgeHeight);
                // The source is recycled only when tiling produced a separate bitmap, so the
                // bitmap about to be drawn is never freed first.
                if (verticalBitmap != bitmap) {
                    bitmap.recycle();
                }

                // The destination height is the exact span, so a tiled strip rounded to whole
                // tiles is stretched to fit. Example: span 250 with tile 100 tiles 2 (200 px),
                // which is drawn stretched to 250.
                canvas.drawBitmap(verticalBitmap, (Rect)null, new Rect(0, topLeftHeight, leftEdgeWidth + 0, leftSpan + topLeftHeight), (Paint)null);
                verticalBitmap.recycle();
            } else {
                bitmap.recycle();
            }

            bitmap = borderRes.loadTopEdge();
            int topEdgeHeight = scaleDimension(bitmap.getHeight(), scale);
            int topEdgeWidth = scaleDimension(bitmap.getWidth(), scale);
            // The top edge's own height comes from its asset and does not depend on the corner
            // heights.
            int topSpan = width - topLeftWidth - topRightWidth;
            if (topSpan > 0) {
                Bitmap horizontalBitmap = tileHorizontally(bitmap, topSpan, topEdgeWidth, topEdgeHeight);
                if (horizontalBitmap != bitmap) {
                    bitmap.recycle();
                }

                canvas.drawBitmap(horizontalBitmap, (Rect)null, new Rect(topLeftWidth, 0, topSpan + topLeftWidth, topEdgeHeight + 0), (Paint)null);
                horizontalBitmap.recycle();
            } else {
                bitmap.recycle();
            }

            bitmap = borderRes.loadRightEdge();
            int rightEdgeWidth = scaleDimension(bitmap.getWidth(), scale);
            int rightEdgeHeight = scaleDimension(bitmap.getHeight(), scale);
            int rightSpan = height - topRightHeight - bottomRightHeight;
            // Flush with the right canvas border, like the right corners.
            int rightEdgeX = width - rightEdgeWidth;
            if (rightSpan > 0) {
                Bitmap verticalBitmap = tileVertically(bitmap, rightSpan, rightEdgeWidth, rightEdgeHeight);
                if (verticalBitmap != bitmap) {
                    bitmap.recycle();
                }

                canvas.drawBitmap(verticalBitmap, (Rect)null, new Rect(rightEdgeX, topRightHeight, rightEdgeWidth + rightEdgeX, rightSpan + topRightHeight), (Paint)null);
                verticalBitmap.recycle();
            } else {
                bitmap.recycle();
            }

            bitmap = borderRes.loadBottomEdge();
            int bottomEdgeWidth = scaleDimension(bitmap.getWidth(), scale);
            int bottomEdgeHeight = scaleDimension(bitmap.getHeight(), scale);
            int bottomSpan = width - bottomLeftWidth - bottomRightWidth;
            // Flush with the bottom canvas border, like the bottom corners.
            int bottomEdgeY = height - bottomEdgeHeight;
            if (bottomSpan > 0) {
                Bitmap horizontalBitmap = tileHorizontally(bitmap, bottomSpan, bottomEdgeWidth, bottomEdgeHeight);
                if (horizontalBitmap != bitmap) {
                    bitmap.recycle();
                }

                canvas.drawBitmap(horizontalBitmap, (Rect)null, new Rect(bottomLeftWidth, bottomEdgeY, bottomLeftWidth + bottomSpan, bottomEdgeHeight + bottomEdgeY), (Paint)null);
                horizontalBitmap.recycle();
            } else {
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            // drawing stops when memory runs out
        }
    }

    /**
     * Returns null only when the full-size ARGB_8888 bitmap cannot be allocated. An out-of-memory
     * error inside drawBorder is swallowed there, so the returned bitmap may be only partly
     * framed.
     */
    public static Bitmap createBorderBitmap(Context context, int width, int height, TBorderRes borderRes, Canvas canvas) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(bitmap);
            drawBorder(context, width, height, borderRes, 1, cv);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    // Repeats the tile downwards, using the whole tile count closest to the wanted height
    private static Bitmap tileVertically(Bitmap bitmap, int dstHeight, int width, int height) {
        Bitmap dstBitmap = null;
        // height must be positive, or this integer division throws ArithmeticException. A tiny
        // piece at a small scale can round to 0.
        int num = dstHeight / height;
        if (dstHeight % height != 0) {
            int lowerHeight = num * height;
            // Rounds to the nearest whole tile count, and ties stay low. Example: tile 100 with
            // span 260 gives 300-260=40 < 60, so 3 tiles; span 250 ties at 50 and stays 2.
            if ((num + 1) * height - dstHeight < dstHeight - lowerHeight) {
                ++num;
            }
        }

        int finalHeight = num * height;
        // A count of 0 happens when the span is under half a tile, e.g. span 40 with tile 100; the
        // strip then takes the span's exact height.
        if (finalHeight <= 0) {
            finalHeight = dstHeight;
        }

        dstBitmap = Bitmap.createBitmap(width, finalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        Rect singleRect = new Rect(0, 0, width, height);
        Rect fullRect = new Rect(0, 0, width, finalHeight);
        int i;
        if (num == 0) {
            // With no whole tile, the single tile is squashed into the whole strip.
            canvas.drawBitmap(bitmap, (Rect)null, fullRect, (Paint)null);
        } else {
            for(i = 0; i < num; ++i) {
                // Each tile is scaled to the piece's scaled size and stacked directly below the
                // previous one.
                canvas.drawBitmap(bitmap, (Rect)null, singleRect, (Paint)null);
                singleRect.top += height;
                singleRect.bottom += height;
            }
        }

        return dstBitmap;
    }

    // Repeats the tile sideways, using the whole tile count closest to the wanted width
    private static Bitmap tileHorizontally(Bitmap bitmap, int dstWidth, int width, int height) {
        Bitmap dstBitmap = null;
        // Same rounding as tileVertically, along the width. Example: tile 100 with span 340 gives
        // 2 tiles, since 400-340=60 is not under 40.
        int num = dstWidth / width;
        if (dstWidth % width != 0) {
            int lowerWidth = num * width;
            if ((num + 1) * width - dstWidth < dstWidth - lowerWidth) {
                ++num;
            }
        }

        int finalWidth = num * width;
        if (finalWidth <= 0) {
            // The span is used directly when no whole tile fits, e.g. span 30 with tile 100.
            finalWidth = dstWidth;
        }

        dstBitmap = Bitmap.createBitmap(finalWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        Rect singleRect = new Rect(0, 0, width, height);
        Rect fullRect = new Rect(0, 0, finalWidth, height);
        int i;
        if (num == 0) {
            canvas.drawBitmap(bitmap, (Rect)null, fullRect, (Paint)null);
        } else {
            for(i = 0; i < num; ++i) {
                canvas.drawBitmap(bitmap, (Rect)null, singleRect, (Paint)null);
                // Each copy starts where the previous one ended, with no gap or overlap.
                singleRect.left += width;
                singleRect.right += width;
            }
        }

        return dstBitmap;
    }

    /**
     * Rounds half up to the nearest pixel. Example: 101*0.5=50.5 gives 51, 99*0.5=49.5 gives 50,
     * and 3*0.1=0.3 gives 0.
     */
    private static int scaleDimension(int dimension, float scale) {
        float scaled = (float)dimension * scale;
        int offset = (int)scaled;
        return Math.abs(scaled - (float)offset) < 0.5F ? offset : offset + 1;
    }
}
