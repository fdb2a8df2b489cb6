/*
 * Shows a list of GradientRes items as rounded gradient swatches. The constructor takes the item
 * list and sets thumbHeight to 50dp; getView casts every item to GradientRes, so the list must
 * hold only that type. Each row gets a square size derived from the screen width and capped by
 * thumbHeight. The image's background is a copy of the item's drawable with a 20-pixel corner
 * radius, with an image resource drawn on top. Holders are kept in holders and reused through the
 * convertView tag.
 */
package com.galdeto.newphotovideo.collagemaker.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.galdeto.newphotovideo.collagemaker.other.GradientRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.view.BorderImageView;

import java.util.ArrayList;
import java.util.List;

public class GradientAdapter extends BaseAdapter {

    int thumbHeight;
    private List<SelectViewHolder> holders = new ArrayList<SelectViewHolder>();
    private List<WBRes> items = new ArrayList<WBRes>();
    private Context context;

    public GradientAdapter(Context c, List<WBRes> items) {
        this.context = c;
        this.items = items;
        thumbHeight = ScreenInfoUtil.dip2px(context, 50.0F);
    }

    public int getCount() {
        // A null list is treated as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public Object getItem(int position) {
        return getResource(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public WBRes getResource(int position) {

        return items.get(position);
    }

    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    2131427408, parent, false);

            holder = new SelectViewHolder();

            holder.image = (BorderImageView) convertView
                    .findViewById(2131231287);
            holder.image.setCircleBorder(true, 20);
            holder.container = convertView.findViewById(2131230748);
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            // A reused row drops and recycles any earlier bitmap before it is rebound.
            holder = (SelectViewHolder) convertView.getTag();
            holder.image.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }

        WBRes res = items.get(position);

        holder.container.getLayoutParams().height = thumbHeight;
        // A non-GradientRes item would throw ClassCastException here.
        GradientRes gradientRes = (GradientRes) res;
        if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
            holder.bitmap.recycle();
        }
        // The side is one sixth of the screen width less 30dp in pixels, capped at thumbHeight
        // minus 8dp. For example, a converted width of 600 px gives 100, and a cap of 92 px
        // reduces it to 92.
        int cellSize = ScreenInfoUtil.dip2px(context, ScreenInfoUtil.screenWidthDp(context) - 30) / 6;
        if (cellSize > thumbHeight - ScreenInfoUtil.dip2px(context, 8.0F)) {
            cellSize = thumbHeight - ScreenInfoUtil.dip2px(context, 8.0F);
        }

        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        if (lParams == null) {
            lParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
        } else {
            lParams.width = cellSize;
            lParams.height = cellSize;
        }


        // lParams is taken from the image but set on convertView, so the row itself receives the
        // cellSize square.
        convertView.setLayoutParams(lParams);
        holder.image.setImageBitmap(null);

        Log.e("  lParams.width", "" + convertView.getWidth());
        Log.e("lParams.height", "" + convertView.getHeight());

        Drawable drawable = gradientRes.createDrawable();


        drawable.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
        // The cast assumes createDrawable returns a GradientDrawable; the copy is built from its
        // constant state.
        GradientDrawable mGradientDrawable = (GradientDrawable)
                drawable.getConstantState().newDrawable();
        recycleDrawable(drawable);

        mGradientDrawable.setCornerRadius(20.0F);

        // Devices above API level 16 use setBackground and older ones use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > 16) {
            holder.image.setBackground(mGradientDrawable);
        } else {
            holder.image.setBackgroundDrawable(mGradientDrawable);
        }

        // This image resource is drawn over the rounded gradient background.
        holder.image.setImageResource(2131166058);
        holder.image.invalidate();
        Log.e("gradient..position:",""+position);

        return convertView;
    }

    /**
     * Recycles the bitmap of a BitmapDrawable unless it is already recycled; any other drawable
     * type is left untouched.
     */
    public void recycleDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public final class SelectViewHolder {

        public BorderImageView image;
        public View container;
        public Bitmap bitmap;

    }

}
