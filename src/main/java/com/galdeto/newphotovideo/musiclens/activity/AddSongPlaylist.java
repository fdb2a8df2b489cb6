/*
 * Screen for picking songs to add to one named playlist. onCreate seeds and loads the playlist
 * file through MyApplication and takes the playlist name and position from the launching intent.
 * It then builds allSongs with the stored paths first and the device songs after, and hands that
 * list and the stored count to AddPlaylistViewAdapter. The save button stops the song service,
 * lets the adapter write the playlist and closes the screen. The back button stops the service and
 * resets MySongWithLib's playback flags before going back.
 */
package com.galdeto.newphotovideo.musiclens.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galdeto.newphotovideo.musiclens.MyApplication;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.adapter.AddPlaylistViewAdapter;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.servise.PlayerConstants;
import com.galdeto.newphotovideo.musiclens.servise.SongService;
import com.galdeto.newphotovideo.musiclens.servise.UtilFunctions;
import com.galdeto.newphotovideo.musiclens.utils.DividerItemDecoration;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;
import com.galdeto.newphotovideo.musiclens.utils.TrimVideoUtil;

import java.util.ArrayList;

public class AddSongPlaylist extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = MyVideoActivity.class.getSimpleName();
    public ArrayList<AudioInfo> deviceSongs = new ArrayList<>();
    final int pageSize = 3;
    final int startOffset = 1;
    public ArrayList<AudioInfo> allSongs = new ArrayList<>();
    /**
     * Replaced in onCreate by the list stored under "mymusicstorearray".
     */
    public ArrayList<String> savedSongPaths;
    /**
     * Ends equal to the number of stored paths; the adapter uses it to tell those leading rows
     * apart from the device rows.
     */
    int savedCount;
    AddPlaylistViewAdapter listAdapter;
    String playlistName;
    private RecyclerView songRecycler;
    private ImageView saveButton;
    private ImageView backButton;
    private int playlistPosition;
    private Preferen preferen;

    private AdView bannerAd;

    private void setupBannerAd() {
        RelativeLayout adLayout = findViewById(R.id.banner_container);

        // Banner ad view with the placement ID from resources
        bannerAd = new AdView(AddSongPlaylist.this, getString(R.string.facebook_banner_ad), AdSize.BANNER_320_50);

        // Add the ad view to your activity layout
        adLayout.addView(bannerAd);

        AdSettings.addTestDevice("HASHED ID");

        bannerAd.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView so the window starts
        // without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_playlist);

        preferen = new Preferen(getApplicationContext());

        try {
            // Copy runs before load because loadPlaylist reads the file that the copy creates when
            // it is missing; a failure skips loading, but the screen still opens.
            MyApplication.getInstance().copyPlaylistFromAssets();
            MyApplication.getInstance().loadPlaylist();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupBannerAd();

        Intent intent = getIntent();
        if (intent != null) {
            playlistName = intent.getStringExtra("playlistName");
            // Missing extras leave playlistName null and the position 0, and that position is
            // still written to preferences.
            playlistPosition = intent.getIntExtra("playlistposition", 0);

            // Saved under "playlistposition" so the value outlives this screen.
            preferen.putInt("playlistposition",playlistPosition);
        }
        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        savedSongPaths = new ArrayList<>();
        savedSongPaths = preferen.getArrayList("mymusicstorearray");
        deviceSongs = TrimVideoUtil.getAudioList(getApplicationContext());


        // Stored paths come first and carry only a path. With 2 stored paths and 5 device songs,
        // rows 0–1 are stored, rows 2–6 are device songs and savedCount is 2.
        for (int i = 0; i < savedSongPaths.size(); i++) {
            savedCount++;
            String path = savedSongPaths.get(i);
            AudioInfo audioModel = new AudioInfo();
            audioModel.setPath(path);
            allSongs.add(audioModel);
        }

        for (int i = 0; i < deviceSongs.size(); i++) {
            AudioInfo audioModel = new AudioInfo();
            audioModel.setName(deviceSongs.get(i).getName());
            audioModel.setPath(deviceSongs.get(i).getPath());
            allSongs.add(audioModel);
        }

        songRecycler = findViewById(R.id.add_playlist_rv);
        songRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        songRecycler.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));
        // The adapter receives the playlist name and savedCount so it can save into this playlist
        // and treat the leading stored rows differently.
        listAdapter = new AddPlaylistViewAdapter(AddSongPlaylist.this, allSongs, playlistName, savedCount);
        songRecycler.setAdapter(listAdapter);

        songRecycler.addOnScrollListener(new ScrollLogListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button:
                // onClick already runs on the UI thread, so runOnUiThread executes the task
                // immediately rather than posting it.
                runOnUiThread(new SaveAndFinishTask());
                break;
            case R.id.back_button:
                // Playback is stopped and the MySongWithLib static flags are zeroed before
                // leaving.
                stopSongService();
                MySongWithLib.activeFlag = 0;
                MySongWithLib.playBgMusic = 0;
                onBackPressed();
                break;
        }
    }

    public void stopSongService() {
        // The pause flag is reset even when no service is running.
        PlayerConstants.isPaused = false;

        // stopService is issued only when the service is found running.
        if (UtilFunctions.isServiceRunning(SongService.class.getName(), getApplicationContext())) {
            Intent serviceIntent = new Intent(getApplicationContext(), SongService.class);
            stopService(serviceIntent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy so it is released along with the
        // activity.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();

    }

    class ScrollLogListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Logs every scroll state change at error level; onScrolled adds nothing beyond the
            // default.
            Log.e("RecyclerView", "onScrollStateChanged");
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    class SaveAndFinishTask implements Runnable {

        @Override
        public void run() {
            // The service stops before the adapter saves, and finish closes the screen only after
            // the save call returns.
            stopSongService();
            listAdapter.savePlaylist(playlistName);
            finish();
        }
    }
}
