/*
 * Builds a three-column grid of the .mp4 files found in the status folder, in the same way as the
 * image tab. onCreateView inflates the layout and calls setupRecyclerView, which fills fileModels
 * through loadFiles before giving the list to the adapter. The folder is read once each time the
 * view is created.
 */
package com.galdeto.newphotovideo.statusserver.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeto.newphotovideo.statusserver.R;
import com.galdeto.newphotovideo.statusserver.adapter.VideoGridRecycerAdapter;
import com.galdeto.newphotovideo.statusserver.models.FileModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the status videos now in the status folder. A tap opens VideoPlayer on that file, whose
 * menu can save it into StorySaver/Videos.
 */
public class RecentVideosFragment extends Fragment {
    RecyclerView recyclerView;
    VideoGridRecycerAdapter videoAdapter;
    ArrayList<FileModel> fileModels;
    /**
     * Same folder as the image tab; the path is resolved when the fragment object is built.
     */
    File storageDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    View rootView;

    public static RecentVideosFragment newInstance(int tabPosition) {
        RecentVideosFragment fragment = new RecentVideosFragment();
        Bundle args = new Bundle();
        args.putInt("tab_position", tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recent_videos, container, false);
        setupRecyclerView();
        return rootView;
    }

    /**
     * Lists the .mp4 files of the status folder. The adapter unboxes isChecked, so each model
     * starts unchecked.
     */
    public void loadFiles() {
        fileModels = new ArrayList<FileModel>();
        File[] files = storageDir.listFiles();
        // A missing or unreadable folder makes listFiles return null, which leaves an empty grid
        // rather than failing.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // Only the lower-case .mp4 suffix matches, so clip.MP4 and .3gp files are skipped.
                if (files[i].getName().endsWith(".mp4")) {
                    FileModel model = new FileModel();
                    model.setPath(files[i].getAbsolutePath());
                    model.setName(files[i].getName());
                    model.setChecked(false);
                    fileModels.add(model);
                }
            }
        }
    }

    private void setupRecyclerView() {
        // The list must exist before the adapter is created, as the adapter receives this very
        // ArrayList.
        loadFiles();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.videosRecyclerView);
        // Grid of 3 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setHasFixedSize(true);
        videoAdapter = new VideoGridRecycerAdapter(getActivity(), fileModels);
        recyclerView.setAdapter(videoAdapter);
    }
}
