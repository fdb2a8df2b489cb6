package com.galdeto.newphotovideo.collagemaker;

import android.net.Uri;
import android.os.Bundle;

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

    @Override
    public void onPhotosChosen(List<Uri> uris) {
        openEditor(TemplateCollageActivity.class, uris);
    }
}
