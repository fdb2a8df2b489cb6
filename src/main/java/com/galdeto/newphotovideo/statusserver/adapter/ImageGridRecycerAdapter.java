/*
 * Shows image files as a grid of Glide thumbnails, each a third of the screen wide, with a
 * checkbox per cell for multi-selection. A long press switches every row into selection mode by
 * setting checkboxVisibility, marks that row checked, then tells the registered listener. While
 * checkboxes are visible, a tap toggles the cell's checkbox instead of opening a gallery.
 * Selection state lives in the files list: each change replaces a FileModel with a new one
 * carrying the path, the name and the checked flag, and the list is then redrawn. Outside
 * selection mode a tap opens the recent or saved gallery according to mode.
 */
package com.galdeto.newphotovideo.statusserver.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdeto.newphotovideo.statusserver.R;
import com.galdeto.newphotovideo.statusserver.activity.RecentImageGalleryActivity;
import com.galdeto.newphotovideo.statusserver.activity.SavedImageGalleryActivity;
import com.galdeto.newphotovideo.statusserver.extras.SmoothCheckBox;
import com.galdeto.newphotovideo.statusserver.extras.UtilsV;
import com.galdeto.newphotovideo.statusserver.models.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridRecycerAdapter extends RecyclerView.Adapter {

    /**
     * Set through setItemLongClickListener. If it is still null, the long press throws after
     * setItemSelected has already run; the catch only logs, so selection mode is still entered.
     */
    onItemLongClickListener itemLongClickListener;
    // 72: recent statuses, 387: saved statuses
    int mode, checkboxVisibility = View.GONE;

    File imagesDir = new File(Environment.getExternalStorageDirectory()+"/InstaSave For Images/");
    File savedImagesDir = new File(Environment.getExternalStorageDirectory()+"/InstaSave For Saved Images/");


    /**
     * Held by reference from the caller. Entries are replaced in place with set, so the caller's
     * list sees the checked flags change.
     */
    ArrayList<FileModel> files;


    /**
     * Must be an Activity: bindImage casts it to read the display metrics, and the tap handler
     * uses it to start activities.
     */
    private Context mContext;

    public interface onItemLongClickListener{
        public void onItemLongClicked(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createImageViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {

        // Every holder comes from createImageViewHolder, so this cast holds.
        bindImage((ViewHolderImages) holder, position);
    }



    public ImageGridRecycerAdapter(Context mContext, ArrayList<FileModel> files,int mode) {
        this.mContext = mContext;
        this.files = files;
        this.mode = mode;
    }

    /**
     * Inflates one grid cell. viewType is not used because the adapter has only one kind of cell.
     */
    public ViewHolderImages createImageViewHolder(final ViewGroup parent, final int viewType) {
        View imagesView;
        List<ViewHolderImages> lstImage = new ArrayList<>();

        imagesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.images_grid_view_item, parent, false);

        return new ViewHolderImages(imagesView);
    }

    /**
     * Loads the thumbnail at ((screen width - 10) / 3) x 180 pixels, center-cropped; a
     * 1080-pixel-wide screen gives 356 x 180. It then syncs the checkbox with the row's model and
     * installs the long-press, checkbox and tap listeners. Rows whose path is null skip all of
     * this.
     */
    public void bindImage(final ViewHolderImages holder, final int position) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height =  metrics.heightPixels;
        int width = metrics.widthPixels;
        FileModel f = new FileModel();
        f = files.get(position) ;
        String filePath = f.getPath();

        final String name = f.getName();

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
                        Log.e("Exception in  list","");
                    }

                  return true;
                }
            });
            // The listener is attached only in selection mode. The replacement model carries the
            // path, the name and the checked flag.
            if (checkboxVisibility == View.VISIBLE) {
                // Writes the new state into files. That keeps the state through view recycling,
                // and the next bind restores it from there.
                holder.checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                        FileModel f = new FileModel();
                        f.setPath(files.get(position).getPath());
                        f.setName(files.get(position).getName());
                        if (isChecked) {
                            f.setChecked(true);
                            files.set(position, f);
                        }
                        else{
                            f.setChecked(false);
                            files.set(position,f);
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
                        // Toggling the checkbox fires the listener set above, which updates files.
                        // No redraw is requested.
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                        }
                    } else if (mode == 72) {
                        Intent i = new Intent(mContext, RecentImageGalleryActivity.class);
                        i.putExtra("fileName", name);
                        i.putExtra("filePosition", position);
                        mContext.startActivity(i);
                    } else if (mode == 387) {
                        Intent i = new Intent(mContext, SavedImageGalleryActivity.class);
                        i.putExtra("fileName", name);
                        i.putExtra("filePosition", position);
                        mContext.startActivity(i);
                    }
                   }
            });

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != files ? files.size() : 0);
    }

    /**
     * Needs to be called before the first long press; see itemLongClickListener.
     */
    public void setItemLongClickListener(onItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    /**
     * Sets the checkbox visibility for every row, replaces item i with a checked copy holding its
     * path and name, and redraws the whole list.
     */
    public void setItemSelected(int i, int viewVisibility){
        checkboxVisibility = viewVisibility;
        FileModel file = new FileModel();
        file.setPath(files.get(i).getPath());
        file.setName(files.get(i).getName());
        file.setChecked(true);
        files.set(i,file);
        notifyDataSetChanged();

    }

    /**
     * Counts the checked rows first. If all rows are checked, or the list is empty, every row is
     * unchecked; otherwise every row is checked. For example, 3 of 5 checked gives all 5 checked,
     * and a second call then unchecks all 5. Checkbox visibility does not change.
     */
    public void toggleAllSelection() {
        int count_selectedFiles = 0;
        for (int i = 0; i < files.size(); i++) {
            FileModel f = new FileModel();
            if (files.get(i).isChecked())
                count_selectedFiles++;
        }
        if (count_selectedFiles == files.size()) {
            for (int i = 0; i < files.size(); i++) {
                FileModel f = new FileModel();
                f.setPath(files.get(i).getPath());
                f.setName(files.get(i).getName());
                f.setChecked(false);
                files.set(i, f);
            }
        } else {
            for (int i = 0; i < files.size(); i++) {
                FileModel f = new FileModel();
                f.setPath(files.get(i).getPath());
                f.setName(files.get(i).getName());
                f.setChecked(true);
                files.set(i, f);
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
        for (int i = 0; i < files.size(); i++) {
            FileModel f = new FileModel();
            f.setPath(files.get(i).getPath());
            f.setName(files.get(i).getName());
            f.setChecked(false);
            files.set(i, f);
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
        // call after a reset is the first to return true. Each adapter here uses this same
        // "clickCount" key, so taps in any of them advance one count.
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
