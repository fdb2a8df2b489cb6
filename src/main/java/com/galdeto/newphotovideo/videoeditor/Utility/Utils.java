package com.galdeto.newphotovideo.videoeditor.Utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's folders on external storage, the numbered frames and the ffmpeg runs that turn them
 * into an MP4. Folder arguments of createDirectory and listVideosInFolder are relative to
 * storageRoot.
 */
public class Utils {
    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String appFolderName = "PhotoSlideshow";
    public static String imagesFolder = "Images";
    public static String videosFolder = "Videos";
    /**
     * Path of the last video being made; Share_Activity shares and plays it.
     */
    public static String exportFolder;
    /**
     * Where the installer (SplashActivity.installFfmpeg) copies the ffmpeg asset: the app's own
     * data folder. The encoders run this file.
     */
    public static String ffmpegPath;

    public static boolean deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return dir.delete();
    }

    public static boolean createDirectory(String folder) {
        return new File(storageRoot, folder).mkdirs();
    }

    /**
     * Draws the layout (the sticker layer) at its laid-out size into a transparent bitmap.
     */
    public static Bitmap captureLayoutBitmap(FrameLayout layout) {
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes frame image_index.jpg into the images folder, where the encoders read it.
     */
    public static void saveBitmap(Bitmap bitmap, int index) {
        File file = new File(storageRoot + "/" + appFolderName + "/" + imagesFolder, "image_" + index + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * One slide per image for secondsPerImage seconds. The pattern is read from image_1: image_0
     * is the copy of the first frame that prepareFrames also writes, and reading it would show the
     * first photo twice as long.
     */
    public static boolean createSlideshowVideo(String inPattern, int secondsPerImage, String outPath) {
        return runFfmpeg("-y", "-framerate", "1/" + secondsPerImage, "-start_number", "1", "-i", inPattern,
                "-r", "25", "-pix_fmt", "yuv420p", outPath);
    }

    /**
     * As createSlideshowVideo, with the audio file played from audioStartSec; the audio is cut (or
     * padded with silence) to the length of the slides.
     */
    public static boolean createVideoWithMusic(String inPattern, int secondsPerImage, int audioStartSec, String audioPath, String outPath) {
        return runFfmpeg("-y", "-framerate", "1/" + secondsPerImage, "-start_number", "1", "-i", inPattern,
                "-ss", String.valueOf(audioStartSec), "-i", audioPath, "-map", "0:v", "-map", "1:a",
                "-af", "apad", "-shortest", "-r", "25", "-pix_fmt", "yuv420p", outPath);
    }

    /**
     * Runs the installed ffmpeg with these arguments and waits for it; true when it exits with 0.
     */
    public static boolean runFfmpeg(String... args) {
        List<String> command = new ArrayList<>();
        command.add(ffmpegPath);
        command.addAll(Arrays.asList(args));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            InputStream log = process.getInputStream();
            byte[] buffer = new byte[4096];
            StringBuilder tail = new StringBuilder();
            for (int n; (n = log.read(buffer)) > 0; ) {
                tail.append(new String(buffer, 0, n));
                if (tail.length() > 4096) {
                    tail.delete(0, tail.length() - 4096);
                }
            }
            int exit = process.waitFor();
            if (exit != 0) {
                Log.e("ffmpeg", "exit " + exit + ": " + tail);
            }
            return exit == 0;
        } catch (IOException | InterruptedException e) {
            Log.e("ffmpeg", "cannot run " + ffmpegPath, e);
            return false;
        }
    }

    /**
     * 75000 ms gives "01:15".
     */
    public static String formatMinutesSeconds(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Duration label: "01:15", or "1:02:03" from an hour on.
     */
    public static String formatTimestamp(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Paths of the files in dir whose extension names a MIME type of this kind ("video" gives
     * video/*), sorted by name.
     */
    public static ArrayList<String> listMediaFiles(File dir, String kind) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
            boolean match = mime != null && mime.startsWith(kind + "/");
            if (file.isFile() && match) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static List listVideosInFolder(String folder) {
        return listMediaFiles(new File(storageRoot, folder), "video");
    }
}
