/*
 * Supplies a list of background swatches for a text view and applies the chosen one when an item
 * is clicked. getView shows each entry of backgroundResIds as an image, reusing recycled rows
 * through a holder tag. onItemClick uses the same position to pick an entry: position 0 clears the
 * text view's background, and any other position fills a fresh bitmap with that color and gives it
 * to the text view as its background. The adapter is its own item click listener, so it must be
 * registered with the AdapterView for clicks to do anything.
 */
package com.galdeto.newphotovideo.collagemaker.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdeto.newphotovideo.collagemaker.utils.Imager;
import com.galdeto.newphotovideo.collagemaker.view.TextFixedView;

public class BackgroundAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    /**
     * Target whose background is cleared and replaced on every click, so it must be non-null
     * before any click arrives.
     */
    private TextFixedView textView;
    // The first entry is the "no background" drawable; the others are color resources.
    private int[] backgroundResIds = {2131165989, 2131034536, 2131034535, 2131034534, 2131034533, 2131034532, 2131034531, 2131034530,
            2131034544, 2131034543, 2131034542, 2131034541, 2131034540, 2131034539, 2131034538, 2131034537, 2131034529};

    public BackgroundAdapter(Context context, TextFixedView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public int getCount() {
        return backgroundResIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the resource id stored at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LinearLayout layout;
        ImageView imageView;
        // A new row is inflated and its ImageView kept in a Holder tag, so findViewById runs once
        // per row rather than on every bind.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflater.inflate(2131427539, null);
            imageView = (ImageView) layout.findViewById(2131231766);
            Holder holder = new Holder();
            holder.imageView = imageView;
            layout.setTag(holder);
        } else {
            layout = (LinearLayout) view;
            Holder holder = (Holder) layout.getTag();
            imageView = holder.imageView;
        }
        // The same array serves both kinds of entry, so a drawable id is bound at position 0 and
        // color ids everywhere else.
        imageView.setImageResource(backgroundResIds[i]);
        return layout;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The early return matters because entry 0 is not a color resource and must never reach
        // the getColor call below.
        if (i == 0) {
            textView.clearBgImage();
            textView.invalidate();
            return;
        }
        textView.clearBgImage();
        // The bitmap size comes from two dimension resources truncated to int, so a dimension of
        // 120.7 px gives 120. RGB_565 has no alpha channel, so the color fill is opaque.
        Bitmap bmpCanvas = Bitmap.createBitmap((int) context.getResources().getDimension(2131099964),
                (int) context.getResources().getDimension(2131099963), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmpCanvas);
        canvas.drawColor(context.getResources().getColor(backgroundResIds[i]));

        // The rectangle (-15, -10, 15, 10) spans 30 by 20 around the origin and is passed to
        // StretchDrawable unchanged.
        Imager.StretchDrawable stretchdrawable = new Imager.StretchDrawable(textView.getTextDrawer(), new BitmapDrawable(context.getResources(),
                bmpCanvas), new Rect(-15, -10, 15, 10));
        textView.setBgImage(stretchdrawable, null, null, null, null);
        // Redraws the view so the new background shows; the early-return branch does the same.
        textView.invalidate();
        Log.e("Back clicked....", "...");
    }

    private static class Holder {
        public ImageView imageView;
    }
}
