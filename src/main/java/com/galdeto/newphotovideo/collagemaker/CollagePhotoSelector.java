package com.galdeto.newphotovideo.collagemaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to nine photos for a grid collage and hands them to TemplateCollageActivity.
 */
public class CollagePhotoSelector extends MultiPhotoSelectorActivity {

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
            Intent intent = new Intent(this, TemplateCollageActivity.class);
            intent.putStringArrayListExtra("uris", uriStrings);
            startActivity(intent);
        }
    }
}
