/*
 * Keeps a process-wide memory cache of bitmaps keyed by media path and loads missing ones on a
 * four-thread pool. loadImage returns a cached bitmap at once; otherwise it queues the request and
 * returns null. scheduleRequests then starts as many queued requests as the pool has idle threads,
 * taking them from the newest end. Each LoadTask fetches the thumbnail, caches it and posts it to
 * its ImageHandler. The handler drops the request from the queue, schedules the next ones and
 * hands the bitmap, which may be null, to the caller's callback. requestQueue is guarded by its
 * own monitor and bitmapCache by its own, while targetSize and maxQueueSize are plain fields
 * shared by all requests.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class LocalImageLoaderLruCache {
    /**
     * Created eagerly; getInstance only builds a new one if this field is null.
     */
    private static LocalImageLoaderLruCache instance = new LocalImageLoaderLruCache();

    private boolean isLoading = false;
    private ArrayList<ImageRequest> requestQueue = new ArrayList<>();
    private int maxQueueSize = 0;

    private LruCache<String, Bitmap> bitmapCache = null;
    /**
     * Requests already handed to the executor and not yet finished; startRequest checks it so the
     * same request is not submitted twice.
     */
    private List<ImageRequest> activeRequests = Collections.synchronizedList(new ArrayList<ImageRequest>());
    /**
     * The core pool size of 4 doubles as the number of loads scheduleRequests lets run at once.
     */
    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
            .newFixedThreadPool(4);
    /**
     * Overwritten by every loadImage call and read by every running LoadTask, so the latest
     * caller's size applies to all pending loads.
     */
    private int targetSize = 0;

    /**
     * Set when a scheduling pass runs and cleared by removeRequest once the queue is empty;
     * enqueue starts a pass only while it is false.
     */
    private boolean scheduling = false;
    private HashSet<String> cachedKeys;

    public LocalImageLoaderLruCache() {
        super();

        try {
            // Budget in kilobytes, to match BitmapSizeLruCache.sizeOf: with a 256 MB heap limit,
            // 262144 KB / 4 gives a 65536 KB cache.
            int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024) / 4;
            bitmapCache = new BitmapSizeLruCache(memClass);
            cachedKeys = new HashSet<>();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resetting scheduling lets the next enqueue start a fresh pass, since the requests it would
     * have waited on are gone.
     */
    public void clear() {
        if (this.requestQueue != null) {
            this.requestQueue.clear();
        }
        if (this.activeRequests != null) {
            this.activeRequests.clear();
        }

        if (bitmapCache != null) {
            bitmapCache.evictAll();
        }
        scheduling = false;
    }

    public static LocalImageLoaderLruCache getInstance() {
        if (instance == null)
            instance = new LocalImageLoaderLruCache();
        return instance;
    }

    /**
     * Memory cache for Bitmap objects. Each entry is sized by the bitmap's
     * pixel data in kilobytes rather than counted as a single entry.
     */
    class BitmapSizeLruCache extends LruCache<String, Bitmap> {

        BitmapSizeLruCache(int maxSize) {
            super(maxSize);
        }

        protected int sizeOfBitmap(String key, Bitmap value) {
            // The size is in kilobytes to match the cache budget: a 1000x1000 ARGB_8888 bitmap has
            // 4000 row bytes, so 4000 * 1000 / 1024 = 3906. Integer division counts a bitmap under
            // 1 KB as 0.
            int result = value.getRowBytes() * value.getHeight() / 1024;
            return result;
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return sizeOfBitmap(key, value);
        }
    }

    /**
     * Static with a weak reference, so a pending message does not keep the loader reachable. The
     * handler binds to the looper of the thread that builds it in startRequest.
     */
    private static class ImageHandler extends Handler {
        private final WeakReference<LocalImageLoaderLruCache> cacheRef;
        private ImageRequest request;

        public ImageHandler(LocalImageLoaderLruCache cache, ImageRequest request) {
            super();
            cacheRef = new WeakReference<>(cache);
            this.request = request;
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.request != null) {
                LocalImageLoaderLruCache cache = cacheRef.get();
                if (cache != null) {
                    // Removing the request first also schedules the next queued loads before the
                    // callback runs.
                    cache.removeRequest(this.request);
                }
                this.request.getCallback().onImageLoaded(
                        (Bitmap) msg.obj, this.request.getImageId());
            }
        }
    };

    /**
     * Returns the cached bitmap, or null if there is no usable key or the image must be loaded, in
     * which case the callback receives it later. The key is the item path, with the request's
     * image path as a fallback.
     */
    @SuppressLint("HandlerLeak")
    public Bitmap loadImage(Context context, MediaItem item, int imageSize,
                            int maxQueueSize, ImageCallBack callback) {
        Bitmap result = null;
        ImageRequest request = new ImageRequest(context, item, callback);
        String key = item.getPath();
        if (key == null) {
            key = request.getImagePath();
            if (key == null)
                return null;
        }
        // These values are stored for all later work, not just this request.
        this.targetSize = imageSize;
        this.maxQueueSize = maxQueueSize;
        if (key != null) {
            result = getCachedBitmap(key);
        }
        if (result != null) {
            return result;
        }
        enqueue(request);
        return result;
    }

    private void enqueue(ImageRequest request) {
        String key = request.getMediaItem().getPath();
        if (key == null) {
            key = request.getImagePath();
            if (key == null)
                return;
        }
        if (request != null && !TextUtils.isEmpty(key)) {
            synchronized (requestQueue) {
                // A non-positive limit falls back to 50.
                if (this.maxQueueSize <= 0) {
                    this.maxQueueSize = 50;
                }

                // Only one entry is dropped per call, so the queue holds at most maxQueueSize + 1:
                // with a limit of 50, a queue of 51 drops its oldest, then grows back to 51.
                if (this.requestQueue.size() > this.maxQueueSize) {
                    this.requestQueue.remove(0);
                }
                // ArrayList.remove uses equals, so an equal request already queued moves to the
                // tail and is treated as the newest.
                this.requestQueue.remove(request);
                this.requestQueue.add(request);
            }
            if (!scheduling) {
                scheduleRequests();
            }
        }
    }

    private void removeRequest(ImageRequest request) {
        String key = request.getMediaItem().getPath();
        if (key == null) {
            key = request.getImagePath();
            if (key == null)
                return;
        }
        if (request != null && !TextUtils.isEmpty(key) && requestQueue != null) {
            synchronized (requestQueue) {
                if (request != null) {
                    requestQueue.remove(request);
                }
                if (requestQueue.size() > 0) {
                    scheduleRequests();
                } else {
                    scheduling = false;
                }
            }
        }
    }

    private void scheduleRequests() {
        scheduling = true;
        // Free slots are the core size minus active threads: with 1 busy thread, 3 requests may
        // start.
        if (executor.getActiveCount() < executor.getCorePoolSize()) {
            int requestCount = executor.getCorePoolSize()
                    - executor.getActiveCount();
            int queueSize = 0;
            synchronized (requestQueue) {
                // With no thread busy, no earlier load can still be running, so stale entries are
                // dropped before they block a restart.
                if (executor.getActiveCount() == 0) {
                    this.activeRequests.clear();
                }
                queueSize = requestQueue.size();
                // A short queue is started whole; otherwise the newest requests at the tail go
                // first. With 3 free slots and 10 queued, indices 9, 8 and 7 start.
                if (queueSize < requestCount) {
                    for (ImageRequest request : requestQueue) {
                        startRequest(request);
                    }
                } else {
                    for (int i = requestQueue.size() - 1; i >= requestQueue
                            .size()
                            - requestCount; i--) {
                        startRequest(requestQueue.get(i));
                    }
                }
            }
        }
    }

    private void startRequest(ImageRequest request) {
        // A request still queued but already running is skipped, so repeated passes do not
        // duplicate work.
        if (!activeRequests.contains(request)) {
            try {
                activeRequests.add(request);
                executor.execute(new LoadTask(request, new ImageHandler(this, request)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void cacheBitmap(String key, Bitmap value) {
        // A null key means the bitmap is never cached; this happens for requests that only have an
        // image path. The lookup also refreshes the recency of an existing entry.
        if (key == null || getCachedBitmap(key) != null) {
            return;
        }
        if (value == null)
            return;
        if (bitmapCache == null)
            return;

        synchronized (bitmapCache) {
            bitmapCache.put(key, value);
            cachedKeys.add(key);
        }
    }

    private Bitmap getCachedBitmap(String key) {
        if (key == null) {
            return null;
        }
        if (bitmapCache == null) {
            return null;
        }
        Bitmap result = null;
        synchronized (bitmapCache) {
            result = bitmapCache.get(key);
            if (result != null) {
                // ensure it is as recently used
                bitmapCache.remove(key);
                bitmapCache.put(key, result);
            }
        }
        return result;
    }

    class LoadTask implements Runnable {
        final ImageRequest request;
        final ImageHandler handler;

        LoadTask(ImageRequest request, ImageHandler handler) {
            this.request = request;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                // The size is clamped to at least 90, and values above 200 are cut to 80%. Because
                // the clamp writes the shared field, 300 becomes 240 here, and a following task
                // without a new loadImage call cuts it to 192.
                if (targetSize < 90) {
                    targetSize = 90;
                }
                if (targetSize > 200) {
                    targetSize = (int) (targetSize * 0.8);
                }
                Bitmap loaded = request.getMediaItem().getThumbnail(request.getContext(),
                        targetSize);
                if (loaded != null && loaded.isRecycled()) {
                    // a recycled bitmap is passed on unchanged
                }

                // The request leaves the in-flight set here but stays in requestQueue until the
                // handler's removeRequest runs.
                if (activeRequests != null) {
                    activeRequests.remove(this.request);
                }
                // Save it to cache
                cacheBitmap(request.getMediaItem().getPath(), loaded);

                // Update UI
                Message msg = handler.obtainMessage();
                msg.obj = loaded;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                if (activeRequests != null) {
                    activeRequests.remove(this.request);
                }
                // A null bitmap still reaches the callback and frees the queue for later loads.
                handler.sendMessage(handler.obtainMessage());
            }
        }
    }
}
