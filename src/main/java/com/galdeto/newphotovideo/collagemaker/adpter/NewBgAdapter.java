package com.galdeto.newphotovideo.collagemaker.adpter;

import android.content.Context;

import com.galdeto.newphotovideo.collagemaker.dailog.WBScrollBarArrayAdapter;
import com.galdeto.newphotovideo.collagemaker.other.NewBgManager;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;

/**
 * The cells of one NewBgManager type (0: colours; 1: two colours, the "Color" entry, then images),
 * each with its label.
 */
public class NewBgAdapter extends WBScrollBarArrayAdapter {
    public NewBgAdapter(Context context, int type) {
        super(context, items(new NewBgManager(context, type)));
    }

    private static WBRes[] items(NewBgManager manager) {
        WBRes[] items = new WBRes[manager.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = manager.getRes(i);
        }
        return items;
    }

    /** Cell height and image side in dp, and the room left under the image for the label. */
    public void setItemSize(int itemHeightDp, int imageSizeDp, int labelMarginDp) {
        setItemDimensions(itemHeightDp, imageSizeDp, imageSizeDp);
        setMarginDp(labelMarginDp);
    }

    public void release() {
        recycleBitmaps();
    }
}
