package com.galdeto.newphotovideo.pipcamera;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.galdeto.newphotovideo.FakeMediaStore;

import java.io.File;

/**
 * The device's media store, which also answers the platform's "scan_file" call: Android turns a
 * file given to the camera into a media-store uri that way.
 */
public class ScanningMediaStore extends FakeMediaStore {
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new File(arg), "image/jpeg"));
        return out;
    }
}
