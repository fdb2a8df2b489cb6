/*
 * Feeds a list of drawable ids to a list view, one filter_row per id. getView reuses the row when
 * given one, sets the row's drawable by position, then applies the Effect method matched to that
 * position. The picture and its effect both come from the same index, so the list order must match
 * the switch below.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdeto.newphotovideo.videoeditor.R;
import com.galdeto.newphotovideo.videoeditor.View.Effect;

import java.util.ArrayList;

/**
 * The photo editor's effect list: each row shows its drawable with the effect of its position, in
 * the order ImageEditingActivity applies them (0 noEffect ... 18 deepBlue).
 */
public class effectAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> images;

    public effectAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    public int getCount() {
        // The row count comes from the drawable list alone; only positions 0 to 18 have an effect
        // case.
        return images.size();
    }

    public Object getItem(int position) {
        return images.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its views, so only inflation is skipped; the image and effect
            // are set again below for each position.
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_row, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.filterImage);
        imageView.setImageResource(images.get(position));
        // Positions from 19 on match no case, and their rows show the drawable with no Effect
        // call.
        switch (position) {
            case 0: Effect.noEffect(imageView); break;
            case 1: Effect.grayscale(imageView); break;
            case 2: Effect.coolDesaturate(imageView); break;
            case 3: Effect.highKey(imageView); break;
            case 4: Effect.lighten(imageView); break;
            case 5: Effect.overexpose(imageView); break;
            case 6: Effect.shadowBoost(imageView); break;
            case 7: Effect.cyanTint(imageView); break;
            case 8: Effect.invert(imageView); break;
            case 9: Effect.brighten(imageView); break;
            case 10: Effect.vintage(imageView); break;
            case 11: Effect.warm(imageView); break;
            case 12: Effect.cool(imageView); break;
            case 13: Effect.highContrast(imageView); break;
            case 14: Effect.faded(imageView); break;
            case 15: Effect.crisp(imageView); break;
            case 16: Effect.soften(imageView); break;
            case 17: Effect.bleach(imageView); break;
            case 18: Effect.deepBlue(imageView); break;
        }
        return convertView;
    }
}
