/*
 * Builds a three-column grid of the image files found in the status folder. onCreateView inflates
 * the layout and calls setupRecyclerView, which first fills fileModels through loadFiles and then
 * hands that list to the adapter. The folder is scanned only when the view is created, so files
 * added later show on the next creation.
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
import com.galdeto.newphotovideo.statusserver.adapter.ImageGridRecycerAdapter;
import com.galdeto.newphotovideo.statusserver.models.FileModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the status images now in the status folder. A tap opens RecentImageGalleryActivity at
 * that image, which lists the folder with the same filter and in the same order.
 */
public class RecentImagesFragment extends Fragment {
    RecyclerView recyclerView;
    ImageGridRecycerAdapter imageAdapter;
    ArrayList<FileModel> fileModels;
    /**
     * Built from the external storage root when the fragment object is constructed;
     * RecentVideosFragment lists the same path.
     */
    File storageDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    View rootView;

    public static RecentImagesFragment newInstance(int tabPosition) {
        RecentImagesFragment fragment = new RecentImagesFragment();
        Bundle args = new Bundle();
        args.putInt("tab_position", tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recent_images, container, false);
        setupRecyclerView();
        return rootView;
    }

    /**
     * Lists the image files of the status folder. The adapter unboxes isChecked, so each model
     * starts unchecked.
     */
    public void loadFiles() {
        fileModels = new ArrayList<FileModel>();
        File[] files = storageDir.listFiles();
        // listFiles gives null when the folder is missing or cannot be read; the list then stays
        // empty and the grid shows nothing.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String name = files[i].getName();
                // Matching is by case-sensitive suffix, so photo.JPG is left out; the order is
                // whatever listFiles returns.
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".jpeg")) {
                    FileModel model = new FileModel();
                    model.setPath(files[i].getAbsolutePath());
                    model.setName(name);
                    model.setChecked(false);
                    fileModels.add(model);
                }
            }
        }
    }

    public void setupRecyclerView() {
        // loadFiles must run before the adapter is built, since the adapter takes the fileModels
        // list it creates.
        loadFiles();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.imagesRecyclerView);
        // Grid of 3 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setHasFixedSize(true);
        imageAdapter = new ImageGridRecycerAdapter(getActivity(), fileModels, 72);
        recyclerView.setAdapter(imageAdapter);
    }
}
