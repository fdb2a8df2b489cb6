/*
 * Lists media buckets, one row per group from MediaBucket.getBuckets, showing the first item's
 * bucket name, the group size in parentheses and a cover thumbnail. setBucket must run before the
 * list asks for counts or views, since groups is null until then. Covers come from a cache keyed
 * by bucket id or, on a miss, from bucket.loadCover. When a ListView has been set, the load
 * listener finds the target ImageView by its tag and caches the cover; otherwise it writes into
 * the holder it was given. releaseBitmaps recycles holder bitmaps and the cached covers.
 */
package com.galdeto.newphotovideo.collagemaker.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.R;
import com.galdeto.newphotovideo.collagemaker.MediaBucket;
import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 图片桶列表适配器
 */
public class BucketListAdapter extends BaseAdapter {

    /**
     * Each inner list must be non-empty, since its first item supplies the row's id, name and
     * cover key.
     */
    List<List<MediaItem>> groups;

    /**
     * Keyed by bucket id; entries are added only by the load listener when a ListView is set.
     */
    HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    private LayoutInflater inflater;

    private List<ViewHolder> holders = new ArrayList<>();

    private Context context;

    MediaBucket bucket;

    private ListView listView;

    public BucketListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setBucket(MediaBucket bucket) {
        this.bucket = bucket;
        groups = this.bucket.getBuckets();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The bucket id is parsed as a long, so a non-numeric id throws NumberFormatException
        // here.
        return Long.parseLong(groups.get(position).get(0).getBucketId());
    }
//获取bucketName
    public String getBucketName(int position) {
        return groups.get(position).get(0).getBucketName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(2131427565, null);
            holder.thumb = (ImageView) convertView.findViewById(2131231247);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.infoView = (TextView) convertView.findViewById(R.id.info);
            convertView.setTag(holder);

            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = groups.get(position).get(0).getBucketId();

        String name = groups.get(position).get(0).getBucketName();

        // The tag pairs the prefix with the bucket id, matching what BucketCoverListener searches
        // for. Because a recycled row's tag is overwritten, a cover that arrives late for an
        // earlier bucket finds no view.
        holder.thumb.setTag("PhotoSelector" + path);
        holder.titleView.setText(name);
        holder.infoView.setText("("
                + String.valueOf(groups.get(position).size()) + ")");
        if (bitmapCache.containsKey(path)) {
            holder.thumb.setImageBitmap(null);

            Bitmap bm = bitmapCache.get(path);
            holder.thumb.setImageBitmap(bm);
        } else {

            holder.thumb.setImageBitmap(null);
            // The cover is requested by bucket name, while the cache and tag use the bucket id.
            bucket.loadCover(context, name, new BucketCoverListener(holder));

        }

        return convertView;
    }

    public void releaseBitmaps() {

        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            holder.thumb.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }

        // Keys are collected first, so entries can be removed without changing the key set during
        // iteration. Null or empty keys are skipped and stay in the cache.
        List<String> keys = new ArrayList<>();
        Iterator<String> it = bitmapCache.keySet().iterator();

        while (it.hasNext()) {
            String key = it.next();
            if (key != null && key.length() != 0) {
                keys.add(key);
            }
        }

        for (int i = 0; i < keys.size(); i++) {

            Bitmap bmp = bitmapCache.remove(keys.get(i));
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }

        keys.clear();
    }

    final class ViewHolder {

        public ImageView thumb;

        public TextView titleView;

        public TextView infoView;

        public Bitmap bitmap;
    }

    class BucketCoverListener implements MediaBucket.OnBucketCoverLoadListener {

        final ViewHolder holder;

        BucketCoverListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCoverLoaded(Bitmap bmp, MediaItem file) {

            if (listView != null) {
                ImageView imageView = (ImageView) listView
                        .findViewWithTag("PhotoSelector" + file.getBucketId());

                // A cover is cached only when its view is still found. Otherwise it is not stored,
                // and the next bind requests it again.
                if (bmp != null && !bmp.isRecycled() && imageView != null) {
                    imageView.setImageBitmap(bmp);
                    bitmapCache.put(file.getBucketId(), bmp);
                } else if (bmp != null && bmp.isRecycled()) {
                    return;
                }
            } else {
                // Without a ListView, the holder's previous bitmap is recycled and replaced by the
                // new cover.
                holder.thumb.setImageBitmap(null);
                if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }
                holder.bitmap = bmp;

                holder.thumb.setImageBitmap(holder.bitmap);
                holder.thumb.setImageBitmap(bmp);
            }
        }

    }

}
