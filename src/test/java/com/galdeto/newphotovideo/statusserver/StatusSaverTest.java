/*
 * Exercises the status saver through its screens under Robolectric. Files are written either into
 * the hidden statuses folder or into the StorySaver Images and Videos folders on external storage.
 * The home, recent, saved, gallery and player screens are then opened by clicks, following each
 * started intent. The tests check per-type item counts, byte-for-byte copies on download and save,
 * the intents that share and send build, file deletion, selection mode on the saved grid, and the
 * error and exit toasts. After each step the main looper runs for 100 ms, so posted work settles
 * before asserting.
 */
package com.galdeto.newphotovideo.statusserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.daimajia.slider.library.SliderLayout;
import com.galdeto.newphotovideo.statusserver.activity.MainActivity;
import com.galdeto.newphotovideo.statusserver.activity.RecentGrideViewActivity;
import com.galdeto.newphotovideo.statusserver.activity.RecentImageGalleryActivity;
import com.galdeto.newphotovideo.statusserver.activity.SavedGrideViewActivity;
import com.galdeto.newphotovideo.statusserver.activity.SavedImageGalleryActivity;
import com.galdeto.newphotovideo.statusserver.activity.VideoPlayer;
import com.galdeto.newphotovideo.statusserver.extras.SmoothCheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/** The status saver, driven from its home screen on files in the status folder. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    @Before
    public void mountStorage() {
        // Reported as mounted before each test, since every screen here reads its files from
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static File ext(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    private static File put(String path) throws IOException {
        File file = ext(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content includes the path, so each file's bytes differ and the byte-for-byte
            // copy checks compare distinct data.
            out.write(("bytes of " + path).getBytes());
        }
        return file;
    }

    private static File status(String name) throws IOException {
        // The hidden statuses folder that the home strip and the recent screen list.
        return put("Whatsapp/Media/.Statuses/" + name);
    }

    private static void idle() {
        // idleFor advances the looper clock by 100 ms, so tasks posted with delays inside that
        // span also run, not only pending ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // visible() attaches the window so lists lay out and their view holders can be found by
        // position.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** The activity the given one started last, built from that intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a later call sees the one started after
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static MainActivity home() {
        return start(MainActivity.class, new Intent());
    }

    /**
     * viewId 0 clicks the whole item view, and any other id clicks that child. The position must
     * already be laid out, or findViewHolderForAdapterPosition gives null.
     */
    private static void tapItem(RecyclerView list, int position, int viewId) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        idle();
    }

    @Test
    public void homeShowsStatusImagesOpensScreensAndSendsRateAndShare() throws IOException {
        // Two images and one video, so the home strip is expected to count only the two images.
        status("a.jpg");
        status("b.png");
        status("c.mp4");
        MainActivity home = home();

        RecyclerView strip = home.findViewById(R.id.recyclerView);
        assertEquals(2, strip.getAdapter().getItemCount());
        tapItem(strip, 1, 0);
        // Peeked rather than taken, so follow below still consumes this intent; its fileName extra
        // is compared with the slide's description.
        Intent open = shadowOf(home).peekNextStartedActivity();
        RecentImageGalleryActivity gallery = follow(home, RecentImageGalleryActivity.class);
        SliderLayout slider = gallery.findViewById(R.id.slider);
        // Tapping position 1 is expected to open the gallery already on slide 1.
        assertEquals(1, slider.getCurrentPosition());
        assertEquals(open.getStringExtra("fileName"), slider.getCurrentSlider().getDescription());

        home.findViewById(R.id.recent_item_button).performClick();
        follow(home, RecentGrideViewActivity.class);
        home.findViewById(R.id.saved_item_button).performClick();
        follow(home, SavedGrideViewActivity.class);

        // clickMenuItem fires the item without the options menu being shown.
        shadowOf(home).clickMenuItem(R.id.rate_us);
        assertEquals("market://details?id=com.galdeto.newphotovideo",
                shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.share_button);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a text share whose body contains the promotional string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.promoty_description)));
    }

    private static RecentGrideViewActivity recentScreen() {
        MainActivity home = home();
        home.findViewById(R.id.recent_item_button).performClick();
        return follow(home, RecentGrideViewActivity.class);
    }

    @Test
    public void recentTabsListTheCurrentStatuses() throws IOException {
        // jpg and gif count as images and mp4 as video, while the txt file is in neither list,
        // giving counts of 2 and 1.
        status("a.jpg");
        status("b.gif");
        File video = status("c.mp4");
        status("notes.txt");
        RecentGrideViewActivity recent = recentScreen();

        RecyclerView images = recent.findViewById(R.id.imagesRecyclerView);
        RecyclerView videos = recent.findViewById(R.id.videosRecyclerView);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());

        tapItem(images, 1, R.id.thumb_image);
        SliderLayout slider = follow(recent, RecentImageGalleryActivity.class).findViewById(R.id.slider);
        assertEquals(1, slider.getCurrentPosition());
        // The video item opens the player with the file's absolute path in the "Vplay" extra.
        tapItem(videos, 0, R.id.thumb_image);
        VideoPlayer player = follow(recent, VideoPlayer.class);
        assertEquals(video.getAbsolutePath(), player.getIntent().getStringExtra("Vplay"));
    }

    @Test
    public void sliderDownloadAndPlayerSaveCopyTheStatus() throws IOException {
        File image = status("a.jpg");
        File video = status("c.mp4");
        MainActivity home = home();
        tapItem((RecyclerView) home.findViewById(R.id.recyclerView), 0, 0);
        // Download copies the status from the statuses folder into StorySaver/Images under the
        // same name, checked byte for byte.
        follow(home, RecentImageGalleryActivity.class).findViewById(R.id.downloadButton).performClick();
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(ext("StorySaver/Images/a.jpg").toPath()));
        assertEquals("Sucessfully downloaded", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.recent_item_button).performClick();
        RecentGrideViewActivity recent = follow(home, RecentGrideViewActivity.class);
        tapItem((RecyclerView) recent.findViewById(R.id.videosRecyclerView), 0, R.id.thumb_image);
        VideoPlayer player = follow(recent, VideoPlayer.class);
        // Saving from the player copies the video into StorySaver/Videos under the same name.
        shadowOf(player).clickMenuItem(R.id.action_save_video);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(ext("StorySaver/Videos/c.mp4").toPath()));
        assertEquals("Successfully downloaded", ShadowToast.getTextOfLatestToast());
    }

    private static SavedGrideViewActivity savedScreen() {
        MainActivity home = home();
        home.findViewById(R.id.saved_item_button).performClick();
        return follow(home, SavedGrideViewActivity.class);
    }

    private static View item(RecyclerView list, int position, int viewId) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /**
     * Taps delete, confirms with the alert's positive button, then idles so the list refreshes
     * before its count is read.
     */
    private static void confirmDelete(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void savedGridsSelectShareAndDeleteWithConfirmation() throws IOException {
        put("StorySaver/Images/x.jpg");
        put("StorySaver/Images/y.jpg");
        File video = put("StorySaver/Videos/v.mp4");
        SavedGrideViewActivity saved = savedScreen();
        RecyclerView images = saved.findViewById(R.id.imagesRecyclerView);
        assertEquals(2, images.getAdapter().getItemCount());

        // A long press enters selection mode: the pressed item is checked, and the other item's
        // checkbox appears unchecked.
        item(images, 0, R.id.thumb_image).performLongClick();
        idle();
        SmoothCheckBox first = (SmoothCheckBox) item(images, 0, R.id.image_checkbox);
        SmoothCheckBox second = (SmoothCheckBox) item(images, 1, R.id.image_checkbox);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());
        // The checkbox tag holds the file path, so the test learns which file was chosen without
        // assuming the listing order.
        File chosen = new File((String) first.getTag());

        shadowOf(saved).clickMenuItem(R.id.action_share_selected);
        Intent share = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Only the checked image is shared, as a one-element stream list.
        assertEquals(Collections.singletonList(Uri.fromFile(chosen)),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        confirmDelete(saved);
        assertFalse(chosen.exists());
        // After confirmation the chosen file is gone from disk and one image remains in the list.
        assertEquals(1, ((RecyclerView) saved.findViewById(R.id.imagesRecyclerView)).getAdapter().getItemCount());
        assertEquals("Sucessfully deleted", ShadowToast.getTextOfLatestToast());

        TabLayout tabs = saved.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idle();
        RecyclerView videos = saved.findViewById(R.id.videosRecyclerView);
        // Selection mode is entered on the videos list too, so the confirmed delete removes that
        // video.
        item(videos, 0, R.id.thumb_image).performLongClick();
        idle();
        confirmDelete(saved);
        assertFalse(video.exists());
    }

    @Test
    public void savedSliderSharesSendsAndDeletesAndPlayerPlaysTheVideo() throws IOException {
        File image = put("StorySaver/Images/x.jpg");
        File video = put("StorySaver/Videos/v.mp4");
        SavedGrideViewActivity saved = savedScreen();
        tapItem((RecyclerView) saved.findViewById(R.id.imagesRecyclerView), 0, R.id.thumb_image);
        SavedImageGalleryActivity slider = follow(saved, SavedImageGalleryActivity.class);

        // The slider's share also uses SEND_MULTIPLE, here with just the shown image.
        slider.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(slider).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(Collections.singletonList(Uri.fromFile(image)), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // Send targets the messaging app's package directly, with the image as its stream.
        slider.findViewById(R.id.whatsappButton).performClick();
        Intent send = shadowOf(slider).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Delete removes the file and finishes the slider, with no confirmation dialog tapped in
        // between.
        slider.findViewById(R.id.deleteButton).performClick();
        assertFalse(image.exists());
        assertTrue(slider.isFinishing());

        // saved is the earlier grid screen; its tabs are still used after the slider has finished.
        TabLayout tabs = saved.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idle();
        tapItem((RecyclerView) saved.findViewById(R.id.videosRecyclerView), 0, R.id.thumb_image);
        VideoPlayer player = follow(saved, VideoPlayer.class);
        ShadowVideoView shown = shadowOf((VideoView) player.findViewById(R.id.videoViewPlayer));
        // The player is expected to load the file by absolute path and to have started playback.
        assertEquals(video.getAbsolutePath(), shown.getVideoPath());
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());
        shadowOf(player).clickMenuItem(R.id.action_share);
        Intent toWhatsapp = shadowOf(player).getNextStartedActivity();
        // The player's share sends the file uri typed as video/mp4.
        assertEquals("video/mp4", toWhatsapp.getType());
        assertEquals(Uri.fromFile(video), toWhatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void goneStatusShowsTheEmptyText() throws IOException {
        File image = status("a.jpg");
        MainActivity home = home();
        tapItem((RecyclerView) home.findViewById(R.id.recyclerView), 0, 0);
        // Deleted after the tap but before the gallery is built, so the gallery finds no file to
        // show.
        image.delete();
        RecentImageGalleryActivity gallery = follow(home, RecentImageGalleryActivity.class);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.emptyText).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.slider).getVisibility());
        // Download with nothing shown leaves no copy in StorySaver.
        gallery.findViewById(R.id.downloadButton).performClick();
        assertFalse(ext("StorySaver/Images/a.jpg").exists());
    }

    @Test
    public void selectAllTogglesAndClosingSelectionHidesTheCheckboxes() throws IOException {
        put("StorySaver/Images/x.jpg");
        put("StorySaver/Images/y.jpg");
        SavedGrideViewActivity saved = savedScreen();
        RecyclerView images = saved.findViewById(R.id.imagesRecyclerView);
        // A long press on item 1 enters selection mode with that item checked.
        item(images, 1, R.id.thumb_image).performLongClick();
        idle();
        // The first select/deselect is expected to check both items.
        shadowOf(saved).clickMenuItem(R.id.action_select_deselect);
        idle();
        assertTrue(((SmoothCheckBox) item(images, 0, R.id.image_checkbox)).isChecked());
        assertTrue(((SmoothCheckBox) item(images, 1, R.id.image_checkbox)).isChecked());
        // In selection mode a plain click toggles the item's checkbox, so item 0 becomes
        // unchecked.
        item(images, 0, R.id.thumb_image).performClick();
        assertFalse(((SmoothCheckBox) item(images, 0, R.id.image_checkbox)).isChecked());
        // With item 0 unchecked, select/deselect is expected to check it again.
        shadowOf(saved).clickMenuItem(R.id.action_select_deselect);
        idle();
        assertTrue(((SmoothCheckBox) item(images, 0, R.id.image_checkbox)).isChecked());

        // Closing the selection bar is expected to hide the checkboxes and clear their checked
        // state.
        shadowOf(saved).clickMenuItem(R.id.action_close_actionbar);
        idle();
        assertEquals(View.GONE, item(images, 0, R.id.image_checkbox).getVisibility());
        assertFalse(((SmoothCheckBox) item(images, 1, R.id.image_checkbox)).isChecked());
    }

    @Test
    public void savingAStatusThatIsGoneSaysSoAndBackTwiceLeavesHome() throws IOException {
        File video = status("c.mp4");
        RecentGrideViewActivity recent = recentScreen();
        tapItem((RecyclerView) recent.findViewById(R.id.videosRecyclerView), 0, R.id.thumb_image);
        VideoPlayer player = follow(recent, VideoPlayer.class);
        // Deleted after the player opens, so saving finds no source: the error toast shows and no
        // copy is made.
        video.delete();
        shadowOf(player).clickMenuItem(R.id.action_save_video);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(ext("StorySaver/Videos/c.mp4").exists());

        // A fresh home screen: the first back press only shows the exit toast.
        MainActivity home = home();
        home.onBackPressed();
        assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        // Three seconds pass, so the next press again only warns; the following press, with no
        // wait between, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
