/*
 * Binds a list of audio files to swipeable RecyclerView rows, each showing the file name with
 * share and delete actions revealed by pulling from the right edge. Tapping a row's surface stops
 * current playback, stores every path as the play queue and passes the position and list to
 * MySongWithLib.loadSong, together with that class's static player views and MediaPlayer. Deleting
 * goes through a confirmation dialog that removes the item by the same index from the adapter list
 * and from the stored "mymusicstorearray" list, then updates the queue, the prev/next buttons and
 * the player state. Sharing scans the file with the media scanner and opens a share chooser once
 * the scan returns a URI.
 */
package com.galdeto.newphotovideo.musiclens.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.activity.MainActivity;
import com.galdeto.newphotovideo.musiclens.activity.MySongWithLib;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;

import java.util.ArrayList;

public class MyMusicViewAdapter extends RecyclerSwipeAdapter {
    private Context context;
    private ArrayList<AudioInfo> audioList;
    /**
     * Holds only the most recently built delete dialog; both the delete handler and
     * DismissClickListener dismiss whatever this field points to.
     */
    Dialog dialog;
    private Typeface typeface;
    private MySongWithLib songLibrary;
    private Preferen preferences;
    /**
     * Rebuilt on every row tap from audioList, in list order, so it is null until the first tap.
     */
    public ArrayList<String> songPaths;
    /**
     * One listener instance is shared by all rows, which lets bindItem remove it before adding it
     * again.
     */
    private final SwipeEventListener swipeEventListener = new SwipeEventListener();

    public MyMusicViewAdapter(Context context, ArrayList<AudioInfo> audioList) {
        this.context = context;
        this.audioList = audioList;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView titleText;
        ImageView deleteView;
        ImageView shareView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            titleText = (TextView) itemView.findViewById(R.id.titleText);
            deleteView = (ImageView) itemView.findViewById(R.id.delete);
            shareView = (ImageView) itemView.findViewById(R.id.share);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Besides inflating the row, this reassigns the shared preferences, typeface and MySongWithLib
     * fields on every holder creation; RecyclerView creates a holder before it binds one, so these
     * are set before bindItem or the dialog read them.
     */
    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_music_item_layout, parent, false);

        preferences = new Preferen(context);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.otf");
        songLibrary = new MySongWithLib();

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((SimpleViewHolder) viewHolder, position);
    }

    public void bindItem(final SimpleViewHolder holder, final int position) {
        final AudioInfo info = audioList.get(position);

        // Shows only the text after the last "/", e.g. "/sdcard/Music/a.mp3" becomes "a.mp3"; a
        // path with no "/" gives lastIndexOf -1, so substring(0) shows the whole path.
        holder.titleText.setText(info.getPath().substring(info.getPath().lastIndexOf("/") + 1));
        holder.titleText.setTypeface(typeface);

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wrapper_2));
        // Recycled holders are bound again, so the listener is removed first to keep it registered
        // once per layout.
        holder.swipeLayout.removeSwipeListener(swipeEventListener);
        holder.swipeLayout.addSwipeListener(swipeEventListener);
        holder.swipeLayout.setOnClickListener(new SwipeClickListener());

        // Tapping a row plays that song with the whole list as the queue
        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The player views and modes are read from MySongWithLib's static fields at tap
                // time rather than at bind time, so the current values are used.
                TextView statusView = MySongWithLib.statusView;
                ImageView playPauseButton = MySongWithLib.playPauseButton;
                ImageView prevButton = MySongWithLib.prevButton;
                ImageView nextButton = MySongWithLib.nextButton;
                TextView totalDurationView = MySongWithLib.durationView;
                TextView currentDurationView = MySongWithLib.currentTimeView;
                TextView songNameView = MySongWithLib.songNameView;
                SeekBar songSeekBar = MySongWithLib.songSeekBar;
                MediaPlayer mediaPlayer = MySongWithLib.mediaPlayer;
                ImageView loopButton = MySongWithLib.loopButton;
                ImageView shuffleButton = MySongWithLib.shuffleButton;
                LinearLayout playerLayout = MySongWithLib.playerLayout;
                int shuffleMode = MySongWithLib.shuffleMode;
                int loopMode = MySongWithLib.loopMode;

                // Stops any song already playing before the new one is loaded.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                songPaths = new ArrayList<>();
                for (int i = 0; i < audioList.size(); i++) {
                    songPaths.add(audioList.get(i).getPath());
                }

                preferences.putArrayList("musictemparray", songPaths);

                // A single-song queue dims prev/next to 0.3 alpha; two or more songs show them at
                // full opacity.
                if (songPaths.size() >= 2) {
                    prevButton.setAlpha((float) 1);
                    nextButton.setAlpha((float) 1);
                } else {
                    prevButton.setAlpha((float) 0.3);
                    nextButton.setAlpha((float) 0.3);
                }

                // arraytype 1 marks this list as the play source; the delete dialog only rewrites
                // "musictemparray" and the buttons when this value is still 1.
                MainActivity.lastSelection = 1;
                MySongWithLib.pendingCount = 1;
                preferences.putInt("arraytype", 1);
                preferences.putInt("isplaying", 1);

                songLibrary.loadSong(1, playPauseButton, statusView, prevButton, nextButton, songNameView, totalDurationView, currentDurationView, songSeekBar, mediaPlayer, position, audioList, loopButton,
                        shuffleButton, playerLayout, loopMode, shuffleMode, preferences, context);
            }
        });

        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSong(info.getPath());
            }
        });

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was last bound, which is why deletion
                // rebinds the following rows.
                showDeleteDialog(position, audioList.get(position).getPath());
            }
        });

        // mItemManger is member in RecyclerSwipeAdapter Class
        mItemManger.bind(holder.itemView, position);
    }

    public void showDeleteDialog(final int position, final String path) {
        // Built on MySongWithLib's static instance rather than the adapter's context.
        dialog = new Dialog(MySongWithLib.instance);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_dialog_layout);
        // Back and outside touches do not close it; only the delete and cancel buttons do.
        dialog.setCancelable(false);

        TextView headlineText = (TextView) dialog.findViewById(R.id.headline);
        headlineText.setText("Delete Song");
        headlineText.setTypeface(typeface);

        TextView messageText = (TextView) dialog.findViewById(R.id.message);
        messageText.setTypeface(typeface);

        Button delete = (Button) dialog.findViewById(R.id.btn_delete);
        delete.setTypeface(typeface);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only file names are compared later, so a different file with the same name in
                // another folder also counts as the current song.
                String deletedSongName = path.substring(path.lastIndexOf("/") + 1);
                String currentSongName = preferences.getString("songname");
                ArrayList<String> musicList = new ArrayList<>();

                audioList.remove(position);

                // Relies on the stored "mymusicstorearray" list holding the same items in the same
                // order as audioList, since both lose the element at the same index.
                musicList = preferences.getArrayList("mymusicstorearray");
                musicList.remove(position);

                // Keep the player's queue and prev/next buttons in step when it plays this list
                if (musicList.size() <= 0) {
                    // With an empty list the player is only paused and shown as paused; the queue
                    // is stored empty.
                    if (preferences.getInt("arraytype", 0) == 1) {
                        preferences.putArrayList("musictemparray", musicList);
                        MySongWithLib.mediaPlayer.pause();
                        MySongWithLib.statusView.setText("isPause");
                        MySongWithLib.playPauseButton.setImageResource(R.drawable.play_white_xhdpi);
                    }
                } else if (musicList.size() >= 2) {
                    if (preferences.getInt("arraytype", 0) == 1) {
                        preferences.putArrayList("musictemparray", musicList);
                        MySongWithLib.prevButton.setAlpha((float) 1);
                        MySongWithLib.nextButton.setAlpha((float) 1);
                    }
                } else if (musicList.size() == 1) {
                    if (preferences.getInt("arraytype", 0) == 1) {
                        preferences.putArrayList("musictemparray", musicList);
                        MySongWithLib.prevButton.setAlpha((float) 0.3);
                        MySongWithLib.nextButton.setAlpha((float) 0.3);
                    }
                }

                preferences.putArrayList("mymusicstorearray", musicList);
                // notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds the
                // rows from position onward so their click handlers capture shifted positions;
                // deleting row 2 of 5 makes the old row 3 rebind as row 2.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, audioList.size());

                // Closes every swiped-open row after the removal.
                mItemManger.closeAllItems();

                // The deleted song was the current one: reset the player
                if (currentSongName.equals(deletedSongName)) {
                    preferences.putInt("songposition", position);
                    MySongWithLib.songNameView.setText(context.getResources().getString(R.string.tap_song_label));
                    preferences.putString("songname", context.getResources().getString(R.string.tap_song_label));
                    MySongWithLib.mediaPlayer.seekTo(0);
                    MySongWithLib.mediaPlayer.stop();
                    preferences.putInt("isplaying", 0);
                    MySongWithLib.durationView.setText("00:00");
                    preferences.putString("totalduration", "00:00");
                    MySongWithLib.currentTimeView.setText("00:00");
                    preferences.putInt("currentduration", 0);
                    MySongWithLib.statusView.setText("isPause");
                    MySongWithLib.playPauseButton.setImageResource(R.drawable.play_white_xhdpi);
                }

                dialog.dismiss();
            }
        });

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setTypeface(typeface);
        cancel.setOnClickListener(new DismissClickListener());

        dialog.show();
    }

    /**
     * Used only by the cancel button.
     */
    class DismissClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Every callback is empty except onHandRelease, which logs when a swipe gesture is released.
     */
    class SwipeEventListener implements SwipeLayout.SwipeListener {
        @Override
        public void onStartOpen(SwipeLayout layout) {
        }

        @Override
        public void onOpen(SwipeLayout layout) {
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            Log.e("MyMusicViewAdapter", "onHandRelease");
        }
    }

    /**
     * Attached to the whole swipe layout; the surface view gets its own play listener in bindItem.
     */
    class SwipeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            SwipeLayout layout = (SwipeLayout) v;
            layout.getOpenStatus();
        }
    }

    private void shareSong(String path) {
        try {
            // Scanning is asynchronous, so the share intent is built in ShareScanListener once the
            // scanner reports the file's content URI.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new ShareScanListener());
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Sends the scanner's URI as EXTRA_STREAM with a generic audio MIME type.
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // A chooser is shown on every share, so the user always picks the target app; it starts
            // in a new task, as the adapter holds the application context.
            context.startActivity(Intent.createChooser(shareIntent, "Share Audio").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
