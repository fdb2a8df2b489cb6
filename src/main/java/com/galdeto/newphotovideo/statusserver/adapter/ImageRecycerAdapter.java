/*
 * Shows images as a list of circular Glide thumbnails. Tapping a row advances the shared click
 * counter and opens RecentImageGalleryActivity with that item's path and position. Unlike the grid
 * adapters, it keeps no selection state.
 */
package com.galdeto.newphotovideo.statusserver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galdeto.newphotovideo.statusserver.R;
import com.galdeto.newphotovideo.statusserver.activity.RecentImageGalleryActivity;
import com.galdeto.newphotovideo.statusserver.extras.UtilsV;
import com.galdeto.newphotovideo.statusserver.models.ImageFileModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageRecycerAdapter extends  RecyclerView.Adapter {

    /**
     * Held by reference from the caller and only read.
     */
    ArrayList<ImageFileModel> images;
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createImageViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        bindImage((ViewHolderImages) holder, position);
    }


    public ImageRecycerAdapter(Context mContext, ArrayList<ImageFileModel>images) {
        this.mContext = mContext;
        this.images = images;
    }

    public ViewHolderImages createImageViewHolder(final ViewGroup parent, final int viewType) {
        View imagesView;
        List<ViewHolderImages> lstImage = new ArrayList<>();

        imagesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_view_item, parent, false);

        return new ViewHolderImages(imagesView);
    }

    public void bindImage(ViewHolderImages holder, final int position) {

        ImageFileModel image = images.get(position);
        final String name = image.getName();
        final String path = image.getPath();

        // Glide loads the model's name string, while the path is what the tap intent carries.
        Glide.with(mContext).load(name)
                .into(holder.thumbnail);

       // Setting the listener on the row view replaces the one from the row this holder showed
       // before, so a recycled holder opens the right item.
       holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countClick(mContext);
                Intent i = new Intent(mContext, RecentImageGalleryActivity.class);
                // Here the "fileName" extra carries the path, whereas the image grid adapter puts
                // the name under the same key.
                i.putExtra("fileName", path);
                i.putExtra("filePosition", position);
                mContext.startActivity(i);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != images ? images.size() : 0);
    }

    class ViewHolderImages extends RecyclerView.ViewHolder {

        CircleImageView thumbnail;

        public ViewHolderImages(View itemView) {
            super(itemView);
            thumbnail = (CircleImageView) itemView.findViewById(R.id.image_list_image);
        }
    }

    // Counts clicks in the stored "clickCount"; returns true and resets it once it reaches 15
    public boolean countClick(Context context){

        // Same counter rule as the grid adapters: the sixteenth call after a reset writes 0 and
        // returns true.
        int clickCount = UtilsV.getIntPref(context,"clickCount");
        int defaultCount = UtilsV.getIntPref(context,"defaultCount");

        if(clickCount >=Integer.valueOf(15)){
            UtilsV.setIntPref(context,"clickCount",0);
            return true;
        }else{
            UtilsV.setIntPref(context,"clickCount",clickCount+1);
            return false;
        }

    }
}
