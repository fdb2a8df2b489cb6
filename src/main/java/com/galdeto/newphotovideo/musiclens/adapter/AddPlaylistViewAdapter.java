/*
 * Shows a checkable list of audio files and saves the checked ones into a playlist stored as JSON
 * in the app's external files directory. Each row shows the file name and can carry a section
 * label at position 0 or at libraryPosition. Tapping the checkbox or the row toggles the
 * AudioInfo's selected flag. savePlaylist reads the stored file, builds entries for the selected
 * songs tagged with the list name, drops stored duplicates, puts the new entries first and
 * rewrites the file. When the edited list is the one recorded in "checkplaylistName" and
 * "playlistName", it also refreshes the playing list's preferences. Finally it reloads playlists
 * through MyApplication, resets MySongWithLib.playBgMusic and stops SongService.
 */
package com.galdeto.newphotovideo.musiclens.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeto.newphotovideo.musiclens.MyApplication;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.activity.MySongWithLib;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.servise.PlayerConstants;
import com.galdeto.newphotovideo.musiclens.servise.SongService;
import com.galdeto.newphotovideo.musiclens.servise.UtilFunctions;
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

public class AddPlaylistViewAdapter extends RecyclerView.Adapter<AddPlaylistViewAdapter.SimpleViewHolder> {

    private Activity activity;
    /**
     * Static, so each constructor call replaces it, and every instance reads the list of the
     * adapter created most recently.
     */
    public static ArrayList<AudioInfo> audioList;
    private Typeface typeface;
    private Preferen preferences;
    /**
     * Replaced by a new empty list on each createHolder call.
     */
    public static ArrayList<String> pathList;
    /**
     * Adapter position whose row gets the "My Libary" section label.
     */
    int libraryPosition;
    String playlistName;
    /**
     * Working arrays for savePlaylist: playlistSongs holds the stored entries and newPlaylistSongs
     * becomes the array written back; all three are replaced on each call.
     */
    JSONArray playlistSongs,newPlaylistSongs,tempSongs;
    /**
     * Reset on each savePlaylist call: net count of that call's songs moved to the front of the
     * playing playlist.
     */
    private int movedCount;

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * preferences and typeface are not set here. They are created in createHolder, which
     * RecyclerView always calls before binding a holder.
     */
    public AddPlaylistViewAdapter(Activity activity, ArrayList<AudioInfo> audioList, String name, int libPos) {
        this.activity = activity;
        AddPlaylistViewAdapter.audioList = audioList;
        libraryPosition = libPos;
        playlistName = name;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView labelText, nameText;
        ImageView checkIcon;
        LinearLayout labelLayout, itemLayout;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            labelText = itemView.findViewById(R.id.label_text);
            checkIcon = itemView.findViewById(R.id.imgSelectSong);
            labelLayout = itemView.findViewById(R.id.labelLayout);
            itemLayout = itemView.findViewById(R.id.rowLayout);
        }
    }

    /**
     * Builds a fresh Preferen, loads the font and resets pathList each time a holder is created,
     * not once per adapter.
     */
    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.addplaylistlayout, parent, false);
        preferences = new Preferen(activity);
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Raleway-Medium.otf");
        pathList = new ArrayList<>();
        return new SimpleViewHolder(view);
    }


    /**
     * Position 0 is labelled "My Music" when the stored "mymusicstorearray" has at least one
     * entry, otherwise "My Libary". The libraryPosition row is also labelled "My Libary". If
     * libraryPosition is 0, the position 0 branch applies, and every other row hides the label.
     */
    public void bindHolder(final SimpleViewHolder holder, int pos) {
        Log.e("MyMusicViewAdapter", "" + pos);
        if (pos == 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList = preferences.getArrayList("mymusicstorearray");
            if (arrayList.size() >= 1) {
                holder.labelLayout.setVisibility(View.VISIBLE);
                holder.labelText.setText("My Music");
            } else {
                holder.labelLayout.setVisibility(View.VISIBLE);
                holder.labelText.setText("My Libary");
            }
        } else if (pos == libraryPosition) {
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.labelText.setText("My Libary");
        } else {
            holder.labelLayout.setVisibility(View.GONE);
        }
        final AudioInfo audio = audioList.get(pos);
        // Shows the text after the last slash, so "/sdcard/Music/a.mp3" becomes "a.mp3". A path
        // without a slash gives lastIndexOf -1 + 1 = 0, so the whole path is shown.
        String audioName = audio.getPath().substring(audio.getPath().lastIndexOf("/") + 1);
        holder.nameText.setText(audioName);
        holder.nameText.setTypeface(typeface);
        // The icon is set from the model on every bind, because recycled holders may still show a
        // previous row's state.
        if (audio.isSelected()) {
            holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checkbox_marked));
        } else {
            holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checkbox_unmarked));
        }
        // The checkbox and row listeners do the same toggle. Selection lives on the AudioInfo, so
        // it survives recycling and is what savePlaylist reads.
        holder.checkIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audio.isSelected()) {
                    audio.setSelected(false);
                    holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checkbox_unmarked));
                } else {
                    audio.setSelected(true);
                    holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checkbox_marked));
                }
                Log.e("MyMusicViewAdapter", "onClick: ");
            }
        });
        holder.itemLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audio.isSelected()) {
                    audio.setSelected(false);
                    holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checkbox_unmarked));
                } else {
                    audio.setSelected(true);
                    holder.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_checkbox_marked));
                }
                Log.e("MyMusicViewAdapter", "onClick: ");
            }
        });
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    /**
     * Any exception from here up to the file write ends this try block, and the file is not
     * rewritten. The reload, playBgMusic reset and service stop at the end run in every case.
     */
    public void savePlaylist(String listName) {
        try {
            movedCount = 0;
            JSONObject jsonObject = new JSONObject(readPlaylistJson());
            newPlaylistSongs = new JSONArray();
            tempSongs = new JSONArray();
            // The stored object must have a "playlistSong" array; getJSONArray throws otherwise.
            playlistSongs = jsonObject.getJSONArray("playlistSong");
            for (int k = 0; k < audioList.size(); k++) {
                if (audioList.get(k).isSelected()) {
                    // Each selected song counts as moved to the front when the target list is the
                    // playing one. For example, picking 3 songs for that list gives movedCount 3.
                    if (preferences.getString("checkplaylistName").equals(listName)) {
                        movedCount++;
                    }
                    JSONObject dataObject = new JSONObject();
                    String path = audioList.get(k).getPath();
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    // Every entry in one call gets the same "playlistposition" preference value as
                    // its playlistpos.
                    int position = preferences.getInt("playlistposition", 0);
                    dataObject.put("path", path);
                    dataObject.put("name", name);
                    dataObject.put("playlistname", listName);
                    dataObject.put("playlistpos", position);
                    newPlaylistSongs.put(dataObject);
                }
            }
            // Drop stored entries that the new selection already holds for the same playlist
            for (int i = 0; i < playlistSongs.length(); i++) {
                // A stored entry is a duplicate when both path and playlistpos match a new entry;
                // the list name is not compared.
                try {
                    JSONObject storedEntry = playlistSongs.getJSONObject(i);
                    String storedPath = storedEntry.optString("path");
                    int storedPlaylistPos = storedEntry.optInt("playlistpos");
                    for (int j = 0; j < newPlaylistSongs.length(); j++) {
                        JSONObject newEntry = newPlaylistSongs.getJSONObject(j);
                        String newPath = newEntry.optString("path");
                        int newPlaylistPos = newEntry.optInt("playlistpos");
                        if (!newPath.equals(storedPath)) {
                            Log.e("MyMusicViewAdapter", "moveFiles: diff path");
                        } else {
                            // A duplicate already in the playing list was not really moved, so
                            // movedCount drops. Picking 3 songs, one of them already stored there,
                            // gives a net 3 - 1 = 2.
                            if (storedPlaylistPos == newPlaylistPos) {
                                if (preferences.getString("checkplaylistName").equals(storedEntry.optString("playlistname"))) {
                                    movedCount--;
                                }
                                // After removing index i, the next entry shifts into i, so i--
                                // keeps it from being skipped. break stops at the first match.
                                playlistSongs.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Stored entries that remain are appended after the new ones, so new selections come
            // first in the file.
            for (int i = 0; i < playlistSongs.length(); i++) {
                newPlaylistSongs.put(playlistSongs.getJSONObject(i));
            }
            FileWriter file = null;
            JSONObject playlistObject = new JSONObject();
            try {
                playlistObject.putOpt("playlistSong",newPlaylistSongs);
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    String data = playlistObject.toString();
                    FileWriter fileWriter = new FileWriter(activity.getExternalFilesDir(null) + "/playlisySong.json");
                    BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                    bufferedWriter.write(data);
                    bufferedWriter.close();
                    String playlistname = preferences.getString("playlistName");
                    String checkPlaylistName = preferences.getString("checkplaylistName");
                    if (!checkPlaylistName.equals(playlistname)) {
                        Log.e("MyMusicViewAdapter", "moveFiles: fail");
                    }else {
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (int l = 0; l < newPlaylistSongs.length(); l++) {
                            JSONObject songEntry = newPlaylistSongs.getJSONObject(l);
                            String entryPlaylistName = songEntry.optString("playlistname");
                            if (!entryPlaylistName.equals(checkPlaylistName)) {
                                arrayList.add(songEntry.optString("path"));
                            }
                        }
                        int arrayType = preferences.getInt("arraytype", 0);
                        if (arrayType == 2) {
                            preferences.putArrayList("musictemparray", arrayList);
                            int songPos = preferences.getInt("songposition", 0);
                            preferences.putInt("songposition", (songPos + movedCount));
                            PlayerConstants.songPosition = songPos + movedCount;
                            if (arrayList.size() >= 2) {
                                MySongWithLib.prevButton.setAlpha(1.0f);
                                MySongWithLib.nextButton.setAlpha(1.0f);
                            } else {
                                MySongWithLib.prevButton.setAlpha(0.3f);
                                MySongWithLib.nextButton.setAlpha(0.3f);
                            }
                        }
                        Log.e("MyMusicViewAdapter", "moveFiles: sucsee");
                    }
                    MyApplication.getInstance().loadPlaylist();
                    MySongWithLib.playBgMusic = 0;
                    Log.e("MyMusicViewAdapter", "moveFiles: " + MySongWithLib.playBgMusic);
                    stopSongService();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    String data = playlistObject.toString();
                    FileWriter fileWriter = new FileWriter(activity.getExternalFilesDir(null) + "/playlisySong.json");
                    BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                    bufferedWriter.write(data);
                    bufferedWriter.close();
                    String playlistname = preferences.getString("playlistName");
                    String checkPlaylistName = preferences.getString("checkplaylistName");
                    if (checkPlaylistName.equals(playlistname)) {
                        Log.e("MyMusicViewAdapter", "moveFiles: fail");
                    }else {
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (int l = 0; l < newPlaylistSongs.length(); l++) {
                            JSONObject songEntry = newPlaylistSongs.getJSONObject(l);
                            String entryPlaylistName = songEntry.optString("playlistname");
                            if (!entryPlaylistName.equals(checkPlaylistName)) {
                                arrayList.add(songEntry.optString("path"));
                            }
                        }
                        int arrayType = preferences.getInt("arraytype", 0);
                        if (arrayType == 2) {
                            preferences.putArrayList("musictemparray", arrayList);
                            int songPos = preferences.getInt("songposition", 0);
                            preferences.putInt("songposition", (songPos + movedCount));
                            PlayerConstants.songPosition = songPos + movedCount;
                            if (arrayList.size() >= 2) {
                                MySongWithLib.prevButton.setAlpha(0.3f);
                                MySongWithLib.nextButton.setAlpha(0.3f);
                            } else {
                                MySongWithLib.prevButton.setAlpha(1.0f);
                                MySongWithLib.nextButton.setAlpha(1.0f);
                            }
                        }
                        Log.e("MyMusicViewAdapter", "moveFiles: sucsee");
                    }
                    MyApplication.getInstance().loadPlaylist();
                    MySongWithLib.playBgMusic = 0;
                    Log.e("MyMusicViewAdapter", "moveFiles: " + MySongWithLib.playBgMusic);
                    stopSongService();
                }
            }
            // FileWriter without the append flag truncates, so the file holds only the rebuilt
            // array. Each I/O failure is logged and rethrown to the outer catch, and a failed
            // write closes the writer first.
            String data = playlistObject.toString();
            try {
                file = new FileWriter(activity.getExternalFilesDir(null) + "/playlisySong.json");
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            BufferedWriter bufferedWriter = new BufferedWriter(file);
            try {
                bufferedWriter.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    bufferedWriter.close();
                } catch (IOException ignored) {
                }
                throw e;
            }
            try {
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            String playlistname = preferences.getString("playlistName");
            String checkPlaylistName = preferences.getString("checkplaylistName");
            // Only the playlist recorded as playing gets its preferences refreshed; any other list
            // is saved to the file only.
            if (!checkPlaylistName.equals(playlistname)) {
                Log.e("MyMusicViewAdapter", "moveFiles: fail");
            }else {
                ArrayList<String> arrayList = new ArrayList<>();
                for (int l = 0; l < newPlaylistSongs.length(); l++) {
                    JSONObject songEntry = newPlaylistSongs.getJSONObject(l);
                    String entryPlaylistName = songEntry.optString("playlistname");
                    // Keeps the paths of the playing playlist's entries, new ones first.
                    if (entryPlaylistName.equals(checkPlaylistName)) {
                        arrayList.add(songEntry.optString("path"));
                    }
                }
                // Only array type 2 is updated. Because new songs now sit before the current one,
                // the stored song position shifts by movedCount: position 4 with movedCount 2
                // becomes 6.
                int arrayType = preferences.getInt("arraytype", 0);
                if (arrayType == 2) {
                    preferences.putArrayList("musictemparray", arrayList);
                    int songPos = preferences.getInt("songposition", 0);
                    preferences.putInt("songposition", (songPos + movedCount));
                    PlayerConstants.songPosition = songPos + movedCount;
                    // Prev and next are fully opaque when the list has at least two songs and
                    // dimmed to 0.3 otherwise.
                    if (arrayList.size() >= 2) {
                        MySongWithLib.prevButton.setAlpha(1.0f);
                        MySongWithLib.nextButton.setAlpha(1.0f);
                    } else {
                        MySongWithLib.prevButton.setAlpha(0.3f);
                        MySongWithLib.nextButton.setAlpha(0.3f);
                    }
                }
                Log.e("MyMusicViewAdapter", "moveFiles: sucsee");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reload has its own try block, so a failure there does not skip the playBgMusic reset
        // or the service stop.
        try {
            MyApplication.getInstance().loadPlaylist();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MySongWithLib.playBgMusic = 0;
        Log.e("MyMusicViewAdapter", "moveFiles: " + MySongWithLib.playBgMusic);
        stopSongService();
    }

    /**
     * Any exception from the service check or stop is logged and swallowed.
     */
    public void stopSongService() {
        try {
            PlayerConstants.isPaused = false;
            if (UtilFunctions.isServiceRunning(SongService.class.getName(), activity)) {
                Intent intent = new Intent(activity, SongService.class);
                activity.stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads playlisySong.json into one buffer sized by available() and decodes it as UTF-8. It
     * returns null on an IOException, such as a missing file, and the JSONObject constructor in
     * savePlaylist then fails.
     */
    public String readPlaylistJson() {
        String json = null;
        try {
            InputStream is = new FileInputStream(new File(activity.getExternalFilesDir(null), "playlisySong.json"));
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }
}
