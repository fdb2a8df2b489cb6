/*
 * Describes one collage template: its cells as a LibCollageInfo list, the photo count, the gap and
 * two margins. It also draws its own preview icon from the cells' paths. The margin setters push
 * the value into every cell before storing it.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public class TemplateRes extends WBImageRes {
    private String templateName;
    int layoutMode = 1;
    /**
     * Defaults to 12 until setPhotoCount is called.
     */
    int photoCount = 12;
    private int horizontalMargin = 0;
    List<LibCollageInfo> collageInfos = null;
    private int verticalMargin = 0;
    int gap = 0;
    int extraSpacing = 0;

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getPhotoCount() {
        return this.photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public List<LibCollageInfo> getCollageInfos() {
        return this.collageInfos;
    }

    public void setCollageInfos(List<LibCollageInfo> infos) {
        // Only the list is stored; margins set earlier are not applied to these cells. Call this
        // before the margin setters.
        this.collageInfos = infos;
    }

    public int getGap() {
        return this.gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setVerticalMargin(int margin) {
        // The margin reaches only the cells present now, and each one gets it through setMargin.
        if (this.collageInfos != null) {
            for(int i = 0; i < this.collageInfos.size(); ++i) {
                this.collageInfos.get(i).setMargin(margin);
            }
        }

        this.verticalMargin = margin;
    }

    public void setHorizontalMargin(int margin) {
        if (this.collageInfos != null) {
            for(int i = 0; i < this.collageInfos.size(); ++i) {
                // Here the horizontal value is passed to each cell's setRadius.
                this.collageInfos.get(i).setRadius(margin);
            }
        }

        this.horizontalMargin = margin;
    }

    /**
     * The icon is drawn from the cells themselves, with their margins, on a fresh 120 px square.
     */
    @Override
    public Bitmap getIconBitmap() {
        // A new bitmap is drawn on every call, so the caller owns it.
        int size = 120;
        // Maps cell coordinates down by 120/3060; for example, a point at 1530 lands at 60 px.
        float scale = size / 3060.0F;
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x60, 0x7D, 0x8B));
        Paint edge = new Paint(Paint.ANTI_ALIAS_FLAG);
        edge.setStyle(Paint.Style.STROKE);
        // The white outline over each fill keeps neighbouring cells visibly apart in the small
        // icon.
        edge.setStrokeWidth(4.0F);
        edge.setColor(Color.WHITE);
        if (this.collageInfos != null) {
            for (LibCollageInfo info : this.collageInfos) {
                Path path = info.buildPath(scale, scale, 0, 0, 1.0F);
                // A cell that yields no path is left out of the icon.
                if (path != null) {
                    canvas.drawPath(path, paint);
                    canvas.drawPath(path, edge);
                }
            }
        }
        return icon;
    }
}
