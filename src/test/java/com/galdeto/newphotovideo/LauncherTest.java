/*
 * Robolectric tests of the launcher activity. The first test grants all permissions up front. It
 * then checks that setup prepares the videos folder and an executable ffmpeg, and that each of six
 * buttons starts its own part's activity. The second test checks that a first launch asks for the
 * camera, then for storage, and creates the folders only after storage is granted.
 */
package com.galdeto.newphotovideo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galdeto.newphotovideo.activity.Startactivit;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void eachButtonOpensItsPart() {
        Application app = RuntimeEnvironment.getApplication();
        // With all three granted before the activity is built, setup alone is expected to leave
        // the folder and ffmpeg in place, as the next two asserts check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(Startactivit.class, launch).setup().get();

        assertTrue(new File(Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.videosFolder).isDirectory());
        assertTrue(new File(Utils.ffmpegPath).canExecute());

        // buttons and parts are parallel arrays: the button at index i must start the activity at
        // the same index.
        int[] buttons = {R.id.musicLensButton, R.id.pipCamera, R.id.CollageMaker, R.id.cameraButton,
                R.id.StatusServer, R.id.Album};
        Class<?>[] parts = {com.galdeto.newphotovideo.musiclens.activity.MainActivity.class,
                com.galdeto.newphotovideo.pipcamera.MainActivity.class,
                com.galdeto.newphotovideo.collagemaker.MainActivity.class,
                com.galdeto.newphotovideo.camera.procam.activity.CameraActivity.class,
                com.galdeto.newphotovideo.statusserver.activity.MainActivity.class,
                com.galdeto.newphotovideo.videoeditor.Activity.AlbumListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            // Running the queued main looper work lets a click handler that posts its start
            // actually start it before the check. getNextStartedActivity takes that intent off the
            // queue, so each loop pass sees only its own button's start.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(parts[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void firstLaunchAsksForTheCameraThenStorageAndPreparesTheFoldersOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        File videos = new File(Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.videosFolder);
        // Deleting the app folder first makes the existence checks below depend only on this
        // launch.
        Utils.deleteDirectory(new File(Utils.storageRoot + "/" + Utils.appFolderName));
        Startactivit launcher = Robolectric.buildActivity(Startactivit.class).setup().get();
        // Request code 23 is the launcher's first request, the camera one.
        assertEquals(23, shadowOf(launcher).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A result of 0 is PERMISSION_GRANTED. Answering the camera request must lead straight to
        // the storage request, code 22, asking for read then write.
        launcher.onRequestPermissionsResult(23, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(22, shadowOf(launcher).getLastRequestedPermission().requestCode);
        assertArrayEquals(storage, shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        // The folders must not exist yet while storage is still ungranted.
        assertFalse(videos.exists());

        shadowOf(app).grantPermissions(storage);
        launcher.onRequestPermissionsResult(22, storage, new int[]{0, 0});
        assertTrue(videos.isDirectory());
    }
}
