/*
 * Exercises the music part of the app under Robolectric. The path runs from the launcher to a home
 * screen, a grid of device videos, a trimmer and a converter that writes a named mp3. It ends in a
 * player with library, my-music and playlist tabs, which hands playback to SongService when left.
 * setUp installs FakeMediaStore, grants storage and camera permissions, and makes every
 * MediaPlayer report a 10 s length. It also writes a real 6 s clip with ffmpeg through
 * HostProgram.run, so trimming works on actual frames. The helpers chain screens by taking each
 * started intent and building the next activity from it, polling with waitUntil because conversion
 * and listing finish later.
 */
package com.galdeto.newphotovideo.musiclens;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.ContentUris;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import com.daimajia.swipe.SwipeLayout;
import com.galdeto.newphotovideo.musiclens.activity.AddSongPlaylist;
import com.galdeto.newphotovideo.musiclens.servise.SongService;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import java.util.Collections;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeto.newphotovideo.FakeMediaStore;
import com.galdeto.newphotovideo.activity.Startactivit;
import com.galdeto.newphotovideo.musiclens.activity.MainActivity;
import com.galdeto.newphotovideo.musiclens.activity.MySongWithLib;
import com.galdeto.newphotovideo.musiclens.activity.MyVideoActivity;
import com.galdeto.newphotovideo.musiclens.activity.VideoToMP3;
import com.galdeto.newphotovideo.musiclens.activity.VideoTrimActivity;
import com.galdeto.newphotovideo.musiclens.view.RangeSeekBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static com.galdeto.newphotovideo.HostProgram.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicLensTest {
    /**
     * The content of the device song file written in the library test; nothing decodes it, as its
     * length comes from the retriever's metadata.
     */
    private static final byte[] SAMPLES = "video samples".getBytes(StandardCharsets.UTF_8);
    private Application app;
    private FakeMediaStore store;
    /**
     * The 6 s clip, written and registered in the media store before each test.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = FakeMediaStore.install();
        // Granted up front so the screens' runtime permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Any MediaPlayer source reports 10000 ms and prepares with no delay, whatever file it is
        // given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        video = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        video.getParentFile().mkdirs();
        // 6 s of a 160 by 120 test pattern at 25 fps with a sine tone, cut at the shorter stream:
        // 150 frames.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=6:size=160x120:rate=25", "-f", "lavfi",
                "-i", "sine=duration=6", "-shortest", "-pix_fmt", "yuv420p", video.getPath());
        store.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video, "video/mp4");
        // What the device's retriever reads from the clip.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
    }

    /** The device's media scanner: it answers a scan with the file's row in the media store. */
    @Implements(MediaScannerConnection.class)
    public static class AnsweringScanner {
        /**
         * Looks up the audio row whose DATA equals the path, passing the paths array as the
         * arguments of the one placeholder. It reports paths[0] with a content Uri built from that
         * row's id, so the file must already have a row.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            Cursor row = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + "=?", paths, null);
            row.moveToFirst();
            callback.onScanCompleted(paths[0], ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row.getLong(0)));
            row.close();
        }
    }

    /**
     * The home screen writes an empty playlist file and lists the one clip with its length, and
     * each of the three menu items starts the expected intent.
     */
    @Test
    public void homeCopiesPlaylistsListsVideosAndSendsMenuIntents() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        File playlists = new File(home.getExternalFilesDir(null), "playlisySong.json");
        // The file starts out holding an empty playlistSong array; trim() allows trailing
        // whitespace.
        assertEquals("{\"playlistSong\":[]}", new String(Files.readAllBytes(playlists.toPath())).trim());
        home.findViewById(R.id.open_click).performClick();
        MyVideoActivity videos = follow(home, MyVideoActivity.class);
        final GridView grid = videos.findViewById(R.id.myGrid);
        // The grid fills later, so this waits for exactly the one clip registered in setUp.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        View cell = grid.getAdapter().getView(0, null, grid);
        // The retriever's 6000 ms appears as 00:06.
        assertEquals("00:06", ((TextView) cell.findViewById(R.id.videoTitleView)).getText().toString());

        String[] expected = {Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        // Item 0 opens a chooser with no data, item 1 views a web store page, and item 2 views a
        // market details Uri for the app's own package.
        String[] data = {null, "https://play.google.com/store/apps/details?id=com.example.moreapps", "market://details?id=" + home.getPackageName()};
        for (int item = 0; item < 3; item++) {
            // The more button is pressed before each item, so a popup is on screen for the click.
            home.findViewById(R.id.more).performClick();
            clickPopupItem(item);
            Intent sent = shadowOf(home).getNextStartedActivity();
            assertEquals(expected[item], sent.getAction());
            assertEquals(data[item], sent.getDataString());
        }
    }

    /**
     * Drags the trim range to 1 s to 4 s, saves, and counts the frames in the cut handed to the
     * converter.
     */
    @Test
    public void trimWritesTheChosenRangeAndHandsItOn() throws Exception {
        VideoTrimActivity trim = trimmer();
        TextView times = trim.findViewById(R.id.textTimeSelection);
        // Both thumbs start at the clip's ends.
        assertEquals("00:00 - 00:06", times.getText().toString());
        View bar = trim.findViewById(R.id.timeLineBar);
        // The end thumb is dragged from 100 down to 0, so both thumbs sit at the start.
        drag(bar, 100, 0);
        // Where the thumbs meet at 0, a drag to the right takes the end thumb.
        drag(bar, 0, 66.7f);
        // With the end moved away, this drag from 0 takes the start thumb to 16.7, which is 1.0 s.
        drag(bar, 0, 16.7f);
        assertEquals("00:01 - 00:04", times.getText().toString());
        trim.findViewById(R.id.btSave).performClick();
        Intent next = waitForStart(trim);
        assertEquals(VideoToMP3.class.getName(), next.getComponent().getClassName());
        // The converter reads the cut's path from the "video" extra, and the cut lives in
        // VideoToMP3/video.
        File cut = new File(next.getStringExtra("video"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoToMP3/video"), cut.getParentFile());
        // 3 s of the 25 fps clip, within the frame or two that a stream copy keeps around the cut.
        assertEquals(75, Integer.parseInt(run("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v",
                "-show_entries", "stream=nb_read_frames", "-of", "csv=p=0", cut.getPath())), 2);
    }

    /**
     * A plain file put where the cut folder should be makes the save fail: the toast names the
     * path, no screen opens, and Cancel closes the trimmer.
     */
    @Test
    public void aTrimThatCannotBeWrittenSaysWhyAndCancelCloses() throws Exception {
        File blocked = new File(Environment.getExternalStorageDirectory(), "VideoToMP3/video");
        blocked.getParentFile().mkdirs();
        // createNewFile returns false if something is already there, so this also checks the path
        // was free.
        assertTrue(blocked.createNewFile());
        VideoTrimActivity trim = trimmer();
        trim.findViewById(R.id.btSave).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("VideoToMP3/video/MP4_"));
        assertNull(shadowOf(trim).getNextStartedActivity());
        trim.findViewById(R.id.btCancel).performClick();
        assertTrue(trim.isFinishing());
    }

    /**
     * Converting under "my song" writes one mp3 with that name, registers it in the media store
     * and starts the player on it.
     */
    @Test
    public void convertWritesTheRenamedMp3RegistersItAndOpensThePlayer() throws Exception {
        Intent next = convert("my song");
        assertEquals(MySongWithLib.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("playthis", 0));
        File[] mp3 = audioFolder().listFiles();
        assertEquals(1, mp3.length);
        // The name must be "my song_", then digits, then .mp3; the name itself is the failure
        // message.
        assertTrue(mp3[0].getName(), mp3[0].getName().matches("my song_\\d+\\.mp3"));
        // The only cut in the folder.
        File cut = new File(Environment.getExternalStorageDirectory(), "VideoToMP3/video").listFiles()[0];
        assertTrue(cut.length() > 0);
        // The mp3 holds the cut's bytes unchanged.
        assertArrayEquals(Files.readAllBytes(cut.toPath()), Files.readAllBytes(mp3[0].toPath()));
        Cursor row = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        assertTrue(row.moveToFirst());
        // The store row's DATA is the mp3's own path.
        assertEquals(mp3[0].getPath(), row.getString(0));
        row.close();
    }

    /**
     * Deleting the cut between trim and convert makes the conversion fail with a toast, start
     * nothing and write no mp3.
     */
    @Test
    public void aCutThatIsGoneIsNotConvertedAndSaysSo() throws Exception {
        VideoTrimActivity trim = trimmer();
        trim.findViewById(R.id.btSave).performClick();
        VideoToMP3 convert = follow(trim, VideoToMP3.class);
        // delete returns true only if the file existed, so the cut had been written.
        assertTrue(new File(convert.getIntent().getStringExtra("video")).delete());
        convert.findViewById(R.id.btnRename).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCreate).performClick();
        waitUntil(() -> "Could not convert this video.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(convert).getNextStartedActivity());
        assertEquals(0, audioFolder().listFiles().length);
    }

    /**
     * Three converted songs; the player, opened on the third, is driven by its buttons, its seek
     * bar and the looper clock.
     */
    @Test
    public void playerPlaysPausesStepsSeeksLoopsAndShuffles() throws Exception {
        convert("one");
        convert("two");
        MySongWithLib player = player(convert("three"));
        TextView song = player.findViewById(R.id.tv_song_name);
        assertTrue(song.getText().toString().startsWith("three_"));
        // mediaPlayer is static, so it is read from the class.
        assertTrue(MySongWithLib.mediaPlayer.isPlaying());
        player.findViewById(R.id.play_pause).performClick();
        assertFalse(MySongWithLib.mediaPlayer.isPlaying());
        // Next moves from "three_" to "two_" and starts playing; back returns to "three_".
        player.findViewById(R.id.play_next).performClick();
        assertTrue(song.getText().toString().startsWith("two_"));
        assertTrue(MySongWithLib.mediaPlayer.isPlaying());
        player.findViewById(R.id.play_back).performClick();
        assertTrue(song.getText().toString().startsWith("three_"));
        // Half of a 10 s song is 5 s, matching both the time label and the player's position.
        drag(player.findViewById(R.id.seek_bar), 0, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:05", ((TextView) player.findViewById(R.id.tv_current_time)).getText().toString());
        assertEquals(5000, MySongWithLib.mediaPlayer.getCurrentPosition());
        // Six seconds on from 5 s passes the 10 s end, so the player has gone on to "two_".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(song.getText().toString().startsWith("two_"));
        player.findViewById(R.id.ib_rep).performClick();
        assertEquals(R.drawable.loop_one, shadowOf(((ImageView) player.findViewById(R.id.ib_rep)).getDrawable()).getCreatedFromResId());
        // With loop-one set, 11 s more passes another 10 s end and the same song is still playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(song.getText().toString().startsWith("two_"));
        assertTrue(MySongWithLib.mediaPlayer.isPlaying());
        player.findViewById(R.id.ib_shuffle).performClick();
        assertEquals(R.drawable.shuffle_yes, shadowOf(((ImageView) player.findViewById(R.id.ib_shuffle)).getDrawable()).getCreatedFromResId());
    }

    /**
     * A device song from the library tab plays. The user's own song in my-music plays, opens by
     * swipe, shares a content Uri and is deleted after a confirmation.
     */
    @Test
    @Config(shadows = AnsweringScanner.class)
    public void libraryPlaysDeviceSongsAndMyMusicPlaysSharesAndDeletes() throws Exception {
        File tune = new File(Environment.getExternalStorageDirectory(), "Music/tune.mp3");
        tune.getParentFile().mkdirs();
        Files.write(tune.toPath(), SAMPLES);
        // Registered as a device audio row so the library tab can list it.
        store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, tune, "audio/mpeg");
        ShadowMediaMetadataRetriever.addMetadata(tune.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        MySongWithLib player = player(convert("mine"));
        TextView song = player.findViewById(R.id.tv_song_name);

        RecyclerView library = list(player, 0, R.id.recyclerView);
        row(library, "tune").performClick();
        assertEquals("tune.mp3", song.getText().toString());
        assertTrue(MySongWithLib.mediaPlayer.isPlaying());

        RecyclerView myMusic = list(player, 1, R.id.recyclerView);
        // Rows in my-music are SwipeLayouts; "mine_" matches the converted file's name prefix.
        SwipeLayout mine = (SwipeLayout) row(myMusic, "mine_");
        mine.getSurfaceView().performClick();
        assertTrue(song.getText().toString().startsWith("mine_"));
        // A leftward swipe from 10 px inside the right edge to x 10 opens the row.
        swipe(mine, mine.getWidth() - 10, 10);
        assertEquals(SwipeLayout.Status.Open, mine.getOpenStatus());
        mine.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose stream Uri must resolve in the store to the
        // mp3's path.
        Cursor shared = app.getContentResolver().query(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getParcelableExtra(Intent.EXTRA_STREAM), new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        assertTrue(shared.moveToFirst());
        assertEquals(audioFolder().listFiles()[0].getPath(), shared.getString(0));
        shared.close();
        mine.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, myMusic.getAdapter().getItemCount());
        // With no song left, the name label falls back to the tap_song_label string and playback
        // stops.
        assertEquals(player.getString(R.string.tap_song_label), song.getText().toString());
        assertFalse(MySongWithLib.mediaPlayer.isPlaying());
    }

    /**
     * A playlist is refused under three characters, then created as a folder, filled from
     * AddSongPlaylist, played, and deleted with its folder and json entry.
     */
    @Test
    public void playlistIsCreatedFilledPlayedAndDeleted() throws Exception {
        MySongWithLib player = player(convert("mine"));
        RecyclerView playlists = list(player, 2, R.id.playListRecycler);
        player.findViewById(R.id.addPlayListBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_playlist)).setText("ab");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please enter minimum three character", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_playlist)).setText("Road trip");
        dialog.findViewById(R.id.btn_ok).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "VideoToMP3/playlist/Road trip");
        assertTrue(folder.isDirectory());

        // Opening the playlist row shows its page, where iv_playlist_back starts AddSongPlaylist.
        openRow(playlists, "Road trip");
        player.findViewById(R.id.iv_playlist_back).performClick();
        AddSongPlaylist add = follow(player, AddSongPlaylist.class);
        RecyclerView songs = add.findViewById(R.id.add_playlist_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the first song row, then saves, which closes the screen.
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowLayout).performClick();
        add.findViewById(R.id.save_button).performClick();
        assertTrue(add.isFinishing());

        // iv_back leaves the playlist page; reopening it lists the saved song.
        player.findViewById(R.id.iv_back).performClick();
        openRow(playlists, "Road trip");
        openRow(playlists, "mine_");
        assertTrue(((TextView) player.findViewById(R.id.tv_song_name)).getText().toString().startsWith("mine_"));
        assertTrue(MySongWithLib.mediaPlayer.isPlaying());

        player.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(playlists, "Road trip").findViewById(R.id.deleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(folder.exists());
        File json = new File(player.getExternalFilesDir(null), "playlisySong.json");
        // After deletion the json is back to an empty list, this time compared exactly.
        assertEquals("{\"playlistSong\":[]}", new String(Files.readAllBytes(json.toPath())));
    }

    /**
     * Pausing the player starts SongService, and the pause and next buttons of its foreground
     * notification must work.
     */
    @Test
    public void leavingThePlayerHandsPlaybackToTheServiceWhoseNotificationButtonsWork() throws Exception {
        convert("one");
        Intent open = convert("two");
        for (File mp3 : audioFolder().listFiles()) {
            // Lengths for both converted songs, set before the player opens, as player() does.
            ShadowMediaMetadataRetriever.addMetadata(mp3.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        }
        // Pausing the opened player is enough to start SongService, as the next check asserts.
        Robolectric.buildActivity(MySongWithLib.class, open).setup().pause();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SongService.class.getName(), started.getComponent().getClassName());
        // A running-service entry for the started component makes the service appear running to
        // ActivityManager queries.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Created, then sent its start command with flags 0 and start id 1.
        SongService service = Robolectric.buildService(SongService.class, started).create().startCommand(0, 1).get();
        assertTrue(SongService.mediaPlayer.isPlaying());

        // The notification's RemoteViews are inflated into a throwaway parent so that their
        // buttons can be clicked directly.
        View bar = shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        bar.findViewById(R.id.status_bar_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SongService.mediaPlayer.isPlaying());
        bar.findViewById(R.id.status_bar_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SongService.mediaPlayer.isPlaying());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // Next from "two_" lands on "one_", which the refreshed notification's title shows.
        assertTrue(shown.extras.getString(Notification.EXTRA_TITLE).startsWith("one_"));
    }

    /** The list on one of the player's tabs, once that tab is chosen. */
    private static RecyclerView list(MySongWithLib player, int tab, int id) {
        ((TabLayout) player.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Lets the tab change reach the pager before its page is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = player.findViewById(R.id.viewpager1);
        // getItem must give the fragment already shown, since its view is read and must not be
        // null.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(id);
    }

    /** The shown row whose text starts with the given words. */
    private static View row(RecyclerView list, String text) {
        // 50 ms of looper time lets the list lay out its rows. Only rows on screen are searched,
        // and a missing one fails with the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean findText(View view, String text) {
        // Depth-first, matching a prefix of any TextView's text.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (findText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void openRow(RecyclerView list, String text) {
        // The click goes to the row's itemLayout, not to the row itself.
        row(list, text).findViewById(R.id.itemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File audioFolder() {
        // Where converted mp3 files go.
        return new File(Environment.getExternalStorageDirectory(), "VideoToMP3/audio");
    }

    /** Converts the clip under the given name; gives the intent that opens the player. */
    private Intent convert(String name) throws Exception {
        VideoTrimActivity trim = trimmer();
        trim.findViewById(R.id.btSave).performClick();
        VideoToMP3 convert = follow(trim, VideoToMP3.class);
        // Opens the name dialog; btnCreate starts the conversion, and the method then waits for
        // the player's intent.
        convert.findViewById(R.id.btnRename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editFolderParent)).setText(name);
        dialog.findViewById(R.id.btnCreate).performClick();
        return waitForStart(convert);
    }

    /** Opens the player as the intent asks, once the device can read its songs' durations. */
    private MySongWithLib player(Intent intent) {
        // Each mp3 gets a 10 s length before the player is built.
        for (File mp3 : audioFolder().listFiles()) {
            ShadowMediaMetadataRetriever.addMetadata(mp3.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        }
        MySongWithLib player = Robolectric.buildActivity(MySongWithLib.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /** The trimmer, reached from the launcher's music button, which also installs ffmpeg. */
    private VideoTrimActivity trimmer() throws Exception {
        Startactivit launcher = Robolectric.buildActivity(Startactivit.class).setup().get();
        // The button id comes from the app's main R, not the music part's.
        launcher.findViewById(com.galdeto.newphotovideo.R.id.musicLensButton).performClick();
        MainActivity home = follow(launcher, MainActivity.class);
        home.findViewById(R.id.open_click).performClick();
        MyVideoActivity videos = follow(home, MyVideoActivity.class);
        final GridView grid = videos.findViewById(R.id.myGrid);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // An item click on position 0 with no view; the grid's listener is given only the
        // position.
        grid.performItemClick(null, 0, 0);
        return follow(videos, VideoTrimActivity.class);
    }

    /** Drags a bar from one value (0 to 100) to another; the range bar's ends are its thumbs. */
    private static void drag(View bar, float from, float to) {
        // Range bar thumbs are 16 dp wide, converted to px with the density; other bars use their
        // left padding. The value scale spans the width minus a thumb at each end: a 400 px bar at
        // density 1 gives 3.68 px per unit, so value 50 is x 200.
        float thumb = bar instanceof RangeSeekBarView ? 16 * bar.getResources().getDisplayMetrics().density : bar.getPaddingLeft();
        float span = (bar.getWidth() - 2 * thumb) / 100;
        swipe(bar, thumb + from * span, thumb + to * span);
    }

    /** A finger moving across the view from one x to another. */
    private static void swipe(View view, float fromX, float toX) {
        float y = view.getHeight() / 2f;
        // Event times run from 0, with four moves at quarter steps: a swipe from 0 to 100 moves
        // through 25, 50, 75 and 100 before the up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10 * step, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** Taps an item of the popup menu on screen. */
    private static void clickPopupItem(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // A popup menu is its own window root, and the first root holding a ListView gets the
        // click.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            ListView list = findList(windows.getRootView(name));
            if (list != null) {
                list.performItemClick(null, position, position);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // fail throws, so reaching it means no root held a list.
        fail("no popup menu");
    }

    private static ListView findList(View view) {
        // Depth-first; a ListView is returned before its own children are searched.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = waitForStart(from);
        // Fails unless the started intent names the expected activity, then builds that activity
        // from the intent so its extras carry over.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private Intent waitForStart(Activity from) throws Exception {
        // A one-element array lets the lambda store the intent it takes off the queue, since
        // captured locals must be effectively final.
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        // Up to 300 tries, each idling and then testing, with 10 ms sleeps between: about 3 s of
        // waiting before failing.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
