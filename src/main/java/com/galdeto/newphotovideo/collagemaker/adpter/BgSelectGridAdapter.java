/*
 * Feeds a grid of background thumbnails for one page of a background group. setContext must run
 * first, because it sets thumbHeight and the Context that loadPage uses to build its
 * BgSelectOperation. loadPage then appends up to pageSize resources of the given type from a
 * BgManager. getView renders each item by its runtime class: a BgRes as a decoded bitmap, a
 * WBColorRes as a solid color square and a GradientRes as a gradient background. Every holder is
 * kept so release can clear images and recycle bitmaps; after release, items is null and getCount
 * reports 0.
 */
package com.galdeto.newphotovideo.collagemaker.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.other.BgManager;
import com.galdeto.newphotovideo.collagemaker.other.BgRes;
import com.galdeto.newphotovideo.collagemaker.other.BgSelectOperation;
import com.galdeto.newphotovideo.collagemaker.other.GradientRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.view.BorderImageView;

import java.util.ArrayList;
import java.util.List;

public class BgSelectGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * Holds every holder ever created, including rows now off screen, so release can reach all of
     * their bitmaps.
     */
    private List<SelectViewHolder> holders = new ArrayList<SelectViewHolder>();

    private List<WBRes> items = new ArrayList<WBRes>();

    /**
     * Recomputed in getView for color and gradient items; BgRes items leave it untouched.
     */
    private int cellSize;
    int thumbHeight;

    private FrameLayout.LayoutParams cellLayoutParams;

    BgSelectOperation operation;

    private int pageSize = 12;

    public void setContext(Context c) {
        this.context = c;
        // thumbHeight is only set here, so calling getView before setContext would size containers
        // to 0.
        thumbHeight = ScreenInfoUtil.dip2px(context, 60.0F);
    }

    public void loadPage(int page, int type) {
        if (operation == null) {
            operation = new BgSelectOperation(context);
        }

        // A null manager adds nothing, which leaves the grid empty.
        BgManager manager = operation.createBgManager(-1, type);

        if (manager != null) {
            pageSize = 12;

            // Page p covers indices 12p to 12p+11, clipped at the manager's count. For example,
            // page 2 of 30 resources takes indices 24 to 29, six items. Repeated calls append to
            // items rather than replacing them.
            for (int i = pageSize * page; i < pageSize + pageSize * page && i < manager.getCount(); i++) {
                items.add(manager.getRes(i));
            }
        }
    }

    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each image is cleared before its bitmap is recycled, so no view is left holding a recycled
     * bitmap to draw.
     */
    public void release() {
        if (items != null) {
            items.clear();
            items = null;
        }

        for (int i = 0; i < holders.size(); i++) {
            SelectViewHolder holder = holders.get(i);
            holder.image.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }

        holders.clear();
    }

    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    2131427573, parent, false);

            holder = new SelectViewHolder();

            holder.image = (BorderImageView) convertView
                    .findViewById(2131231287);

            holder.container = convertView.findViewById(2131230748);

            convertView.setTag(holder);
            holders.add(holder);
        } else {
            // A reused row drops and recycles the previous item's bitmap before it is rebound.
            holder = (SelectViewHolder) convertView.getTag();
            holder.image.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {

                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }

        WBRes res = items.get(position);
        if (res instanceof BgRes) {
            // All three item kinds give the container the same thumbHeight.
            holder.container
                    .getLayoutParams().height = thumbHeight;

            BgRes bgRes = (BgRes) res;

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
            // Only BgRes items give the holder a bitmap of its own; the holder recycles it on
            // reuse or release.
            holder.bitmap = bgRes.decodeBitmap();
            holder.image.setImageBitmap(holder.bitmap);

        } else if (res instanceof WBColorRes) {
            holder.container.getLayoutParams().height = thumbHeight;

            WBColorRes colorRes = (WBColorRes) res;

            holder.image.setImageBitmap(null);
            // The color is drawn as the view's background, so the null image above leaves it
            // visible.
            holder.image.setBackgroundColor(colorRes.getColor2());
            // The cell is one sixth of the screen width less 30dp, converted to pixels and capped
            // at thumbHeight minus 8dp. For example, a converted width of 660 px gives 110, and a
            // cap of 104 px reduces it to 104.
            cellSize = ScreenInfoUtil.dip2px(context, ScreenInfoUtil.screenWidthDp(context) - 30) / 6;
            if (cellSize > thumbHeight - ScreenInfoUtil.dip2px(context, 8.0F)) {
                cellSize = thumbHeight - ScreenInfoUtil.dip2px(context, 8.0F);
            }
            // Existing params are resized in place; new ones are made only when the image has
            // none.
            cellLayoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();

            if (cellLayoutParams == null) {
                cellLayoutParams = new FrameLayout.LayoutParams(cellSize, cellSize);
            } else {
                cellLayoutParams.width = cellSize;
                cellLayoutParams.height = cellSize;
            }
            holder.image.setLayoutParams(cellLayoutParams);

            holder.image.invalidate();
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;

        } else if (res instanceof GradientRes) {
            holder.container.getLayoutParams().height = thumbHeight;

            GradientRes gradientRes = (GradientRes) res;
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            cellSize = ScreenInfoUtil.dip2px(context, ScreenInfoUtil.screenWidthDp(context) - 30) / 6;
            if (cellSize > thumbHeight - ScreenInfoUtil.dip2px(context, 8.0F)) {
                cellSize = thumbHeight - ScreenInfoUtil.dip2px(context, 8.0F);
            }
            cellLayoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();

            if (cellLayoutParams == null) {
                cellLayoutParams = new FrameLayout.LayoutParams(cellSize, cellSize);
            } else {
                cellLayoutParams.width = cellSize;
                cellLayoutParams.height = cellSize;
            }
            holder.image.setLayoutParams(cellLayoutParams);

            holder.image.setImageBitmap(null);

            Drawable drawable = gradientRes.createDrawable();
            drawable.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());

            // Devices above API level 16 use setBackground and older ones use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > 16) {
                holder.image.setBackground(drawable);
            } else {
                holder.image.setBackgroundDrawable(drawable);
            }

        }
        holder.image.invalidate();

        return convertView;
    }

    /**
     * The bitmap field is non-null only for rows bound to a BgRes.
     */
    public final class SelectViewHolder {

        public BorderImageView image;
        public View container;
        public Bitmap bitmap;

    }

}
