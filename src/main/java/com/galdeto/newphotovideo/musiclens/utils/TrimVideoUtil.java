package com.galdeto.newphotovideo.musiclens.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.provider.MediaStore;

import com.galdeto.newphotovideo.musiclens.model.AudioInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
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
     * Copies the samples of every track from the sync sample at or before startMs up to endMs into
     * a new MP4 file, without re-encoding. Times in the new file start at 0.
     */
    public static void trim(String srcPath, String dstPath, long startMs, long endMs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(srcPath);
        MediaMuxer muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            int trackCount = extractor.getTrackCount();
            int[] muxerTracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                muxerTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            muxer.start();
            for (int i = 0; i < trackCount; i++) {
                extractor.selectTrack(i);
                extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                while (true) {
                    info.offset = 0;
                    info.size = extractor.readSampleData(buffer, 0);
                    long sampleTime = extractor.getSampleTime();
                    if (info.size < 0 || sampleTime > endMs * 1000) {
                        break;
                    }
                    info.presentationTimeUs = Math.max(0, sampleTime - startMs * 1000);
                    info.flags = extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME;
                    muxer.writeSampleData(muxerTracks[i], buffer, info);
                    extractor.advance();
                }
                extractor.unselectTrack(i);
            }
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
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
