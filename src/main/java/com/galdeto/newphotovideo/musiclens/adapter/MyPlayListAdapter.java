/*
 * Shows either the saved playlists or the songs of one playlist, and picks its behaviour from the
 * static FragmentPlaylist.currentIndex: 0 means playlist rows and 1 means song rows. Tapping a
 * playlist row reloads MainActivity.playlistSongs through MyApplication, filters the chosen
 * playlist's songs into new rows, swaps in a fresh adapter and switches the mode to 1. Tapping a
 * song row builds a queue from that same shared list and passes it to MySongWithLib.loadSong.
 * Deleting goes through a confirmation dialog that rewrites playlisySong.json in the app's
 * external files folder, updates the Preferen queue keys and resets the shared player views when
 * the removed item was the one playing. State is shared through static fields of MySongWithLib,
 * MainActivity and FragmentPlaylist, and through Preferen keys such as playlistName,
 * checkplaylistName, musictemparray and arraytype.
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
import android.os.Environment;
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

import com.galdeto.newphotovideo.musiclens.MyApplication;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.activity.MainActivity;
import com.galdeto.newphotovideo.musiclens.activity.MySongWithLib;
import com.galdeto.newphotovideo.musiclens.fragment.FragmentPlaylist;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.model.PlayListModel;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row fields change meaning by mode. On a playlist row, the artwork URL field carries the playlist
 * name and the key carries its path on disk. On a song row, the artwork URL field carries the song
 * title and the image path carries the audio file path, as filled when a playlist is opened.
 */
public class MyPlayListAdapter extends RecyclerView.Adapter {
    private Context context;
    private MySongWithLib songPlayer;
    private String currentPath;
    private Preferen preferences;
    /**
     * The caller's list is kept by reference, and deletions remove rows from it in place.
     */
    private ArrayList<PlayListModel> items;
    /**
     * Song rows collected when a playlist row is tapped become the items of the replacement
     * adapter. Taps on the same adapter keep adding to this list, because it is never cleared.
     */
    public ArrayList<PlayListModel> playlistModels = new ArrayList<>();
    public static ArrayList<AudioInfo> audioInfos = new ArrayList<>();
    /**
     * Delete-dialog state: playlistSongs holds the parsed entries, and playlistJson ends up as the
     * object written back to disk.
     */
    JSONObject playlistJson = null;
    public ArrayList<AudioInfo> playlistAudio;
    public ArrayList<String> playlistPaths;
    /**
     * Holds the most recent delete dialog; both the yes handler and DismissClickListener close
     * whatever this field refers to.
     */
    Dialog dialog;
    JSONArray playlistSongs;
    private Typeface typeface;
    /**
     * Working arrays for one delete: they are rebuilt on every confirm, so nothing carries over
     * between deletions.
     */
    JSONArray keptSongs, remainingSongs, matchingSongs;
    JSONObject keptSong, remainingSong, matchingSong;

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout itemLayout;
        ImageView shareButton, icon;
        ImageView deleteButton;

        public SimpleViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.itemLayout);
            titleView = view.findViewById(R.id.titleView);
            deleteButton = view.findViewById(R.id.deleteButton);
            shareButton = view.findViewById(R.id.shareButton);
            icon = view.findViewById(R.id.icon);
        }
    }

    public MyPlayListAdapter(Context context, ArrayList<PlayListModel> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public MyPlayListAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each item view is inflated without attaching it; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false);

        // Preferences, typeface and player helper are created per view holder rather than in the
        // constructor. Click handlers and showDeleteDialog therefore rely on at least one holder
        // having been created, and every new holder overwrites the same shared fields.
        preferences = new Preferen(context);

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.otf");
        songPlayer = new MySongWithLib();

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
        bindViewHolder((SimpleViewHolder) holder, position1);
    }

    /**
     * Handlers capture the bind-time position and model. After a delete, the range-changed notice
     * rebinds the later rows, so their captured positions shift down by one.
     */
    public void bindViewHolder(final SimpleViewHolder holder, final int position) {
        final PlayListModel model = items.get(position);
        // This field shows the song title on a song row and the playlist name on a playlist row.
        holder.titleView.setText(model.getArtworkUrl());
        holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.playim));
        holder.shareButton.setVisibility(View.GONE);

        // Song mode shows the share button and swaps the row icon; playlist mode keeps share
        // hidden.
        if (FragmentPlaylist.currentIndex == 1) {
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.play));
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FragmentPlaylist.currentIndex == 1) {
                    try {
                        currentPath = MainActivity.playlistSongs.get(position).getPath().toString();

                        TextView statusView = MySongWithLib.statusView;
                        ImageView playPauseButton = MySongWithLib.playPauseButton;
                        ImageView prevButton = MySongWithLib.prevButton;
                        ImageView nextButton = MySongWithLib.nextButton;
                        TextView durationView = MySongWithLib.durationView;
                        TextView currentTimeView = MySongWithLib.currentTimeView;
                        TextView songNameView = MySongWithLib.songNameView;
                        SeekBar songSeekBar = MySongWithLib.songSeekBar;
                        MediaPlayer mediaPlayer = MySongWithLib.mediaPlayer;
                        ImageView loopButton = MySongWithLib.loopButton;
                        ImageView shuffleButton = MySongWithLib.shuffleButton;
                        LinearLayout playerLayout = MySongWithLib.playerLayout;

                        int shuffleMode = MySongWithLib.shuffleMode;
                        int loopMode = MySongWithLib.loopMode;

                        // A track that is still playing is stopped before the queue is replaced
                        // and loadSong starts the new one.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }

                        // Set when a playlist row is opened, so this names the playlist whose
                        // songs are on screen.
                        String playlistname = preferences.getString("playlistName");


                        playlistAudio = new ArrayList<>();
                        playlistPaths = new ArrayList<>();

                        for (int i = 0; i < MainActivity.playlistSongs.size(); i++) {

                            String getchecklistname = MainActivity.playlistSongs.get(i).getDisplayName();

                            // Only entries whose display name equals the open playlist join the
                            // queue. For example, entries named P, Q, P give a two-song queue for
                            // P.
                            if (playlistname.equals(getchecklistname)) {

                                // Records which playlist now feeds the player. Later taps and
                                // deletes compare against it to tell whether the open playlist is
                                // the one playing.
                                preferences.putString("checkplaylistName", getchecklistname);

                                AudioInfo audio = new AudioInfo();
                                audio.setTitle((MainActivity.playlistSongs.get(i).getTitle()));
                                audio.setPath((MainActivity.playlistSongs.get(i).getPath()));
                                audio.setDisplayName(MainActivity.playlistSongs.get(i).getDisplayName());
                                audio.setTrackNumber((MainActivity.playlistSongs.get(i).getTrackNumber()));
                                playlistAudio.add(audio);
                                playlistPaths.add(MainActivity.playlistSongs.get(i).getPath());
                            }
                        }

                        //add playlist path in arraylist
                        preferences.putStringList("musictemparray", playlistPaths);

                        // With two or more queued songs, previous and next are fully opaque; with
                        // one or none they are dimmed to 0.3.
                        if (playlistPaths.size() >= 2) {
                            MySongWithLib.prevButton.setAlpha(1.0f);
                            MySongWithLib.nextButton.setAlpha(1.0f);
                        } else {
                            MySongWithLib.prevButton.setAlpha(0.3f);
                            MySongWithLib.nextButton.setAlpha(0.3f);
                        }

                        MainActivity.lastSelection = 1;
                        MySongWithLib.pendingCount = 1;
                        // arraytype 2 marks a playlist as the playback source; the delete logic
                        // checks this value before touching the saved queue.
                        preferences.putInt("arraytype", 2);
                        preferences.putInt("isplaying", 1);
                        // Mode 2 and the row position are passed with all the shared player views,
                        // so the row index must match the song's index in playlistAudio.
                        songPlayer.loadSong(2, playPauseButton, statusView, prevButton, nextButton, songNameView, durationView, currentTimeView, songSeekBar, mediaPlayer, position, playlistAudio, loopButton, shuffleButton, playerLayout, loopMode, shuffleMode, preferences, context);

                    } catch (Exception e) {
                        // Any failure is only logged, such as a missing static view or an index
                        // past the song list. Steps already taken, such as stopping the player,
                        // are not undone.
                        e.printStackTrace();
                    }

                } else if (FragmentPlaylist.currentIndex == 0) {
                    // Opening a playlist hides the app bar, the tabs and the playlist container,
                    // and shows the playlist name with the add button.
                    MySongWithLib.appBarLayout.setVisibility(View.GONE);
                    FragmentPlaylist.playlistContainer.setVisibility(View.GONE);
                    MySongWithLib.titleView.setVisibility(View.VISIBLE);
                    MySongWithLib.addPlaylistButton.setVisibility(View.VISIBLE);

                    try {
                        MySongWithLib.playlistMode = 1;
                        MySongWithLib.tabLayout.setVisibility(View.GONE);

                        // Playlists are looked up under VideoToMP3/playlist on external storage.
                        // Songs are loaded only when that entry is not a regular file, for example
                        // a folder or a name that does not exist.
                        File playListMusic = new File(Environment.getExternalStorageDirectory() + "/VideoToMP3/playlist/");
                        File fileEntry = new File(playListMusic, FragmentPlaylist.playListNames.get(position));

                        String playlistName = FragmentPlaylist.playListNames.get(position);
                        // Stored so that later song taps and deletes know which playlist is open.
                        preferences.putString("playlistName", playlistName);

                        FragmentPlaylist.currentPlayList = playlistName;

                        MySongWithLib.titleView.setText(playlistName);

                        if (!fileEntry.isFile()) {
                            // Both shared lists are emptied before loadPlaylist runs, so the
                            // reload starts from empty lists.
                            FragmentPlaylist.playListNames.clear();
                            MainActivity.playlistSongs.clear();
                            MyApplication.getInstance().loadPlaylist();

                            ArrayList<String> tempPathsPlaylist = new ArrayList<>();

                            for (int i = 0; i < MainActivity.playlistSongs.size(); i++) {
                                String playlistForDetails = MainActivity.playlistSongs.get(i).getDisplayName();
                                if (playlistForDetails.equals(playlistName)) {
                                    PlayListModel playListModel = new PlayListModel();
                                    // Count carries the playlist's row position, not a number of
                                    // songs.
                                    playListModel.setCount(position);
                                    playListModel.setArtworkUrl(MainActivity.playlistSongs.get(i).getTitle());
                                    playListModel.setPlaylistName(MainActivity.playlistSongs.get(i).getDisplayName());
                                    playListModel.setImagePath(MainActivity.playlistSongs.get(i).getPath());

                                    playlistModels.add(playListModel);
                                    tempPathsPlaylist.add(MainActivity.playlistSongs.get(i).getPath());
                                }
                            }

                            preferences.putInt("playlistposition", position);

                            //control buttons
                            if (preferences.getInt("arraytype", 0) == 2) {
                                // Button opacity is updated only when a playlist is the playback
                                // source and this playlist is the one loaded in the player.
                                if (playlistName.equals(preferences.getString("checkplaylistName"))) {
                                    if (tempPathsPlaylist.size() >= 2) {
                                        MySongWithLib.prevButton.setAlpha(1.0f);
                                        MySongWithLib.nextButton.setAlpha(1.0f);
                                    } else {
                                        MySongWithLib.prevButton.setAlpha(0.3f);
                                        MySongWithLib.nextButton.setAlpha(0.3f);
                                    }
                                }
                            }

                            // A new adapter shows the song rows on the shared recycler. Setting
                            // currentIndex to 1 makes later binds, taps and deletes run in song
                            // mode.
                            MyPlayListAdapter adapter = new MyPlayListAdapter(context, playlistModels);
                            FragmentPlaylist.playListRecycler.setAdapter(adapter);

                            FragmentPlaylist.currentIndex = 1;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On song rows the image path field holds the audio file path.
                String path = items.get(position).getImagePath();
                shareAudio(path);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playlist name is read from the model captured at bind time, not looked up
                // again by position.
                final String pperPLname = model.getPlaylistName();
                showDeleteDialog(position, pperPLname);
            }
        });
    }

    public void showDeleteDialog(final int position, final String pperPLname) {

        // Built on the MySongWithLib instance rather than the adapter's context. It is not
        // cancelable, so only the yes or no button closes it.
        dialog = new Dialog(MySongWithLib.instance);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.setCancelable(false);
        TextView dialogTitle = dialog.findViewById(R.id.titleText);
        // The title text follows the mode, so the same dialog serves both playlist and song
        // deletion.
        if (FragmentPlaylist.currentIndex == 0) {
            dialogTitle.setText("Delete Playlist");
        } else if (FragmentPlaylist.currentIndex == 1) {
            dialogTitle.setText("Delete Song");
        }
        dialogTitle.setTypeface(typeface);

        TextView dialogDesc = dialog.findViewById(R.id.descriptionText);
        dialogDesc.setTypeface(typeface);

        Button yes = dialog.findViewById(R.id.yes);
        yes.setTypeface(typeface);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset first so that a failed read or parse leaves it null, and the check below
                // closes the dialog without changing anything.
                playlistSongs = null;
                try {
                    String playlistText = readPlaylistJson();
                    // A missing or unreadable file gives null, which becomes an empty string.
                    // JSONObject rejects that string, which leads to the early return.
                    playlistJson = new JSONObject(playlistText != null ? playlistText : "");
                    playlistSongs = playlistJson.getJSONArray("playlistSong");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (playlistSongs == null) {
                    dialog.dismiss();
                    return;
                }

                if (FragmentPlaylist.currentIndex == 0) {

                    // On a playlist row the key is the playlist's path on disk, and it is removed
                    // together with anything beneath it.
                    File file = new File(items.get(position).getKey());
                    deleteRecursively(file);
                    MainActivity.playlistSongs.clear();
                    // playListNames is kept in step with items, which loses the same position
                    // further down.
                    FragmentPlaylist.playListNames.remove(position);
                    MyApplication.getInstance().loadPlaylist();

                    keptSongs = new JSONArray();

                    //remove audio from playlist json file
                    for (int i = 0; i < playlistSongs.length(); i++) {
                        keptSong = new JSONObject();
                        try {
                            JSONObject jsonObject = playlistSongs.getJSONObject(i);

                            // The opt getters fill missing keys with 0 or an empty string, so an
                            // incomplete entry is kept with defaults instead of stopping the loop.
                            int customplaypos = jsonObject.optInt("playlistpos");
                            String customPlayPath = jsonObject.optString("path");
                            String customPlaySongname = jsonObject.optString("name");
                            String customPlaylistname = jsonObject.optString("playlistname");

                            // Every entry that belonged to the deleted playlist is dropped here,
                            // matched by name as the song rows are.
                            if (customPlaylistname.equals(items.get(position).getArtworkUrl())) {
                                //skip
                                Log.e("MyPlayListAdapter", "delete all: " + customPlayPath);

                            } else {
                                keptSong.put("path", customPlayPath);
                                keptSong.put("name", customPlaySongname);
                                keptSong.put("playlistname", customPlaylistname);
                                keptSong.put("playlistpos", customplaypos);
                                keptSongs.put(keptSong);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        playlistJson = new JSONObject();
                        // The new object holds only the surviving entries; the file is overwritten
                        // with it after this branch.
                        playlistJson.putOpt("playlistSong", keptSongs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        ArrayList<String> tmpmusicPlaylist = new ArrayList<>();
                        // The size check below always passes. The stored queue is emptied and the
                        // player is reset only when a playlist is the playback source and the
                        // deleted playlist is the one playing.
                        if (tmpmusicPlaylist.size() <= 0) {
                            // This block runs only when a playlist is the playback source.
                            if (preferences.getInt("arraytype", 0) == 2) {
                                if (items.get(position).getArtworkUrl().equals(preferences.getString("checkplaylistName"))) {
                                    preferences.putStringList("musictemparray", tmpmusicPlaylist);
                                    MySongWithLib.songNameView.setText(context.getResources().getString(R.string.msg_no));
                                    preferences.putString("songname", context.getResources().getString(R.string.msg_no));
                                    MySongWithLib.mediaPlayer.seekTo(0);
                                    MySongWithLib.mediaPlayer.stop();
                                    preferences.putInt("isplaying", 0);
                                    MySongWithLib.durationView.setText("00:00");
                                    preferences.putString("totalduration", "00:00");
                                    MySongWithLib.currentTimeView.setText("00:00");
                                    preferences.putInt("currentduration", 0);
                                    MySongWithLib.statusView.setText("isPause");
                                    MySongWithLib.playPauseButton.setImageResource(R.drawable.play);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (FragmentPlaylist.currentIndex == 1) {
                    // Song mode works from two values. The first is the open playlist's name. The
                    // second is the removed row's file name, taken after the last slash: for
                    // example, /music/a.mp3 gives a.mp3.
                    String selectedPlaylist = preferences.getString("playlistName");
                    String tmpString = items.get(position).getImagePath();
                    String selectedSongName = tmpString.substring(tmpString.lastIndexOf("/") + 1);
                    String savedSongName = preferences.getString("songname");

                    try {
                        keptSongs = new JSONArray();
                        matchingSongs = new JSONArray();
                        remainingSongs = new JSONArray();

                        //split playlistSongs into songs of the selected playlist (matchingSongs) and all others (remainingSongs)
                        for (int i = 0; i < playlistSongs.length(); i++) {
                            // Splits the file's entries: those of the open playlist go to
                            // matchingSongs and all others go to remainingSongs, each in file
                            // order.
                            JSONObject jsonObject = playlistSongs.getJSONObject(i);
                            String gettingListname = jsonObject.optString("playlistname");
                            String objectPath = jsonObject.optString("path");
                            String objectSongName = jsonObject.optString("name");
                            int playListPos = jsonObject.optInt("playlistpos");

                            if (selectedPlaylist.equals(gettingListname)) {
                                matchingSong = new JSONObject();
                                matchingSong.put("path", objectPath);
                                matchingSong.put("name", objectSongName);
                                matchingSong.put("playlistname", gettingListname);
                                matchingSong.put("playlistpos", playListPos);

                                matchingSongs.put(matchingSong);

                            } else {

                                remainingSong = new JSONObject();
                                remainingSong.put("path", objectPath);
                                remainingSong.put("name", objectSongName);
                                remainingSong.put("playlistname", gettingListname);
                                remainingSong.put("playlistpos", playListPos);

                                remainingSongs.put(remainingSong);
                            }
                        }

                        // The row position is used as an index into this playlist's entries in
                        // file order. The rows must therefore be in the same order as the entries
                        // in the file.
                        JSONObject jsonObj = matchingSongs.getJSONObject(position);
                        String getMatchingPath = null;
                        if (jsonObj.has("path")) {
                            getMatchingPath = jsonObj.getString("path");
                        }

                        //keep every matching song except the selected one
                        for (int i = 0; i < matchingSongs.length(); i++) {
                            JSONObject songEntry = matchingSongs.getJSONObject(i);
                            String gettingListname = songEntry.optString("playlistname");
                            String objectPath = songEntry.optString("path");
                            String objectSongName = songEntry.optString("name");
                            int playListPos = songEntry.optInt("playlistpos");

                            // Only the entry at the row position is dropped, so another copy of
                            // the same file in this playlist stays.
                            if (i == position) {
                                Log.e("MyPlayListAdapter", "onClick: " + objectSongName);
                            } else {

                                keptSong = new JSONObject();
                                keptSong.put("path", objectPath);
                                keptSong.put("name", objectSongName);
                                keptSong.put("playlistname", gettingListname);
                                keptSong.put("playlistpos", playListPos);

                                keptSongs.put(keptSong);

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Surviving entries of the open playlist are appended after the other
                    // playlists, which reorders the file. For example, entries A1(P), B1(Q),
                    // A2(P), A3(P), with P open and position 1, become B1, A1, A3.
                    for (int i = 0; i < keptSongs.length(); i++) {
                        try {
                            remainingSongs.put(keptSongs.getJSONObject(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        playlistJson = new JSONObject();
                        playlistJson.putOpt("playlistSong", remainingSongs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        ArrayList<String> tmpmusicPlaylist = new ArrayList<>();

                        // Without a playlist source the queue stays an empty list, so none of the
                        // queue-based player updates below take effect.
                        int type = preferences.getInt("arraytype", 0);

                        if (type == 2) {
                            tmpmusicPlaylist = preferences.getStringList("musictemparray");
                            // The queue index equals the row index, because the queue was built
                            // from the same playlist in the same order. The shortened queue is
                            // saved only when this playlist is the one loaded in the player.
                            tmpmusicPlaylist.remove(position);

                            String checkplayname = preferences.getString("checkplaylistName");
                            String currentplaylistname = preferences.getString("playlistName");

                            if (checkplayname.equals(currentplaylistname)) {
                                preferences.putStringList("musictemparray", tmpmusicPlaylist);
                            }
                        }

                        // Queue-dependent player updates apply only when the viewed playlist is
                        // the one loaded in the player.
                        if (selectedPlaylist.equals(preferences.getString("checkplaylistName"))) {
                            // For example, removing one of two songs leaves one, so previous and
                            // next are dimmed. Removing the last song pauses the player.
                            if (tmpmusicPlaylist.size() <= 0) {
                                if (type == 2) {
                                    MySongWithLib.mediaPlayer.pause();
                                    MySongWithLib.statusView.setText("isPause");
                                    MySongWithLib.playPauseButton.setImageResource(R.drawable.play);
                                }
                            } else if (tmpmusicPlaylist.size() >= 2) {
                                if (type == 2) {
                                    MySongWithLib.prevButton.setAlpha(1.0f);
                                    MySongWithLib.nextButton.setAlpha(1.0f);
                                }
                            } else if (tmpmusicPlaylist.size() == 1) {
                                MySongWithLib.prevButton.setAlpha(0.3f);
                                MySongWithLib.nextButton.setAlpha(0.3f);
                            }
                        }

                        //reset the player if the removed song is the saved one
                        if (savedSongName.equals(selectedSongName)) {
                            // On a match, the saved position is set to this row, and the player
                            // views and saved timing are cleared to a stopped state.
                            preferences.putInt("songposition", position);
                            MySongWithLib.songNameView.setText(context.getResources().getString(R.string.msg_no));
                            preferences.putString("songname", context.getResources().getString(R.string.msg_no));
                            MySongWithLib.mediaPlayer.seekTo(0);
                            MySongWithLib.mediaPlayer.stop();
                            preferences.putInt("isplaying", 0);
                            MySongWithLib.durationView.setText("00:00");
                            preferences.putString("totalduration", "00:00");
                            MySongWithLib.currentTimeView.setText("00:00");
                            preferences.putInt("currentduration", 0);
                            MySongWithLib.statusView.setText("isPause");
                            MySongWithLib.playPauseButton.setImageResource(R.drawable.play);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs after either mode: the JSON built above replaces the whole content of the
                // file.
                String jsonString = playlistJson.toString();
                FileWriter file = null;
                try {
                    // Writes to the same file that readPlaylistJson reads.
                    file = new FileWriter(context.getExternalFilesDir(null) + "/playlisySong.json");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                BufferedWriter bufferedWriter = new BufferedWriter(file);
                try {
                    bufferedWriter.write(jsonString);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Rows are removed only after the file is written. The range notice rebinds the
                // rows after this position so that their handlers get updated indices.
                items.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, items.size());
                try {
                    // The shared song list is cleared and reloaded after the write; errors here
                    // are only logged and the dialog still closes.
                    MainActivity.playlistSongs.clear();
                    MyApplication.getInstance().loadPlaylist();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
            }
        });

        Button no = dialog.findViewById(R.id.no);
        no.setTypeface(typeface);
        no.setOnClickListener(new DismissClickListener());

        dialog.show();
    }

    /**
     * Closes whichever dialog is currently held in the shared dialog field.
     */
    class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }


    /**
     * Works depth first and stops at the first failure. For example, a folder holding a.mp3 and
     * sub/b.mp3 loses a.mp3, sub/b.mp3, sub and then itself. The result is the outcome of the
     * final delete, or false as soon as a child fails.
     */
    public static boolean deleteRecursively(File directory) {
        if (directory.isDirectory()) {
            for (String child : directory.list()) {
                boolean success = deleteRecursively(new File(directory, child));
                if (!success) {
                    return false;
                }
            }
        }
        return directory.delete();
    }


    @Override
    public int getItemCount() {
        // The count follows items, which shrinks in place on delete.
        return items.size();
    }

    private void shareAudio(String path) {

        try {
            // The file is scanned first so the media store can supply a content URI. Sharing then
            // happens in the scan callback, not in this call.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new ShareScanListener());
        } catch (ActivityNotFoundException pe) {
            pe.printStackTrace();
        }
    }

    //Shares the scanned audio file through a chooser.
    class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

        ShareScanListener() {
        }

        public void onScanCompleted(String path, Uri uri) {

            // Sends the scanned content URI rather than a file path, wrapped in a chooser that starts
            // in a new task, as the adapter holds the application context.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("audio/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            Intent viewIntent = Intent.createChooser(shareIntent, "Share Audio").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(viewIntent);
        }
    }

    /**
     * Returns the whole playlist file as UTF-8 text, or null on any IOException, including a
     * missing file.
     */
    public String readPlaylistJson() {
        String json = null;

        try {
            InputStream is = new FileInputStream((new File(context.getExternalFilesDir(null), "playlisySong.json")));
            // The buffer is sized from available(), and a single read is used to fill it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return json;
    }
}
