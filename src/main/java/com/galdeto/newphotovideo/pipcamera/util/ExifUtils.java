package com.galdeto.newphotovideo.pipcamera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Environment;

import com.galdeto.newphotovideo.pipcamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving, merging and font helpers shared by the editors. Saved images go to
 * external storage/&lt;app_name&gt;/, the folder the saved history lists.
 */
public class ExifUtils {

    /**
     * Draws overlay over a copy of frame at the top left corner; the result has frame's size.
     */
    public static Bitmap combineBitmaps(Bitmap frame, Bitmap overlay) {
        Bitmap result = frame.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(overlay, 0, 0, null);
        return result;
    }

    /**
     * Writes the bitmap as a new PNG file named by the current time and returns its absolute path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    public static Typeface loadTypeface(Context context, String assetName) {
        return Typeface.createFromAsset(context.getAssets(), assetName);
    }

    /**
     * Soft blur: scales the bitmap by scale, then blurs it with the given radius in pixels.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, float scale, int radius) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return ImageUtils.blur(Bitmap.createScaledBitmap(bitmap, width, height, false), radius);
    }
}
