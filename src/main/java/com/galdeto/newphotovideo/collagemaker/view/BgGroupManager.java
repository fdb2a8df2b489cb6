/*
 * Builds the list of background groups: three built-in groups with icons from the assets, then any
 * downloaded materials in the order given. The constructor also stores the application context in
 * a static field, which getGroupId uses later. So getGroupId returns 0 until a BgGroupManager has
 * been constructed, and every new instance replaces that context.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;

import com.galdeto.newphotovideo.collagemaker.other.BgManager;
import com.galdeto.newphotovideo.collagemaker.other.MaterialResDiskManager;
import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBMaterialRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The background groups of the background bar, one per BgManager type: gradients (0), colours
 * (1), images (2), then one per downloaded material. getGroupId(type) is the number of pages of
 * twelve that group fills.
 */
public class BgGroupManager implements WBManager {
    private static final int PAGE_SIZE = 12;
    /**
     * Static and shared by all instances; the application context is kept so it stays valid after
     * the screen that created it closes.
     */
    private static Context appContext;
    private final List<WBRes> groups = new ArrayList<>();

    public BgGroupManager(Context context, int type, List<WBMaterialRes> remoteBgs) {
        appContext = context.getApplicationContext();
        // The order of these adds fixes indices 0, 1 and 2, which callers rely on.
        groups.add(createGroup(context, "gradient", "gradient/1.png"));
        groups.add(createGroup(context, "color", "common_bg/color_icon.png"));
        groups.add(createGroup(context, "image", "bg/basic/basic_icon_1.png"));
        // A null list leaves just the three built-in groups.
        if (remoteBgs != null) {
            for (WBMaterialRes material : remoteBgs) {
                groups.add(material);
            }
        }
    }

    private static WBRes createGroup(Context context, String name, String icon) {
        WBImageRes res = new WBImageRes();
        res.setContext(context);
        res.setName(name);
        res.setIconFileName(icon);
        // Marks the icon as read from the app's assets.
        res.setIconType(WBRes.LocationType.ASSERT);
        return res;
    }

    /**
     * Rounds up to whole pages: 25 entries give (25 + 11) / 12 = 3 pages, 24 give 2, and 0 give 0.
     */
    public static int getGroupId(int type) {
        if (appContext == null) {
            return 0;
        }
        // A new BgManager is built on each call, so the downloaded materials are looked up again
        // every time.
        int count = new BgManager(appContext, type, MaterialResDiskManager.getMaterials("bgpics")).getCount();
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public WBRes getRes(int index) {
        // An index outside 0..getCount()-1 throws IndexOutOfBoundsException.
        return groups.get(index);
    }
}
