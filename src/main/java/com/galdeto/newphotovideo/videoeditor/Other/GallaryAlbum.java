/*
 * Plain holder for an album's name, thumbnail Uri, item count and path.
 */
package com.galdeto.newphotovideo.videoeditor.Other;

import android.net.Uri;

public class GallaryAlbum {
    public String name;
    public Uri thumbnailUri;
    public int count;

    public String path;
}
