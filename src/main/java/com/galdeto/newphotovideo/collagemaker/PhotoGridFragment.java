/*
 * Shows a list of MediaItem objects in a GridView through a PhotoGridAdapter and forwards taps to
 * a registered OnPhotoItemSelected callback. Items can be supplied before or after the view
 * exists. setMediaItems builds a fresh adapter and attaches it only if the grid is already
 * inflated. onCreateView reuses any adapter built earlier, or creates an empty one. Both paths
 * size the cells and the adapter's cache from the screen dimensions, and the adapter is released
 * when items are replaced and when the fragment is destroyed.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galdeto.newphotovideo.collagemaker.adpter.PhotoGridAdapter;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.utils.MediaItem;

import java.util.List;

public class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    
    
    
    class MyDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
        }

        @Override
        public void onInvalidated() {
        }
    }
    
    private GridView gridView;
    private PhotoGridAdapter adapter;
    private OnPhotoItemSelected listener;
    /**
     * Used for the adapter and for screen measurements; if setContext was not called, onCreateView
     * falls back to the host activity.
     */
    private Context context;
    private List<MediaItem> mediaItems;

    private boolean compactMode = false;
    
    public void setOnPhotoItemSelectedListener(OnPhotoItemSelected listener) {
        this.listener = listener;
    }
    
    public void setContext(Context context) {
        this.context = context;
    }

    public void setMediaItems(List<MediaItem> mediaItems, boolean compactMode) {
        // The previous adapter is released before the field is overwritten, since no reference to
        // it remains here afterwards.
        releaseAdapter();

        this.mediaItems = mediaItems;

        // Built from the stored context, so setContext should come first when this runs before
        // onCreateView.
        adapter = new PhotoGridAdapter(context);
        adapter.setGridView(gridView);
        adapter.registerDataSetObserver(new MyDataSetObserver());
        adapter.setMediaItems(mediaItems);

        // Before onCreateView, gridView is null and the adapter stays detached; onCreateView later
        // finds it non-null, reuses it and attaches it.
        if (gridView != null) {
            gridView.setAdapter(adapter);

            int maxSelectedItemSize, maxCachedItemSize;

            // the layout mode comes from the field, not from the argument
            if (this.compactMode) {
                maxSelectedItemSize = (ScreenInfoUtil.getScreenWidth(context) - 30) / 3;
                // Example for a 1080 by 1920 screen: cells are (1080 - 30) / 3 = 350, and the
                // cache is (1920 / 350 + 2) * 3 + 3 = (5 + 2) * 3 + 3 = 24 items, three per row.
                maxCachedItemSize = (ScreenInfoUtil.getScreenHeight(context) / maxSelectedItemSize + 2) * 3 + 3;

                adapter.setItemSize(maxSelectedItemSize, maxCachedItemSize);
            } else {
                maxSelectedItemSize = 90;
                // Example for a 1080 by 1920 screen: (1080 / 80 + 1) * (1920 / 80 + 1) = 14 * 25 =
                // 350 cached items, with a fixed cell size of 90.
                maxCachedItemSize = (ScreenInfoUtil.getScreenWidth(context) / 80 + 1) * (ScreenInfoUtil.getScreenHeight(context) / 80 + 1);
            }


            adapter.setItemSize(maxSelectedItemSize, maxCachedItemSize);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onDestroy() {
        releaseAdapter();
        super.onDestroy();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(context == null){
            context = getActivity();
        }

        View v;

        if(compactMode){
            v = inflater.inflate(R.layout.key_board_view_photo_grid, container, false);
        }else {
            v = inflater.inflate(R.layout.fragment_photo_grid, container, false);
        }

        gridView = (GridView) v.findViewById(R.id.photo_grid);
        gridView.setOnItemClickListener(new GridItemClickListener());
        // An adapter made by an earlier setMediaItems call keeps its items; otherwise an empty one
        // is created here.
        if(adapter == null) {
            adapter = new PhotoGridAdapter(getActivity());
            adapter.registerDataSetObserver(new MyDataSetObserver());
            
        }
        adapter.setGridView(gridView);


        int maxSelectedItemSize, maxCachedItemSize;

        // Same sizing as setMediaItems, so the values agree whichever path attached the adapter.
        if(compactMode){
            maxSelectedItemSize = (ScreenInfoUtil.getScreenWidth(context)-30)/3;
            maxCachedItemSize = (ScreenInfoUtil.getScreenHeight(context)/maxSelectedItemSize+2)*3+3;
        }else {
            maxSelectedItemSize = 90;
            maxCachedItemSize =
                    (ScreenInfoUtil.getScreenWidth(context)/80+1) * (ScreenInfoUtil.getScreenHeight(context)/80+1);
        }

        adapter.setItemSize(maxSelectedItemSize, maxCachedItemSize);

        gridView.setAdapter(adapter);
        
        return v;
    }
        
    /**
     * Does nothing when no adapter exists; the field still holds its reference after release.
     */
    public void releaseAdapter() {
        if(adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public interface OnPhotoItemSelected {
        public void onPhotoItemSelected(MediaItem item, View view);
    }
    
    /**
     * This is the listener onCreateView installs on the grid; it resolves the tapped position
     * through the current adapter and does nothing without a registered callback.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(listener != null) {
                listener.onPhotoItemSelected((MediaItem)adapter.getItem(position), view);
            }
        }
    }
}
