/*
 * Starts a photo pick or a camera shot and, when it returns, opens the chosen editor with the
 * image as the intent's data. onClick stores the editor class in editor and, for the camera, the
 * target file in captureUri. onActivityResult reads both values, so they are written to the saved
 * state in case the activity is recreated while the other app is in front.
 */
package com.galdeto.newphotovideo.pipcamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Entry of the PIP camera: a photo from the gallery or the camera opens in the PIP editor or in
 * the crop and focus-blur editor; the saved images open from My Creations.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * The request codes tell onActivityResult whether to read the image from the result intent or
     * from captureUri.
     */
    private static final int PICK_IMAGE = 1;
    private static final int CAPTURE_IMAGE = 2;

    /**
     * Editor class set by the last pick or camera button; null until one of them is pressed.
     */
    private Class<?> editor;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            editor = (Class<?>) savedInstanceState.getSerializable("editor");
            captureUri = savedInstanceState.getParcelable("captureUri");
        }
        setContentView(R.layout.ch_activity_main);
        findViewById(R.id.pip_gallery).setOnClickListener(this);
        findViewById(R.id.pip_camera).setOnClickListener(this);
        findViewById(R.id.focus_gallery).setOnClickListener(this);
        findViewById(R.id.focus_camera).setOnClickListener(this);
        findViewById(R.id.saved_history).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("editor", editor);
        outState.putParcelable("captureUri", captureUri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pip_gallery:
            case R.id.pip_camera:
                editor = Ch_PipActivity.class;
                break;
            case R.id.focus_gallery:
            case R.id.focus_camera:
                editor = CropActivity.class;
                break;
            case R.id.saved_history:
                startActivity(new Intent(this, Ch_SavedHistoryActivity.class));
                // My Creations needs no image, so it returns before an editor is set or a request
                // is started.
                return;
        }
        // Only the two gallery buttons reach the picker; the two camera buttons fall through to
        // the else branch.
        if (v.getId() == R.id.pip_gallery || v.getId() == R.id.focus_gallery) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    PICK_IMAGE);
        } else {
            // The photo goes to a new file in the app's own external Pictures folder, named IMG_
            // plus the current time in milliseconds.
            File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            captureUri = Uri.fromFile(photo);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the photo to that file, so the result is
            // read from captureUri rather than from the returned intent.
            capture.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            startActivityForResult(capture, CAPTURE_IMAGE);
        }
    }

    /**
     * Opens the chosen editor with the picked image, or with the file the camera wrote.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot opens nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For a pick, the image Uri arrives in the result intent.
        Uri image = requestCode == CAPTURE_IMAGE ? captureUri : data.getData();
        startActivity(new Intent(this, editor).setData(image));
    }
}
