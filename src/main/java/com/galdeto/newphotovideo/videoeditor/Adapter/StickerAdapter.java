/*
 * Grid adapter showing sticker images by resource id; each cell is reused or newly inflated and
 * Picasso fills it, with a placeholder shown until the load completes.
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

public class StickerAdapter extends BaseAdapter {
    private Context context;
    ImageView imageView;


    ArrayList<Integer> stickers;
    private LayoutInflater inflater = null;


    public long getItemId(int position) {
        return (long) position;
    }


    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.stickers.size();
    }

    public Object getItem(int i) {
        return this.stickers.get(i);
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = this.inflater.inflate(2131427535, null);
        }
        // The field is overwritten on each bind, so it only ever points at the most recently bound
        // cell.
        this.imageView =  (ImageView) convertView.findViewById(2131231278);
        // Picasso drops any earlier request aimed at the same ImageView, so a recycled cell ends
        // up with its new sticker.
        Picasso.with(this.context).load(this.stickers.get(i).intValue()).placeholder(2131558400).into(this.imageView);
        // Asks for a garbage collection after every bind; the runtime may ignore the request.
        System.gc();
        return convertView;
    }
}
