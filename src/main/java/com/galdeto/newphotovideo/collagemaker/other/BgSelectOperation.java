/*
 * Supplies background data for one group type: the group id comes from BgGroupManager, and each
 * sub-group gets its own BgManager.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;

import com.galdeto.newphotovideo.collagemaker.view.BgGroupManager;

public class BgSelectOperation {
    private Context context;
    private int groupType = 0;

    public BgSelectOperation(Context context) {
        this.context = context;
    }

    public BgSelectOperation(Context context, int groupType) {
        this.context = context;
        this.groupType = groupType;
    }

    public int getBgGroupId() {
        return BgGroupManager.getGroupId(this.groupType);
    }

    /**
     * subGroupIndex becomes the BgManager type, so 0-2 pick the built-in sets and 3 or more index
     * the downloaded "bgpics" materials; for example, 4 reads the second one.
     */
    public BgManager createBgManager(int groupIndex, int subGroupIndex) {
        return new BgManager(this.context, subGroupIndex, MaterialResDiskManager.getMaterials("bgpics"));
    }

    public String getDisplayName(int groupIndex) {
        return "";
    }
}
