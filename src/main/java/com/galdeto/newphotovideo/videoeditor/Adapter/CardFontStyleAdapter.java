/*
 * Lists font files by asset path in an adapter view and renders each row's label in its own font.
 * Rows are recycled through a holder kept as the view's tag, and the typeface is rebuilt from
 * assets on every bind.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CardFontStyleAdapter extends BaseAdapter {
    private final String[] fontNames;
    private Context context;


    public CardFontStyleAdapter(Context c, String[] fontNames) {
        this.context = c;
        this.fontNames = fontNames;
    }

    public int getCount() {
        return this.fontNames.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        if (convertView == null) {
            // The context must be an Activity, because its inflater is reached through a cast.
            convertView = ((Activity) this.context).getLayoutInflater().inflate(2131427482, parent, false);
            holder = new RecordHolder();
            holder.label = (TextView) convertView.findViewById(2131231285);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }
        // The font is loaded on each bind, so a recycled row takes on the font of its new position
        // rather than keeping the old one.
        holder.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fontNames[position]);
        holder.label.setTypeface(holder.typeface);
        return convertView;
    }

    static class RecordHolder {
        TextView label;
        Typeface typeface;

        RecordHolder() {
        }
    }
}
