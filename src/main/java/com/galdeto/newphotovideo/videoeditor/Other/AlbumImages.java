/*
 * Holds one image's content Uri together with an album id and a position index.
 */
package com.galdeto.newphotovideo.videoeditor.Other;

import android.net.Uri;

public class AlbumImages {
    public Uri uri;
    public Integer albumId;
    public int position = -1;


    public AlbumImages(Uri uri, Integer albumId, int position) {
        this.uri = uri;
        this.albumId = albumId;
        this.position = position;
    }
}
