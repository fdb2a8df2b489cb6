/*
 * Inflates a video preview with a range bar and keeps the chosen start and end in milliseconds.
 * The range bar works in percent of totalDuration. RangeListener converts its thumbs to
 * milliseconds and keeps the range within maxDuration. Either the host calls setTotalDuration, or
 * PreparedListener runs it once when the video is ready. Save runs TrimVideoUtil.trim on a new
 * thread and posts the outcome back through mainHandler; destroy stops playback and discards any
 * result still waiting to be delivered.
 */
package com.galdeto.newphotovideo.musiclens.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.interfaces.OnRangeSeekBarListener;
import com.galdeto.newphotovideo.musiclens.interfaces.OnTrimVideoListener;
import com.galdeto.newphotovideo.musiclens.utils.TrimVideoUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Video preview with a start/end range bar. Save cuts the chosen range into
 * VideoToMP3/video/MP4_<date>.mp4 off the main thread and reports the new file's plain path through
 * onTrimmed, or the failure through onTrimmedPath; Cancel reports onTrimEnd.
 */
public class K4LVideoTrimmerNew extends FrameLayout {
    private final VideoView videoView;
    private final RangeSeekBarView rangeSeekBar;
    private final TextView timeSelectionText;
    private final TextView infoText;
    /**
     * Bound to the main looper, so listener callbacks from the trim thread run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTrimVideoListener listener;
    private Uri src;
    /**
     * Longest range that can be kept, in ms; set in seconds.
     */
    private int maxDuration;
    /**
     * Stays zero until a duration is known; PreparedListener uses zero to decide whether to read
     * the duration from the player.
     */
    private int totalDuration;
    private int startPosition;
    private int endPosition;

    public K4LVideoTrimmerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true);
        videoView = findViewById(R.id.video_loader);
        rangeSeekBar = findViewById(R.id.timeLineBar);
        timeSelectionText = findViewById(R.id.textTimeSelection);
        infoText = findViewById(R.id.textVideoInfo);
        rangeSeekBar.addOnRangeSeekBarListener(new RangeListener());
        videoView.setOnPreparedListener(new PreparedListener());
        findViewById(R.id.btSave).setOnClickListener(new SaveClickListener());
        findViewById(R.id.btCancel).setOnClickListener(new CancelClickListener());
    }

    public void setMaxDuration(int seconds) {
        // Zero, the default, means setTotalDuration and RangeListener apply no length limit.
        maxDuration = seconds * 1000;
    }

    /**
     * Selects the whole video, or its first maxDuration ms when it is longer.
     */
    public void setTotalDuration(int durationMs) {
        totalDuration = durationMs;
        startPosition = 0;
        // For a 90-second video with a 30-second limit, the end is 30000 ms.
        endPosition = maxDuration > 0 ? Math.min(durationMs, maxDuration) : durationMs;
        rangeSeekBar.setThumbValue(0, 0);
        // Thumbs take percent, so that end becomes 30000*100/90000 = 33.3; a zero duration puts
        // the end thumb at 100 instead of dividing by zero.
        rangeSeekBar.setThumbValue(1, durationMs == 0 ? 100 : endPosition * 100f / durationMs);
        showTimes();
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    public void setVideoURI(Uri uri) {
        src = uri;
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        showTimes();
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void destroy() {
        videoView.stopPlayback();
        // Removes any trim result still queued, so the listener hears nothing after destroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void showTimes() {
        timeSelectionText.setText(TrimVideoUtil.stringForTime(startPosition) + " - " + TrimVideoUtil.stringForTime(endPosition));
        if (src != null) {
            // File.length gives 0 when the path names no file, so the size then reads as zero.
            File file = new File(src.getPath());
            infoText.setText(TrimVideoUtil.stringForTime(totalDuration) + "  " + Formatter.formatShortFileSize(getContext(), file.length()));
        }
    }

    private void startTrim() {
        videoView.pause();
        if (listener != null) {
            listener.onTrimStart();
        }
        // If the folder cannot be made, the trim fails and is reported through onTrimmedPath.
        File folder = new File(Environment.getExternalStorageDirectory() + "/VideoToMP3/video");
        folder.mkdirs();
        // Names have one-second resolution, so two saves in the same second target the same file,
        // and ffmpeg's -y overwrites it.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        final File output = new File(folder, "MP4_" + stamp + ".mp4");
        final String source = src.getPath();
        // The range is copied before the thread starts, so moving the thumbs during the trim does
        // not change the cut.
        final long start = startPosition;
        final long end = endPosition;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TrimVideoUtil.trim(source, output.getAbsolutePath(), start, end);
                    postResult(Uri.parse(output.getAbsolutePath()), null);
                } catch (Exception e) {
                    // Removes any partial output, so a failed cut leaves no file behind.
                    output.delete();
                    // String.valueOf turns a missing message into the text "null" instead of
                    // passing null.
                    postResult(null, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    private void postResult(final Uri result, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so whichever listener is set at that
                // moment hears the result.
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onTrimmed(result);
                } else {
                    listener.onTrimmedPath(error);
                }
            }
        });
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Keeps a duration the host already gave; the player's own duration is used only when
            // none was set.
            if (totalDuration == 0) {
                setTotalDuration(mp.getDuration());
            }
            // Shows the frame at the range start.
            videoView.seekTo(startPosition);
        }
    }

    /**
     * Thumb 0 moves the start and thumb 1 the end; the other end follows when the range would be
     * longer than maxDuration.
     */
    class RangeListener implements OnRangeSeekBarListener {
        @Override
        public void onSeekStart(RangeSeekBarView rangeSeekBarView, int pagerPosition, float value) {
            videoView.pause();
        }

        @Override
        public void onSeek(RangeSeekBarView rangeSeekBarView, int pagerPosition, float value) {
            // value is a percent of the whole video: with 60000 ms in total, 25 gives 15000 ms.
            int position = (int) (totalDuration * value / 100);
            if (pagerPosition == 0) {
                startPosition = position;
                // With the end at 50000 and a limit of 30000, dragging the start to 10000 makes a
                // 40000 ms range, so the end moves back to 40000 and its thumb follows.
                if (maxDuration > 0 && endPosition - startPosition > maxDuration) {
                    endPosition = startPosition + maxDuration;
                    rangeSeekBarView.setThumbValue(1, endPosition * 100f / totalDuration);
                }
            } else {
                endPosition = position;
                // In the same way, dragging the end past start plus maxDuration pulls the start
                // forward behind it.
                if (maxDuration > 0 && endPosition - startPosition > maxDuration) {
                    startPosition = endPosition - maxDuration;
                    rangeSeekBarView.setThumbValue(0, startPosition * 100f / totalDuration);
                }
            }
            showTimes();
        }

        @Override
        public void onSeekEnd(RangeSeekBarView rangeSeekBarView, int pagerPosition, float value) {
            // After a drag ends, the preview returns to the range start.
            videoView.seekTo(startPosition);
        }

        @Override
        public void onSeekChanged(RangeSeekBarView rangeSeekBarView, int pageCurrentItem, float v) {
        }
    }

    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startTrim();
        }
    }

    class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Playback stops whether or not a listener is set, before any listener is told.
            videoView.stopPlayback();
            if (listener != null) {
                listener.onTrimEnd();
            }
        }
    }
}
