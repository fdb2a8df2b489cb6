/*
 * Builds two fixed catalogs of photo-collage templates, one for each FreeComposeType, and returns
 * either a whole catalog or just the templates with a given number of slots. Each template is a
 * FrameLayoutInfo_Free with a name and one ComposeLayoutInfo_Free per slot. Every slot gets an
 * integer Point position, free set to true, and a float in width and in height. getLayoutsByCount
 * goes through getLayouts, which fills the matching list on first use by calling
 * initCompose11Layouts or initCompose43Layouts and then returns that same list, so both lists are
 * state the manager keeps for its whole life. Both catalogs hold 51 templates in the same order:
 * three with one slot, then six each for two through nine slots.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no constructor logic; both lists start empty and are filled only through getLayouts, so a
 * fresh instance does no building until a catalog is first asked for. Nothing here is static, so
 * two managers build and keep two separate sets of objects.
 */
public class ComposeManager_Free {
    /**
     * Cache for COMPOSE_11; it is empty until the first COMPOSE_11 request and holds 51 frames
     * afterwards. getLayouts hands this list object out directly, so a caller that adds, removes
     * or edits frames in it changes what every later caller of this manager sees.
     */
    private List<FrameLayoutInfo_Free> compose11Layouts = new ArrayList<>();
    /**
     * Cache for COMPOSE_43, handled the same way as compose11Layouts; it is filled by
     * initCompose43Layouts and is never shared with the other list, so changes to one catalog
     * cannot reach the other.
     */
    private List<FrameLayoutInfo_Free> compose43Layouts = new ArrayList<>();

    /**
     * Selects which of the two catalogs getLayouts returns; a null argument or any value not
     * tested below falls through to an empty result rather than an exception.
     */
    public enum FreeComposeType {
        COMPOSE_11,
        COMPOSE_43
    }

    /**
     * Returns, in catalog order, the frames whose slot count is exactly size; for example size 3
     * gives the six three-slot frames and size 1 gives the three one-slot frames. The returned
     * list is new on every call, but the frames inside it are the cached objects, so editing one
     * edits the catalog. A size of 0, a negative size or a size above 9 gives an empty list,
     * because every frame built here holds between one and nine slots.
     */
    public List<FrameLayoutInfo_Free> getLayoutsByCount(FreeComposeType freeComposeType, int size) {
        // This call is what triggers the lazy build, so the first count query for a type pays the
        // full construction cost of 51 frames.
        List<FrameLayoutInfo_Free> composeLayouts = getLayouts(freeComposeType);
        // A separate result list keeps the filter from ever changing the cached catalog itself.
        List<FrameLayoutInfo_Free> composeSizeLayouts = new ArrayList<>();
        // A plain index loop over a list of 51; the filter keeps the catalog's relative order, so
        // within a result the frame built first comes first.
        for (int i = 0; i < composeLayouts.size(); i++) {
            FrameLayoutInfo_Free composeLayoutInfo = composeLayouts.get(i);
            // The test is an exact match on the size of the frame's layoutInfos list, not a lower
            // bound, so asking for 4 never returns the five-slot frames. Each block below calls
            // addLayoutInfo once per slot, and that per-block count is the one this test is meant
            // to match.
            if (composeLayoutInfo.layoutInfos.size() == size) {
                composeSizeLayouts.add(composeLayoutInfo);
            }
        }
        // When nothing matches, an empty list is returned, never null, so callers can iterate
        // without a null check.
        return composeSizeLayouts;
    }

    // Layout lists are built lazily on first request.
    public List<FrameLayoutInfo_Free> getLayouts(FreeComposeType freeComposeType) {
        // Enum constants are singletons, so == is the correct comparison; a null argument simply
        // fails both tests.
        if (freeComposeType == FreeComposeType.COMPOSE_11) {
            // Emptiness stands in for "not built yet". The builder only appends, so it must run
            // while the list is empty; after one call the list holds 51 frames and later calls
            // skip the build. If a caller clears the returned list, the next request rebuilds it
            // from scratch.
            if (compose11Layouts.size() == 0) {
                initCompose11Layouts();
            }
            // The returned reference is the field, so the caller sees the same list on every call.
            return compose11Layouts;
        } else if (freeComposeType == FreeComposeType.COMPOSE_43) {
            // Same empty-check guard as for COMPOSE_11, applied to the other cache field.
            if (compose43Layouts.size() == 0) {
                initCompose43Layouts();
            }
            return compose43Layouts;
        }
        // Reached only for a type outside the two constants, which in practice means null; the
        // empty list is not stored in either field.
        return new ArrayList<>();
    }

    /**
     * Appends 51 frames to compose11Layouts in source order: one-slot frames first, then six
     * frames each for two through nine slots. In every block the same recipe runs: make a new
     * frame, set its name, make and fill one slot per photo, attach each slot in turn, then add
     * the finished frame. Position and slot order are the only things a caller can use to tell
     * slots apart, so reordering blocks or slots changes indexes seen elsewhere.
     */
    private void initCompose11Layouts() {
        // Working reference for the frame under construction; each block below assigns a new
        // instance before use, so no block ever writes into the frame of the block before it.
        FrameLayoutInfo_Free composeLayoutInfo = new FrameLayoutInfo_Free();
        // Working reference for the current slot; it is reassigned for every slot, which keeps
        // each attached slot a distinct object that later blocks never touch.
        ComposeLayoutInfo_Free normalLayoutInfo = new ComposeLayoutInfo_Free();

        //one 1
        {
            // First single-slot template: one slot at (153, 153) with width 0f and height 1.5f.
            // The three single-slot blocks share this position and height and differ only in the
            // signed width value: 0f here, -0.3f in freeone2 and 0.3f in freeone3.
            // getLayoutsByCount(COMPOSE_11, 1) returns exactly these three frames, in this order,
            // at list indexes 0, 1 and 2.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            // Every name set in this method is "free", then a spelled-out slot count, then a
            // per-count index from 1 upward, so freeone1 here and freenine6 at the end; the name
            // and the slot data are the only things that tell frames apart.
            composeLayoutInfo.setName("freeone1");

            // Creating a new slot object rather than reusing the one from the previous block
            // matters because the previous slot is already attached to a frame.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            // android.graphics.Point holds two int fields; every slot gets its own new Point, so
            // moving one slot's point cannot shift another slot. Across both lists x runs from 45
            // to 260 and y from 35 to 264.
            normalLayoutInfo.position = new Point(153, 153);
            // Every slot built in this file sets free to true, so no template here mixes slot
            // kinds.
            normalLayoutInfo.free = true;
            // Across both lists width holds signed values from -0.3f to 0.3f; 0f, as here, is the
            // most common value.
            normalLayoutInfo.width = 0f;
            // 1.5f is the largest height assigned anywhere in this file; only the three
            // single-slot frames and the first slot of freetwo1 use it.
            normalLayoutInfo.height = 1.5f;
            // The slot is attached only after all of its fields are set, and the frame is added to
            // the list only after all of its slots, so during a single-threaded build the catalog
            // never holds a half-filled frame.
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);
            // Adding the frame last means its index in compose11Layouts is fixed by block order:
            // this one is index 0.
            compose11Layouts.add(composeLayoutInfo);
        }

        //one2
        {
            // Second single-slot template, index 1: the same position (153, 153) and height 1.5f
            // as freeone1, with width set to -0.3f, the most negative width used in either list.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            // The name differs from freeone1 only in its trailing index, which makes the name the
            // only string difference between the three single-slot frames.
            composeLayoutInfo.setName("freeone2");

            // One slot only, so getLayoutsByCount with size 1 finds this frame through a
            // layoutInfos size of 1.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            // -0.3f here and +0.3f in freeone3 form a pair symmetric about freeone1's 0f.
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 1.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // After this add the list holds two frames.
            compose11Layouts.add(composeLayoutInfo);
        }
        //one3
        {
            // Third single-slot template, index 2: position and height as in freeone1, width 0.3f,
            // the largest positive width in the file. After this block the three one-slot frames
            // are complete and all later blocks hold two or more slots.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            // The last name ending in a one-slot count; the next block starts the "freetwo" run at
            // list index 3.
            composeLayoutInfo.setName("freeone3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            // Width +0.3f mirrors freeone2's -0.3f.
            normalLayoutInfo.width = 0.3f;
            normalLayoutInfo.height = 1.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // List size is now 3, the number of one-slot frames getLayoutsByCount can return.
            compose11Layouts.add(composeLayoutInfo);

        }
        //two1
        {
            // Two-slot template at index 3, with both slots on one vertical line at x 153: the
            // first at y 100 with height 1.5f and width -0.1f, the second at y 230 with height
            // 0.8f and width 0.2f. The vertical gap between the two positions is 230 - 100 = 130.
            // Slots keep insertion order, so index 0 is the upper, higher-valued slot.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            // Trailing index 1 marks the first of six two-slot frames; the six occupy list indexes
            // 3 to 8.
            composeLayoutInfo.setName("freetwo1");

            // This slot carries the 1.5f height otherwise used only by single-slot frames.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 100);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 1.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // The second slot's height of 0.8f is just over half of the first slot's 1.5f (0.8 /
            // 1.5 ≈ 0.53), and its width is positive where the first is negative.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 230);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // List size is now 4.
            compose11Layouts.add(composeLayoutInfo);
        }
        //two2
        {
            // Two-slot template at index 4: slots at (206, 106) and (100, 200), offset by 106 in x
            // and 94 in y, both with height 1.1f. Widths are -0.05f and 0.2f, so only the second
            // slot leans noticeably away from 0f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwo2");

            // The first slot sits right of and above the second, so index 0 is the upper-right
            // slot in this frame.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(206, 106);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Second slot, lower left; same height as the first, so the two differ only in
            // position and width.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(100, 200);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //two3
        {
            // Two-slot template at index 5: slots at (106, 106) and (206, 206), so both lie on the
            // line x == y, 100 apart on each axis. Both heights are 1.1f, and the widths -0.1f and
            // 0.1f are equal in size and opposite in sign.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwo3");

            // Upper-left slot first; its width is the negative of the second slot's.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(106, 106);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Lower-right slot; 206 - 106 = 100 on both axes from the first slot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(206, 206);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //two4
        {
            // Two-slot template at index 6: a larger slot at (115, 180) with height 1.3f and width
            // 0.2f, and a smaller one at (230, 80) with height 0.8f and width -0.3f. The first
            // slot is lower left and the second upper right, 115 apart in x and 100 in y.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwo4");

            // 1.3f appears only here and in freefour6 in this list.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(115, 180);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 1.3f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Second slot carries -0.3f, the extreme negative width, opposite in sign to the first
            // slot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 80);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //two5
        {
            // Two-slot template at index 7: a slot at (153, 198) with height 1.2f and width 0.2f,
            // and a slot at (183, 61) with height 0.55f and width -0.3f. This is the only place in
            // the file where height has two decimal places.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwo5");


            // The first slot stays on x 153 and is the taller of the two; the next slot sits 137
            // higher (198 - 61).
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 198);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Height 0.55f is less than half of the first slot's 1.2f (0.55 / 1.2 ≈ 0.46).
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(183, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.55f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //two6
        {
            // Two-slot template at index 8 and the last two-slot frame: both slots on the row y
            // 153, at x 85 (68 left of 153) and x 220 (67 right of it). Both heights are 0.8f, and
            // the widths 0.2f and -0.2f mirror each other.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwo6");

            // Left slot first, so index 0 is the left-hand slot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(85, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Right slot; its width is the negative of the left slot's.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(220, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //three1
        {
            // Three-slot template at index 9: a slot at (153, 204) with height 1.2f and width 0f,
            // and two slots with height 0.6f on the row y 70 at x 96 and 210, each 57 from 153.
            // Their widths, -0.2f and 0.2f, mirror each other, so the frame is left-right
            // symmetric about x 153 in position and in the size of its widths.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethree1");

            // The larger slot is index 0; its height is exactly twice that of each slot on the row
            // above (1.2 = 2 × 0.6).
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 204);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Left slot of the pair: 153 - 96 = 57.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(96, 70);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Right slot of the pair: 210 - 153 = 57, matching the left slot's distance.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(210, 70);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //three2
        {
            // Three-slot template at index 10: a slot at (96, 153) with height 1.2f and width 0f,
            // and two slots in the column x 230 at y 75 and 231, each 78 from 153. Both right-hand
            // slots share height 0.8f and width -0.2f, so they differ only in y.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethree2");

            // Index 0 again holds the largest height in the frame, as in freethree1.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(96, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Upper right-hand slot: 153 - 75 = 78.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 75);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Lower right-hand slot: 231 - 153 = 78, so the pair is centred on y 153.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 231);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //three3
        {
            // Three-slot template at index 11: three slots of height 0.8f running down a diagonal
            // at (70, 70), (153, 153) and (230, 235). Steps from the middle are 83 to the first
            // slot and 77 in x and 82 in y to the last. Only the middle slot has a nonzero width,
            // 0.2f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethree3");

            // First slot, on the line x == y like the middle one.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 70);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // The middle slot at (153, 153) sits 83 from the first on both axes.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Last slot: 230 - 153 = 77 in x and 235 - 153 = 82 in y, so it is not on the line x
            // == y.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 235);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //three4
        {
            // Three-slot template at index 12: all three slots have height 0.9f, at (85, 85),
            // (140, 221) and (230, 100), with widths 0.2f, -0.2f and -0.1f. The widths sum to
            // -0.1f rather than zero.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethree4");

            // First slot, upper left, on the line x == y.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(85, 85);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Second slot, lowest of the three; width -0.2f is the negative of the first slot's.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(140, 221);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Third slot, upper right; width -0.1f is half the size of the other two.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 100);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //three5
        {
            // Three-slot template at index 13: the same x values, heights and widths as freethree1
            // in the same order, with the larger slot moved to y 100 and the pair to y 230. The
            // first slot is at (153, 100) with height 1.2f, and the pair sits at x 96 and 210, 57
            // either side of 153.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethree5");

            // The larger slot is first, at y 100 rather than freethree1's 204.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 100);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // The pair's widths -0.2f and 0.2f keep freethree1's left-right mirror.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(96, 230);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(210, 230);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //three6
        {
            // Three-slot template at index 14, the last three-slot frame: the slots run the other
            // diagonal at (230, 70), (153, 153) and (70, 235). Heights and widths match freethree3
            // in the same order: 0.8f each, widths 0f, 0.2f, 0f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethree6");

            // Upper-right slot first, where freethree3 starts at upper left.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 70);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Lower-left slot: 153 - 70 = 83 in x and 235 - 153 = 82 in y from the middle.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 235);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //four1

        {
            // Four-slot template at index 15: a diamond of four slots, all with height 0.8f. Top
            // (138, 60) and bottom (138, 240) share x 138. Left (90, 158) and right (210, 158)
            // share y 158, 120 apart and centred on x 150. The two vertical slots have width 0f,
            // and the two side slots have -0.2f and 0.2f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefour1");

            // Top slot; the vertical pair is 180 apart (240 - 60), centred on y 150.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(138, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom slot; same x as the top slot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            // Here free is set before position; the order does not matter, because each line
            // writes an independent field of the new slot.
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(138, 240);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Left slot; its width mirrors the right slot's.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(90, 158);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(210, 158);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //four2
        {
            // Four-slot template at index 16: two slots of height 1f on one diagonal at (90, 216)
            // and (210, 95), and two of height 0.7f near the corners at (71, 71) and (235, 235).
            // The widths 0.1f, -0.15f, 0.15f and -0.1f add to exactly zero.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefour2");

            // First large slot, lower left.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(90, 216);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(210, 95);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.15f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // First corner slot, upper left on the line x == y; its width 0.15f is the negative of
            // the second large slot's.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(71, 71);
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Second corner slot, lower right, also on x == y: 235 - 71 = 164 on each axis from
            // the other corner.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(235, 235);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //four3
        {
            // Four-slot template at index 17: a slot at (96, 153) with height 1.2f and width 0f,
            // and three slots of height 0.6f in a right-hand column at x 234, 225 and 234, evenly
            // spaced at y 60, 153 and 246 (93 apart). The middle column slot sits 9 left of the
            // other two, and the column widths are 0.15f, -0.2f and 0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefour3");

            // Index 0 holds the largest slot, twice the height of each column slot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(96, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top of the column; y 60 is 93 above the middle slot's 153.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(234, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Middle of the column: 234 - 225 = 9 to the left of its neighbours.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 153);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 246);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //four4
        {
            // Four-slot template at index 18: a slot at (153, 100) with height 1.2f and width 0f,
            // and three slots of height 0.6f on the row y 247 at x 70, 153 and 236, so 83 apart.
            // The row widths are 0.15f, 0f and 0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefour4");

            // The larger slot leads, as in freefour3, but sits above the row here instead of
            // beside a column.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 100);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Left end of the row: 153 - 70 = 83, matching the gap of 236 - 153 on the right.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 247);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 247);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 247);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //four5
        {
            // Four-slot template at index 19: every x is 306 minus the matching x in freefour3,
            // and y, heights and widths are the same in the same order. So the large slot moves
            // from 96 to 210 and the column moves to x 72, 81, 72. For example 306 - 234 = 72 and
            // 306 - 225 = 81, which is a reflection about x 153.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefour5");

            // Large slot: 306 - 96 = 210.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(210, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top of the left column: 306 - 234 = 72.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(72, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Middle of the column: 306 - 225 = 81, so it sits 9 right of its neighbours.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(81, 153);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(72, 246);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //four6
        {
            // Four-slot template at index 20, the last four-slot frame: a slot at (153, 200) with
            // height 1.3f, the larger of the two big-slot heights in the four-slot group, and
            // three slots of height 0.6f on the row y 60 at x 70, 153 and 236. Row widths are
            // 0.15f, 0f and 0.1f, the same as freefour4's row.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefour6");

            // The big slot sits below the row here, where freefour4 places it above.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 200);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.3f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Left end of the top row; the same x as freefour4's bottom row, but at y 60.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 60);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 60);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //5
        //five1
        {
            // Five-slot template at index 21: three slots of height 0.6f across the top at (76,
            // 76), (153, 60) and (230, 76), with widths -0.1f, 0f and 0.1f. Below them are two
            // slots of height 0.8f on y 214 at x 92 and 214, both with width 0f. Both rows are
            // symmetric about x 153: 153 - 76 = 230 - 153 = 77 and 153 - 92 = 214 - 153 = 61.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefive1");

            // Left slot of the top row sits 16 lower than the middle one (76 versus 60).
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(76, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 76);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // First slot of the bottom pair, index 3; the smaller slots come first in this frame.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 214);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 214);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //five2
        {
            // Five-slot template at index 22: four slots of height 0.6f near the corners at (75,
            // 51), (225, 51), (75, 255) and (225, 255), plus a centre slot at (153, 153) with
            // height 0.8f. Every width is 0f. The corner x values are centred on 150 and the
            // corner y values on 153.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefive2");

            // Corner slots are listed top row left then right, then bottom row left then right.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(75, 51);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(225, 51);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 255);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 255);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // The centre slot is added last, so it is index 4, not index 0 as the largest slot is
            // in many other frames.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //five3
        {
            // Five-slot template at index 23: all five slots have height 0.8f, at (60, 143), (143,
            // 50), (246, 123), (103, 246) and (230, 240). Widths are 0.1f, 0f, 0.12f, -0.1f and
            // 0.1f; 0.12f is used only here and in the third slot of freesix5 and freeeight4.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefive3");

            // Left slot first, then the order runs top, right, lower left and lower right.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(60, 143);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(143, 50);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Right slot, carrying the 0.12f width.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(246, 123);
            normalLayoutInfo.width = 0.12f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(103, 246);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 240);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //five4
        {
            // Five-slot template at index 24: a left column of two slots of height 0.8f at x 92, y
            // 76 and 214, with widths -0.1f and 0.1f. A right column of three slots of height 0.6f
            // sits at x 230, 214 and 230 with y 61, 138 and 230, and widths -0.1f, 0.05f and
            // -0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefive4");

            // Top of the left column; the column's two y values are 138 apart.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 214);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top of the right column; its middle slot then steps 16 left, to x 214.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 61);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Middle of the right column; 0.05f is the smallest nonzero width size used in this
            // file.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 138);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 230);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //five5
        {
            // Five-slot template at index 25: every y is 306 minus the matching y in freefive1,
            // with x and heights the same in the same order. For example 306 - 76 = 230, 306 - 60
            // = 246 and 306 - 214 = 92. The first three widths match freefive1, but the two large
            // slots carry -0.1f and -0.2f where freefive1 has 0f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefive5");

            // Left slot of the lower row: 306 - 76 = 230.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(76, 230);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 246);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 230);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // First large slot: 306 - 214 = 92.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 92);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Width -0.2f here is the only width in this frame above 0.1f in size.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 92);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //five6
        {
            // Five-slot template at index 26, the last five-slot frame: every x is 306 minus the
            // matching x in freefive4, and y, heights and widths are unchanged in the same order.
            // So 92 becomes 214, 230 becomes 76 and 214 becomes 92, a left-right mirror about x
            // 153.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefive6");

            // Top of the right column: 306 - 92 = 214.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(214, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(214, 214);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top of the left column: 306 - 230 = 76.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 61);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 138);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 230);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //6
        //six1
        {
            // Six-slot template at index 27: two slots of height 0.9f at (102, 75) and (204, 225),
            // with four slots of height 0.5f between them. The pair at x 225 sits at y 45 and 125,
            // and the pair at x 75 at y 185 and 250. Widths are -0.1f, 0f, 0f, -0.1f, 0.1f and 0f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesix1");

            // First large slot, upper left.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(102, 75);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top of the upper-right pair; this pair is 80 apart in y.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 45);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 125);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top of the lower-left pair; this pair is 65 apart in y (250 - 185).
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 185);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 250);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // The second large slot is added last, at index 5.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(204, 225);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //six2
        {
            // Six-slot template at index 28: a slot at (200, 183) with height 1.2f and width
            // 0.05f, and five slots of height 0.6f. Two sit in a left column at x 45 (y 138 and
            // 230), and three on a top row at y 46 (x 45, 145 and 245, 100 apart). The point (45,
            // 46) is where the column and the row meet.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesix2");

            // The large slot leads; it sits lower right of every small slot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(200, 183);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Column slots come before row slots even though the row's corner slot is nearer the
            // top.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(45, 138);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(45, 230);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Corner slot at (45, 46), added after the two column slots below it.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(45, 46);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(145, 46);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 46);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //six3
        {
            // Six-slot template at index 29: a 2 × 3 grid of slots of height 0.6f, with columns at
            // x 92 and 214 (each 61 from 153) and rows at y 61, 153 and 245 (92 apart). Slots go
            // row by row, left then right, so index 2k is the left slot of row k. Widths are
            // -0.1f, 0.1f, 0f, -0.05f, 0.1f and -0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesix3");

            // Row 0, left: index 0.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 61);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Row 1, left: index 2, at the grid's centre height of y 153.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 153);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Row 2, left: index 4.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 245);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 245);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //six4
        {
            // Six-slot template at index 30: two slots of height 1f on the right at x 199, y 76
            // and 230, with widths 0.05f and 0f. Four slots of height 0.5f sit in a left column at
            // x 70, y 46, 110, 180 and 245, with widths -0.1f, -0.1f, 0.05f and 0.05f. The column
            // gaps are 64, 70 and 65.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesix4");

            // Upper large slot; the two large slots are 154 apart.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(199, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 230);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top of the small column; the small slots are indexes 2 to 5.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 46);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 110);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 180);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 245);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //six5
        {
            // Six-slot template at index 31: two columns at x 75 and 225 (150 apart) and three
            // rows at y 75, 150 and 225 (75 apart), all with height 0.8f. Slots go column by
            // column: the left column top to bottom, then the right column. Widths are 0.1f,
            // -0.15f, 0.12f, -0.1f, 0.1f and 0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesix5");

            // Left column, top: index 0.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(75, 75);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 150);
            normalLayoutInfo.width = -0.15f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 225);
            normalLayoutInfo.width = 0.12f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Right column, top: index 3, the first slot of the second column.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 75);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 150);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 225);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //six6
        {
            // Six-slot template at index 32, the last six-slot frame: every x is 306 minus the
            // matching x in freesix4, with y and heights unchanged. So the large slots move from x
            // 199 to 107 and the small column from 70 to 236. The four small slots keep freesix4's
            // widths, but both large slots carry -0.05f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesix6");

            // Upper large slot: 306 - 199 = 107.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(107, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(107, 230);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top of the small column: 306 - 70 = 236.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 46);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 110);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 180);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 245);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //7
        //seven1
        {
            // Seven-slot template at index 33: all seven slots have height 0.6f, in three rows.
            // The top row at y 46 has x 92 and 214, the middle row at y 138 has x 61, 153 and 245
            // (92 apart), and the bottom row at y 240 has x 92 and 200. Widths are 0.2f, 0f,
            // -0.1f, 0f, 0f, 0.1f and 0f, so most slots here have width 0f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeseven1");

            // Top row left, with this frame's largest width, 0.2f.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 46);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 46);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Middle row left; the middle row is the only row with three slots.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 138);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 138);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 138);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom row left; its partner at x 200 is 14 short of the top row's 214.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 240);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(200, 240);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //seven2
        {
            // Seven-slot template at index 34: a centre slot at (153, 153) with height 0.9f, then
            // two rows of three slots of height 0.6f at y 50 and 250, each at x 60, 153 and 240.
            // The top row's widths are -0.1f, 0f and 0.1f, and the bottom row's are -0.1f, 0.1f
            // and 0f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeseven2");

            // The centre slot leads at index 0.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top row left; the row's outer slots are 93 and 87 from 153.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 50);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 50);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 50);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom row left; the two rows are 200 apart in y.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 250);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 250);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 250);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //seven3
        {
            // Seven-slot template at index 35: a centre slot at (153, 153) with height 1.2f, two
            // slots of height 0.4f at (50, 153) and (250, 153), and four slots of height 0.6f near
            // the corners at (65, 55), (240, 55), (65, 245) and (240, 245). The corner widths
            // -0.2f, 0.2f, 0.2f and -0.2f give diagonally opposite corners the same value.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeseven3");

            // Centre slot, three times the height of each side slot (1.2 = 3 × 0.4).
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Left side slot; it and the right one are each 103 and 97 from 153.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(250, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // First corner slot, upper left; the four corners follow row by row.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(65, 55);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 55);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(65, 245);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 245);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //seven4
        {
            // Seven-slot template at index 36: a left column of three slots of height 0.8f at (95,
            // 61), (80, 153) and (95, 230), and a right column of four slots of height 0.6f whose
            // x alternates 230, 199, 230, 199 at y 46, 107, 168 and 240. Every width is 0f. The
            // right column's y gaps are 61, 61 and 72.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeseven4");

            // Left column top; the middle left slot steps 15 left, to x 80.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(95, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(80, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(95, 230);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Right column top; the zigzag in x is 31 wide (230 - 199).
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 46);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 107);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 168);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 240);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //seven5
        {
            // Seven-slot template at index 37: four slots of height 0.5f in a left column at x 70
            // with y 61, 122, 183 and 244, evenly 61 apart, whose widths alternate -0.2f, 0.2f,
            // -0.2f, 0.2f. Three slots of height 0.7f sit in a right column at x 199 with y 61,
            // 153 and 244, and widths 0.1f, 0f and -0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeseven5");

            // Left column top; the alternating widths add to zero over the four slots.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 122);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 183);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 244);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Right column top; it shares y 61 with the left column's first slot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 61);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 244);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //seven6
        {
            // Seven-slot template at index 38, the last seven-slot frame: a slot at (100, 90) with
            // height 1.1f, two slots of height 0.5f at x 230 with y 45 and 130, and a bottom row
            // of four slots of height 0.6f at y 224. The row's x values are 50, 120, 180 and 240,
            // and its widths -0.3f, -0.1f, 0.1f and 0.3f add to zero, mirrored about the row's
            // middle.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeseven6");

            // Large slot first; it is the only one with height above 0.6f.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(100, 90);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Upper small slot on the right; the pair is 85 apart.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 45);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 130);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Start of the bottom row; its gaps are 70, 60 and 60, and it is reused in freenine4.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 224);
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 224);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(180, 224);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 224);
            normalLayoutInfo.width = 0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //8
        //eight1
        {
            // Eight-slot template at index 39: four slots of height 0.8f at (92, 61), (214, 61),
            // (92, 235) and (214, 235), and a middle row of four slots of height 0.4f at y 153
            // with x 61, 122, 183 and 245. The bottom pair's widths are -0.1f and 0.1f, and the
            // middle row's are 0f, 0.05f, -0.05f and 0f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeight1");

            // Top pair, left: x 92 is 61 from 153, as is the top-right slot's 214.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 61);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom pair, left; 235 - 61 = 174 below the top pair.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 235);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 235);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Middle row, left; the row's x gaps are 61, 61 and 62.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(122, 153);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(183, 153);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //eight2
        {
            // Eight-slot template at index 40: a slot at (107, 76) with height 1f, a pair of
            // height 0.4f at x 245 (y 47 and 110) with widths 0.2f and -0.2f, and a row of three
            // slots of height 0.4f at y 183 with x 61, 153 and 245. A bottom pair of height 0.6f
            // sits at y 260, x 76 and 230, with widths -0.1f and 0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeight2");

            // Large slot, index 0, upper left.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(107, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Upper slot of the right-hand pair; the pair's widths mirror each other.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 47);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 110);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Row at y 183, left slot: 61 is 92 from the row's middle slot at 153.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom pair, left; 76 and 230 are each 77 from 153.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 260);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 260);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //eight3
        {
            // Eight-slot template at index 41: eight slots of height 0.6f, all with width 0f, in
            // four rows of two. The rows sit at y 46, 107, 199 and 260, and their x pairs
            // alternate (107, 230) and (76, 199). Adjacent rows are offset by 31 in x (107 - 76
            // and 230 - 199), which staggers the grid.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeight3");

            // Row 0 left; each row lists its left slot first.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(107, 46);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 46);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Row 1 left, 31 left of row 0's first slot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 107);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 107);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Row 2 left, back at x 107; the row gap here is 92, against 61 between rows 0 and 1.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(107, 199);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 199);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Row 3 left, at x 76 again.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 260);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 260);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //eight4
        {
            // Eight-slot template at index 42: the first six slots use freesix5's y values,
            // heights and widths in the same order, with the columns moved out to x 60 and 240
            // from 75 and 225. Two extra slots of height 0.8f and width 0f sit between the columns
            // at (153, 100) and (153, 200).
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeight4");

            // Left column top, 15 further left than freesix5's matching slot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(60, 75);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 150);
            normalLayoutInfo.width = -0.15f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 225);
            normalLayoutInfo.width = 0.12f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 75);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 150);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 225);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // First of the two centre slots; these are indexes 6 and 7, added after both columns.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 100);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 200);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //eight5
        {
            // Eight-slot template at index 43: a centre slot at (153, 153) with height 0.9f, a top
            // row of four slots at y 50, and a bottom row of three slots of height 0.6f at y 250.
            // The top row has x 50, 120, 180 and 250, heights 0.4f, 0.5f, 0.5f and 0.4f, and
            // widths -0.1f, -0.1f, 0f and 0.1f. The bottom row matches freeseven2's bottom row
            // slot for slot.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeight5");

            // Centre slot first, as in freeseven2.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top row left; the outer top slots are shorter (0.4f) than the inner ones (0.5f).
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 50);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 50);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(180, 50);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(250, 50);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom row left: x 60 and width -0.1f, the same as freeseven2's slot at this spot.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 250);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 250);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 250);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //eight6
        {
            // Eight-slot template at index 44, the last eight-slot frame: a slot at (200, 76) with
            // height 1f, a left pair of height 0.6f at x 70 (y 47 and 110) with widths 0.2f and
            // -0.2f, a bottom pair at y 260, and a row of three slots of height 0.4f at y 183. The
            // last five slots use the same positions, heights and widths as freeeight2's, but here
            // the bottom pair comes before the row.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeight6");

            // Large slot, upper right, where freeeight2 places it upper left.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(200, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Upper slot of the left pair; the pair is 63 apart in y.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 47);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 110);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            // Bottom pair, left, at index 3; in freeeight2 this slot is index 6.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 260);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 260);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Row at y 183, left slot, at index 5.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //9
        //nine1
        {
            // Nine-slot template at index 45: a centre slot at (153, 153) with height 0.9f, side
            // slots of height 0.5f at (55, 153) and (245, 153) with widths 0.15f and -0.05f, and
            // two rows of three slots of height 0.6f at y 46 and 245. Both rows use x 60, 153 and
            // 245.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenine1");

            // Centre slot first.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Left side slot; it sits 98 from the centre, and the right side slot 92.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(55, 153);
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 153);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top row left; the top row's widths are 0.1f, -0.05f and -0.1f.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 46);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 46);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 46);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom row left; the bottom row's widths are -0.2f, 0f and 0.1f.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 245);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 245);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 245);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //nine2
        {
            // Nine-slot template at index 46: a centre slot at (153, 153) with height 1.1f, then
            // eight slots of height 0.5f, all with width 0f. The top four run left to right at
            // (45, 40), (110, 35), (178, 40) and (250, 35), with y alternating 40 and 35. The
            // bottom four run right to left at (250, 250), (183, 264), (120, 262) and (52, 260).
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenine2");

            // Centre slot, more than twice the height of each outer slot (1.1 against 0.5).
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top row left; the top row's x gaps are 65, 68 and 72.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(45, 40);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);



            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(110, 35);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(178, 40);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(250, 35);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom group's first slot is the right-hand one, so the bottom indexes run 5 to 8
            // from right to left.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(250, 250);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(183, 264);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 262);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(52, 260);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        // nine3
        {
            // Nine-slot template at index 47: a left column of two slots of height 0.8f at x 72 (y
            // 62 and 160), a 2 × 2 block of slots of height 0.6f at x 168 and 260 with y 55 and
            // 140, and a bottom row of three slots of height 0.6f at y 235. The bottom row has x
            // 61, 153 and 245 and widths -0.2f, 0f and 0.2f. Every other width is 0f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenine3");

            // Left column top; the column's two slots are 98 apart.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(72, 62);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(72, 160);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            // 2 × 2 block, top left; the block is listed row by row, 92 apart in x and 85 in y.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(168, 55);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(260, 55);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(168, 140);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(260, 140);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom row left; its width mirrors the right end's 0.2f.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 235);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 235);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 235);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }

        //nine4
        {
            // Nine-slot template at index 48: a slot at (80, 90) with height 1f, a 2 × 2 block of
            // slots of height 0.5f at x 183 and 255 with y 45 and 130, and a bottom row of four
            // slots of height 0.6f at y 224. The bottom row copies freeseven6's row exactly: x 50,
            // 120, 180 and 240, with widths -0.3f, -0.1f, 0.1f and 0.3f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenine4");

            // Large slot first, upper left.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(80, 90);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // 2 × 2 block, top left; the block is listed row by row, 72 apart in x and 85 in y.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(183, 45);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(255, 45);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(183, 130);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(255, 130);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Bottom row left, with the extreme width -0.3f.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 224);
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 224);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(180, 224);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 224);
            normalLayoutInfo.width = 0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //nine5
        {
            // Nine-slot template at index 49: a slot at (115, 91) with height 1f and eight slots
            // of height 0.5f, all with width 0f. Two of them sit at x 234 with y 61 and 122, and
            // six form two rows at y 183 and 244, each with x 71, 153 and 234.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenine5");

            // Large slot first, upper left.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(115, 91);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Upper small slot on the right; the right-hand x 234 is shared with the end of both
            // lower rows.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 61);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 122);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            // Lower grid, first row left; the rows are 61 apart, the same step as the two slots
            // above.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(71, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(71, 244);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 244);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 244);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose11Layouts.add(composeLayoutInfo);
        }
        //nine6
        {
            // Nine-slot template at index 50, the last frame in this list: a slot at (226, 216)
            // with height 1f, a 2 × 2 block of slots of height 0.5f at x 123 and 51 with y 261 and
            // 176, and a top row of four slots of height 0.6f at y 82. The top row has freenine4's
            // bottom-row x values and widths: x 50, 120, 180 and 240, widths -0.3f, -0.1f, 0.1f
            // and 0.3f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenine6");

            // Large slot, lower right, at index 0.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(226, 216);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Block's bottom row, right slot first, so the block runs right to left and bottom to
            // top.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(123, 261);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(51, 261);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(123, 176);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(51, 176);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Top row left; this row sits at y 82, where freenine4's matching row is at y 224.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 82);
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 82);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(180, 82);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 82);
            normalLayoutInfo.width = 0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // After this add, compose11Layouts holds 51 frames, so getLayouts finds it non-empty
            // and does not call this method again unless the list is cleared.
            compose11Layouts.add(composeLayoutInfo);
        }


    }

    /**
     * Appends 51 frames to compose43Layouts, using the same per-block recipe and order as
     * initCompose11Layouts. Most names use a "frame_rect" form such as freetwoframe_rect_3. Every
     * slot value matches the square list except the centre slot of the second five-slot frame,
     * whose height is 0.7f instead of 0.8f. The frames and slots built here are new objects, so
     * editing one catalog never changes the other. For a frame with k slots (k of 2 or more) and
     * per-count index n, its list index is 3 + 6 × (k - 2) + (n - 1).
     */
    private void initCompose43Layouts() {
        // Working reference for the frame being built; each block below assigns a fresh instance
        // first.
        FrameLayoutInfo_Free composeLayoutInfo = new FrameLayoutInfo_Free();
        ComposeLayoutInfo_Free normalLayoutInfo = new ComposeLayoutInfo_Free();
        //one 1
        {
            // Single-slot frame at index 0, with the same slot as freeone1 in the square list:
            // (153, 153), width 0f, height 1.5f. The three single-slot frames here again differ
            // only in width.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            // This name uses the "frame_rect" form rather than the square list's short names, so
            // lookups by name must use the form for the right catalog.
            composeLayoutInfo.setName("freeoneframe_rect_1");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);
            // The first frame of this catalog is added; getLayouts returns this list for
            // COMPOSE_43 only.
            compose43Layouts.add(composeLayoutInfo);
        }

        //43 one2
        {
            // Single-slot frame at index 1: width -0.3f, otherwise the same as the frame above.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeoneframe_rect_2");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 1.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //43 one3
        {
            // Single-slot frame at index 2: width 0.3f, the mirror of the previous frame's -0.3f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeoneframe_rect_3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.3f;
            normalLayoutInfo.height = 1.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);

        }
        //two1
        {
            // Two-slot frame at index 3 = 3 + 6 × 0 + 0, with the same two slots as freetwo1: x
            // 153 at y 100 and 230, heights 1.5f and 0.8f, widths -0.1f and 0.2f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwoframe_rect_1");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 100);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 1.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 230);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // This is the first multi-slot frame in the catalog; getLayoutsByCount(COMPOSE_43, 2)
            // returns it first.
            compose43Layouts.add(composeLayoutInfo);
        }
        //two2
        {
            // Two-slot frame at index 4: slots at (206, 106) and (100, 200), both with height
            // 1.1f, widths -0.05f and 0.2f, as in freetwo2.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwoframe_rect_2");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(206, 106);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(100, 200);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //two3
        {
            // Two-slot frame at index 5: slots on the line x == y at (106, 106) and (206, 206),
            // height 1.1f, widths -0.1f and 0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwoframe_rect_3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(106, 106);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(206, 206);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //two4
        {
            // Two-slot frame at index 6: (115, 180) with height 1.3f and width 0.2f, and (230, 80)
            // with height 0.8f and width -0.3f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwoframe_rect_4");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(115, 180);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 1.3f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 80);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //two5
        {
            // Two-slot frame at index 7: (153, 198) with height 1.2f and (183, 61) with height
            // 0.55f, the only two-decimal height in this catalog too.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwoframe_rect_5");


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 198);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(183, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.55f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //two6
        {
            // Two-slot frame at index 8: side by side on y 153 at x 85 and 220, height 0.8f,
            // widths 0.2f and -0.2f. This is the last two-slot frame; a count query for 2 returns
            // indexes 3 to 8 in this order.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freetwoframe_rect_6");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(85, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(220, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //three1
        {
            // Three-slot frame at index 9 = 3 + 6 × 1 + 0: a slot at (153, 204) with height 1.2f,
            // and a pair of height 0.6f at y 70 with x 96 and 210, 57 either side of 153.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethreeframe_rect_1");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 204);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(96, 70);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(210, 70);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //three2
        {
            // Three-slot frame at index 10: (96, 153) with height 1.2f and two slots at x 230 with
            // y 75 and 231, 78 either side of 153, both with width -0.2f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethreeframe_rect_2");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(96, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 75);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 231);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //three3
        {
            // Three-slot frame at index 11: diagonal slots of height 0.8f at (70, 70), (153, 153)
            // and (230, 235); only the middle slot has a nonzero width, 0.2f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethreeframe_rect_3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 70);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 235);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //three4
        {
            // Three-slot frame at index 12: all slots with height 0.9f at (85, 85), (140, 221) and
            // (230, 100), widths 0.2f, -0.2f and -0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethreeframe_rect_4");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(85, 85);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(140, 221);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 100);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //three5
        {
            // Three-slot frame at index 13: a slot at (153, 100) with height 1.2f and a pair of
            // height 0.6f at y 230 with x 96 and 210, with the same x values and widths as the
            // frame at index 9.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethreeframe_rect_5");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 100);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(96, 230);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(210, 230);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //three6
        {
            // Three-slot frame at index 14: the other diagonal, (230, 70), (153, 153) and (70,
            // 235), with index 11's heights and widths in the same order.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freethreeframe_rect_6");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(230, 70);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 235);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //four1

        {
            // Four-slot frame at index 15 = 3 + 6 × 2 + 0: a diamond of slots of height 0.8f with
            // top and bottom at x 138 and left and right at y 158; the side widths are -0.2f and
            // 0.2f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefourframe_rect_1");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(138, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(138, 240);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(90, 158);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(210, 158);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //four2
        {
            // Four-slot frame at index 16: slots of height 1f at (90, 216) and (210, 95), and
            // slots of height 0.7f at (71, 71) and (235, 235); the four widths add to zero.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefourframe_rect_2");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(90, 216);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(210, 95);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.15f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(71, 71);
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(235, 235);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //four3
        {
            // Four-slot frame at index 17: (96, 153) with height 1.2f and a right-hand column of
            // height 0.6f at x 234, 225 and 234, with y 60, 153 and 246 in 93-step rows.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefourframe_rect_3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(96, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(234, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 153);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 246);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //four4
        {
            // Four-slot frame at index 18: (153, 100) with height 1.2f and a row of height 0.6f at
            // y 247 with x 70, 153 and 236, 83 apart.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefourframe_rect_4");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 100);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 247);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 247);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 247);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //four5
        {
            // Four-slot frame at index 19: the x values are 306 minus those of the frame at index
            // 17 (for example 306 - 96 = 210), and the other values are unchanged, a mirror about
            // x 153.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefourframe_rect_5");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(210, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(72, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(81, 153);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(72, 246);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //four6
        {
            // Four-slot frame at index 20: (153, 200) with height 1.3f and a top row of height
            // 0.6f at y 60 with x 70, 153 and 236. This ends the four-slot group at index 20.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefourframe_rect_6");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 200);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.3f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 60);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 60);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //5
        //five1
        {
            // Five-slot frame at index 21 = 3 + 6 × 3 + 0: a top row of height 0.6f at (76, 76),
            // (153, 60) and (230, 76), and a bottom pair of height 0.8f at y 214 with x 92 and
            // 214, both rows symmetric about x 153.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefiveframe_rect_1");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(76, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 60);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 76);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 214);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 214);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //five2
        {
            // Five-slot frame at index 22: four corner slots of height 0.6f and a centre slot, all
            // with width 0f. The corners sit at x 75 and 225 and y 51 and 255.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefiveframe_rect_2");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(75, 51);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(225, 51);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 255);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 255);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Centre slot at index 4. Its height is 0.7f here against 0.8f in the square catalog's
            // freefive2, the one slot value in this method that differs from its square
            // counterpart.
            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // Because of that one height, this frame is not interchangeable value for value with
            // freefive2, although its slot count and positions match.
            compose43Layouts.add(composeLayoutInfo);
        }
        //five3
        {
            // Five-slot frame at index 23: five slots of height 0.8f at (60, 143), (143, 50),
            // (246, 123), (103, 246) and (230, 240), widths 0.1f, 0f, 0.12f, -0.1f and 0.1f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefiveframe_rect_3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(60, 143);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(143, 50);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(246, 123);
            normalLayoutInfo.width = 0.12f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(103, 246);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 240);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //five4
        {
            // Five-slot frame at index 24: a left column of height 0.8f at x 92 and a right column
            // of height 0.6f at x 230, 214 and 230. The right column's middle width is 0.05f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefiveframe_rect_4");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 214);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 61);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 138);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 230);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //five5
        {
            // Five-slot frame at index 25: each y is 306 minus the matching y of the frame at
            // index 21 (for example 306 - 214 = 92), while the two large slots carry widths -0.1f
            // and -0.2f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefiveframe_rect_5");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(76, 230);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 246);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 230);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 92);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 92);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //five6
        {
            // Five-slot frame at index 26: each x is 306 minus the matching x of the frame at
            // index 24, with y, heights and widths unchanged. This ends the five-slot group.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freefiveframe_rect_6");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(214, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(214, 214);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 61);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 138);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 230);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //6
        //six1
        {
            // Six-slot frame at index 27 = 3 + 6 × 4 + 0: slots of height 0.9f at (102, 75) and
            // (204, 225) with four slots of height 0.5f, a pair at x 225 and a pair at x 75.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesixframe_rect_1");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(102, 75);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 45);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 125);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 185);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 250);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(204, 225);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //six2
        {
            // Six-slot frame at index 28: (200, 183) with height 1.2f, a left column at x 45 and a
            // top row at y 46 with x 45, 145 and 245; all small slots have height 0.6f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesixframe_rect_2");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(200, 183);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(45, 138);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(45, 230);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(45, 46);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(145, 46);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 46);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //six3
        {
            // Six-slot frame at index 29: a 2 × 3 grid of height 0.6f at x 92 and 214 and y 61,
            // 153 and 245, listed row by row, left slot first.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesixframe_rect_3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 61);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 153);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 245);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 245);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //six4
        {
            // Six-slot frame at index 30: two slots of height 1f at x 199 and four of height 0.5f
            // in a column at x 70 with y 46, 110, 180 and 245.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesixframe_rect_4");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(199, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 230);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 46);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 110);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 180);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 245);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //six5
        {
            // Six-slot frame at index 31: columns at x 75 and 225 and rows at y 75, 150 and 225,
            // all with height 0.8f, listed column by column.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesixframe_rect_5");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(75, 75);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 150);
            normalLayoutInfo.width = -0.15f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(75, 225);
            normalLayoutInfo.width = 0.12f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 75);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 150);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(225, 225);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //six6
        {
            // Six-slot frame at index 32: the x values are 306 minus those of the frame at index
            // 30, with y and heights kept. The two large slots both carry width -0.05f. This ends
            // the six-slot group.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesixframe_rect_6");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(107, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(107, 230);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 46);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 110);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 180);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(236, 245);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //7
        //seven1
        {
            // Seven-slot frame at index 33 = 3 + 6 × 5 + 0: seven slots of height 0.6f in rows of
            // 2, 3 and 2 at y 46, 138 and 240; the middle row sits at x 61, 153 and 245.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesevenframe_rect_1");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 46);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 46);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 138);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 138);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 138);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 240);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(200, 240);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //seven2
        {
            // Seven-slot frame at index 34: a centre slot of height 0.9f and two rows of three
            // slots of height 0.6f at y 50 and 250, each with x 60, 153 and 240.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesevenframe_rect_2");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 50);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 50);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 50);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 250);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 250);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 250);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //seven3
        {
            // Seven-slot frame at index 35: a centre slot of height 1.2f, side slots of height
            // 0.4f at x 50 and 250 on y 153, and four corner slots whose widths -0.2f, 0.2f, 0.2f
            // and -0.2f match across each diagonal.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesevenframe_rect_3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.2f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(250, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(65, 55);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 55);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(65, 245);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 245);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //seven4
        {
            // Seven-slot frame at index 36: a left column of height 0.8f at x 95, 80 and 95, and a
            // right zigzag of height 0.6f alternating x 230 and 199; all widths are 0f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesevenframe_rect_4");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(95, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(80, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(95, 230);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 46);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 107);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 168);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 240);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //seven5
        {
            // Seven-slot frame at index 37: a left column of four slots of height 0.5f evenly 61
            // apart with alternating widths ±0.2f, and a right column of three slots of height
            // 0.7f at x 199.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesevenframe_rect_5");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(70, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 122);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 183);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 244);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 61);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 244);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.7f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //seven6
        {
            // Seven-slot frame at index 38: a slot at (100, 90) with height 1.1f, a pair of height
            // 0.5f at x 230, and a bottom row at y 224 with x 50, 120, 180 and 240 and widths
            // -0.3f, -0.1f, 0.1f and 0.3f. It holds seven slots, so only a count query for 7
            // returns it.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenineframe_rect_6");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(100, 90);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 45);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 130);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 224);
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 224);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(180, 224);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 224);
            normalLayoutInfo.width = 0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //8
        //eight1
        {
            // Eight-slot frame at index 39 = 3 + 6 × 6 + 0: top and bottom pairs of height 0.8f at
            // x 92 and 214 with y 61 and 235, and a middle row of four slots of height 0.4f at y
            // 153.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeightframe_rect_1");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(92, 61);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 61);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(92, 235);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(214, 235);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(122, 153);
            normalLayoutInfo.width = 0.05f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(183, 153);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 153);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //eight2
        {
            // Eight-slot frame at index 40: (107, 76) with height 1f, a right pair of height 0.4f
            // at x 245, a row of three slots of height 0.4f at y 183, and a bottom pair of height
            // 0.6f at y 260.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeightframe_rect_2");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(107, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 47);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 110);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 260);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 260);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //eight3
        {
            // Eight-slot frame at index 41: a staggered grid of eight slots of height 0.6f with
            // width 0f, with rows at y 46, 107, 199 and 260 and x pairs alternating (107, 230) and
            // (76, 199).
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeightframe_rect_3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(107, 46);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 46);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 107);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(199, 107);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(107, 199);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 199);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 260);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 260);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //eight4
        {
            // Eight-slot frame at index 42: the frame at index 31's y values, heights and widths
            // with its columns moved out to x 60 and 240, plus two centre slots of height 0.8f at
            // (153, 100) and (153, 200).
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeightframe_rect_4");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(60, 75);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 150);
            normalLayoutInfo.width = -0.15f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 225);
            normalLayoutInfo.width = 0.12f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 75);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 150);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 225);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 100);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 200);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //eight5
        {
            // Eight-slot frame at index 43: a centre slot of height 0.9f, a top row of four slots
            // at y 50 with heights 0.4f, 0.5f, 0.5f and 0.4f, and a bottom row of three slots of
            // height 0.6f matching index 34's bottom row. It holds eight slots, so only a count
            // query for 8 returns it.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freesevenframe_rect_5");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 50);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 50);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(180, 50);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(250, 50);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 250);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 250);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 250);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //eight6
        {
            // Eight-slot frame at index 44: (200, 76) with height 1f, a left pair at x 70, then a
            // bottom pair at y 260 added before the row of three at y 183. This ends the
            // eight-slot group.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freeeightframe_rect_6");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(200, 76);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 47);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(70, 110);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(76, 260);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(230, 260);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.4f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //9
        //nine1
        {
            // Nine-slot frame at index 45 = 3 + 6 × 7 + 0: a centre slot of height 0.9f, side
            // slots of height 0.5f at x 55 and 245, and rows of three slots of height 0.6f at y 46
            // and 245.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenineframe_rect_1");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.9f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(55, 153);
            normalLayoutInfo.width = 0.15f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 153);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 46);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 46);
            normalLayoutInfo.width = -0.05f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 46);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(60, 245);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 245);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 245);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //nine2
        {
            // Nine-slot frame at index 46: a centre slot of height 1.1f and eight slots of height
            // 0.5f with width 0f, the top four listed left to right and the bottom four right to
            // left.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenineframe_rect_2");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(153, 153);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1.1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(45, 40);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(110, 35);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(178, 40);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(250, 35);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(250, 250);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(183, 264);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 262);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(52, 260);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        // nine3
        {
            // Nine-slot frame at index 47: a left column of two slots of height 0.8f at x 72, a 2
            // × 2 block at x 168 and 260, and a bottom row at y 235 with widths -0.2f, 0f and
            // 0.2f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenineframe_rect_3");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(72, 62);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(72, 160);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.8f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(168, 55);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(260, 55);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(168, 140);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(260, 140);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(61, 235);
            normalLayoutInfo.width = -0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 235);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(245, 235);
            normalLayoutInfo.width = 0.2f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }

        //nine4
        {
            // Nine-slot frame at index 48: (80, 90) with height 1f, a 2 × 2 block of height 0.5f
            // at x 183 and 255, and the same four-slot bottom row at y 224 as the frame at index
            // 38.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenineframe_rect_4");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(80, 90);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(183, 45);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(255, 45);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(183, 130);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(255, 130);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 224);
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 224);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(180, 224);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 224);
            normalLayoutInfo.width = 0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //nine5
        {
            // Nine-slot frame at index 49: (115, 91) with height 1f and eight slots of height 0.5f
            // with width 0f, two at x 234 and six in two rows at y 183 and 244.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenineframe_rect_5");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(115, 91);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 61);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 122);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(71, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 183);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(71, 244);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(153, 244);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(234, 244);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            compose43Layouts.add(composeLayoutInfo);
        }
        //nine6
        {
            // Nine-slot frame at index 50, the last one: (226, 216) with height 1f, a 2 × 2 block
            // of height 0.5f listed right to left from the bottom, and a top row at y 82 with
            // widths -0.3f, -0.1f, 0.1f and 0.3f.
            composeLayoutInfo = new FrameLayoutInfo_Free();
            composeLayoutInfo.setName("freenineframe_6");

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.position = new Point(226, 216);
            normalLayoutInfo.free = true;
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 1f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(123, 261);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);


            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(51, 261);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(123, 176);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(51, 176);
            normalLayoutInfo.width = 0f;
            normalLayoutInfo.height = 0.5f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(50, 82);
            normalLayoutInfo.width = -0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(120, 82);
            normalLayoutInfo.width = -0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(180, 82);
            normalLayoutInfo.width = 0.1f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            normalLayoutInfo = new ComposeLayoutInfo_Free();
            normalLayoutInfo.free = true;
            normalLayoutInfo.position = new Point(240, 82);
            normalLayoutInfo.width = 0.3f;
            normalLayoutInfo.height = 0.6f;
            composeLayoutInfo.addLayoutInfo(normalLayoutInfo);

            // With this add, compose43Layouts reaches 51 frames, so a count query can return at
            // most six frames (three for size 1), in the block order above.
            compose43Layouts.add(composeLayoutInfo);
        }
    }
}
