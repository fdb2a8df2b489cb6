package com.galdeto.newphotovideo.videoeditor.Model;

/**
 * One row of the filter list: the drawable its preview shows.
 */
public class FilterModel {
    private int imageResId;

    public FilterModel(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
