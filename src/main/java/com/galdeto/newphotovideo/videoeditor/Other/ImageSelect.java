/*
 * Plain holder for a file path with index, type, flags and count values.
 */
package com.galdeto.newphotovideo.videoeditor.Other;

public class ImageSelect {
    public int index;
    public int type;
    public String filePath;
    public int flags;
    public int count;
}
