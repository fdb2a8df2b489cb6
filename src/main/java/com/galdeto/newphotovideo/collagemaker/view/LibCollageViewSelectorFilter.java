/*
 * Builds one tappable item per FILTER_NAMES entry when inflated, and setSrcBitmap then gives every
 * item the same centre-cropped thumbnail of the photo. A tap highlights that item, clears the
 * previous highlight and reports the item's index to the first context in the view's
 * ContextWrapper chain that implements OnFilterSelectedListener. The confirm button reports
 * confirmation the same way. release detaches the thumbnail from the icons before recycling it.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.utils.BitmapCrop;

/**
 * A strip of the 59 photo filters, each shown on a thumbnail of the photo being edited, with a
 * confirm button. Taps go to the screen hosting the strip, if it is an OnFilterSelectedListener.
 * confirmButton is static, so it is the button of the most recently built strip.
 */
public class LibCollageViewSelectorFilter extends FrameLayout {

    /** The editing screen: position indexes the filter list in the order of FILTER_NAMES. */
    public interface OnFilterSelectedListener {
        void onFilterSelected(int position);

        void onFilterConfirmed();
    }

    public static ImageView confirmButton;

    static final String[] FILTER_NAMES = {"Normal", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson",
            "Inkwell", "Lomo", "LordKelvin", "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia",
            "Walden", "Xproll", "Contrast", "Invert", "Pixelation", "Hue", "Gamma", "Sepia", "Grayscale",
            "Sharpness", "Sobel Edge", "Emboss", "Posterize", "Grouped", "Saturation", "Exposure",
            "Highlight", "Monochrome", "Vignette", "ToneCurve", "Difference", "Color Burn", "Color Dodge",
            "Darken", "Dissolve", "Exclusion", "Hard Light", "Lighten", "Add", "Divide", "Multiply",
            "Overlay", "Screen", "Alpha", "Color", "Hue Blend", "Saturation Blend", "Luminosity",
            "Linear Burn", "Soft Light", "Subtract", "Chroma Key", "Amatorka"};

    private final LinearLayout items;
    private Bitmap source;
    private Bitmap thumbnail;
    private View selectedItem;

    public LibCollageViewSelectorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.libcollage_view_selector_filter, this, true);
        items = (LinearLayout) findViewById(R.id.selector_filter_items);
        confirmButton = (ImageView) findViewById(R.id.selector_filter_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnFilterSelectedListener host = host();
                if (host != null) {
                    host.onFilterConfirmed();
                }
            }
        });
        // The loop index becomes the item's position, so both the item order and the reported
        // positions follow FILTER_NAMES.
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            View item = inflater.inflate(R.layout.libcollage_filter_item, items, false);
            ((TextView) item.findViewById(R.id.filter_item_name)).setText(FILTER_NAMES[i]);
            item.setOnClickListener(new FilterClickListener(i));
            items.addView(item);
        }
    }

    /** Shows a 130 px square cut of the photo on every filter. */
    public void setSrcBitmap(Bitmap bitmap) {
        source = bitmap;
        // A null or recycled photo gives a null thumbnail, which blanks every icon; all items
        // share this one cropped bitmap rather than each having its own crop.
        thumbnail = bitmap == null || bitmap.isRecycled() ? null : BitmapCrop.cropCenter(bitmap, 130, 130);
        for (int i = 0; i < items.getChildCount(); i++) {
            ((ImageView) items.getChildAt(i).findViewById(R.id.filter_item_icon)).setImageBitmap(thumbnail);
        }
    }

    public void release() {
        for (int i = 0; i < items.getChildCount(); i++) {
            ((ImageView) items.getChildAt(i).findViewById(R.id.filter_item_icon)).setImageBitmap(null);
        }
        // Icons are cleared first so no item draws the bitmap after it is recycled. The identity
        // check keeps the caller's photo from being recycled should the crop hand back the same
        // object.
        if (thumbnail != null && thumbnail != source && !thumbnail.isRecycled()) {
            thumbnail.recycle();
        }
        thumbnail = null;
        source = null;
    }

    private OnFilterSelectedListener host() {
        Context context = getContext();
        // Walks down the base contexts so a listener activity is found behind wrappers such as a
        // themed context. Only contexts that are ContextWrappers are examined; a null result means
        // taps only change the highlight.
        while (context instanceof ContextWrapper) {
            if (context instanceof OnFilterSelectedListener) {
                return (OnFilterSelectedListener) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    class FilterClickListener implements View.OnClickListener {
        private final int position;

        FilterClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only one item is highlighted at a time: the previous one is reset to transparent
            // before the tapped one takes the same colour as the grid cell's selection outline.
            if (selectedItem != null) {
                selectedItem.setBackgroundColor(0);
            }
            selectedItem = view;
            view.setBackgroundColor(0xFF00EBE8);
            OnFilterSelectedListener host = host();
            if (host != null) {
                host.onFilterSelected(position);
            }
        }
    }
}
