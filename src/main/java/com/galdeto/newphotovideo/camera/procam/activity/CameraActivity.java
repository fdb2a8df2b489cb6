/*
 * Asks the system camera app for a picture and, when the result comes back, writes the returned
 * bitmap as a JPEG with a time-stamped name into the app's own pictures folder. The button's click
 * starts the request and onActivityResult finishes it; photoView shows the bitmap only if writing
 * it succeeded.
 */
package com.galdeto.newphotovideo.camera.procam.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.galdeto.newphotovideo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the device's camera, saves it as a JPEG in the app's pictures folder and shows it.
 */
public class CameraActivity extends AppCompatActivity {
    private static final int CAPTURE_REQUEST_CODE = 1;

    ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        photoView = (ImageView) findViewById(R.id.photoView);

        findViewById(R.id.takePhotoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled capture or a missing intent end here, with nothing
        // saved or shown.
        if (requestCode != CAPTURE_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // With no output uri in the capture intent, the camera app returns its picture as a small
        // bitmap in the "data" extra.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            // compress reports failure by returning false rather than throwing, so it is turned
            // into an IOException to share the cleanup path; 90 is the JPEG quality out of 100.
            if (!photo.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + photoFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so no broken JPEG stays behind; the photo is then
            // not shown either.
            photoFile.delete();
            return;
        }
        photoView.setImageBitmap(photo);
    }
}
