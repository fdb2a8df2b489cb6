/*
 * Drives the single-photo editor under Robolectric with native graphics, from the start screen's
 * capture intent to the saved share image. The main test answers the capture request by writing a
 * JPEG to the request's output Uri. It then follows the started editor and works each tool through
 * its buttons and seek bars. After each step it checks the shown cell, the static
 * Edite_camera_activity.bitmapList slot and the file at Constant.path. The touch helpers idle the
 * main looper first, so views are laid out before they are touched.
 */
package com.galdeto.newphotovideo.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.view.Editingsingleview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** The single-photo editor, from the start screen's Camera tile to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    /** Each test is a fresh start of the app: FileProvider forgets the storage root it read last time. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The cache field is private and static, so it is opened with setAccessible and read with
        // get(null), needing no instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * One pass through every editor panel, with an assertion after each step, then a save whose
     * file is checked for the adjusted photo.
     */
    @Test
    public void cameraPhotoIsAdjustedFramedStickeredSlidAndShared() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.camera_layout).performClick();
        // The capture must be started for a result, and the test expects request code 2, the code
        // the result below is delivered under.
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(2, camera.requestCode);
        // An 80 by 60 photo of a single colour, so any pixel can be checked against rgb(40, 120,
        // 200).
        Bitmap taken = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.rgb(40, 120, 200));
        // The editor finds the photo at the intent's EXTRA_OUTPUT Uri, so it is written there
        // through the content resolver and closed before the result arrives.
        OutputStream out = main.getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        taken.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        // The capture intent also sits in the plain started-activity queue; taking it off here
        // makes the next read return the editor's intent.
        shadowOf(main).getNextStartedActivity();
        // No data intent is needed, since the photo is already at the output Uri.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent toEditor = shadowOf(main).getNextStartedActivity();
        assertEquals(Edite_camera_activity.class.getName(), toEditor.getComponent().getClassName());

        Edite_camera_activity editor = Robolectric.buildActivity(Edite_camera_activity.class, toEditor).setup().get();
        // Lets the editor's posted loading work run before the cell is read.
        idle();
        Editingsingleview collage = (Editingsingleview) editor.findViewById(R.id.collage);
        ImageView cell = (ImageView) ((ViewGroup) collage.findViewById(R.id.collage_container)).getChildAt(0);
        // JPEG is lossy, so the blue channel is allowed 6 either side of 200.
        assertEquals(200, Color.blue(middle(shown(cell))), 6);

        editor.findViewById(R.id.view_common_button_layout).performClick();
        // A drag to the bar's full width gives 15 degrees of rotation, as asserted.
        drag((SeekBar) editor.findViewById(R.id.adjust_rotation_bar), 1.0f);
        assertEquals(15, collage.getRotaitonDegree());
        editor.findViewById(R.id.view_frame_button_layout).performClick();
        tap((AdapterView<?>) editor.findViewById(R.id.view_teamplte_frame_list), 2);
        assertNotNull(Edite_camera_activity.frameBorder);
        editor.findViewById(R.id.view_sticker_button_layout).performClick();
        tap((AdapterView<?>) editor.findViewById(R.id.grid_stickers), 0);
        assertEquals(1, collage.getStickerCount());
        // The label button only has to open the text dialog; it is closed unused.
        editor.findViewById(R.id.view_label_button_layout).performClick();
        assertTrue(editor.textDialog.isShowing());
        editor.textDialog.dismiss();

        editor.findViewById(R.id.btnBlend).performClick();
        ((SeekBar) editor.findViewById(R.id.alphaSeakBar)).setProgress(128);
        // Alpha progress 128 shows up as the alpha of the cell's bitmap, give or take 2.
        assertEquals(128, Color.alpha(middle(shown(cell))), 2);
        ((SeekBar) editor.findViewById(R.id.blendSeakBar)).setProgress(50);
        editor.findViewById(R.id.blendOk).performClick();
        editor.findViewById(R.id.btnBlur).performClick();
        ((SeekBar) editor.findViewById(R.id.zoomSeakBar)).setProgress(100);
        // Zoom at 100 halves the shown width: a slot bitmap 80 px wide would show at 40.
        assertEquals(Edite_camera_activity.bitmapList.get(0).getWidth() / 2, shown(cell).getWidth());
        ((SeekBar) editor.findViewById(R.id.blurSeakBar)).setProgress(50);
        editor.findViewById(R.id.blurOk).performClick();
        editor.findViewById(R.id.btnBg).performClick();
        ((SeekBar) editor.findViewById(R.id.backgroundSeakBar)).setProgress(30);
        editor.findViewById(R.id.contrastOk).performClick();
        editor.findViewById(R.id.btnSharpen).performClick();
        ((SeekBar) editor.findViewById(R.id.sharpenSeakBar)).setProgress(30);
        editor.findViewById(R.id.sharpenOk).performClick();
        // A contrast left open without OK is kept when another tool opens.
        Bitmap sharpened = Edite_camera_activity.bitmapList.get(0);
        // Contrast is opened again and moved to 60, then left by opening sharpen without pressing
        // OK.
        editor.findViewById(R.id.btnBg).performClick();
        ((SeekBar) editor.findViewById(R.id.backgroundSeakBar)).setProgress(60);
        editor.findViewById(R.id.btnSharpen).performClick();
        assertNotSame(sharpened, Edite_camera_activity.bitmapList.get(0));
        editor.findViewById(R.id.sharpenOk).performClick();
        // The slot no longer holds the camera bitmap, and its middle alpha below 200 shows the
        // blend alpha survived the later tools.
        assertNotSame(taken, Edite_camera_activity.bitmapList.get(0));
        assertTrue(Color.alpha(middle(Edite_camera_activity.bitmapList.get(0))) < 200);

        editor.findViewById(R.id.templateTopBarLayoutShare).performClick();
        // The save finishes later, so this polls at most 200 times, 10 ms apart, idling each time.
        // It only peeks, so the intent is still there to check.
        for (int i = 0; i < 200 && shadowOf(editor).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(Constant.path);
        // The sticker covers the middle third, a third of the way in; the photo shows above it.
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4);
        // The photo's own red is 40, so a red above 100 shows the adjustments reached the file,
        // while the blue stays high.
        assertTrue(Color.red(pixel) > 100 && Color.blue(pixel) > 180);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Built without an intent, the share screen must show the very Constant.bitmap object.
        assertSame(Constant.bitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.previewImage)).getDrawable()).getBitmap());
    }

    /**
     * A cancelled capture must leave the start screen where it is.
     */
    @Test
    public void aCancelledPhotoOpensNoEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.camera_layout).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // Drops the capture intent from the plain queue, so the final check sees only what the
        // result starts.
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static int middle(Bitmap bitmap) {
        // The centre pixel; for the 80 by 60 photo that is (40, 30).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Bitmap shown(ImageView cell) {
        // Throws ClassCastException if the cell's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) cell.getDrawable()).getBitmap();
    }

    /** A finger drawn along the bar from its start to the given share of its width. */
    private static void drag(SeekBar bar, float to) {
        // Idling first lets layout run, so the bar's width and height are real and not zero.
        idle();
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Down at the bar's left edge, then a move and an up at the target, 50 ms apart; with to
        // at 1.0 the finger ends at the right edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
    }

    private static void tap(AdapterView<?> list, int position) {
        idle();
        // The adapter position minus the first visible position gives the child index, so the item
        // must be on screen; the id passed is the position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
