/*
 * Pages through a list of image resource ids: each page inflates a layout, loads its image through
 * Glide and adds itself to the pager's container, and destroyItem takes it back out. The page view
 * itself is the key object returned to the pager, which is why isViewFromObject is a plain
 * equality check.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pedant.SweetAlert.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class MyAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Integer> images;

    public MyAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the page layout returned by instantiateItem, so removing it detaches
        // the whole page.
        container.removeView((View) object);
    }

    public int getCount() {
        return this.images.size();
    }

    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = this.inflater.inflate(2131427524, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        Context context = this.context;
        // Glide shows a half-size thumbnail first, crossfades to the full image and keeps both
        // source and result in its disk cache.
        Glide.with(context).load(this.images.get(position)).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        // Index 0 places the new page first in the container's child order.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
