package com.galdeto.newphotovideo.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * What the tests do as a user: supply a photo, tap, drag, and follow the screens the app opens.
 */
class PipFlow {

    /** A PNG photo in the device's pictures: left half red, right half blue. */
    static File photo(int width, int height) throws IOException {
        return photo(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png"), width, height);
    }

    static File photo(File file, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, x < width / 2 ? 0xFFFF0000 : 0xFF0000FF);
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The images saved in the app's folder. */
    static File[] savedImages() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "New Photo Video").listFiles();
        return files == null ? new File[0] : files;
    }

    /** The start screen, on a device whose media store keeps what the app adds. */
    static MainActivity start() {
        Robolectric.setupContentProvider(ScanningMediaStore.class, MediaStore.AUTHORITY);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a start-screen button, lets the gallery answer with the photo and opens the editor. */
    static <T extends Activity> T pickPhoto(MainActivity main, int button, File photo, Class<T> editor) {
        tap(main.findViewById(button));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return follow(main, editor);
    }

    /** Plays the camera app: writes the photo where the capture intent asks, and answers OK. */
    static <T extends Activity> T capturePhoto(MainActivity main, int button, Class<T> editor) throws IOException {
        tap(main.findViewById(button));
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Cursor row = main.getContentResolver().query(output, new String[]{"_data"}, null, null, null);
        row.moveToFirst();
        photo(new File(row.getString(0)), 400, 300);
        row.close();
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        return follow(main, editor);
    }

    /** Builds the activity the given one started last, with the started intent. */
    static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(next, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits, running the main looper, until the activity starts another one, then follows it. */
    static <T extends Activity> T awaitNext(final Activity from, Class<T> next) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return follow(from, next);
    }

    /** Runs the main looper and waits for background work until the condition holds (10 s at most). */
    static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(20);
                idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        idle();
    }

    /**
     * One finger down at (x0, y0), moved to (x1, y1) and lifted, in the view's coordinates at the
     * start; the touch goes to the window, as a finger's does.
     */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        x0 += at[0];
        x1 += at[0];
        y0 += at[1];
        y1 += at[1];
        long t = SystemClock.uptimeMillis();
        touch(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        touch(root, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        touch(root, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x1, y1, 0));
        touch(root, MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** Two quick taps at (x, y) in the view's coordinates, given to the window. */
    static void doubleTap(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        for (long start : new long[]{t, t + 100}) {
            touch(root, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
            touch(root, MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        }
        idle();
    }

    /** Two fingers on the view moving apart from its centre: spread 40 px, then 80 px. */
    static void pinchOut(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        touch(root, twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 20));
        touch(root, twoFingers(t, MotionEvent.ACTION_MOVE, x, y, 20));
        touch(root, twoFingers(t, MotionEvent.ACTION_MOVE, x, y, 40));
        touch(root, twoFingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 40));
        touch(root, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 40, y, 0));
        idle();
    }

    private static MotionEvent twoFingers(long t, int action, float x, float y, float half) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = i == 0 ? x - half : x + half;
            coords[i].y = y;
        }
        return MotionEvent.obtain(t, t + 50, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void touch(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
