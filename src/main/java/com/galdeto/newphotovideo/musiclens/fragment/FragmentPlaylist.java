/*
 * Manages playlists kept as entries in a "VideoToMP3/playlist" folder on external storage and
 * shows them in a list. loadPlaylists scans that folder through AudioFilter and rebuilds the model
 * list, the static name list and the adapter. The add button opens a dialog whose OK creates a new
 * folder and rescans. onResume rescans too, once an adapter exists, and resets playlist state
 * owned by MySongWithLib. Most fields are static so that other screens can reach the adapter,
 * names, index and container.
 */
package com.galdeto.newphotovideo.musiclens.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.activity.MySongWithLib;
import com.galdeto.newphotovideo.musiclens.adapter.MyPlayListAdapter;
import com.galdeto.newphotovideo.musiclens.model.PlayListModel;
import com.galdeto.newphotovideo.musiclens.utils.DividerItemDecoration;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FragmentPlaylist extends Fragment {

    /**
     * Static and assigned only when a scan finds entries, so it stays null until at least one
     * playlist exists.
     */
    public static MyPlayListAdapter playListAdapter;
    public static List<String> playListNames;
    public static int currentIndex;
    public static String currentPlayList;
    public static RecyclerView playListRecycler;
    public ArrayList<PlayListModel> playLists = new ArrayList<>();
    public static RelativeLayout playlistContainer;
    InputMethodManager inputMethodManager;
    private File playlistDir;
    private RelativeLayout addPlaylistButton;
    private Typeface font;

    public FragmentPlaylist() {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        // Recreated per view, so names from a previous view do not carry over before loadPlaylists
        // fills it.
        this.playListNames = new ArrayList<>();

        this.font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Raleway-Medium.otf");
        this.playlistContainer = (RelativeLayout) view.findViewById(R.id.playlistContainer);

        this.playListRecycler = (RecyclerView) view.findViewById(2131231575);
        this.playListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.playListRecycler.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));

        this.addPlaylistButton = (RelativeLayout) view.findViewById(R.id.addPlayListBtn);
        addPlaylistButton.setOnClickListener(new FragmentPlaylist.AddPlaylistClickListener());

        loadPlaylists(getActivity());
        return view;
    }

    /**
     * The container is made visible before scanning, so it shows even when nothing is found. Each
     * accepted entry yields a PlayListModel whose artwork URL holds the entry name and whose key
     * holds its absolute path.
     */
    public void loadPlaylists(final Context context) {
        playlistContainer.setVisibility(View.VISIBLE);
        playlistDir = new File(Environment.getExternalStorageDirectory() + "/VideoToMP3/playlist");
        // File.listFiles returns null when the folder does not exist or cannot be read, which the
        // check below treats like an empty folder.
        File[] listFile = playlistDir.listFiles(new AudioFilter());
        playLists.clear();
        playListNames.clear();
        try {
            if (listFile != null && listFile.length > 0) {
                for (int i = 0; i < listFile.length; i++) {
                    PlayListModel playListModel = new PlayListModel();
                    String title = listFile[i].getName();
                    playListModel.setArtworkUrl(listFile[i].getName());
                    playListModel.setKey(listFile[i].getAbsolutePath());
                    playLists.add(playListModel);
                    playListNames.add(title);
                }
                playListAdapter = new MyPlayListAdapter(context, playLists);
                playListRecycler.setAdapter(playListAdapter);
            } else {
                Log.e("FragmentPlaylist", "no play list found: ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch; only OK with a valid name or Cancel
     * closes it.
     */
    public void showNewPlaylistDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edittext);
        dialog.setCancelable(false);
        final TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText("Enter Playlist Name");
        dialogTitle.setTypeface(this.font);

        final EditText input = (EditText) dialog.findViewById(R.id.edt_playlist);
        input.setTypeface(this.font);
        input.requestFocus();

        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced open here, so both buttons must hide it themselves before closing
        // the dialog.
        this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        Button createPlayListBtn = (Button) dialog.findViewById(R.id.btn_ok);
        createPlayListBtn.setTypeface(this.font);

        createPlayListBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String value = input.getText().toString();
                // Names need at least three characters: "ab" only shows a toast and leaves the
                // dialog open, while "Rock" creates ".../VideoToMP3/playlist/Rock".
                if (value.length() >= 3) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/VideoToMP3/playlist/" + value);
                    // When the name already exists, nothing is created or rescanned, but the
                    // dialog still closes.
                    if (!file.exists()) {
                        file.mkdirs();
                        loadPlaylists(getActivity());
                    }
                    inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Please enter minimum three character", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        cancel.setTypeface(this.font);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only when an earlier scan produced an adapter does this rescan, set playlistMode and
     * currentIndex to 0, hide the add-playlist button and show the app bar and tabs.
     */
    public void onResume() {
        super.onResume();
        if(this.playListAdapter != null) {
            this.loadPlaylists(getActivity());
            MySongWithLib.playlistMode = 0;
            this.currentIndex = 0;
            MySongWithLib.addPlaylistButton.setVisibility(View.GONE);
            MySongWithLib.appBarLayout.setVisibility(View.VISIBLE);
            MySongWithLib.tabLayout.setVisibility(View.VISIBLE);
            this.playListAdapter.notifyDataSetChanged();
        }
    }

    class AddPlaylistClickListener implements View.OnClickListener {
        AddPlaylistClickListener() {
        }

        public void onClick(View v) {
            // Resetting the index before the dialog opens gives the new playlist flow a starting
            // position of zero.
            FragmentPlaylist.currentIndex = 0;
            FragmentPlaylist.this.showNewPlaylistDialog();
        }
    }

    public static class AudioFilter implements FileFilter {
        /**
         * Matching lowercases the name first, so "Song.MP3" matches ".mp3", while a hidden folder
         * such as ".rock" ends with no listed extension and is rejected.
         */
        private String[] extensions = new String[]{".aac", ".mp3", ".wav", ".ogg", ".midi", ".3gp", ".mp4", ".m4a", ".amr", ".flac"};

        // Visible files and folders pass; anything else only with an audio extension.
        public boolean accept(File pathname) {
            if((!pathname.isDirectory() && !pathname.isFile()) || pathname.isHidden()) {
                for(String ext : extensions) {
                    if(pathname.getName().toLowerCase().endsWith(ext)) {
                        return true;
                    }
                }
                return false;
            }

            return true;
        }
    }

}
