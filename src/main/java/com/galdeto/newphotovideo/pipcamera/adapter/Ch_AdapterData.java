/*
 * Static tables of drawable ids and filter codes for the strip adapters, kept as parallel arrays
 * indexed by thumb position.
 */
package com.galdeto.newphotovideo.pipcamera.adapter;

import com.galdeto.newphotovideo.pipcamera.R;
import com.galdeto.newphotovideo.pipcamera.util.GPUImageFilterTools;

public class Ch_AdapterData {
    /**
     * One entry per collage thumb; that thumb's resources start at three times its index in
     * collageResources, so thumb index 1 reports collageResources[3], which is bg_2.
     */
    public static int[] collageThumbs = {
            R.drawable.masks_collage_0_thumb_1,
            R.drawable.masks_collage_0_thumb_2,
            R.drawable.masks_collage_0_thumb_3};

    /**
     * Three per collage, in thumb order: background, mask and border.
     */
    public static int[] collageResources = {
            R.drawable.masks_collage_0_bg_1, R.drawable.masks_collage_0_mask_1, R.drawable.masks_collage_0_border_1,
            R.drawable.masks_collage_0_bg_2, R.drawable.masks_collage_0_mask_2, R.drawable.masks_collage_0_border_2,
            R.drawable.masks_collage_0_bg_3, R.drawable.masks_collage_0_mask_3, R.drawable.masks_collage_0_border_3};

    /**
     * Parallel to effectFilters: thumb i previews filter i.
     */
    public static int[] effectThumbs = {
            R.drawable.ch_effect_0, R.drawable.ch_effect_1, R.drawable.ch_effect_2,
            R.drawable.ch_effect_3, R.drawable.ch_effect_4, R.drawable.ch_effect_5};

    /**
     * GPUImageFilterTools codes, 0 meaning no filter.
     */
    public static int[] effectFilters = {
            0, GPUImageFilterTools.SEPIA, GPUImageFilterTools.GRAYSCALE,
            GPUImageFilterTools.INVERT, GPUImageFilterTools.SKETCH, GPUImageFilterTools.VIGNETTE};

    public static int[] stickers = {
            R.drawable.ch_sticker_1, R.drawable.ch_sticker_2, R.drawable.ch_sticker_3};
}
