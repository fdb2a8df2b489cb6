/*
 * Hosts a three-tab screen (library, my music, playlists) in a non-swipeable pager above a bottom
 * player bar, and plays songs whose file paths are read from the saved string list
 * "musictemparray" through one static MediaPlayer. Player state lives both in static fields and in
 * Preferen keys, so onCreate, loadSong, playSongAt and onResume rebuild songList from preferences
 * before choosing a path. A 100 ms progressUpdater loop moves the seek bar and starts the next, a
 * random or the same song when the shown time reaches the total. On pause the state is saved and
 * SongService may take over playback; on resume the service is stopped and the local player
 * resumes at the saved or service position.
 */
package com.galdeto.newphotovideo.musiclens.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galdeto.newphotovideo.musiclens.MyApplication;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.fragment.FragmentLibrary;
import com.galdeto.newphotovideo.musiclens.fragment.FragmentMyMusic;
import com.galdeto.newphotovideo.musiclens.fragment.FragmentPlaylist;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.servise.PlayerConstants;
import com.galdeto.newphotovideo.musiclens.servise.SongService;
import com.galdeto.newphotovideo.musiclens.servise.UtilFunctions;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;
import com.galdeto.newphotovideo.musiclens.view.NonSwipeableViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Most views and player state are static so listeners, fragments and the loadSong parameters all
 * share one copy; the last created instance overwrites them.
 */
public class MySongWithLib extends AppCompatActivity {

    private NonSwipeableViewPager viewPager;
    public static TextView titleView;
    public static SeekBar songSeekBar;
    public static TabLayout tabLayout;
    /**
     * Set to 1 in onPause once SongService has been started. onResume and onBackPressed then take
     * the position from PlayerConstants instead of songPosition.
     */
    public static int playBgMusic = 0;
    public static LinearLayout playerLayout;
    public static ImageView addPlaylistButton;
    public static ImageView backButton;
    public static TextView statusView;
    public static TextView songNameView;
    public static ImageView playPauseButton;
    public static ImageView nextButton;
    public static ImageView prevButton;
    public static ImageView loopButton;
    public static ImageView shuffleButton;
    public static TextView durationView;
    public static TextView currentTimeView;
    /**
     * 0 moves on to the next (or a random) song when one ends; 1 replays the current song. Saved
     * under "loopsong".
     */
    public static int loopMode = 0;
    /**
     * 0 advances in list order; 1 picks a random index on next or when a song ends. Saved under
     * "shufflesong".
     */
    public static int shuffleMode = 0;
    /**
     * 1 while the user wants playback running, 0 when paused; mirrored to "isplaying", which
     * progressUpdater reads to decide whether to keep ticking.
     */
    public static int isPlaying = 0;
    /**
     * Index into songList of the song in the player; saved under "songposition" each time it
     * moves.
     */
    public static int songPosition ;
    /**
     * Replaced by a new instance through replacePlayer or playSongAt for every song, so never keep
     * a reference to it outside this static field.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public static AppBarLayout appBarLayout;
    //Preferens
    public static int arrayType ;
    public static String songName ;
    public static String totalDuration ;
    public static int currentDuration ;
    public static Preferen prefs;

    /**
     * Reset to 0 in onCreate; the SongService handoff in onPause and the player rebuild in
     * onResume only run while it is 0.
     */
    public static int activeFlag;

    private Typeface customTypeface;
    private Handler handler;
    ArrayList<String> songPaths;
    private FragmentPlaylist playlistFragment;
    /**
     * 1 while a single playlist is open; the back button then returns to the playlist list instead
     * of leaving the screen.
     */
    public static int playlistMode;
    public static MySongWithLib instance;
    /**
     * Taken from the "playthis" intent extra. When 1, loadSong restarts from position 0 ms and
     * onBackPressed stops SongService.
     */
    private int playThisIndex;

    ArrayList<AudioInfo> audioList = new ArrayList<>();

    /**
     * Counts tab changes and next/previous presses, cycling 1, 2, 3 and back to 0 on the fourth.
     */
    public static int adCounter ;
    private AdView adView;
    int adsThreshold = 3;
    final int counter = 1;
    public static int pendingCount;

    /**
     * The Handler is made here, on the thread that builds the activity, so progressUpdater runs on
     * the UI thread. songList is created here because its field declaration has no initializer.
     */
    public MySongWithLib() {
        handler = new Handler();
        playThisIndex = 0;
        songList = new ArrayList<>();
    }

    /**
     * Puts a 320x50 banner into the layout container and starts loading it; onDestroy destroys the
     * same adView, so this must run before the activity can be destroyed.
     */
    private void initAds() {
        RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.banner_container_file);
        adView = new AdView(this, getString(R.string.fb_banner_ad), AdSize.BANNER_320_50);
        adContainer.addView(adView);
        AdSettings.addTestDevice("HASHED ID");
        adView.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags are set before super.onCreate and setContentView so the screen starts
        // fullscreen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlistdetails);
        instance = this;

        // Failures copying or loading the bundled playlist are only printed, so the screen still
        // opens without it.
        try {
            MyApplication.getInstance().copyPlaylistFromAssets();
            MyApplication.getInstance().loadPlaylist();
        } catch (Exception e) {
            e.printStackTrace();
        }

        activeFlag = 0;
        Log.e("MySongWithLib", "oncreate :<<<<<<<<<<<<<<<<<<<<<<<<<<<< " + activeFlag);
        customTypeface = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Medium.otf");
        // The playlist folder on external storage is created once if it is missing.
        File muyMusicStore = new File(Environment.getExternalStorageDirectory() + "/VideoToMP3/playlist");
        if (!muyMusicStore.exists()) {
            muyMusicStore.mkdirs();
        }
        prefs = new Preferen(getApplicationContext());

        Intent intent = getIntent();
        if (intent != null) {
            playThisIndex = intent.getIntExtra("playthis", 0);
        }

        initAds();

        titleView = (TextView) findViewById(R.id.tv_playlist);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setVisibility(View.VISIBLE);

        // Device audio is loaded through the application object; audioList is only cleared here
        // and never filled in this class.
        audioList.clear();
        MyApplication.getInstance().loadDeviceAudio();

        titleView = (TextView) findViewById(R.id.tv_playlist);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewpager1);
        // Tab 1 ("My Music") is selected first, following the Library, My Music, Playlist order
        // from setupViewPager.
        viewPager.setOffscreenPageLimit(0);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(1);
        tabLayout.addOnTabSelectedListener(new TabSelectListener());

        playerLayout = (LinearLayout) findViewById(R.id.player_layout);
        addPlaylistButton = (ImageView) findViewById(R.id.iv_playlist_back);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new PlaylistBackClickListener());
        addPlaylistButton.setOnClickListener(new AddToPlaylistClickListener());

        statusView = (TextView) findViewById(R.id.tv_play_pause);
        playPauseButton = (ImageView) findViewById(R.id.play_pause);
        playPauseButton.setOnClickListener(new PlayPauseClickListener());

        songSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        songSeekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        durationView = (TextView) findViewById(R.id.tv_total_time);
        durationView.setTypeface(customTypeface);

        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        currentTimeView.setTypeface(customTypeface);

        songNameView = (TextView) findViewById(R.id.tv_song_name);
        songNameView.setSelected(true);
        songNameView.setTypeface(customTypeface);

        prevButton = (ImageView) findViewById(R.id.play_back);
        nextButton = (ImageView) findViewById(R.id.play_next);
        loopButton = (ImageView) findViewById(R.id.ib_rep);
        shuffleButton = (ImageView) findViewById(R.id.ib_shuffle);

        // Restore the last player state saved by onPause or onBackPressed; missing ints default to
        // 0.
        arrayType = prefs.getInt("arraytype", 0);
        songName = prefs.getString("songname");
        songPosition = prefs.getInt("songposition", 0);
        totalDuration = prefs.getString("totalduration");
        currentDuration = prefs.getInt("currentduration", 0);
        loopMode = prefs.getInt("loopsong", 0);
        shuffleMode = prefs.getInt("shufflesong", 0);
        isPlaying = prefs.getInt("isplaying", 0);
        audioList.clear();

        // Each branch ends the same way: songList is cleared and refilled from "musictemparray" by
        // loadSongList.
        try {
            if (arrayType == 0) {
                songList.clear();
                loadSongList();
            } else if (arrayType == 1) {
                if (playThisIndex == 1) {
                    songPaths = new ArrayList<String>();
                    songPaths = prefs.getStringList("mymusicstorearray");
                    songList.clear();
                    loadSongList();
                } else {
                    songList.clear();
                    loadSongList();
                }
            } else if (arrayType == 2) {
                songList.clear();
                loadSongList();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //Set Image by condition create on loop mode and shuffle mode
        if (loopMode == 0) {
            loopButton.setImageResource(R.drawable.loop_all);
        } else if (loopMode == 1) {
            loopButton.setImageResource(R.drawable.loop_one);
        }
        if (shuffleMode == 0) {
            shuffleButton.setImageResource(R.drawable.shuffle_no);
        } else if (shuffleMode == 1) {
            shuffleButton.setImageResource(R.drawable.shuffle_yes);
        }

        // A saved position past the end is reset to 0 and saved back; for example a list of 3 with
        // saved position 5 gives 0. With an empty list the position is 0, songs.get fails inside
        // loadSong and only the log alert fires.
        if (arrayType == 0) {
            songList.clear();
            loadSongList();
            if (songList.size() <= songPosition) {
                songPosition = 0;
                prefs.putInt("songposition", songPosition);
            }
            loadSong(0, playPauseButton, statusView, prevButton, nextButton, songNameView, durationView, currentTimeView, songSeekBar, mediaPlayer, songPosition, songList, loopButton, shuffleButton, playerLayout, loopMode, shuffleMode, prefs, getApplicationContext());
        } else if (arrayType == 1) {
            songList.clear();
            loadSongList();
            if (songList.size() <= songPosition) {
                songPosition = 0;
                prefs.putInt("songposition", songPosition);
            }
            loadSong(1, playPauseButton, statusView, prevButton, nextButton, songNameView, durationView, currentTimeView, songSeekBar, mediaPlayer, songPosition, songList, loopButton, shuffleButton, playerLayout, loopMode, shuffleMode, prefs, getApplicationContext());
        } else if (arrayType == 2) {
            songList.clear();
            loadSongList();
            if (songList.size() <= songPosition) {
                songPosition = 0;
                prefs.putInt("songposition", songPosition);
            }
            loadSong(2, playPauseButton, statusView, prevButton, nextButton, songNameView, durationView, currentTimeView, songSeekBar, mediaPlayer, songPosition, songList, loopButton, shuffleButton, playerLayout, loopMode, shuffleMode, prefs, getApplicationContext());
        }

        // Previous and next are dimmed to 30% when the saved list holds exactly one song; the
        // listeners themselves stay attached.
        if (getSongCount() == 1) {
            prevButton.setAlpha(0.3f);
            nextButton.setAlpha(0.3f);
        } else {
            prevButton.setAlpha(1.0f);
            nextButton.setAlpha(1.0f);
        }

    }


    /**
     * Click Listners
     */
    class TabSelectListener implements TabLayout.OnTabSelectedListener {
        /**
         * Every fourth tab selection resets adCounter to 0 and sets adsThreshold to 2.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            ++MySongWithLib.adCounter;
            if (MySongWithLib.adCounter == 4) {
                MySongWithLib.adCounter = 0;
                MySongWithLib.this.adsThreshold = 2;
                Log.e("MySongWithLib", "onTabSelected: Show ads " + MySongWithLib.adCounter);
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }


    /**
     * Handles the top-left back arrow: leaves the screen in list mode, or closes an open playlist
     * and shows the playlist list again.
     */
    class PlaylistBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            playBgMusic = 0;
            // A new FragmentPlaylist is created just to call loadPlaylists; the shown playlist
            // views are the static ones on FragmentPlaylist.
            playlistFragment = new FragmentPlaylist();
            if (playlistMode == 0) {
                onBackPressed();
            } else if (playlistMode == 1) {
                playlistMode = 0;

                FragmentPlaylist.currentIndex = 0;
                addPlaylistButton.setVisibility(View.GONE);
                FragmentPlaylist.playlistContainer.setVisibility(View.VISIBLE);
                appBarLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                playlistFragment.loadPlaylists(MySongWithLib.this.getApplicationContext());
            }
        }
    }


    /**
     * Opens AddSongPlaylist for the playlist currently open, passing its name and the saved
     * "playlistposition" (0 if missing).
     */
    class AddToPlaylistClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            int position = prefs.getInt("playlistposition", 0);
            Intent intent = new Intent(MySongWithLib.this, AddSongPlaylist.class);
            intent.putExtra("playlistName", FragmentPlaylist.currentPlayList);
            intent.putExtra("playlistposition", position);
            startActivity(intent);
        }
    }


    /**
     * The text of statusView ("isPlaying" or "isPause") is used as the play state flag, so every
     * path that starts or pauses playback must also set that text.
     */
    class PlayPauseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!hasSongs()) {
                noSongAlert("No Song Loaded!!  Please select song to Play");

            } else if (statusView.getText().equals("isPlaying")) {
                mediaPlayer.pause();
                isPlaying = 0;
                statusView.setText("isPause");
                playPauseButton.setImageResource(R.drawable.play);
                prefs.putInt("isplaying", isPlaying);

            } else {
                // After a start the updater is posted again, because progressUpdater stops
                // rescheduling itself while "isplaying" is 0.
                mediaPlayer.start();
                isPlaying = 1;
                statusView.setText("isPlaying");
                playPauseButton.setImageResource(R.drawable.pause);
                prefs.putInt("isplaying", isPlaying);
                handler.postDelayed(progressUpdater, 100);
            }
        }
    }


    /**
     * Advances to a random song in shuffle mode, otherwise to the next index, wrapping to 0 after
     * the last.
     */
    class NextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ++MySongWithLib.adCounter;
            if (MySongWithLib.adCounter == 4) {
                MySongWithLib.adCounter = 0;
                MySongWithLib.this.adsThreshold = 2;
                Log.e("MySongWithLib", "onTabSelected: Show ads " + MySongWithLib.adCounter);

            }

            if (!hasSongs()) {
                noSongAlert("No Song Loaded!! Please select song to Play");
            } else if (getSongCount() == 1) {
                prevButton.setAlpha(0.3f);
                nextButton.setAlpha(0.3f);
            } else {
                prevButton.setAlpha(1.0f);
                nextButton.setAlpha(1.0f);

                isPlaying = 1;
                prefs.putInt("isplaying", isPlaying);
                if (shuffleMode == 1) {
                    Random random = new Random();
                    // The count is read from the saved list, and Random.nextInt needs it above 0.
                    // songPosition is updated inside playSongAt, not here.
                    int position = random.nextInt(getSongCount());
                    Log.e("MySongWithLib", "Random Position:" + songPosition);
                    prefs.putInt("songposition", position);
                    playSongAt(position);

                } else if (shuffleMode == 0) {
                    // Sequential step with wrap: with 3 songs, position 2 becomes 3, which fails
                    // isValidPosition, so playback restarts at 0.
                    ++songPosition;
                    if (isValidPosition(songPosition)) {
                        Log.e("MySongWithLib", "Complate song new Position:" + songPosition);
                        prefs.putInt("songposition", songPosition);
                        playSongAt(songPosition);
                    } else {
                        songPosition = 0;
                        Log.e("MySongWithLib", "Next Position:" + songPosition);
                        prefs.putInt("songposition", songPosition);
                        playSongAt(songPosition);
                    }
                }
            }
        }
    }


    /**
     * Steps back one song, wrapping from the first to the last.
     */
    class PreviousClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ++MySongWithLib.adCounter;
            if (MySongWithLib.adCounter == 4) {
                MySongWithLib.adCounter = 0;
                MySongWithLib.this.adsThreshold = 2;
                Log.e("MySongWithLib", "onTabSelected: Show ads " + MySongWithLib.adCounter);
            }
            if (!hasSongs()) {
                noSongAlert("No Song Loaded!! Please select song to Play");
            } else if (getSongCount() == 1) {
                prevButton.setAlpha(0.3f);
                nextButton.setAlpha(0.3f);
            } else {
                prevButton.setAlpha(1.0f);
                nextButton.setAlpha(1.0f);

                isPlaying = 1;
                prefs.putInt("isplaying", isPlaying);
                if (songPosition >= 1) {
                    --songPosition;
                    Log.e("MySongWithLib", "Privious Position:" + songPosition);
                    prefs.putInt("songposition", songPosition);
                    playSongAt(songPosition);
                } else {
                    // The wrap uses songList, which onCreate or playSongAt last rebuilt; with 4
                    // songs, pressing previous at 0 plays index 3.
                    songPosition = (songList.size() - 1);
                    prefs.putInt("songposition", songPosition);
                    Log.e("MySongWithLib", "Privious complate new Position:" + songPosition);
                    playSongAt(songPosition);
                }
            }
        }
    }


    /**
     * Toggles between play-next (0) and repeat-one (1); the new mode is only written to
     * preferences in onPause or onBackPressed.
     */
    class LoopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (loopMode == 0) {
                loopMode = 1;
                loopButton.setImageResource(R.drawable.loop_one);
            } else if (loopMode == 1) {
                loopMode = 0;
                loopButton.setImageResource(R.drawable.loop_all);
            }
        }
    }

    /**
     * Lets the user drag to a time: playback pauses while dragging and resumes on release if it
     * was playing.
     */
    class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!hasSongs()) {

                noSongAlert("No Song Loaded!! Please select song to Play");

            } else {

                try {
                    if (!mediaPlayer.isPlaying() && mediaPlayer == null) {
                        if (mediaPlayer == null) {
                            seekBar.setProgress(0);
                        }
                    } else {
                        // progressUpdater also calls setProgress every 100 ms; those calls arrive
                        // with fromUser false and are ignored here.
                        if (fromUser) {
                            mediaPlayer.seekTo(progress);
                            prefs.putInt("currentduration", progress);
                            // The player stays paused until onStopTrackingTouch starts it again.
                            mediaPlayer.pause();

                            // Only minutes and seconds are shown: 65,000 ms gives "01:05". Hours
                            // are computed but dropped from the text.
                            int hours = (int) TimeUnit.MILLISECONDS.toHours(progress) % 24;
                            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(progress) % 60;
                            int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(progress) % 60;

                            String durationText = String.format("%02d:%02d", minutes, seconds);
                            currentTimeView.setText(durationText);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while seeking disables the seek bar for the rest of this
                    // screen's life.
                    seekBar.setEnabled(false);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!hasSongs()) {
                noSongAlert("No Song Loaded!! Please select song to Play");
            } else {
                // Resumes only when isPlaying is 1, so a song paused before the drag stays paused
                // at the new time.
                if (isPlaying == 1) {
                    mediaPlayer.start();
                    playPauseButton.setImageResource(R.drawable.pause);
                    statusView.setText("isPlaying");
                    handler.postDelayed(progressUpdater, 100);
                }
            }
        }
    }


    /**
     * * LOAD SONG *
     */
    public void loadSong(int type, ImageView play_pause, TextView tv_play_pause,
                         ImageView play_back, ImageView play_next, TextView tv_song_name,
                         TextView tv_totalduration, TextView tv_currentduration,
                         SeekBar seekbar, MediaPlayer mp, int songIndex, ArrayList<AudioInfo> songs,
                         ImageView ib_rep, ImageView ib_shuffle, LinearLayout player_layout,
                         int loop_mode, int shuffle_mode, Preferen pref, Context context) {

        // Sets up the player bar for songs.get(songIndex): it stores the passed views and modes
        // into the static fields, reads the song length, prepares a fresh player and attaches the
        // control listeners. If the path cannot be read, only the log alert runs and no listener
        // is attached.
        String songPath = null;

        try {
            prefs = pref;
            isPlaying = prefs.getInt("isplaying", 0);

            // A start requested through "playthis" = 1 clears the saved position so the song
            // begins at 0 ms.
            if (playThisIndex == 1) {
                prefs.putInt("currentduration", 0);
                currentDuration = prefs.getInt("currentduration", 0);
                songPath = songs.get(songIndex).getPath();
            } else {
                songPath = songs.get(songIndex).getPath();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // songPath stays null when songIndex is outside songs (the get above throws) or the path itself
        // is null. Nothing else is touched in that case.
        if (songPath == null) {
            noSongAlert("No Song Loaded!! Please select song to Play");
        } else {

            arrayType = prefs.getInt("arraytype", 0);

            //Buttons ,Layouts and TextView
            playPauseButton = play_pause;
            statusView = tv_play_pause;
            prevButton = play_back;
            nextButton = play_next;
            songNameView = tv_song_name;
            durationView = tv_totalduration;
            currentTimeView = tv_currentduration;

            // SeekBar, MediaPlayer
            songSeekBar = seekbar;
            mediaPlayer = mp;

            //Song List
            songPosition = songIndex;
            songList = songs;
            loopButton = ib_rep;

            // Shufle Button , Layout
            shuffleButton = ib_shuffle;
            playerLayout = player_layout;
            playerLayout.setVisibility(View.VISIBLE);
            // The type argument overrides the value just read from preferences and is saved back
            // to "arraytype" once preparing succeeds.
            arrayType = type;

            loopMode = loop_mode;
            shuffleMode = shuffle_mode;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }

                // The length comes from the file metadata; a missing value makes parseInt throw,
                // which skips everything below through the catch blocks.
                retriever.setDataSource(songPath);
                String clientDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                int duration = Integer.parseInt(clientDuration);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(duration) % 24;
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(duration) % 60;
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(duration) % 60;

                // For example 200,000 ms gives 3 minutes 20 seconds and the text "03:20";
                // progressUpdater compares against this exact text to detect the end of the song.
                String durationText = String.format("%02d:%02d", minutes, seconds);

                durationView.setText(durationText);

                //set Song Name
                prefs.putString("songname", songPath.substring(songPath.lastIndexOf("/") + 1));
                songName = prefs.getString("songname");
                songNameView.setText(songName);

                // The old player is released and a fresh one created, since setDataSource needs a
                // player in its idle state.
                replacePlayer();
                // Tell the MediaPlayer the audio Stream we are going to play

                mediaPlayer.setDataSource(songPath);

                // lastSelection 0 resumes at the saved currentDuration; 1, which onBackPressed
                // sets, starts from the beginning.
                if (MainActivity.lastSelection == 0) {

                    mediaPlayer.prepare();
                    mediaPlayer.seekTo(currentDuration);

                    if (isPlaying == 1) {
                        mediaPlayer.start();
                        statusView.setText("isPlaying");
                        playPauseButton.setImageResource(R.drawable.pause);
                    }

                } else if (MainActivity.lastSelection == 1) {

                    mediaPlayer.prepare();
                    if (isPlaying == 1) {
                        mediaPlayer.start();
                        statusView.setText("isPlaying");
                        playPauseButton.setImageResource(R.drawable.pause);
                    }

                }

                prefs.putInt("arraytype", arrayType);
                // The seek bar range is the player duration in ms, so its progress values are
                // positions to pass directly to seekTo.
                songSeekBar.setMax(mediaPlayer.getDuration());
                songSeekBar.setProgress(mediaPlayer.getCurrentPosition());

                handler.postDelayed(progressUpdater, 100);
                songSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());

                // Prev, next, loop, shuffle and seek bar listeners are attached only here, after a
                // successful prepare, so they are inactive until loadSong succeeds once.
                prevButton.setOnClickListener(new PreviousClickListener());
                nextButton.setOnClickListener(new NextClickListener());

                loopButton.setOnClickListener(new LoopClickListener());

                shuffleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (shuffleMode == 0) {
                            shuffleMode = 1;
                            shuffleButton.setImageResource(R.drawable.shuffle_yes);
                        } else if (shuffleMode == 1) {
                            shuffleMode = 0;
                            shuffleButton.setImageResource(R.drawable.shuffle_no);
                        }
                    }
                });

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Runs every 100 ms while "isplaying" is 1, updating the current time and seek bar and
     * choosing what plays after the song ends.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (prefs.getInt("isplaying", 0) == 1) {

                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int hours = (int) TimeUnit.MILLISECONDS.toHours(currentPosition) % 24;
                    int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(currentPosition) % 60;
                    int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(currentPosition) % 60;

                    String currentDurationText = String.format("%02d:%02d", minutes, seconds);
                    currentTimeView.setText(currentDurationText);

                    songSeekBar.setProgress(currentPosition);
                    // It reschedules itself before the end check, so playSongAt below runs with
                    // the next tick already queued.
                    handler.postDelayed(this, 100);

                    // the song is treated as finished when the shown time reaches the total duration
                    if (durationView.getText().toString().equals(currentDurationText)
                            && hours == (int) TimeUnit.MILLISECONDS.toHours(mediaPlayer.getDuration()) % 24) {
                        if (loopMode == 0) {
                            if (shuffleMode == 1) {
                                Random random = new Random();
                                // Random index in [0, saved count); the saved list must not be
                                // empty here, since nextInt rejects 0.
                                int randomPosition = random.nextInt(getSongCount());

                                Log.e("MySongWithLib", "Random Position:" + randomPosition);
                                prefs.putInt("songposition", randomPosition);
                                playSongAt(randomPosition);
                            } else if (shuffleMode == 0) {
                                ++songPosition;
                                Log.e("MySongWithLib", "on Complate play next song Position:" + songPosition);
                                if (isValidPosition(songPosition)) {
                                    Log.e("MySongWithLib", "Play next song Position:" + songPosition);
                                    prefs.putInt("songposition", songPosition);
                                    playSongAt(songPosition);
                                } else {
                                    songPosition = 0;
                                    Log.e("MySongWithLib", "Complate song new Position:" + songPosition);
                                    prefs.putInt("songposition", songPosition);
                                    playSongAt(songPosition);
                                }
                            }

                        } else if (loopMode == 1) {
                            Log.e("MySongWithLib", "Reapeat song Position:" + songPosition);

                            // Repeat-one restarts the current index; playSongAt reloads the list
                            // and falls back to 0 if the index is now out of range.
                            playSongAt(songPosition);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Checks only the upper bound against songList, so callers must keep positions at 0 or above.
     */
    public boolean isValidPosition(final int position) {
        return (position < songList.size()) ? true : false;
    }

    /**
     * Releases the current player and swaps in a new idle one; anything still holding the old
     * object now holds a released player.
     */
    private void replacePlayer() {
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
    }


    /**
     * Plays the song at position from a freshly reloaded list and always starts it, whatever
     * isPlaying holds; callers set isPlaying themselves.
     */
    public void playSongAt(final int position) {

        songPosition = position;

        try {
            // The list is rebuilt from "musictemparray" on every call, so changes to the saved
            // list made in the fragments take effect on the next song.
            if (arrayType == 0) {
                songList.clear();
                loadSongList();
            } else if (arrayType == 1) {
                songList.clear();

                loadSongList();
            } else if (arrayType == 2) {
                songList.clear();
                loadSongList();
            }
        } catch (Exception e) {
            Log.e("MySongWithLib", "playNextSong: " + e);
            e.printStackTrace();
        }

        if (songList.size() >= 1) {
            String songPath = null;

            if (isValidPosition(songPosition)) {
                songPath = songList.get(songPosition).getPath();
            } else {

                // An out-of-range position, for example 5 after the list shrank to 2 songs, falls
                // back to the first song and saves 0.
                songPosition = 0;
                Log.e("MySongWithLib", "Next Position:" + songPosition);
                prefs.putInt("songposition", songPosition);
                songPath = songList.get(songPosition).getPath();
            }

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // The old player is released before the new instance is made a few lines below.
                mediaPlayer.release();

                retriever.setDataSource(songPath);
                String clientDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                int duration = Integer.parseInt(clientDuration);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(duration) % 24;
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(duration) % 60;
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(duration) % 60;

                String durationText = String.format("%02d:%02d", minutes, seconds);

                durationView.setText(durationText);

                //set Song Name
                prefs.putString("songname", songPath.substring(songPath.lastIndexOf("/") + 1));
                songName = prefs.getString("songname");
                songNameView.setText(songName);

                // Tell the MediaPlayer the audio Stream we are going to play

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(songPath);
                mediaPlayer.prepare();
                mediaPlayer.start();

                statusView.setText("isPlaying");
                playPauseButton.setImageResource(R.drawable.pause);

                songSeekBar.setMax(mediaPlayer.getDuration());
                songSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(progressUpdater, 100);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                replacePlayer();
            } catch (RuntimeException e) {
                e.printStackTrace();
                replacePlayer();
            } catch (Exception e) {
                e.printStackTrace();
                replacePlayer();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            noSongAlert("No Song Loaded!! Please select song to Play");
        }
    }


    /**
     * Set Tabs
     */
    private void setupViewPager(ViewPager viewPager) {
        // The order added here gives the tab indexes: Library 0, My Music 1, Playlist 2.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentLibrary(), "Library");
        adapter.addFragment(new FragmentMyMusic(), "My Music");
        adapter.addFragment(new FragmentPlaylist(), "Playlist");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two lists filled in the same order, so getPageTitle(i) names
     * getItem(i); addFragment must be called before setAdapter.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    @Override
    public void onBackPressed() {
        Log.e("MySongWithLib", "onBackPressed:>>>>>>>>>>>>>>>>>>>>>>>>> " + activeFlag);

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (playThisIndex == 1) {
            stopBackgroundService();
        }
        // Makes the next loadSong start its song from the beginning rather than from the saved
        // position.
        MainActivity.lastSelection = 1;

        prefs.putInt("arraytype", arrayType);
        Log.e("MySongWithLib", "onBackPressed:>>>>>>>>>>>>>>>>>>>>>>>>> " + playBgMusic);
        // If SongService took over in onPause, its PlayerConstants position is saved instead of
        // this screen's, and the flag is cleared.
        if (playBgMusic == 1) {
            playBgMusic = 0;
            prefs.putInt("songposition", PlayerConstants.songPosition);
        } else {
            prefs.putInt("songposition", songPosition);
        }


        prefs.putString("songname", songNameView.getText().toString());

        prefs.putString("totalduration", durationView.getText().toString());
        // The saved position is in ms and is later passed to seekTo in loadSong and onResume.
        prefs.putInt("currentduration", mediaPlayer.getCurrentPosition());
        prefs.putInt("loopsong", loopMode);
        prefs.putInt("shufflesong", shuffleMode);
        super.onBackPressed();
    }


    /**
     * STOP SONG  *
     */
    @Override
    protected void onPause() {


        Log.e("MySongWithLib", "onPause: ");
        if (mediaPlayer != null) {
            prefs.putInt("arraytype", arrayType);
            prefs.putString("songname", songNameView.getText().toString());
            PlayerConstants.songPosition = songPosition;
            prefs.putInt("songposition", songPosition);
            prefs.putString("totalduration", durationView.getText().toString());
            prefs.putInt("currentduration", mediaPlayer.getCurrentPosition());
            PlayerConstants.seekPosition = mediaPlayer.getCurrentPosition();
            prefs.putInt("loopsong", loopMode);
            prefs.putInt("shufflesong", shuffleMode);
            // isPlaying is saved before the pause below, so a song that was playing is stored as
            // playing and resumes in onResume.
            prefs.putInt("isplaying", isPlaying);
            mediaPlayer.pause();
            statusView.setText("isPause");
            playPauseButton.setImageResource(R.drawable.play);
        }


        Log.e("MySongWithLib", "onPause :<<<<<<<<<<<<<<<<<<<<<<<<<<<< " + activeFlag);
        // Background playback starts only while activeFlag is 0, the song was playing and
        // SongService is not already running; playBgMusic then records the handoff.
        if (activeFlag == 0) {
            PlayerConstants.isPaused = false;
            if (isPlaying == 1) {
                PlayerConstants.isPaused = false;
                PlayerConstants.songPosition = songPosition;
                if (!UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
                    prefs.putString("songname", songNameView.getText().toString());
                    startService(new Intent(getApplicationContext(), SongService.class));
                    playBgMusic = 1;
                    Log.e("MySongWithLib", "onPause :>>>>>>>>>>>>>>>>>>>>>>>>> " + playBgMusic);
                }
            }
        }


        Log.e("MySongWithLib", " --------------------------------onPause-------------------------------------");
        Log.e("MySongWithLib", "onPause: ARRAY_TYPE:" + arrayType);
        Log.e("MySongWithLib", "onPause: SONG_NAME:" + songNameView.getText().toString());
        Log.e("MySongWithLib", "onPause: SONG_POSITION:" + songPosition);
        Log.e("MySongWithLib", "onPause: TOTAL_DURATION:" + durationView.getText().toString());
        Log.e("MySongWithLib", "onPause: CURRENT_DURATION:" + currentDuration);
        Log.e("MySongWithLib", "onPause: LOOP_SONG:" + loopMode);
        Log.e("MySongWithLib", "onPause: SHUFFLE_SONG:" + shuffleMode);
        Log.e("MySongWithLib", "onPause: playBGMusic:" + playBgMusic);
        Log.e("MySongWithLib", "onPause: IS_PLAYING:" + isPlaying);
        Log.e("MySongWithLib", "----------------------------------onPause-----------------------------------");
        super.onPause();
    }


    @Override
    protected void onResume() {

        // The resume point is the service's live position if it is still playing, otherwise the
        // saved one; a paused service keeps the current value.
        if (SongService.mediaPlayer == null) {
            currentDuration = prefs.getInt("currentduration",0);
        }else if (SongService.mediaPlayer.isPlaying()){
            currentDuration = SongService.mediaPlayer.getCurrentPosition();
        }
        // The service is stopped before the local player is rebuilt so the two do not play at
        // once.
        stopBackgroundService();
        Log.e("MySongWithLib", "onResume: StopBGMuysic");

        arrayType = prefs.getInt("arraytype", 0);
        songName = prefs.getString("songname");
        songPosition = prefs.getInt("songposition", 0);
        totalDuration = prefs.getString("totalduration");
        loopMode = prefs.getInt("loopsong", 0);
        shuffleMode = prefs.getInt("shufflesong", 0);
        isPlaying = prefs.getInt("isplaying", 0);


        Log.e("MySongWithLib", " --------------------------------onResume-------------------------------------");
        Log.e("MySongWithLib", "onResume: ARRAY_TYPE:" + arrayType);
        Log.e("MySongWithLib", "onResume: SONG_NAME:" + songName);
        Log.e("MySongWithLib", "onResume: SONG_POSITION:" + songPosition);
        Log.e("MySongWithLib", "onResume: TOTAL_DURATION:" + totalDuration);
        Log.e("MySongWithLib", "onResume: CURRENT_DURATION:" + currentDuration);
        Log.e("MySongWithLib", "onResume: LOOP_SONG:" + loopMode);
        Log.e("MySongWithLib", "onResume: SHUFFLE_SONG:" + shuffleMode);
        Log.e("MySongWithLib", "onResume: IS_PLAYING:" + isPlaying);
        Log.e("MySongWithLib", "----------------------------------onResume-----------------------------------");

        // The local player is rebuilt only when it is not already playing and activeFlag is 0.
        if (!mediaPlayer.isPlaying()) {
            Log.e("MySongWithLib", "onPause :<<<<<<<<<<<<<<<<<<<<<<<<<<<< " + activeFlag);
            if (activeFlag == 0) {
                PlayerConstants.isPaused = false;
                stopService(new Intent(getApplicationContext(), SongService.class));
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    String songPath = null;

                    songList.clear();
                    // The shared PlayerConstants list is emptied as well; only the local songList
                    // is refilled here.
                    PlayerConstants.songList.clear();
                    try {

                        if (arrayType == 0) {
                            songList.clear();
                            loadSongList();
                        } else if (arrayType == 1) {
                            songList.clear();
                            loadSongList();
                        } else if (arrayType == 2) {
                            songList.clear();
                            loadSongList();
                        }

                        if (getSongCount() == 1) {
                            prevButton.setAlpha(0.3f);
                            nextButton.setAlpha(0.3f);
                        } else {
                            prevButton.setAlpha(1.0f);
                            nextButton.setAlpha(1.0f);
                        }

                        // After a background handoff the service may have moved to another song,
                        // so its index is used and copied into songPosition.
                        if (playBgMusic == 1) {
                            Log.e("MySongWithLib", "onResume :>>>>>>>>>>> invalid >>>>>>>>>>>>>> " + playBgMusic);
                            songPath = songList.get(PlayerConstants.songPosition).getPath();
                            songPosition = PlayerConstants.songPosition;
                            Log.e("MySongWithLib", " onResume SongPath: " + songPath);
                            Log.e("MySongWithLib", "onResume: SONG_POSITION:" + PlayerConstants.songPosition);
                        } else {
                            Log.e("MySongWithLib", "onResume :>>>>>>>>>>>>>>>>>>>>>>>>> " + playBgMusic);
                            songPath = songList.get(songPosition).getPath();
                            Log.e("MySongWithLib", "onResume SongPath: " + songPath);
                            Log.e("MySongWithLib", "onResume: SONG_POSITION:" + songPosition);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // If no path was found above, songPath is null, the substring call throws and
                    // the rest of this block is skipped.
                    try {
                        durationView.setText(totalDuration);
                        //set Song Name
                        prefs.putString("songname", songPath.substring(songPath.lastIndexOf("/") + 1));
                        songName = prefs.getString("songname");
                        songNameView.setText(songName);

                        // Tell the MediaPlayer the audio Stream we are going to play

                        replacePlayer();
                        try {
                            mediaPlayer.setDataSource(songPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // currentDuration is in ms, taken from the service player or from
                        // "currentduration".
                        mediaPlayer.seekTo(currentDuration);

                        if (isPlaying == 1) {
                            mediaPlayer.start();
                            statusView.setText("isPlaying");
                            playPauseButton.setImageResource(R.drawable.pause);
                        }

                        songSeekBar.setMax(mediaPlayer.getDuration());
                        songSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                        handler.postDelayed(progressUpdater, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            replacePlayer();
        }
        adView.destroy();
    }

    /**
     * Also clears PlayerConstants.isPaused and only stops SongService if it is running.
     */
    public void stopBackgroundService() {
        PlayerConstants.isPaused = false;
        if (UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
            stopService(new Intent(getApplicationContext(), SongService.class));
        }
    }


    //------------------------------------------ loadSongList ------------------------------------------
    ArrayList<AudioInfo> songList;

    /**
     * Appends one AudioInfo per saved path in "musictemparray" without clearing first, so every
     * caller clears songList before calling it. Only the path is set on each entry.
     */
    public void loadSongList() {
        songPaths = new ArrayList<String>();
        songPaths = prefs.getStringList("musictemparray");

        for (int i = 0; i < songPaths.size(); i++) {
            String audioDetails = songPaths.get(i);
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.setPath(audioDetails);

            songList.add(audioInfo);
            Log.e("MySongWithLib", "addSong: " + audioDetails);
        }
    }


    /**
     * True when the saved list has at least one path; any failure reading it counts as no songs.
     */
    public boolean hasSongs() {
        boolean songsFound = true;
        try {
            ArrayList<String> songList = new ArrayList<>();
            songList = prefs.getStringList("musictemparray");
            if (songList.size() >= 1) {
                songsFound = true;
            } else {
                songsFound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            songsFound = false;
        }
        return songsFound;
    }

    /**
     * The no-song "alert" only writes the message to the log; nothing is shown to the user.
     */
    private void noSongAlert(String message) {

        Log.e("MySongWithLib", "noSongAlert: " + message);
    }

    /**
     * Counts the saved paths rather than songList, so the count follows the latest saved list;
     * failures give 0.
     */
    public int getSongCount() {
        int count = 0;
        try {
            ArrayList<String> songList = new ArrayList<>();
            songList = prefs.getStringList("musictemparray");
            count = songList.size();
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        }
        return count;
    }


}
