/*
 * Exercises the collage maker's start screen, its photo selectors and its save and share flow
 * against FakeMediaStore. Each test adds JPEG files with chosen times through photo, then opens a
 * selector with openSelector, which waits for the selector's background media scan to end. Album
 * lists and photo grids are driven through tap, which flushes the main looper before clicking so
 * that rows built by posted work exist. Results are read from the intent the selector or share
 * screen starts, whose uris extra lists the picked photos in pick order.
 */
package com.galdeto.newphotovideo.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeto.newphotovideo.FakeMediaStore;
import com.galdeto.newphotovideo.collagemaker.Activity.FreeSinglePhotoSelectorActivity;
import com.galdeto.newphotovideo.collagemaker.other.AsyncMediaDbScanExecutor;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.SaveDIR;
import com.galdeto.newphotovideo.collagemaker.other.SaveDoneListener;
import com.galdeto.newphotovideo.collagemaker.other.SaveToSD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageMakerTest {
    /**
     * setUp installs a new store before each test, so the rows come only from that test's photo
     * calls.
     */
    private FakeMediaStore store;

    @Before
    public void setUp() {
        store = FakeMediaStore.install();
    }

    @Test
    public void bothTilesOpenTheirSelectors() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.collage_layout).performClick();
        assertEquals(CollagePhotoSelector.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.free_layout).performClick();
        assertEquals(FreeMultiPhotoSelectorActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void gridCollageHandsTheChosenPhotosToTheEditor() throws IOException {
        // Two photos go into the Camera folder and one into Trip. The selector must list two
        // albums named after the folders, with Camera first and holding two photos.
        Uri camera1 = photo("DCIM/Camera/c1.jpg", 3000);
        photo("DCIM/Camera/c2.jpg", 2000);
        Uri trip = photo("Pictures/Trip/t1.jpg", 1000);
        Activity selector = openSelector(R.id.collage_layout);

        ListView albums = (ListView) selector.findViewById(R.id.photo_bucket);
        assertEquals(2, albums.getAdapter().getCount());
        assertEquals("Camera", ((TextView) albums.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("(2)", ((TextView) albums.getChildAt(0).findViewById(R.id.info)).getText().toString());
        ImageView cover = (ImageView) albums.getChildAt(1).findViewById(R.id.bucket_cover);
        // Cover thumbnails arrive asynchronously, so the loop sleeps and flushes the looper up to
        // 100 times, about two seconds, until the second album's cover has a bitmap.
        for (int i = 0; i < 100 && ((BitmapDrawable) cover.getDrawable()).getBitmap() == null; i++) {
            sleep();
            idle();
        }
        assertNotNull(((BitmapDrawable) cover.getDrawable()).getBitmap());
        GridView grid = openAlbum(selector, 0);
        tap(grid, 0);
        tap(grid, 1);
        openAlbum(selector, 1);
        tap(grid(selector), 0);
        // Picks carry across albums: two from Camera and one from Trip make 3 of the 9 allowed.
        assertEquals("3/9", counter(selector));
        // Removing the second pick, c2, leaves camera1 and trip in pick order, as the final check
        // expects.
        removePick(selector, 1);
        assertEquals("2/9", counter(selector));

        selector.findViewById(R.id.done).performClick();
        Intent editor = nextStarted(selector);
        assertEquals("com.galdeto.newphotovideo.collagemaker.TemplateCollageActivity", editor.getComponent().getClassName());
        // The expected list shows grid position 0 holding c1, the newer of the two Camera photos,
        // and the uris passed as the string form of the media store uris.
        assertEquals(Arrays.asList(camera1.toString(), trip.toString()), editor.getStringArrayListExtra("uris"));
    }

    @Test
    public void freeCollageHandsTheChosenPhotoToTheEditor() throws IOException {
        Uri only = photo("Pictures/Trip/t1.jpg", 1000);
        Activity selector = openSelector(R.id.free_layout);
        // With a single photo there is one album, Trip, and grid position 0 is that photo.
        tap(openAlbum(selector, 0), 0);
        selector.findViewById(R.id.done).performClick();
        Intent editor = nextStarted(selector);
        assertEquals("com.galdeto.newphotovideo.collagemaker.FreeCollageActivity", editor.getComponent().getClassName());
        assertEquals(Arrays.asList(only.toString()), editor.getStringArrayListExtra("uris"));
    }

    @Test
    public void pickingStopsAtNineAndConfirmingNoneStartsNothing() throws IOException {
        // Ten photos with distinct times go into one album, one more than the nine-photo limit.
        for (int i = 0; i < 10; i++) {
            photo("DCIM/Camera/p" + i + ".jpg", 1000 + i);
        }
        Activity selector = openSelector(R.id.collage_layout);
        // Confirming with no pick must start nothing; getNextStartedActivity is checked directly
        // here because nextStarted would fail on null.
        selector.findViewById(R.id.done).performClick();
        assertNull(shadowOf(selector).getNextStartedActivity());

        GridView grid = openAlbum(selector, 0);
        // The tenth tap must be refused: the counter stays at 9/9 and a toast mentions the limit.
        for (int i = 0; i < 10; i++) {
            tap(grid, i);
        }
        assertEquals("9/9", counter(selector));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("9"));
    }

    @Test
    public void backLeavesTheAlbumThenTheSelector() throws IOException {
        photo("DCIM/Camera/c1.jpg", 1000);
        Activity selector = openSelector(R.id.collage_layout);
        openAlbum(selector, 0);
        // The first back only hides the album fragment in the container and keeps the selector
        // open; the second back finishes it.
        selector.findViewById(R.id.back).performClick();
        idle();
        assertTrue(((FragmentActivity) selector).getSupportFragmentManager().findFragmentById(R.id.container).isHidden());
        assertFalse(selector.isFinishing());
        selector.findViewById(R.id.back).performClick();
        assertTrue(selector.isFinishing());
    }

    @Test
    public void singlePhotoSelectorTakesOnePhotoAndBackLeavesAtOnce() throws IOException {
        Uri first = photo("DCIM/Camera/c1.jpg", 2000);
        photo("DCIM/Camera/c2.jpg", 1000);
        // Built directly, without the start screen. Its album list is R.id.list, and its grid
        // appears after an album is tapped.
        Activity selector = Robolectric.buildActivity(FreeSinglePhotoSelectorActivity.class).setup().get();
        ListView albums = (ListView) selector.findViewById(R.id.list);
        tap(albums, 0);
        GridView grid = grid(selector);
        tap(grid, 0);
        // This selector takes one photo, so the second tap must not add a pick: the count reads
        // 1/1 and only first, at position 0, is handed on.
        tap(grid, 1);
        assertEquals("1/1", ((TextView) selector.findViewById(R.id.tv_count)).getText().toString());
        selector.findViewById(R.id.btn_confirm).performClick();
        Intent editor = nextStarted(selector);
        assertEquals("com.galdeto.newphotovideo.collagemaker.FreeCollageActivity", editor.getComponent().getClassName());
        assertEquals(Arrays.asList(first.toString()), editor.getStringArrayListExtra("uris"));

        // A fresh selector with no album open checks that back finishes it at once.
        Activity fresh = Robolectric.buildActivity(FreeSinglePhotoSelectorActivity.class).setup().get();
        fresh.findViewById(R.id.btn_back).performClick();
        assertTrue(fresh.isFinishing());
    }

    @Test
    public void savedCollageIsAJpegThatTheShareScreenShows() throws Exception {
        Bitmap collage = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.BLUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> saved = new ArrayList<>();
        // The save reports through the listener. An error is also added to saved, so a failed save
        // ends the wait and fails the checks below instead of leaving the list empty.
        SaveToSD.saveImage(main, collage, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
            @Override
            public void onSaveDone(String path, Uri uri) {
                saved.add(path);
            }

            @Override
            public void onSaveError(Exception exception) {
                saved.add("error " + exception);
            }
        });
        // Waits up to 100 rounds of 20 ms, flushing the looper so that a result posted back to the
        // main thread reaches the listener.
        for (int i = 0; i < 100 && saved.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        File jpeg = new File(saved.get(0));
        // PICTURESAPPDIR must put the file in a folder named New Photo Video under the public
        // Pictures directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "New Photo Video"),
                jpeg.getParentFile());
        byte[] head = new byte[2];
        new FileInputStream(jpeg).read(head);
        // The first two bytes, read as a big-endian 16-bit value, must be 0xFFD8, the JPEG start
        // marker.
        assertEquals(0xFFD8, (head[0] & 0xff) << 8 | (head[1] & 0xff));
        Bitmap decoded = BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals(120, decoded.getWidth());
        // JPEG is lossy, so the centre pixel is checked only roughly: strong blue and little red.
        assertTrue(Color.blue(decoded.getPixel(60, 40)) > 200 && Color.red(decoded.getPixel(60, 40)) < 50);

        // ShareActivity takes its image path and bitmap from the Constant statics, so these are
        // set before it is built.
        Constant.path = jpeg.getPath();
        Constant.bitmap = decoded;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ImageView preview = (ImageView) share.findViewById(R.id.previewImage);
        assertEquals(decoded, ((BitmapDrawable) preview.getDrawable()).getBitmap());

        // Installing a package named com.whatsapp makes that share target present. The send intent
        // must then target it and carry the saved file as a file uri.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(share.getPackageManager()).installPackage(whatsApp);
        share.findViewById(R.id.whatsAppShare).performClick();
        Intent send = nextStarted(share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(jpeg), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // No Instagram package is installed, so this button must start nothing.
        share.findViewById(R.id.instagramShare).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        // Home must start the collage maker's MainActivity and finish the share screen.
        share.findViewById(R.id.homeButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(share).getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    /** A JPEG on the device, listed in the media store, taken at the given time. */
    private Uri photo(String path, long taken) throws IOException {
        // Files go under external storage, and FakeMediaStore names the album after the parent
        // folder: DCIM/Camera gives Camera.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // taken is in seconds and the file time is in milliseconds. FakeMediaStore.add turns it
        // back into seconds for date_added and date_modified and keeps milliseconds for datetaken.
        file.setLastModified(taken * 1000);
        return store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "image/jpeg");
    }

    /** Taps a tile of the collage maker's start screen and opens the selector it starts. */
    private Activity openSelector(int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tile).performClick();
        Intent intent = nextStarted(main);
        // The selector class is chosen from the tile, to match the activity that tile is expected
        // to start.
        Class<? extends Activity> type = tile == R.id.collage_layout ? CollagePhotoSelector.class : FreeMultiPhotoSelectorActivity.class;
        Activity selector = Robolectric.buildActivity(type, intent).setup().get();
        // Waits while AsyncMediaDbScanExecutor still returns an instance, up to 100 rounds of 20
        // ms; a null instance is taken to mean the scan has ended.
        for (int i = 0; i < 100 && AsyncMediaDbScanExecutor.getInstance() != null; i++) {
            sleep();
            idle();
        }
        return selector;
    }

    private GridView openAlbum(Activity selector, int position) {
        ListView albums = (ListView) selector.findViewById(R.id.photo_bucket);
        tap(albums, position);
        // grid flushes the looper first, so work posted by the album tap runs before the grid is
        // looked up.
        return grid(selector);
    }

    private GridView grid(Activity selector) {
        idle();
        return (GridView) selector.findViewById(R.id.photo_grid);
    }

    private void removePick(Activity selector, int index) {
        // The picks sit in the first child of the choose bar, one view per pick in pick order; the
        // tests expect that clicking one removes it.
        ViewGroup picks = (ViewGroup) ((ViewGroup) selector.findViewById(R.id.choose_bar)).getChildAt(0);
        picks.getChildAt(index).performClick();
    }

    private static String counter(Activity selector) {
        return ((TextView) selector.findViewById(R.id.counts)).getText().toString();
    }

    private static void tap(AdapterView<?> list, int position) {
        idle();
        // getChildAt counts from the first visible row, so the position is shifted by
        // getFirstVisiblePosition; a position that is off screen gives a null row.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails the test here when nothing was started, rather than with a null pointer later.
        assertNotNull(intent);
        return intent;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including tasks posted back by background
        // work that has already finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
