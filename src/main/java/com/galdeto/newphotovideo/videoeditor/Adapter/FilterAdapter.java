/*
 * Builds filter preview tiles: each row decodes its model's image resource and then runs the
 * Effects filter chosen by the row's position, so the model at index n must match applyFilterN.
 * Only positions 0 through 18 get a filter; any later rows show the plain image. Views handed back
 * by the list are reused instead of inflated again.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdeto.newphotovideo.videoeditor.Model.FilterModel;
import com.galdeto.newphotovideo.videoeditor.View.Effects;

import java.util.ArrayList;

public class FilterAdapter extends BaseAdapter {

    Context context;
    ArrayList<FilterModel> filters;

    private LayoutInflater inflater = null;


    public FilterAdapter(Context context, ArrayList<FilterModel> filters) {
        this.context = context;
        this.filters = filters;
        // The inflater is fetched once from the system service and reused for every row.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.filters.size();
    }

    public Object getItem(int i) {
        return this.filters.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (convertView == null) {
            // Inflating with no parent means the layout root's own layout params are not applied.
            view = this.inflater.inflate(2131427553, null);
        }
        ImageView imageview = (ImageView) view.findViewById(2131231308);
        // The bitmap is decoded from resources on every bind, recycled rows included, so each call
        // pays a full decode.
        imageview.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.filters.get(position).getImageResId()));
        // The chain of checks picks exactly one filter per position; at most one branch can match
        // a given index.
        if (position == 0) {
            imageview = Effects.applyFilter0(imageview);
        }
        if (position == 1) {
            imageview = Effects.applyFilter1(imageview);
        }
        if (position == 2) {
            imageview = Effects.applyFilter2(imageview);
        }
        if (position == 3) {
            imageview = Effects.applyFilter3(imageview);
        }
        if (position == 4) {
            imageview = Effects.applyFilter4(imageview);
        }
        if (position == 5) {
            imageview = Effects.applyFilter5(imageview);
        }
        if (position == 6) {
            imageview = Effects.applyFilter6(imageview);
        }
        if (position == 7) {
            imageview = Effects.applyFilter7(imageview);
        }
        if (position == 8) {
            imageview = Effects.applyFilter8(imageview);
        }
        if (position == 9) {
            imageview = Effects.applyFilter9(imageview);
        }
        if (position == 10) {
            imageview = Effects.applyFilter10(imageview);
        }
        if (position == 11) {
            imageview = Effects.applyFilter11(imageview);
        }
        if (position == 12) {
            imageview = Effects.applyFilter12(imageview);
        }
        if (position == 13) {
            imageview = Effects.applyFilter13(imageview);
        }
        if (position == 14) {
            imageview = Effects.applyFilter14(imageview);
        }
        if (position == 15) {
            imageview = Effects.applyFilter15(imageview);
        }
        if (position == 16) {
            imageview = Effects.applyFilter16(imageview);
        }
        if (position == 17) {
            imageview = Effects.applyFilter17(imageview);
        }
        if (position == 18) {
            Effects.applyFilter18(imageview);
        }
        return view;
    }
}
