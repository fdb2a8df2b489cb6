/*
 * Shows video files in the same cell layout as the image grid, with the same long-press selection
 * mode backed by the checked flag of each FileModel in videos. Glide draws each thumbnail from the
 * video file. Outside selection mode a tap opens VideoPlayer with the file's path in the "Vplay"
 * extra. The replacement models built by setItemSelected, toggleAllSelection and the checkbox
 * listener carry only the path and the checked flag; only resetSelection also copies the name.
 */
package com.galdeto.newphotovideo.statusserver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdeto.newphotovideo.statusserver.R;
import com.galdeto.newphotovideo.statusserver.activity.VideoPlayer;
import com.galdeto.newphotovideo.statusserver.extras.SmoothCheckBox;
import com.galdeto.newphotovideo.statusserver.extras.UtilsV;
import com.galdeto.newphotovideo.statusserver.models.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoGridRecycerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from the caller; entries are replaced in place when selection changes.
     */
    ArrayList<FileModel> videos;
    /**
     * Stays View.GONE until a long press sets it to 0 (View.VISIBLE); resetSelection sets it back.
     */
    int checkboxVisibility = View.GONE;


    onItemLongClickListener itemLongClickListener;

    public interface onItemLongClickListener{
        public void onItemLongClicked(int position);
    }

    /**
     * Must be an Activity: bindVideo casts it to read the display metrics, and the tap handler
     * uses it to start VideoPlayer.
     */
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createVideoViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        bindVideo((ViewHolderImages) holder, position);
    }


    public VideoGridRecycerAdapter(Context mContext, ArrayList<FileModel> videos) {
        this.mContext = mContext;
        this.videos = videos;
    }

    /**
     * Reuses the image grid's cell layout. viewType is not used.
     */
    public ViewHolderImages createVideoViewHolder(final ViewGroup parent, final int viewType) {
        View imagesView;
        List<ViewHolderImages> lstImage = new ArrayList<>();

        imagesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_grid_view_item, parent, false);

        return new ViewHolderImages(imagesView);
    }

    /**
     * Thumbnails are ((screen width - 10) / 3) x 180 pixels, center-cropped; a 720-pixel-wide
     * screen gives 236 x 180. Rows whose path is null skip the loading and all listener setup.
     */
    public void bindVideo(final ViewHolderImages holder, final int position) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height =  metrics.heightPixels;
        int width = metrics.widthPixels;
        FileModel f = new FileModel();
        f = videos.get(position);
        String filePath = f.getPath();
        final Boolean checked = f.isChecked();
        if (filePath != null) {
            Glide.with(mContext).load(new File(filePath))
                    .override((width-10)/3, 180).centerCrop().crossFade()
                    .into(holder.thumbnail);

            holder.checkBox.setVisibility(checkboxVisibility);
            // The holder may have been bound to another row before: drop that row's listener first.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Runs after the old listener is cleared, so restoring this row's stored state cannot
            // write into another row's entry.
            holder.checkBox.setChecked(checked);
            holder.checkBox.setTag(filePath);
            holder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try{
                        // 0 equals View.VISIBLE, so this shows checkboxes on all rows and marks
                        // this one checked before the listener is told.
                        setItemSelected(position,0);
                        itemLongClickListener.onItemLongClicked(position);
                    }
                    catch (Exception e){
                        // Reached when no listener has been set. Selection mode was already
                        // entered above.
                        Log.e("Exception in filemodel arrat list", "");
                    }
                    return true;
                }
            });
            if (checkboxVisibility == View.VISIBLE) {
                // Writes the new state into videos so it survives recycling. The replacement model
                // keeps the path but not the name.
                holder.checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        FileModel f = new FileModel();
                        f.setPath(videos.get(position).getPath());
                        if (isChecked) {
                            f.setChecked(true);
                            videos.set(position, f);
                        }
                        else{
                            f.setChecked(false);
                            videos.set(position,f);
                        }
                    }
                });
            }

            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Advances the shared click counter on every tap, in selection mode as well.
                    countClick(mContext);
                    if (checkboxVisibility == View.VISIBLE) {
                        // Toggling the checkbox fires the listener set above, which updates
                        // videos. No redraw is requested.
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    } else{
                        Intent i = new Intent(mContext, VideoPlayer.class);
                        // The path is read from the list at tap time. VideoPlayer takes it apart
                        // with substring in onCreate, so it must be non-null; the check at bind
                        // time covers that for this row.
                        i.putExtra("Vplay", videos.get(position).getPath());
                        mContext.startActivity(i);
                    }
                }
            });
        }
    }




    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != videos ? videos.size() : 0);
    }

    public void setItemLongClickListener(onItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    /**
     * Applies viewVisibility to the checkboxes of all rows, replaces row i with a checked model
     * holding only its path, then redraws the whole list.
     */
    public void setItemSelected(int i, int viewVisibility){
        checkboxVisibility = viewVisibility;
        FileModel file = new FileModel();
        file.setPath(videos.get(i).getPath());
        file.setChecked(true);
        videos.set(i,file);
        notifyDataSetChanged();

    }

    /**
     * Counts the checked rows first. If all rows are checked, or the list is empty, every row is
     * unchecked; otherwise every row is checked. For example, 2 of 4 checked gives all 4 checked,
     * and a second call unchecks all 4. Checkbox visibility does not change.
     */
    public void toggleAllSelection() {
        int count_selectedFiles = 0;
        for (int i = 0; i < videos.size(); i++) {
            FileModel f = new FileModel();
            if (videos.get(i).isChecked())
                count_selectedFiles++;
        }
        if (count_selectedFiles == videos.size()) {
            for (int i = 0; i < videos.size(); i++) {
                FileModel f = new FileModel();
                f.setPath(videos.get(i).getPath());
                f.setChecked(false);
                videos.set(i, f);
            }
        } else {
            for (int i = 0; i < videos.size(); i++) {
                FileModel f = new FileModel();
                f.setPath(videos.get(i).getPath());
                f.setChecked(true);
                videos.set(i, f);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves selection mode: hides the checkboxes and clears every checked flag, keeping each path
     * and name.
     */
    public void resetSelection() {
        checkboxVisibility = View.GONE;
        for (int i = 0; i < videos.size(); i++) {
            FileModel f = new FileModel();
            f.setPath(videos.get(i).getPath());
            f.setName(videos.get(i).getName());
            f.setChecked(false);
            videos.set(i, f);
        }
        notifyDataSetChanged();
    }

    public class ViewHolderImages extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        SmoothCheckBox checkBox;

        public ViewHolderImages(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumb_image);
            checkBox = (SmoothCheckBox) itemView.findViewById(R.id.image_checkbox);
        }
    }

    // Counts clicks in the stored "clickCount"; returns true and resets it once it reaches 15
    public boolean countClick(Context context){

        // Counts run 0 to 15. At 15 or above the call writes 0 and returns true, so the sixteenth
        // call after a reset is the first to return true. The "clickCount" key is the same one the
        // image adapters use.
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
