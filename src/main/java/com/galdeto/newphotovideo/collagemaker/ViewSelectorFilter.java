/*
 * Horizontal strip of filter previews in the collage editor. setSrcBitmap keeps a small square
 * thumbnail. setDataAdapter gives that thumbnail to every GPUFilterRes from the manager and wraps
 * them in a WBScrollBarArrayAdapter on the list. setSrcBitmap must run first, or the previews get
 * null. A tap highlights the item and reports it to resSelectListener with the total count and the
 * position.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.galdeto.newphotovideo.collagemaker.dailog.WBScrollBarArrayAdapter;
import com.galdeto.newphotovideo.collagemaker.other.FilterArtManager;
import com.galdeto.newphotovideo.collagemaker.other.FilterViewScrollSelectorBase;
import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;
import com.galdeto.newphotovideo.collagemaker.view.WBHorizontalListView;

public class ViewSelectorFilter extends FilterViewScrollSelectorBase {
    FilterArtManager artManager;
    private Bitmap srcBitmap;

    public ViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.artManager = new FilterArtManager(context);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.libcollage_view_selector_filterpic, this, true);
        this.horizontalListView = (WBHorizontalListView) findViewById(R.id.adjustview);
    }

    public void setSrcBitmap(Bitmap _bitmap) {

        // The thumbnail is a 100-pixel centred square when both sides of the source are larger
        // than 100. Otherwise the source itself is kept.
        this.srcBitmap = scaleCenterCrop(_bitmap, 100);

    }

    // Scales the shorter side down to newSize and crops a centred newSize square.
    public static Bitmap scaleCenterCrop(Bitmap source, int newSize) {
        // A null source or a size of zero or less gives null. A failure during scaling or cropping
        // also gives null.
        if (source == null || newSize <= 0) {
            return null;
        }


        int sourceWidth = source.getWidth();

        int sourceHeight = source.getHeight();

        // If either side is at most newSize, the source is returned unscaled and uncropped, so the
        // result need not be square.
        if (sourceWidth <= newSize || sourceHeight <= newSize) {
            return source;
        }
        int longerSide = Math.max(sourceWidth, sourceHeight);
        int shorterSide = Math.min(sourceWidth, sourceHeight);
        // For a 400 by 300 source and newSize 100, the longer side becomes 400*100/300 = 133 with
        // integer division. That gives a 133 by 100 scaled bitmap.
        int scaledLongerSide = longerSide * newSize / shorterSide;
        int scaledWidth = sourceWidth > sourceHeight ? scaledLongerSide : newSize;
        int scaledHeight = sourceWidth > sourceHeight ? newSize : scaledLongerSide;
        try {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
            // In the 133 by 100 case, the x offset is (133-100)/2 = 16 and the y offset is 0,
            // which leaves a centred 100 by 100 square.
            int xCropOffset = (scaledWidth - newSize) / 2;
            int yCropOffset = (scaledHeight - newSize) / 2;
            Bitmap cropedBitmap = Bitmap.createBitmap(scaledBitmap, xCropOffset, yCropOffset, newSize, newSize);

                // If createBitmap returned the scaled bitmap itself, it must not be recycled.
                // Otherwise the intermediate is recycled, and the source is never recycled.
                if (cropedBitmap == scaledBitmap) {
                    return cropedBitmap;
                }
                scaledBitmap.recycle();
            return cropedBitmap;

        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void setDataAdapter(WBManager _manager) {
        int i = 0;
        int count = _manager.getCount();
        GPUFilterRes[] resList = new GPUFilterRes[count];
        while (i < count) {
            resList[i] = (GPUFilterRes) _manager.getRes(i);
            // Every resource gets the same thumbnail to draw its filtered preview.
            resList[i].setFilteredBitmap(this.srcBitmap);
            i++;
        }
        // Before an existing adapter is replaced, it is disposed, and the source bitmaps of the
        // first count artManager resources are recycled.
        if (this.scrollAdapter != null) {
            this.scrollAdapter.dispose();
            for (int j = 0; j < count; j++) {
                ((GPUFilterRes) this.artManager.getRes(j)).recycleSourceBitmap();
            }
        }
        this.scrollAdapter = null;
        this.scrollAdapter = new WBScrollBarArrayAdapter(getContext(), resList);
        this.scrollAdapter.setItemDimensions(60, 45, 60);
        this.scrollAdapter.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        // Labels sit on white at 128 of 255 alpha, which is about half transparent.
        this.scrollAdapter.setTextBackgroundColor(Color.argb(128, 255, 255, 255));
        this.scrollAdapter.setTextHeight(20);
        this.scrollAdapter.setTextWidth(45);
        this.scrollAdapter.setMarginDp(0);
        this.horizontalListView.setAdapter(this.scrollAdapter);
        this.horizontalListView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        this.scrollAdapter.selectPosition(arg2);
        // The listener gets the tapped item, an empty string, the adapter's item count and the
        // tapped position.
        this.resSelectListener.onResourceChanged(this.scrollAdapter.getItem(arg2), "", this.scrollAdapter.getCount(), arg2);
    }
}
