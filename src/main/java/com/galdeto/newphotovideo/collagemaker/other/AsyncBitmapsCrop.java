/*
 * Decodes a list of image URIs on a background thread and hands the resulting bitmaps to a
 * listener. execute builds an instance, sets the listener and starts a thread running
 * LoadBitmapsTask. That task calls loadBitmap for each URI, keeps the non-null, unrecycled results
 * and posts them to the handler's thread through PostBitmapsRunnable. loadBitmap reads the file
 * path and orientation from the media store row, decodes the file with the configured sample size
 * and rotates the result by the stored orientation.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;

import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class AsyncBitmapsCrop {

	// Handler
	private final Handler handler = new Handler();

	private Context context;

	private List<Uri> uris;

	private OnBitmapCropListener listener;

	/**
	 * Passed to BitmapUtil.decodeBitmap as its sample size.
	 */
	private int sampleSize;

	// Initializer
	public AsyncBitmapsCrop(Context context, List<Uri> uris, int sampleSize) {
		this.context = context;
		this.uris = uris;
		this.sampleSize = sampleSize;
	}

	/***
	 * Static function that executes this class and returns the result
	 * through a listener.
	 * 
	 * @param context
	 *            context
	 * @param uris
	 *            array of uri of bitmaps
	 * @param listener
	 *            bitmap listener
	 */
	public static void execute(Context context, List<Uri> uris, int sampleSize, OnBitmapCropListener listener) {
		AsyncBitmapsCrop b = new AsyncBitmapsCrop(context, uris, sampleSize);
		b.setListener(listener);
		b.start2();
	}

	public void setListener(OnBitmapCropListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call starts a new thread. onBitmapCropStart and onBitmapCropEnd run on that worker
	 * thread; only onBitmapCropFinish is posted to the handler.
	 */
	public void start2() {
		Thread bitmapsLoader = new Thread(new LoadBitmapsTask());
		bitmapsLoader.start();
	}

	class LoadBitmapsTask implements Runnable {

		public void run() {
			try {
				if (listener != null) {
					listener.onBitmapCropStart();
				}

				List<Bitmap> bitmaps = new ArrayList<Bitmap>();
				Bitmap bitmap;

				for (Uri uri : uris) {
					bitmap = loadBitmap(uri);
					// Failed or recycled decodes are dropped, so the list can be shorter than uris
					// and its indices need not line up with them.
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmaps.add(bitmap);
					}
				}

				// Delivery runs on the handler's thread, and an empty list is still posted.
				handler.post(new PostBitmapsRunnable(bitmaps));

			} catch (Exception e) {
				Log.e("eror:::::::", ",,,,,,,,,,,,,,,");

				// onBitmapCropEnd is only called here, when loading throws; a successful run ends
				// with onBitmapCropFinish instead.
				if (listener != null) {
					listener.onBitmapCropEnd();
				}
			}
		}

		class PostBitmapsRunnable implements Runnable {
			final List bitmaps;

			PostBitmapsRunnable(List bitmaps) {
				this.bitmaps = bitmaps;
			}

			public void run() {
				if (listener != null) {
					listener.onBitmapCropFinish(bitmaps);
				}
			}
		}

	}

	/***
	 * Load Bitmap from Uri
	 * 
	 * @param selectedImage
	 *            uri
	 * @return bitmap
	 */
	private Bitmap loadBitmap(Uri selectedImage) {

		Bitmap bitmap = null;

		String filePath = null;

		Cursor cursor = context.getContentResolver().query(selectedImage, null, null, null, null);
		if (cursor != null) {
			try {

			if (cursor.moveToFirst()) {
				int idx = cursor.getColumnIndex(ImageColumns.DATA);

				filePath = cursor.getString(idx);

				int idxOrientation = cursor.getColumnIndex(Images.ImageColumns.ORIENTATION);

				String strOrientation = cursor.getString(idxOrientation);

				cursor.close();

				if (filePath != null) {
					bitmap = BitmapUtil.decodeBitmap(filePath, sampleSize);

					int orientation = 0;

					// An absent or empty orientation value leaves the angle at 0, so no rotation
					// happens.
					if (strOrientation != null && !"".equals(strOrientation)) {
						orientation = Integer.parseInt(strOrientation);
					}

					if (orientation != 0 && bitmap != null) {
						Matrix matrix = new Matrix();
						int w = bitmap.getWidth();
						int h = bitmap.getHeight();

						matrix.setRotate(orientation);
						// Rotates around the origin, and createBitmap shifts the result so it
						// stays in frame, e.g. 90 degrees turns 400x300 into 300x400.
						Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

						// createBitmap may return the same object when nothing changes; only a
						// distinct copy lets the source be recycled.
						if (bitmap != bitmap2) {
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
								bitmap = null;
							}
							bitmap = bitmap2;
						}
					}

				}
			} else {
				cursor.close();
			}
			} finally {
				cursor.close();
			}
		}

		return bitmap;
	}

	/***
	 * Bitmap Listener
	 * 
	 */
	public interface OnBitmapCropListener {
		void onBitmapCropStart();

		void onBitmapCropFinish(List<Bitmap> bitmaps);

		void onBitmapCropEnd();
	}



}
