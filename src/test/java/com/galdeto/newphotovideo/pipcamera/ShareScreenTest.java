/*
 * Drives the share screen end to end, starting from one 80 by 60 image in the app's folder opened
 * through the history grid. The test waits until the image view holds a 40-pixel-wide bitmap. It
 * then presses share, rate (the accept path, then the decline-then-feedback path), more, ok and
 * close in turn, reading the intent each one starts. Every tap goes through PipFlow.tap, which
 * idles the main looper, so started intents and dialogs can be read straight after. Close is tried
 * on a second instance built from the same intent, because ok has already finished the first.
 */
package com.galdeto.newphotovideo.pipcamera;

import static com.galdeto.newphotovideo.pipcamera.PipFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareScreenTest {

    @Test
    public void showsTheImageAndSharesRatesAndLeaves() throws Exception {
        // 80 by 60 pixels, so the half-size reload awaited below is 40 pixels wide.
        final File image = photo(new File(Environment.getExternalStorageDirectory(), "New Photo Video/IMG_1.png"), 80, 60);
        MainActivity main = start();
        tap(main.findViewById(R.id.saved_history));
        Ch_SavedHistoryActivity history = follow(main, Ch_SavedHistoryActivity.class);
        tap(((GridView) history.findViewById(R.id.gridView)).getChildAt(0));
        final Ch_ShareImageActivity share = follow(history, Ch_ShareImageActivity.class);

        // The image, reloaded at half size once saving is done.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The type check comes first because the drawable may be of another kind before
                // loading ends; 40 is half of the 80-pixel width.
                return ((ImageView) share.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth() == 40;
            }
        });

        tap(share.findViewById(R.id.layoutShare));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // Share starts a chooser; the SEND intent wrapped inside it must carry the file uri of the
        // image opened from the grid.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(share.findViewById(R.id.layoutRate));
        // getLatestDialog returns the rating dialog the tap just opened; accepting it starts a
        // store page.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(shadowOf(share).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details"));

        tap(share.findViewById(R.id.layoutRate));
        // Declining opens a second dialog, which becomes the latest; its positive button starts
        // the mail intent checked below.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent mail = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));

        tap(share.findViewById(R.id.layoutMore));
        assertTrue(shadowOf(share).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // Ok is expected to start the start screen with CLEAR_TOP and finish this screen.
        tap(share.findViewById(R.id.layoutOk));
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());

        // A fresh instance from the same intent, since the first one is already finishing after
        // ok.
        Ch_ShareImageActivity again = Robolectric.buildActivity(Ch_ShareImageActivity.class, share.getIntent()).setup().get();
        tap(again.findViewById(R.id.layoutClose));
        assertTrue(again.isFinishing());
    }
}
