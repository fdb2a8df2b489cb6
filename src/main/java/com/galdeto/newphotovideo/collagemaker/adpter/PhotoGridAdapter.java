/*
 * getView builds or reuses a square ImageView per position, shows any thumbnail cached under the
 * item's path and otherwise asks AsyncThumbnailLoader for one. ThumbnailListener caches each
 * arrival and puts it into the visible cell tagged with that path. Without setGridView, cells take
 * itemSize and arrivals are only cached.
 */
package com.galdeto.newphotovideo.collagemaker.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galdeto.newphotovideo.collagemaker.other.AsyncThumbnailLoader;
import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one album as square cells. Thumbnails load in the background and are kept for the
 * last few cells shown.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Every ImageView this adapter creates, kept only so release can clear their images.
     */
    private final List<ImageView> cells = new ArrayList<>();
    private List<MediaItem> mediaItems = new ArrayList<>();
    private GridView gridView;
    private int itemSize = 90;
    /**
     * An LruCache with no custom size counts entries, so this holds 64 thumbnails until
     * setItemSize replaces it.
     */
    private LruCache<String, Bitmap> cache = new LruCache<>(64);

    public PhotoGridAdapter(Context context) {
        this.context = context;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public void setMediaItems(List<MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
        notifyDataSetChanged();
    }

    /** The cell's side in pixels, and how many thumbnails to keep. */
    public void setItemSize(int itemSize, int maxCachedItems) {
        this.itemSize = itemSize;
        // The new cache drops everything cached so far; LruCache rejects a size of zero or less,
        // hence at least 1.
        this.cache = new LruCache<>(Math.max(1, maxCachedItems));
    }

    @Override
    public int getCount() {
        return mediaItems == null ? 0 : mediaItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mediaItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(context);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cells.add(cell);
        }
        // Following the column width once known makes cells square; before layout the height falls
        // back to itemSize.
        int side = gridView != null && gridView.getColumnWidth() > 0 ? gridView.getColumnWidth() : itemSize;
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, side));
        MediaItem item = mediaItems.get(position);
        // The tag marks which item a reused cell now shows, so a late thumbnail for its previous
        // item finds no match and cannot land in it.
        cell.setTag(item.getPath());
        Bitmap thumbnail = cache.get(item.getPath());
        // Setting null on a miss clears the image a reused cell still carries from an earlier
        // position.
        cell.setImageBitmap(thumbnail);
        AsyncThumbnailLoader loader = AsyncThumbnailLoader.getInstance();
        if (thumbnail == null && loader != null) {
            loader.loadThumbnail(context, item, new ThumbnailListener(), false);
        }
        return cell;
    }

    /** Clears the cells and forgets the thumbnails. */
    public void release() {
        for (ImageView cell : cells) {
            cell.setImageBitmap(null);
        }
        cells.clear();
        cache.evictAll();
    }

    class ThumbnailListener implements AsyncThumbnailLoader.OnImageLoadListener {
        @Override
        public void onImageLoaded(MediaItem item, Bitmap bitmap) {
            // Cached even when no cell shows the item, so the next getView for it needs no load.
            cache.put(item.getPath(), bitmap);
            if (gridView != null) {
                View cell = gridView.findViewWithTag(item.getPath());
                if (cell instanceof ImageView) {
                    ((ImageView) cell).setImageBitmap(bitmap);
                }
            }
        }

        /**
         * A failed load caches nothing and leaves the cell blank, so the next getView for that
         * item asks the loader again.
         */
        @Override
        public void onLoadFailed(MediaItem item) {
        }
    }
}
