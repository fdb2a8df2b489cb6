/*
 * Holds an ordered list of ComposeLayoutInfo_Free entries as a WBRes resource; addLayoutInfo
 * appends to the list the constructor creates.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import java.util.ArrayList;

public class FrameLayoutInfo_Free extends WBRes {
    public ArrayList<ComposeLayoutInfo_Free> layoutInfos;

    public void addLayoutInfo(ComposeLayoutInfo_Free composeLayoutInfo) {
        this.layoutInfos.add(composeLayoutInfo);
    }

    public FrameLayoutInfo_Free() {
        this.layoutInfos = new ArrayList<>();
    }
}
