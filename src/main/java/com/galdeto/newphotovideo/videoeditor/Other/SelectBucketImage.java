/*
 * Groups a bucket's name, its list of AlbumImages and an image count.
 */
package com.galdeto.newphotovideo.videoeditor.Other;

import java.util.ArrayList;

public class SelectBucketImage {
    public ArrayList<AlbumImages> images;
    public String bucketName;
    public int imageCount;
}
