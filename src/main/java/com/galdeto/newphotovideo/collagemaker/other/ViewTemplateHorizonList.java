/*
 * A horizontal strip of collage template thumbnails. The constructor inflates the strip's layout
 * and finds its list view. setManager then copies every resource from a TemplateManager into an
 * adapter. A tap marks the item as selected and passes the template and a newly drawn icon to the
 * registered listener. release detaches the adapter and recycles its bitmaps.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.galdeto.newphotovideo.collagemaker.dailog.WBScrollBarArrayAdapter;
import com.galdeto.newphotovideo.collagemaker.view.TemplateManager;
import com.galdeto.newphotovideo.collagemaker.view.WBHorizontalListView;

public class ViewTemplateHorizonList extends FrameLayout implements AdapterView.OnItemClickListener {
    String tag = "CollageTemplateBarView";
    private WBHorizontalListView listView;
    private TemplateManager templateManager;
    WBScrollBarArrayAdapter adapter;
    public OnTemplateChangedListener templateChangedListener;

    public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view (attachToRoot true); the list view is then looked up inside that
        // layout.
        inflater.inflate(2131427557, this, true);
        this.listView = (WBHorizontalListView)this.findViewById(2131231752);
    }

    public void setManager(TemplateManager manager) {
        // A null manager is ignored and the previous manager and adapter stay in place.
        if(manager != null) {
            this.templateManager = manager;
            this.refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // Snapshot of the manager's resources; later changes in the manager show only after
        // setManager runs again.
        int count = this.templateManager.getCount();
        WBRes[] resources = new WBRes[count];

        for(int i = 0; i < count; ++i) {
            WBRes res = this.templateManager.getRes(i);
            resources[i] = res;
        }

        if(this.adapter != null) {
            // The old adapter's thumbnails are recycled before it is replaced, so they must not be
            // drawn afterwards.
            this.adapter.recycleBitmaps();
        }

        this.adapter = null;
        this.adapter = new WBScrollBarArrayAdapter(this.getContext(), resources);
        this.adapter.setItemDimensions(70, 68, 62);
        this.listView.setAdapter(this.adapter);
        // The click listener is set only here, so no click can reach onItemClick before
        // setManager.
        this.listView.setOnItemClickListener(this);
    }

    public void setOnTemplateChangedListener(OnTemplateChangedListener listener) {
        this.templateChangedListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.adapter.selectPosition(position);
        // Assumes every resource in the manager is a TemplateRes; any other type throws
        // ClassCastException.
        TemplateRes res = (TemplateRes)this.templateManager.getRes(position);
        if(this.templateChangedListener != null) {
            // Each getIconBitmap call draws a new bitmap, so the one logged and the one passed on
            // are separate objects.
            Log.e("Bitmap:", "" + res.getIconBitmap().toString());
            this.templateChangedListener.onTemplateChanged(res.getIconBitmap(), res);
        }
    }

    /**
     * After release, listView is null, so setManager must not be called again on this view.
     */
    public void release() {
        if(this.templateManager != null) {
            this.templateManager = null;
        }

        if(this.listView != null) {
            this.listView.setAdapter(null);
            this.listView = null;
        }

        if(this.adapter != null) {
            this.adapter.recycleBitmaps();
        }

        this.adapter = null;
    }

    public interface OnTemplateChangedListener {
        /**
         * Receives the chosen template's icon bitmap together with the template resource.
         */
        void onTemplateChanged(Bitmap bitmap, WBRes res);
    }
}
