/*
 * Shows a horizontal list of image frame borders and reports the chosen one to a registered
 * listener. The constructor inflates the layout and calls loadFrames. loadFrames fills a
 * WBScrollBarArrayAdapter with every resource from a FrameBorderManager and makes this view the
 * list's click handler. onItemClick marks the tapped position and passes the matching resource on.
 * release drops the manager, the list and the adapter together.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.dailog.WBScrollBarArrayAdapter;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;

public class ViewTemplateFrame extends FrameLayout implements AdapterView.OnItemClickListener {

    WBScrollBarArrayAdapter adapter;
    private WBHorizontalListView frameList;
    private OnTemplateFrameSeletorListener frameSelectorListener;
    private FrameBorderManager frameBorderManager;

    /**
     * The only constructor takes an AttributeSet alongside the context.
     */
    public ViewTemplateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_template_frame, this, true);
        frameList = (WBHorizontalListView) findViewById(R.id.view_teamplte_frame_list);

        loadFrames();
    }

    public void setOnTemplateFrameSeletorListener(OnTemplateFrameSeletorListener listener) {
        frameSelectorListener = listener;
    }

    private void loadFrames() {
        // The manager is created once and reused if loadFrames runs again.
        if (frameBorderManager == null)
            frameBorderManager = new FrameBorderManager(getContext(), FrameBorderRes.BorderType.IMAGE);

        int count = frameBorderManager.getCount();
        WBRes[] res = new WBRes[count];

        // Copies every resource by index, so list position i matches getRes(i) in onItemClick.
        for (int i = 0; i < count; i++)
            res[i] = frameBorderManager.getRes(i);

        // Bitmaps of a previous adapter are recycled before it is replaced.
        if (adapter != null)
            adapter.recycleBitmaps();
        adapter = null;
        adapter = new WBScrollBarArrayAdapter(getContext(), res);
        adapter.setItemDimensions(65, 55, 55);

        frameList.setAdapter(adapter);
        frameList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        adapter.selectPosition(position);
        Log.e("Frame Selected:", "" + position);
        WBRes res = null;
        // After release the manager is null, so res stays null and the listener receives null.
        if (frameBorderManager != null)
            res = frameBorderManager.getRes(position);

        if (frameSelectorListener != null)
            frameSelectorListener.onFrameSelected(res);

    }

    /**
     * The adapter is detached from the list before its bitmaps are recycled.
     */
    public void release() {
        if (frameBorderManager != null)
            frameBorderManager = null;
        if (frameList != null) {
            frameList.setAdapter(null);
            frameList = null;
        }
        if (adapter != null) {
            adapter.recycleBitmaps();
        }
        adapter = null;
    }

    public interface OnTemplateFrameSeletorListener {
        public void onFrameSelected(WBRes res);
    }

}
