/*
 * Lists .mp4 files from the StorySaver/Videos folder on external storage in a three-column grid
 * and lets the user select, share or delete them. onCreateView prepares the ads and then calls
 * setupRecyclerView, which runs loadFiles to rebuild fileModels from disk and wraps that list in a
 * new adapter. The grid is rebuilt again only after a deletion, since there is no resume hook. A
 * long press sets selectionMode and swaps the visible menu groups, and share and delete act on
 * every FileModel whose checked flag is set. Interstitial ads are rationed by the static
 * shouldShowAd counter, stored through UtilsV under the same key the image fragment uses.
 */
package com.galdeto.newphotovideo.statusserver.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.galdeto.newphotovideo.statusserver.R;
import com.galdeto.newphotovideo.statusserver.adapter.VideoGridRecycerAdapter;
import com.galdeto.newphotovideo.statusserver.extras.UtilsV;
import com.galdeto.newphotovideo.statusserver.models.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with each new adapter as the long-click listener, so long presses in the grid
 * arrive at onItemLongClicked here.
 */
public class SavedVideosFragment extends Fragment implements VideoGridRecycerAdapter.onItemLongClickListener {
    /**
     * Set by a long press; onCreateOptionsMenu reads it to choose the menu group shown when the
     * menu is rebuilt.
     */
    boolean selectionMode;
    /**
     * Kept from onCreateOptionsMenu so the long-click and delete handlers can switch group
     * visibility later; they rely on the menu already existing.
     */
    Menu menu;
    VideoGridRecycerAdapter videoAdapter;
    RecyclerView recyclerView;
    ArrayList<FileModel> fileModels;
    /**
     * storageDir is fixed at construction from the external storage root; directory is assigned
     * only by loadFiles when storage is mounted.
     */
    File directory, storageDir = new File(Environment.getExternalStorageDirectory() + "/StorySaver/Videos/");
    File[] files;
    View rootView;
    AlertDialog confirmDialog;
    InterstitialAd interstitialAd;

    /**
     * Stores the tab position under tab_position in the arguments bundle; this class never reads
     * it back.
     */
    public static SavedVideosFragment newInstance(int tabPosition) {
        SavedVideosFragment fragment = new SavedVideosFragment();
        Bundle args = new Bundle();
        args.putInt("tab_position", tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opting into the options menu makes the framework call onCreateOptionsMenu and
        // onOptionsItemSelected here.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_saved_videos, container, false);
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("YOUR_VIDEOS_INTERSTITIAL_AD_UNIT_ID");
        // The first interstitial request is sent before the close listener is attached;
        // AdCloseListener reloads after each close.
        loadInterstitialAd();
        interstitialAd.setAdListener(new AdCloseListener());
        loadBannerAd();
        // Builds the grid last, after rootView is inflated, because setupRecyclerView finds the
        // RecyclerView inside it.
        setupRecyclerView();
        return rootView;
    }

    /**
     * Each call reloads files and replaces the layout manager and adapter, so the adapter wraps
     * the newest fileModels list and the listener is registered on it again.
     */
    private void setupRecyclerView() {
        loadFiles();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.videosRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setHasFixedSize(true);
        videoAdapter = new VideoGridRecycerAdapter(getActivity(), fileModels);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setItemLongClickListener(this);
    }

    /**
     * Replaces fileModels with a new list, so previous checked flags are dropped and every entry
     * starts unchecked.
     */
    public void loadFiles() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directory = new File(storageDir + File.separator);
        } else {
            // The toast only informs the user; an unassigned directory still yields an empty list.
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        fileModels = new ArrayList<FileModel>();

        //check if available
        if (directory != null && directory.isDirectory()) {
            //getting all file-list
            files = directory.listFiles();

            // listFiles returns null when the directory cannot be listed; this guard keeps the
            // loop off a null array.
            if (files != null) {
                //finding files with the video extension
                for (int i = 0; i < files.length; i++) {

                    String ImagePath = files[i].getAbsolutePath();
                    String fileExtension = files[i].getName();
                    // Tests whether .mp4 appears anywhere in the absolute path, case-sensitively,
                    // so clip.mp4 is kept and clip.MP4 is not. Unlike the image list, no name is
                    // set on the model.
                    if (ImagePath.contains(".mp4")) {
                        FileModel model = new FileModel();
                        model.setPath(ImagePath);
                        model.setChecked(false);
                        fileModels.add(model);
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        // The position is unused; any long press counts toward ads, enters selection mode and
        // swaps the menu groups on the stored menu.
        final boolean displayAds = shouldShowAd(getActivity());
        if (displayAds) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        selectionMode = true;
        menu.setGroupVisible(R.id.normal_group, true);
        menu.setGroupVisible(R.id.delete_group, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater, then keeps the menu for later group switches.
        getActivity().getMenuInflater().inflate(R.menu.menu_saved_videos, menu);
        this.menu = menu;
        // In selection mode, normal_group is shown and delete_group hidden; otherwise they are
        // swapped, matching what onItemLongClicked and the delete handler set directly.
        if (selectionMode) {
            this.menu.setGroupVisible(R.id.normal_group, true);
            this.menu.setGroupVisible(R.id.delete_group, false);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
            this.menu.setGroupVisible(R.id.normal_group, false);
            this.menu.setGroupVisible(R.id.delete_group, true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every menu tap advances the shared ad counter; when it fires but no ad has loaded yet,
        // nothing is shown and the counter has still been reset.
        final boolean displayAds = shouldShowAd(getActivity());
        if (displayAds) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
        if (id == R.id.action_delete) {
            showDeleteDialog();
            return true;
        }
        if (id == R.id.action_rate) {
            // Tries the Play Store app URI; if no activity handles it, ActivityNotFoundException
            // leads to opening the web URL instead.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                startActivity(intent);
            }
            return true;
        }
        if (id == R.id.action_share_selected) {
            // Gathers a file URI for each checked model; with none checked, the chooser still
            // opens with an empty list.
            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            for (int i = 0; i < fileModels.size(); i++) {
                if (fileModels.get(i).isChecked()) {
                    imageUris.add(Uri.fromFile(new File(fileModels.get(i).getPath())));
                }
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("video/mp4");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share images..."));
            return true;
        }
        if (id == R.id.action_shareapp) {
            shareApp();
            return true;
        }
        if (id == R.id.action_select_deselect) {
            videoAdapter.toggleAllSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps an action-less plain-text intent in a chooser and adds, through EXTRA_INITIAL_INTENTS,
     * one explicit ACTION_SEND intent for each activity answering a plain-text ACTION_SEND query.
     * Each added intent carries the same subject and link text and is labelled with that app's
     * name and icon.
     */
    public void shareApp() {
        final Resources resources = this.getResources();

        final Intent emailIntent = new Intent();
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Story Saver For Whatsapp");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n" + resources.getString(R.string.shareapp) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + " \n\n");
        // Used only as the PackageManager query; it is never started.
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        Intent openInChooser = Intent.createChooser(emailIntent, resources.getString(R.string.share_via));

        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Story Saver For Whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, "\n" + resources.getString(R.string.shareapp) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n");
            intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
        }
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }

    public void showDeleteDialog() {
        // The checked count feeds only the message; with zero checked, the dialog still opens and
        // Yes deletes nothing.
        int selectedItemCount = 0;
        for (int i = 0; i < fileModels.size(); i++) {
            if (fileModels.get(i).isChecked()) {
                selectedItemCount++;
            }
        }
        confirmDialog = new AlertDialog.Builder(getActivity()).create();
        confirmDialog.setTitle("Confirm");
        confirmDialog.setMessage("Are you sure to delete " + selectedItemCount + " Video ?");
        confirmDialog.setCancelable(true);
        // Recolours the buttons once the dialog is displayed, when getButton can return them.
        confirmDialog.setOnShowListener(new ShowListener());
        confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DeleteClickListener());
        confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new CancelClickListener());
        confirmDialog.show();
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Deletes the file of each checked model. After a successful delete, the model is removed and
     * i steps back so the item shifted into slot i is examined next; for example, with checked
     * items at 2 and 3, removing 2 moves the old 3 into slot 2, which is then revisited. A failed
     * delete leaves the model in place.
     */
    class DeleteClickListener implements android.content.DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            for (int i = 0; i < fileModels.size(); i++) {
                String oldfilename = fileModels.get(i).getPath();
                if (fileModels.get(i).isChecked()) {
                    File file = new File(oldfilename);
                    boolean deleted = file.delete();
                    if (deleted) {
                        fileModels.remove(i);
                        menu.setGroupVisible(R.id.normal_group, false);
                        menu.setGroupVisible(R.id.delete_group, true);
                        videoAdapter.notifyItemRemoved(i);
                        i--;
                    }
                }
            }

            final boolean displayAds = shouldShowAd(getActivity());
            if (displayAds) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            // Rebuilding from disk afterwards makes the grid match the folder and resets every
            // model to unchecked.
            setupRecyclerView();
            Toast.makeText(getContext(), "Sucessfully deleted", Toast.LENGTH_SHORT).show();
            confirmDialog.dismiss();
        }
    }

    class CancelClickListener implements android.content.DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Colours both dialog buttons with background_color_blue once the dialog is showing.
     */
    class ShowListener implements DialogInterface.OnShowListener {
        @Override
        public void onShow(DialogInterface dialog) {
            Button no = confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            no.setTextColor(getResources().getColor(R.color.background_color_blue));
            Button yes = confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            yes.setTextColor(getResources().getColor(R.color.background_color_blue));
        }
    }

    /**
     * Builds a request with the listed test-device entries and starts loading the interstitial.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice("").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Initializes the Mobile Ads SDK with the app id and loads a banner into the layout's adView.
     */
    private void loadBannerAd() {
        MobileAds.initialize(getActivity(), "YOUR_VIDEOS_ADMOB_APP_ID");
        AdView bannerAd = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * A shown interstitial cannot be shown again, so reloading after each close lets isLoaded turn
     * true for the next chance.
     */
    class AdCloseListener extends AdListener {
        public void onAdClosed() {
            loadInterstitialAd();
        }
    }

    /**
     * Reads the persisted clickCount. At 15 or more, it resets the count to 0 and returns true;
     * otherwise it stores count + 1 and returns false, so from 0, call 16 is the first to return
     * true. Taps in the image fragment advance the same key.
     */
    public static boolean shouldShowAd(Context context) {
        int interstitialAdCount = UtilsV.getInt(context, "clickCount");
        int interstitialAdCountTotal = UtilsV.getInt(context, "defaultCount");
        if (interstitialAdCount >= 15) {
            UtilsV.setInt(context, "clickCount", 0);
            return true;
        }
        UtilsV.setInt(context, "clickCount", interstitialAdCount + 1);
        return false;
    }
}
