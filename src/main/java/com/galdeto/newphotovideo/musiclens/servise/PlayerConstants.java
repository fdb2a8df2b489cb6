/*
 * Process-wide mutable playback state shared by Controls, NotificationBroadcast and SongService.
 * songPosition indexes songList, and seekPosition is the millisecond offset used when starting or
 * resuming. isPaused starts true.
 */
package com.galdeto.newphotovideo.musiclens.servise;

import android.os.Handler;

import com.galdeto.newphotovideo.musiclens.model.AudioInfo;

import java.util.ArrayList;

public class PlayerConstants {
    public static ArrayList<AudioInfo> songList = new ArrayList<>();
    public static boolean isActive = false;
    public static int songPosition = 0;
    public static int seekPosition = 0;
    public static Handler playbackHandler;
    public static Handler progressHandler;
    public static Handler controlHandler;

    public static boolean isPaused = true;
}
