package com.galdeto.newphotovideo.collagemaker;

import android.net.Uri;
import android.os.Bundle;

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

    @Override
    public void onPhotosChosen(List<Uri> uris) {
        openEditor(FreeCollageActivity.class, uris);
    }
}
