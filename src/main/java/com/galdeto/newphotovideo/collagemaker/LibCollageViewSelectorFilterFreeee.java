/*
 * Shows a horizontal strip of filter choices and passes the tapped one to
 * FreeCollageActivity.freeView.setFilter. Each row pairs a drawable icon and a label taken at the
 * same index of two arrays. The constructor inflates the layout, publishes the list and preview
 * views through static fields, and attaches FilterAdapter2, which takes its row count from the
 * icon array. centerCrop turns a source bitmap into a centered square thumbnail, and setSrcBitmap
 * keeps one 130 pixels a side.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;

import java.util.LinkedList;
import java.util.List;

public class LibCollageViewSelectorFilterFreeee extends FrameLayout {
    /**
     * Static flag shared by every instance; any row tap sets it to true, and nothing in this class
     * sets it back to false.
     */
    public static boolean filterApplied = false;

    /**
     * Static, so each construction overwrites it, and other code reaches the views of the last
     * instance built.
     */
    public static HorizontalListView filterListView;
    /**
     * Drawable resource ids that getView reads at the row's position.
     */
    public static final Integer[] filterIcons = {2131165894, 2131165885, 2131165886, 2131165887, 2131165888, 2131165889,
            2131165890, 2131165891, 2131165892, 2131165893, 2131165894, 2131165895, 2131165896, 2131165897, 2131165898,
            2131165899, 2131165900, 2131165901, 2131165422, 2131165411, 2131166042, 2131165725, 2131165681, 2131166143,
            2131165687, 2131166155, 2131166159, 2131165457, 2131166046, 2131165606, 2131166118, 2131165469, 2131165720,
            2131165971, 2131166285, 2131166268, 2131165440, 2131165409, 2131165410, 2131165426, 2131165442, 2131165468,
            2131165711, 2131165951, 2131165275, 2131165443, 2131165976, 2131166034, 2131166124, 2131165282, 2131165408,
            2131165724, 2131166117, 2131165959, 2131165952, 2131166161, 2131166245, 2131165388, 2131165958};
    public static ImageView previewImage;
    private BaseAdapter adapter = new FilterAdapter2();

    private Bitmap srcBitmap;

    /**
     * Row labels that getView reads at the same position it uses for filterIcons.
     */
    String[] filterNames = {"Normal", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "LordKelvin",
            "Nashville", "Rise", "Sierra", "sutro", "Toaster", "Valencia", "Walden", "Xproll", "Contrast", "Invert",
            "Pixelation", "Hue", "Gamma", "Sepia", "Grayscale", "Sharpness", "SobelEdgeDetection", "Emboss",
            "Posterize", "GroupedFilters", "Saturation", "Exposure", "HighlightShadow", "Monochrome", "Vignette",
            "ToneCurve", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Lookup"};

    FilterList filterList = new FilterList();

    public LibCollageViewSelectorFilterFreeee(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.imgly_view_effect_filters, this, true);

        filterListView = (HorizontalListView) findViewById(R.id.imgly_listview_effect_filters);
        previewImage = (ImageView) findViewById(R.id.preview_image);

        // Must come after the findViewById lookup, because the list field has no value until the
        // layout above is inflated.
        filterListView.setAdapter(adapter);
    }
    public void setSrcBitmap(Bitmap src) {
        // Stores a square thumbnail of at most 130 pixels a side. It is null when src is null or
        // when scaling or cropping throws.
        srcBitmap = centerCrop(src, 130);
    }
    /**
     * Scales the shorter side to newSize, keeping the aspect ratio, then cuts a newSize square
     * from the middle. A bitmap that is not larger than newSize on both sides is returned as the
     * same object, uncropped.
     */
    public static Bitmap centerCrop(Bitmap src, int newSize) {
        if ((src == null) || (newSize <= 0)) {
            return null;
        }

        int width = src.getWidth();
        int height = src.getHeight();

        // only bitmaps larger than newSize on both sides are scaled and cropped to a centered square
        if (width > newSize && height > newSize) {
            // scaling
            int newX = newSize;
            int newY = newSize;
            // The longer side is scaled by the same ratio: for 400x200 and 130, newX = 130*400/200
            // = 260 and newY = 130.
            if (width > height) {
                newX = newSize * Math.max(width, height) / Math.min(width, height);
            } else {
                newY = newSize * Math.max(width, height) / Math.min(width, height);
            }

            Bitmap scaled = null;
            try {
                scaled = Bitmap.createScaledBitmap(src, newX, newY, true);
            } catch (Exception e) {
                return null;
            }

            // Half of the excess on each axis centers the crop. For the 260x130 example, cropX =
            // 65 and cropY = 0. Integer division rounds an odd excess down, so 195 gives 32.
            int cropX = (newX - newSize);
            int cropY = (newY - newSize);
            cropX /= 2;
            cropY /= 2;
            try {
                Bitmap dest = Bitmap.createBitmap(scaled, cropX, cropY, newSize, newSize);
                scaled.recycle();
                return dest;
            } catch (Exception e) {
                return null;
            }
        }

        return src;
    }

    /**
     * Names the kinds of filter effect. The adapter below works by row position, not by these
     * values.
     */
    enum FilterType {
        NORMAL,
        CONTRAST,
        GRAYSCALE,
        SHARPEN,
        SEPIA,
        SOBEL_EDGE_DETECTION,
        FILTER_GROUP,
        EMBOSS,
        POSTERIZE,
        GAMMA,
        BRIGHTNESS,
        INVERT,
        HUE,
        PIXELATION,
        SATURATION,
        EXPOSURE,
        HIGHLIGHT_SHADOW,
        MONOCHROME,
        OPACITY,
        RGB,
        WHITE_BALANCE,
        VIGNETTE,
        TONE_CURVE,
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DIFFERENCE,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        BLEND_NORMAL,
        LOOKUP_AMATORKA,
        I_1977,
        I_AMARO,
        I_BRANNAN,
        I_EARLYBIRD,
        I_HEFE,
        I_HUDSON,
        I_INKWELL,
        I_LOMO,
        I_LORDKELVIN,
        I_NASHVILLE,
        I_RISE,
        I_SIERRA,
        I_SUTRO,
        I_TOASTER,
        I_VALENCIA,
        I_WALDEN,
        I_XPROII
    }

    /**
     * Holds filter names and types as two lists meant to be read at the same index.
     */
    private static class FilterList {
        public List<String> names = new LinkedList<String>();
        public List<FilterType> types = new LinkedList<FilterType>();
    }

    class FilterAdapter2 extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count comes from the icon array alone, and getView indexes filterNames with
            // the same positions.
            return filterIcons.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed. Callers identify a row by its position, which getItemId
            // returns.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // Inflates a new row on every call instead of reusing convertView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_row_item, null);
            ImageView imageView = view.findViewById(R.id.ivSticker);
            TextView tvSticker = view.findViewById(R.id.tvSticker);
            tvSticker.setText(filterNames[position]);
            imageView.setImageResource(filterIcons[position]);

            // The listener captures this call's position, so a tap reports its own row's index. It
            // raises the shared filterApplied flag before passing that index on.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterApplied = true;

                    FreeCollageActivity.freeView.setFilter(position);
                }
            });
            return view;
        }

    }

}
