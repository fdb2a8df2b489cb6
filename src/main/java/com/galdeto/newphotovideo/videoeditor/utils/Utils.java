package com.galdeto.newphotovideo.videoeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.TextView;

import com.galdeto.newphotovideo.videoeditor.Other.AlbumImages;
import com.galdeto.newphotovideo.videoeditor.Other.GallaryAlbum;
import com.galdeto.newphotovideo.videoeditor.Other.ImageSelect;
import com.galdeto.newphotovideo.videoeditor.Other.SelectBucketImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Album and selection state shared by the album, picker and slide screens, the working bitmap and
 * small bitmap and typeface helpers. Screen width and height are kept in videoCount and sortOrder.
 */
public class Utils {
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static ArrayList<SelectBucketImage> selectBuckets = new ArrayList<>();
    public static ArrayList<GallaryAlbum> gallaryAlbums = new ArrayList<>();
    public static ArrayList<AlbumImages> albumImages;
    public static ArrayList<ImageSelect> selectedImages = new ArrayList<>();
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static int thumbSize;
    public static int mediaType;
    public static int videoCount;
    public static int sortOrder;
    public static int imageIndex = -1;
    public static int albumIndex = -1;
    public static Typeface typeface;
    public static Bitmap bitmap;
    /**
     * The slides of the movie being made, inside the app's folder.
     */
    public static String slideshowDir = com.galdeto.newphotovideo.videoeditor.Utility.Utils.storageRoot + "/"
            + com.galdeto.newphotovideo.videoeditor.Utility.Utils.appFolderName + "/Slides";
    /**
     * Where the movies go, so a new movie's default name is one not taken there.
     */
    public static String slideshowVideoDir = com.galdeto.newphotovideo.videoeditor.Utility.Utils.storageRoot + "/"
            + com.galdeto.newphotovideo.videoeditor.Utility.Utils.appFolderName + "/"
            + com.galdeto.newphotovideo.videoeditor.Utility.Utils.videosFolder;
    /**
     * File extension of the music clip RingEditActivity saved last, e.g. ".mp3".
     */
    public static String currentAlbumName = "";

    public static void applyTypeface(Activity activity, TextView view) {
        view.setTypeface(typeface);
    }

    public static void applyTypefaceById(Activity activity, int viewId) {
        applyTypeface(activity, (TextView) activity.findViewById(viewId));
    }

    /**
     * The file behind a media store content URI, or null if the store has no such row.
     */
    public static String getFilePath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Decodes the file at the largest power-of-two reduction that keeps both sides at least size.
     */
    public static Bitmap decodeSampledBitmap(File file, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * A new mutable bitmap: the source blurred by a box of the given radius, across then down.
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(1, (int) radius);
        pixels = boxBlur(pixels, width, height, r, 1, width);
        pixels = boxBlur(pixels, height, width, r, width, 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its neighbours up to r away along one direction: length pixels a
     * line, step apart, lines lineStep apart.
     */
    private static int[] boxBlur(int[] in, int length, int lines, int r, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = -r; i < length; i++) {
                int add = i + r;
                if (add < length) {
                    int p = in[base + add * step];
                    a += p >>> 24; red += (p >> 16) & 0xff; green += (p >> 8) & 0xff; blue += p & 0xff;
                    count++;
                }
                int drop = i - r - 1;
                if (drop >= 0) {
                    int p = in[base + drop * step];
                    a -= p >>> 24; red -= (p >> 16) & 0xff; green -= (p >> 8) & 0xff; blue -= p & 0xff;
                    count--;
                }
                if (i >= 0) {
                    out[base + i * step] = (int) (a / count) << 24 | (int) (red / count) << 16
                            | (int) (green / count) << 8 | (int) (blue / count);
                }
            }
        }
        return out;
    }

    /**
     * Copies src over dst; a failure is only printed.
     */
    public static void copyFile(File src, File dst) {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
