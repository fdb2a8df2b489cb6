/*
 * Offers play, share and back for the file whose path is in Utils.exportFolder, read once in
 * onCreate. Play hands a file Uri to any viewer through a chooser. Share first has the media
 * scanner index the file, and only in the scan callback builds the send intent, with the content
 * Uri the scan returns.
 */
package com.galdeto.newphotovideo.videoeditor.Activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galdeto.newphotovideo.videoeditor.R;
import com.galdeto.newphotovideo.videoeditor.Utility.Glob;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;

import java.io.File;

/**
 * Shown once a video is made: plays or shares the video at Utils.exportFolder.
 */
public class Share_Activity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);
        // The path is taken once here; a later change to exportFolder does not reach this screen's
        // buttons.
        final File video = new File(Utils.exportFolder);
        ((TextView) findViewById(R.id.shareVideoName)).setText(video.getName());
        findViewById(R.id.sharePlayButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(video), "video/*");
                startActivity(Intent.createChooser(intent, "Play video"));
            }
        });
        // As in My creations: the scan gives the media store's content Uri, which goes out as the
        // stream.
        findViewById(R.id.shareVideoButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MediaScannerConnection.scanFile(Share_Activity.this, new String[]{video.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            // If the scan could not add the file, uri is null and the stream extra
                            // goes out empty.
                            public void onScanCompleted(String path, Uri uri) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("video/*");
                                // The text extra is Glob.movieMakerName and Glob.appStoreUrl with
                                // " Created By : " between them.
                                intent.putExtra(Intent.EXTRA_TEXT, Glob.movieMakerName + " Created By : " + Glob.appStoreUrl);
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(Intent.createChooser(intent, "Share Video"));
                            }
                        });
            }
        });
        findViewById(R.id.shareBackButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
