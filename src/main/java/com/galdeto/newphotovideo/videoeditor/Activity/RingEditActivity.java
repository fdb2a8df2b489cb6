/*
 * Two seek bars in milliseconds mark a start and an end in a music file, and ffmpeg cuts out that
 * span. onCreate opens the file with MediaPlayer only to read its length, which becomes both bars'
 * maximum. Save checks the marks, then shows FileSaveDialog with a Message bound to saveHandler.
 * handleMessage gets the dialog's reply and calls saveClip, which runs ffmpeg on a worker thread
 * and then finishes or reports failure on the UI thread.
 */
package com.galdeto.newphotovideo.videoeditor.Activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galdeto.newphotovideo.videoeditor.Other.FileSaveDialog;
import com.galdeto.newphotovideo.videoeditor.R;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;
import com.galdeto.newphotovideo.videoeditor.VideoEditingActivity1;

import java.io.File;
import java.util.Locale;

/**
 * Cuts the music picked in the video editor (VideoEditingActivity1.audioPath) between a start and
 * an end and saves the clip, under the name given in FileSaveDialog, in the ringtones folder of
 * external storage. The editor loads that clip when it comes back to the front.
 */
public class RingEditActivity extends Activity {
    private String sourcePath;
    private SeekBar startBar, endBar;
    private TextView startText, endText;

    /**
     * Built with the activity on the UI thread, so saveClip reads the seek bars there; msg.obj is
     * taken as the chosen file name.
     */
    private final Handler saveHandler = new Handler() {
        public void handleMessage(Message msg) {
            saveClip(msg.obj.toString());
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_edit);
        sourcePath = VideoEditingActivity1.audioPath;
        MediaPlayer player = MediaPlayer.create(this, Uri.fromFile(new File(sourcePath)));
        // MediaPlayer.create returns null when the file cannot be opened, and the screen then
        // closes at once.
        if (player == null) {
            Toast.makeText(this, "Cannot open this music", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        int duration = player.getDuration();
        // Only the duration is needed; the marks are later read back from the bars.
        player.release();
        ((TextView) findViewById(R.id.ringName)).setText(new File(sourcePath).getName());
        startText = (TextView) findViewById(R.id.ringStartText);
        endText = (TextView) findViewById(R.id.ringEndText);
        startBar = (SeekBar) findViewById(R.id.ringStartBar);
        endBar = (SeekBar) findViewById(R.id.ringEndBar);
        SeekBar.OnSeekBarChangeListener showTimes = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                startText.setText(Utils.formatMinutesSeconds(startBar.getProgress()));
                endText.setText(Utils.formatMinutesSeconds(endBar.getProgress()));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(showTimes);
        endBar.setOnSeekBarChangeListener(showTimes);
        // setMax comes before setProgress, otherwise the end mark would be clamped to the default
        // maximum of 100.
        startBar.setMax(duration);
        endBar.setMax(duration);
        endBar.setProgress(duration);
        findViewById(R.id.ringSaveButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Equal marks are refused too, so a saved clip is at least 1 ms long.
                if (startBar.getProgress() >= endBar.getProgress()) {
                    Toast.makeText(RingEditActivity.this, "The end must come after the start", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The suggested title is the file name without its last extension: song.final.mp3
                // gives song.final.
                String title = new File(sourcePath).getName().replaceFirst("\\.[^.]*$", "");
                new FileSaveDialog(RingEditActivity.this, getResources(), title, Message.obtain(saveHandler)).show();
            }
        });
    }

    /**
     * Copies the part between the two marks, without re-encoding, to ringtones/name + extension,
     * and hands the extension on in currentAlbumName.
     */
    private void saveClip(String name) {
        final int start = startBar.getProgress();
        final int end = endBar.getProgress();
        String extension = sourcePath.substring(sourcePath.lastIndexOf('.'));
        com.galdeto.newphotovideo.videoeditor.utils.Utils.currentAlbumName = extension;
        File folder = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");
        folder.mkdirs();
        final String outPath = new File(folder, name + extension).getAbsolutePath();
        new Thread(new Runnable() {
            public void run() {
                // Marks 15000 and 45500 give -ss 15.000 and -t 30.500 (seconds, three decimals, US
                // locale so the point stays a dot); -c copy keeps the streams as they are and -y
                // overwrites a file of the same name.
                final boolean saved = Utils.runFfmpeg("-y", "-ss", String.format(Locale.US, "%.3f", start / 1000f),
                        "-i", sourcePath, "-t", String.format(Locale.US, "%.3f", (end - start) / 1000f), "-c", "copy", outPath);
                // The ffmpeg run blocks, so it stays off the UI thread; finish and the toast must
                // come back onto it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (saved) {
                            finish();
                        } else {
                            Toast.makeText(RingEditActivity.this, "Music cut failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
