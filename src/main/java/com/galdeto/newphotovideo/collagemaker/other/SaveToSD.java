/*
 * Resolves the target folder from SaveDIR and creates it. It then builds a file name from the
 * current time and the format's extension, and hands the bitmap, path, format and listener to the
 * shared AsyncSaveToSdImpl instance before starting the save.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.galdeto.newphotovideo.collagemaker.R;

import java.io.File;

/**
 * Saves a finished picture into a folder of shared storage, named by the time, on a worker thread;
 * the listener hears the file's path and uri (or the error) on the caller's thread.
 */
public class SaveToSD {

    public static void saveImage(Context context, Bitmap bitmap, SaveDIR dir, Bitmap.CompressFormat format,
                                 SaveDoneListener listener) {
        File folder = folderOf(context, dir);
        folder.mkdirs();
        // Only PNG gets .png. JPEG and every other format get .jpg.
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        // The name is collage_ plus epoch milliseconds, for example collage_1234567.jpg for a
        // JPEG.
        File file = new File(folder, "collage_" + System.currentTimeMillis() + extension);
        // init comes before getInstance on every save. The one shared instance is then given its
        // bitmap, path, format and listener before save is called.
        AsyncSaveToSdImpl.init(context);
        AsyncSaveToSdImpl saver = AsyncSaveToSdImpl.getInstance();
        saver.setup(context, bitmap, file.getAbsolutePath(), format);
        saver.setListener(listener);
        saver.save();
    }

    private static File folderOf(Context context, SaveDIR dir) {
        String appFolder = context.getString(R.string.app_name);
        // APPDIR is an app-named folder at the storage root. A value with no case here falls
        // through to an app-named folder inside Pictures.
        switch (dir) {
            case DCIM:
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            case SDROOT:
                return Environment.getExternalStorageDirectory();
            case APPDIR:
                return new File(Environment.getExternalStorageDirectory(), appFolder);
            case PICTURES:
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            default:
                return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appFolder);
        }
    }
}
