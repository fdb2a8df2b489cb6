/*
 * Builds the collage layouts offered for one photo count and serves them by index through the
 * WBManager interface. Each constructor turns the matching row of TEMPLATES into pixel rectangles
 * on a 3060-unit square. createRes then makes each rectangle a four-corner LibCollageInfo inside a
 * TemplateRes. The four-argument constructor can put an extra "fit" layout first, so it sits at
 * index 0 and the grid layouts shift up by one. The list is filled only during construction and is
 * not changed afterwards.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;

import com.galdeto.newphotovideo.collagemaker.other.LibCollageInfo;
import com.galdeto.newphotovideo.collagemaker.other.LibCollagePoint;
import com.galdeto.newphotovideo.collagemaker.other.TemplateRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid templates for one photo count. Each template is a set of rectangular cells given in
 * twelfths of the square (left top right bottom), turned into 3060-unit cells with the default
 * outer margin and inner border.
 */
public class TemplateManager implements WBManager {

    /**
     * 3060 / 12 is 255, so a grid value of 6 becomes 1530 and 12 becomes the full 3060.
     */
    private static final int UNIT = 3060 / 12;
    private static final int MARGIN = 20;
    private static final int INNER = 10;

    /** TEMPLATES[n - 1] holds the templates for n photos. */
    private static final String[][] TEMPLATES = {
            {"0 0 12 12"},
            {"0 0 6 12,6 0 12 12", "0 0 12 6,0 6 12 12", "0 0 8 12,8 0 12 12", "0 0 12 8,0 8 12 12"},
            {"0 0 4 12,4 0 8 12,8 0 12 12", "0 0 12 4,0 4 12 8,0 8 12 12", "0 0 6 12,6 0 12 6,6 6 12 12",
                    "0 0 12 6,0 6 6 12,6 6 12 12", "0 0 6 6,6 0 12 6,0 6 12 12"},
            {"0 0 6 6,6 0 12 6,0 6 6 12,6 6 12 12", "0 0 3 12,3 0 6 12,6 0 9 12,9 0 12 12",
                    "0 0 12 3,0 3 12 6,0 6 12 9,0 9 12 12", "0 0 8 12,8 0 12 4,8 4 12 8,8 8 12 12",
                    "0 0 12 8,0 8 4 12,4 8 8 12,8 8 12 12"},
            {"0 0 6 6,6 0 12 6,0 6 4 12,4 6 8 12,8 6 12 12", "0 0 4 6,4 0 8 6,8 0 12 6,0 6 6 12,6 6 12 12",
                    "0 0 6 6,0 6 6 12,6 0 12 4,6 4 12 8,6 8 12 12", "0 0 12 6,0 6 3 12,3 6 6 12,6 6 9 12,9 6 12 12"},
            {"0 0 6 4,6 0 12 4,0 4 6 8,6 4 12 8,0 8 6 12,6 8 12 12", "0 0 4 6,4 0 8 6,8 0 12 6,0 6 4 12,4 6 8 12,8 6 12 12",
                    "0 0 8 8,8 0 12 4,8 4 12 8,0 8 4 12,4 8 8 12,8 8 12 12"},
            {"0 0 4 4,4 0 8 4,8 0 12 4,0 4 12 8,0 8 4 12,4 8 8 12,8 8 12 12",
                    "0 0 3 6,3 0 6 6,6 0 9 6,9 0 12 6,0 6 4 12,4 6 8 12,8 6 12 12",
                    "0 0 6 12,6 0 9 4,9 0 12 4,6 4 9 8,9 4 12 8,6 8 9 12,9 8 12 12"},
            {"0 0 3 6,3 0 6 6,6 0 9 6,9 0 12 6,0 6 3 12,3 6 6 12,6 6 9 12,9 6 12 12",
                    "0 0 6 3,6 0 12 3,0 3 6 6,6 3 12 6,0 6 6 9,6 6 12 9,0 9 6 12,6 9 12 12",
                    "0 0 4 4,4 0 8 4,8 0 12 4,0 4 6 8,6 4 12 8,0 8 4 12,4 8 8 12,8 8 12 12"},
            {"0 0 4 4,4 0 8 4,8 0 12 4,0 4 4 8,4 4 8 8,8 4 12 8,0 8 4 12,4 8 8 12,8 8 12 12",
                    "0 0 3 4,3 0 6 4,6 0 9 4,9 0 12 4,0 4 12 8,0 8 3 12,3 8 6 12,6 8 9 12,9 8 12 12",
                    "0 0 3 3,3 0 9 3,9 0 12 3,0 3 3 9,3 3 9 9,9 3 12 9,0 9 3 12,3 9 9 12,9 9 12 12"},
    };

    /**
     * Holds the built templates in the order they were added; getCount and getRes read only this
     * list.
     */
    private final List<TemplateRes> resList = new ArrayList<>();

    public TemplateManager(Context context, int photoCount) {
        addTemplates(context, photoCount);
    }

    /**
     * For one photo, a first template whose cell has the photo's own shape, centred, so it shows
     * uncropped.
     */
    public TemplateManager(Context context, int photoCount, int bitmapWidth, int bitmapHeight) {
        // Zero or negative sizes skip the fit layout, because the aspect ratio below divides by
        // them.
        if (photoCount == 1 && bitmapWidth > 0 && bitmapHeight > 0) {
            // The longer side spans the full 3060 and the shorter side is scaled by the aspect
            // ratio with integer division; for a 4000x3000 photo, w is 3060 and h is
            // 3060*3000/4000 = 2295.
            int w = bitmapWidth >= bitmapHeight ? 3060 : 3060 * bitmapWidth / bitmapHeight;
            int h = bitmapWidth >= bitmapHeight ? 3060 * bitmapHeight / bitmapWidth : 3060;
            // Continuing that example, the cell is (0, 382, 3060, 2677): (3060-2295)/2 rounds down
            // to 382, so the band sits centred vertically.
            int[] cell = {(3060 - w) / 2, (3060 - h) / 2, (3060 + w) / 2, (3060 + h) / 2};
            List<int[]> cells = new ArrayList<>();
            cells.add(cell);
            resList.add(createRes(context, "fit", cells));
        }
        // Grid layouts are appended after the optional fit layout, which keeps the fit layout
        // first.
        addTemplates(context, photoCount);
    }

    private void addTemplates(Context context, int photoCount) {
        // TEMPLATES has nine rows, so a count outside 1 to 9 adds nothing, and getCount stays zero
        // unless a fit layout was added.
        if (photoCount < 1 || photoCount > TEMPLATES.length) {
            return;
        }
        String[] templates = TEMPLATES[photoCount - 1];
        for (int t = 0; t < templates.length; t++) {
            List<int[]> cells = new ArrayList<>();
            // Cells are separated by commas, and each holds left, top, right and bottom separated
            // by exactly one space; a double space would give an empty token, and Integer.parseInt
            // would throw.
            for (String cell : templates[t].split(",")) {
                String[] v = cell.trim().split(" ");
                cells.add(new int[]{Integer.parseInt(v[0]) * UNIT, Integer.parseInt(v[1]) * UNIT,
                        Integer.parseInt(v[2]) * UNIT, Integer.parseInt(v[3]) * UNIT});
            }
            // Names look like "g3_0" for the first three-photo layout; t is the position within
            // the row.
            resList.add(createRes(context, "g" + photoCount + "_" + t, cells));
        }
    }

    // Corners go clockwise on screen: top left, top right, bottom right, bottom left.
    private TemplateRes createRes(Context context, String name, List<int[]> cells) {
        List<LibCollageInfo> infos = new ArrayList<>();
        for (int[] c : cells) {
            List<LibCollagePoint> points = new ArrayList<>();
            points.add(new LibCollagePoint(c[0], c[1]));
            points.add(new LibCollagePoint(c[2], c[1]));
            points.add(new LibCollagePoint(c[2], c[3]));
            points.add(new LibCollagePoint(c[0], c[3]));
            // Every cell gets the same MARGIN and INNER values, so the borders are the same
            // throughout a layout.
            infos.add(new LibCollageInfo(points, 0, MARGIN, INNER));
        }
        TemplateRes res = new TemplateRes();
        res.setContext(context);
        res.setName(name);
        res.setTemplateName(name);
        // The photo count comes from the number of cells: it equals the requested count for grid
        // rows and is 1 for the fit layout.
        res.setPhotoCount(cells.size());
        res.setCollageInfos(infos);
        res.setGap(0);
        return res;
    }

    @Override
    public int getCount() {
        return resList.size();
    }

    @Override
    public WBRes getRes(int index) {
        // Gives null instead of throwing for an index outside the list, and for any index when the
        // list is empty.
        return index >= 0 && index < resList.size() ? resList.get(index) : null;
    }
}
