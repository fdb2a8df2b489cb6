/*
 * Keeps the picks in three lists sharing one index order: the MediaItems, their thumbnails and the
 * cells inside a horizontal LinearLayout. addItem appends to all three, a tap on a cell removes
 * that index from each, and release empties them together. confirmSelection turns the items into
 * content uris and passes them to the listener through two callbacks in turn.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of photos picked so far, in picking order, up to a maximum. Tapping one takes it out;
 * confirming hands the picks, as media-store uris, to the listener.
 */
public class PhotoChooseBarView extends HorizontalScrollView {

    /**
     * confirmSelection calls onPhotosChosen and then onPhotosAndItemsChosen; onSelectionChanged
     * follows each removal by tap.
     */
    public interface OnChooseClickListener {
        void onPhotosChosen(List<Uri> uris);

        void onPhotosAndItemsChosen(List<Uri> uris, List<MediaItem> items);

        void onSelectionChanged();
    }

    private final LinearLayout itemsLayout;
    private final List<MediaItem> items = new ArrayList<>();
    private final List<Bitmap> thumbnails = new ArrayList<>();
    private OnChooseClickListener listener;
    /**
     * Defaults to nine; setMax does not trim picks already made, so a lower cap only blocks
     * further adds.
     */
    private int max = 9;

    public PhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsLayout);
    }

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /** Adds a pick to the end of the strip; once the maximum is reached, says so instead. */
    public void addItem(MediaItem item) {
        // With max 9 and nine picks, a tenth add shows the message formatted with 9 and changes
        // nothing.
        if (items.size() >= max) {
            Toast.makeText(getContext(), getResources().getString(R.string.photo_choose_max, max), Toast.LENGTH_SHORT).show();
            return;
        }
        View cell = LayoutInflater.from(getContext()).inflate(R.layout.photo_choose_bar_item, itemsLayout, false);
        // Asked for at a 64dp side converted to pixels; kept so removal and release can recycle
        // it.
        Bitmap thumbnail = item.getThumbnail(getContext(), ScreenInfoUtil.dip2px(getContext(), 64));
        ((ImageView) cell.findViewById(R.id.choose_bar_item_image)).setImageBitmap(thumbnail);
        cell.setOnClickListener(new RemoveClickListener());
        items.add(item);
        thumbnails.add(thumbnail);
        itemsLayout.addView(cell);
    }

    public int getItemCount() {
        return items.size();
    }

    /** Hands the picks, in order, to the listener. */
    public void confirmSelection() {
        if (listener == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (MediaItem item : items) {
            uris.add(item.getContentUri());
        }
        listener.onPhotosChosen(uris);
        // Both callbacks get the same uri list; the items go as a copy, so a later release, which
        // clears items, leaves the listener's list intact.
        listener.onPhotosAndItemsChosen(uris, new ArrayList<>(items));
    }

    /** Empties the strip and frees its thumbnails. */
    public void release() {
        itemsLayout.removeAllViews();
        for (Bitmap thumbnail : thumbnails) {
            if (thumbnail != null && !thumbnail.isRecycled()) {
                thumbnail.recycle();
            }
        }
        thumbnails.clear();
        items.clear();
    }

    class RemoveClickListener implements OnClickListener {
        @Override
        public void onClick(View cell) {
            // The cell's position in the layout is also its index in items and thumbnails; a cell
            // no longer in the layout gives -1 and is ignored.
            int index = itemsLayout.indexOfChild(cell);
            if (index < 0) {
                return;
            }
            itemsLayout.removeViewAt(index);
            items.remove(index);
            Bitmap thumbnail = thumbnails.remove(index);
            if (thumbnail != null) {
                thumbnail.recycle();
            }
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }
}
