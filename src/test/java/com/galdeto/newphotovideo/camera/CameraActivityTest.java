/*
 * Drives the camera part from the launcher button through a faked reply from the device's camera
 * app. The capture button must send an image capture intent. The bitmap that comes back in the
 * data extra must then be written as a JPEG into the app's pictures folder and shown in the photo
 * view.
 */
package com.galdeto.newphotovideo.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.galdeto.newphotovideo.R;
import com.galdeto.newphotovideo.activity.Startactivit;
import com.galdeto.newphotovideo.camera.procam.activity.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    @Test
    public void takesSavesAndShowsAPhoto() throws Exception {
        Startactivit launcher = Robolectric.buildActivity(Startactivit.class).setup().get();
        launcher.findViewById(R.id.cameraButton).performClick();
        // The intent the launcher click started is reused to build the camera screen, as the
        // system would.
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        camera.findViewById(R.id.takePhotoButton).performClick();

        // The device's camera app answers with the photo it took.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The reply carries a 40 by 30 red bitmap in the data extra, in the way a camera app
        // returns its thumbnail.
        Bitmap taken = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.RED);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", taken));

        // Exactly one file is expected, so the folder must start empty and each photo must be
        // saved as one file.
        File[] saved = camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the content is checked as a JPEG
        // whatever the file is named.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // Width 40 shows the saved image is the returned bitmap at full size.
        assertEquals(40, BitmapFactory.decodeFile(saved[0].getAbsolutePath()).getWidth());
        // assertSame requires the view to show the very bitmap object from the reply, not a copy
        // decoded from the file.
        assertSame(taken, ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.photoView)).getDrawable()).getBitmap());
    }
}
