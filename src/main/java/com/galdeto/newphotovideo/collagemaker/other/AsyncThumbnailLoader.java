/*
 * Loads media-item bitmaps on background threads and hands the results back to the thread that
 * created the loader. start() creates the shared instance and a pool of four threads.
 * loadThumbnail queues a ThumbnailTask, which decodes either the full bitmap or a 120-size
 * thumbnail. The task then posts a BitmapDelivery through the shared Handler, and that delivery
 * calls the listener. release() shuts the pool down and clears the instance, so getInstance()
 * returns null until start() runs again.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncThumbnailLoader {

    private static AsyncThumbnailLoader instance;
    /**
     * Built when start() creates the instance, so results are posted to that thread's looper;
     * Handler() requires that thread to have one.
     */
    private final Handler handler = new Handler();

    private ExecutorService executor;

    public interface OnImageLoadListener {
        void onImageLoaded(MediaItem mediaItem, Bitmap bitmap);

        void onLoadFailed(MediaItem mediaItem);
    }

    public static AsyncThumbnailLoader getInstance() {
        return instance;
    }

    public static void start() {
        if (instance == null) {
            instance = new AsyncThumbnailLoader();
        }
        instance.startExecutor();
    }

    public static void release() {
        if (instance != null) {
            instance.stopExecutor();
        }
        instance = null;
    }

    public void startExecutor() {
        if (executor != null) {
            stopExecutor();
        }
        // The previous pool is shut down first, which still lets its queued tasks finish, and a
        // fresh pool of four threads takes new work.
        executor = Executors.newFixedThreadPool(4);
    }

    public void stopExecutor() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    public void loadThumbnail(Context context, MediaItem mediaItem, OnImageLoadListener listener, boolean thumbnail) {
        // start() must have run, and release() must not have run since, because executor only
        // exists after startExecutor and a shut-down pool rejects new tasks.
        executor.submit(new ThumbnailTask(thumbnail, mediaItem, context, listener));
    }

    class ThumbnailTask implements Runnable {
        final OnImageLoadListener listener;
        final MediaItem item;
        final Context context;
        final boolean fullSize;

        ThumbnailTask(boolean thumbnail, MediaItem mediaItem, Context context, OnImageLoadListener listener) {
            this.fullSize = thumbnail;
            this.item = mediaItem;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                Bitmap bitmap;
                if (fullSize) {
                    bitmap = this.item.getBitmap(this.context);
                } else {
                    bitmap = this.item.getThumbnail(this.context, 120);
                }
                handler.post(new BitmapDelivery(bitmap));
            } catch (Exception e) {
                // A thrown exception is reported here on the worker thread, while a null bitmap
                // reaches the listener through the handler instead.
                this.listener.onLoadFailed(this.item);
            }
        }

        class BitmapDelivery implements Runnable {
            final Bitmap bitmap;

            BitmapDelivery(Bitmap bitmap) {
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                if (ThumbnailTask.this.listener != null) {
                    if (this.bitmap != null) {
                        ThumbnailTask.this.listener.onImageLoaded(ThumbnailTask.this.item, this.bitmap);
                    } else {
                        ThumbnailTask.this.listener.onLoadFailed(ThumbnailTask.this.item);
                    }
                }
            }
        }
    }
}
