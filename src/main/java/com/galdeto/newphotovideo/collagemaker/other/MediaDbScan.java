/*
 * Runs one query over external images sorted by date taken, newest first. Each row becomes a
 * MediaItem added to a new MediaBucket. That bucket is stored in the shared Constant.bucket and
 * then returned, so each scan replaces the previous shared result.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galdeto.newphotovideo.collagemaker.MediaBucket;
import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads the photos of the media store, newest first, into albums, and keeps the result in
 * Constant.bucket for the photo pickers.
 */
public class MediaDbScan {
    /**
     * Order matters, because scan reads these columns by position, 0 to 5.
     */
    private static final String[] COLUMNS = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.ORIENTATION};

    public MediaBucket scan(Context context) {
        MediaBucket bucket = new MediaBucket(context);
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        if (cursor != null) {
            Set<String> albums = new HashSet<>();
            while (cursor.moveToNext()) {
                // albums.add returns true only the first time a bucket id is seen. The last
                // MediaItem argument is therefore true only for the first row of each album, which
                // is that album's newest photo because rows come newest first.
                String bucketId = cursor.getString(2);
                bucket.addItem(new MediaItem(cursor.getLong(0), cursor.getString(1), bucketId, cursor.getString(3),
                        cursor.getLong(4), cursor.getInt(5), albums.add(bucketId)));
            }
            cursor.close();
        }
        // A null cursor still produces and publishes an empty bucket.
        Constant.bucket = bucket;
        return bucket;
    }
}
