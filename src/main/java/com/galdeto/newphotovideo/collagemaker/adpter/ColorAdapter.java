/*
 * Shows SysColors.count swatches, each a BorderImageView whose background is SysColors.getColor at
 * that position, sized for a Gallery. setSize converts dp to pixels and must be called before
 * views are first created, because only new views receive the size. Until then both sides stay 50,
 * used directly as pixels.
 */
package com.galdeto.newphotovideo.collagemaker.adpter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.galdeto.newphotovideo.collagemaker.other.SysColors;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.view.BorderImageView;

public class ColorAdapter extends BaseAdapter {

    /**
     * Counts getView calls, not clicks.
     */
    int clickCount = 0;
    private Context context;
    private int width = 50;
    private int height = 50;

    public ColorAdapter(Context c) {
        this.context = c;
    }

    public void setSize(int width, int height) {

        this.width = ScreenInfoUtil.dip2px(context, width);

        this.height = ScreenInfoUtil.dip2px(context, height);
    }

    public int getCount() {

        return SysColors.count;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        BorderImageView imageView;

        if (view == null) {
            imageView = new BorderImageView(context);
            imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
        } else {
            // Reused views keep the layout params they were created with, even if setSize has
            // changed width and height since.
            imageView = (BorderImageView) view;
        }
        imageView.setBackgroundColor(SysColors.getColor(position));
        Log.e("imageView width","" +width);
        Log.e("imageView height","" +height);
        Log.e("Color...","..."+SysColors.getColor(position));
        clickCount++;
        return imageView;

    }

}
