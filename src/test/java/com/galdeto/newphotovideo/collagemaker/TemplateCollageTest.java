/*
 * Drives the template collage editor under Robolectric with native graphics. Each test writes
 * small PNG photos with known left and right colours into external storage and the installed
 * FakeMediaStore. It then reaches TemplateCollageActivity either through the start screen and
 * CollagePhotoSelector or directly with a "uris" list extra. start() polls until the static
 * TemplateCollageActivity.collageBitmaps list is set. The tests read that list,
 * TemplateCollageActivity.originalBitmaps and the file at Constant.path to check what each tool
 * did, and every controller built through start() is kept for the teardown.
 */
package com.galdeto.newphotovideo.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.galdeto.newphotovideo.FakeMediaStore;
import com.galdeto.newphotovideo.collagemaker.other.AsyncMediaDbScanExecutor;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageViewSelectorFilter;
import com.galdeto.newphotovideo.collagemaker.view.TemplateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateCollageTest {
    /**
     * Installed afresh before each test; photo() registers each written file in it, and one test
     * edits a row.
     */
    private FakeMediaStore store;
    /**
     * Controllers from start(), in the order they were built.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        store = FakeMediaStore.install();
    }

    /** The editor keeps its panels in static fields until it is destroyed, as it is when the user leaves. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            // Follows the lifecycle order: pause before stop before destroy.
            screen.pause().stop().destroy();
        }
    }

    /**
     * The full path: pick three photos in the selector, change the layout and margin, filter a
     * cell and swap two cells. It then saves and compares the share screen with the file.
     */
    @Test
    public void threePhotosBecomeASavedGridCollageOnTheShareScreen() throws Exception {
        // The times are seconds, turned into millisecond modification times in photo(), so the
        // three photos have distinct ages.
        photo("a.jpg", Color.RED, Color.RED, 3000);
        photo("b.jpg", Color.GREEN, Color.GREEN, 2000);
        photo("c.jpg", Color.BLUE, Color.BLUE, 1000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.collage_layout).performClick();
        Activity selector = Robolectric.buildActivity(CollagePhotoSelector.class, nextStarted(main)).setup().get();
        // The selector's scan is done once getInstance() returns null; this waits up to 100 tries
        // of 10 ms.
        for (int i = 0; i < 100 && AsyncMediaDbScanExecutor.getInstance() != null; i++) {
            sleepAndIdle();
        }
        // Opens the first bucket, then picks its first three photos in grid order.
        tap((ListView) selector.findViewById(R.id.photo_bucket), 0);
        for (int i = 0; i < 3; i++) {
            tap((AdapterView<?>) selector.findViewById(R.id.photo_grid), i);
        }
        selector.findViewById(R.id.done).performClick();
        TemplateCollageActivity editor = start(nextStarted(selector));
        ViewGroup cells = cells(editor);

        // Template 1 stacks the cells as rows, so the first cell is more than twice as wide as it
        // is tall.
        tap(templateStrip(editor), 1);
        assertTrue(cells.getChildAt(0).getWidth() > 2 * cells.getChildAt(0).getHeight());
        int left = cells.getChildAt(0).getLeft();
        editor.findViewById(R.id.view_adjust_button_layout).performClick();
        idle();
        // A touch at 90% of the outer bar widens the outer margin and moves the first cell's left
        // edge right.
        drag(editor.findViewById(R.id.adjust_outer_bar), 0.9f);
        assertTrue(cells.getChildAt(0).getLeft() > left);

        Bitmap unfiltered = TemplateCollageActivity.collageBitmaps.get(0);
        cells.getChildAt(0).performClick();
        editor.findViewById(R.id.effect_button).performClick();
        idle();
        ((ViewGroup) editor.findViewById(R.id.selector_filter_items)).getChildAt(1).performClick();
        // The filter's OK button is read from a static field of the filter selector.
        LibCollageViewSelectorFilter.confirmButton.performClick();
        Bitmap filtered = TemplateCollageActivity.collageBitmaps.get(0);
        assertNotSame(unfiltered, filtered);

        // A long click returns true when it starts a swap, and the next cell clicked receives that
        // cell's photo.
        assertTrue(cells.getChildAt(0).performLongClick());
        cells.getChildAt(2).performClick();
        assertSame(filtered, TemplateCollageActivity.collageBitmaps.get(2));
        editor.findViewById(R.id.done_button).performClick();

        editor.findViewById(R.id.templateTopBarLayoutShare).performClick();
        Intent next = null;
        // Up to 200 tries of 10 ms. getNextStartedActivity takes the intent off the queue, so the
        // one found is used directly.
        for (int i = 0; i < 200 && next == null; i++) {
            sleepAndIdle();
            next = shadowOf(editor).getNextStartedActivity();
        }
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.previewImage)).getDrawable()).getBitmap();
        Bitmap saved = BitmapFactory.decodeFile(Constant.path);
        assertEquals(shown.getWidth(), saved.getWidth());
        // A sixth, a half and five sixths of the height hit the middle of three equal rows: for
        // 600 px that is y 100, 300 and 500. After the swap the blue photo sits on top and the red
        // one at the bottom, and PNG keeps the colours exact.
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 6));
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 5 / 6));
    }

    /**
     * Three photos offer five templates. The default lays them out as columns, and template 2 puts
     * cell 1 beside cell 0 with cell 2 below cell 1.
     */
    @Test
    public void templatesForThePhotoCountLayThePhotosIntoCellsThatPan() throws Exception {
        // Only a.jpg has two colours; the others are solid.
        TemplateCollageActivity editor = open(photo("a.jpg", Color.RED, Color.BLUE, 1), photo("b.jpg", Color.GREEN, Color.GREEN, 2),
                photo("c.jpg", Color.BLUE, Color.BLUE, 3));
        AdapterView<?> strip = templateStrip(editor);
        assertEquals(5, strip.getAdapter().getCount());
        ViewGroup cells = cells(editor);
        assertTrue(cells.getChildAt(0).getHeight() > 2 * cells.getChildAt(0).getWidth());
        tap(strip, 2);
        assertEquals(cells.getChildAt(0).getTop(), cells.getChildAt(1).getTop());
        assertEquals(cells.getChildAt(1).getLeft(), cells.getChildAt(2).getLeft());
        assertTrue(cells.getChildAt(2).getTop() > cells.getChildAt(1).getBottom());

        ImageView cell = (ImageView) cells.getChildAt(2);
        float before = translation(cell)[0];
        long t = SystemClock.uptimeMillis();
        // A 20 px drag from x 50 to 70 must pan the image matrix by 20 px in x, within half a
        // pixel.
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 40, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 70, 40, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 70, 40, 0));
        assertEquals(before + 20, translation(cell)[0], 0.5f);
        // Panning a photo leaves the bottom bar shown.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bottomLayout2).getVisibility());
    }

    /**
     * With two photos, the adjust bars and the background, frame, sticker, text, ratio and tab
     * panels each leave a mark on the collage.
     */
    @Test
    public void adjustBarsAndTheBottomBarPanelsChangeTheCollage() throws Exception {
        TemplateCollageActivity editor = open(photo("a.jpg", Color.RED, Color.RED, 1), photo("b.jpg", Color.GREEN, Color.GREEN, 2));
        TemplateView collage = (TemplateView) editor.findViewById(R.id.template_collage_view);
        ViewGroup cells = cells(editor);
        // The space between the two side-by-side cells, taken before the inner bar moves.
        int gap = cells.getChildAt(1).getLeft() - cells.getChildAt(0).getRight();
        editor.findViewById(R.id.view_adjust_button_layout).performClick();
        idle();
        drag(editor.findViewById(R.id.adjust_inner_bar), 0.9f);
        assertTrue(cells.getChildAt(1).getLeft() - cells.getChildAt(0).getRight() > gap);
        drag(editor.findViewById(R.id.adjust_rotation_bar), 0.9f);
        // A touch at 90% of the rotation bar turns the collage by more than 5 degrees.
        assertTrue(collage.getRotaitonDegree() > 5);

        editor.findViewById(R.id.view_background_button_layout).performClick();
        idle();
        tap((AdapterView<?>) editor.findViewById(R.id.mainBgListView), 1);
        assertNotEquals(Color.WHITE, collage.backgroundColor);
        editor.findViewById(R.id.view_frame_button_layout).performClick();
        idle();
        tap((AdapterView<?>) editor.findViewById(R.id.view_teamplte_frame_list), 2);
        assertNotNull(TemplateCollageActivity.currentFrame);
        editor.findViewById(R.id.view_sticker_button_layout).performClick();
        idle();
        tap((AdapterView<?>) editor.findViewById(R.id.grid_stickers), 0);
        editor.findViewById(R.id.view_label_button_layout).performClick();
        // The text panel is the newest dialog; its iconAk button adds the text as a second
        // sticker.
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.input)).setText("Hi");
        text.findViewById(R.id.iconAk).performClick();
        assertEquals(2, collage.getStickerCount());

        editor.findViewById(R.id.view_common_button_layout).performClick();
        idle();
        editor.findViewById(R.id.tabTwo).performClick();
        // tabTwo sets a 3:4 ratio: a height of 800 gives a width of 600, within 1 px.
        assertEquals(collage.getCollageHeight() * 3 / 4, collage.getCollageWidth(), 1);
        editor.findViewById(R.id.tabFive).performClick();
        // tabFive leaves a single child in linearLayouts123.
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.linearLayouts123)).getChildCount());
    }

    /**
     * Runs each photo tool on the selected cell, checked by object identity on the slot and on the
     * cell's drawable.
     */
    @Test
    public void photoToolsCommitOnOkAndKeepThePhotoOnCancel() throws Exception {
        TemplateCollageActivity editor = open(photo("a.jpg", Color.RED, Color.BLUE, 1), photo("b.jpg", Color.GREEN, Color.GREEN, 2));
        ViewGroup cells = cells(editor);
        List<Bitmap> slots = TemplateCollageActivity.collageBitmaps;
        cells.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tool_panel).getVisibility());

        Bitmap loaded = slots.get(0);
        editor.findViewById(R.id.contrast_button).performClick();
        drag(editor.findViewById(R.id.contrast_seek_bar), 0.5f);
        editor.findViewById(R.id.cancel_contrast).performClick();
        // Cancel must put back the very bitmap that was loaded, not a copy.
        assertSame(loaded, slots.get(0));
        assertSame(loaded, shownIn(cells.getChildAt(0)));

        editor.findViewById(R.id.flip_button).performClick();
        // a.jpg is red on its left 40 px and blue on the right, so a blue pixel at x 2 shows a
        // left-right mirror.
        assertEquals(Color.BLUE, slots.get(0).getPixel(2, 30));
        editor.findViewById(R.id.rotate_button).performClick();
        // A quarter turn of the 80 by 60 photo makes it 60 wide.
        assertEquals(60, slots.get(0).getWidth());
        Bitmap turned = slots.get(0);
        editor.findViewById(R.id.blur_button).performClick();
        drag(editor.findViewById(R.id.blur_seek_bar), 0.5f);
        editor.findViewById(R.id.ok_blur).performClick();
        assertNotSame(turned, slots.get(0));
        editor.findViewById(R.id.restore_button).performClick();
        // Restore returns the slot to the stored original object, discarding the flip, turn and
        // blur.
        assertSame(TemplateCollageActivity.originalBitmaps.get(0), slots.get(0));

        editor.findViewById(R.id.change_image_button).performClick();
        Intent pick = nextStarted(editor);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file Uri under the camera folder; photo() writes c.jpg there after the pick starts and
        // before the result arrives.
        Uri picked = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/c.jpg"));
        photo("c.jpg", Color.YELLOW, Color.YELLOW, 3);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked photo becomes both the original and the slot, and it is what the cell shows.
        assertSame(slots.get(0), TemplateCollageActivity.originalBitmaps.get(0));
        assertSame(slots.get(0), shownIn(cells.getChildAt(0)));

        Bitmap first = slots.get(0);
        // Forward, then a tap on another cell, moves the first cell's photo into that cell.
        editor.findViewById(R.id.forward_button).performClick();
        cells.getChildAt(1).performClick();
        assertSame(first, slots.get(1));
    }

    /**
     * Brightness on the red cell and tint on the green cell, each kept with OK, must show in the
     * saved file after a swap.
     */
    @Test
    public void brightnessAndTintKeptWithOkReachTheSavedCollage() throws Exception {
        TemplateCollageActivity editor = open(photo("a.jpg", Color.RED, Color.RED, 1), photo("b.jpg", Color.GREEN, Color.GREEN, 2));
        ViewGroup cells = cells(editor);
        cells.getChildAt(0).performClick();
        editor.findViewById(R.id.brightness_button).performClick();
        ((SeekBar) editor.findViewById(R.id.brightness_seek_bar)).setProgress(80);
        editor.findViewById(R.id.ok_brightness).performClick();
        cells.getChildAt(1).performClick();
        editor.findViewById(R.id.tint_button).performClick();
        ((SeekBar) editor.findViewById(R.id.tint_seek_bar)).setProgress(150);
        editor.findViewById(R.id.ok_tint).performClick();
        // A swap shows each cell's kept photo in the other cell.
        editor.findViewById(R.id.forward_button).performClick();
        cells.getChildAt(0).performClick();

        editor.findViewById(R.id.templateTopBarLayoutShare).performClick();
        // Polls with peek up to 200 times, so the save has finished before the file is read.
        for (int i = 0; i < 200 && shadowOf(editor).peekNextStartedActivity() == null; i++) {
            sleepAndIdle();
        }
        Bitmap saved = BitmapFactory.decodeFile(Constant.path);
        View collage = editor.findViewById(R.id.template_collage_view);
        int[] colors = new int[2];
        for (int i = 0; i < 2; i++) {
            View cell = cells.getChildAt(i);
            int[] at = new int[2];
            int[] origin = new int[2];
            cell.getLocationInWindow(at);
            collage.getLocationInWindow(origin);
            // Each cell's centre, taken relative to the collage view in window coordinates, is
            // scaled to the saved size: a centre at x 100 in a 400 px view maps to x 200 in an 800
            // px file.
            colors[i] = saved.getPixel((at[0] - origin[0] + cell.getWidth() / 2) * saved.getWidth() / collage.getWidth(),
                    (at[1] - origin[1] + cell.getHeight() / 2) * saved.getHeight() / collage.getHeight());
        }
        // darker green from the green photo, light red from the red one
        assertTrue(Color.green(colors[0]) < 230);
        assertEquals(255, Color.red(colors[1]));
        assertTrue(Color.green(colors[1]) > 60);
    }

    /**
     * One photo gets one cell shaped like the 80 by 60 photo, 4:3 within 0.05; no hint shows, and
     * a long click starts nothing.
     */
    @Test
    public void aSinglePhotoGetsACellOfItsOwnShapeAndCannotBeSwapped() throws Exception {
        TemplateCollageActivity editor = open(photo("a.jpg", Color.RED, Color.RED, 1));
        View cell = cells(editor).getChildAt(0);
        assertEquals(80f / 60f, cell.getWidth() / (float) cell.getHeight(), 0.05f);
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.hint_view).getVisibility());
        assertFalse(cell.performLongClick());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bottomLayout2).getVisibility());
    }

    /**
     * activityMain2 holds one open panel at the start. The first back removes it without
     * finishing, and the second asks in a dialog.
     */
    @Test
    public void backClosesAnOpenPanelThenAsksBeforeLeaving() throws Exception {
        TemplateCollageActivity editor = open(photo("a.jpg", Color.RED, Color.RED, 1), photo("b.jpg", Color.GREEN, Color.GREEN, 2));
        ViewGroup panels = (ViewGroup) editor.findViewById(R.id.activityMain2);
        assertEquals(1, panels.getChildCount());
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, panels.getChildCount());
        assertFalse(editor.isFinishing());
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one that leaves; the idle lets the click's posted work finish
        // the activity.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    /**
     * A photo whose row says it is turned 90 degrees but whose file is deleted is dropped, leaving
     * one slot for the other photo.
     */
    @Test
    public void aTurnedPhotoThatNoLongerDecodesIsLeftOutAndTheOthersOpen() throws Exception {
        Uri kept = photo("a.jpg", Color.RED, Color.RED, 1);
        Uri gone = photo("b.jpg", Color.GREEN, Color.GREEN, 2);
        ContentValues turned = new ContentValues();
        turned.put("orientation", 90);
        store.update(gone, turned, null, null);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/b.jpg").delete());
        open(kept, gone);
        assertEquals(1, TemplateCollageActivity.collageBitmaps.size());
    }

    private TemplateCollageActivity open(Uri... uris) throws InterruptedException {
        // Each Uri goes in as its string form under the "uris" extra.
        ArrayList<String> strings = new ArrayList<>();
        for (Uri uri : uris) {
            strings.add(uri.toString());
        }
        return start(new Intent().putStringArrayListExtra("uris", strings));
    }

    private TemplateCollageActivity start(Intent intent) throws InterruptedException {
        ActivityController<TemplateCollageActivity> controller = Robolectric.buildActivity(TemplateCollageActivity.class, intent);
        // Recorded so the teardown can destroy it.
        screens.add(controller);
        TemplateCollageActivity editor = controller.setup().get();
        // Waits up to 200 tries of 10 ms for the photos to load; the extra idle then runs layout
        // work posted after loading.
        for (int i = 0; i < 200 && TemplateCollageActivity.collageBitmaps == null; i++) {
            sleepAndIdle();
        }
        idle();
        return editor;
    }

    /** A photo of the device in the media store: its left half one colour, its right half another. */
    private Uri photo(String name, int left, int right, long taken) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        // 80 by 60: the whole bitmap takes the right colour, then the clip limits the left colour
        // to x 0 to 40.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(right);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, 40, 60);
        canvas.drawColor(left);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the tests can compare exact colours.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // taken is in seconds, and setLastModified wants milliseconds.
        file.setLastModified(taken * 1000);
        // Registers the file as image/png in the external images table and returns the row's Uri.
        return store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "image/png");
    }

    private static ViewGroup cells(Activity editor) {
        return (ViewGroup) editor.findViewById(R.id.collage_image_container);
    }

    private static AdapterView<?> templateStrip(Activity editor) {
        return (AdapterView<?>) editor.findViewById(R.id.template_horizon_list);
    }

    private static Bitmap shownIn(View cell) {
        return ((BitmapDrawable) ((ImageView) cell).getDrawable()).getBitmap();
    }

    private static float[] translation(ImageView cell) {
        float[] values = new float[9];
        cell.getImageMatrix().getValues(values);
        // Picks the x and y translation out of the 3 by 3 matrix values.
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    /** A finger put down on a bar at the given share of its width. */
    private static void drag(View bar, float share) {
        // A down and an up at the same spot: 0.9 of a 500 px bar is x 450. Idling before lets
        // layout size the bar, and idling after lets posted updates run.
        idle();
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() * share;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void tap(AdapterView<?> list, int position) {
        idle();
        // The item must be on screen: the adapter position minus the first visible position is its
        // child index, and the id passed is the position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    private static Intent nextStarted(Activity activity) {
        // Takes the intent off the queue and fails the test if nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void idle() {
        // Runs every task already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleepAndIdle() throws InterruptedException {
        // The sleep gives background threads time to post their results before the looper runs
        // them.
        Thread.sleep(10);
        idle();
    }
}
