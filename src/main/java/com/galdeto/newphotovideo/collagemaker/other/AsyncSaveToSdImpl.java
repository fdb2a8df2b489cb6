/*
 * Single shared background saver that compresses a bitmap, writes it to a file path, then reports
 * the path and file URI, or the exception, to a listener. Callers run init, then setup with the
 * bitmap, path and format, optionally setListener, then save, which queues a SaveTask on a
 * one-thread executor. The task reads the shared fields when it runs, so a setup made before it
 * starts changes what it writes.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncSaveToSdImpl {

	Bitmap bitmap;
	Bitmap.CompressFormat format;
	String path;
	private Context context;
	private final Handler handler = new Handler();
	private ExecutorService executor;
	SaveDoneListener listener;
	private static AsyncSaveToSdImpl instance;

	public static AsyncSaveToSdImpl getInstance() {
		return instance;
	}

	public static void init(Context context) {
		if (instance == null) {
			instance = new AsyncSaveToSdImpl();
		}
		instance.start();

	}

	public static void destroy() {
		if (instance != null) {
			instance.stop();
		}
		instance = null;
	}

	public void start() {
		if (executor != null) {
			// Shuts the old executor down before replacing it; stop also clears context and
			// bitmap, so setup must follow start.
			stop();
		}
		executor = Executors.newFixedThreadPool(1);
	}

	public void stop() {
		if (executor != null) {
			executor.shutdown();
		}
		this.context = null;
		this.bitmap = null;
	}

	/***
	 * Set up parameters.
	 * 
	 * @param context
	 *            the application context
	 * @param bitmap
	 *            the object of bitmap
	 * @param path
	 *            the file path
	 */
	public void setup(Context context, Bitmap bitmap, String path, Bitmap.CompressFormat format) {
		this.bitmap = bitmap;
		this.context = context;
		this.path = path;
		this.format = format;
	}

	/***
	 * Set Listener
	 * 
	 * @param listener
	 */
	public void setListener(SaveDoneListener listener) {
		this.listener = listener;
	}

	public void save() {

		executor.submit(new SaveTask());
	}

	class SaveTask implements Runnable {

		FileOutputStream fos;

		
		@Override
		public void run() {

			try {

				ByteArrayOutputStream stream = null;
				byte[] bytearray;

				stream = new ByteArrayOutputStream();

				// Quality 100 is the maximum; PNG ignores it because it is lossless.
				bitmap.compress(format, 100, stream);
				bytearray = stream.toByteArray();
				int size = bytearray.length;

				// FileOutputStream creates or truncates the file at path.
				fos = new FileOutputStream(path);

				fos.write(bytearray, 0, size);
				fos.close();

				stream.close();

				Uri uri = Uri.fromFile(new File(path));
				// Without a listener, both success and failure are silent.
				if (listener != null) {
					handler.post(new PostUriRunnable(uri));
				}
			} catch (Exception e) {
				// Closes the stream when the write failed after the file was opened.
				try {
					if (fos != null)
						fos.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}

				if (listener != null) {
					handler.post(new PostErrorRunnable(e));
				}
			}

		}

		// Delivers the saved file to the listener on the handler's thread
		class PostUriRunnable implements Runnable {
			final Uri uri;

			PostUriRunnable(Uri uri) {
				this.uri = uri;
			}

			public void run() {

				// Reports the current path field alongside the URI captured when the save
				// finished.
				listener.onSaveDone(path, uri);
			}
		}

		// Delivers the error to the listener on the handler's thread
		class PostErrorRunnable implements Runnable {
			final Exception exception;

			PostErrorRunnable(Exception exception) {
				this.exception = exception;
			}

			public void run() {
				listener.onSaveError(exception);
			}
		}

	}

}
