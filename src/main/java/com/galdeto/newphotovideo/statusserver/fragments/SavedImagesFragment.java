/*
 * Lists image files from the StorySaver/Images folder on external storage in a three-column grid
 * and lets the user select, share or delete them. setupRecyclerView calls loadFiles to rebuild
 * fileModels from disk and hands that list to a new adapter, so the grid is rebuilt when the view
 * is created, on every resume and after each deletion. A long press turns on selectionMode and
 * swaps which options-menu groups are visible, and the share and delete actions then act on every
 * FileModel whose checked flag is set. Interstitial ads are rationed by a click counter that
 * shouldShowAd persists through UtilsV under the same key the video fragment uses.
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
import com.galdeto.newphotovideo.statusserver.adapter.ImageGridRecycerAdapter;
import com.galdeto.newphotovideo.statusserver.extras.UtilsV;
import com.galdeto.newphotovideo.statusserver.models.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with each new adapter as the long-click listener, so long presses in the grid
 * arrive at onItemLongClicked here.
 */
public class SavedImagesFragment extends Fragment implements ImageGridRecycerAdapter.onItemLongClickListener {
    RecyclerView recyclerView;
    ImageGridRecycerAdapter imageAdapter;
    ArrayList<FileModel> fileModels;
    /**
     * storageDir is fixed when the fragment is constructed, from the external storage root;
     * directory is assigned only by loadFiles when storage is mounted, and otherwise keeps
     * whatever value it already had.
     */
    File directory, storageDir = new File(Environment.getExternalStorageDirectory() + "/StorySaver/Images/");
    /**
     * Raw listing from the last loadFiles call, including entries that are not images; only
     * loadFiles writes it.
     */
    File[] files;
    /**
     * Set by a long press and cleared by the close action; onCreateOptionsMenu reads it to decide
     * which menu group to show when the menu is rebuilt.
     */
    boolean selectionMode;
    /**
     * Kept from onCreateOptionsMenu so the long-click, close and delete handlers can switch group
     * visibility later; those handlers rely on the menu having been created already.
     */
    Menu menu;
    View rootView;
    AlertDialog confirmDialog;
    InterstitialAd interstitialAd;
    /**
     * Application context used for package-name and PackageManager lookups in the rate and
     * share-app actions.
     */
    Context appContext;

    /**
     * Stores the tab position in the arguments bundle under tab_position; this class never reads
     * it back.
     */
    public static SavedImagesFragment newInstance(int tabPosition) {
        SavedImagesFragment fragment = new SavedImagesFragment();
        Bundle args = new Bundle();
        args.putInt("tab_position", tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opting into the options menu is what makes the framework call onCreateOptionsMenu and
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        appContext = getActivity().getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_saved_images, container, false);
        // rootView has to be inflated before this call, because setupRecyclerView looks up the
        // RecyclerView inside it.
        setupRecyclerView();

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("YOUR_IMAGES_INTERSTITIAL_AD_UNIT_ID");
        // The first ad request goes out before the close listener is attached; after each close,
        // AdCloseListener requests a fresh ad so that a later show can find one loaded.
        loadInterstitialAd();
        interstitialAd.setAdListener(new AdCloseListener());

        loadBannerAd();
        return rootView;
    }

    /**
     * Initializes the Mobile Ads SDK with the app id, then loads a banner into the adView from the
     * inflated layout.
     */
    private void loadBannerAd() {
        MobileAds.initialize(getActivity(), "YOUR_IMAGES_ADMOB_APP_ID");
        AdView bannerAd = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Replaces fileModels with a new list built from the directory listing, so checked flags from
     * the previous list are dropped and every entry starts unchecked.
     */
    public void loadFiles() {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directory = new File(storageDir + File.separator);
        } else {
            // The toast only informs the user; the method still goes on and leaves an empty list
            // when directory was never assigned.
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        }
        fileModels = new ArrayList<FileModel>();

        //check if available
        if (directory != null && directory.isDirectory()) {
            //getting all file-list
            files = directory.listFiles();

            // listFiles returns null when the path cannot be listed, so this check keeps the loop
            // from running on a null array.
            if (files != null) {
                //finding files with image extensions
                for (int i = 0; i < files.length; i++) {
                    String ImagePath = files[i].getAbsolutePath();
                    String fileExtension = files[i].getName();
                    // Matches the end of the file name case-sensitively: photo.jpg, a.png, b.gif
                    // and c.jpeg are kept, while photo.JPG is skipped.
                    if (fileExtension.endsWith(".jpg") || fileExtension.endsWith(".png") || fileExtension.endsWith(".gif") || fileExtension.endsWith(".jpeg")) {
                        FileModel model = new FileModel();
                        model.setPath(ImagePath);
                        model.setName(fileExtension);
                        model.setChecked(false);
                        fileModels.add(model);
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates through the activity's inflater instead of the one passed in, then keeps the
        // menu so later handlers can switch its groups.
        getActivity().getMenuInflater().inflate(R.menu.menu_saved_images, menu);
        this.menu = menu;
        // In selection mode, normal_group is shown and delete_group is hidden; outside it the two
        // are swapped. onItemLongClicked and the close action apply these same two states
        // directly, without rebuilding the menu.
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
        // Every menu tap advances the ad counter, including taps that fall through to the
        // superclass. When the counter fires but no ad has finished loading, the counter has
        // already been reset and nothing is shown.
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
            // Tries the Play Store app URI first; if no activity handles market URIs,
            // startActivity throws ActivityNotFoundException and the web URL is opened instead.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appContext.getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appContext.getPackageName()));
                startActivity(intent);
            }
            return true;
        }
        if (id == R.id.action_share_selected) {
            // Collects a file URI for each checked model; if none are checked, the chooser still
            // opens with an empty stream list.
            ArrayList<Uri> imageUris = new ArrayList<Uri>();
            for (int i = 0; i < fileModels.size(); i++) {
                if (fileModels.get(i).isChecked()) {
                    imageUris.add(Uri.fromFile(new File(fileModels.get(i).getPath())));
                }
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/jpeg");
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
            imageAdapter.toggleAllSelection();
            return true;
        }
        if (id == R.id.action_close_actionbar) {
            // Leaves selection mode: restores the non-selection menu groups and asks the adapter
            // to clear its selection. Unlike the other branches, this one falls through to the
            // superclass result instead of returning true.
            selectionMode = false;
            menu.setGroupVisible(R.id.normal_group, false);
            menu.setGroupVisible(R.id.delete_group, true);
            imageAdapter.resetSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemLongClicked(int position) {
        // The position is not used; any long press counts toward ads, enters selection mode and
        // switches the menu groups on the stored menu.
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

    /**
     * Builds a chooser around a plain-text intent that has no action. It then adds, through
     * EXTRA_INITIAL_INTENTS, one explicit ACTION_SEND intent for each activity that answers a
     * plain-text ACTION_SEND query; each carries the same subject and link text and is labelled
     * with that app's name and icon.
     */
    public void shareApp() {
        final Resources resources = this.getResources();

        final Intent emailIntent = new Intent();
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Story Saver For Whatsapp");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n" + resources.getString(R.string.shareapp) + "\n\n" + "https://play.google.com/store/apps/details?id=" + appContext.getPackageName() + " \n\n");
        // sendIntent serves only as the PackageManager query and is never started itself.
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        Intent openInChooser = Intent.createChooser(emailIntent, resources.getString(R.string.share_via));

        PackageManager pm = appContext.getPackageManager();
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
            intent.putExtra(Intent.EXTRA_TEXT, "\n" + resources.getString(R.string.shareapp) + "\n\n" + "https://play.google.com/store/apps/details?id=" + appContext.getPackageName() + "" + "\n\n");
            intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
        }
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);
    }

    public void showDeleteDialog() {
        // The checked count is used only in the message text; with zero checked, the dialog still
        // opens and Yes deletes nothing.
        int selectedItemCount = 0;
        for (int i = 0; i < fileModels.size(); i++) {
            if (fileModels.get(i).isChecked()) {
                selectedItemCount++;
            }
        }
        confirmDialog = new AlertDialog.Builder(getActivity()).create();
        confirmDialog.setTitle("Confirm");
        confirmDialog.setMessage("Are you sure to delete " + selectedItemCount + " Images ?");
        confirmDialog.setCancelable(true);
        // The show listener runs once the dialog is displayed, which is when getButton can return
        // the two buttons it recolours.
        confirmDialog.setOnShowListener(new ShowListener());
        confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DeleteClickListener());
        confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new CancelClickListener());
        confirmDialog.show();
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Walks fileModels and deletes the file of each checked model. After a successful delete, the
     * model is removed and i steps back so the element that slid into slot i is checked next; for
     * example, with checked items at 0 and 1, removing index 0 moves the old item 1 to slot 0, and
     * i-- then i++ revisits 0. If a delete fails, the model stays in the list.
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
                        imageAdapter.notifyItemRemoved(i);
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

            // The grid is then rebuilt from disk, so what is shown matches the folder and every
            // reloaded model starts unchecked.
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
     * Each call reloads files and replaces the layout manager and adapter, so the adapter always
     * wraps the newest fileModels list and the long-click listener is registered on it again.
     */
    public void setupRecyclerView() {
        loadFiles();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.imagesRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setHasFixedSize(true);
        imageAdapter = new ImageGridRecycerAdapter(getActivity(), fileModels, 387);
        recyclerView.setAdapter(imageAdapter);

        imageAdapter.setItemLongClickListener(this);
    }

    /**
     * Shows a loaded interstitial on every resume without consulting the counter, then rebuilds
     * the grid so that changes made in the folder while paused appear.
     */
    @Override
    public void onResume() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        setupRecyclerView();
        super.onResume();
    }

    /**
     * Builds a request with the listed test-device entries and starts loading the interstitial.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice("").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * A shown interstitial cannot be shown again, so reloading after each close is what lets
     * isLoaded become true for the next show.
     */
    class AdCloseListener extends AdListener {
        public void onAdClosed() {
            loadInterstitialAd();
        }
    }
    /**
     * Reads the persisted clickCount. At 15 or more, it resets the count to 0 and returns true;
     * otherwise it stores count + 1 and returns false. Starting from 0, calls 1 to 15 raise the
     * count to 15 and return false, and call 16 returns true, so an ad is offered once every 16
     * calls shared across both fragments.
     */
    public boolean shouldShowAd(Context context) {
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
