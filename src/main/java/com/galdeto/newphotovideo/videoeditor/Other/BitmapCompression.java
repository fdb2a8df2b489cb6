/*
 * Static helpers for preparing bitmaps: a power-of-two decode sample size for a target size, a
 * rotation of the shared Utils.bitmap by the orientation that MediaStore reports, and a uniform
 * downscale to fit a square whose side is Utils.videoCount.
 */
package com.galdeto.newphotovideo.videoeditor.Other;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import com.galdeto.newphotovideo.videoeditor.utils.Utils;

public class BitmapCompression {


    /**
     * Needs outWidth and outHeight already filled in, for example by a bounds-only decode. It
     * returns 1 when the image already fits. Otherwise it halves the dimensions and doubles the
     * sample while both halves still exceed the request. Example: 4000x3000 with a 1000x1000
     * request halves to 2000x1500, moves to 2 because 2000>1000 and 1500>1000, then stops because
     * 2000/2 is not above 1000, and returns 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            height /= 2;
            width /= 2;
            while (height / inSampleSize > reqHeight && width / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Reads the ORIENTATION column for the Uri and pre-rotates by that many degrees only when
     * exactly one row comes back; otherwise the matrix stays identity. Utils.bitmap must be set
     * beforehand, and it is replaced by the rotated bitmap.
     */
    public static void rotateByOrientation(Context context, Uri uri) {
        Matrix matrix = new Matrix();

        ContentResolver query = context.getContentResolver();
        Cursor cursor = query.query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            matrix.preRotate((float) cursor.getInt(0));
        }
        cursor.close();
        Utils.bitmap = Bitmap.createBitmap(Utils.bitmap, 0, 0, Utils.bitmap.getWidth(), Utils.bitmap.getHeight(), matrix, false);
        Utils.bitmap.copy(Bitmap.Config.ARGB_8888, true);

    }


    /**
     * Matrix.ScaleToFit.CENTER picks one uniform scale, min(side/width, side/height), stored in
     * entries 0 and 4. Example: an 800x400 bitmap with side 400 gets scale 0.5 and becomes
     * 400x200.
     */
    public static Bitmap scaleToFit(Bitmap bitmap) {
        Matrix scaleVal = new Matrix();
        scaleVal.setRectToRect(new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), new RectF(0.0f, 0.0f, (float) Utils.videoCount, (float) Utils.videoCount), Matrix.ScaleToFit.CENTER);
        float[] arrayOfFloat = new float[9];
        scaleVal.getValues(arrayOfFloat);


        return Bitmap.createScaledBitmap(bitmap, (int) (arrayOfFloat[0] * ((float) bitmap.getWidth())), (int) (arrayOfFloat[4] * ((float) bitmap.getHeight())), true);

    }

}
