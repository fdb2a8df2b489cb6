/*
 * Draws an image with an optional red outline inset 8 pixels from each edge over whatever the
 * ImageView renders, and setShowBorder toggles that outline and requests a redraw.
 */
package com.galdeto.newphotovideo.pipcamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderedImageView extends ImageView {
   private Paint paint;
   private boolean showBorder = true;

   public BorderedImageView(Context context) {
      // Delegating to the two-argument constructor means this path also gets the 8-pixel padding
      // that the outline is drawn on.
      this(context, null);
      initPaint();
   }

   public BorderedImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      setPadding(8, 8, 8, 8);
      initPaint();
   }

   public BorderedImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initPaint();
   }

   private void initPaint() {
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(Color.RED);  // Set the border color here
      paint.setStrokeWidth(5.0f);  // Set the border width here
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (showBorder) {
         // Drawn after super.onDraw so the outline overlays the image; the 5-pixel stroke is
         // centred on the 8-pixel inset and covers about 5.5 to 10.5 pixels from each edge.
         canvas.drawRect(8.0f, 8.0f, getWidth() - 8, getHeight() - 8, paint);  // Adjust the padding if needed
      }
   }

   public void setShowBorder(boolean show) {
      showBorder = show;
      invalidate();
   }
}
