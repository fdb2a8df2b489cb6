/*
 * Static playback commands used by the notification receiver and by the service's completion
 * listener. play and pause post a command string to PlayerConstants.controlHandler, and
 * SongService resumes or pauses in response. next and previous move PlayerConstants.songPosition
 * with wraparound, save it through SongService.preferences and reset the seek offset. They then
 * post to PlayerConstants.playbackHandler so the service plays the new track. next and previous do
 * nothing unless SongService is running, because the handlers and preferences they use are created
 * by that service.
 */
package com.galdeto.newphotovideo.musiclens.servise;

import android.content.Context;
import android.util.Log;

import com.galdeto.newphotovideo.musiclens.R;

public class Controls {
    static String logTag = "Controls";

    public static void play(Context context) {
        // The string resource is both the message payload and the key ControlCallback compares
        // against, so both sides match through R.string.play and R.string.pause.
        sendMessage(context.getResources().getString(R.string.play));
    }

    public static void pause(Context context) {
        sendMessage(context.getResources().getString(R.string.pause));
    }

    public static void next(Context context) {
        if (UtilFunctions.isServiceRunning(SongService.class.getName(), context)) {
            // An empty queue leaves the position untouched, but isPaused is still cleared below.
            if (PlayerConstants.songList.size() > 0) {
                // With 3 tracks, positions 0 and 1 step forward by one; position 2 takes the else
                // branch and wraps to 0.
                if (PlayerConstants.songPosition < PlayerConstants.songList.size() - 1) {
                    PlayerConstants.songPosition++;
                    SongService.preferences.putInt("songposition", PlayerConstants.songPosition);
                    Log.e(logTag, "nextControl: Position: " + PlayerConstants.songPosition);
                    // Reset so the new track starts from its beginning, because playSong seeks to
                    // this offset before starting.
                    PlayerConstants.seekPosition = 0;
                    // The message carries no data; PlaySongCallback reads the new position from
                    // PlayerConstants.
                    PlayerConstants.playbackHandler.sendMessage(PlayerConstants.playbackHandler.obtainMessage());
                } else {
                    PlayerConstants.songPosition = 0;
                    SongService.preferences.putInt("songposition", PlayerConstants.songPosition);
                    PlayerConstants.seekPosition = 0;
                    PlayerConstants.playbackHandler.sendMessage(PlayerConstants.playbackHandler.obtainMessage());
                }
            }
            PlayerConstants.isPaused = false;
        }
    }

    public static void previous(Context context) {
        if (UtilFunctions.isServiceRunning(SongService.class.getName(), context)) {
            if (PlayerConstants.songList.size() > 0) {
                // With 3 tracks, position 0 takes the else branch and wraps to 2; higher positions
                // step back by one.
                if (PlayerConstants.songPosition > 0) {
                    PlayerConstants.songPosition--;
                    SongService.preferences.putInt("songposition", PlayerConstants.songPosition);
                    Log.e(logTag, "previousControl: Position: " + PlayerConstants.songPosition);
                    PlayerConstants.seekPosition = 0;
                    PlayerConstants.playbackHandler.sendMessage(PlayerConstants.playbackHandler.obtainMessage());
                } else {
                    PlayerConstants.songPosition = PlayerConstants.songList.size() - 1;
                    SongService.preferences.putInt("songposition", PlayerConstants.songPosition);
                    PlayerConstants.seekPosition = 0;
                    PlayerConstants.playbackHandler.sendMessage(PlayerConstants.playbackHandler.obtainMessage());
                }
            }
            PlayerConstants.isPaused = false;
        }
    }

    /**
     * If controlHandler has not been created yet, the resulting NullPointerException is swallowed
     * and the command is dropped.
     */
    private static void sendMessage(String message) {
        try {
            PlayerConstants.controlHandler.sendMessage(PlayerConstants.controlHandler.obtainMessage(0, message));
        } catch (Exception ignored) {

        }
    }
}
