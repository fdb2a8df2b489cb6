/*
 * Shows a two-level picker of background items and reports each chosen item to an
 * OnNewBgItemClickListener. The main list is filled at construction; tapping its position 2 hides
 * it, reveals the options panel with its open button and fills the sub list on first use, while
 * any other main position and every sub position is forwarded as a WBRes plus its position. The
 * open button switches back to the main list. After releaseAdapters, loadMainAdapter has to be
 * called again for the main list to show items.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.adpter.NewBgAdapter;
import com.galdeto.newphotovideo.collagemaker.other.OnKeyDownViewAction;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;

public class CollageBackgroundView extends FrameLayout implements OnKeyDownViewAction {
    private Context context;
    private NewBgAdapter mainAdapter;
    private WBHorizontalListView mainBgListView;
    /**
     * Receives taps from both lists, so a given position value may refer to either adapter; while
     * it is null, taps other than main position 2 do nothing.
     */
    private OnNewBgItemClickListener itemClickListener;
    private View openButton;
    private View optionsView;
    private NewBgAdapter subAdapter;
    private WBHorizontalListView subBgListView;


    public interface OnNewBgItemClickListener {
        void onBgItemClick(WBRes res, int position);
    }

    public void setOnNewBgItemClickListener(OnNewBgItemClickListener onNewBgItemClickListener) {
        this.itemClickListener = onNewBgItemClickListener;
    }

    public CollageBackgroundView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public CollageBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView(context);
    }

    public CollageBackgroundView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * The main adapter is loaded right after mainBgListView is looked up because loadMainAdapter
     * dereferences that field; the sub adapter is not created here but on the first tap of main
     * position 2.
     */
    private void initView(Context context) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_bg_view_new, this, true);
        this.mainBgListView = (WBHorizontalListView) findViewById(R.id.mainBgListView);
        this.mainBgListView.setOnItemClickListener(new MainItemClickListener());
        loadMainAdapter();
        this.subBgListView = (WBHorizontalListView) findViewById(R.id.subBgListView);
        this.subBgListView.setOnItemClickListener(new SubItemClickListener());
        this.optionsView = findViewById(R.id.optionsView);
        this.openButton = findViewById(R.id.btnOpen);
        this.openButton.setOnClickListener(new OpenButtonClickListener());
    }

    /**
     * Any existing main adapter is released before being replaced, so calling this twice leaves
     * only the newest one attached; after releaseAdapters the field is null and a fresh one is
     * simply built.
     */
    public void loadMainAdapter() {
        if (this.mainAdapter != null) {
            this.mainAdapter.release();
        }
        this.mainAdapter = new NewBgAdapter(this.context, 1);
        this.mainAdapter.setItemSize(60, 48, 8);
        this.mainBgListView.setAdapter(this.mainAdapter);
    }

    /**
     * Only builds the adapter when none exists, so repeated taps on main position 2 keep the same
     * sub adapter; once releaseAdapters nulls the field, the next tap builds a new one.
     */
    public void loadSubAdapter() {
        if (this.subAdapter == null) {
            this.subAdapter = new NewBgAdapter(this.context, 0);
            this.subAdapter.setItemSize(60, 48, 8);
            this.subBgListView.setAdapter(this.subAdapter);
        }
    }

    /**
     * Each list is detached before its adapter is released, and both fields end up null even if
     * they already were; the null fields make both item listeners skip forwarding and let
     * loadSubAdapter rebuild later.
     */
    public void releaseAdapters() {
        if (this.subAdapter != null) {
            this.subBgListView.setAdapter(null);
            this.subAdapter.release();
        }
        this.subAdapter = null;
        if (this.mainAdapter != null) {
            this.mainBgListView.setAdapter(null);
            this.mainAdapter.release();
        }
        this.mainAdapter = null;
    }


    /**
     * Returning false leaves every key event unconsumed by this view.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    class MainItemClickListener implements AdapterView.OnItemClickListener {
        MainItemClickListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // the third item opens the secondary background list
            if (i == 2) {
                CollageBackgroundView.this.openButton.setVisibility(View.VISIBLE);
                CollageBackgroundView.this.optionsView.setVisibility(View.VISIBLE);
                CollageBackgroundView.this.mainBgListView.setVisibility(View.INVISIBLE);
                CollageBackgroundView.this.loadSubAdapter();
            } else if (CollageBackgroundView.this.itemClickListener != null && CollageBackgroundView.this.mainAdapter != null) {
                CollageBackgroundView.this.itemClickListener.onBgItemClick((WBRes) CollageBackgroundView.this.mainAdapter.getItem(i), i);
            }

        }
    }

    /**
     * Undoes the switch made by main position 2: the options panel becomes INVISIBLE, keeping its
     * space, while the button becomes GONE, and the sub adapter stays loaded for the next visit.
     */
    class OpenButtonClickListener implements OnClickListener {
        OpenButtonClickListener() {
        }

        public void onClick(View view) {
            CollageBackgroundView.this.openButton.setVisibility(View.GONE);
            CollageBackgroundView.this.optionsView.setVisibility(View.INVISIBLE);
            CollageBackgroundView.this.mainBgListView.setVisibility(View.VISIBLE);
        }
    }

    class SubItemClickListener implements AdapterView.OnItemClickListener {
        SubItemClickListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            if (CollageBackgroundView.this.itemClickListener != null && CollageBackgroundView.this.subAdapter != null) {
                CollageBackgroundView.this.itemClickListener.onBgItemClick((WBRes) CollageBackgroundView.this.subAdapter.getItem(i), i);
            }

        }
    }
}
