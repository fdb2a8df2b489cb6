/*
 * Fills a RecyclerView with one image cell per thumb and reports taps to a single
 * OnItemClickListener. onBindViewHolder lets bindImage, which subclasses can override, fill the
 * cell, then attaches a click handler that maps the tapped position to the first resource of that
 * thumb.
 */
package com.galdeto.newphotovideo.pipcamera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdeto.newphotovideo.pipcamera.R;

/**
 * A strip of thumbs. Each thumb stands for resources.length / thumbs.length resources, and a tap
 * reports the first of them.
 */
public abstract class Ch_ResAdapter extends RecyclerView.Adapter<Ch_ResAdapter.Holder> {

    public interface OnItemClickListener {
        /**
         * @param position the tapped thumb, counted from 1
         * @param resId    the first resource of that thumb
         */
        void onItemClick(int position, int resId);
    }

    protected final Context context;
    protected final int[] thumbs;
    private final int[] resources;
    /**
     * Holds at most one listener; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    Ch_ResAdapter(Context context, int[] thumbs, int[] resources) {
        this.context = context;
        this.thumbs = thumbs;
        this.resources = resources;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ch_res_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        bindImage(holder.image, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so a cell that has moved
                // reports where it is now; NO_POSITION is skipped.
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    // The stride is resources.length / thumbs.length in integer division: 9
                    // collage resources over 3 thumbs gives 3, so index 1 reports resources[3];
                    // arrays of equal length give a stride of 1.
                    listener.onItemClick(index + 1, resources[index * (resources.length / thumbs.length)]);
                }
            }
        });
    }

    /**
     * Default cell: the thumb drawable on its own.
     */
    protected void bindImage(ImageView image, int position) {
        image.setImageResource(thumbs[position]);
    }

    @Override
    public int getItemCount() {
        // The count follows thumbs, not resources.
        return thumbs.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_image);
        }
    }
}
