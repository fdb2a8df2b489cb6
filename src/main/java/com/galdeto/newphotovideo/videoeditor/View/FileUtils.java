/*
 * Derives a file's lowercased extension from the text after its last dot and tests that against
 * four image extensions. The storage paths and byte counters are static, resolved once at class
 * load and shared by every instance.
 */
package com.galdeto.newphotovideo.videoeditor.View;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;

/**
 * Silences the lint warning about toLowerCase using the default locale, which both extension
 * checks rely on.
 */
@SuppressLint("DefaultLocale")
public class FileUtils {
	public static int TYPE_VIDEO = 3;
	public static int TYPE_AUDIO = 1;
	public static int TYPE_IMAGE = 2;

	public static String KEY_BIG = "key_big";
	public static String KEY_EMPTY_DIR = "key_empty_dir";
	public static String KEY_VIDEO = "key_video";
	public static String KEY_AUDIO = "key_audio";
	public static String KEY_IMAGE = "key_image";
	public static String KEY_CACHE_DIR = "key_cache_dir";
	public static String KEY_THUMBNAIL = "key_thumbnail";
	public static String KEY_APK = "key_apk";
	public static String KEY_DOWNLOAD = "key_download";

	public static long totalBytes;
	public static long usedBytes;
	public static long freeBytes;
	public static long maxBytes;
	public static long lastSize;
	public static int counter;
	/**********
	 * Storage directories
	 **************************/
	static final String externalStoragePath = System.getenv("EXTERNAL_STORAGE");
	static String secondaryStoragePath = System.getenv("SECONDARY_STORAGE");

	public static File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	public static File externalStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

	/**
	 * Creating any instance resets the shared static usedBytes to 0.
	 */
	public FileUtils() {
		usedBytes = 0;

	}

	/**
	 * With no dot, lastIndexOf gives -1 and the whole name comes back lowercased: "README" gives
	 * "readme", "clip.tar.MP4" gives "mp4".
	 */
	public static String getExtension(File file) {
		String fileName = file.getName();
		String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();

		return extension;
	}

	/**
	 * Matching ignores case, so "photo.JPG" counts, and so does a dotless file named exactly
	 * "png".
	 */
	public static boolean isImageFile(File file) {
		String extension = getExtension(file);
		if (extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("bmp")
				|| extension.toLowerCase().equals("png") || extension.toLowerCase().equals("jpeg")) {
			return true;
		}
		return false;
	}
}
