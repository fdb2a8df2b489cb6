/*
 * Lists the songs whose paths were saved in preferences under "mymusicstorearray". Each time the
 * view is created, the stored paths are read again and each is wrapped in an AudioInfo that
 * carries only its path. The result is shown through a swipeable MyMusicViewAdapter. A scroll
 * listener logs each change of scroll state.
 */
package com.galdeto.newphotovideo.musiclens.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.util.Attributes;
import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.activity.MyVideoActivity;
import com.galdeto.newphotovideo.musiclens.adapter.MyMusicViewAdapter;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;
import com.galdeto.newphotovideo.musiclens.utils.DividerItemDecoration;
import com.galdeto.newphotovideo.musiclens.utils.Preferen;

import java.util.ArrayList;

public class FragmentMyMusic extends Fragment {

    private Preferen preferences;
    public ArrayList<AudioInfo> audioInfos;
    /**
     * Static, so other classes can read the last loaded paths; each onCreateView replaces it with
     * a fresh read from preferences.
     */
    public static ArrayList<String> storedPaths = new ArrayList<>();
    private static final String TAG = MyVideoActivity.class.getSimpleName();
    private RecyclerView recyclerView;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_music, container, false);

        this.preferences = new Preferen(getActivity());

        storedPaths = new ArrayList<>();
        storedPaths = this.preferences.getStringList("mymusicstorearray");
        audioInfos = new ArrayList<>();

        // Only the path is filled in, so anything the adapter shows beyond the path must come from
        // the path itself. Three stored paths give three rows, in stored order.
        for (int i = 0; i < storedPaths.size(); i++){
            String path = storedPaths.get(i);
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.setPath(path);
            audioInfos.add(audioInfo);
        }

        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));

        MyMusicViewAdapter adapter = new MyMusicViewAdapter(getActivity().getApplicationContext(), audioInfos);
        // Single mode from the swipe library allows only one row to be swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        this.recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new MusicScrollListener());
        return view;
    }

    /**
     * onScrolled only defers to the base class, while every scroll-state change writes a log line.
     */
    class MusicScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.e("RecyclerView", "onScrollStateChanged");
        }
    }

}
