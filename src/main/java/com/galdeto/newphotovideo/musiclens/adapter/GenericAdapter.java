/*
 * Base for list adapters backed by an ArrayList. The count, item lookup and ids come from items,
 * with each id equal to its position. Subclasses must supply getView, and selectedIndex is only
 * stored here for them to use.
 */
package com.galdeto.newphotovideo.musiclens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class GenericAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    protected ArrayList<T> items;
    protected int selectedIndex;

    public GenericAdapter(Context context, ArrayList<T> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
    }

    /**
     * After release, items is null, so getCount and getItem throw until new items are set.
     */
    public void release() {
        items = null;
        context = null;
    }
}
