/*
 * Drives the focus-blur path end to end: a 400×200 gallery photo goes through the crop screen, the
 * cropped square opens in the blur editor, and each of five blur styles must swap the drawable
 * shown. A drag in the line style must blur again. Apply must save exactly one square image and
 * open the share screen with that file's path. The `PipFlow` helpers carry the flow between
 * activities, so these steps must run in this order.
 */
package com.galdeto.newphotovideo.pipcamera;

import static com.galdeto.newphotovideo.pipcamera.PipFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FocusBlurTest {

    @Test
    public void cropThenFocusBlurInFiveStylesSavesTheSquareAndShowsIt() throws Exception {
        CropActivity crop = pickPhoto(start(), R.id.focus_gallery, photo(400, 200), CropActivity.class);
        // The 2:1 photo fills the view's width; the square window starts as its full height.
        View cropView = crop.findViewById(R.id.crop_image_view);
        // The picture is half as tall as it is wide and centred vertically, so its top edge is
        // here. For example, a 360×640 view shows the photo 180 tall, giving top = (640 − 180) / 2
        // = 230.
        float top = (cropView.getHeight() - cropView.getWidth() / 2) / 2f;
        // A centred square as tall as the photo spans a quarter to three quarters of the width, so
        // its right edge sits here (270 in the 360-wide example).
        float right = cropView.getWidth() * 3 / 4f;
        // Drags the window's bottom-right corner 40 left and 20 up, shrinking the crop square.
        drag(cropView, right, top + cropView.getWidth() / 2f, right - 40, top + cropView.getWidth() / 2f - 20);
        // Starts inside the window, 60 below its top, and drags toward the view's left edge to
        // move the crop window.
        drag(cropView, cropView.getWidth() / 2f, top + 60, 0, top + 60);
        tap(crop.findViewById(R.id.crop_btn));

        final AdjustEffectsActivityCenter focus = follow(crop, AdjustEffectsActivityCenter.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The blur editor is ready only once the filter preview is visible; the style
                // buttons are tapped after this.
                return focus.findViewById(R.id.filterPreviewId).getVisibility() == View.VISIBLE;
            }
        });
        final ImageView blurred = (ImageView) focus.findViewById(R.id.mainImageView);
        for (int style : new int[]{R.id.btnSoft, R.id.btnGaus, R.id.btnblur, R.id.btnPncl, R.id.btnLine}) {
            Object before = blurred.getDrawable();
            tap(focus.findViewById(style));
            // Each style tap must install a new drawable object, so identity is compared rather
            // than pixels.
            assertNotSame(before, blurred.getDrawable());
        }
        // In the line style a touch blurs again around the new spot.
        final Object before = blurred.getDrawable();
        drag(blurred, 40, 40, 60, 60);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The re-blur after the drag may finish later, so this polls until the drawable
                // object changes.
                return blurred.getDrawable() != before;
            }
        });

        tap(focus.findViewById(R.id.applyButton));
        Ch_ShareImageActivity share = awaitNext(focus, Ch_ShareImageActivity.class);
        assertEquals(1, savedImages().length);
        Bitmap saved = BitmapFactory.decodeFile(savedImages()[0].getPath());
        // The crop fixed a square, so the saved file must keep equal width and height.
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(savedImages()[0].getAbsolutePath(), share.getIntent().getStringExtra("uri"));
        assertNotNull(((ImageView) share.findViewById(R.id.image)).getDrawable());
    }
}
