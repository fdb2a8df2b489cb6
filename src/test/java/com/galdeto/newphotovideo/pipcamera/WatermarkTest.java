/*
 * Checks whether the watermark stays on saved images by running the focus-blur flow. The flow
 * picks a 400 by 200 photo from the gallery, crops it, waits for the filter preview, applies, then
 * waits for the share screen's dialog to close. Without the "isAdsDisabled" preference, the saved
 * file holds watermark-coloured pixels and the offer stays visible, even after buy and after
 * saving again. With the preference set before the flow, the file has none and the offer is gone.
 * hasWatermark decides by scanning for one exact pixel colour.
 */
package com.galdeto.newphotovideo.pipcamera;

import static com.galdeto.newphotovideo.pipcamera.PipFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WatermarkTest {

    @Test
    public void unpaidSaveKeepsTheWatermarkAndThePurchaseLeadsNowherePaid() throws Exception {
        // The flow saves one file into an empty folder, so element 0 of the listing is that file.
        final Ch_ShareImageActivity share = saveFromFocusBlur();
        File saved = savedImages()[0];
        assertTrue(hasWatermark(saved));
        assertEquals(View.VISIBLE, share.findViewById(R.id.watermarkLayout).getVisibility());

        // Buy: the billing service completes no purchase.
        tap(share.findViewById(R.id.textSave));
        // The latest dialog is the one textSave just opened; its buy button is expected to leave
        // the offer visible.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy));
        assertEquals(View.VISIBLE, share.findViewById(R.id.watermarkLayout).getVisibility());

        // Not now, then "save again" in the save dialog: still the watermarked image.
        tap(share.findViewById(R.id.textSave));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        // Read after the cancel tap, so this is the dialog that tap opened, not the offer.
        final Dialog saveDialog = ShadowDialog.getLatestDialog();
        tap(saveDialog.findViewById(R.id.btn_buy));
        // Saving again is awaited by polling the latest dialog, running the looper each time,
        // before the file is read again.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The same file is checked again, so the second save is expected to have kept the
        // watermark.
        assertTrue(hasWatermark(saved));
        assertEquals(View.VISIBLE, share.findViewById(R.id.watermarkLayout).getVisibility());
    }

    @Test
    public void aPaidUserSavesWithoutTheWatermark() throws Exception {
        // commit writes synchronously, so the screens built after this line see the paid state.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isAdsDisabled", true).commit();
        Ch_ShareImageActivity share = saveFromFocusBlur();
        assertFalse(hasWatermark(savedImages()[0]));
        assertEquals(View.GONE, share.findViewById(R.id.watermarkLayout).getVisibility());
    }

    private static Ch_ShareImageActivity saveFromFocusBlur() throws Exception {
        // The photo's left half is red and its right half blue; it is picked through the focus
        // gallery button.
        CropActivity crop = pickPhoto(start(), R.id.focus_gallery, photo(400, 200), CropActivity.class);
        tap(crop.findViewById(R.id.crop_btn));
        final AdjustEffectsActivityCenter focus = follow(crop, AdjustEffectsActivityCenter.class);
        // Polls, idling the looper, until the preview is visible; only then is apply tapped.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return focus.findViewById(R.id.filterPreviewId).getVisibility() == View.VISIBLE;
            }
        });
        tap(focus.findViewById(R.id.applyButton));
        // awaitNext keeps running the looper until the focus screen has started another activity,
        // for at most 10 seconds.
        Ch_ShareImageActivity share = awaitNext(focus, Ch_ShareImageActivity.class);
        // The share screen saves on a worker thread behind its progress dialog: read the file
        // once that dialog is gone.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return share;
    }

    /** Whether the image holds pixels of the watermark strip's colour. */
    private static boolean hasWatermark(File image) {
        // Decoded from disk, so the check sees the saved file rather than what the screen shows.
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        int watermark = 0xFF3A2A7C;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only an exact ARGB match counts, and the first match ends the scan.
                if (bitmap.getPixel(x, y) == watermark) {
                    return true;
                }
            }
        }
        return false;
    }
}
