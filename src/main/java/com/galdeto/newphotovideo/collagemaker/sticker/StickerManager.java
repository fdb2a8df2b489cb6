/*
 * Builds an in-memory list of sticker resources for one category chosen at construction, and
 * serves it by position through the getCount and getRes methods of WBManager. The constructor
 * compares the requested EStickerType with each category and runs the matching private loader, or
 * two loaders in a row for All. Each loader appends entries in a fixed order through
 * createSticker, which wraps a name, an icon path and an image path into a StickerRes with
 * half-scale decode options and the ASSERT location type. Nothing in the class appends after the
 * constructor returns, so a position keeps the same entry for the manager's lifetime.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.galdeto.newphotovideo.collagemaker.other.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WBManager as a count plus indexed lookup over the list field. No method here switches
 * category, so showing another category means building a new manager, which loads that category's
 * entries from scratch. Each construction creates fresh StickerRes objects for every entry, even
 * when another instance has already loaded the same category.
 */
public class StickerManager implements WBManager {

    /**
     * Holds the entries in the exact order the loaders appended them, and a position here is the
     * index getRes uses. The field has package access, so other code in this package can reach it
     * directly. Within this class, though, it is only appended to during construction and read
     * afterwards. A type with no loader leaves it empty rather than null, so getCount returns 0
     * and callers need no null check.
     */
    List<StickerRes> stickers = new ArrayList<>();
    /**
     * Kept only so each loader can pass it to createSticker, which sets it on every StickerRes, so
     * all entries from one manager get the same context reference. It is not checked for null
     * anywhere in this class.
     */
    private Context context;

    /**
     * Selects which loader or loaders the constructor runs. The constructor tests the constants
     * one at a time, so a new constant added without a matching branch there gives a manager with
     * no entries, not an error. Several constants use a different word than the loader they reach,
     * for example Emoji_TAG reaching addAnimals. When tracing a category, start from the
     * constructor branch, not from the names.
     */
    public enum EStickerType {
        /**
         * Runs the emoji loader and then the beard loader, 87 plus 98 entries, 185 in total. Emoji
         * sit at positions 0 to 86 and beards at 87 to 184.
         */
        All,
        /**
         * Runs the same emoji loader that All starts with, alone, giving the 87 emoji entries at
         * positions 0 to 86 and nothing after them.
         */
        Emoji_one,
        /**
         * Runs only the beard loader, giving 98 entries whose positions start at 0 here, instead
         * of at 87 as under All.
         */
        Emoji_Beard,
        /**
         * Runs the flag loader, giving 77 entries whose icon and image paths both come from the
         * common_sticker/Flages folder.
         */
        Flages,
        /**
         * Runs the Punjabi loader, 40 entries. It is the one category in which every entry's icon
         * path and image path name different files.
         */
        Punjabi,
        /**
         * No branch in the constructor compares against this constant, so a manager built with it
         * holds no entries and getCount returns 0.
         */
        Emoji_three,
        /**
         * Runs the loader that reads from common_sticker/Animals, giving 51 entries whose names
         * carry the tag_ prefix.
         */
        Emoji_TAG,
        /**
         * Runs the loader for common_sticker/Googles, giving 30 entries with two-digit zero-padded
         * file numbers.
         */
        Googles,
        /**
         * Runs the corsage loader, giving 12 entries from common_sticker/Corsage with three-digit
         * zero-padded file names.
         */
        Corsags,
        /**
         * Runs the mask loader, giving 20 entries from common_sticker/Mask.
         */
        Masks,
        /**
         * Runs the tie loader, giving 8 entries from common_sticker/Tie, the smallest category
         * here.
         */
        Tie,
        /**
         * Runs the turban loader, giving 54 entries from common_sticker/Turben whose file names
         * use the ra prefix.
         */
        Turben,
        /**
         * Runs the wig loader, giving 24 entries from common_sticker/Wig.
         */
        Wig;
    }

    /**
     * Fills the list once, synchronously, before returning. Each entry is only a StickerRes
     * holding paths and options, and nothing in this class decodes a bitmap. The checks below are
     * separate if statements, not an else-if chain, but they all compare one value with ==, so at
     * most one of them matches. A null type matches none of them, and since == on null does not
     * throw, it gives an empty manager rather than an exception.
     */
    public StickerManager(Context context, EStickerType type) {
        this.context = context;
        // All is the only value that runs two loaders, and their call order fixes the layout:
        // emoji first, beards second. Swapping the two calls would move the first beard from
        // position 87 to 0 and the first emoji from 0 to 98.
        if (type == EStickerType.All) {
            // Appends the 87 emoji entries at positions 0 to 86, the same ones Emoji_one loads.
            addEmojiThree();
            // Appends the 98 beard entries after the emoji, so under All getRes(87) returns the
            // entry named Beard_01 and getRes(184) returns the entry loading beard_81.png.
            addBeards();
        }
        // For this check and each one below, the list is still empty when the loader runs, so the
        // category's entries begin at position 0.
        if (type == EStickerType.Googles)
            addGoogles();

        // Emoji_one shares its loader with All, so any change inside addEmojiThree changes both
        // categories and shifts the position where beards start under All.
        if (type == EStickerType.Emoji_one)
            addEmojiThree();

        // Emoji_Beard shares its loader with All, so edits to addBeards show up in both
        // categories.
        if (type == EStickerType.Emoji_Beard)
            addBeards();

        // Only Flages reaches addFlags, so flag entries never appear together with another
        // category in one manager.
        if (type == EStickerType.Flages)
            addFlags();

        // Only Punjabi reaches addPunjabi, the loader whose icon and image paths differ for every
        // entry.
        if (type == EStickerType.Punjabi)
            addPunjabi();

        // Emoji_TAG is the one value that reaches addAnimals. The constant name and the loader
        // name differ, so both must be updated together if either is renamed.
        if (type == EStickerType.Emoji_TAG)
            addAnimals();

        // Only Masks reaches addMasks, giving 20 entries.
        if (type == EStickerType.Masks)
            addMasks();

        // The constant is spelled Corsags while the loader is addCorsages; only this comparison
        // links the two.
        if (type == EStickerType.Corsags)
            addCorsages();

        // Only Tie reaches addTies, giving 8 entries.
        if (type == EStickerType.Tie)
            addTies();
        // Only Turben reaches addTurbans, giving 54 entries.
        if (type == EStickerType.Turben)
            addTurbans();

        // Last check. Nothing follows it, so Emoji_three, which is not tested anywhere above,
        // falls through every branch and ends with an empty list.
        if (type == EStickerType.Wig)
            addWigs();
    }


    /**
     * Reports how many entries the chosen category loaded, so valid indexes for getRes run from 0
     * to getCount() minus 1. For example it is 185 under All, 8 under Tie, and 0 under Emoji_three
     * or a null type.
     */
    @Override
    public int getCount() {
        // Reads the list size on each call. The list does not change after construction within
        // this class, so repeated calls agree.
        return stickers.size();
    }

    /**
     * Returns the stored entry itself, since List.get hands back the element reference, so a
     * caller that changes the returned object changes the one later calls see. The declared return
     * type is WBRes while the list holds StickerRes, which compiles because StickerRes is a WBRes.
     * Callers that need StickerRes members must cast.
     */
    @Override
    public WBRes getRes(int index) {
        // ArrayList.get throws IndexOutOfBoundsException for a negative index or one at or past
        // getCount(). For example, getRes(8) on a Tie manager of 8 entries throws. There is no
        // bounds check or fallback here.
        return stickers.get(index);
    }

    /**
     * Appends 24 wig entries in file order, w1.png to w24.png, with unpadded file numbers, so
     * position k holds w(k+1).png. The names use two-digit padding, so position 0 is named Wig_01
     * and loads w1.png.
     */
    private void addWigs() {

        // Icon and image get the same path here and in every wig entry, so one asset file backs
        // both fields of each StickerRes.
        stickers.add(createSticker(context, "Wig_01", "common_sticker/Wig/w1.png", "common_sticker/Wig/w1.png"));
        stickers.add(createSticker(context, "Wig_02", "common_sticker/Wig/w2.png", "common_sticker/Wig/w2.png"));
        stickers.add(createSticker(context, "Wig_03", "common_sticker/Wig/w3.png", "common_sticker/Wig/w3.png"));
        stickers.add(createSticker(context, "Wig_04", "common_sticker/Wig/w4.png", "common_sticker/Wig/w4.png"));
        stickers.add(createSticker(context, "Wig_05", "common_sticker/Wig/w5.png", "common_sticker/Wig/w5.png"));
        stickers.add(createSticker(context, "Wig_06", "common_sticker/Wig/w6.png", "common_sticker/Wig/w6.png"));
        stickers.add(createSticker(context, "Wig_07", "common_sticker/Wig/w7.png", "common_sticker/Wig/w7.png"));
        stickers.add(createSticker(context, "Wig_08", "common_sticker/Wig/w8.png", "common_sticker/Wig/w8.png"));
        stickers.add(createSticker(context, "Wig_09", "common_sticker/Wig/w9.png", "common_sticker/Wig/w9.png"));
        stickers.add(createSticker(context, "Wig_10", "common_sticker/Wig/w10.png", "common_sticker/Wig/w10.png"));
        stickers.add(createSticker(context, "Wig_11", "common_sticker/Wig/w11.png", "common_sticker/Wig/w11.png"));
        stickers.add(createSticker(context, "Wig_12", "common_sticker/Wig/w12.png", "common_sticker/Wig/w12.png"));
        stickers.add(createSticker(context, "Wig_13", "common_sticker/Wig/w13.png", "common_sticker/Wig/w13.png"));
        stickers.add(createSticker(context, "Wig_14", "common_sticker/Wig/w14.png", "common_sticker/Wig/w14.png"));
        stickers.add(createSticker(context, "Wig_15", "common_sticker/Wig/w15.png", "common_sticker/Wig/w15.png"));
        stickers.add(createSticker(context, "Wig_16", "common_sticker/Wig/w16.png", "common_sticker/Wig/w16.png"));
        stickers.add(createSticker(context, "Wig_17", "common_sticker/Wig/w17.png", "common_sticker/Wig/w17.png"));
        stickers.add(createSticker(context, "Wig_18", "common_sticker/Wig/w18.png", "common_sticker/Wig/w18.png"));
        stickers.add(createSticker(context, "Wig_19", "common_sticker/Wig/w19.png", "common_sticker/Wig/w19.png"));
        stickers.add(createSticker(context, "Wig_20", "common_sticker/Wig/w20.png", "common_sticker/Wig/w20.png"));
        stickers.add(createSticker(context, "Wig_21", "common_sticker/Wig/w21.png", "common_sticker/Wig/w21.png"));
        stickers.add(createSticker(context, "Wig_22", "common_sticker/Wig/w22.png", "common_sticker/Wig/w22.png"));
        stickers.add(createSticker(context, "Wig_23", "common_sticker/Wig/w23.png", "common_sticker/Wig/w23.png"));
        // With Wig selected this is position 23, the last valid index, and getCount returns 24.
        stickers.add(createSticker(context, "Wig_24", "common_sticker/Wig/w24.png", "common_sticker/Wig/w24.png"));

    }

    /**
     * Appends 54 turban entries in file order, ra1.png to ra54.png, under common_sticker/Turben,
     * so position k holds ra(k+1).png, and icon and image share each path.
     */
    private void addTurbans() {

        // Paths are passed on as literal strings, and nothing here checks that the file exists.
        // The folder name Turben and the ra prefix must therefore match the bundled files exactly,
        // or the problem surfaces only when StickerRes resolves the path.
        stickers.add(createSticker(context, "Turben_01", "common_sticker/Turben/ra1.png", "common_sticker/Turben/ra1.png"));
        stickers.add(createSticker(context, "Turben_02", "common_sticker/Turben/ra2.png", "common_sticker/Turben/ra2.png"));
        stickers.add(createSticker(context, "Turben_03", "common_sticker/Turben/ra3.png", "common_sticker/Turben/ra3.png"));
        stickers.add(createSticker(context, "Turben_04", "common_sticker/Turben/ra4.png", "common_sticker/Turben/ra4.png"));
        stickers.add(createSticker(context, "Turben_05", "common_sticker/Turben/ra5.png", "common_sticker/Turben/ra5.png"));
        stickers.add(createSticker(context, "Turben_06", "common_sticker/Turben/ra6.png", "common_sticker/Turben/ra6.png"));
        stickers.add(createSticker(context, "Turben_07", "common_sticker/Turben/ra7.png", "common_sticker/Turben/ra7.png"));
        stickers.add(createSticker(context, "Turben_08", "common_sticker/Turben/ra8.png", "common_sticker/Turben/ra8.png"));
        stickers.add(createSticker(context, "Turben_09", "common_sticker/Turben/ra9.png", "common_sticker/Turben/ra9.png"));
        stickers.add(createSticker(context, "Turben_10", "common_sticker/Turben/ra10.png", "common_sticker/Turben/ra10.png"));
        stickers.add(createSticker(context, "Turben_11", "common_sticker/Turben/ra11.png", "common_sticker/Turben/ra11.png"));
        stickers.add(createSticker(context, "Turben_12", "common_sticker/Turben/ra12.png", "common_sticker/Turben/ra12.png"));
        stickers.add(createSticker(context, "Turben_13", "common_sticker/Turben/ra13.png", "common_sticker/Turben/ra13.png"));
        stickers.add(createSticker(context, "Turben_14", "common_sticker/Turben/ra14.png", "common_sticker/Turben/ra14.png"));
        stickers.add(createSticker(context, "Turben_15", "common_sticker/Turben/ra15.png", "common_sticker/Turben/ra15.png"));
        stickers.add(createSticker(context, "Turben_16", "common_sticker/Turben/ra16.png", "common_sticker/Turben/ra16.png"));
        stickers.add(createSticker(context, "Turben_17", "common_sticker/Turben/ra17.png", "common_sticker/Turben/ra17.png"));
        stickers.add(createSticker(context, "Turben_18", "common_sticker/Turben/ra18.png", "common_sticker/Turben/ra18.png"));
        stickers.add(createSticker(context, "Turben_19", "common_sticker/Turben/ra19.png", "common_sticker/Turben/ra19.png"));
        stickers.add(createSticker(context, "Turben_20", "common_sticker/Turben/ra20.png", "common_sticker/Turben/ra20.png"));
        stickers.add(createSticker(context, "Turben_21", "common_sticker/Turben/ra21.png", "common_sticker/Turben/ra21.png"));
        stickers.add(createSticker(context, "Turben_22", "common_sticker/Turben/ra22.png", "common_sticker/Turben/ra22.png"));
        stickers.add(createSticker(context, "Turben_23", "common_sticker/Turben/ra23.png", "common_sticker/Turben/ra23.png"));
        stickers.add(createSticker(context, "Turben_24", "common_sticker/Turben/ra24.png", "common_sticker/Turben/ra24.png"));
        stickers.add(createSticker(context, "Turben_25", "common_sticker/Turben/ra25.png", "common_sticker/Turben/ra25.png"));
        stickers.add(createSticker(context, "Turben_26", "common_sticker/Turben/ra26.png", "common_sticker/Turben/ra26.png"));
        stickers.add(createSticker(context, "Turben_27", "common_sticker/Turben/ra27.png", "common_sticker/Turben/ra27.png"));
        stickers.add(createSticker(context, "Turben_28", "common_sticker/Turben/ra28.png", "common_sticker/Turben/ra28.png"));
        stickers.add(createSticker(context, "Turben_29", "common_sticker/Turben/ra29.png", "common_sticker/Turben/ra29.png"));
        stickers.add(createSticker(context, "Turben_30", "common_sticker/Turben/ra30.png", "common_sticker/Turben/ra30.png"));
        stickers.add(createSticker(context, "Turben_31", "common_sticker/Turben/ra31.png", "common_sticker/Turben/ra31.png"));
        stickers.add(createSticker(context, "Turben_32", "common_sticker/Turben/ra32.png", "common_sticker/Turben/ra32.png"));
        stickers.add(createSticker(context, "Turben_33", "common_sticker/Turben/ra33.png", "common_sticker/Turben/ra33.png"));
        stickers.add(createSticker(context, "Turben_34", "common_sticker/Turben/ra34.png", "common_sticker/Turben/ra34.png"));
        stickers.add(createSticker(context, "Turben_35", "common_sticker/Turben/ra35.png", "common_sticker/Turben/ra35.png"));
        stickers.add(createSticker(context, "Turben_36", "common_sticker/Turben/ra36.png", "common_sticker/Turben/ra36.png"));
        stickers.add(createSticker(context, "Turben_37", "common_sticker/Turben/ra37.png", "common_sticker/Turben/ra37.png"));
        stickers.add(createSticker(context, "Turben_38", "common_sticker/Turben/ra38.png", "common_sticker/Turben/ra38.png"));
        stickers.add(createSticker(context, "Turben_39", "common_sticker/Turben/ra39.png", "common_sticker/Turben/ra39.png"));
        stickers.add(createSticker(context, "Turben_40", "common_sticker/Turben/ra40.png", "common_sticker/Turben/ra40.png"));
        stickers.add(createSticker(context, "Turben_41", "common_sticker/Turben/ra41.png", "common_sticker/Turben/ra41.png"));
        stickers.add(createSticker(context, "Turben_42", "common_sticker/Turben/ra42.png", "common_sticker/Turben/ra42.png"));
        stickers.add(createSticker(context, "Turben_43", "common_sticker/Turben/ra43.png", "common_sticker/Turben/ra43.png"));
        stickers.add(createSticker(context, "Turben_44", "common_sticker/Turben/ra44.png", "common_sticker/Turben/ra44.png"));
        stickers.add(createSticker(context, "Turben_45", "common_sticker/Turben/ra45.png", "common_sticker/Turben/ra45.png"));
        stickers.add(createSticker(context, "Turben_46", "common_sticker/Turben/ra46.png", "common_sticker/Turben/ra46.png"));
        stickers.add(createSticker(context, "Turben_47", "common_sticker/Turben/ra47.png", "common_sticker/Turben/ra47.png"));
        stickers.add(createSticker(context, "Turben_48", "common_sticker/Turben/ra48.png", "common_sticker/Turben/ra48.png"));
        stickers.add(createSticker(context, "Turben_49", "common_sticker/Turben/ra49.png", "common_sticker/Turben/ra49.png"));
        stickers.add(createSticker(context, "Turben_50", "common_sticker/Turben/ra50.png", "common_sticker/Turben/ra50.png"));
        stickers.add(createSticker(context, "Turben_51", "common_sticker/Turben/ra51.png", "common_sticker/Turben/ra51.png"));
        stickers.add(createSticker(context, "Turben_52", "common_sticker/Turben/ra52.png", "common_sticker/Turben/ra52.png"));
        stickers.add(createSticker(context, "Turben_53", "common_sticker/Turben/ra53.png", "common_sticker/Turben/ra53.png"));
        // With Turben selected this is position 53, the last valid index, matching a getCount of
        // 54.
        stickers.add(createSticker(context, "Turben_54", "common_sticker/Turben/ra54.png", "common_sticker/Turben/ra54.png"));

    }

    /**
     * Appends 8 tie entries, t1.png to t8.png, with unpadded numbers under common_sticker/Tie.
     */
    private void addTies() {

        // Position k holds t(k+1).png, and the icon and image use the same file for every tie
        // entry.
        stickers.add(createSticker(context, "Tie01", "common_sticker/Tie/t1.png", "common_sticker/Tie/t1.png"));
        stickers.add(createSticker(context, "Tie02", "common_sticker/Tie/t2.png", "common_sticker/Tie/t2.png"));
        stickers.add(createSticker(context, "Tie03", "common_sticker/Tie/t3.png", "common_sticker/Tie/t3.png"));
        stickers.add(createSticker(context, "Tie04", "common_sticker/Tie/t4.png", "common_sticker/Tie/t4.png"));
        stickers.add(createSticker(context, "Tie_05", "common_sticker/Tie/t5.png", "common_sticker/Tie/t5.png"));
        stickers.add(createSticker(context, "Tie_06", "common_sticker/Tie/t6.png", "common_sticker/Tie/t6.png"));
        stickers.add(createSticker(context, "Tie_07", "common_sticker/Tie/t7.png", "common_sticker/Tie/t7.png"));
        // With Tie selected this is getRes(7), the last entry; an index of 8 or more throws.
        stickers.add(createSticker(context, "Tie_08", "common_sticker/Tie/t8.png", "common_sticker/Tie/t8.png"));


    }

    /**
     * Appends 12 corsage entries whose file names are three-digit zero-padded numbers under
     * common_sticker/Corsage, with icon and image sharing each path.
     */
    private void addCorsages() {

        // The first entry uses 013.png, so position 0 shows that file and positions 1 to 11 hold
        // 002.png through 012.png. No entry in this loader refers to 001.png.
        stickers.add(createSticker(context, "Corsage01", "common_sticker/Corsage/013.png", "common_sticker/Corsage/013.png"));
        // From here position k loads file number k+1, padded to three digits; for example,
        // position 1 loads 002.png.
        stickers.add(createSticker(context, "Corsage02", "common_sticker/Corsage/002.png", "common_sticker/Corsage/002.png"));
        stickers.add(createSticker(context, "Corsage03", "common_sticker/Corsage/003.png", "common_sticker/Corsage/003.png"));
        stickers.add(createSticker(context, "Corsage04", "common_sticker/Corsage/004.png", "common_sticker/Corsage/004.png"));
        stickers.add(createSticker(context, "Corsage_05", "common_sticker/Corsage/005.png", "common_sticker/Corsage/005.png"));
        stickers.add(createSticker(context, "Corsage_06", "common_sticker/Corsage/006.png", "common_sticker/Corsage/006.png"));
        stickers.add(createSticker(context, "Corsage_07", "common_sticker/Corsage/007.png", "common_sticker/Corsage/007.png"));
        stickers.add(createSticker(context, "Corsage_08", "common_sticker/Corsage/008.png", "common_sticker/Corsage/008.png"));
        stickers.add(createSticker(context, "Corsage_09", "common_sticker/Corsage/009.png", "common_sticker/Corsage/009.png"));
        stickers.add(createSticker(context, "Corsage_10", "common_sticker/Corsage/010.png", "common_sticker/Corsage/010.png"));
        stickers.add(createSticker(context, "Corsage_11", "common_sticker/Corsage/011.png", "common_sticker/Corsage/011.png"));
        // Position 11, the last corsage, loads 012.png, so 013.png appears only at position 0.
        stickers.add(createSticker(context, "Corsage_12", "common_sticker/Corsage/012.png", "common_sticker/Corsage/012.png"));

    }

    /**
     * Appends 20 mask entries, m1.png to m20.png, with unpadded numbers under common_sticker/Mask.
     */
    private void addMasks() {

        // Position k holds m(k+1).png, and icon and image share the path for every mask.
        stickers.add(createSticker(context, "Mask_01", "common_sticker/Mask/m1.png", "common_sticker/Mask/m1.png"));
        stickers.add(createSticker(context, "Mask_02", "common_sticker/Mask/m2.png", "common_sticker/Mask/m2.png"));
        stickers.add(createSticker(context, "Mask_03", "common_sticker/Mask/m3.png", "common_sticker/Mask/m3.png"));
        stickers.add(createSticker(context, "Mask_04", "common_sticker/Mask/m4.png", "common_sticker/Mask/m4.png"));
        stickers.add(createSticker(context, "Mask_05", "common_sticker/Mask/m5.png", "common_sticker/Mask/m5.png"));
        stickers.add(createSticker(context, "Mask_06", "common_sticker/Mask/m6.png", "common_sticker/Mask/m6.png"));
        stickers.add(createSticker(context, "Mask_07", "common_sticker/Mask/m7.png", "common_sticker/Mask/m7.png"));
        stickers.add(createSticker(context, "Mask_08", "common_sticker/Mask/m8.png", "common_sticker/Mask/m8.png"));
        stickers.add(createSticker(context, "Mask_09", "common_sticker/Mask/m9.png", "common_sticker/Mask/m9.png"));
        stickers.add(createSticker(context, "Mask_10", "common_sticker/Mask/m10.png", "common_sticker/Mask/m10.png"));
        stickers.add(createSticker(context, "Mask_11", "common_sticker/Mask/m11.png", "common_sticker/Mask/m11.png"));
        stickers.add(createSticker(context, "Mask_12", "common_sticker/Mask/m12.png", "common_sticker/Mask/m12.png"));
        stickers.add(createSticker(context, "Mask_13", "common_sticker/Mask/m13.png", "common_sticker/Mask/m13.png"));
        stickers.add(createSticker(context, "Mask_14", "common_sticker/Mask/m14.png", "common_sticker/Mask/m14.png"));
        stickers.add(createSticker(context, "Mask_15", "common_sticker/Mask/m15.png", "common_sticker/Mask/m15.png"));
        stickers.add(createSticker(context, "Mask_16", "common_sticker/Mask/m16.png", "common_sticker/Mask/m16.png"));
        stickers.add(createSticker(context, "Mask_17", "common_sticker/Mask/m17.png", "common_sticker/Mask/m17.png"));
        stickers.add(createSticker(context, "Mask_18", "common_sticker/Mask/m18.png", "common_sticker/Mask/m18.png"));
        stickers.add(createSticker(context, "Mask_19", "common_sticker/Mask/m19.png", "common_sticker/Mask/m19.png"));
        // With Masks selected this is position 19, the last valid index.
        stickers.add(createSticker(context, "Mask_20", "common_sticker/Mask/m20.png", "common_sticker/Mask/m20.png"));



    }

    /**
     * Loaded for Emoji_Beard and as the second half of All, 98 entries, from
     * common_sticker/Beard/beard_N.png with unpadded numbers. Icon and image are the same file for
     * every entry.
     */
    private void addBeards() {
        // Under Emoji_Beard this entry is position 0; under All it follows the 87 emoji and is
        // position 87. The first 80 entries load their files in order, so position k holds
        // beard_(k+1).png for k from 0 to 79.
        stickers.add(createSticker(context, "Beard_01", "common_sticker/Beard/beard_1.png", "common_sticker/Beard/beard_1.png"));
        stickers.add(createSticker(context, "Beard_02", "common_sticker/Beard/beard_2.png", "common_sticker/Beard/beard_2.png"));
        stickers.add(createSticker(context, "Beard_03", "common_sticker/Beard/beard_3.png", "common_sticker/Beard/beard_3.png"));
        stickers.add(createSticker(context, "Beard_04", "common_sticker/Beard/beard_4.png", "common_sticker/Beard/beard_4.png"));
        stickers.add(createSticker(context, "Beard_05", "common_sticker/Beard/beard_5.png", "common_sticker/Beard/beard_5.png"));
        stickers.add(createSticker(context, "Beard_06", "common_sticker/Beard/beard_6.png", "common_sticker/Beard/beard_6.png"));
        stickers.add(createSticker(context, "Beard_07", "common_sticker/Beard/beard_7.png", "common_sticker/Beard/beard_7.png"));
        stickers.add(createSticker(context, "Beard_08", "common_sticker/Beard/beard_8.png", "common_sticker/Beard/beard_8.png"));
        stickers.add(createSticker(context, "Beard_09", "common_sticker/Beard/beard_9.png", "common_sticker/Beard/beard_9.png"));
        stickers.add(createSticker(context, "Beard_10", "common_sticker/Beard/beard_10.png", "common_sticker/Beard/beard_10.png"));
        stickers.add(createSticker(context, "Beard_11", "common_sticker/Beard/beard_11.png", "common_sticker/Beard/beard_11.png"));
        stickers.add(createSticker(context, "Beard_12", "common_sticker/Beard/beard_12.png", "common_sticker/Beard/beard_12.png"));
        stickers.add(createSticker(context, "Beard_13", "common_sticker/Beard/beard_13.png", "common_sticker/Beard/beard_13.png"));
        stickers.add(createSticker(context, "Beard_14", "common_sticker/Beard/beard_14.png", "common_sticker/Beard/beard_14.png"));
        stickers.add(createSticker(context, "Beard_15", "common_sticker/Beard/beard_15.png", "common_sticker/Beard/beard_15.png"));
        stickers.add(createSticker(context, "Beard_16", "common_sticker/Beard/beard_16.png", "common_sticker/Beard/beard_16.png"));
        stickers.add(createSticker(context, "Beard_17", "common_sticker/Beard/beard_17.png", "common_sticker/Beard/beard_17.png"));
        stickers.add(createSticker(context, "Beard_18", "common_sticker/Beard/beard_18.png", "common_sticker/Beard/beard_18.png"));
        stickers.add(createSticker(context, "Beard_19", "common_sticker/Beard/beard_19.png", "common_sticker/Beard/beard_19.png"));
        stickers.add(createSticker(context, "Beard_20", "common_sticker/Beard/beard_20.png", "common_sticker/Beard/beard_20.png"));
        stickers.add(createSticker(context, "Beard_21", "common_sticker/Beard/beard_21.png", "common_sticker/Beard/beard_21.png"));
        stickers.add(createSticker(context, "Beard_22", "common_sticker/Beard/beard_22.png", "common_sticker/Beard/beard_22.png"));
        stickers.add(createSticker(context, "Beard_23", "common_sticker/Beard/beard_23.png", "common_sticker/Beard/beard_23.png"));
        stickers.add(createSticker(context, "Beard_24", "common_sticker/Beard/beard_24.png", "common_sticker/Beard/beard_24.png"));
        stickers.add(createSticker(context, "Beard_25", "common_sticker/Beard/beard_25.png", "common_sticker/Beard/beard_25.png"));
        stickers.add(createSticker(context, "Beard_26", "common_sticker/Beard/beard_26.png", "common_sticker/Beard/beard_26.png"));
        stickers.add(createSticker(context, "Beard_27", "common_sticker/Beard/beard_27.png", "common_sticker/Beard/beard_27.png"));
        stickers.add(createSticker(context, "Beard_28", "common_sticker/Beard/beard_28.png", "common_sticker/Beard/beard_28.png"));
        stickers.add(createSticker(context, "Beard_29", "common_sticker/Beard/beard_29.png", "common_sticker/Beard/beard_29.png"));
        stickers.add(createSticker(context, "Beard_30", "common_sticker/Beard/beard_30.png", "common_sticker/Beard/beard_30.png"));
        stickers.add(createSticker(context, "Beard_31", "common_sticker/Beard/beard_31.png", "common_sticker/Beard/beard_31.png"));
        stickers.add(createSticker(context, "Beard_32", "common_sticker/Beard/beard_32.png", "common_sticker/Beard/beard_32.png"));
        stickers.add(createSticker(context, "Beard_33", "common_sticker/Beard/beard_33.png", "common_sticker/Beard/beard_33.png"));
        stickers.add(createSticker(context, "Beard_34", "common_sticker/Beard/beard_34.png", "common_sticker/Beard/beard_34.png"));
        stickers.add(createSticker(context, "Beard_35", "common_sticker/Beard/beard_35.png", "common_sticker/Beard/beard_35.png"));
        stickers.add(createSticker(context, "Beard_36", "common_sticker/Beard/beard_36.png", "common_sticker/Beard/beard_36.png"));
        stickers.add(createSticker(context, "Beard_37", "common_sticker/Beard/beard_37.png", "common_sticker/Beard/beard_37.png"));
        stickers.add(createSticker(context, "Beard_38", "common_sticker/Beard/beard_38.png", "common_sticker/Beard/beard_38.png"));
        stickers.add(createSticker(context, "Beard_39", "common_sticker/Beard/beard_39.png", "common_sticker/Beard/beard_39.png"));
        stickers.add(createSticker(context, "Beard_40", "common_sticker/Beard/beard_40.png", "common_sticker/Beard/beard_40.png"));
        stickers.add(createSticker(context, "Beard_41", "common_sticker/Beard/beard_41.png", "common_sticker/Beard/beard_41.png"));
        stickers.add(createSticker(context, "Beard_42", "common_sticker/Beard/beard_42.png", "common_sticker/Beard/beard_42.png"));
        stickers.add(createSticker(context, "Beard_43", "common_sticker/Beard/beard_43.png", "common_sticker/Beard/beard_43.png"));
        stickers.add(createSticker(context, "Beard_44", "common_sticker/Beard/beard_44.png", "common_sticker/Beard/beard_44.png"));
        stickers.add(createSticker(context, "Beard_45", "common_sticker/Beard/beard_45.png", "common_sticker/Beard/beard_45.png"));
        stickers.add(createSticker(context, "Beard_46", "common_sticker/Beard/beard_46.png", "common_sticker/Beard/beard_46.png"));
        stickers.add(createSticker(context, "Beard_47", "common_sticker/Beard/beard_47.png", "common_sticker/Beard/beard_47.png"));
        stickers.add(createSticker(context, "Beard_48", "common_sticker/Beard/beard_48.png", "common_sticker/Beard/beard_48.png"));
        stickers.add(createSticker(context, "Beard_49", "common_sticker/Beard/beard_49.png", "common_sticker/Beard/beard_49.png"));
        stickers.add(createSticker(context, "Beard_50", "common_sticker/Beard/beard_50.png", "common_sticker/Beard/beard_50.png"));
        stickers.add(createSticker(context, "Beard_51", "common_sticker/Beard/beard_51.png", "common_sticker/Beard/beard_51.png"));
        stickers.add(createSticker(context, "Beard_52", "common_sticker/Beard/beard_52.png", "common_sticker/Beard/beard_52.png"));
        stickers.add(createSticker(context, "Beard_53", "common_sticker/Beard/beard_53.png", "common_sticker/Beard/beard_53.png"));
        stickers.add(createSticker(context, "Beard_54", "common_sticker/Beard/beard_54.png", "common_sticker/Beard/beard_54.png"));
        stickers.add(createSticker(context, "Beard_55", "common_sticker/Beard/beard_55.png", "common_sticker/Beard/beard_55.png"));
        stickers.add(createSticker(context, "Beard_56", "common_sticker/Beard/beard_56.png", "common_sticker/Beard/beard_56.png"));
        stickers.add(createSticker(context, "Beard_57", "common_sticker/Beard/beard_57.png", "common_sticker/Beard/beard_57.png"));
        stickers.add(createSticker(context, "Beard_58", "common_sticker/Beard/beard_58.png", "common_sticker/Beard/beard_58.png"));
        stickers.add(createSticker(context, "Beard_59", "common_sticker/Beard/beard_59.png", "common_sticker/Beard/beard_59.png"));
        stickers.add(createSticker(context, "Beard_60", "common_sticker/Beard/beard_60.png", "common_sticker/Beard/beard_60.png"));
        stickers.add(createSticker(context, "Beard_61", "common_sticker/Beard/beard_61.png", "common_sticker/Beard/beard_61.png"));
        stickers.add(createSticker(context, "Beard_62", "common_sticker/Beard/beard_62.png", "common_sticker/Beard/beard_62.png"));
        stickers.add(createSticker(context, "Beard_63", "common_sticker/Beard/beard_63.png", "common_sticker/Beard/beard_63.png"));
        stickers.add(createSticker(context, "Beard_64", "common_sticker/Beard/beard_64.png", "common_sticker/Beard/beard_64.png"));
        stickers.add(createSticker(context, "Beard_66", "common_sticker/Beard/beard_65.png", "common_sticker/Beard/beard_65.png"));
        stickers.add(createSticker(context, "Beard_66", "common_sticker/Beard/beard_66.png", "common_sticker/Beard/beard_66.png"));
        stickers.add(createSticker(context, "Beard_67", "common_sticker/Beard/beard_67.png", "common_sticker/Beard/beard_67.png"));
        stickers.add(createSticker(context, "Beard_68", "common_sticker/Beard/beard_68.png", "common_sticker/Beard/beard_68.png"));
        stickers.add(createSticker(context, "Beard_69", "common_sticker/Beard/beard_69.png", "common_sticker/Beard/beard_69.png"));
        stickers.add(createSticker(context, "Beard_70", "common_sticker/Beard/beard_70.png", "common_sticker/Beard/beard_70.png"));
        stickers.add(createSticker(context, "Beard_71", "common_sticker/Beard/beard_71.png", "common_sticker/Beard/beard_71.png"));
        stickers.add(createSticker(context, "Beard_72", "common_sticker/Beard/beard_72.png", "common_sticker/Beard/beard_72.png"));
        stickers.add(createSticker(context, "Beard_73", "common_sticker/Beard/beard_73.png", "common_sticker/Beard/beard_73.png"));
        stickers.add(createSticker(context, "Beard_74", "common_sticker/Beard/beard_74.png", "common_sticker/Beard/beard_74.png"));
        stickers.add(createSticker(context, "Beard_77", "common_sticker/Beard/beard_75.png", "common_sticker/Beard/beard_75.png"));
        stickers.add(createSticker(context, "Beard_76", "common_sticker/Beard/beard_76.png", "common_sticker/Beard/beard_76.png"));
        stickers.add(createSticker(context, "Beard_77", "common_sticker/Beard/beard_77.png", "common_sticker/Beard/beard_77.png"));
        stickers.add(createSticker(context, "Beard_78", "common_sticker/Beard/beard_78.png", "common_sticker/Beard/beard_78.png"));
        stickers.add(createSticker(context, "Beard_79", "common_sticker/Beard/beard_79.png", "common_sticker/Beard/beard_79.png"));
        stickers.add(createSticker(context, "Beard_80", "common_sticker/Beard/beard_80.png", "common_sticker/Beard/beard_80.png"));
        // From here the file number runs two ahead of the position: positions 80 to 96 hold
        // beard_82.png to beard_98.png, so position k loads beard_(k+2).png in this stretch. For
        // example, position 80 loads beard_82.png.
        stickers.add(createSticker(context, "Beard_81", "common_sticker/Beard/beard_82.png", "common_sticker/Beard/beard_82.png"));
        stickers.add(createSticker(context, "Beard_82", "common_sticker/Beard/beard_83.png", "common_sticker/Beard/beard_83.png"));
        stickers.add(createSticker(context, "Beard_83", "common_sticker/Beard/beard_84.png", "common_sticker/Beard/beard_84.png"));
        stickers.add(createSticker(context, "Beard_84", "common_sticker/Beard/beard_85.png", "common_sticker/Beard/beard_85.png"));
        stickers.add(createSticker(context, "Beard_88", "common_sticker/Beard/beard_86.png", "common_sticker/Beard/beard_86.png"));
        stickers.add(createSticker(context, "Beard_86", "common_sticker/Beard/beard_87.png", "common_sticker/Beard/beard_87.png"));
        stickers.add(createSticker(context, "Beard_87", "common_sticker/Beard/beard_88.png", "common_sticker/Beard/beard_88.png"));
        stickers.add(createSticker(context, "Beard_88", "common_sticker/Beard/beard_89.png", "common_sticker/Beard/beard_89.png"));
        stickers.add(createSticker(context, "Beard_89", "common_sticker/Beard/beard_90.png", "common_sticker/Beard/beard_90.png"));
        stickers.add(createSticker(context, "Beard_90", "common_sticker/Beard/beard_91.png", "common_sticker/Beard/beard_91.png"));
        stickers.add(createSticker(context, "Beard_91", "common_sticker/Beard/beard_92.png", "common_sticker/Beard/beard_92.png"));
        stickers.add(createSticker(context, "Beard_92", "common_sticker/Beard/beard_93.png", "common_sticker/Beard/beard_93.png"));
        stickers.add(createSticker(context, "Beard_93", "common_sticker/Beard/beard_94.png", "common_sticker/Beard/beard_94.png"));
        stickers.add(createSticker(context, "Beard_94", "common_sticker/Beard/beard_95.png", "common_sticker/Beard/beard_95.png"));
        stickers.add(createSticker(context, "Beard_95", "common_sticker/Beard/beard_96.png", "common_sticker/Beard/beard_96.png"));
        stickers.add(createSticker(context, "Beard_96", "common_sticker/Beard/beard_97.png", "common_sticker/Beard/beard_97.png"));
        stickers.add(createSticker(context, "Beard_97", "common_sticker/Beard/beard_98.png", "common_sticker/Beard/beard_98.png"));
        // beard_81.png is appended last, at position 97 under Emoji_Beard or 184 under All, rather
        // than between beard_80 and beard_82.
        stickers.add(createSticker(context, "Beard_98", "common_sticker/Beard/beard_81.png", "common_sticker/Beard/beard_81.png"));
    }

    /**
     * Appends 77 flag entries from common_sticker/Flages, with file numbers padded to two digits
     * from flag_01.png to flag_75.png. Icon and image share each path. The entry names are not
     * padded, so the first is named Flages1 and loads flag_01.png.
     */
    private void addFlags() {
        // Position 0 when Flages is selected, loading flag_01.png for both icon and image.
        stickers.add(createSticker(context, "Flages1", "common_sticker/Flages/flag_01.png", "common_sticker/Flages/flag_01.png"));
        stickers.add(createSticker(context, "Flages2", "common_sticker/Flages/flag_02.png", "common_sticker/Flages/flag_02.png"));
        stickers.add(createSticker(context, "Flages3", "common_sticker/Flages/flag_03.png", "common_sticker/Flages/flag_03.png"));
        stickers.add(createSticker(context, "Flages4", "common_sticker/Flages/flag_04.png", "common_sticker/Flages/flag_04.png"));
        stickers.add(createSticker(context, "Flages5", "common_sticker/Flages/flag_05.png", "common_sticker/Flages/flag_05.png"));
        stickers.add(createSticker(context, "Flages6", "common_sticker/Flages/flag_06.png", "common_sticker/Flages/flag_06.png"));
        stickers.add(createSticker(context, "Flages7", "common_sticker/Flages/flag_07.png", "common_sticker/Flages/flag_07.png"));
        stickers.add(createSticker(context, "Flages8", "common_sticker/Flages/flag_08.png", "common_sticker/Flages/flag_08.png"));
        stickers.add(createSticker(context, "Flages9", "common_sticker/Flages/flag_09.png", "common_sticker/Flages/flag_09.png"));
        stickers.add(createSticker(context, "Flages10", "common_sticker/Flages/flag_10.png", "common_sticker/Flages/flag_10.png"));
        stickers.add(createSticker(context, "Flages11", "common_sticker/Flages/flag_11.png", "common_sticker/Flages/flag_11.png"));
        stickers.add(createSticker(context, "Flages12", "common_sticker/Flages/flag_12.png", "common_sticker/Flages/flag_12.png"));
        stickers.add(createSticker(context, "Flages13", "common_sticker/Flages/flag_13.png", "common_sticker/Flages/flag_13.png"));
        stickers.add(createSticker(context, "Flages14", "common_sticker/Flages/flag_14.png", "common_sticker/Flages/flag_14.png"));
        stickers.add(createSticker(context, "Flages15", "common_sticker/Flages/flag_15.png", "common_sticker/Flages/flag_15.png"));
        stickers.add(createSticker(context, "Flages16", "common_sticker/Flages/flag_16.png", "common_sticker/Flages/flag_16.png"));
        stickers.add(createSticker(context, "Flages17", "common_sticker/Flages/flag_17.png", "common_sticker/Flages/flag_17.png"));
        stickers.add(createSticker(context, "Flages18", "common_sticker/Flages/flag_18.png", "common_sticker/Flages/flag_18.png"));
        stickers.add(createSticker(context, "Flages19", "common_sticker/Flages/flag_19.png", "common_sticker/Flages/flag_19.png"));
        stickers.add(createSticker(context, "Flages20", "common_sticker/Flages/flag_20.png", "common_sticker/Flages/flag_20.png"));
        stickers.add(createSticker(context, "Flages21", "common_sticker/Flages/flag_21.png", "common_sticker/Flages/flag_21.png"));
        stickers.add(createSticker(context, "Flages22", "common_sticker/Flages/flag_22.png", "common_sticker/Flages/flag_22.png"));
        stickers.add(createSticker(context, "Flages23", "common_sticker/Flages/flag_23.png", "common_sticker/Flages/flag_23.png"));
        stickers.add(createSticker(context, "Flages24", "common_sticker/Flages/flag_24.png", "common_sticker/Flages/flag_24.png"));
        stickers.add(createSticker(context, "Flages25", "common_sticker/Flages/flag_25.png", "common_sticker/Flages/flag_25.png"));
        stickers.add(createSticker(context, "Flages26", "common_sticker/Flages/flag_26.png", "common_sticker/Flages/flag_26.png"));
        stickers.add(createSticker(context, "Flages27", "common_sticker/Flages/flag_27.png", "common_sticker/Flages/flag_27.png"));
        stickers.add(createSticker(context, "Flages28", "common_sticker/Flages/flag_28.png", "common_sticker/Flages/flag_28.png"));
        stickers.add(createSticker(context, "Flages29", "common_sticker/Flages/flag_29.png", "common_sticker/Flages/flag_29.png"));
        stickers.add(createSticker(context, "Flages30", "common_sticker/Flages/flag_30.png", "common_sticker/Flages/flag_30.png"));
        stickers.add(createSticker(context, "Flages31", "common_sticker/Flages/flag_31.png", "common_sticker/Flages/flag_31.png"));
        stickers.add(createSticker(context, "Flages32", "common_sticker/Flages/flag_32.png", "common_sticker/Flages/flag_32.png"));
        stickers.add(createSticker(context, "Flages33", "common_sticker/Flages/flag_33.png", "common_sticker/Flages/flag_33.png"));
        stickers.add(createSticker(context, "Flages34", "common_sticker/Flages/flag_34.png", "common_sticker/Flages/flag_34.png"));
        stickers.add(createSticker(context, "Flages35", "common_sticker/Flages/flag_35.png", "common_sticker/Flages/flag_35.png"));
        stickers.add(createSticker(context, "Flages36", "common_sticker/Flages/flag_36.png", "common_sticker/Flages/flag_36.png"));
        stickers.add(createSticker(context, "Flages37", "common_sticker/Flages/flag_37.png", "common_sticker/Flages/flag_37.png"));
        stickers.add(createSticker(context, "Flages38", "common_sticker/Flages/flag_38.png", "common_sticker/Flages/flag_38.png"));
        stickers.add(createSticker(context, "Flages39", "common_sticker/Flages/flag_39.png", "common_sticker/Flages/flag_39.png"));
        stickers.add(createSticker(context, "Flages40", "common_sticker/Flages/flag_40.png", "common_sticker/Flages/flag_40.png"));
        stickers.add(createSticker(context, "Flages41", "common_sticker/Flages/flag_41.png", "common_sticker/Flages/flag_41.png"));
        stickers.add(createSticker(context, "Flages42", "common_sticker/Flages/flag_42.png", "common_sticker/Flages/flag_42.png"));
        stickers.add(createSticker(context, "Flages43", "common_sticker/Flages/flag_43.png", "common_sticker/Flages/flag_43.png"));
        stickers.add(createSticker(context, "Flages44", "common_sticker/Flages/flag_44.png", "common_sticker/Flages/flag_44.png"));
        stickers.add(createSticker(context, "Flages43", "common_sticker/Flages/flag_43.png", "common_sticker/Flages/flag_43.png"));
        stickers.add(createSticker(context, "Flages44", "common_sticker/Flages/flag_44.png", "common_sticker/Flages/flag_44.png"));
        stickers.add(createSticker(context, "Flages45", "common_sticker/Flages/flag_45.png", "common_sticker/Flages/flag_45.png"));
        stickers.add(createSticker(context, "Flages46", "common_sticker/Flages/flag_46.png", "common_sticker/Flages/flag_46.png"));
        stickers.add(createSticker(context, "Flages47", "common_sticker/Flages/flag_47.png", "common_sticker/Flages/flag_47.png"));
        stickers.add(createSticker(context, "Flages48", "common_sticker/Flages/flag_48.png", "common_sticker/Flages/flag_48.png"));
        stickers.add(createSticker(context, "Flages49", "common_sticker/Flages/flag_49.png", "common_sticker/Flages/flag_49.png"));
        stickers.add(createSticker(context, "Flages50", "common_sticker/Flages/flag_50.png", "common_sticker/Flages/flag_50.png"));
        stickers.add(createSticker(context, "Flages51", "common_sticker/Flages/flag_51.png", "common_sticker/Flages/flag_51.png"));
        stickers.add(createSticker(context, "Flages52", "common_sticker/Flages/flag_52.png", "common_sticker/Flages/flag_52.png"));
        stickers.add(createSticker(context, "Flages53", "common_sticker/Flages/flag_53.png", "common_sticker/Flages/flag_53.png"));
        stickers.add(createSticker(context, "Flages54", "common_sticker/Flages/flag_54.png", "common_sticker/Flages/flag_54.png"));
        stickers.add(createSticker(context, "Flages55", "common_sticker/Flages/flag_55.png", "common_sticker/Flages/flag_55.png"));
        stickers.add(createSticker(context, "Flages56", "common_sticker/Flages/flag_56.png", "common_sticker/Flages/flag_56.png"));
        stickers.add(createSticker(context, "Flages57", "common_sticker/Flages/flag_57.png", "common_sticker/Flages/flag_57.png"));
        stickers.add(createSticker(context, "Flages58", "common_sticker/Flages/flag_58.png", "common_sticker/Flages/flag_58.png"));
        stickers.add(createSticker(context, "Flages60", "common_sticker/Flages/flag_59.png", "common_sticker/Flages/flag_59.png"));
        stickers.add(createSticker(context, "Flages61", "common_sticker/Flages/flag_60.png", "common_sticker/Flages/flag_60.png"));
        stickers.add(createSticker(context, "Flages62", "common_sticker/Flages/flag_61.png", "common_sticker/Flages/flag_61.png"));
        stickers.add(createSticker(context, "Flages63", "common_sticker/Flages/flag_62.png", "common_sticker/Flages/flag_62.png"));
        stickers.add(createSticker(context, "Flages64", "common_sticker/Flages/flag_63.png", "common_sticker/Flages/flag_63.png"));
        stickers.add(createSticker(context, "Flages65", "common_sticker/Flages/flag_64.png", "common_sticker/Flages/flag_64.png"));
        stickers.add(createSticker(context, "Flages66", "common_sticker/Flages/flag_65.png", "common_sticker/Flages/flag_65.png"));
        stickers.add(createSticker(context, "Flages67", "common_sticker/Flages/flag_66.png", "common_sticker/Flages/flag_66.png"));
        stickers.add(createSticker(context, "Flages68", "common_sticker/Flages/flag_67.png", "common_sticker/Flages/flag_67.png"));
        stickers.add(createSticker(context, "Flages69", "common_sticker/Flages/flag_68.png", "common_sticker/Flages/flag_68.png"));
        stickers.add(createSticker(context, "Flages70", "common_sticker/Flages/flag_69.png", "common_sticker/Flages/flag_69.png"));
        stickers.add(createSticker(context, "Flages71", "common_sticker/Flages/flag_70.png", "common_sticker/Flages/flag_70.png"));
        stickers.add(createSticker(context, "Flages72", "common_sticker/Flages/flag_71.png", "common_sticker/Flages/flag_71.png"));
        stickers.add(createSticker(context, "Flages73", "common_sticker/Flages/flag_72.png", "common_sticker/Flages/flag_72.png"));
        stickers.add(createSticker(context, "Flages74", "common_sticker/Flages/flag_73.png", "common_sticker/Flages/flag_73.png"));
        stickers.add(createSticker(context, "Flages75", "common_sticker/Flages/flag_74.png", "common_sticker/Flages/flag_74.png"));
        // The final entry, position 76, loads flag_75.png; getCount for Flages is 77.
        stickers.add(createSticker(context, "Flages76", "common_sticker/Flages/flag_75.png", "common_sticker/Flages/flag_75.png"));

    }

    /**
     * Appends 40 Punjabi entries from common_sticker/Punjabi, with unpadded numbers. Each icon
     * path is img_N.png and each image path is N.png, so position k holds img_(k+1).png as icon
     * and (k+1).png as image.
     */
    private void addPunjabi() {
        // The third argument is the icon (img_1.png) and the fourth the image (1.png). Swapping
        // them would exchange what the two StickerRes fields hold, since createSticker assigns
        // them by position.
        stickers.add(createSticker(context, "Punjabi_X1", "common_sticker/Punjabi/img_1.png", "common_sticker/Punjabi/1.png"));
        stickers.add(createSticker(context, "Punjabi_X2", "common_sticker/Punjabi/img_2.png", "common_sticker/Punjabi/2.png"));
        stickers.add(createSticker(context, "Punjabi_03", "common_sticker/Punjabi/img_3.png", "common_sticker/Punjabi/3.png"));
        stickers.add(createSticker(context, "Punjabi_04", "common_sticker/Punjabi/img_4.png", "common_sticker/Punjabi/4.png"));
        stickers.add(createSticker(context, "Punjabi_05", "common_sticker/Punjabi/img_5.png", "common_sticker/Punjabi/5.png"));
        stickers.add(createSticker(context, "Punjabi_06", "common_sticker/Punjabi/img_6.png", "common_sticker/Punjabi/6.png"));
        stickers.add(createSticker(context, "Punjabi_07", "common_sticker/Punjabi/img_7.png", "common_sticker/Punjabi/7.png"));
        stickers.add(createSticker(context, "Punjabi_08", "common_sticker/Punjabi/img_8.png", "common_sticker/Punjabi/8.png"));
        stickers.add(createSticker(context, "Punjabi_09", "common_sticker/Punjabi/img_9.png", "common_sticker/Punjabi/9.png"));
        stickers.add(createSticker(context, "Punjabi_10", "common_sticker/Punjabi/img_10.png", "common_sticker/Punjabi/10.png"));
        stickers.add(createSticker(context, "Punjabi_11", "common_sticker/Punjabi/img_11.png", "common_sticker/Punjabi/11.png"));
        stickers.add(createSticker(context, "Punjabi_12", "common_sticker/Punjabi/img_12.png", "common_sticker/Punjabi/12.png"));
        stickers.add(createSticker(context, "Punjabi_13", "common_sticker/Punjabi/img_13.png", "common_sticker/Punjabi/13.png"));
        stickers.add(createSticker(context, "Punjabi_14", "common_sticker/Punjabi/img_14.png", "common_sticker/Punjabi/14.png"));
        stickers.add(createSticker(context, "Punjabi_15", "common_sticker/Punjabi/img_15.png", "common_sticker/Punjabi/15.png"));
        stickers.add(createSticker(context, "Punjabi_16", "common_sticker/Punjabi/img_16.png", "common_sticker/Punjabi/16.png"));
        stickers.add(createSticker(context, "Punjabi_17", "common_sticker/Punjabi/img_17.png", "common_sticker/Punjabi/17.png"));
        stickers.add(createSticker(context, "Punjabi_18", "common_sticker/Punjabi/img_18.png", "common_sticker/Punjabi/18.png"));
        stickers.add(createSticker(context, "Punjabi_19", "common_sticker/Punjabi/img_19.png", "common_sticker/Punjabi/19.png"));
        stickers.add(createSticker(context, "Punjabi_20", "common_sticker/Punjabi/img_20.png", "common_sticker/Punjabi/20.png"));
        stickers.add(createSticker(context, "Punjabi_21", "common_sticker/Punjabi/img_21.png", "common_sticker/Punjabi/21.png"));
        stickers.add(createSticker(context, "Punjabi_22", "common_sticker/Punjabi/img_22.png", "common_sticker/Punjabi/22.png"));
        stickers.add(createSticker(context, "Punjabi_23", "common_sticker/Punjabi/img_23.png", "common_sticker/Punjabi/23.png"));
        stickers.add(createSticker(context, "Punjabi_24", "common_sticker/Punjabi/img_24.png", "common_sticker/Punjabi/24.png"));
        stickers.add(createSticker(context, "Punjabi_25", "common_sticker/Punjabi/img_25.png", "common_sticker/Punjabi/25.png"));
        stickers.add(createSticker(context, "Punjabi_26", "common_sticker/Punjabi/img_26.png", "common_sticker/Punjabi/26.png"));
        stickers.add(createSticker(context, "Punjabi_27", "common_sticker/Punjabi/img_27.png", "common_sticker/Punjabi/27.png"));
        stickers.add(createSticker(context, "Punjabi_28", "common_sticker/Punjabi/img_28.png", "common_sticker/Punjabi/28.png"));
        stickers.add(createSticker(context, "Punjabi_29", "common_sticker/Punjabi/img_29.png", "common_sticker/Punjabi/29.png"));
        stickers.add(createSticker(context, "Punjabi_30", "common_sticker/Punjabi/img_30.png", "common_sticker/Punjabi/30.png"));
        stickers.add(createSticker(context, "Punjabi_31", "common_sticker/Punjabi/img_31.png", "common_sticker/Punjabi/31.png"));
        stickers.add(createSticker(context, "Punjabi_32", "common_sticker/Punjabi/img_32.png", "common_sticker/Punjabi/32.png"));
        stickers.add(createSticker(context, "Punjabi_33", "common_sticker/Punjabi/img_33.png", "common_sticker/Punjabi/33.png"));
        stickers.add(createSticker(context, "Punjabi_34", "common_sticker/Punjabi/img_34.png", "common_sticker/Punjabi/34.png"));
        stickers.add(createSticker(context, "Punjabi_35", "common_sticker/Punjabi/img_35.png", "common_sticker/Punjabi/35.png"));
        stickers.add(createSticker(context, "Punjabi_36", "common_sticker/Punjabi/img_36.png", "common_sticker/Punjabi/36.png"));
        stickers.add(createSticker(context, "Punjabi_37", "common_sticker/Punjabi/img_37.png", "common_sticker/Punjabi/37.png"));
        stickers.add(createSticker(context, "Punjabi_38", "common_sticker/Punjabi/img_38.png", "common_sticker/Punjabi/38.png"));
        stickers.add(createSticker(context, "Punjabi_39", "common_sticker/Punjabi/img_39.png", "common_sticker/Punjabi/39.png"));
        // Position 39, the last Punjabi entry, with icon img_40.png and image 40.png.
        stickers.add(createSticker(context, "Punjabi_40", "common_sticker/Punjabi/img_40.png", "common_sticker/Punjabi/40.png"));

    }

    /**
     * Appends 30 entries, glasses_01.png to glasses_30.png, with two-digit zero padding under
     * common_sticker/Googles. Icon and image share each path.
     */
    private void addGoogles() {

        // Position k loads glasses_ followed by k+1 padded to two digits; for example, position 0
        // loads glasses_01.png.
        stickers.add(createSticker(context, "Googles_01", "common_sticker/Googles/glasses_01.png", "common_sticker/Googles/glasses_01.png"));
        stickers.add(createSticker(context, "Googles_02", "common_sticker/Googles/glasses_02.png", "common_sticker/Googles/glasses_02.png"));
        stickers.add(createSticker(context, "Googles_03", "common_sticker/Googles/glasses_03.png", "common_sticker/Googles/glasses_03.png"));
        stickers.add(createSticker(context, "Googles_04", "common_sticker/Googles/glasses_04.png", "common_sticker/Googles/glasses_04.png"));
        stickers.add(createSticker(context, "Googles_05", "common_sticker/Googles/glasses_05.png", "common_sticker/Googles/glasses_05.png"));
        stickers.add(createSticker(context, "Googles_06", "common_sticker/Googles/glasses_06.png", "common_sticker/Googles/glasses_06.png"));
        stickers.add(createSticker(context, "Googles_07", "common_sticker/Googles/glasses_07.png", "common_sticker/Googles/glasses_07.png"));
        stickers.add(createSticker(context, "Googles_08", "common_sticker/Googles/glasses_08.png", "common_sticker/Googles/glasses_08.png"));
        stickers.add(createSticker(context, "Googles_09", "common_sticker/Googles/glasses_09.png", "common_sticker/Googles/glasses_09.png"));
        stickers.add(createSticker(context, "Googles_10", "common_sticker/Googles/glasses_10.png", "common_sticker/Googles/glasses_10.png"));
        stickers.add(createSticker(context, "Googles_11", "common_sticker/Googles/glasses_11.png", "common_sticker/Googles/glasses_11.png"));
        stickers.add(createSticker(context, "Googles_12", "common_sticker/Googles/glasses_12.png", "common_sticker/Googles/glasses_12.png"));
        stickers.add(createSticker(context, "Googles_13", "common_sticker/Googles/glasses_13.png", "common_sticker/Googles/glasses_13.png"));
        stickers.add(createSticker(context, "Googles_14", "common_sticker/Googles/glasses_14.png", "common_sticker/Googles/glasses_14.png"));
        stickers.add(createSticker(context, "Googles_15", "common_sticker/Googles/glasses_15.png", "common_sticker/Googles/glasses_15.png"));
        stickers.add(createSticker(context, "Googles_16", "common_sticker/Googles/glasses_16.png", "common_sticker/Googles/glasses_16.png"));
        stickers.add(createSticker(context, "Googles_17", "common_sticker/Googles/glasses_17.png", "common_sticker/Googles/glasses_17.png"));
        stickers.add(createSticker(context, "Googles_18", "common_sticker/Googles/glasses_18.png", "common_sticker/Googles/glasses_18.png"));
        stickers.add(createSticker(context, "Googles_19", "common_sticker/Googles/glasses_19.png", "common_sticker/Googles/glasses_19.png"));
        stickers.add(createSticker(context, "Googles_20", "common_sticker/Googles/glasses_20.png", "common_sticker/Googles/glasses_20.png"));
        stickers.add(createSticker(context, "Googles_21", "common_sticker/Googles/glasses_21.png", "common_sticker/Googles/glasses_21.png"));
        stickers.add(createSticker(context, "Googles_22", "common_sticker/Googles/glasses_22.png", "common_sticker/Googles/glasses_22.png"));
        stickers.add(createSticker(context, "Googles_23", "common_sticker/Googles/glasses_23.png", "common_sticker/Googles/glasses_23.png"));
        stickers.add(createSticker(context, "Googles_24", "common_sticker/Googles/glasses_24.png", "common_sticker/Googles/glasses_24.png"));
        stickers.add(createSticker(context, "Googles_25", "common_sticker/Googles/glasses_25.png", "common_sticker/Googles/glasses_25.png"));
        stickers.add(createSticker(context, "Googles_26", "common_sticker/Googles/glasses_26.png", "common_sticker/Googles/glasses_26.png"));
        stickers.add(createSticker(context, "Googles_27", "common_sticker/Googles/glasses_27.png", "common_sticker/Googles/glasses_27.png"));
        stickers.add(createSticker(context, "Googles_28", "common_sticker/Googles/glasses_28.png", "common_sticker/Googles/glasses_28.png"));
        stickers.add(createSticker(context, "Googles_29", "common_sticker/Googles/glasses_29.png", "common_sticker/Googles/glasses_29.png"));
        // With Googles selected this is position 29, the last valid index.
        stickers.add(createSticker(context, "Googles_30", "common_sticker/Googles/glasses_30.png", "common_sticker/Googles/glasses_30.png"));

    }

    /**
     * Builds one entry and is the only place this class creates StickerRes objects, so every
     * loader gets these settings. The parameter named server becomes the icon file name and the
     * one named local becomes the image file name. Every call here passes paths under
     * common_sticker/. Because it is protected, a subclass override changes how every entry is
     * built. It runs from this class's constructor, before the subclass's field initializers, so
     * it must not read subclass fields.
     */
    protected StickerRes createSticker(Context context, String name, String server, String local) {
        // A new object on each call, so no two list entries share a StickerRes instance.
        StickerRes sticker = new StickerRes();
        // Every caller passes the context field, so all entries receive the same context
        // reference.
        sticker.setContext(context);
        // The name is stored as given; nothing in this method validates or transforms it.
        sticker.setName(name);
        // The icon path comes from the third argument. In most loaders it equals the fourth, but
        // Punjabi entries and emoji entries numbered 68 and above pass a different image file.
        sticker.setIconFileName(server);

        // decode the bitmap at half resolution
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 2 makes BitmapFactory keep every second pixel in each dimension, so
        // width and height halve and pixel memory drops to a quarter; for example, a 512 by 512
        // PNG decodes to 256 by 256. The options are only handed to the sticker here, so whether
        // they apply to the icon, the image or both is decided by StickerRes.
        options.inSampleSize = 2;
        // A fresh Options object per call means no two stickers are handed the same instance.
        sticker.setDecodeOptions(options);
        // Marks the icon path with the ASSERT location type from WBRes, which is how the sticker
        // is told where to resolve the relative path.
        sticker.setIconType(WBRes.LocationType.ASSERT);
        // The image path comes from the fourth argument.
        sticker.setImageFileName(local);
        // The image gets the same location type as the icon, so within one entry both paths are
        // resolved the same way.
        sticker.setImageType(WBRes.LocationType.ASSERT);
        // The caller appends the result. createSticker does not touch the list itself, so calling
        // it alone leaves getCount unchanged.
        return sticker;
    }

    /**
     * Appends 87 emoji entries. Icons all come from common_sticker/twemojiface/sticker_N.png.
     * Images use the same file up to N = 67 and switch to common_sticker/extra for N from 68 on.
     * Loaded for both Emoji_one and All, at positions 0 to 86 in each.
     */
    private void addEmojiThree() {
        // Position 0 under both Emoji_one and All. For positions 0 to 59, position k holds
        // sticker_(k+1).png.
        stickers.add(createSticker(context, "emoji_three_1", "common_sticker/twemojiface/sticker_1.png", "common_sticker/twemojiface/sticker_1.png"));
        stickers.add(createSticker(context, "emoji_three_2", "common_sticker/twemojiface/sticker_2.png", "common_sticker/twemojiface/sticker_2.png"));
        stickers.add(createSticker(context, "emoji_three_3", "common_sticker/twemojiface/sticker_3.png", "common_sticker/twemojiface/sticker_3.png"));
        stickers.add(createSticker(context, "emoji_three_4", "common_sticker/twemojiface/sticker_4.png", "common_sticker/twemojiface/sticker_4.png"));
        stickers.add(createSticker(context, "emoji_three_5", "common_sticker/twemojiface/sticker_5.png", "common_sticker/twemojiface/sticker_5.png"));
        stickers.add(createSticker(context, "emoji_three_6", "common_sticker/twemojiface/sticker_6.png", "common_sticker/twemojiface/sticker_6.png"));
        stickers.add(createSticker(context, "emoji_three_7", "common_sticker/twemojiface/sticker_7.png", "common_sticker/twemojiface/sticker_7.png"));
        stickers.add(createSticker(context, "emoji_three_8", "common_sticker/twemojiface/sticker_8.png", "common_sticker/twemojiface/sticker_8.png"));
        stickers.add(createSticker(context, "emoji_three_9", "common_sticker/twemojiface/sticker_9.png", "common_sticker/twemojiface/sticker_9.png"));
        stickers.add(createSticker(context, "emoji_three_10", "common_sticker/twemojiface/sticker_10.png", "common_sticker/twemojiface/sticker_10.png"));
        stickers.add(createSticker(context, "emoji_three_11", "common_sticker/twemojiface/sticker_11.png", "common_sticker/twemojiface/sticker_11.png"));
        stickers.add(createSticker(context, "emoji_three_12", "common_sticker/twemojiface/sticker_12.png", "common_sticker/twemojiface/sticker_12.png"));
        stickers.add(createSticker(context, "emoji_three_13", "common_sticker/twemojiface/sticker_13.png", "common_sticker/twemojiface/sticker_13.png"));
        stickers.add(createSticker(context, "emoji_three_14", "common_sticker/twemojiface/sticker_14.png", "common_sticker/twemojiface/sticker_14.png"));
        stickers.add(createSticker(context, "emoji_three_15", "common_sticker/twemojiface/sticker_15.png", "common_sticker/twemojiface/sticker_15.png"));
        stickers.add(createSticker(context, "emoji_three_16", "common_sticker/twemojiface/sticker_16.png", "common_sticker/twemojiface/sticker_16.png"));
        stickers.add(createSticker(context, "emoji_three_17", "common_sticker/twemojiface/sticker_17.png", "common_sticker/twemojiface/sticker_17.png"));
        stickers.add(createSticker(context, "emoji_three_18", "common_sticker/twemojiface/sticker_18.png", "common_sticker/twemojiface/sticker_18.png"));
        stickers.add(createSticker(context, "emoji_three_19", "common_sticker/twemojiface/sticker_19.png", "common_sticker/twemojiface/sticker_19.png"));
        stickers.add(createSticker(context, "emoji_three_20", "common_sticker/twemojiface/sticker_20.png", "common_sticker/twemojiface/sticker_20.png"));
        stickers.add(createSticker(context, "emoji_three_21", "common_sticker/twemojiface/sticker_21.png", "common_sticker/twemojiface/sticker_21.png"));
        stickers.add(createSticker(context, "emoji_three_22", "common_sticker/twemojiface/sticker_22.png", "common_sticker/twemojiface/sticker_22.png"));
        stickers.add(createSticker(context, "emoji_three_23", "common_sticker/twemojiface/sticker_23.png", "common_sticker/twemojiface/sticker_23.png"));
        stickers.add(createSticker(context, "emoji_three_24", "common_sticker/twemojiface/sticker_24.png", "common_sticker/twemojiface/sticker_24.png"));
        stickers.add(createSticker(context, "emoji_three_25", "common_sticker/twemojiface/sticker_25.png", "common_sticker/twemojiface/sticker_25.png"));
        stickers.add(createSticker(context, "emoji_three_26", "common_sticker/twemojiface/sticker_26.png", "common_sticker/twemojiface/sticker_26.png"));
        stickers.add(createSticker(context, "emoji_three_27", "common_sticker/twemojiface/sticker_27.png", "common_sticker/twemojiface/sticker_27.png"));
        stickers.add(createSticker(context, "emoji_three_28", "common_sticker/twemojiface/sticker_28.png", "common_sticker/twemojiface/sticker_28.png"));
        stickers.add(createSticker(context, "emoji_three_29", "common_sticker/twemojiface/sticker_29.png", "common_sticker/twemojiface/sticker_29.png"));
        stickers.add(createSticker(context, "emoji_three_30", "common_sticker/twemojiface/sticker_30.png", "common_sticker/twemojiface/sticker_30.png"));
        stickers.add(createSticker(context, "emoji_three_31", "common_sticker/twemojiface/sticker_31.png", "common_sticker/twemojiface/sticker_31.png"));
        stickers.add(createSticker(context, "emoji_three_32", "common_sticker/twemojiface/sticker_32.png", "common_sticker/twemojiface/sticker_32.png"));
        stickers.add(createSticker(context, "emoji_three_33", "common_sticker/twemojiface/sticker_33.png", "common_sticker/twemojiface/sticker_33.png"));
        stickers.add(createSticker(context, "emoji_three_34", "common_sticker/twemojiface/sticker_34.png", "common_sticker/twemojiface/sticker_34.png"));
        stickers.add(createSticker(context, "emoji_three_35", "common_sticker/twemojiface/sticker_35.png", "common_sticker/twemojiface/sticker_35.png"));
        stickers.add(createSticker(context, "emoji_three_36", "common_sticker/twemojiface/sticker_36.png", "common_sticker/twemojiface/sticker_36.png"));
        stickers.add(createSticker(context, "emoji_three_37", "common_sticker/twemojiface/sticker_37.png", "common_sticker/twemojiface/sticker_37.png"));
        stickers.add(createSticker(context, "emoji_three_38", "common_sticker/twemojiface/sticker_38.png", "common_sticker/twemojiface/sticker_38.png"));
        stickers.add(createSticker(context, "emoji_three_39", "common_sticker/twemojiface/sticker_39.png", "common_sticker/twemojiface/sticker_39.png"));
        stickers.add(createSticker(context, "emoji_three_40", "common_sticker/twemojiface/sticker_40.png", "common_sticker/twemojiface/sticker_40.png"));
        stickers.add(createSticker(context, "emoji_three_41", "common_sticker/twemojiface/sticker_41.png", "common_sticker/twemojiface/sticker_41.png"));
        stickers.add(createSticker(context, "emoji_three_42", "common_sticker/twemojiface/sticker_42.png", "common_sticker/twemojiface/sticker_42.png"));
        stickers.add(createSticker(context, "emoji_three_43", "common_sticker/twemojiface/sticker_43.png", "common_sticker/twemojiface/sticker_43.png"));
        stickers.add(createSticker(context, "emoji_three_44", "common_sticker/twemojiface/sticker_44.png", "common_sticker/twemojiface/sticker_44.png"));
        stickers.add(createSticker(context, "emoji_three_45", "common_sticker/twemojiface/sticker_45.png", "common_sticker/twemojiface/sticker_45.png"));
        stickers.add(createSticker(context, "emoji_three_46", "common_sticker/twemojiface/sticker_46.png", "common_sticker/twemojiface/sticker_46.png"));
        stickers.add(createSticker(context, "emoji_three_47", "common_sticker/twemojiface/sticker_47.png", "common_sticker/twemojiface/sticker_47.png"));
        stickers.add(createSticker(context, "emoji_three_48", "common_sticker/twemojiface/sticker_48.png", "common_sticker/twemojiface/sticker_48.png"));
        stickers.add(createSticker(context, "emoji_three_49", "common_sticker/twemojiface/sticker_49.png", "common_sticker/twemojiface/sticker_49.png"));
        stickers.add(createSticker(context, "emoji_three_50", "common_sticker/twemojiface/sticker_50.png", "common_sticker/twemojiface/sticker_50.png"));
        stickers.add(createSticker(context, "emoji_three_51", "common_sticker/twemojiface/sticker_51.png", "common_sticker/twemojiface/sticker_51.png"));
        stickers.add(createSticker(context, "emoji_three_52", "common_sticker/twemojiface/sticker_52.png", "common_sticker/twemojiface/sticker_52.png"));
        stickers.add(createSticker(context, "emoji_three_53", "common_sticker/twemojiface/sticker_53.png", "common_sticker/twemojiface/sticker_53.png"));
        stickers.add(createSticker(context, "emoji_three_54", "common_sticker/twemojiface/sticker_54.png", "common_sticker/twemojiface/sticker_54.png"));
        stickers.add(createSticker(context, "emoji_three_55", "common_sticker/twemojiface/sticker_55.png", "common_sticker/twemojiface/sticker_55.png"));
        stickers.add(createSticker(context, "emoji_three_56", "common_sticker/twemojiface/sticker_56.png", "common_sticker/twemojiface/sticker_56.png"));
        stickers.add(createSticker(context, "emoji_three_57", "common_sticker/twemojiface/sticker_57.png", "common_sticker/twemojiface/sticker_57.png"));
        stickers.add(createSticker(context, "emoji_three_58", "common_sticker/twemojiface/sticker_58.png", "common_sticker/twemojiface/sticker_58.png"));
        stickers.add(createSticker(context, "emoji_three_59", "common_sticker/twemojiface/sticker_59.png", "common_sticker/twemojiface/sticker_59.png"));
        stickers.add(createSticker(context, "emoji_three_60", "common_sticker/twemojiface/sticker_60.png", "common_sticker/twemojiface/sticker_60.png"));
        // No entry refers to sticker_61.png, so from here position k holds sticker_(k+2).png:
        // position 59 is sticker_60 and position 60 is sticker_62.
        stickers.add(createSticker(context, "emoji_three_62", "common_sticker/twemojiface/sticker_62.png", "common_sticker/twemojiface/sticker_62.png"));
        stickers.add(createSticker(context, "emoji_three_63", "common_sticker/twemojiface/sticker_63.png", "common_sticker/twemojiface/sticker_63.png"));
        stickers.add(createSticker(context, "emoji_three_64", "common_sticker/twemojiface/sticker_64.png", "common_sticker/twemojiface/sticker_64.png"));
        stickers.add(createSticker(context, "emoji_three_65", "common_sticker/twemojiface/sticker_65.png", "common_sticker/twemojiface/sticker_65.png"));
        stickers.add(createSticker(context, "emoji_three_66", "common_sticker/twemojiface/sticker_66.png", "common_sticker/twemojiface/sticker_66.png"));
        stickers.add(createSticker(context, "emoji_three_67", "common_sticker/twemojiface/sticker_67.png", "common_sticker/twemojiface/sticker_67.png"));
        // From here the image path leaves twemojiface for common_sticker/extra with three-digit
        // zero padding, emoji_068.png for N = 68, while the icon still comes from twemojiface. The
        // last 21 entries, positions 66 to 86, follow this pattern.
        stickers.add(createSticker(context, "emoji_three_68", "common_sticker/twemojiface/sticker_68.png", "common_sticker/extra/emoji_068.png"));
        stickers.add(createSticker(context, "emoji_three_69", "common_sticker/twemojiface/sticker_69.png", "common_sticker/extra/emoji_069.png"));
        stickers.add(createSticker(context, "emoji_three_70", "common_sticker/twemojiface/sticker_70.png", "common_sticker/extra/emoji_070.png"));
        stickers.add(createSticker(context, "emoji_three_71", "common_sticker/twemojiface/sticker_71.png", "common_sticker/extra/emoji_071.png"));
        stickers.add(createSticker(context, "emoji_three_72", "common_sticker/twemojiface/sticker_72.png", "common_sticker/extra/emoji_072.png"));
        stickers.add(createSticker(context, "emoji_three_73", "common_sticker/twemojiface/sticker_73.png", "common_sticker/extra/emoji_073.png"));
        stickers.add(createSticker(context, "emoji_three_74", "common_sticker/twemojiface/sticker_74.png", "common_sticker/extra/emoji_074.png"));
        stickers.add(createSticker(context, "emoji_three_75", "common_sticker/twemojiface/sticker_75.png", "common_sticker/extra/emoji_075.png"));
        stickers.add(createSticker(context, "emoji_three_76", "common_sticker/twemojiface/sticker_76.png", "common_sticker/extra/emoji_076.png"));
        stickers.add(createSticker(context, "emoji_three_77", "common_sticker/twemojiface/sticker_77.png", "common_sticker/extra/emoji_077.png"));
        stickers.add(createSticker(context, "emoji_three_78", "common_sticker/twemojiface/sticker_78.png", "common_sticker/extra/emoji_078.png"));
        stickers.add(createSticker(context, "emoji_three_79", "common_sticker/twemojiface/sticker_79.png", "common_sticker/extra/emoji_079.png"));
        stickers.add(createSticker(context, "emoji_three_80", "common_sticker/twemojiface/sticker_80.png", "common_sticker/extra/emoji_080.png"));
        stickers.add(createSticker(context, "emoji_three_81", "common_sticker/twemojiface/sticker_81.png", "common_sticker/extra/emoji_081.png"));
        stickers.add(createSticker(context, "emoji_three_82", "common_sticker/twemojiface/sticker_82.png", "common_sticker/extra/emoji_082.png"));
        stickers.add(createSticker(context, "emoji_three_83", "common_sticker/twemojiface/sticker_83.png", "common_sticker/extra/emoji_083.png"));
        stickers.add(createSticker(context, "emoji_three_84", "common_sticker/twemojiface/sticker_84.png", "common_sticker/extra/emoji_084.png"));
        stickers.add(createSticker(context, "emoji_three_85", "common_sticker/twemojiface/sticker_85.png", "common_sticker/extra/emoji_085.png"));
        stickers.add(createSticker(context, "emoji_three_86", "common_sticker/twemojiface/sticker_86.png", "common_sticker/extra/emoji_086.png"));
        stickers.add(createSticker(context, "emoji_three_87", "common_sticker/twemojiface/sticker_87.png", "common_sticker/extra/emoji_087.png"));
        // Last emoji entry, at position 86. Under All, position 87 is the first beard.
        stickers.add(createSticker(context, "emoji_three_88", "common_sticker/twemojiface/sticker_88.png", "common_sticker/extra/emoji_088.png"));
    }

    /**
     * Appends 51 entries from common_sticker/Animals, loaded only for Emoji_TAG. The a files come
     * first, then the b files, with icon and image sharing each path.
     */
    private void addAnimals() {
        // Positions 0 to 34 hold a1.png to a35.png, so position k loads a(k+1).png in this
        // stretch.
        stickers.add(createSticker(context, "tag_1", "common_sticker/Animals/a1.png", "common_sticker/Animals/a1.png"));
        stickers.add(createSticker(context, "tag_1", "common_sticker/Animals/a2.png", "common_sticker/Animals/a2.png"));
        stickers.add(createSticker(context, "tag_3", "common_sticker/Animals/a3.png", "common_sticker/Animals/a3.png"));
        stickers.add(createSticker(context, "tag_4", "common_sticker/Animals/a4.png", "common_sticker/Animals/a4.png"));
        stickers.add(createSticker(context, "tag_5", "common_sticker/Animals/a5.png", "common_sticker/Animals/a5.png"));
        stickers.add(createSticker(context, "tag_6", "common_sticker/Animals/a6.png", "common_sticker/Animals/a6.png"));
        stickers.add(createSticker(context, "tag_7", "common_sticker/Animals/a7.png", "common_sticker/Animals/a7.png"));
        stickers.add(createSticker(context, "tag_8", "common_sticker/Animals/a8.png", "common_sticker/Animals/a8.png"));
        stickers.add(createSticker(context, "tag_9", "common_sticker/Animals/a9.png", "common_sticker/Animals/a9.png"));
        stickers.add(createSticker(context, "tag_10", "common_sticker/Animals/a10.png", "common_sticker/Animals/a10.png"));
        stickers.add(createSticker(context, "tag_11", "common_sticker/Animals/a11.png", "common_sticker/Animals/a11.png"));
        stickers.add(createSticker(context, "tag_12", "common_sticker/Animals/a12.png", "common_sticker/Animals/a12.png"));
        stickers.add(createSticker(context, "tag_13", "common_sticker/Animals/a13.png", "common_sticker/Animals/a13.png"));
        stickers.add(createSticker(context, "tag_14", "common_sticker/Animals/a14.png", "common_sticker/Animals/a14.png"));
        stickers.add(createSticker(context, "tag_15", "common_sticker/Animals/a15.png", "common_sticker/Animals/a15.png"));
        stickers.add(createSticker(context, "tag_16", "common_sticker/Animals/a16.png", "common_sticker/Animals/a16.png"));
        stickers.add(createSticker(context, "tag_17", "common_sticker/Animals/a17.png", "common_sticker/Animals/a17.png"));
        stickers.add(createSticker(context, "tag_18", "common_sticker/Animals/a18.png", "common_sticker/Animals/a18.png"));
        stickers.add(createSticker(context, "tag_19", "common_sticker/Animals/a19.png", "common_sticker/Animals/a19.png"));
        stickers.add(createSticker(context, "tag_20", "common_sticker/Animals/a20.png", "common_sticker/Animals/a20.png"));
        stickers.add(createSticker(context, "tag_21", "common_sticker/Animals/a21.png", "common_sticker/Animals/a21.png"));
        stickers.add(createSticker(context, "tag_22", "common_sticker/Animals/a22.png", "common_sticker/Animals/a22.png"));
        stickers.add(createSticker(context, "tag_23", "common_sticker/Animals/a23.png", "common_sticker/Animals/a23.png"));
        stickers.add(createSticker(context, "tag_24", "common_sticker/Animals/a24.png", "common_sticker/Animals/a24.png"));
        stickers.add(createSticker(context, "tag_25", "common_sticker/Animals/a25.png", "common_sticker/Animals/a25.png"));
        stickers.add(createSticker(context, "tag_26", "common_sticker/Animals/a26.png", "common_sticker/Animals/a26.png"));
        stickers.add(createSticker(context, "tag_27", "common_sticker/Animals/a27.png", "common_sticker/Animals/a27.png"));
        stickers.add(createSticker(context, "tag_28", "common_sticker/Animals/a28.png", "common_sticker/Animals/a28.png"));
        stickers.add(createSticker(context, "tag_29", "common_sticker/Animals/a29.png", "common_sticker/Animals/a29.png"));
        stickers.add(createSticker(context, "tag_30", "common_sticker/Animals/a30.png", "common_sticker/Animals/a30.png"));
        stickers.add(createSticker(context, "tag_31", "common_sticker/Animals/a31.png", "common_sticker/Animals/a31.png"));
        stickers.add(createSticker(context, "tag_32", "common_sticker/Animals/a32.png", "common_sticker/Animals/a32.png"));
        stickers.add(createSticker(context, "tag_33", "common_sticker/Animals/a33.png", "common_sticker/Animals/a33.png"));
        stickers.add(createSticker(context, "tag_34", "common_sticker/Animals/a34.png", "common_sticker/Animals/a34.png"));
        stickers.add(createSticker(context, "tag_35", "common_sticker/Animals/a35.png", "common_sticker/Animals/a35.png"));
        // After a35 the b files start with b15 and b16, at positions 35 and 36, and only then run
        // from b1 onward.
        stickers.add(createSticker(context, "tag_36", "common_sticker/Animals/b15.png", "common_sticker/Animals/b15.png"));
        stickers.add(createSticker(context, "tag_37", "common_sticker/Animals/b16.png", "common_sticker/Animals/b16.png"));
        // Positions 37 to 50 hold b1.png to b14.png, so position k loads b(k-36).png here; for
        // example, position 40 loads b4.png.
        stickers.add(createSticker(context, "tag_38", "common_sticker/Animals/b1.png", "common_sticker/Animals/b1.png"));
        stickers.add(createSticker(context, "tag_39", "common_sticker/Animals/b2.png", "common_sticker/Animals/b2.png"));
        stickers.add(createSticker(context, "tag_340", "common_sticker/Animals/b3.png", "common_sticker/Animals/b3.png"));
        stickers.add(createSticker(context, "tag_41", "common_sticker/Animals/b4.png", "common_sticker/Animals/b4.png"));
        stickers.add(createSticker(context, "tag_42", "common_sticker/Animals/b5.png", "common_sticker/Animals/b5.png"));
        stickers.add(createSticker(context, "tag_43", "common_sticker/Animals/b6.png", "common_sticker/Animals/b6.png"));
        stickers.add(createSticker(context, "tag_44", "common_sticker/Animals/b7.png", "common_sticker/Animals/b7.png"));
        stickers.add(createSticker(context, "tag_45", "common_sticker/Animals/b8.png", "common_sticker/Animals/b8.png"));
        stickers.add(createSticker(context, "tag_46", "common_sticker/Animals/b9.png", "common_sticker/Animals/b9.png"));
        stickers.add(createSticker(context, "tag_47", "common_sticker/Animals/b10.png", "common_sticker/Animals/b10.png"));
        stickers.add(createSticker(context, "tag_48", "common_sticker/Animals/b11.png", "common_sticker/Animals/b11.png"));
        stickers.add(createSticker(context, "tag_49", "common_sticker/Animals/b12.png", "common_sticker/Animals/b12.png"));
        stickers.add(createSticker(context, "tag_50", "common_sticker/Animals/b13.png", "common_sticker/Animals/b13.png"));
        // The last entry, position 50, loads b14.png; getCount for Emoji_TAG is 51.
        stickers.add(createSticker(context, "tag_51", "common_sticker/Animals/b14.png", "common_sticker/Animals/b14.png"));
    }
}
