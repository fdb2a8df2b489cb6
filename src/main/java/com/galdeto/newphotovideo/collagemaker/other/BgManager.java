/*
 * Builds the background choices for one category and serves them by index through getCount and
 * getRes. The constructor picks the category from type: 0 gives gradients, 1 gives solid colours,
 * and 2 gives icon-and-main image pairs from assets. A type of 3 or more selects one downloaded
 * material, whose numbered subfolders become image entries. Three protected factories build the
 * GradientRes, WBColorRes and BgRes objects, and each one carries the context so the resource can
 * load its own pictures later. The list is filled only in the constructor and is not changed
 * afterwards.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BgManager implements WBManager {
    private List<WBRes> items = new ArrayList();
    private Context context;
    private int type;

    public BgManager(Context context, int type, List<WBMaterialRes> remoteBgs) {
        this.context = context;
        this.items.clear();
        this.type = type;
        // Types 0-2 are built-in sets; higher types map to downloaded materials.
        if (this.type == 0) {
            // Each gradient takes a name, a thumbnail asset path, start and end colour resource
            // ids (resolved in createGradientRes), an orientation, and a last argument of 0 or 1
            // that is stored as the gradient type.
            this.items.add(createGradientRes("gradient1", "gradient/1.png", 2131034214, 2131034215, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientRes("gradient2", "gradient/2.png", 2131034222, 2131034223, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientRes("gradient3", "gradient/3.png", 2131034225, 2131034224, GradientDrawable.Orientation.TR_BL, 0));
            this.items.add(createGradientRes("gradient4", "gradient/4.png", 2131034226, 2131034227, GradientDrawable.Orientation.TL_BR, 0));
            this.items.add(createGradientRes("gradient5", "gradient/5.png", 2131034229, 2131034228, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            this.items.add(createGradientRes("gradient6", "gradient/6.png", 2131034230, 2131034231, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientRes("gradient7", "gradient/7.png", 2131034232, 2131034233, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientRes("gradient8", "gradient/8.png", 2131034235, 2131034234, GradientDrawable.Orientation.TR_BL, 0));
            this.items.add(createGradientRes("gradient9", "gradient/9.png", 2131034236, 2131034237, GradientDrawable.Orientation.TL_BR, 0));
            this.items.add(createGradientRes("gradient10", "gradient/10.png", 2131034195, 2131034194, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            this.items.add(createGradientRes("gradient11", "gradient/11.png", 2131034196, 2131034197, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientRes("gradient12", "gradient/12.png", 2131034198, 2131034199, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientRes("gradient13", "gradient/13.png", 2131034201, 2131034200, GradientDrawable.Orientation.TR_BL, 0));
            this.items.add(createGradientRes("gradient14", "gradient/14.png", 2131034202, 2131034203, GradientDrawable.Orientation.TL_BR, 0));
            this.items.add(createGradientRes("gradient15", "gradient/15.png", 2131034205, 2131034204, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            this.items.add(createGradientRes("gradient16", "gradient/16.png", 2131034206, 2131034207, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientRes("gradient17", "gradient/17.png", 2131034208, 2131034209, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientRes("gradient18", "gradient/18.png", 2131034210, 2131034211, GradientDrawable.Orientation.BL_TR, 0));
            this.items.add(createGradientRes("gradient19", "gradient/19.png", 2131034212, 2131034213, GradientDrawable.Orientation.TL_BR, 0));
            this.items.add(createGradientRes("gradient20", "gradient/20.png", 2131034216, 2131034217, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientRes("gradient21", "gradient/21.png", 2131034218, 2131034219, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientRes("gradient22", "gradient/22.png", 2131034220, 2131034221, GradientDrawable.Orientation.BL_TR, 0));
        } else if (this.type == 1) {
            // Solid colours are given as colour resource ids and handed to WBColorRes.loadColor.
            // bg_fresh0 and bg_fresh30 come first, so a list index does not equal the number in
            // the name.
            this.items.add(createColorRes("bg_fresh0", 2131034562));
            this.items.add(createColorRes("bg_fresh30", 2131034244));
            this.items.add(createColorRes("bg_fresh1", 2131034165));
            this.items.add(createColorRes("bg_fresh2", 2131034176));
            this.items.add(createColorRes("bg_fresh3", 2131034187));
            this.items.add(createColorRes("bg_fresh4", 2131034188));
            this.items.add(createColorRes("bg_fresh5", 2131034189));
            this.items.add(createColorRes("bg_fresh6", 2131034190));
            this.items.add(createColorRes("bg_fresh7", 2131034191));
            this.items.add(createColorRes("bg_fresh8", 2131034192));
            this.items.add(createColorRes("bg_fresh9", 2131034193));
            this.items.add(createColorRes("bg_fresh10", 2131034166));
            this.items.add(createColorRes("bg_fresh11", 2131034167));
            this.items.add(createColorRes("bg_fresh12", 2131034168));
            this.items.add(createColorRes("bg_fresh13", 2131034169));
            this.items.add(createColorRes("bg_fresh14", 2131034170));
            this.items.add(createColorRes("bg_fresh15", 2131034171));
            this.items.add(createColorRes("bg_fresh16", 2131034172));
            this.items.add(createColorRes("bg_fresh17", 2131034173));
            this.items.add(createColorRes("bg_fresh18", 2131034174));
            this.items.add(createColorRes("bg_fresh19", 2131034175));
            this.items.add(createColorRes("bg_fresh20", 2131034177));
            this.items.add(createColorRes("bg_fresh21", 2131034178));
            this.items.add(createColorRes("bg_fresh22", 2131034179));
            this.items.add(createColorRes("bg_fresh23", 2131034180));
            this.items.add(createColorRes("bg_fresh24", 2131034181));
            this.items.add(createColorRes("bg_fresh25", 2131034182));
            this.items.add(createColorRes("bg_fresh27", 2131034184));
            this.items.add(createColorRes("bg_fresh28", 2131034185));
            this.items.add(createColorRes("bg_fresh29", 2131034186));
        } else if (this.type == 2) {
            // Each built-in image entry pairs an icon asset with a main asset, and createBgRes
            // marks both as ASSERT.
            this.items.add(createBgRes("basic_main_1", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_1.png", "bg/basic/basic_main_1.png"));
            this.items.add(createBgRes("basic_main_2", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_2.png", "bg/basic/basic_main_2.png"));
            this.items.add(createBgRes("basic_main_3", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_3.png", "bg/basic/basic_main_3.png"));
            this.items.add(createBgRes("basic_main_4", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_4.png", "bg/basic/basic_main_4.png"));
            this.items.add(createBgRes("basic_main_5", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_5.png", "bg/basic/basic_main_5.png"));
            this.items.add(createBgRes("basic_main_6", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_6.png", "bg/basic/basic_main_6.png"));
            this.items.add(createBgRes("basic_main_7", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_7.png", "bg/basic/basic_main_7.png"));
            this.items.add(createBgRes("basic_main_8", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_8.png", "bg/basic/basic_main_8.png"));
            this.items.add(createBgRes("basic_main_9", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_9.png", "bg/basic/basic_main_9.png"));
            this.items.add(createBgRes("basic_main_10", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_10.png", "bg/basic/basic_main_10.png"));
            this.items.add(createBgRes("basic_main_11", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_11.png", "bg/basic/basic_main_11.png"));
            this.items.add(createBgRes("basic_main_12", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_12.png", "bg/basic/basic_main_12.png"));
            this.items.add(createBgRes("basic_main_13", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_13.png", "bg/basic/basic_main_13.png"));
            this.items.add(createBgRes("basic_main_14", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_14.png", "bg/basic/basic_main_14.png"));
            this.items.add(createBgRes("basic_main_15", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_15.png", "bg/basic/basic_main_15.png"));
            this.items.add(createBgRes("basic_main_16", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_16.png", "bg/basic/basic_main_16.png"));
            this.items.add(createBgRes("basic_main_17", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_17.png", "bg/basic/basic_main_17.png"));
            this.items.add(createBgRes("basic_main_18", WBImageRes.FitType.TITLE, "bg/basic/basic_icon_18.png", "bg/basic/basic_main_18.png"));
        } else if (remoteBgs != null && this.type < remoteBgs.size() + 3) {
            addMaterialItems((WBMaterialRes) remoteBgs.get(this.type - 3));
        }
    }

    /**
     * Turns one downloaded material into BgRes entries, one per numeric subfolder of its content
     * folder, in ascending number order. Nothing is added if the content is not available or if
     * the folder cannot be listed, because File.list() then returns null.
     */
    private void addMaterialItems(WBMaterialRes materialRes) {
        if (materialRes.isContentAvailable()) {
            File configFolder = new File(materialRes.getContentFilePath());
            String[] assetItemMainFolders = configFolder.list();
            List<Integer> assetMainFolderDirNames = new ArrayList();
            if (assetItemMainFolders != null) {
                for (String dir : assetItemMainFolders) {
                    // Only all-digit names are kept, so a folder named "3" becomes an entry while
                    // a name such as "icons" is skipped.
                    if (isNumeric(dir)) {
                        assetMainFolderDirNames.add(Integer.valueOf(dir));
                    }
                }
                // Sorting the Integers gives numeric order, with 2 before 10; sorting the names as
                // strings would put "10" before "2".
                Collections.sort(assetMainFolderDirNames);
                for (Integer number : assetMainFolderDirNames) {
                    number = number.intValue();
                    // The fit type comes from the first extra: the string "1" selects TITLE. "0",
                    // any other number, a non-numeric or non-string value, or no extras at all
                    // leave it as SCALE.
                    WBImageRes.FitType tagType = WBImageRes.FitType.SCALE;
                    Object[] tags = materialRes.getExtras();
                    if (tags != null && tags.length > 0 && tags[0] != null) {
                        if (tags[0] instanceof String) {
                            if (isNumeric((String) tags[0]) && Integer.valueOf((String) tags[0]).intValue() == 0) {
                                tagType = WBImageRes.FitType.SCALE;
                            } else if (isNumeric((String) tags[0]) && Integer.valueOf((String) tags[0]).intValue() == 1) {
                                tagType = WBImageRes.FitType.TITLE;
                            }
                        }
                    }
                    // The name joins the material name and the folder number. For example,
                    // material bgA with folder 7 gives "bgA_name_7", so entries from different
                    // materials get distinct names.
                    String assetSubFolder = materialRes.getUniqueName() + "_name_" + number;
                    // Both pictures are read from fixed file names inside the numbered folder,
                    // e.g. <content path>/7/icon.pdata and <content path>/7/main.jdata.
                    BgRes baseRes = createBgRes(assetSubFolder, tagType, materialRes.getContentFilePath() + "/" + number + "/icon.pdata", materialRes.getContentFilePath() + "/" + number + "/main.jdata");
                    // These override the ASSERT types that createBgRes set, so BgRes decodes both
                    // pictures from the file system rather than from assets.
                    baseRes.setImageType(WBRes.LocationType.CACHE);
                    baseRes.setIconType(WBRes.LocationType.CACHE);
                    this.items.add(baseRes);
                }
            }
        }
    }

    /**
     * Scans from the last character backwards and returns false at the first non-digit; for
     * example, "12" gives true and "1a" gives false.
     */
    private boolean isNumeric(String s) {
        int length = s.length();
        while (true) {
            length--;
            if (length < 0) {
                return true;
            }
            if (!Character.isDigit(s.charAt(length))) {
                return false;
            }
        }
    }

    /**
     * Builds an image background whose icon and main picture are both assets. A caller that reads
     * from disk changes the location types afterwards, as addMaterialItems does.
     */
    protected BgRes createBgRes(String uniqueName, WBImageRes.FitType fittype, String iconImagePath, String mainImagePath) {
        BgRes res = new BgRes();
        res.setContext(this.context);
        res.setName(uniqueName);
        res.setIconFileName(iconImagePath);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setImageFileName(mainImagePath);
        res.setImageType(WBRes.LocationType.ASSERT);
        res.setFitType(fittype);
        return res;
    }

    /**
     * Wraps one colour resource id, passed unchanged to loadColor, in a WBColorRes named
     * uniqueName.
     */
    protected WBColorRes createColorRes(String uniqueName, int color) {
        WBColorRes res = new WBColorRes();
        res.setContext(this.context);
        res.setName(uniqueName);
        res.loadColor(color);
        return res;
    }

    protected GradientRes createGradientRes(String uniqueName, String thumbnailPath, int startColorId, int endColorId, GradientDrawable.Orientation orientation, int gradientType) {
        // Both colour ids are resolved right away, so an id missing from the resources makes
        // getColor throw here rather than later at draw time.
        int colors[] = new int[]{this.context.getResources().getColor(startColorId), this.context.getResources().getColor(endColorId)};
        GradientRes res = new GradientRes();
        res.setContext(this.context);
        res.setName(uniqueName);
        res.setIconFileName(thumbnailPath);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setColors(colors);
        res.setDrawOrientation(orientation);
        // Only an icon is set, as an asset thumbnail; the gradient itself is described by the
        // colours, orientation and gradient type, not by an image path.
        res.setGradientType(gradientType);
        return res;
    }

    @Override
    public int getCount() {
        // This is 0 for a remote type with no matching material or with unavailable content.
        return this.items.size();
    }

    @Override
    public WBRes getRes(int index) {
        // index must be in 0..getCount()-1; otherwise List.get throws IndexOutOfBoundsException.
        return (WBRes) this.items.get(index);
    }
}
