/*
 * Lists a subclass's asset folder and keeps each .png as a StickerRes whose icon and main image
 * both point to that asset. Stickers are served by index or by name. The list is empty until
 * loadStickers runs, and each call rebuilds it from scratch.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;

import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stickers of one asset folder, named after their files (a.png is "a"). setContext, then
 * loadStickers, before anything else.
 */
public abstract class CommonStickersManager implements WBManager {
    protected Context context;
    private final List<StickerRes> stickers = new ArrayList<>();

    /** The asset folder the stickers are read from. */
    protected abstract String getFolder();

    public void setContext(Context context) {
        this.context = context;
    }

    public void loadStickers() {
        stickers.clear();
        String[] files;
        try {
            // If the folder cannot be listed, the result is an empty sticker list instead of an
            // exception.
            files = context.getAssets().list(getFolder());
        } catch (IOException e) {
            files = new String[0];
        }
        // Sorting makes indices follow file names. For example, b.png and a.png become a at index
        // 0 and b at index 1, whatever order the asset manager returns.
        Arrays.sort(files);
        for (String file : files) {
            // Only names ending in lower-case .png count. Other files and subfolders are skipped.
            if (!file.endsWith(".png")) {
                continue;
            }
            StickerRes res = new StickerRes();
            res.setContext(context);
            // Dropping the four characters of .png gives the name, so cat.png becomes cat.
            res.setName(file.substring(0, file.length() - 4));
            res.setIconFileName(getFolder() + "/" + file);
            res.setIconType(WBRes.LocationType.ASSERT);
            res.setImageFileName(getFolder() + "/" + file);
            res.setImageType(WBRes.LocationType.ASSERT);
            stickers.add(res);
        }
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public WBRes getRes(int index) {
        return stickers.get(index);
    }

    /** The sticker of that name, or null. */
    public WBImageRes getRes(String name) {
        // A linear scan that returns the first match. Lookups before loadStickers return null.
        for (StickerRes res : stickers) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }
}
