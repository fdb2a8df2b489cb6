/*
 * Shows every audio track on the device as a tappable list and hands the tapped track to the
 * shared player in MySongWithLib. onCreateView asks MyApplication to load device audio, then gives
 * its list to a MyLibraryAdapter and registers SongSelectListener as the adapter's callback. On a
 * tap, the listener stops any current playback and saves the full path list to preferences. It
 * then updates the static player controls and flags owned by MySongWithLib and MainActivity, and
 * calls loadSong with the tapped position. The listener depends on those static views and the
 * MediaPlayer already existing.
 */
package com.galdeto.newphotovideo.musiclens.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdeto.newphotovideo.musiclens.MyApplication;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.activity.MainActivity;
import com.galdeto.newphotovideo.musiclens.activity.MySongWithLib;
import com.galdeto.newphotovideo.musiclens.interfaces.SingleCallback;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.utils.DividerItemDecoration;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;

import java.util.ArrayList;

public class FragmentLibrary extends Fragment {
    RecyclerView recyclerView;
    /**
     * Rebuilt from audioList on every selection, so it always mirrors the list as it stands at tap
     * time.
     */
    public ArrayList<String> songPaths;
    public ArrayList<AudioInfo> audioList = new ArrayList<AudioInfo>();
    private String currentSongPath;
    private Preferen preferences;
    private MySongWithLib songPlayer;


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public FragmentLibrary() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_g_playlist, container, false);
        this.preferences = new Preferen(getActivity());
        // Loading must come before the next reads so that deviceAudioList is filled; audioList
        // then refers to that same shared list rather than a copy made here.
        MyApplication.getInstance().loadDeviceAudio();
        this.songPlayer = new MySongWithLib();
        this.audioList = MyApplication.deviceAudioList;
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));
        RecyclerView recyclerView = this.recyclerView;
        MyLibraryAdapter adapter = new MyLibraryAdapter(getActivity(), audioList);
        recyclerView.setAdapter(adapter);
        // The callback is attached only here, so preferences and songPlayer are already set by the
        // time any row can be tapped.
        adapter.setCallback(new FragmentLibrary.SongSelectListener());
        return view;
    }

    class SongSelectListener implements SingleCallback<Boolean, AudioInfo, Integer> {
        @Override
        public void onResult(Boolean isSelected, AudioInfo audio, Integer position) {
            // Rows are only handled when the adapter passes a track; the Boolean flag is not
            // consulted.
            if (audio != null) {
                currentSongPath = audio.getPath().toString();
                TextView statusView = MySongWithLib.statusView;
                ImageView playBtn = MySongWithLib.playPauseButton;
                ImageView prevButton = MySongWithLib.prevButton;
                ImageView nextButton = MySongWithLib.nextButton;
                TextView secondTimeView = MySongWithLib.durationView;
                TextView firstTimeView = MySongWithLib.currentTimeView;

                TextView songNameView = MySongWithLib.songNameView;
                SeekBar seekBar = MySongWithLib.songSeekBar;
                MediaPlayer mediaPlayer = MySongWithLib.mediaPlayer;

                ImageView loopButton = MySongWithLib.loopButton;
                ImageView shuffleButton = MySongWithLib.shuffleButton;
                LinearLayout playerLayout = MySongWithLib.playerLayout;

                int shuffelMode = MySongWithLib.shuffleMode;
                int loopMode = MySongWithLib.loopMode;

                // Stopping first keeps the previous track from playing on while loadSong prepares
                // the new one.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                // Every path is stored, not just the tapped one, so the player can step through
                // the whole library. A library of 5 tracks saves 5 paths under "musictemparray".
                songPaths = new ArrayList<>();
                for (int i = 0; i < audioList.size(); i++){
                    songPaths.add(audioList.get(i).getPath());
                }
                preferences.putStringList("musictemparray", songPaths);

                // With one or more paths, previous/next are drawn fully opaque; with none, they
                // are dimmed to 0.3 alpha.
                if (songPaths.size() >= 1){
                    MySongWithLib.prevButton.setAlpha(1.0f);
                    MySongWithLib.nextButton.setAlpha(1.0f);
                } else {
                    MySongWithLib.prevButton.setAlpha(0.3f);
                    MySongWithLib.nextButton.setAlpha(0.3f);
                }

                // These flags tell MainActivity and MySongWithLib that playback came from the
                // library list ("arraytype" 0) and is now active ("isplaying" 1), and they are set
                // before loadSong runs.
                MainActivity.lastSelection = 1;
                MySongWithLib.pendingCount = 1;
                preferences.putInt("arraytype", 0);
                preferences.putInt("isplaying", 1);
                // The tapped position picks the track within audioList, and the current loop and
                // shuffle modes are passed through unchanged.
                songPlayer.loadSong(0, playBtn, statusView, prevButton, nextButton, songNameView, secondTimeView, firstTimeView, seekBar, mediaPlayer, position, audioList, loopButton, shuffleButton, playerLayout, loopMode, shuffelMode, preferences, getActivity());
            }
        }
    }
}
