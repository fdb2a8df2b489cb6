package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galdeto.newphotovideo.collagemaker.utils.BitmapUtil;

/**
 * A named resource shown as one cell of a strip or grid: its icon, where the icon lives, and an
 * optional text label drawn over it.
 */
public class WBRes {

    /** Where a file name points: RES a drawable id, ASSERT the app's assets, CACHE a file path. */
    public enum LocationType {
        RES, ASSERT, CACHE
    }

    protected Context context;
    protected String iconFileName;
    protected LocationType iconType;
    protected int iconId;
    private String name;
    private boolean showText = false;
    private String showText2;
    private int textColor = 0;
    private int textBackgroundColor = 0;

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context == null ? null : context.getResources();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public int getIconId() {
        return iconId;
    }

    /** The icon from its location; null when it has none or it cannot be read. */
    public Bitmap getIconBitmap() {
        if (iconType == LocationType.RES) {
            return BitmapUtil.getImageFromResource(getResources(), iconId);
        }
        if (iconFileName == null) {
            return null;
        }
        if (iconType == LocationType.ASSERT) {
            return BitmapUtil.decodeAssetBitmap(getResources(), iconFileName);
        }
        if (iconType == LocationType.CACHE) {
            return BitmapFactory.decodeFile(iconFileName);
        }
        return null;
    }

    public boolean isShowText() {
        return showText;
    }

    public void setIsShowText(boolean showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText2;
    }

    public void setShowText(String text) {
        this.showText2 = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextBackgroundColor(int textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
    }

    /** No resource of the app stands in for one still to come, so every cell draws its own icon. */
    public boolean isPlaceholder() {
        return false;
    }

    /** Icons are drawn square. */
    public boolean isCircleIcon() {
        return false;
    }
}
