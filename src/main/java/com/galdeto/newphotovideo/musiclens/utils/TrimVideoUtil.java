package com.galdeto.newphotovideo.musiclens.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Device audio lookup and the video cut used by the trimmer.
 */
public class TrimVideoUtil {

    /**
     * The device's audio files from MediaStore, by title. Gives an empty list when there is no
     * media store to ask.
     */
    public static ArrayList<AudioInfo> getAudioList(Context context) {
        ArrayList<AudioInfo> audioList = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return audioList;
        }
        while (cursor.moveToNext()) {
            AudioInfo audio = new AudioInfo();
            audio.setPath(cursor.getString(0));
            audio.setTitle(cursor.getString(1));
            audio.setArtist(cursor.getString(2));
            audio.setAlbumId(cursor.getLong(3));
            audio.setDuration(cursor.getLong(4));
            if (audio.getPath() != null) {
                audioList.add(audio);
            }
        }
        cursor.close();
        return audioList;
    }

    /**
     * Copies every track from startMs to endMs into a new MP4 file with the ffmpeg that the
     * launcher installs (Utils.runFfmpeg), without re-encoding.
     */
    public static void trim(String srcPath, String dstPath, long startMs, long endMs) throws IOException {
        if (!Utils.runFfmpeg("-y", "-ss", String.format(Locale.US, "%.3f", startMs / 1000f), "-i", srcPath,
                "-t", String.format(Locale.US, "%.3f", (endMs - startMs) / 1000f), "-map", "0", "-c", "copy", dstPath)) {
            throw new IOException("ffmpeg could not write " + dstPath);
        }
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from one hour on.
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
