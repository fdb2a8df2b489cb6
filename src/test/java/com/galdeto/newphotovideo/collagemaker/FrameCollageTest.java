/*
 * Drives a frame collage through Robolectric with native graphics. A fake media store holds one
 * 60×40 JPEG. The start screen's Frame tile leads to the single-photo selector, and the picked URI
 * goes in the "uris" extra to the template editor. The edited result is saved and then previewed
 * on the share screen. Each screen is built from the intent its predecessor started, taken with
 * next(). The helpers idle the main looper around clicks, and waitFor polls work that ends later.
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
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdeto.newphotovideo.FakeMediaStore;
import com.galdeto.newphotovideo.collagemaker.Activity.SinglePhotoSelectorActivity;
import com.galdeto.newphotovideo.collagemaker.Activity.TemplateCollageFrameActivity;
import com.galdeto.newphotovideo.collagemaker.other.AsyncMediaDbScanExecutor;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageFilterBarViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageViewSelectorFilterFrame;
import com.galdeto.newphotovideo.collagemaker.view.TemplateViewFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/** The frame collage, from the start screen's Frame tile to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameCollageTest {

    @Test
    public void framePhotoGetsATemplateAndAnEffectAndIsSharedAsJpeg() throws Exception {
        // The fake store is installed before any activity queries media, so the selector lists
        // only the photo written here.
        FakeMediaStore store = FakeMediaStore.install();
        Uri photo = photo(store);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.frame_collage_layout).performClick();
        // The selector is built from the intent MainActivity started, and next() fails the test if
        // the tile click started nothing.
        Activity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, next(main)).setup().get();
        // The bucket and photo lists are tapped only after AsyncMediaDbScanExecutor.getInstance()
        // turns null.
        waitFor(() -> AsyncMediaDbScanExecutor.getInstance() == null);
        // Bucket 0 is opened first, and the photo grid is read only after that tap.
        tap((AdapterView<?>) selector.findViewById(R.id.list), 0);
        tap((AdapterView<?>) selector.findViewById(R.id.photo_grid), 0);
        // The frame takes one photo: a second pick is refused.
        tap((AdapterView<?>) selector.findViewById(R.id.photo_grid), 0);
        // The second tap leaves the counter at 1/1, so the refused pick was not added.
        assertEquals("You can pick at most 1 photos", ShadowToast.getTextOfLatestToast());
        assertEquals("1/1", ((TextView) selector.findViewById(R.id.tv_count)).getText().toString());
        selector.findViewById(R.id.btn_confirm).performClick();
        Intent toEditor = next(selector);
        // The editor receives exactly the one picked URI, as a string, in the "uris" list.
        assertEquals(Collections.singletonList(photo.toString()), toEditor.getStringArrayListExtra("uris"));

        TemplateCollageFrameActivity editor = Robolectric.buildActivity(TemplateCollageFrameActivity.class, toEditor).setup().get();
        // bitmapList is a static that the editor fills later, so the test polls it instead of
        // reading it at once.
        waitFor(() -> TemplateCollageFrameActivity.bitmapList != null);
        assertEquals(1, TemplateCollageFrameActivity.bitmapList.size());
        // The photo's own shape comes first; the plain square is the next template.
        View cell = ((ViewGroup) editor.findViewById(R.id.inner_grid_view)).getChildAt(0);
        // The photo is 60×40, so a cell 300 wide must be 200 high, within 2 pixels.
        assertEquals(40 * cell.getWidth() / 60, cell.getHeight(), 2);
        tap((AdapterView<?>) editor.findViewById(R.id.template_horizon_list), 1);
        assertEquals(cell.getWidth(), cell.getHeight(), 2);

        // Clicking the cell selects it as the target of the brightness edit.
        cell.performClick();
        Bitmap original = TemplateCollageFrameActivity.bitmapList.get(0);
        editor.findViewById(R.id.brightness_button).performClick();
        ((SeekBar) editor.findViewById(R.id.brightness_seek_bar)).setProgress(90);
        assertTrue(green(shown(cell)) > green(original) + 60);
        editor.findViewById(R.id.cancel_brightness).performClick();
        // Cancel restores the very same Bitmap object, not an equal copy.
        assertSame(original, shown(cell));
        editor.findViewById(R.id.brightness_button).performClick();
        ((SeekBar) editor.findViewById(R.id.brightness_seek_bar)).setProgress(80);
        editor.findViewById(R.id.ok_brightness).performClick();
        // OK replaces entry 0 of bitmapList, so reading it again yields the brightened bitmap.
        Bitmap brighter = TemplateCollageFrameActivity.bitmapList.get(0);
        assertTrue(green(brighter) > green(original) + 60);
        assertTrue(!editor.findViewById(R.id.brightness_panel).isShown());

        editor.findViewById(R.id.effect_button).performClick();
        ViewGroup panels = (ViewGroup) editor.findViewById(R.id.activityMain2);
        // The effect bar is added as the first child of activityMain2.
        assertTrue(panels.getChildAt(0) instanceof LibCollageFilterBarViewFrame);
        // The looper is idled so that filterListView has laid out its children before
        // getChildAt(3).
        idle();
        ((ViewGroup) panels.findViewById(R.id.filterListView)).getChildAt(3).performClick();
        LibCollageViewSelectorFilterFrame.applyButton.performClick();
        // Apply clears the static TemplateViewFrame.filterBar.
        assertNull(TemplateViewFrame.filterBar);
        editor.findViewById(R.id.done_button).performClick();

        editor.findViewById(R.id.templateTopBarLayoutShare).performClick();
        // peek leaves the intent queued, so next() on the following line can still take it.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(ShareActivity.class.getName(), next(editor).getComponent().getClassName());
        // Constant.path names the file written by the share action, and it must sit in the public
        // Pictures folder under "New Photo Video".
        Bitmap saved = BitmapFactory.decodeFile(Constant.path);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "New Photo Video"),
                new File(Constant.path).getParentFile());
        assertTrue(green(saved) > green(original) + 50);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The share screen shows the same object that is held in Constant.bitmap.
        assertSame(Constant.bitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.previewImage)).getDrawable()).getBitmap());
    }

    @Test
    public void confirmingNoPhotoOpensNoFrameCollage() throws Exception {
        photo(FakeMediaStore.install());
        // The selector is built with no intent and nothing is picked before confirming.
        Activity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class).setup().get();
        waitFor(() -> AsyncMediaDbScanExecutor.getInstance() == null);
        selector.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no pick must start no activity at all.
        assertNull(shadowOf(selector).getNextStartedActivity());
    }

    /** Green of the middle pixel. */
    private static int green(Bitmap bitmap) {
        return Color.green(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    private static Bitmap shown(View cell) {
        return ((BitmapDrawable) ((ImageView) cell).getDrawable()).getBitmap();
    }

    /**
     * Writes a solid 60×40 JPEG at quality 95 under DCIM/Camera, then registers it in the fake
     * store and returns its content URI.
     */
    private static Uri photo(FakeMediaStore store) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/frame.jpg");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 60));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "image/jpeg");
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void tap(AdapterView<?> list, int position) {
        idle();
        // getChildAt counts only visible rows, so the first visible position is subtracted; the
        // position itself is passed as the row id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    interface Condition {
        boolean met();
    }

    /**
     * Polls up to 200 times at 10 ms, about 2 s, idling the looper each time; the final assert
     * fails the test when time runs out.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.met(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.met());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
