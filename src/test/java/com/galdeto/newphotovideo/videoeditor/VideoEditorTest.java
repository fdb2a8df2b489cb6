/*
 * Drives the video editor through Robolectric from its home screen: albums and the picker, the
 * slides screen, the photo editor, the movie editor with its music cutter, the share screen and
 * the list of saved videos. Each test builds its photos and videos first. photo writes JPEGs and
 * lists them in the FakeMediaStore made in setUp. open builds the screen a started intent names,
 * next waits for and takes the screen an activity starts, and waitFor polls between real sleeps
 * and main-looper time. Files made by the app are checked by running ffmpeg and ffprobe through
 * HostProgram.run and reading their text output.
 */
package com.galdeto.newphotovideo.videoeditor;

import static com.galdeto.newphotovideo.HostProgram.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdeto.newphotovideo.FakeMediaStore;
import com.galdeto.newphotovideo.R;
import com.galdeto.newphotovideo.videoeditor.Activity.AlbumListActivity;
import com.galdeto.newphotovideo.videoeditor.Activity.ImageEditingActivity;
import com.galdeto.newphotovideo.videoeditor.Activity.ListPhotoDragDropActivity;
import com.galdeto.newphotovideo.videoeditor.Activity.MycreationActivity;
import com.galdeto.newphotovideo.videoeditor.Activity.PickGalleryImgsActivity;
import com.galdeto.newphotovideo.videoeditor.Activity.RingEditActivity;
import com.galdeto.newphotovideo.videoeditor.Activity.Share_Activity;
import com.galdeto.newphotovideo.videoeditor.Activity.SplashActivity;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;
import com.galdeto.newphotovideo.videoeditor.View.HorizontalListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.IntPredicate;

/** The video editor, from its home screen: photos of the media store become slides and a movie. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorTest {
    /**
     * A new store per test, made in setUp; photo and the music test add rows to it, and those rows
     * are what the screens are expected to list.
     */
    private FakeMediaStore store;

    @Before
    public void setUp() {
        // Installed before any activity is built, so every screen a test opens comes after it.
        store = FakeMediaStore.install();
        // the app's folder keeps its (static) place across tests: each test starts it empty
        Utils.deleteDirectory(new File(Utils.storageRoot, Utils.appFolderName));
        // Reading storage is granted by default; storageRefusedForGoodIsNotAskedForAgain takes it
        // back with denyPermissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A 160x120 photo of one colour in the album folder, listed in the media store. */
    private void photo(String album, String name, int color) throws IOException {
        // The folder under DCIM is the album: the first test puts three photos in two folders and
        // expects two albums.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/" + name);
        file.getParentFile().mkdirs();
        // JPEG at quality 90 is lossy, so the colour checks later in the tests allow a tolerance
        // instead of exact values.
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Listed as image/jpeg under the external images URI, the same place the album screen is
        // expected to query.
        store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "image/jpeg");
    }

    /**
     * Fails with "timed out" after 60 s of wall-clock time. The condition is tested before any
     * idling, so one already true returns at once. Each round advances the paused main looper by
     * 20 ms and also sleeps 20 ms of real time, so work on background threads can finish and post
     * back.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * The first check catches a screen that started the wrong activity; an intent with no
     * component would throw at getComponent. setup runs create, start, resume and makes it
     * visible, and the idle afterwards runs whatever those steps posted.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity activity) throws Exception {
        // peek leaves the intent in place; getNextStartedActivity then takes it off, so each call
        // to next consumes one start and a second call needs a second start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Home's Create, then the album grid once its albums are loaded. */
    private AlbumListActivity openAlbums() throws Exception {
        SplashActivity home = open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        home.findViewById(R.id.splashCreate).performClick();
        AlbumListActivity albums = open(AlbumListActivity.class, next(home));
        RecyclerView grid = albums.findViewById(R.id.selectGallery);
        // The album grid is filled asynchronously, so the helper returns only once an adapter is
        // set and at least one row is laid out.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return albums;
    }

    /** Opens the album at this grid position, taps the images at these positions and goes back. */
    private void pick(AlbumListActivity albums, int album, int... images) throws Exception {
        RecyclerView grid = albums.findViewById(R.id.selectGallery);
        // getChildAt counts laid-out rows, which matches the album's position only while the grid
        // is not scrolled.
        grid.getChildAt(album).performClick();
        Intent request = next(albums);
        PickGalleryImgsActivity picker = open(PickGalleryImgsActivity.class, request);
        GridView cells = picker.findViewById(R.id.pickGrid);
        waitFor(() -> cells.getAdapter() != null);
        for (int image : images) {
            // getView builds a fresh cell for that position and the click goes to the listener set
            // on it, so a cell need not be on screen to be tapped.
            cells.getAdapter().getView(image, null, cells).performClick();
        }
        picker.findViewById(R.id.pickBack).performClick();
        // Robolectric does not return the finished picker to the album screen by itself, so a
        // cancelled result for the same request is handed over by hand.
        shadowOf(albums).receiveResult(request, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void albumsListTheMediaStoreAndPickedImagesBecomeSlides() throws Exception {
        photo("Holiday", "a.jpg", 0xFFFF0000);
        photo("Holiday", "b.jpg", 0xFF00FF00);
        photo("Pets", "c.jpg", 0xFF0000FF);
        AlbumListActivity albums = openAlbums();
        RecyclerView grid = albums.findViewById(R.id.selectGallery);
        // Three photos in the folders Holiday and Pets give two albums.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("HOLIDAY", ((TextView) grid.getChildAt(0).findViewById(R.id.albumTitle)).getText().toString());

        // Position 1 is Pets, so one photo is picked in all and Select must refuse with a toast.
        pick(albums, 1, 0);
        albums.findViewById(R.id.buttonSelect).performClick();
        waitFor(() -> "Select At Least Two Image".equals(ShadowToast.getTextOfLatestToast()));

        // Two more from Holiday: the count covers picks from every album, 1 + 2 = 3.
        pick(albums, 0, 0, 1);
        assertEquals("(3)", ((TextView) albums.findViewById(R.id.countText)).getText().toString());
        waitFor(() -> grid.getChildAt(0).findViewById(R.id.albumSelected).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        albums.findViewById(R.id.buttonSelect).performClick();
        Intent slides = next(albums);
        assertEquals(ListPhotoDragDropActivity.class.getName(), slides.getComponent().getClassName());
        // Slide files go to slideshowDir of the other Utils class (the lower-case utils package):
        // one slide_ file per pick, so three.
        File[] written = new File(com.galdeto.newphotovideo.videoeditor.utils.Utils.slideshowDir).listFiles((dir, n) -> n.startsWith("slide_"));
        assertEquals(3, written.length);
    }

    /** Three photos of one album, all picked: the slides screen. */
    private ListPhotoDragDropActivity slides() throws Exception {
        // Three photos in one album, so the grid has one row at position 0 and all three images
        // are picked.
        photo("Trip", "a.jpg", 0xFFFF0000);
        photo("Trip", "b.jpg", 0xFF00FF00);
        photo("Trip", "c.jpg", 0xFF0000FF);
        AlbumListActivity albums = openAlbums();
        pick(albums, 0, 0, 1, 2);
        albums.findViewById(R.id.buttonSelect).performClick();
        return open(ListPhotoDragDropActivity.class, next(albums));
    }

    private static void touch(View view, int action, View at) {
        // Down time 0 and a single pointer at the centre of at. getLeft and getTop are relative to
        // at's parent, so the point is right in grid coordinates only when at is a direct child of
        // view.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
    }

    @Test
    public void slidesAreReorderedRemovedEditedAndTheMovieNamed() throws Exception {
        ListPhotoDragDropActivity slides = slides();
        // imagePaths is static and kept by reference here, so the later asserts only pass if the
        // screen changes that same list in place.
        List<String> paths = ListPhotoDragDropActivity.imagePaths;
        assertEquals(3, paths.size());
        List<String> before = new ArrayList<>(paths);
        EditText name = slides.findViewById(R.id.name);
        assertEquals("My Movie", name.getText().toString());

        // long press on the first slide, drag it onto the third
        GridView grid = slides.findViewById(R.id.imageGrid);
        touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        // One second of looper time between down and move lets a long press fire before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(2));
        touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging the first slide onto the third moves it to the end: [a, b, c] becomes [b, c,
        // a].
        assertEquals(Arrays.asList(before.get(1), before.get(2), before.get(0)), paths);

        // Position 1 now holds c, so removing it leaves [b, a].
        grid.getChildAt(1).findViewById(R.id.slideRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(before.get(1), before.get(0)), paths);

        // the first slide (green) in grey, with a text in an asset font
        grid.getChildAt(0).findViewById(R.id.slideEdit).performClick();
        Intent request = next(slides);
        ImageEditingActivity editor = open(ImageEditingActivity.class, request);
        ImageView photo = editor.findViewById(R.id.main_img);
        waitFor(() -> photo.getDrawable() != null);
        editor.findViewById(R.id.effectToggle).performClick();
        HorizontalListView effects = editor.findViewById(R.id.editEffectList);
        shadowOf(Looper.getMainLooper()).idle();
        // performItemClick takes the view, the position and the row id; effect 1 is the one the
        // grey check below expects.
        effects.performItemClick(effects.getChildAt(1), 1, 1);
        editor.findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        // Confirming before any text is typed gives the "Text is Empty" toast.
        textDialog.findViewById(R.id.confirm_text_button).performClick();
        assertEquals("Text is Empty", ShadowToast.getTextOfLatestToast());
        EditText text = textDialog.findViewById(R.id.text_input);
        text.setText("Hi");
        Typeface font = text.getTypeface();
        GridView fonts = textDialog.findViewById(R.id.font_grid);
        fonts.performItemClick(fonts.getAdapter().getView(2, null, fonts), 2, 2);
        // assertNotSame compares object identity: picking font 2 must set a different Typeface
        // object on the input.
        assertNotSame(font, text.getTypeface());
        textDialog.findViewById(R.id.confirm_text_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.qr_codee_save_button).performClick();
        // The editor's result code is passed back by hand, since Robolectric does not deliver it
        // to the slides screen.
        shadowOf(slides).receiveResult(request, shadowOf(editor).getResultCode(), null);
        // A successful save puts the editor's static savedImagePath in place of slide 0.
        assertEquals(ImageEditingActivity.savedImagePath, paths.get(0));
        // a save that can't be written is not reported as done
        grid.getChildAt(1).findViewById(R.id.slideEdit).performClick();
        ImageEditingActivity failing = open(ImageEditingActivity.class, next(slides));
        String folder = Utils.appFolderName;
        // appFolderName is swapped for the name of a plain file created just before, and put back
        // in finally so the create steps below and later tests see the real folder even if the
        // click throws.
        new File(Environment.getExternalStorageDirectory(), "blocked").createNewFile();
        Utils.appFolderName = "blocked";
        try {
            failing.findViewById(R.id.qr_codee_save_button).performClick();
        } finally {
            Utils.appFolderName = folder;
        }
        // The failed save leaves the result at RESULT_CANCELED and shows a toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failing).getResultCode());
        assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeFile(paths.get(0));
        // Sampled at one eighth of the width, mid height, on the earlier saved slide (green b).
        int pixel = saved.getPixel(saved.getWidth() / 8, saved.getHeight() / 2);
        // Grey means red, green and blue agree within 8.
        assertEquals(Color.red(pixel), Color.green(pixel), 8);
        assertEquals(Color.blue(pixel), Color.green(pixel), 8);
        // Pure green turned grey is expected near 0.715 * 255 = 182, the green weight of the Rec.
        // 709 luma formula, within 12.
        assertEquals(0.715 * 255, Color.green(pixel), 12);
        // More than 20 pixels with every channel above 235 cannot come from the grey photo, whose
        // level is about 182, so they show the added text.
        assertTrue(count(saved, c -> Color.red(c) > 235 && Color.green(c) > 235 && Color.blue(c) > 235) > 20);

        File existing = new File(com.galdeto.newphotovideo.videoeditor.utils.Utils.slideshowVideoDir, "My Movie.mp4");
        existing.getParentFile().mkdirs();
        // An empty file with the default name is enough for the name check to fail.
        existing.createNewFile();
        name.setText("My Movie");
        slides.findViewById(R.id.createButton).performClick();
        // A taken name gives a toast and starts nothing; assertNull also confirms nothing was
        // queued.
        assertEquals("My Movie already exist! Please enter differt name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(slides).getNextStartedActivity());
        name.setText("Summer");
        slides.findViewById(R.id.createButton).performClick();
        Intent editing = next(slides);
        assertEquals(VideoEditingActivity1.class.getName(), editing.getComponent().getClassName());
        // The next screen gets the typed name in the "videoname" extra.
        assertEquals("Summer", editing.getStringExtra("videoname"));
    }

    /** The pixels of this colour. */
    private static int count(Bitmap picture, IntPredicate colour) {
        // Scans every pixel, width times height calls to the predicate.
        int n = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                n += colour.test(picture.getPixel(x, y)) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void theEditorMakesAnMp4WithFilterThemeStickerAndMusic() throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
        song.getParentFile().mkdirs();
        // An 8-second sine tone made by ffmpeg's lavfi source.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=8", song.getPath());
        Uri songRow = store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, "audio/mpeg");
        // Every data source given to the shadow media player reports 8000 ms, matching the file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
        ListPhotoDragDropActivity slides = slides();
        slides.findViewById(R.id.createButton).performClick();
        ActivityController<VideoEditingActivity1> controller =
                Robolectric.buildActivity(VideoEditingActivity1.class, next(slides)).setup();
        VideoEditingActivity1 editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ((RadioButton) editor.findViewById(R.id.radio1)).setChecked(true);
        editor.findViewById(R.id.filterToggle).performClick();
        HorizontalListView list = editor.findViewById(R.id.horizontalList);
        shadowOf(Looper.getMainLooper()).idle();
        // The same horizontal list is tapped twice: position 1 here, then position 0 after
        // filterButton.
        list.performItemClick(list.getChildAt(1), 1, 1);
        editor.findViewById(R.id.themeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView themes = ShadowDialog.getLatestDialog().findViewById(R.id.themeGrid);
        themes.performItemClick(themes.getAdapter().getView(3, null, themes), 3, 3);
        editor.findViewById(R.id.filterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);

        // music: picked, then cut from its second second in RingEditActivity
        editor.findViewById(R.id.audioIcon).performClick();
        editor.findViewById(R.id.playButton).performClick();
        Intent pick = next(editor);
        // The play button starts a system pick; the result hands back the store row of the song.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(songRow));
        RingEditActivity cutter = open(RingEditActivity.class, next(editor));
        ((SeekBar) cutter.findViewById(R.id.ringStartBar)).setProgress(1000);
        cutter.findViewById(R.id.ringSaveButton).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.etSketchName)).setText("clip");
        save.findViewById(R.id.btnSketchSave).performClick();
        // The cutter saves in the background; the test waits until it finishes.
        waitFor(cutter::isFinishing);
        File clip = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/clip.mp3");
        assertEquals(7.0, Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", clip.getPath())), 0.2);
        // The music name is checked only after a pause and resume, as on coming back from the
        // cutter.
        controller.pause().resume();
        assertEquals("clip.mp3", ((TextView) editor.findViewById(R.id.musicName)).getText().toString());

        editor.findViewById(R.id.createButton).performClick();
        // The SweetAlertDialog marks the end of the export, so the file is read only after it
        // shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        File video = new File(Utils.exportFolder);
        // Utils.exportFolder holds the file path, not a folder: the movie's default name under the
        // app's videos folder.
        assertEquals(new File(Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.videosFolder, "My Movie.mp4"), video);
        // Three slides make a movie of about 3 s, within 0.3 s.
        assertEquals(3.0, Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.getPath())), 0.3);
        // ffprobe lists one line per stream, so exactly one video and then one audio stream.
        assertEquals("video\naudio", run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", video.getPath()));
        // the first photo (blue) in grey under the theme and the sticker
        File frame = new File(video.getParent(), "frame.png");
        // One frame at 0.5 s, inside the first slide.
        run("ffmpeg", "-v", "error", "-ss", "0.5", "-i", video.getPath(), "-frames:v", "1", frame.getPath());
        Bitmap picture = BitmapFactory.decodeFile(frame.getPath());
        int pixel = picture.getPixel(picture.getWidth() / 4, picture.getHeight() / 2);
        // A quarter of the width in, red and blue agree within 16, so that point is grey.
        assertEquals(Color.blue(pixel), Color.red(pixel), 16);
        int edge = picture.getPixel(2, picture.getHeight() / 2);
        // Two pixels from the left edge: red below 100 with green and blue above 150.
        assertTrue(Color.red(edge) < 100 && Color.green(edge) > 150 && Color.blue(edge) > 150);
        // More than 100 pixels with high green and low red and blue.
        assertTrue(count(picture, c -> Color.red(c) < 100 && Color.green(c) > 150 && Color.blue(c) < 100) > 100);

        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Share_Activity share = open(Share_Activity.class, next(editor));
        assertEquals("My Movie.mp4", ((TextView) share.findViewById(R.id.shareVideoName)).getText().toString());
        share.findViewById(R.id.sharePlayButton).performClick();
        // The started intent wraps the player intent in EXTRA_INTENT, as Intent.createChooser
        // does, so the inner one holds the file URI.
        Intent play = next(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(video), play.getData());
    }

    @Test
    public void myCreationsListsPlaysSharesAndDeletesTheVideos() throws Exception {
        File video = new File(Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.videosFolder, "holiday.mp4");
        video.getParentFile().mkdirs();
        // A 2-second 64x64 red clip; -y overwrites any earlier file.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=2", video.getPath());
        String seconds = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.getPath());
        // The shadow answers only for the data source it was given, here built from the bare path.
        // For example, ffprobe's 2.0 becomes 2000 ms, which the cell should show as 00:02.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video.getPath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(Math.round(Double.parseDouble(seconds) * 1000)));
        SplashActivity home = open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        home.findViewById(R.id.splashCreations).performClick();
        MycreationActivity creations = open(MycreationActivity.class, next(home));
        GridView grid = creations.findViewById(R.id.videoGrid);
        // Waiting until every adapter item has a laid-out child means the loop sees every cell; if
        // holiday.mp4 is not among them, cell stays null and the next line throws.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount());
        View cell = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("holiday.mp4".equals(((TextView) grid.getChildAt(i).findViewById(R.id.videoName)).getText().toString())) {
                cell = grid.getChildAt(i);
            }
        }
        assertEquals("00:02", ((TextView) cell.findViewById(R.id.videoDuration)).getText().toString());

        cell.findViewById(R.id.videoPlay).performClick();
        Intent play = next(creations).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The inner intent is ACTION_VIEW on the file's own path.
        assertEquals(video.getPath(), play.getData().getPath());
        cell.findViewById(R.id.videoShare).performClick();
        // The share button must hand the file to the media scanner, whose shadow records the path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));

        int count = grid.getAdapter().getCount();
        cell.findViewById(R.id.videoMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteConfirm).performClick();
        assertFalse(video.exists());
        // Deleting removes the file and one adapter item.
        assertEquals(count - 1, grid.getAdapter().getCount());
    }

    @Test
    public void aPhotoTakenInThePickerShowsAsAThumbnailUntilRemoved() throws Exception {
        photo("Holiday", "a.jpg", 0xFFFF0000);
        AlbumListActivity albums = openAlbums();
        ((RecyclerView) albums.findViewById(R.id.selectGallery)).getChildAt(0).performClick();
        PickGalleryImgsActivity picker = open(PickGalleryImgsActivity.class, next(albums));
        picker.findViewById(R.id.pickCamera).performClick();
        Intent camera = next(picker);
        Bitmap taken = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The test writes the photo the camera would take to the picker's static currentImagePath,
        // set when the camera intent was sent, before returning OK.
        try (FileOutputStream out = new FileOutputStream(PickGalleryImgsActivity.currentImagePath)) {
            taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        ViewGroup thumbs = picker.findViewById(R.id.pickThumbs);
        // One thumbnail appears for the taken photo.
        assertEquals(1, thumbs.getChildCount());
        thumbs.getChildAt(0).findViewById(R.id.thumbRemove).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time the thumbnail is hidden, not removed: it is still child 0.
        assertEquals(View.GONE, thumbs.getChildAt(0).getVisibility());
    }

    @Test
    public void storageRefusedForGoodIsNotAskedForAgain() {
        String storage = Manifest.permission.READ_EXTERNAL_STORAGE;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        SplashActivity home = open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // These two extras are how Activity reads a permission result, so passing them to
        // receiveResult delivers a refusal to onRequestPermissionsResult.
        Intent refused = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{storage})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        // The first request is recorded as a started intent; refusing it while a rationale is
        // still allowed must bring a second request.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, refused);
        Intent again = shadowOf(home).getNextStartedActivity();
        assertNotNull(again);
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(storage, false);
        // With no rationale left, the refusal counts as final and nothing is started.
        shadowOf(home).receiveResult(again, Activity.RESULT_OK, refused);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anImageTappedTwiceIsNotPickedAndNoVideoShowsAMessage() throws Exception {
        photo("Holiday", "a.jpg", 0xFFFF0000);
        photo("Holiday", "b.jpg", 0xFF00FF00);
        AlbumListActivity albums = openAlbums();
        // Image 1 tapped twice is picked and then unpicked, so only image 0 counts: "(1)".
        pick(albums, 0, 0, 1, 1);
        assertEquals("(1)", ((TextView) albums.findViewById(R.id.countText)).getText().toString());
        albums.findViewById(R.id.buttonSelect).performClick();
        waitFor(() -> "Select At Least Two Image".equals(ShadowToast.getTextOfLatestToast()));

        SplashActivity home = open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        home.findViewById(R.id.splashCreations).performClick();
        MycreationActivity creations = open(MycreationActivity.class, next(home));
        View empty = creations.findViewById(R.id.emptyTextView);
        // setUp emptied the app's folder, so there are no videos and the empty message must show.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
