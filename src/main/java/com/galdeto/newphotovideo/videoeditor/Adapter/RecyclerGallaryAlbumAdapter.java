/*
 * Shows gallery albums in a RecyclerView, each card with a thumbnail, an upper-cased shortened
 * path as title and a container whose visibility follows the count stored in Utils.selectBuckets
 * for that album. A tap passes the card's position to AlbumListActivity.instance.openAlbum, so
 * that static instance must be set before any click. The constructor copies the given albums into
 * its own list, so later changes to the caller's list are not seen here.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeto.newphotovideo.videoeditor.Activity.AlbumListActivity;
import com.galdeto.newphotovideo.videoeditor.Other.GallaryAlbum;
import com.galdeto.newphotovideo.videoeditor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class RecyclerGallaryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<GallaryAlbum> albums = new ArrayList<>();
    private final Context context;

    public void bindAlbum(ViewHolder viewHolder, final int position) {
        // The thumbnail is requested at half of Utils.videoCount square, matching the card height
        // set in the holder.
        Picasso.with(this.context).load(this.albums.get(position).thumbnailUri.toString()).resize(Utils.videoCount / 2, Utils.videoCount / 2).into(viewHolder.thumbnail);

        // Every selected bucket whose name equals the album name decides the container: count 0
        // hides it, anything else shows it. With no match the recycled view keeps its previous
        // visibility.
        int size = Utils.selectBuckets.size();
        if (size > 0) {
            for (int j = 0; j < size; j++) {
                if (Utils.selectBuckets.get(j).bucketName.equals(this.albums.get(position).name)) {
                    if (Utils.selectBuckets.get(j).imageCount == 0) {
                        viewHolder.container.setVisibility(View.GONE);
                    } else {
                        viewHolder.container.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The path is upper-cased with the English locale and cut to 15 characters plus "..", e.g.
        // "/STORAGE/EMULATED/0/DCIM" becomes "/STORAGE/EMULAT..".
        String path = this.albums.get(position).path.toUpperCase(Locale.ENGLISH);
        if (path.length() > 15) {
            path =  path.subSequence(0, 15) + "..";
        }
        viewHolder.title.setText(path);
        // Utils.applyTypeface takes an Activity, so the context must be one.
        Utils.applyTypeface((Activity) this.context, viewHolder.title);

        // The tag holds the whole album list, not the single album.
        viewHolder.itemView.setTag(this.albums);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            final RecyclerGallaryAlbumAdapter adapter = null;

            public void onClick(View view) {
                AlbumListActivity.instance.openAlbum(position);
            }
        });
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlbum((ViewHolder) holder, position);
    }

    /**
     * The second parameter receives the view type from onCreateViewHolder and is not used; every
     * row shares one layout.
     */
    public ViewHolder createAlbumHolder(ViewGroup parent, int position) {
        return new ViewHolder(this, LayoutInflater.from(this.context).inflate(2131427515, parent, false));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumHolder(parent, viewType);
    }

    public RecyclerGallaryAlbumAdapter(Context context, ArrayList<GallaryAlbum> albums) {
        this.context = context;
        this.albums.addAll(albums);
    }

    public int getItemCount() {
        return this.albums.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final RecyclerGallaryAlbumAdapter adapter;
        FrameLayout container;
        TextView subtitle;
        TextView title;
        ImageView thumbnail;

        public ViewHolder(RecyclerGallaryAlbumAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
            this.title = (TextView) v.findViewById(2131231805);
            this.container = v.findViewById(2131231134);
            this.subtitle = (TextView) v.findViewById(2131231806);
            this.title.setTypeface(Utils.typeface);
            this.thumbnail = (ImageView) v.findViewById(2131231361);
            // -1 is MATCH_PARENT, so the thumbnail spans the width and is half of Utils.videoCount
            // tall.
            this.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(-1, Utils.videoCount / 2));
        }
    }
}
