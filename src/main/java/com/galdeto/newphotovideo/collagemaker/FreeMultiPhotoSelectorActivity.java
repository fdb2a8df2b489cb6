package com.galdeto.newphotovideo.collagemaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to nine photos for a free collage and hands them to FreeCollageActivity.
 */
public class FreeMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMaxSelection(9);
    }

    /** An empty choice does nothing; otherwise the uris go on as strings under "uris". */
    @Override
    public void onPhotosChosen(List<Uri> uris) {
        if (uris.size() > 0) {
            ArrayList<String> uriStrings = new ArrayList<>();
            for (Uri uri : uris) {
                uriStrings.add(uri.toString());
            }
            Intent intent = new Intent(this, FreeCollageActivity.class);
            intent.putStringArrayListExtra("uris", uriStrings);
            startActivity(intent);
        }
    }
}
