/*
 * Grid adapter for theme preview images given as resource ids, reusing cells through a holder kept
 * in the view tag and loading each image with Picasso behind a placeholder.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ThemeOverallAdapter extends BaseAdapter {
    Context context;
    int screenWidth;
    ArrayList<Integer> themes;
    private LayoutInflater inflater = null;

    public ThemeOverallAdapter(Context context, ArrayList<Integer> themes) {
        this.context = context;
        this.themes = themes;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.themes.size();
    }

    public Object getItem(int i) {
        return this.themes.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        if (convertView == null) {
            // Inflating against the parent without attaching lets the layout's own size params
            // apply to the cell.
            convertView = LayoutInflater.from(this.context).inflate(2131427554, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(2131231278);
            convertView.setTag(holder);
        } else {
            // Recycled cells return their holder from the tag, so the lookup by id runs only once
            // per cell.
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind starts a fresh load, so scrolling back to a cell requests its image again.
        Picasso.with(this.context).load(this.themes.get(i).intValue()).placeholder(2131166291).into(holder.image);
        // Requests a collection after every bind; the runtime treats it as a hint only.
        System.gc();
        return convertView;
    }

    static class ViewHolder {
        ImageView image;

        ViewHolder() {
        }
    }
}
