/*
 * Exercises the picture-in-picture editor in four scenarios. A camera result arrives after the
 * start screen was recreated. A camera photo passes through every editor panel before being saved
 * and shared. A file that is not an image must close both editors with the load-failure toast. A
 * double-tapped text sticker must reopen in the text editor. Each scenario starts from the start
 * screen through the `PipFlow` helpers. `finishTutorial` must run first whenever the first-run
 * walkthrough appears. `typeText` answers each launch of the text editor.
 */
package com.galdeto.newphotovideo.pipcamera;

import static com.galdeto.newphotovideo.pipcamera.PipFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PipEditorTest {

    @Test
    public void aPhotoTakenWhileTheStartScreenWasRecreatedOpensTheEditor() throws Exception {
        // Registers `ScanningMediaStore` as the content provider for the media store authority
        // before the start screen is built.
        Robolectric.setupContentProvider(ScanningMediaStore.class, MediaStore.AUTHORITY);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.pip_camera));
        // Recreates the start screen between launching the camera and receiving its result. The
        // result must still lead to the editor afterwards.
        MainActivity main = controller.recreate().get();
        // Delivers the camera result with request code 2 and no data intent, so the editor's image
        // must come from state that survived recreation.
        main.onActivityResult(2, Activity.RESULT_OK, null);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(Ch_PipActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getData().getPath().endsWith(".jpg"));
    }

    @Test
    public void cameraPhotoGoesThroughThePipEditorAndIsSavedAndShown() throws Exception {
        Ch_PipActivity pip = capturePhoto(start(), R.id.pip_camera, Ch_PipActivity.class);
        finishTutorial(pip);

        // Frame: the second collage's background.
        tap(pip.findViewById(R.id.panel_collage));
        tapItem(pip, 1);
        assertEquals(R.drawable.masks_collage_0_bg_2,
                shadowOf(pip.findViewById(R.id.backgroundImage).getBackground()).getCreatedFromResId());

        // Effect on the background, then on the photo.
        tap(pip.findViewById(R.id.panel_effect));
        ImageView background = (ImageView) pip.findViewById(R.id.preview_view);
        ImageView front = (ImageView) pip.findViewById(R.id.photoView);
        tap(pip.findViewById(R.id.effect_preview_tab));
        Object blurred = background.getDrawable();
        Object sharp = front.getDrawable();
        tapItem(pip, 1);
        assertNotSame(blurred, background.getDrawable());
        // The effect tab applies to the background here, so the photo's drawable must stay the
        // very same object.
        assertTrue(sharp == front.getDrawable());
        tap(pip.findViewById(R.id.adjust_tab));
        tapItem(pip, 2);
        assertNotSame(sharp, front.getDrawable());

        // Blur strength, applied when the thumb is let go.
        tap(pip.findViewById(R.id.panel_adjust));
        blurred = background.getDrawable();
        View seekBar = pip.findViewById(R.id.adjust_seekbar);
        // Drags the thumb from the middle to near the right end; the blur changes only once the
        // drag is released.
        drag(seekBar, seekBar.getWidth() / 2f, 10, seekBar.getWidth() - 10, 10);
        assertNotSame(blurred, background.getDrawable());

        // A sticker, scaled with two fingers.
        tap(pip.findViewById(R.id.panel_sticker));
        tapItem(pip, 0);
        ViewGroup stickers = (ViewGroup) pip.findViewById(R.id.stickerContainer);
        View sticker = stickers.getChildAt(0);
        pinchOut(sticker);
        // A two-finger pinch outward must scale the sticker by more than half again.
        assertTrue(sticker.getScaleX() > 1.5f);

        // Text from the text editor.
        tap(pip.findViewById(R.id.btn_sticker));
        typeText(pip, "", "Hello");
        // The text becomes a second child after the sticker, at index 1.
        assertEquals(2, stickers.getChildCount());
        assertEquals("Hello", textOf(stickers.getChildAt(1)));

        // The frame dragged in "move frame" mode.
        tap(pip.findViewById(R.id.panel_collage));
        tap(pip.findViewById(R.id.collage_tab));
        View frame = pip.findViewById(R.id.overlayView);
        drag(frame, 20, 20, 50, 60);
        // The drag moved 30 px across (20→50) and 40 px down (20→60). The frame's translation must
        // match within 1 px.
        assertEquals(30, frame.getTranslationX(), 1);
        assertEquals(40, frame.getTranslationY(), 1);

        tap(pip.findViewById(R.id.done));
        Ch_ShareImageActivity share = awaitNext(pip, Ch_ShareImageActivity.class);
        assertEquals(1, savedImages().length);
        assertEquals(savedImages()[0].getAbsolutePath(), share.getIntent().getStringExtra("uri"));
        assertNotEquals(null, ((ImageView) share.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void aPickedFileThatIsNoImageClosesEitherEditorWithAMessage() throws Exception {
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(notes.toPath(), "not a photo".getBytes());
        // As on a device, bytes that are no image decode to nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MainActivity main = start();
        String message = main.getString(R.string.image_load_fail);

        // The failure must end the activity during its own start, so `isFinishing` is checked on
        // the returned instance.
        assertTrue(pickPhoto(main, R.id.pip_gallery, notes, Ch_PipActivity.class).isFinishing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the second check can only pass on the crop screen's own
        // message.
        ShadowToast.reset();
        assertTrue(pickPhoto(main, R.id.focus_gallery, notes, CropActivity.class).isFinishing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDoubleTappedTextOpensInTheEditorAndTakesTheChange() throws Exception {
        Ch_PipActivity pip = pickPhoto(start(), R.id.pip_gallery, photo(400, 300), Ch_PipActivity.class);
        finishTutorial(pip);
        tap(pip.findViewById(R.id.btn_sticker));
        typeText(pip, "", "One");
        tap(pip.findViewById(R.id.panel_sticker));
        tapItem(pip, 0);

        // The text lies under the sticker added after it; a corner of it is still free.
        ViewGroup stickers = (ViewGroup) pip.findViewById(R.id.stickerContainer);
        View text = stickers.getChildAt(0);
        // The sticker added later covers the text, so the tap lands at (15, 15), a corner still
        // left uncovered.
        doubleTap(text, 15, 15);
        typeText(pip, "One", "Two");
        // Editing must change the existing text rather than add a third child.
        assertEquals(2, stickers.getChildCount());
        assertEquals("Two", textOf(text));
    }

    /** Answers the text editor the screen opened: checks the text it shows, types another. */
    private static void typeText(Ch_PipActivity pip, String shown, String typed) {
        // Takes the next started intent, so this must be called right after the action that
        // launched the text editor, once per launch.
        Intent edit = shadowOf(pip).getNextStartedActivity();
        // Builds the text editor from that very intent, so any text passed in it reaches the input
        // field checked next.
        Ch_TextActivity editor = Robolectric.buildActivity(Ch_TextActivity.class, edit).setup().get();
        EditText input = (EditText) editor.findViewById(R.id.text_input);
        assertEquals(shown, input.getText().toString());
        input.setText(typed);
        tap(editor.findViewById(R.id.text_done));
        // Hands the editor's result code and intent back to the pip screen as the result for the
        // same request.
        shadowOf(pip).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The first-run walkthrough: move the frame, move the photo, blur, effects, close. */
    private static void finishTutorial(Ch_PipActivity pip) {
        // The walkthrough steps depend on one another. Each drag and seek targets the view the
        // preceding button brought forward, and the order must match what the screen expects.
        tap(pip.findViewById(R.id.button_option_1));
        drag(pip.findViewById(R.id.overlayView), 20, 20, 30, 30);
        tap(pip.findViewById(R.id.button_option_2));
        drag(pip.findViewById(R.id.photoView), 40, 40, 50, 50);
        tap(pip.findViewById(R.id.button_next));
        View seekBar = pip.findViewById(R.id.adjust_seekbar);
        // Moves the seek bar thumb from the middle to one third of the width, then releases it.
        drag(seekBar, seekBar.getWidth() / 2f, 10, seekBar.getWidth() / 3f, 10);
        tap(pip.findViewById(R.id.button_done));
        tap(pip.findViewById(R.id.finish_icon));
    }

    private static void tapItem(Ch_PipActivity pip, int position) {
        RecyclerView list = (RecyclerView) pip.findViewById(R.id.option_list);
        // Returns null for an item that is not laid out, so only visible positions can be tapped.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String textOf(View view) {
        // Expects a text sticker to be a view group whose first child is the `TextView` holding
        // the text.
        ViewGroup group = (ViewGroup) view;
        return ((TextView) group.getChildAt(0)).getText().toString();
    }
}
