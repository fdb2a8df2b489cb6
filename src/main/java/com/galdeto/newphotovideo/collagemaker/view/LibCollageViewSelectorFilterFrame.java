/*
 * Builds a frame that inflates a horizontal strip of filter thumbnails and an apply button for the
 * collage template screen. Tapping a thumbnail sets filterSelected and passes only its list
 * position to TemplateCollageFrameActivity.templateFrame.applyFilter, so thumbnailIds, filterNames
 * and the order in registerFilters must stay aligned by index. Tapping apply closes the filter
 * bar, puts TemplateViewFrame.processedBitmap into the activity's bitmapList in place of the
 * selected bitmap, and records the selection in TemplateViewFrame.selectedBitmap. The list view
 * and apply button are held in static fields, so all instances share them and they point at
 * whichever frame was built last.
 */
package com.galdeto.newphotovideo.collagemaker.view;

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

import com.galdeto.newphotovideo.collagemaker.Activity.TemplateCollageFrameActivity;
import com.galdeto.newphotovideo.collagemaker.R;

import java.util.LinkedList;
import java.util.List;

public class LibCollageViewSelectorFilterFrame extends FrameLayout {
    /**
     * Set true by any thumbnail tap and never reset in this class; being static, it outlives a
     * single instance.
     */
    public static boolean filterSelected = false;
    /**
     * Static and reassigned by every constructor call, so it refers to the button of the most
     * recently built frame.
     */
    public static ImageView applyButton = null;
    /**
     * Static like applyButton; release() sets it to null for every instance at once.
     */
    public static HorizontalListView filterListView = null;
    /**
     * Square thumbnail made by setSrcBitmap; null if scaleAndCrop got a null bitmap or failed.
     */
    private Bitmap scaledBitmap;
    /**
     * Empty until registerFilters runs; calling that method twice appends every entry again, since
     * the lists allow duplicates.
     */
    FilterList filters = new FilterList();
    private TemplateViewFrame templateView;
    /**
     * Field initializers run before the constructor body, so the adapter already exists when it is
     * handed to filterListView.
     */
    private BaseAdapter adapter = new FilterThumbnailAdapter();
    // Thumbnail drawables, one per entry of filterNames
    public static final Integer[] thumbnailIds = {2131165894, 2131165885, 2131165886, 2131165887, 2131165888, 2131165889,
            2131165890, 2131165891, 2131165892, 2131165893, 2131165894, 2131165895, 2131165896, 2131165897, 2131165898,
            2131165899, 2131165900, 2131165901, 2131165422, 2131165411, 2131166042, 2131165725, 2131165681, 2131166143,
            2131165687, 2131166155, 2131166159, 2131165457, 2131166046, 2131165606, 2131166118, 2131165469, 2131165720,
            2131165971, 2131166285, 2131166268, 2131165440, 2131165409, 2131165410, 2131165426, 2131165442, 2131165468,
            2131165711, 2131165951, 2131165275, 2131165443, 2131165976, 2131166034, 2131166124, 2131165282, 2131165408,
            2131165724, 2131166117, 2131165959, 2131165952, 2131166161, 2131166245, 2131165388, 2131165958};
    /**
     * Read by the adapter at the same position as thumbnailIds; getCount uses thumbnailIds.length,
     * so this array must be at least as long or getView throws ArrayIndexOutOfBoundsException.
     */
    String[] filterNames = {"Normal", "1977", "Amaro", "Brannan",
            "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "LordKelvin", "Nashville", "Rise", "Sierra", "sutro", "Toaster", "Valencia", "Walden", "Xproll",
            "Contrast", "Invert", "Pixelation", "Hue", "Gamma", "Sepia",
            "Grayscale", "Sharpness", "SobelEdgeDetection", "Emboss",
            "Posterize", "GroupedFilters", "Saturation", "Exposure", "HighlightShadow", "Monochrome", "Vignette", "ToneCurve",
            "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Lookup"};

    public LibCollageViewSelectorFilterFrame(Context context,
                                             AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is true, so the inflated views become children of this frame and
        // findViewById on this frame can reach them.
        inflater.inflate(R.layout.imagefilterframe, this, true);
        // The layout must contain both ids; a missing view leaves the field null and the
        // setAdapter or setOnClickListener call below throws NullPointerException.
        filterListView = (HorizontalListView) findViewById(R.id.filterListView);
        applyButton = (ImageView) this.findViewById(R.id.applyButton);
        filterListView.setAdapter(adapter);

        applyButton.setOnClickListener(new ApplyButtonClickListener());
    }

    public void setSrcBitmap(Bitmap bitmap) {

        // Fixed target side, in pixels, of the square thumbnail.
        int dstWidth = 130;
        scaledBitmap = scaleAndCrop(bitmap, dstWidth);

    }

    /**
     * Scales the source so its shorter side equals dstWidth, then crops the centre to a dstWidth
     * square. If either side is already at most dstWidth, the source object itself comes back, not
     * a copy and not necessarily square: a 500x100 image stays 500x100. Returns null for null
     * input, a non-positive dstWidth, or an Exception thrown while creating either bitmap.
     */
    public static Bitmap scaleAndCrop(Bitmap src, int dstWidth) {

        // Check for Null
        if (src == null || dstWidth <= 0)
            return null;

        // Input Size
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        // Already small enough
        if (srcWidth <= dstWidth || srcHeight <= dstWidth)
            return src;

        // Intermediate Size
        int scale = Math.max(srcWidth, srcHeight) * dstWidth
                / Math.min(srcWidth, srcHeight);
        // scale is never below dstWidth because the larger side is multiplied and the smaller
        // divides; for 400x200 at 130 it is 400*130/200 = 260, giving a 260x130 intermediate.
        int scaledWidth = dstWidth;
        int scaledHeight = dstWidth;

        // A square source takes the else branch; scale then equals dstWidth, so both sizes stay
        // dstWidth.
        if (srcWidth > srcHeight) {

            // Horizontal Image
            scaledWidth = scale;
        } else {

            // Vertical Image
            scaledHeight = scale;
        }

        Bitmap dst = null;

        try {
            // OutOfMemoryError is an Error rather than an Exception, so the catch below does not
            // handle it.
            dst = Bitmap
                    .createScaledBitmap(src, scaledWidth, scaledHeight, true);
        } catch (Exception exception) {
            return null;
        }


        // Crop Middle
        try {
            // Centres the crop on the longer axis; for the 260x130 case x = (260-130)/2 = 65 and y
            // = 0. Integer division puts an odd leftover pixel on the right or bottom side.
            Bitmap cropped = Bitmap
                    .createBitmap(dst, (scaledWidth - dstWidth) / 2,
                            (scaledHeight - dstWidth) / 2, dstWidth,
                            dstWidth);
            // Frees the intermediate scaled pixels because only the cropped copy is returned; dst
            // must not be used after this.
            dst.recycle();
            return cropped;
        } catch (Exception exception) {

            return null;
        }
    }

    // Stores filter names and filter types
    private static class FilterList {
        /**
         * add keeps both lists in lock-step, so index i of names describes index i of filters.
         */
        public List<String> names = new LinkedList<String>();
        public List<FilterType> filters = new LinkedList<FilterType>();

        public void add(String name, FilterType filter) {
            names.add(name);
            filters.add(filter);
        }
    }

    /**
     * Appends entries in the same order as filterNames, so position i here matches the thumbnail
     * at position i. The labels are spelled differently from the display list, for example
     * "normal" against "Normal" and "Sobel Edge Detection" against "SobelEdgeDetection".
     */
    public void registerFilters() {

        filters.add("normal", FilterType.NORMAL);

        filters.add("1977", FilterType.I_1977);
        filters.add("Amaro", FilterType.I_AMARO);
        filters.add("Brannan", FilterType.I_BRANNAN);
        filters.add("Earlybird", FilterType.I_EARLYBIRD);
        filters.add("Hefe", FilterType.I_HEFE);
        filters.add("Hudson", FilterType.I_HUDSON);
        filters.add("Inkwell", FilterType.I_INKWELL);
        filters.add("Lomo", FilterType.I_LOMO);
        filters.add("LordKelvin", FilterType.I_LORDKELVIN);
        filters.add("Nashville", FilterType.I_NASHVILLE);
        filters.add("Rise", FilterType.I_RISE);
        filters.add("Sierra", FilterType.I_SIERRA);
        filters.add("sutro", FilterType.I_SUTRO);
        filters.add("Toaster", FilterType.I_TOASTER);
        filters.add("Valencia", FilterType.I_VALENCIA);
        filters.add("Walden", FilterType.I_WALDEN);
        filters.add("Xproll", FilterType.I_XPROII);
        filters.add("Contrast", FilterType.CONTRAST);
        filters.add("Invert", FilterType.INVERT);
        filters.add("Pixelation", FilterType.PIXELATION);
        filters.add("Hue", FilterType.HUE);
        filters.add("Gamma", FilterType.GAMMA);
        filters.add("Sepia", FilterType.SEPIA);
        filters.add("Grayscale", FilterType.GRAYSCALE);
        filters.add("Sharpness", FilterType.SHARPEN);

        filters.add("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filters.add("Emboss", FilterType.EMBOSS);
        filters.add("Posterize", FilterType.POSTERIZE);
        filters.add("GroupedFilters", FilterType.FILTER_GROUP);
        filters.add("Saturation", FilterType.SATURATION);
        filters.add("Exposure", FilterType.EXPOSURE);
        filters.add("HighlightShadow", FilterType.HIGHLIGHT_SHADOW);

        filters.add("Monochrome", FilterType.MONOCHROME);
        filters.add("Vignette", FilterType.VIGNETTE);

        filters.add("ToneCurve", FilterType.TONE_CURVE);

        // Each of these blend entries lines up with one plain "Blend" label in filterNames, in the
        // same order.
        filters.add("Blend (Difference)", FilterType.BLEND_DIFFERENCE);

        filters.add("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        filters.add("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        filters.add("Blend (Darken)", FilterType.BLEND_DARKEN);
        filters.add("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        filters.add("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        filters.add("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        filters.add("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        filters.add("Blend (Add)", FilterType.BLEND_ADD);
        filters.add("Blend (Divide)", FilterType.BLEND_DIVIDE);
        filters.add("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        filters.add("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        filters.add("Blend (Screen)", FilterType.BLEND_SCREEN);
        filters.add("Blend (Alpha)", FilterType.BLEND_ALPHA);
        filters.add("Blend (Color)", FilterType.BLEND_COLOR);
        filters.add("Blend (Hue)", FilterType.BLEND_HUE);
        filters.add("Blend (Saturation)", FilterType.BLEND_SATURATION);
        filters.add("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        filters.add("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        filters.add("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        filters.add("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        filters.add("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);
        filters.add("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);

    }

    // Custom Adapter Class for filter thumbnails
    class FilterThumbnailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count comes from thumbnailIds, not from filterNames or the filters list.
            return thumbnailIds.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position, so callers must work from the position or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself, the same value later passed to applyFilter.
            return position;
        }

        @Override
        public View getView(final int position, View inView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater
                    .from(parent.getContext());
            // Inflating with a null parent means the row root's layout_ attributes are not
            // applied; inView is not reused, so each call builds a new row.
            View v = inflater.inflate(R.layout.commonsettings_itemview, null);

            ImageView filterThumbNail = (ImageView) v
                    .findViewById(R.id.item_settings_imageview);

            TextView textView = (TextView) v
                    .findViewById(R.id.itemtitletextView);
            textView.setText(filterNames[position]);

            filterThumbNail.setImageResource(thumbnailIds[position]);

            // position is final, so each listener keeps its own row's index.
            v.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    filterSelected = true;

                    // Only the position is sent, not a FilterType.
                    TemplateCollageFrameActivity.templateFrame.applyFilter(position);
                }
            });
            return v;
        }
    }

    // Custom Class for Apply button operations
    class ApplyButtonClickListener implements View.OnClickListener {

        public void onClick(View view) {


            // Runs on every click, even after the filter bar has already been closed.
            TemplateCollageFrameActivity.bottomLayout2.setVisibility(View.VISIBLE);
            // filterBar is nulled after hiding it, so a later click skips this block.
            if (TemplateViewFrame.filterBar != null) {
                // dismiss() runs first, then hideFilterBar receives the same object, and the
                // static is cleared only after both calls have used it.
                TemplateViewFrame.filterBar.dismiss();
                TemplateCollageFrameActivity.templateFrame.filterClickListener.hideFilterBar(TemplateViewFrame.filterBar);
                TemplateViewFrame.filterBar = null;
            }


            // Matches by reference (==), so only slots that hold the very same Bitmap object as
            // the selection are replaced by the filtered result. A bitmap with equal pixels is left
            // alone. templateView is assigned only when such a slot is found.
            for (int i = 0; i < TemplateCollageFrameActivity.bitmapList.size(); i++) {
                if (TemplateCollageFrameActivity.bitmapList.get(i) == TemplateCollageFrameActivity.templateFrame.getSelBitmap()) {
                    templateView = TemplateCollageFrameActivity.templateFrame;
                    TemplateCollageFrameActivity.bitmapList.set(i, TemplateViewFrame.processedBitmap);
                }
            }

            // getSelBitmap is called again after the loop, so this stores whatever the frame
            // reports as selected now, not the object that was replaced in the list.
            TemplateViewFrame.selectedBitmap = TemplateCollageFrameActivity.templateFrame.getSelBitmap();
        }
    }

    /**
     * Constant order differs from the display order (CONTRAST is second here but 19th in the
     * list), so ordinal() cannot stand in for a list position.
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
        I_XPROII,
    }

    /**
     * Clears only the static list view reference; applyButton, the adapter and scaledBitmap are
     * left as they are. Because the field is static, this also drops it for every other instance.
     */
    public void release(){

        if(filterListView != null){
            filterListView = null;
        }

    }


}
