/*
 * Shows one page of background icons in a 12-column grid and forwards taps to a listener.
 * setSelectionInfo must run before onCreateView, because the adapter loads that index and type
 * there. A tap sends the tapped WBRes together with the page index, not the grid position. The
 * adapter's resources are released when the fragment is destroyed.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.adpter.BgSelectGridAdapter;

public class BgSelectGridFragment extends Fragment {
    private BgSelectGridAdapter adapter;
    private OnBgIconItemClickListener clickListener;
    private GridView gridView;
    private int index;
    private int type;

    class ItemClickListener implements AdapterView.OnItemClickListener {
        ItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
            // The item is cast to WBRes, so the adapter's page must hold WBRes objects or this
            // throws ClassCastException.
            WBRes res = (WBRes) BgSelectGridFragment.this.adapter.getItem(position);
            if (BgSelectGridFragment.this.clickListener != null) {
                BgSelectGridFragment.this.clickListener.onBgIconItemClick(res, BgSelectGridFragment.this.index);
            }
        }
    }

    public interface OnBgIconItemClickListener {
        void onBgIconItemClick(WBRes wBRes, int i);
    }

    public void setSelectionInfo(int index, int type) {
        this.index = index;
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bg_grid_select_page, container, false);
        this.gridView = (GridView) view.findViewById(R.id.grid_view);
        this.adapter = new BgSelectGridAdapter();
        this.adapter.setContext(getActivity());
        this.adapter.loadPage(this.index, this.type);
        this.gridView.setOnItemClickListener(new ItemClickListener());
        this.gridView.setAdapter(this.adapter);
        this.gridView.setNumColumns(12);
        return view;
    }

    public void setOnBgIconItemClickListener(OnBgIconItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onDestroy() {
        clearAdapter();
        super.onDestroy();
    }

    /**
     * Does nothing while adapter is still null, that is, before onCreateView has run.
     */
    public void clearAdapter() {
        if (this.adapter != null) {
            this.adapter.release();
        }
    }
}
