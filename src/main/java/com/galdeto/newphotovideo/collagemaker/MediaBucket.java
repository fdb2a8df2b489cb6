/*
 * Groups media items into buckets by bucket name and hands them out sorted for a folder list.
 * getBuckets orders buckets by a priority: paths containing both DCIM and Camera come first, other
 * DCIM paths next, then the rest by their newest date taken, descending. A bucket's folder is
 * derived from its first item's path, and loadCover asks AsyncThumbnailLoader for that first
 * item's thumbnail.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.galdeto.newphotovideo.collagemaker.other.AsyncThumbnailLoader;
import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MediaBucket {

    private HashMap<String, List<MediaItem>> bucketItems = new HashMap<>();
    private HashMap<String, Date> bucketDates = new HashMap<>();
    private HashMap<String, String> bucketPaths = new HashMap<>();
    String coverBucket;
    Context context;

    public MediaBucket(Context context) {
        this.context = context;
    }

    class EntryComparator implements Comparator<Map.Entry<String, List<MediaItem>>> {
        /**
         * Comparing right to left sorts in descending priority: a DCIM/Camera bucket
         * (Long.MAX_VALUE) precedes another DCIM bucket (Long.MAX_VALUE - 100), which precedes a
         * bucket ranked only by its newest date.
         */
        public int compareEntries(Map.Entry<String, List<MediaItem>> left, Map.Entry<String, List<MediaItem>> right) {
            Long lp = getPriority(right.getKey());
            Long fp = getPriority(left.getKey());
            return lp.compareTo(fp);
        }

        @Override
        public int compare(Map.Entry<String, List<MediaItem>> lhs,
                           Map.Entry<String, List<MediaItem>> rhs) {
            return compareEntries(lhs, rhs);
        }
    }

    public void addItem(MediaItem item) {
        String bucketName = item.getBucketName();
        // The first item of a bucket creates its list; later items are appended in the order they
        // arrive.
        if (bucketItems.get(bucketName) == null) {
            List<MediaItem> items = new LinkedList<>();
            bucketItems.put(bucketName, items);
            items.add(item);
        } else {
            bucketItems.get(bucketName).add(item);
        }
        // Overwritten on every add, so the last item added decides the stored path.
        bucketPaths.put(bucketName, item.getBucketPath());
        // If several items are covers, the last one added wins.
        if (item.isCover()) {
            coverBucket = item.getBucketName();
        }
    }

    class CoverLoadListener implements AsyncThumbnailLoader.OnImageLoadListener {

        final OnBucketCoverLoadListener listener;

        CoverLoadListener(final OnBucketCoverLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onImageLoaded(final MediaItem key, final Bitmap result) {
            listener.onCoverLoaded(result, key);
        }

        @Override
        public void onLoadFailed(MediaItem item) {
        }
    }

    public interface OnBucketCoverLoadListener {
        void onCoverLoaded(Bitmap cover, MediaItem item);
    }

    public void loadCover(final Context ctx, final String bucket,
                          final OnBucketCoverLoadListener listener) {
        List<MediaItem> item = bucketItems.get(bucket);
        // An unknown or empty bucket does nothing, and the listener is never called.
        if (item != null && item.size() > 0) {
            AsyncThumbnailLoader loader = AsyncThumbnailLoader.getInstance();
            // With no running loader, it is released and started again, then fetched once more; if
            // it is still null the cover is skipped.
            if (loader == null) {
                AsyncThumbnailLoader.release();
                AsyncThumbnailLoader.start();
                loader = AsyncThumbnailLoader.getInstance();
            }
            if (loader != null) {
                // Loads with the context given to the constructor, not the ctx argument.
                loader.loadThumbnail(this.context, item.get(0), new CoverLoadListener(listener), false);
            }
        }
    }

    public String getBucketPath(String bucket) {
        List<MediaItem> items = bucketItems.get(bucket);
        if (items != null && items.size() > 0) {
            String path = items.get(0).getPath();
            if (path == null)
                return null;
            // Cuts the file name off the first item's path: "/sdcard/DCIM/Camera/a.jpg" yields
            // "/sdcard/DCIM/Camera". A path with no slash yields null.
            int index = path.lastIndexOf("/");
            if (index >= 0 && index < path.length()) {
                return path.substring(0, index);
            }
        }
        return null;
    }

    /**
     * Returns the largest date taken in the bucket, or 0 for an unknown or empty bucket.
     */
    public long getLatestDate(String bucket) {
        List<MediaItem> items = bucketItems.get(bucket);
        long result = 0;
        if (items != null) {
            for (MediaItem item : items) {
                if (item.getDateTaken() > result) {
                    result = item.getDateTaken();
                }
            }
        }
        return result;
    }

    public List<List<MediaItem>> getBuckets() {
        Log.e("Bucket List Size......", "" + bucketItems.size());

        List<Map.Entry<String, List<MediaItem>>> entries = new ArrayList<Map.Entry<String, List<MediaItem>>>(bucketItems.entrySet());
        Collections.sort(entries, new EntryComparator());

        List<List<MediaItem>> medias = new ArrayList<>();
        for (Map.Entry<String, List<MediaItem>> e : entries) {
            medias.add(e.getValue());
        }
        return medias;
    }

    private long getPriority(String bucket) {
        String path = getBucketPath(bucket);
        if (path == null)
            return getLatestDate(bucket);
        long result = 0;
        // Both checks look for the substrings anywhere in the path. A path containing "Camera" but
        // not "DCIM" gets no boost and falls back to its date.
        if (path.contains("DCIM")) {
            result = Long.MAX_VALUE - 100;
        }// Camera
        if (path.contains("DCIM") && path.contains("Camera")) {
            result = Long.MAX_VALUE;
        }
        if (result == 0) {
            result = getLatestDate(bucket);
        }
        return result;
    }

}
