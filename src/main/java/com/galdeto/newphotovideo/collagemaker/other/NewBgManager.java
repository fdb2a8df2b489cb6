/*
 * Builds a fixed, ordered list of background resources and serves it by index through the
 * WBManager contract. The constructor picks one of two preset lists by its type argument and fills
 * the items list through two factory methods: createColorRes for solid colors and createBgRes for
 * image backgrounds. Each factory also sets a short display label and the same label styling.
 * After construction this class never changes the list, so getCount and getRes only read it.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;

import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;

import java.util.ArrayList;
import java.util.List;

public class NewBgManager
  implements WBManager {
    /**
     * Set first in the constructor, before any item is built, because both factory methods read it
     * to attach to each resource and to look up the label background color.
     */
    private Context context;
    /**
     * Holds color and image resources side by side; callers see them only as WBRes, in the order
     * they were added.
     */
    private List<WBRes> items = new ArrayList<WBRes>();


    /**
     * type 0 yields 28 color entries. type 1 yields 2 color entries, one "Color" entry and 29
     * image entries, 32 in all. Any other type leaves the list empty, so getCount returns 0 and
     * every getRes call throws.
     */
    public NewBgManager(Context context, int type) {
        this.context = context;
        items.clear();
        if (type == 0) {
            // The third argument only feeds the label: position 2 gives "C1" and position 29 on
            // the last line gives "C28", so labels follow list order even where the resource ids
            // are not in numeric order.
            items.add(createColorRes("bg_fresh1", 2131034290, 2));
            items.add(createColorRes("bg_fresh2", 2131034301, 3));
            items.add(createColorRes("bg_fresh3", 2131034311, 4));
            items.add(createColorRes("bg_fresh4", 2131034312, 5));
            items.add(createColorRes("bg_fresh5", 2131034313, 6));
            items.add(createColorRes("bg_fresh6", 2131034314, 7));
            items.add(createColorRes("bg_fresh7", 2131034315, 8));
            items.add(createColorRes("bg_fresh8", 2131034316, 9));
            items.add(createColorRes("bg_fresh9", 2131034317, 10));
            items.add(createColorRes("bg_fresh10", 2131034291, 11));
            items.add(createColorRes("bg_fresh11", 2131034292, 12));
            items.add(createColorRes("bg_fresh12", 2131034293, 13));
            items.add(createColorRes("bg_fresh13", 2131034294, 14));
            items.add(createColorRes("bg_fresh14", 2131034295, 15));
            items.add(createColorRes("bg_fresh15", 2131034296, 16));
            items.add(createColorRes("bg_fresh16", 2131034297, 17));
            items.add(createColorRes("bg_fresh17", 2131034298, 18));
            items.add(createColorRes("bg_fresh18", 2131034299, 19));
            items.add(createColorRes("bg_fresh19", 2131034300, 20));
            items.add(createColorRes("bg_fresh20", 2131034302, 21));
            items.add(createColorRes("bg_fresh21", 2131034303, 22));
            items.add(createColorRes("bg_fresh22", 2131034304, 23));
            items.add(createColorRes("bg_fresh23", 2131034305, 24));
            items.add(createColorRes("bg_fresh24", 2131034306, 25));
            items.add(createColorRes("bg_fresh25", 2131034307, 26));
            items.add(createColorRes("bg_fresh27", 2131034308, 27));
            items.add(createColorRes("bg_fresh28", 2131034309, 28));
            items.add(createColorRes("bg_fresh29", 2131034310, 29));
        } else if (type == 1) {

            // These entries reuse positions 2 and 3, so they get labels "C1" and "C2", the same as
            // the first two type 0 entries.
            items.add(createColorRes("bg_fresh0", 2131034562, 2));
            items.add(createColorRes("bg_fresh30", 2131034244, 3));
            // Passing -1 as the last argument makes createBgRes label this entry "Color" instead
            // of a P number; its icon and image use the same file.
            items.add(createBgRes("basic_color", WBImageRes.FitType.TITLE, "common_bg/" + "color_icon.png", "common_bg/" + "color_icon.png", -1));
            // Every image entry is named "basic_01", so entries differ only by index and file
            // paths; the last argument runs 0 to 28, giving labels "P1" to "P29".
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_61_i.png", "common_bg/" + "basic/basic_61.jpg", 0));
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_62_i.png", "common_bg/" + "basic/basic_62.jpg", 1));
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_7_i.png", "common_bg/" + "basic/basic_7.jpg", 2));
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_70_i.png", "common_bg/" + "basic/basic_70.jpg", 3));
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_71_i.png", "common_bg/" + "basic/basic_71.jpg", 4));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_16_i.png", "common_bg/" + "basic/basic_16.jpg", 5));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_33_i.png", "common_bg/" + "basic/basic_33.jpg", 6));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_32_i.png", "common_bg/" + "basic/basic_32.jpg", 7));
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_50_i.png", "common_bg/" + "basic/basic_50.jpg", 8));
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_51_i.png", "common_bg/" + "basic/basic_51.jpg", 9));
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_52_i.png", "common_bg/" + "basic/basic_52.jpg", 10));
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_53_i.png", "common_bg/" + "basic/basic_53.jpg", 11));
            items.add(createBgRes("basic_01", WBImageRes.FitType.TITLE, "common_bg/" + "basic/basic_60_i.png", "common_bg/" + "basic/basic_60.jpg", 12));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_20_i.png", "common_bg/" + "basic/basic_20.jpg", 13));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_21_i.png", "common_bg/" + "basic/basic_21.jpg", 14));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_22_i.png", "common_bg/" + "basic/basic_22.jpg", 15));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_23_i.png", "common_bg/" + "basic/basic_23.jpg", 16));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_24_i.png", "common_bg/" + "basic/basic_24.jpg", 17));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_25_i.png", "common_bg/" + "basic/basic_25.jpg", 18));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_26_i.png", "common_bg/" + "basic/basic_26.jpg", 19));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_31_i.png", "common_bg/" + "basic/basic_31.jpg", 20));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_40_i.png", "common_bg/" + "basic/basic_40.jpg", 21));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_41_i.png", "common_bg/" + "basic/basic_41.jpg", 22));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_42_i.png", "common_bg/" + "basic/basic_42.jpg", 23));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_43_i.png", "common_bg/" + "basic/basic_43.jpg", 24));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_44_i.png", "common_bg/" + "basic/basic_44.jpg", 25));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_45_i.png", "common_bg/" + "basic/basic_45.jpg", 26));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_46_i.png", "common_bg/" + "basic/basic_46.jpg", 27));
            items.add(createBgRes("basic_01", WBImageRes.FitType.SCALE, "common_bg/" + "basic/basic_30_i.png", "common_bg/" + "basic/basic_30.jpg", 28));
        }
    }

    /**
     * Arguments are used by position, not by their names: the first becomes the resource name, the
     * third the icon path, the fourth the image path, and txt only picks the label. Both files use
     * LocationType.ASSERT.
     */
    protected BgRes createBgRes(String sJpg, WBImageRes.FitType jt, String sTitle, String sClr, int txt) {
        BgRes bgRes = new BgRes();
        bgRes.setContext(this.context);
        bgRes.setName(sJpg);
        bgRes.setIconFileName(sTitle);
        bgRes.setIconType(WBRes.LocationType.ASSERT);
        bgRes.setImageFileName(sClr);
        bgRes.setImageType(WBRes.LocationType.ASSERT);
        bgRes.setFitType(jt);
        // -1 marks the single "Color" entry; any other value v becomes "P" + (v + 1), so 0 gives
        // "P1".
        if (txt == -1) {
            bgRes.setShowText("Color");
        } else {
            bgRes.setShowText("P" + (txt + 1));
        }
        bgRes.setIsShowText(true);
        // -1 is the ARGB int for opaque white; createColorRes uses the same text and background
        // colors, so both kinds of entry share one label style.
        bgRes.setTextColor(-1);
        bgRes.setTextBackgroundColor(this.context.getResources().getColor(2131034378));
        return bgRes;
    }

    /**
     * Mirrors createBgRes for solid colors: loadColor receives the resource id and the label comes
     * from position, so the styling calls in both factories must be changed together.
     */
    protected WBColorRes createColorRes(String name, int colorId, int position) {
        WBColorRes colorRes = new WBColorRes();
        colorRes.setContext(this.context);
        colorRes.setName(name);
        colorRes.loadColor(colorId);
        // Equals position - 1: position 2 gives "C1", position 10 gives "C9".
        colorRes.setShowText("C" + (-1 + position));
        colorRes.setIsShowText(true);
        colorRes.setTextColor(-1);
        colorRes.setTextBackgroundColor(this.context.getResources().getColor(2131034378));
        return colorRes;
    }

    /**
     * Size is fixed at construction: 28, 32 or 0 depending on type.
     */
    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * No bounds check; an index outside 0 to getCount() - 1 makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    @Override
    public WBRes getRes(int index) {
        return (WBRes) this.items.get(index);
    }
}
