/*
 * Exercises the free collage editor under Robolectric with native graphics. Each test gets a fresh
 * fake media store, writes JPEGs of one colour with a green top-left mark, and opens
 * FreeCollageActivity with their URIs in the "uris" extra. Each photo becomes a StickerRenderable
 * on the static FreeView.stickerView, so the tests read the stickers there, drag them with
 * synthetic touches, and map local points to view coordinates through computeMatrix. Saved output
 * is checked by decoding Constant.path. View drawings from shot() are checked with the
 * colour-distance test in assertNear. Waits poll for a bounded time and idle the main looper
 * between polls.
 */
package com.galdeto.newphotovideo.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdeto.newphotovideo.FakeMediaStore;
import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.other.AsyncMediaDbScanExecutor;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerRenderable;
import com.galdeto.newphotovideo.collagemaker.view.FreeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageTest {
    /**
     * Colour of the mark that photo() paints into each photo's top-left quarter; it shows where
     * that corner ends up after edits.
     */
    private static final int MARK = Color.GREEN;
    private FakeMediaStore store;

    @Before
    public void setUp() {
        // A new store for every test, so the photos written in one test do not show up in another.
        store = FakeMediaStore.install();
    }

    /** Two photos picked in the selector become a saved collage with a background, a frame, a sticker and a text. */
    @Test
    public void pickedPhotosBecomeASavedCollageOnTheShareScreen() throws Exception {
        photo("DCIM/Camera/a.jpg", Color.RED);
        photo("DCIM/Camera/b.jpg", Color.BLUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.free_layout).performClick();
        Activity selector = Robolectric.buildActivity(FreeMultiPhotoSelectorActivity.class, next(main)).setup().get();
        // Waits up to 100 × 20 ms for the media scan executor to clear. Unlike waitFor elsewhere,
        // nothing is asserted here if time runs out.
        for (int i = 0; i < 100 && AsyncMediaDbScanExecutor.getInstance() != null; i++) {
            wait(20);
        }
        itemClick(list(selector, R.id.photo_bucket), 0);
        itemClick(list(selector, R.id.photo_grid), 0);
        itemClick(list(selector, R.id.photo_grid), 1);
        selector.findViewById(R.id.done).performClick();
        // Waits until both picked photos have become stickers.
        FreeCollageActivity editor = open(next(selector), 2);

        tap(editor, R.id.view_background_button_layout);
        itemClick(list(editor, R.id.mainBgListView), 4);
        tap(editor, R.id.view_frame_button_layout);
        // Frame item 1 is expected to draw the colour that frameColour() reads from its asset.
        itemClick(list(editor, R.id.view_teamplte_frame_list), 1);
        tap(editor, R.id.view_sticker_button_layout);
        itemClick(list(editor, R.id.grid_stickers), 0);
        AlertDialog text = textDialog(editor);
        ((EditText) text.findViewById(R.id.etInputText)).setText("Hi");
        text.findViewById(R.id.btTextColor).performClick();
        // Four stickers: the two photos, the emoji and the text. Clicking btTextColor closes the
        // dialog and adds the text, as the sticker test also checks.
        assertEquals(4, stickers().size());
        StickerRenderable first = stickers().get(0);
        // The point three quarters across the first photo is mapped to view coordinates. Pixel
        // (60,45) is that same spot in an 80×60 photo, the size photo() writes, and lies outside
        // the green mark.
        float[] photo = map(first, first.width * 3 / 4, first.height * 3 / 4);
        int colour = first.getSticker().getBitmap().getPixel(60, 45);

        tap(editor, R.id.templateTopBarLayoutShare);
        Intent shown = null;
        // The loop's condition takes the intent and stores it in shown, polling up to 200 × 20 ms.
        for (int i = 0; i < 200 && (shown = shadowOf(editor).getNextStartedActivity()) == null; i++) {
            wait(20);
        }
        assertEquals(ShareActivity.class.getName(), shown.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(Constant.path);
        // The ratio from view pixels to saved pixels. A view 240 wide gives a scale of 4, so view
        // point (100,50) is read at saved pixel (400,200).
        float scale = saved.getWidth() / (float) editor.freeView.getWidth();
        assertEquals(960, saved.getWidth());
        assertNear(colour, saved.getPixel((int) (photo[0] * scale), (int) (photo[1] * scale)));
        // Near the corner of the saved image, the frame's colour must be on top.
        assertNear(frameColour(editor), saved.getPixel(4, 4));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shown).setup().get();
        assertEquals(Constant.bitmap, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.previewImage)).getDrawable()).getBitmap());
    }

    @Test
    public void photosAreLaidOutMovedSizedAndRelaidInEachRatio() throws Exception {
        FreeCollageActivity editor = open(photo("a.jpg", Color.RED), photo("b.jpg", Color.BLUE));
        StickerRenderable first = stickers().get(0);
        float[] c = centre(first);
        assertTrue(c[0] > 0 && c[0] < editor.freeView.getWidth() && c[1] > 0 && c[1] < editor.freeView.getHeight());

        // A drag from the centre by (20,10) must move the centre by the same amount, within 1
        // pixel.
        touch(c[0], c[1], c[0] + 20, c[1] + 10);
        assertEquals(c[0] + 20, centre(first)[0], 1);
        assertEquals(c[1] + 10, centre(first)[1], 1);
        float[] corner = map(first, first.width, first.height);
        float before = side(first);
        // Dragging the bottom-right corner 15 pixels outward must lengthen the top edge.
        touch(corner[0], corner[1], corner[0] + 15, corner[1] + 15);
        assertTrue(side(first) > before);
        float[] a = map(first, 0, 0);
        float[] b = map(first, first.width, 0);
        corner = map(first, first.width, first.height);
        // A sideways corner drag must turn the top edge's angle by more than 0.05 radians, about 3
        // degrees.
        touch(corner[0], corner[1], corner[0] - 20, corner[1] + 20);
        float[] a2 = map(first, 0, 0);
        float[] b2 = map(first, first.width, 0);
        assertTrue(Math.abs(Math.atan2(b2[1] - a2[1], b2[0] - a2[0]) - Math.atan2(b[1] - a[1], b[0] - a[0])) > 0.05);

        tap(editor, R.id.view_common_button_layout);
        tap(editor, R.id.item_7);
        assertEquals(2, stickers().size());
        // Relayout keeps both photos but moves the first one. It is compared with the centre from
        // before the drag.
        assertNotEquals(c[1], centre(stickers().get(0))[1], 1);

        // Successive taps on item_5 cycle the view size through 3:4, 4:3 and square at a height of
        // 230, so 230·3/4 = 172.5 becomes 173 and 230·4/3 ≈ 306.7 becomes 307.
        int[][] sizes = {{173, 230}, {307, 230}, {230, 230}};
        for (int[] size : sizes) {
            tap(editor, R.id.item_5);
            assertEquals(size[0], editor.freeView.getLayoutParams().width);
            assertEquals(size[1], editor.freeView.getLayoutParams().height);
        }
    }

    @Test
    public void photoBarBlursTheBackgroundFiltersAndFlips() throws Exception {
        FreeCollageActivity editor = open(photo("a.jpg", Color.RED));
        float[] c = centre(stickers().get(0));
        // A touch with no movement is a tap; selecting the photo hides the bottom bar, and the
        // photo bar appears in its place.
        touch(c[0], c[1], c[0], c[1]);
        assertEquals(View.GONE, editor.bottomBar.getVisibility());

        tap(editor, R.id.blur_button);
        assertTrue(editor.freeView.backgroundView.getBackground() instanceof BitmapDrawable);
        tap(editor, R.id.contrast_button);
        tap(editor, R.id.cancel_button);
        Bitmap photo = stickers().get(0).getSticker().getBitmap();
        // photo() drew the mark top-left and red elsewhere. Here the mark is expected at the
        // bottom-right and red at the top-left, so the photo has been turned around.
        assertNear(MARK, photo.getPixel(photo.getWidth() - 5, photo.getHeight() - 5));
        assertNear(Color.RED, photo.getPixel(5, 5));

        tap(editor, R.id.effects_button);
        assertTrue(editor.findViewById(R.id.libSelectorView).isShown());
        list(editor, R.id.imgly_listview_effect_filters).getChildAt(1).performClick();
        Bitmap filtered = stickers().get(0).getSticker().getBitmap();
        // The filter replaces the sticker's bitmap, and the turned mark position still holds
        // afterwards.
        assertNotEquals(photo, filtered);
        assertNear(MARK, filtered.getPixel(filtered.getWidth() - 5, filtered.getHeight() - 5));

        tap(editor, R.id.done_button);
        // Done removes the photo bar from the view tree and brings the bottom bar back.
        assertNull(editor.findViewById(R.id.done_button));
        assertEquals(View.VISIBLE, editor.bottomBar.getVisibility());
    }

    @Test
    public void backgroundTakesAColourAGradientAnImageWhiteAndABlur() throws Exception {
        FreeCollageActivity editor = open(photo("a.jpg", Color.RED));
        View background = editor.freeView.backgroundView;
        tap(editor, R.id.view_background_button_layout);
        AdapterView<?> main = list(editor, R.id.mainBgListView);
        itemClick(main, 0);
        // Item 0 sets a plain colour, which is the second colour of that list item.
        assertEquals(((WBColorRes) main.getAdapter().getItem(0)).getColor2(), ((ColorDrawable) background.getBackground()).getColor());
        // Item 2 opens the sub list of colours, and its item 1 is then applied the same way.
        itemClick(list(editor, R.id.mainBgListView), 2);
        AdapterView<?> colours = list(editor, R.id.subBgListView);
        itemClick(colours, 1);
        assertEquals(((WBColorRes) colours.getAdapter().getItem(1)).getColor2(), ((ColorDrawable) background.getBackground()).getColor());
        itemClick(list(editor, R.id.mainBgListView), 3);
        // Item 3 puts an image into the background view, which is an ImageView.
        assertTrue(((ImageView) background).getDrawable() instanceof BitmapDrawable);

        tap(editor, R.id.view_common_button_layout);
        tap(editor, R.id.item_3);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(background.getBackground() instanceof GradientDrawable);
        tap(editor, R.id.item_1);
        assertEquals(Color.WHITE, ((ColorDrawable) background.getBackground()).getColor());

        tap(editor, R.id.item_2);
        // item_2 puts the blur SeekBar as the first child of the overlay layer.
        SeekBar blur = (SeekBar) editor.overlayLayer.getChildAt(0);
        blur.setProgress(300);
        // setProgress alone does not invoke onStopTrackingTouch, so it is called directly to apply
        // the blur.
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        Bitmap blurred = ((BitmapDrawable) background.getBackground()).getBitmap();
        assertEquals(300, blurred.getWidth());
        // The blurred bitmap is 300 wide, and a point deep inside it must still read as the
        // photo's red.
        assertNear(Color.RED, blurred.getPixel(225, 225));
    }

    @Test
    public void chosenFrameLiesOverTheCollageUntilNoneIsChosen() throws Exception {
        FreeCollageActivity editor = open(photo("a.jpg", Color.RED));
        tap(editor, R.id.view_frame_button_layout);
        itemClick(list(editor, R.id.view_teamplte_frame_list), 1);
        // The frame is drawn over the collage, so the corner of a drawing of freeView takes the
        // frame's colour; item 0 removes the frame again.
        assertNear(frameColour(editor), shot(editor.freeView).getPixel(2, 2));
        itemClick(list(editor, R.id.view_teamplte_frame_list), 0);
        assertNotEquals(frameColour(editor), shot(editor.freeView).getPixel(2, 2));
    }

    @Test
    public void stickersGoUpToEighteenAndATextComesOutInItsFontBackgroundAndColour() throws Exception {
        FreeCollageActivity editor = open(photo("a.jpg", Color.RED));
        int[] groups = {R.id.emojies_type_one, R.id.emojies_type_beard, R.id.emojies_type_flags, R.id.wig_type_btn};
        // 19 attempts cycle through the four sticker groups and grid positions 0 to 2. The count
        // must stop at 18, and the latest toast must be the limit message.
        for (int i = 0; i < 19; i++) {
            tap(editor, R.id.view_sticker_button_layout);
            tap(editor, groups[i % groups.length]);
            itemClick(list(editor, R.id.grid_stickers), i % 3);
        }
        assertEquals(18, editor.freeView.getStickerCount());
        assertEquals(editor.getString(R.string.sticker_max_limit), ShadowToast.getTextOfLatestToast());

        AlertDialog text = textDialog(editor);
        ((EditText) text.findViewById(R.id.etInputText)).setText("Hi");
        text.findViewById(R.id.btTextTypeFont).performClick();
        list(text.getWindow().getDecorView(), R.id.imageGridview).getChildAt(3).findViewById(R.id.tvfont).performClick();
        // Picking font item 3 is expected to leave 3 in Constant.canvasHeight.
        assertEquals(3, Constant.canvasHeight);
        text.findViewById(R.id.btBackTotext).performClick();
        // Background item 2 should match text_bg_02, which is decoded below for comparison.
        list(text.getWindow().getDecorView(), R.id.imageBgGridView).getChildAt(2).findViewById(R.id.itemImage).performClick();
        text.findViewById(R.id.confirmButton).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's hex field takes "#FFFFFF00", the ARGB value of Color.YELLOW.
        field(picker.getWindow().getDecorView()).setText("#FFFFFF00");
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.YELLOW, ((TextView) text.findViewById(R.id.tvTextPreview)).getCurrentTextColor());
        text.findViewById(R.id.btTextColor).performClick();

        assertFalse(text.isShowing());
        List<StickerRenderable> all = stickers();
        Bitmap label = all.get(all.size() - 1).getSticker().getBitmap();
        Bitmap swatch = BitmapFactory.decodeResource(editor.getResources(), R.drawable.text_bg_02);
        // The left edge of the label, halfway down, must show the chosen background, and some
        // pixels must be pure yellow text.
        assertNear(swatch.getPixel(24, 24), label.getPixel(2, label.getHeight() / 2));
        assertTrue(count(label, Color.YELLOW) > 0);
    }

    @Test
    public void shadowsGoOnAndOffAndTheDeleteHandleRemovesASticker() throws Exception {
        FreeCollageActivity editor = open(photo("a.jpg", Color.RED));
        StickerRenderable photo = stickers().get(0);
        // A point below the photo's middle, one eighth of its height past the bottom edge, where a
        // shadow would fall.
        float[] below = map(photo, photo.width / 2, photo.height + photo.height / 8);
        int plain = shot(editor.freeView).getPixel((int) below[0], (int) below[1]);
        tap(editor, R.id.view_common_button_layout);
        // item_0 turns the shadow on and a second tap turns it off, bringing back the exact plain
        // pixel; item_6 changes that pixel too.
        tap(editor, R.id.item_0);
        assertNotEquals(plain, shot(editor.freeView).getPixel((int) below[0], (int) below[1]));
        tap(editor, R.id.item_0);
        assertEquals(plain, shot(editor.freeView).getPixel((int) below[0], (int) below[1]));
        tap(editor, R.id.item_6);
        assertNotEquals(plain, shot(editor.freeView).getPixel((int) below[0], (int) below[1]));

        tap(editor, R.id.view_sticker_button_layout);
        itemClick(list(editor, R.id.grid_stickers), 0);
        StickerRenderable sticker = stickers().get(1);
        Bitmap bitmap = sticker.getSticker().getBitmap();
        float[] c = centre(sticker);
        // The first tap selects the sticker, so its handle at local (0,0) is active; the second
        // tap there deletes it and recycles its bitmap.
        touch(c[0], c[1], c[0], c[1]);
        float[] handle = map(sticker, 0, 0);
        touch(handle[0], handle[1], handle[0], handle[1]);
        assertEquals(1, stickers().size());
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void photosThatCannotBeReadAreReported() throws Exception {
        Uri gone = photo("a.jpg", Color.RED);
        // photo() stored "a.jpg" under DCIM/, so deleting that file leaves a store entry whose
        // file is gone; open() then waits its full time, since no sticker appears.
        new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg").delete();
        open(gone);
        assertEquals("Image is not exist!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers().size());
    }

    @Test
    public void backClosesAPanelThenAsksBeforeLeaving() throws Exception {
        FreeCollageActivity editor = open(photo("a.jpg", Color.RED));
        tap(editor, R.id.view_frame_button_layout);
        Dialog before = ShadowDialog.getLatestDialog();
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first Back only closes the open panel and shows no new dialog; the next Back asks
        // first.
        assertEquals(0, editor.panelContainer.getChildCount());
        assertEquals(before, ShadowDialog.getLatestDialog());

        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        press(ask, DialogInterface.BUTTON_POSITIVE);
        // Positive keeps the editor open; the top-bar Back followed by Negative finishes it.
        assertFalse(editor.isFinishing());
        tap(editor, R.id.templateTopBarLayoutBack);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(editor.isFinishing());
    }

    /** The first text field in the view tree: the colour picker's hex field. */
    private static EditText field(View view) {
        // A depth-first search that returns the first EditText met, or null when the tree has
        // none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int frameColour(Activity editor) throws IOException {
        // The top-left pixel of the frame asset that the tests expect frame item 1 to draw.
        return BitmapFactory.decodeStream(editor.getAssets().open("border/scale/17/b.png")).getPixel(0, 0);
    }

    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        // Checks every second pixel in both directions, so about a quarter of the pixels are
        // counted.
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                n += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }

    private static void assertNear(int expected, int actual) {
        // Sums the channel differences and ignores alpha; 0xFFFF0000 against 0xFFF01408 gives 15 +
        // 20 + 8 = 43, which passes the limit of 60.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), d < 60);
    }

    private static Bitmap shot(View view) {
        // Draws the view into a new bitmap of its current size, so it must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static List<StickerRenderable> stickers() {
        // Reads the static layer, so it always shows the stickers of the editor created last.
        return FreeView.stickerView.getStickers();
    }

    private static float[] map(StickerRenderable sticker, float x, float y) {
        float[] point = {x, y};
        // Maps a point in the sticker's own coordinates to the view through its current matrix, so
        // moves, scaling and turning are all included.
        sticker.computeMatrix().mapPoints(point);
        return point;
    }

    private static float[] centre(StickerRenderable sticker) {
        return map(sticker, sticker.width / 2, sticker.height / 2);
    }

    /** The length of the sticker's top edge on screen. */
    private static float side(StickerRenderable sticker) {
        float[] a = map(sticker, 0, 0);
        float[] b = map(sticker, sticker.width, 0);
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    /** A finger put down on the sticker layer, moved, and lifted. */
    private static void touch(float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        View layer = FreeView.stickerView;
        // All events share the down time t. The moves at +20 and +40 ms pass through the midpoint
        // to the end point, and no move is sent for a tap.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (x != toX || y != toY) {
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private static AlertDialog textDialog(FreeCollageActivity editor) {
        tap(editor, R.id.view_label_button_layout);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    private static AdapterView<?> list(Activity activity, int id) {
        // Searches the whole decor view, so lists in panels added anywhere in the window are
        // found; dialogs pass their own decor view to the overload.
        return list(activity.getWindow().getDecorView(), id);
    }

    private static AdapterView<?> list(View root, int id) {
        idle();
        return (AdapterView<?>) root.findViewById(id);
    }

    private static void itemClick(AdapterView<?> list, int position) {
        idle();
        // getChildAt counts only visible rows, so the first visible position is subtracted; the
        // adapter's own id is passed.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private FreeCollageActivity open(Intent intent, int photos) {
        FreeCollageActivity editor = Robolectric.buildActivity(FreeCollageActivity.class, intent).setup().get();
        // Polls up to 200 × 10 ms until there are as many stickers as photos, then returns without
        // asserting, leaving failures to the caller's checks.
        for (int i = 0; i < 200 && stickers().size() < photos; i++) {
            wait(10);
        }
        return editor;
    }

    private FreeCollageActivity open(Uri... uris) {
        ArrayList<String> strings = new ArrayList<>();
        for (Uri uri : uris) {
            strings.add(uri.toString());
        }
        return open(new Intent().putStringArrayListExtra("uris", strings), uris.length);
    }

    /** A JPEG in the media store: one colour, with a green mark in its top-left quarter. */
    private Uri photo(String path, int colour) throws IOException {
        // A bare name is placed under DCIM/; a path with a slash is used as given.
        File file = new File(Environment.getExternalStorageDirectory(), path.contains("/") ? path : "DCIM/" + path);
        file.getParentFile().mkdirs();
        // An 80×60 image filled with the colour, with MARK clipped into 0–40 × 0–30, the top-left
        // quarter.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        Canvas mark = new Canvas(bitmap);
        mark.clipRect(0, 0, 40, 30);
        mark.drawColor(MARK);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "image/jpeg");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sleeps and then idles the looper, so that posted work can run between polls; an interrupt is
     * rethrown unchecked.
     */
    private static void wait(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
    }
}
