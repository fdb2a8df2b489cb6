package com.galdeto.newphotovideo.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.galdeto.newphotovideo.FakeMediaStore;
import com.galdeto.newphotovideo.collagemaker.view.FreeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FreeCollageTest {
    private FakeMediaStore store;

    @Before
    public void setUp() {
        store = FakeMediaStore.install();
    }

    @Test
    public void opens() throws Exception {
        FreeCollageActivity editor = open(photo("DCIM/Camera/a.jpg", Color.RED), photo("DCIM/Camera/b.jpg", Color.BLUE));
        assertEquals(2, FreeView.stickerView.getStickers().size());
    }

    private FreeCollageActivity open(Uri... uris) throws InterruptedException {
        ArrayList<String> strings = new ArrayList<>();
        for (Uri uri : uris) {
            strings.add(uri.toString());
        }
        Intent intent = new Intent().putStringArrayListExtra("uris", strings);
        FreeCollageActivity editor = Robolectric.buildActivity(FreeCollageActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && FreeView.stickerView.getStickers().size() < uris.length; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor;
    }

    private Uri photo(String path, int color) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "image/jpeg");
    }
}
