/*
 * Runs the music player as a started foreground service around one static MediaPlayer, playing a
 * queue of file paths kept in preferences. onStartCommand rebuilds PlayerConstants.songList from
 * the stored path list and plays the entry at PlayerConstants.songPosition. It then shows the
 * player notification and installs the playback and control handlers that Controls posts to.
 * PlaySongCallback starts whatever track the shared position points at, ControlCallback pauses or
 * resumes, and the completion listener advances through Controls.next. onDestroy stores the track
 * position, name, duration text and playback offset in preferences before releasing the player.
 */
package com.galdeto.newphotovideo.musiclens.servise;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class SongService extends Service implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Static so other classes can reach it; onDestroy sets it to null, which is why
     * ControlCallback and PreparedHandler check for null before using it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Created in onCreate; Controls writes the track position through it, and guards those writes
     * by first checking that this service is running.
     */
    public static Preferen preferences;
    /**
     * Read from the "arraytype" preference on start and written back in onDestroy; values 0, 1 and
     * 2 all load the same stored path list.
     */
    public static int arrayType = 0;

    /**
     * Passed to startForeground on each update, so every redraw replaces the same notification.
     */
    int notificationId = 1111;

    AudioManager audioManager;

    String logTag = "SongService";

    public ArrayList<String> tempSongs;

    /**
     * Set in onCreate from UtilFunctions; supportsRemoteControl is turned off if registration
     * fails before a client exists.
     */
    private static boolean supportsBigView;
    private static boolean supportsRemoteControl;

    private ComponentName mediaButtonReceiver;
    private RemoteControlClient remoteClient;
    /**
     * Created in onCreate and cancelled in onDestroy; a cancelled java.util.Timer rejects new
     * tasks.
     */
    private static Timer progressTimer;

    /**
     * Built with the no-argument Handler constructor while the service is constructed on the main
     * thread, so it handles the ticks MainTask posts from the Timer thread on the main Looper.
     */
    private final Handler timerHandler = new PreparedHandler();

    /**
     * Returning null means clients can start this service but cannot bind to it.
     */
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Preferences, the player and the timer must exist before onStartCommand uses them; the
     * completion listener makes each finished track move on through Controls.next.
     */
    public void onCreate() {
        preferences = new Preferen(getApplicationContext());
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        supportsBigView = UtilFunctions.supportsBigNotification();
        supportsRemoteControl = UtilFunctions.supportsRemoteControl();
        progressTimer = new Timer();
        mediaPlayer.setOnCompletionListener(new CompletionListener());
        super.onCreate();
    }

    @SuppressLint("NewApi")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The list is cleared before loadSongs because loadSongs appends; without the clear,
        // tracks from an earlier start would stay in the queue.
        arrayType = preferences.getInt("arraytype", 0);
        PlayerConstants.songList.clear();
        try {
            if (arrayType == 0) {
                PlayerConstants.songList.clear();
                loadSongs();
            } else if (arrayType == 1) {
                PlayerConstants.songList.clear();
                loadSongs();
            } else if (arrayType == 2) {
                PlayerConstants.songList.clear();
                loadSongs();
            }
            Log.e(logTag, "onStartCommand: SONGS_LIST ------------------------- " + PlayerConstants.songList.size());
            Log.e(logTag, "Array Size: " + PlayerConstants.songList.size());
            // Throws if the stored list is empty or songPosition is past its end; the catch then
            // logs the error, and the notification and handler setup below are skipped.
            AudioInfo loadTrackInfo = PlayerConstants.songList.get(PlayerConstants.songPosition);
            Log.e(logTag, "Song Position: " + PlayerConstants.songPosition);
            // Registration must come before playSong, because playSong calls remoteClient whenever
            // remote control is supported.
            if (supportsRemoteControl) {
                registerRemoteControl();
            }
            playSong(loadTrackInfo.getPath(), loadTrackInfo);
            updateNotification();
            // Installed after playback starts; until these are first set, Controls.sendMessage
            // drops play and pause commands.
            PlayerConstants.playbackHandler = new Handler(new PlaySongCallback());
            PlayerConstants.controlHandler = new Handler(new ControlCallback());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "onStartCommand: " + e);
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // argument is never read, so a null restart intent is accepted.
        return START_STICKY;
    }

    /**
     * songName and durationText persist between calls so onDestroy can store the last values;
     * albumArt holds the artwork last sent to the remote control.
     */
    Bitmap albumArt;
    String songName, durationText;
    long duration;

    /**
     * Rebuilds the whole notification for the current track from PlayerConstants state and
     * republishes it through startForeground.
     */
    @SuppressLint("NewApi")
    private void updateNotification() {
        String path = PlayerConstants.songList.get(PlayerConstants.songPosition).getPath();
        // The name is the text after the last slash, so "/sdcard/Music/a.mp3" gives "a.mp3"; a
        // path with no slash gives the whole path, because lastIndexOf returns -1 and -1 + 1 is 0.
        songName = path.substring(path.lastIndexOf("/") + 1);
        // Tracks built by loadSongs carry only a path, so their duration here is 0 and the text
        // becomes "00:00".
        duration = PlayerConstants.songList.get(PlayerConstants.songPosition).getDuration();
        long durationh = TimeUnit.MILLISECONDS.toHours(duration) % TimeUnit.DAYS.toHours(1);
        long durationm = TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1);
        long durations = TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1);
        // Hours are left out of the text: 3,725,000 ms is 1 h 2 min 5 s and formats as "02:05".
        durationText = String.format("%02d:%02d", durationm, durations);

        // The composer value fills the artist line; it is null for tracks built by loadSongs.
        String artist = PlayerConstants.songList.get(PlayerConstants.songPosition).getComposer();
        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.status_bar);
        RemoteViews bigContentView = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.status_bar_expanded);

        // From Android 8 a notification is shown only in a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("musiclens_player", getString(R.string.ml_player_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // The channel id must match the one created just above on Android 8 and later.
        Notification status = new NotificationCompat.Builder(getApplicationContext(), "musiclens_player").setSmallIcon(R.drawable.notification)
                .setContentTitle(songName).build();

        // Both layouts get the same five button intents, so the compact and expanded views behave
        // alike.
        bindNotificationButtons(contentView);
        bindNotificationButtons(bigContentView);

        status.contentView = contentView;

        // The expanded view is attached only where supported, and each later bigContentView update
        // is guarded the same way.
        if (supportsBigView)
            status.bigContentView = bigContentView;
        try {
            // Failures while looking up artwork are printed and ignored, so the notification is
            // still posted.
            Bitmap albumArt = UtilFunctions.getAlbumArt(getApplicationContext(), PlayerConstants.songList.get(PlayerConstants.songPosition).getAlbumId());
            if (albumArt != null) {
                status.contentView.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
                if (supportsBigView)
                    status.bigContentView.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
            } else {
                status.contentView.setImageViewResource(R.id.status_bar_album_art, R.drawable.default_art);
                if (supportsBigView)
                    status.bigContentView.setImageViewResource(R.id.status_bar_album_art, R.drawable.default_art);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // While paused, the play button shows and the pause button is hidden; while playing, it is
        // the reverse, so the one visible button toggles the state.
        if (PlayerConstants.isPaused) {
            status.contentView.setViewVisibility(R.id.status_bar_pause, View.GONE);
            status.contentView.setViewVisibility(R.id.status_bar_play, View.VISIBLE);

            if (supportsBigView) {
                status.bigContentView.setViewVisibility(R.id.status_bar_pause, View.GONE);
                status.bigContentView.setViewVisibility(R.id.status_bar_play, View.VISIBLE);
            }
        } else {
            status.contentView.setViewVisibility(R.id.status_bar_pause, View.VISIBLE);
            status.contentView.setViewVisibility(R.id.status_bar_play, View.GONE);

            if (supportsBigView) {
                status.bigContentView.setViewVisibility(R.id.status_bar_pause, View.VISIBLE);
                status.bigContentView.setViewVisibility(R.id.status_bar_play, View.GONE);
            }
        }

        TextView textView = new TextView(getApplicationContext());
        textView.setId(R.id.status_bar_track_name);
        textView.setSelected(true);

        status.contentView.setTextViewText(R.id.status_bar_track_name, songName);
        status.contentView.setTextViewText(R.id.status_bar_artist_name, artist);

        if (supportsBigView) {
            status.bigContentView.setTextViewText(R.id.status_bar_track_name, songName);
            status.bigContentView.setTextViewText(R.id.status_bar_artist_name, artist);
        }

        // The ongoing flag keeps the notification from being swiped away.
        status.flags |= Notification.FLAG_ONGOING_EVENT;

        // Repeated calls with the same id update the notification in place and keep the service in
        // the foreground.
        startForeground(notificationId, status);
    }

    /**
     * The intents name this app's package, so they reach the manifest's NotificationBroadcast.
     * All five PendingIntents use request code 0 but differ by action, so each one stays distinct.
     * FLAG_UPDATE_CURRENT reuses any matching intent instead of creating a new one.
     */
    public void bindNotificationButtons(RemoteViews views) {
        Intent previous = new Intent("com.tutorialsface.audioplayer.previous").setPackage(getPackageName());
        Intent delete = new Intent("com.tutorialsface.audioplayer.delete").setPackage(getPackageName());
        Intent pause = new Intent("com.tutorialsface.audioplayer.pause").setPackage(getPackageName());
        Intent next = new Intent("com.tutorialsface.audioplayer.next").setPackage(getPackageName());
        Intent play = new Intent("com.tutorialsface.audioplayer.play").setPackage(getPackageName());

        PendingIntent pPrevious = PendingIntent.getBroadcast(getApplicationContext(), 0,
                previous, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.status_bar_previous, pPrevious);

        PendingIntent pDelete = PendingIntent.getBroadcast(getApplicationContext(), 0,
                delete, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.status_bar_collapse, pDelete);

        PendingIntent pPause = PendingIntent.getBroadcast(getApplicationContext(), 0,
                pause, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.status_bar_pause, pPause);

        PendingIntent pNext = PendingIntent.getBroadcast(getApplicationContext(), 0,
                next, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.status_bar_next, pNext);

        PendingIntent pPlay = PendingIntent.getBroadcast(getApplicationContext(), 0,
                play, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.status_bar_play, pPlay);
    }

    /**
     * Advancing through Controls.next wraps to the first track after the last one, so the queue
     * repeats.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer arg0) {
            Controls.next(getApplicationContext());
        }
    }

    /**
     * Runs when the service is stopped, for example by the notification's close button through
     * NotificationBroadcast.
     */
    public void onDestroy() {
        if (mediaPlayer != null) {
            arrayType = preferences.getInt("arraytype", 0);
            // The queue is rebuilt from preferences so that songPosition can be resolved to a file
            // path below.
            PlayerConstants.songList.clear();
            try {
                if (arrayType == 0) {
                    PlayerConstants.songList.clear();
                    loadSongs();
                } else if (arrayType == 1) {
                    PlayerConstants.songList.clear();
                    loadSongs();
                } else if (arrayType == 2) {
                    PlayerConstants.songList.clear();
                    loadSongs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                // Reads the real length from the file; if the duration key is missing, parseLong
                // throws NumberFormatException, the catch prints it, and durationText keeps its
                // previous value.
                mmr.setDataSource(PlayerConstants.songList.get(PlayerConstants.songPosition).getPath());
                duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                long durationh = TimeUnit.MILLISECONDS.toHours(duration) % TimeUnit.DAYS.toHours(1);
                long durationm = TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1);
                long durations = TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1);
                durationText = String.format("%02d:%02d", durationm, durations);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Released in finally so the retriever's native resources are freed even when
                    // reading fails.
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // currentduration is the player's position in milliseconds; it has to be read here,
            // before the player is released below.
            preferences.putInt("arraytype", arrayType);
            preferences.putString("songname", songName);
            preferences.putInt("songposition", PlayerConstants.songPosition);
            preferences.putString("totalduration", durationText);
            preferences.putInt("currentduration", mediaPlayer.getCurrentPosition());

            Log.e(logTag, " --------------------------------onDestroy-------------------------------------");
            Log.e(logTag, "onDestroy: ARRAY_TYPE:" + arrayType);
            Log.e(logTag, "onDestroy: SONG_NAME:" + songName);
            Log.e(logTag, "onDestroy: SONG_POSITION:" + PlayerConstants.songPosition);
            Log.e(logTag, "onDestroy: TOTAL_DURATION:" + durationText);
            Log.e(logTag, "onDestroy: CURRENT_DURATION:" + mediaPlayer.getCurrentPosition());
            Log.e(logTag, "----------------------------------onDestroy-----------------------------------");

            // A released player cannot be used again, so the static field is cleared and the null
            // checks in the handlers skip it.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Stops the progress tick tasks that playSong scheduled on this timer.
        progressTimer.cancel();
        if (remoteClient != null) {
            audioManager.unregisterRemoteControlClient(remoteClient);
            remoteClient = null;
        }
        if (mediaButtonReceiver != null) {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        }
        // Gives back the audio focus requested in updateRemoteMetadata.
        audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }

    /**
     * Restarts the player on a new file from PlayerConstants.seekPosition.
     */
    @SuppressLint("NewApi")
    private void playSong(String path, AudioInfo audioInfo) {
        // Play song
        try {
            if (supportsRemoteControl) {
                updateRemoteMetadata(audioInfo);
                remoteClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }
            // MediaPlayer needs this order: reset to idle, set the source, prepare synchronously,
            // then seek and start; seeking before prepare is not a valid state.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(PlayerConstants.seekPosition);
            mediaPlayer.start();
            // Each call schedules another 100 ms tick task on the shared timer, with the first
            // tick running at once.
            progressTimer.scheduleAtFixedRate(new MainTask(), 0, 100);
        } catch (IOException e) {
            // Only IOException is caught here; other exceptions, such as an invalid-state error,
            // propagate to onStartCommand or PlaySongCallback, which catch Exception.
            e.printStackTrace();
        }
    }

    /**
     * Connects the service to the platform's media-button and lock-screen transport controls.
     */
    @SuppressLint("NewApi")
    private void registerRemoteControl() {
        mediaButtonReceiver = new ComponentName(getApplicationContext(),
                new NotificationBroadcast().getClassName());
        try {
            // The client is created and registered only once and is reused on later starts; only
            // the transport flags are set again.
            if (remoteClient == null) {
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(mediaButtonReceiver);
                // The PendingIntent carries ACTION_MEDIA_BUTTON addressed to
                // NotificationBroadcast, so remote button presses arrive there as key events.
                remoteClient = new RemoteControlClient(
                        PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0));
                audioManager.registerRemoteControlClient(remoteClient);
            }
            remoteClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS
                    | RemoteControlClient.FLAG_KEY_MEDIA_PLAY
                    | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
                    | RemoteControlClient.FLAG_KEY_MEDIA_NEXT
                    | RemoteControlClient.FLAG_KEY_MEDIA_STOP
                    | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);
        } catch (Exception e) {
            Log.e(logTag, "registerRemoteControl: " + e);
            // Remote control is turned off only when no client exists, so calls guarded by
            // supportsRemoteControl do not reach a null remoteClient.
            if (remoteClient == null) {
                supportsRemoteControl = false;
            }
        }
    }

    /**
     * editMetadata(true) starts from empty metadata, so fields from the previous track do not
     * carry over; missing artwork falls back to the bundled default image.
     */
    @SuppressLint("NewApi")
    private void updateRemoteMetadata(final AudioInfo audioInfo) {
        if (remoteClient != null) {
            RemoteControlClient.MetadataEditor metadataEditor = remoteClient.editMetadata(true);
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, audioInfo.getAlbum());
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, audioInfo.getArtist());
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, audioInfo.getTitle());
            albumArt = UtilFunctions.getAlbumArt(getApplicationContext(), audioInfo.getAlbumId());
            if (albumArt == null) {
                albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.default_art);
            }
            metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, albumArt);
            metadataEditor.apply();
            // Requests audio focus for the music stream; onAudioFocusChange below leaves playback
            // unchanged when focus changes.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private class MainTask extends TimerTask {
        /**
         * Runs on the Timer thread, so it only posts to timerHandler, which does the work on the
         * main thread.
         */
        public void run() {
            timerHandler.sendEmptyMessage(0);
        }
    }

    /**
     * On each tick, installs a fresh PreparedListener on the current player; that listener runs
     * the next time the player finishes preparing.
     */
    class PreparedHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(new PreparedListener());
            }
        }

        class PreparedListener implements MediaPlayer.OnPreparedListener {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Sends {position ms, duration ms, percent} to progressHandler; for example,
                // 30,000 of 120,000 ms gives 25.
                try {
                    // Integer division truncates the percent; a duration of 0 throws
                    // ArithmeticException, which the outer catch absorbs.
                    int progress = (mp.getCurrentPosition() * 100) / mp.getDuration();
                    try {
                        // If progressHandler has not been set, the resulting NullPointerException
                        // is caught and printed.
                        PlayerConstants.progressHandler.sendMessage(PlayerConstants.progressHandler.obtainMessage(0, new Integer[]{mp.getCurrentPosition(), mp.getDuration(), progress}));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (ArithmeticException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the "play" and "pause" strings posted by Controls, comparing them without regard to
     * case against the same string resources.
     */
    class ControlCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            String data = (String) message.obj;
            if (mediaPlayer != null) {
                if (data.equalsIgnoreCase(getResources().getString(R.string.play))) {
                    PlayerConstants.isPaused = false;
                    if (supportsRemoteControl) {
                        remoteClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                    }
                    // Resuming first seeks to the shared PlayerConstants.seekPosition, so playback
                    // continues from that stored offset.
                    mediaPlayer.seekTo(PlayerConstants.seekPosition);
                    mediaPlayer.start();
                } else if (data.equalsIgnoreCase(getResources().getString(R.string.pause))) {
                    PlayerConstants.isPaused = true;
                    if (supportsRemoteControl) {
                        remoteClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                    }
                    mediaPlayer.pause();
                }
                // The notification is redrawn after any message while a player exists, so the
                // visible play or pause button follows isPaused.
                updateNotification();
                Log.d("TAG", "TAG Pressed: " + data);
            }
            // Returning false lets Handler also call its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    }

    /**
     * Plays whichever track songPosition points at; Controls sets songPosition and seekPosition
     * before posting here.
     */
    class PlaySongCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            AudioInfo track = PlayerConstants.songList.get(PlayerConstants.songPosition);
            String path = track.getPath();
            // When Controls runs on the main thread, as it does from NotificationBroadcast or the
            // completion listener, it has already set isPaused to false before this runs, so the
            // notification shows the pause button.
            updateNotification();
            try {
                playSong(path, track);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Appends one AudioInfo per stored path without clearing the list, so callers clear songList
     * first; each entry gets only a path, leaving title "", duration 0 and album id 0.
     */
    public void loadSongs() {
        tempSongs = new ArrayList<>();
        tempSongs = preferences.getStringList("musictemparray");
        Log.e(logTag, "addSong: music_temp_array ----------------------------------- " + tempSongs.size());
        for (int i = 0; i < tempSongs.size(); i++) {
            String music_name = tempSongs.get(i);
            AudioInfo songInfo = new AudioInfo();
            songInfo.setPath(music_name);
            PlayerConstants.songList.add(songInfo);
            Log.e(logTag, "addSong: " + music_name);
        }
    }

    /**
     * Focus changes neither pause nor lower playback.
     */
    public void onAudioFocusChange(int focusChange) {
    }
}
