/*
 * Lists saved videos as cards half the screen wide, each with name, duration, thumbnail and play,
 * share and menu buttons. The paths list is the shared state: VideoOptionsListener and
 * DeleteConfirmListener reach it through this adapter, delete by position and call
 * notifyDataSetChanged. Play finds its file by listing the app's videos folder again rather than
 * reading paths, so both must list in the same order for the tapped video to open. Share scans the
 * file with the media scanner first and starts the chooser only once the scan hands back a Uri.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeto.newphotovideo.videoeditor.Activity.MycreationActivity;
import com.galdeto.newphotovideo.videoeditor.Utility.Glob;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;

import java.io.File;
import java.util.ArrayList;

public class VideoGallary_Adapter extends BaseAdapter {
    /**
     * Static, so every instance shares the inflater set by the most recent constructor.
     */
    private static LayoutInflater inflater;
    Activity activity;
    int screenWidth;
    SparseBooleanArray selected;
    /**
     * The constructor replaces this with the caller's own list, so removals here also shrink the
     * caller's list.
     */
    ArrayList<String> paths = new ArrayList<>();


    public VideoGallary_Adapter(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        this.paths = list;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selected = new SparseBooleanArray(this.paths.size());
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the path.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Metrics are read on each bind; a 1080x1920 screen gives cells of 540 by 880 pixels (half
        // the height minus 80).
        DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(2131427481, parent, false);
            holder = new ViewHolder();
            // Size and padding are set only when inflating; reused views keep what they were given
            // then.
            convertView.setLayoutParams(new AbsListView.LayoutParams(this.screenWidth / 2, (screenHeight / 2) - 80));
            convertView.setPadding(15, 15, 15, 15);
            holder.thumbnail = convertView.findViewById(2131231255);
            holder.playButton = convertView.findViewById(2131231317);
            holder.menuButton = convertView.findViewById(2131231253);
            holder.shareButton = convertView.findViewById(2131231263);
            holder.nameText = convertView.findViewById(2131231825);
            holder.durationText = convertView.findViewById(2131231822);
            new LinearLayout.LayoutParams(this.screenWidth / 3, this.screenWidth / 3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(new File(this.paths.get(position)).getName());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Metadata is read synchronously on every bind. Any failure, including a missing value
        // (parseLong throws on null), shows "unknown".
        try {
            retriever.setDataSource(this.activity, Uri.parse(this.paths.get(position)));
            holder.durationText.setText(Utils.formatTimestamp(Long.parseLong(retriever.extractMetadata(9))));
        } catch (Exception e) {
            holder.durationText.setText("unknown");
        } finally {
            // Release has its own guard so an error there cannot escape getView.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            VideoGallary_Adapter adapter = VideoGallary_Adapter.this;

            public void onClick(View v) {
                // Shares the file at this cell's position.
                this.adapter.shareVideo("Diversity", this.adapter.paths.get(position));
            }
        });
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            VideoGallary_Adapter adapter = VideoGallary_Adapter.this;

            public void onClick(View v) {
                // The folder is listed again and indexed by this cell's position; the static
                // creationFlag on MycreationActivity is set before the player starts.
                String playvideoPath = (String) Utils.listVideosInFolder(Utils.appFolderName + "/" + Utils.videosFolder).get(position);
                MycreationActivity.creationFlag = true;
                Bundle b = new Bundle();
                b.putString("key", playvideoPath);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) Utils.listVideosInFolder(Utils.appFolderName + "/" + Utils.videosFolder).get(position)));
                intent.setDataAndType(Uri.parse(playvideoPath), "video/*");
                this.adapter.activity.startActivity(Intent.createChooser(intent, "Play video"));
            }
        });
        // A new options listener on each bind carries the current position, so the menu acts on
        // the row now shown.
        holder.menuButton.setOnClickListener(new VideoOptionsListener(this, position));

        Log.i("imagpath", "path-->" + this.paths.get(position));
        // Glide loads a frame from the video file as the thumbnail.
        Glide.with(this.activity).load(this.paths.get(position)).into(holder.thumbnail);
        System.gc();
        return convertView;
    }

    static class ViewHolder {
        ImageView menuButton;
        TextView nameText;
        TextView durationText;
        ImageView playButton;
        ImageView shareButton;
        ImageView thumbnail;

        ViewHolder() {
        }
    }


    /**
     * The SEND intent is built inside the scan callback, using the scanned content Uri as the
     * stream and the callback's path as subject and title; a scan that yields no Uri leaves the
     * stream extra null.
     */
    public void shareVideo(String name, String path) {
        MediaScannerConnection.scanFile(this.activity, new String[]{path}, (String[]) null, new MediaScannerConnection.OnScanCompletedListener() {
            VideoGallary_Adapter adapter = VideoGallary_Adapter.this;

            public void onScanCompleted(String path, Uri uri) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("video/*");
                // The share text joins Glob.movieMakerName and Glob.appStoreUrl.
                shareIntent.putExtra("android.intent.extra.TEXT", Glob.movieMakerName + " Created By : " + Glob.appStoreUrl);
                shareIntent.putExtra("android.intent.extra.SUBJECT", path);
                shareIntent.putExtra("android.intent.extra.TITLE", path);
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                shareIntent.addFlags(524288);
                this.adapter.activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
            }
        });
    }
}
