/*
 * Shows video items in a list or grid. Each row has a square thumbnail whose side comes from
 * GenericAdapter's selectedIndex, and its text comes from the item's thumbnailPath field. Glide
 * loads each item's name field into the thumbnail.
 */
package com.galdeto.newphotovideo.musiclens.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.model.VideoModel;

import java.util.ArrayList;

public class VideoAdapter extends GenericAdapter<VideoModel> {

    private Typeface typeface;

    public VideoAdapter(Context mContext, ArrayList<VideoModel> items) {
        super(mContext, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video, null);
            viewHolder = new ViewHolder();

            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.otf");

            viewHolder.thumbnail = convertView.findViewById(R.id.thumbnail);

            viewHolder.title = convertView.findViewById(R.id.videoTitleView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // selectedIndex is used as both width and height, so every thumbnail is square.
        viewHolder.thumbnail.getLayoutParams().width = selectedIndex;
        viewHolder.thumbnail.getLayoutParams().height = selectedIndex;

        try {
            viewHolder.title.setText(items.get(position).thumbnailPath);
            viewHolder.title.setTypeface(typeface);

            // Cancels any earlier load on a recycled view so an old image cannot land in the
            // reused row.
            Glide.clear(viewHolder.thumbnail);
            Glide.with(context)
                    .load(items.get(position).name)
                    .placeholder(R.drawable.viditem)
                    .into(viewHolder.thumbnail);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private static class ViewHolder {
        public ImageView thumbnail;
        TextView title;
    }
}
