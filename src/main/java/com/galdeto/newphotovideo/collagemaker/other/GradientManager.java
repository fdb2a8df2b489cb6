/*
 * Builds a fixed catalogue of two-colour gradient resources for the sticker picker and serves them
 * through the WBManager interface. The constructor fills resList in a set order, resolving each
 * colour resource through the Context. Consumers use getCount and getRes with positions into that
 * order. Each entry is a GradientRes that later produces its own GradientDrawable.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;

import java.util.ArrayList;
import java.util.List;

public class GradientManager implements WBManager {
    /**
     * The list is filled only in the constructor, and getResList returns this same list, so
     * changes made by a caller are seen through getCount and getRes.
     */
    private List<WBRes> resList = new ArrayList<>();
    /**
     * Used by createGradient to resolve colour resource ids, so it must be set before the first
     * createGradient call, as the constructor does.
     */
    private Context context;

    public GradientManager(Context context) {
        this.context = context;
        // Clearing first means the list holds exactly the thirty entries added below, named
        // gradient1 through gradient30 in insertion order, which is the order positions in getRes
        // refer to.
        this.resList.clear();
        // The two ints are colour resource ids for the start and end colours, the orientation sets
        // the gradient direction, and the last argument is the GradientDrawable gradient type.
        this.resList.add(this.createGradient("gradient1", 2131034338, 2131034339, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        this.resList.add(this.createGradient("gradient2", 2131034360, 2131034361, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        this.resList.add(this.createGradient("gradient3", 2131034365, 2131034364, GradientDrawable.Orientation.TR_BL, 0));
        this.resList.add(this.createGradient("gradient4", 2131034366, 2131034367, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        this.resList.add(this.createGradient("gradient5", 2131034369, 2131034368, GradientDrawable.Orientation.TL_BR, 0));
        this.resList.add(this.createGradient("gradient6", 2131034370, 2131034371, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        this.resList.add(this.createGradient("gradient7", 2131034372, 2131034373, GradientDrawable.Orientation.TL_BR, 0));
        this.resList.add(this.createGradient("gradient8", 2131034375, 2131034374, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        this.resList.add(this.createGradient("gradient9", 2131034376, 2131034377, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        this.resList.add(this.createGradient("gradient10", 2131034319, 2131034318, GradientDrawable.Orientation.TL_BR, 0));
        this.resList.add(this.createGradient("gradient11", 2131034320, 2131034321, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        this.resList.add(this.createGradient("gradient12", 2131034322, 2131034323, GradientDrawable.Orientation.TL_BR, 0));
        this.resList.add(this.createGradient("gradient13", 2131034325, 2131034324, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        this.resList.add(this.createGradient("gradient14", 2131034326, 2131034327, GradientDrawable.Orientation.TL_BR, 0));
        // The only entry created with type 1, which GradientDrawable treats as a radial gradient;
        // every other entry uses type 0, linear.
        this.resList.add(this.createGradient("gradient15", 2131034329, 2131034328, GradientDrawable.Orientation.TR_BL, 1));
        this.resList.add(this.createGradient("gradient16", 2131034330, 2131034331, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        this.resList.add(this.createGradient("gradient17", 2131034332, 2131034333, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        this.resList.add(this.createGradient("gradient18", 2131034334, 2131034335, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        this.resList.add(this.createGradient("gradient19", 2131034336, 2131034337, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        this.resList.add(this.createGradient("gradient20", 2131034340, 2131034341, GradientDrawable.Orientation.TR_BL, 0));
        this.resList.add(this.createGradient("gradient21", 2131034342, 2131034343, GradientDrawable.Orientation.TL_BR, 0));
        this.resList.add(this.createGradient("gradient22", 2131034344, 2131034345, GradientDrawable.Orientation.TL_BR, 0));
        this.resList.add(this.createGradient("gradient23", 2131034346, 2131034347, GradientDrawable.Orientation.TR_BL, 0));
        this.resList.add(this.createGradient("gradient24", 2131034348, 2131034349, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        this.resList.add(this.createGradient("gradient25", 2131034350, 2131034351, GradientDrawable.Orientation.TR_BL, 0));
        this.resList.add(this.createGradient("gradient26", 2131034352, 2131034353, GradientDrawable.Orientation.TR_BL, 0));
        this.resList.add(this.createGradient("gradient27", 2131034354, 2131034355, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        this.resList.add(this.createGradient("gradient28", 2131034356, 2131034357, GradientDrawable.Orientation.TL_BR, 0));
        this.resList.add(this.createGradient("gradient29", 2131034358, 2131034359, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        this.resList.add(this.createGradient("gradient30", 2131034362, 2131034363, GradientDrawable.Orientation.TOP_BOTTOM, 0));
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<WBRes> getResList() {
        return this.resList;
    }

    /**
     * Resolves both colour ids to ARGB values now, so each GradientRes holds fixed colours rather
     * than ids. An id that does not exist makes getColor throw Resources.NotFoundException, which
     * escapes from the constructor.
     */
    protected GradientRes createGradient(String name, int color1, int color2, GradientDrawable.Orientation orientation, int type) {
        int[] colors = new int[]{this.context.getResources().getColor(color1), this.context.getResources().getColor(color2)};
        GradientRes res = new GradientRes();
        res.setContext(this.context);
        res.setName(name);
        res.setColors(colors);
        // The same orientation is stored twice: drawOrientation is what createDrawable uses, while
        // orientation is only returned by getOrientation.
        res.setDrawOrientation(orientation);
        res.setOrientation(orientation);
        res.setGradientType(type);
        return res;
    }

    @Override
    public int getCount() {
        // The null guard only matters if resList were cleared to null; as built here it always
        // returns 30.
        return this.resList == null ? 0 : this.resList.size();
    }

    @Override
    public WBRes getRes(int position) {
        // A position outside 0 to getCount minus 1 makes ArrayList.get throw
        // IndexOutOfBoundsException rather than return null.
        return this.resList == null ? null : this.resList.get(position);
    }
}
