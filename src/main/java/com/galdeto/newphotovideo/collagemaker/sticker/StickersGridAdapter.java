/*
 * Feeds a grid of sticker thumbnails. setContextAndItemSize must run first, because getView
 * inflates with the stored context and sizes every cell with itemSize. loadStickers then appends
 * the resources from a StickerManager. getView decodes each icon bitmap as its cell is shown. The
 * adapter owns those bitmaps: it recycles them when a cell is reused and when clearItems runs.
 */
package com.galdeto.newphotovideo.collagemaker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galdeto.newphotovideo.collagemaker.R;

import java.util.ArrayList;
import java.util.List;

public class StickersGridAdapter extends BaseAdapter {
    /**
     * Cell height in pixels, set to a quarter of the screen width after taking off 3 px; for
     * example, (1080 − 3) / 4 = 269 by integer division.
     */
    int itemSize;
    List<StickerRes> stickers = new ArrayList<>();
    private Context context;
    /**
     * Every holder ever created is kept here so that clearItems can release the bitmaps of cells
     * that are off screen as well.
     */
    private List<StickerViewHolder> viewHolders = new ArrayList<>();

    public void setContextAndItemSize(Context paramContext) {
        this.context = paramContext;
        this.itemSize = ((ScreenInfoUtil.getScreenWidth(paramContext) - 3) / 4);
    }

    /**
     * Appends without clearing first, so calling this twice lists each sticker twice; each
     * resource returned by getRes is cast to StickerRes.
     */
    public void loadStickers(StickerManager paramStickerManager) {
        int count = paramStickerManager.getCount();
        for (int i = 0; i < count; i++)
            this.stickers.add((StickerRes) paramStickerManager.getRes(i));
    }

    @Override
    public int getCount() {
        if (this.stickers == null)
            return 0;
        return this.stickers.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return this.stickers.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    /**
     * Detaches and recycles every held bitmap before dropping the holders, so no ImageView is left
     * showing a recycled bitmap.
     */
    public void clearItems() {
        if (this.stickers != null)
            this.stickers.clear();
        for (int i = 0; i < this.viewHolders.size(); i++) {
            StickerViewHolder localStickerViewHolder = this.viewHolders
                    .get(i);
            localStickerViewHolder.imageView.setImageBitmap(null);
            if ((localStickerViewHolder.bitmap != null)
                    && (!localStickerViewHolder.bitmap.isRecycled()))
                localStickerViewHolder.bitmap.recycle();
            localStickerViewHolder.bitmap = null;
        }
        this.viewHolders.clear();
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        StickerViewHolder localStickerViewHolder;
        if (paramView == null) {
            paramView = LayoutInflater.from(this.context).inflate(
                    R.layout.sticker_grid_item_layout, paramViewGroup, false);
            localStickerViewHolder = new StickerViewHolder();
            localStickerViewHolder.imageView = ((ImageView) paramView
                    .findViewById(R.id.sticker_grid_item));
            localStickerViewHolder.container = ((FrameLayout) paramView
                    .findViewById(R.id.sticker_grid_item_container));
            paramView.setTag(localStickerViewHolder);
            this.viewHolders.add(localStickerViewHolder);
        } else {
            localStickerViewHolder = (StickerViewHolder) paramView.getTag();
            // A reused cell still shows the previous sticker's icon; that bitmap is detached and
            // recycled before the new one is decoded.
            localStickerViewHolder.imageView.setImageBitmap(null);
            if ((localStickerViewHolder.bitmap != null)
                    && (!localStickerViewHolder.bitmap.isRecycled()))
                localStickerViewHolder.bitmap.recycle();
            localStickerViewHolder.bitmap = null;
        }
        StickerRes localStickerRes = this.stickers.get(paramInt);
        // Sets only the container height, so the cells come out square only if the grid's column
        // width is close to itemSize.
        localStickerViewHolder.container.getLayoutParams().height = this.itemSize;
        // The icon is decoded on the calling thread every time the cell is bound, with no cache
        // kept between bindings.
        Bitmap localBitmap = localStickerRes.getIconBitmap();
        localStickerViewHolder.bitmap = localBitmap;
        localStickerViewHolder.imageView.setImageBitmap(localBitmap);
        localStickerViewHolder.imageView.invalidate();
        return paramView;
    }

    public final class StickerViewHolder {
        public FrameLayout container;
        public Bitmap bitmap;
        public ImageView imageView;
    }
}
