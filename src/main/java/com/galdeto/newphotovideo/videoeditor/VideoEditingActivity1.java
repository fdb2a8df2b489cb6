/*
 * Drives the slideshow editing screen: it shows the photos listed in
 * ListPhotoDragDropActivity.imagePaths as a timed preview, lets the user add music, a colour
 * effect, a theme overlay and stickers, then renders frames and encodes a video. Choices made in
 * the panels and dialogs are kept in shared fields (filterIndex, themeIndex, filterApplied,
 * themeApplied, stickerApplied, secondsPerImage and the static audioPath). prepareFrames replays
 * those choices on every photo to write 640 by 640 frame files. The create button runs
 * prepareFrames before starting CreateVideo, because the background task only reads those files.
 * Playback uses two timers that share the playing flag: a slideshow thread that advances slides,
 * and a Handler loop that keeps the audio seek bar and time text in step.
 */
package com.galdeto.newphotovideo.videoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.videoeditor.Activity.ListPhotoDragDropActivity;
import com.galdeto.newphotovideo.videoeditor.Activity.RingEditActivity;
import com.galdeto.newphotovideo.videoeditor.Activity.Share_Activity;
import com.galdeto.newphotovideo.videoeditor.Adapter.FilterAdapter;
import com.galdeto.newphotovideo.videoeditor.Adapter.StickerAdapter;
import com.galdeto.newphotovideo.videoeditor.Adapter.ThemeOverallAdapter;
import com.galdeto.newphotovideo.videoeditor.Model.FilterModel;
import com.galdeto.newphotovideo.videoeditor.Other.FileSaveDialog;
import com.galdeto.newphotovideo.videoeditor.StickerView.StickerView;
import com.galdeto.newphotovideo.videoeditor.Utility.Glob;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;
import com.galdeto.newphotovideo.videoeditor.View.Effects;
import com.galdeto.newphotovideo.videoeditor.View.HorizontalListView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoEditingActivity1 extends AppCompatActivity implements
        View.OnClickListener,
        View.OnTouchListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Held in a field so the load callback can show it; each loadInterstitialAd call replaces it
     * with a new instance.
     */
    private InterstitialAd interstitialAd;

    /**
     * Builds an interstitial ad from the placement id in the fbInterstitial string resource and
     * shows it as soon as loading finishes; load errors are only logged. Its only caller here is
     * the success dialog's confirm button, right before this activity finishes.
     */
    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fbInterstitial));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i("error", "msg-->" + adError.getErrorMessage());
            }

            // Showing from the loaded callback means no separate show step is needed once loadAd
            // has been called.
            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's loaded
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous, and the listener above receives the outcome.
        interstitialAd.loadAd();
    }

    /**
     * Gap between the raw touch point and the dragged view's margins. onTouch records it on
     * ACTION_DOWN so that later moves keep the view at the same distance from the finger.
     */
    private int dragOffsetY;
    private int dragOffsetX;
    /**
     * File path of the chosen music, or null for none. It is static, so it outlives this instance,
     * and CreateVideo picks its encoder by whether it is null. It is cleared on back, on close, on
     * music removal, after a failed load and after the result dialog is shown.
     */
    public static String audioPath;
    /**
     * Request code for the audio picker. pickAudio passes the literal 1, so the two must stay
     * equal for onActivityResult to recognise the result.
     */
    private int audioRequestCode = 1;
    /**
     * Index into imagePaths of the slide being shown. startSlideshow seeds it from
     * Glob.statusCode, and its thread advances it.
     */
    private int slideIndex = 1;
    private ProgressDialog progressDialog;
    private Bitmap currentBitmap = null;
    public ImageView previewImage;
    /**
     * Shared run flag. The slideshow loop continues only while it is true; pause, the end of the
     * slides and onDestroy clear it.
     */
    private boolean playing = true;
    /**
     * Posts the one-second audio progress ticks. onDestroy removes every pending callback from it.
     */
    private final Handler handler = new Handler();
    private MediaPlayer mediaPlayer;
    private ImageView playButton;
    private TextView musicNameText;
    /**
     * Working bitmaps for prepareFrames: the decoded photo and its copy stretched to 640 by 640.
     */
    private Bitmap frameBitmap = null;
    private Bitmap scaledBitmap = null;
    /**
     * Found in loadAudio, so it is null until music has been loaded. After loading, its max is the
     * slideshow length in milliseconds, not the track length.
     */
    private SeekBar audioSeekBar;

    /**
     * Latest tick posted by updateAudioProgress. Each tick calls updateAudioProgress again, which
     * posts the next one.
     */
    private Runnable progressUpdater;
    private TextView currentTimeText;
    private TextView totalTimeText;

    /**
     * Volatile so that a running slideshow thread sees a newer thread replace it and stops
     * advancing.
     */
    private volatile Thread slideshowThread;
    public ImageView slideshowButton;

    /**
     * Player duration and position in milliseconds, refreshed on each progress tick.
     */
    private int audioDuration;
    private int currentPosition;
    public ImageView createButton;

    private LinearLayout pauseOverlay;
    private LinearLayout pausePanel;
    public ImageView musicButton;

    private SeekBar progressSeekBar;
    private TextView remainingTimeText;
    public ImageView effectPreview;

    /**
     * Click counter for slideshowButton: an odd count after a click means play, an even count
     * means pause. startSlideshow subtracts one on the last slide, so the next click plays again.
     */
    private int pauseClicks = 0;
    final Context context = this;
    /**
     * One-shot flag in prepareFrames. It is true only until the first photo has also been saved
     * under index 0.
     */
    private boolean imageReady;
    private boolean themeApplied;
    public ImageView themeOverlay;

    private FilterAdapter filterAdapter;
    /**
     * Sticker currently in edit mode; at most one at a time. selectSticker and the sticker's
     * onTouch callback switch it.
     */
    private StickerView selectedSticker;
    private StickerAdapter stickerAdapter;


    /**
     * Set when the user confirms the success dialog, and reset to false in onCreate.
     */
    public static boolean videoCreated;

    /**
     * Set by addSticker and never cleared by deletions. While it is true, prepareFrames merges a
     * canvas snapshot into each frame.
     */
    private boolean stickerApplied;
    /**
     * Set by any tap in the filter list, including position 0, so prepareFrames then runs the
     * effect branch for every photo.
     */
    private boolean filterApplied;
    /**
     * Position tapped in the filter list. prepareFrames uses it to pick the same effect that
     * setupFilterList applied to the preview.
     */
    private int filterIndex;
    /**
     * Sticker drawable ids in adapter order; position n in the sticker list adds
     * stickerIds.get(n). It is filled once, in onCreate.
     */
    private ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Stickers on the canvas. onToFront moves a sticker to the end of this list, and onDelete
     * removes it.
     */
    private ArrayList<View> stickerViews;

    /**
     * Snapshot of canvasLayout, with its stickers, taken for each photo when stickerApplied is
     * set, plus its 640 by 640 copy.
     */
    private Bitmap layoutBitmap = null;
    private Bitmap scaledLayoutBitmap = null;

    /**
     * Grid position picked in the theme dialog, used to index themeIds.
     */
    private int themeIndex;
    /**
     * Rebuilt from getThemeIds each time the theme dialog opens, so positions in the grid and
     * indexes in this list match.
     */
    private ArrayList<Integer> themeIds;
    private ArrayList<Integer> extraIds = new ArrayList<>();

    /**
     * Theme drawable decoded in prepareFrames, and its 640 by 640 copy that is drawn over each
     * frame.
     */
    private Bitmap themeBitmap = null;
    private Bitmap scaledThemeBitmap = null;

    /**
     * Thumbnails for the filter list, rebuilt by initFilters each time the filter tab is toggled.
     */
    ArrayList<FilterModel> filterModels;

    public ImageView filterButton;
    public ImageView themeButton;
    public ImageView stickerTabButton;
    public TextView stickerLabel;
    public TextView effectsLabel;
    public TextView themeLabel;
    LinearLayout stickerPanel;
    private LinearLayout effectPanel;
    private LinearLayout themePanel;
    FrameLayout canvasLayout;
    LinearLayout filterPanel;
    private ImageView audioIcon;
    public TextView musicLabel;
    public TextView filterLabel;
    /**
     * Seconds each photo stays on screen, both in the preview and in the encoded video. Default 2;
     * it is set by the segmented radio buttons or by the custom time dialog.
     */
    private int secondsPerImage = 2;
    /**
     * Bound by CustomDialogForTime when that dialog is created.
     */
    private EditText secondsInput;
    public ImageView timeOkButton;
    public TextView timeLabel;
    private ImageView playPauseButton;
    public ImageView closeButton;
    GridView themeGrid;
    /**
     * Set just before the share screen is opened after a video is created.
     */
    public static boolean shareOpened;
    public ImageView stickerButton;
    HorizontalListView horizontalList;

    private SegmentedGroup segmentGroup;

    private LinearLayout stylePanel;

    private LinearLayout musicPanel;
    private LinearLayout timerPanel;
    /**
     * The custom-time radio button (id radio5). Its text shows the seconds entered in the time
     * dialog.
     */
    public RadioButton timeRadio;
    private boolean creatingVideo;
    /**
     * Hint panel shown and hidden together with timerPanel by canvas taps and by
     * hideTimerPanelsDelayed.
     */
    RelativeLayout hintLayout;
    RelativeLayout playLayout;
    /**
     * Bottom controls, hidden while the pause overlay is shown.
     */
    LinearLayout controlsLayout;
    /**
     * Preview length in seconds, imagePaths.size() * secondsPerImage. For example, 5 images at 2 s
     * give 10, which becomes a seek bar max of 10000.
     */
    float maxDuration;

    ImageView filterToggle;

    SeekBar trimSeekBar;
    public ImageView pauseButton;


    /**
     * Creates a sticker view for a drawable id and wires its delete, touch and bring-to-front
     * callbacks. It adds the view to canvasLayout and to stickerViews, makes it the one sticker in
     * edit mode, and sets stickerApplied so prepareFrames captures the canvas.
     */
    private void addSticker(final int id) {

        final StickerView sticker = new StickerView(this);
        sticker.setImageResource(id);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                // Removed from both the list and the layout so the two stay in step.
                stickerViews.remove(sticker);
                canvasLayout.removeView(sticker);
            }

            @Override
            public void onTouch(StickerView sticker) {
                // selectedSticker is non-null here, because addSticker calls selectSticker before
                // any touch can reach this sticker.
                selectedSticker.setInEdit(false);
                selectedSticker = sticker;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onToFront(StickerView sticker) {
                // Only the list order changes; the child order in canvasLayout is left as it is. A
                // sticker already last is not moved. Example: list [A, B, C] with A brought to
                // front becomes [B, C, A].
                int position = stickerViews.indexOf(sticker);
                if (position == stickerViews.size() - 1) {
                    return;
                }
                StickerView movedSticker = (StickerView) stickerViews.remove(position);
                stickerViews.add(stickerViews.size(), movedSticker);
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        // addView with layoutParams replaces the 200 by 200 params set on the line before, so the
        // sticker is added full size and centred.
        canvasLayout.addView(sticker, layoutParams);
        stickerViews.add(sticker);
        // selectSticker takes the previously selected sticker out of edit mode before selecting
        // this one.
        selectSticker(sticker);
        stickerApplied = true;


    }

    /**
     * Deletes leftover frame files from an earlier run, then makes sure the app, images and videos
     * folders exist. deleteDirectory gets the full path under Utils.storageRoot, while
     * createDirectory gets only the part below it.
     */
    private void prepareDirectories() {
        Utils.deleteDirectory(new File(Utils.storageRoot + "/"
                + Utils.appFolderName + "/" + Utils.imagesFolder));
        Utils.createDirectory(Utils.appFolderName);
        Utils.createDirectory(Utils.appFolderName + "/" + Utils.imagesFolder);
        Utils.createDirectory(Utils.appFolderName + "/" + Utils.videosFolder);
    }


    /**
     * Filter tab. It turns every other tab's icon and label off, then opens or closes filterPanel.
     * Either way it rebinds the shared horizontalList to the filter thumbnails, so the list keeps
     * showing filters until another tab rebinds it.
     */
    private void toggleFilterPanel() {

        musicLabel.setTextColor(getResources().getColor(R.color.off));

        stickerLabel.setTextColor(getResources().getColor(R.color.off));
        audioIcon.setImageResource(R.drawable.ic_music_off);
        stickerTabButton.setImageResource(R.drawable.ic_stickers_off);
        themeButton.setImageResource(R.drawable.ic_theme_off);
        filterButton.setImageResource(R.drawable.ic_effects_off);
        musicButton.setImageResource(R.drawable.music_off);


        // The open check reads filterPanel, which toggleEffectsPanel also toggles, so the two tabs
        // share one open state.
        if (filterPanel.getVisibility() == View.GONE) {
            filterLabel.setTextColor(getResources().getColor(R.color.generic));
            filterToggle.setImageResource(R.drawable.ic_filter_active);
            filterPanel.setVisibility(View.VISIBLE);
            stickerPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
        } else {
            filterLabel.setTextColor(getResources().getColor(R.color.off));
            filterToggle.setImageResource(R.drawable.ic_filter);
            filterPanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
        }

        setupFilterList();
    }


    /**
     * Binds the shared horizontalList to the sticker thumbnails. Tapping position n adds
     * stickerIds.get(n) to the canvas.
     */
    private void loadStickers() {
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds);
        horizontalList.setAdapter(stickerAdapter);
        horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                addSticker(stickerIds.get(index));
            }
        });
    }

    /**
     * Effects tab. It toggles the same filterPanel as toggleFilterPanel but rebinds the horizontal
     * list to stickers through loadStickers. After this tab the list shows stickers; after the
     * filter tab it shows filters.
     */
    private void toggleEffectsPanel() {


        musicLabel.setTextColor(getResources().getColor(R.color.off));

        stickerLabel.setTextColor(getResources().getColor(R.color.off));
        audioIcon.setImageResource(R.drawable.ic_music_off);
        stickerTabButton.setImageResource(R.drawable.ic_stickers_off);
        themeButton.setImageResource(R.drawable.ic_theme_off);
        filterToggle.setImageResource(R.drawable.ic_filter);
        musicButton.setImageResource(R.drawable.music_off);

        if (filterPanel.getVisibility() == View.GONE) {
            effectsLabel.setTextColor(getResources().getColor(R.color.generic));
            filterButton.setImageResource(R.drawable.ic_effects_on);
            filterPanel.setVisibility(View.VISIBLE);
            stickerPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
        } else {
            effectsLabel.setTextColor(getResources().getColor(R.color.off));
            filterButton.setImageResource(R.drawable.ic_effects_off);


            filterPanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
        }

        loadStickers();
    }


    /**
     * Draws secondBitmap over firstBitmap at the top-left, without scaling, into a new bitmap with
     * the first one's size and config; neither input is changed. prepareFrames scales both inputs
     * to 640 by 640 first, so the overlay covers the frame exactly.
     */
    private Bitmap mergeBitmaps(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap mergedBitmap = Bitmap.createBitmap(
                firstBitmap.getWidth(),
                firstBitmap.getHeight(),
                firstBitmap.getConfig());
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(secondBitmap, new Matrix(), null);
        return mergedBitmap;
    }


    /**
     * Touch handler for audioSeekBar. While audio plays, it seeks the player to the bar's progress
     * and returns false, so the bar still handles the touch. While paused, it returns true and
     * consumes the touch, so the bar does not move.
     */
    private boolean seekAudio(View view) {
        if (mediaPlayer.isPlaying()) {
            SeekBar sb = (SeekBar) view;
            mediaPlayer.seekTo(sb.getProgress());
            return false;
        }
        return true;
    }


    /**
     * Runs on every onResume. It builds a path in the external ringtones folder from
     * FileSaveDialog.savedName followed by utils.Utils.currentAlbumName. If that file exists, it
     * loads it without autoplay, restarts the slideshow, and shows the hint and timer panels with
     * the progress controls hidden. If no file exists, nothing changes.
     */
    private void loadSelectedRingtone() {
        String ringtonePath = Environment.getExternalStorageDirectory() + "/media/audio/ringtones/" + FileSaveDialog.savedName
                + com.galdeto.newphotovideo.videoeditor.utils.Utils.currentAlbumName;
        File ringtoneFile = new File(ringtonePath);
        if (ringtoneFile.exists()) {
            try {
                // loadAudio catches its own failures, so the catch below mainly covers the
                // slideshow start and the view updates.
                loadAudio(Uri.parse(ringtonePath), false);
                startSlideshow();
                Toast.makeText(VideoEditingActivity1.this, "file" + ringtoneFile.toString(), Toast.LENGTH_SHORT).show();

                hintLayout.setVisibility(View.VISIBLE);
                timerPanel.setVisibility(View.VISIBLE);
                progressSeekBar.setProgress(0);
                slideshowButton.setVisibility(View.INVISIBLE);
                remainingTimeText.setVisibility(View.INVISIBLE);
                progressSeekBar.setVisibility(View.INVISIBLE);

            } catch (Exception e) {
                // On failure the screen returns to the no-music layout, with the progress controls
                // and slideshowButton visible.
                hintLayout.setVisibility(View.INVISIBLE);
                timerPanel.setVisibility(View.INVISIBLE);
                remainingTimeText.setVisibility(View.VISIBLE);
                progressSeekBar.setVisibility(View.VISIBLE);
                slideshowButton.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "try again..", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Rebuilds filterModels with 19 entries: position 0 is the no-effect icon, and positions 1 to
     * 18 share one thumbnail. The positions must match the switch cases in setupFilterList and
     * prepareFrames.
     */
    private void initFilters() {
        filterModels = new ArrayList<>();
        filterModels.add(new FilterModel(R.drawable.ic_filter_none));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));
        filterModels.add(new FilterModel(R.drawable.effect1));

    }

    /**
     * Appends the sticker drawables in display order. It appends rather than replaces, so a second
     * call would duplicate the list; onCreate is its only caller here.
     */
    private void initStickerIds() {
        stickerIds.add(R.drawable.s34);
        stickerIds.add(R.drawable.s33);
        stickerIds.add(R.drawable.s32);
        stickerIds.add(R.drawable.s31);
        stickerIds.add(R.drawable.s30);
        stickerIds.add(R.drawable.s29);
        stickerIds.add(R.drawable.s28);
        stickerIds.add(R.drawable.s27);
        stickerIds.add(R.drawable.s26);
        stickerIds.add(R.drawable.s24);
        stickerIds.add(R.drawable.s23);
        stickerIds.add(R.drawable.s22);
        stickerIds.add(R.drawable.s21);
        stickerIds.add(R.drawable.s20);
        stickerIds.add(R.drawable.s19);
        stickerIds.add(R.drawable.s18);
        stickerIds.add(R.drawable.s17);
        stickerIds.add(R.drawable.s16);
        stickerIds.add(R.drawable.se8);
        stickerIds.add(R.drawable.se7);
        stickerIds.add(R.drawable.se6);
        stickerIds.add(R.drawable.se5);
        stickerIds.add(R.drawable.s1);
        stickerIds.add(R.drawable.t10);
        stickerIds.add(R.drawable.t21);
        stickerIds.add(R.drawable.t32);
        stickerIds.add(R.drawable.t43);
        stickerIds.add(R.drawable.t9);
        stickerIds.add(R.drawable.t11);
        stickerIds.add(R.drawable.t12);
        stickerIds.add(R.drawable.t13);
        stickerIds.add(R.drawable.t14);
        stickerIds.add(R.drawable.t15);
        stickerIds.add(R.drawable.t16);
        stickerIds.add(R.drawable.t17);
        stickerIds.add(R.drawable.t18);
        stickerIds.add(R.drawable.t19);
        stickerIds.add(R.drawable.t20);
        stickerIds.add(R.drawable.t22);
        stickerIds.add(R.drawable.t23);
        stickerIds.add(R.drawable.t24);
        stickerIds.add(R.drawable.t25);
        stickerIds.add(R.drawable.t26);
        stickerIds.add(R.drawable.t27);
        stickerIds.add(R.drawable.t28);
        stickerIds.add(R.drawable.t29);
        stickerIds.add(R.drawable.t30);
        stickerIds.add(R.drawable.t31);
        stickerIds.add(R.drawable.t33);
        stickerIds.add(R.drawable.t34);
        stickerIds.add(R.drawable.t35);
        stickerIds.add(R.drawable.t36);
        stickerIds.add(R.drawable.t37);
        stickerIds.add(R.drawable.t38);


    }


    /**
     * Keeps edit handles on one sticker: the previous selection leaves edit mode before the new
     * one enters it.
     */
    private void selectSticker(StickerView sticker) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        selectedSticker = sticker;
        sticker.setInEdit(true);
    }


    /**
     * Rebinds the horizontal list to the filters. A tap sets filterApplied, records the position
     * in filterIndex, and calls the matching Effects method on previewImage so the preview changes
     * at once. prepareFrames later applies the same index to every photo. Example: tapping
     * position 1 stores 1 and calls Effects.grayscale on the preview.
     */
    private void setupFilterList() {

        initFilters();
        filterAdapter = new FilterAdapter(this, filterModels);
        horizontalList.setAdapter(filterAdapter);
        horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

                filterApplied = true;
                // Positions 0 to 18 map one-to-one to the entries built by initFilters.
                switch (index) {
                    case 0:
                        filterIndex = 0;
                        Effects.noEffect(previewImage);
                        break;
                    case 1:
                        filterIndex = 1;
                        Effects.grayscale(previewImage);
                        break;
                    case 2:
                        filterIndex = 2;
                        Effects.coolDesaturate(previewImage);
                        break;
                    case 3:
                        filterIndex = 3;
                        Effects.highKey(previewImage);
                        break;
                    case 4:
                        filterIndex = 4;
                        Effects.lighten(previewImage);
                        break;
                    case 5:
                        filterIndex = 5;
                        Effects.overexpose(previewImage);
                        break;
                    case 6:
                        filterIndex = 6;
                        Effects.shadowBoost(previewImage);
                        break;
                    case 7:
                        filterIndex = 7;
                        Effects.cyanTint(previewImage);
                        break;
                    case 8:
                        filterIndex = 8;
                        Effects.invert(previewImage);
                        break;
                    case 9:
                        filterIndex = 9;
                        Effects.brighten(previewImage);
                        break;
                    case 10:
                        filterIndex = 10;
                        Effects.vintage(previewImage);
                        break;
                    case 11:
                        filterIndex = 11;
                        Effects.warm(previewImage);
                        break;
                    case 12:
                        filterIndex = 12;
                        Effects.cool(previewImage);
                        break;
                    case 13:
                        filterIndex = 13;
                        Effects.highContrast(previewImage);
                        break;
                    case 14:
                        filterIndex = 14;
                        Effects.faded(previewImage);
                        break;
                    case 15:
                        filterIndex = 15;
                        Effects.crisp(previewImage);
                        break;
                    case 16:
                        filterIndex = 16;
                        Effects.soften(previewImage);
                        break;
                    case 17:
                        filterIndex = 17;
                        Effects.bleach(previewImage);
                        break;
                    case 18:
                        filterIndex = 18;
                        Effects.deepBlue(previewImage);
                        break;
                }

            }
        });
    }



    /**
     * Returns a new list of theme drawables in grid order. The theme dialog stores the tapped
     * position in themeIndex, and prepareFrames reads themeIds.get(themeIndex), so reordering this
     * list changes which overlay a stored index means. Position 0 is a grid entry too, and tapping
     * it still sets themeApplied.
     */
    private ArrayList<Integer> getThemeIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.clear();

        ids.add(R.drawable.ic_theme_none);
        ids.add(R.drawable.h1);
        ids.add(R.drawable.h10);
        ids.add(R.drawable.lp1);
        ids.add(R.drawable.lp5);
        ids.add(R.drawable.lp6);
        ids.add(R.drawable.lp7);
        ids.add(R.drawable.lp8);
        ids.add(R.drawable.lp9);

        ids.add(R.drawable.h2);
        ids.add(R.drawable.h3);
        ids.add(R.drawable.h4);
        ids.add(R.drawable.h5);
        ids.add(R.drawable.h6);
        ids.add(R.drawable.h7);
        ids.add(R.drawable.h8);
        ids.add(R.drawable.h9);
        ids.add(R.drawable.h19);

        ids.add(R.drawable.h11);
        ids.add(R.drawable.h12);
        ids.add(R.drawable.h13);
        ids.add(R.drawable.h14);
        ids.add(R.drawable.h15);
        ids.add(R.drawable.h16);
        ids.add(R.drawable.h17);
        ids.add(R.drawable.h18);

        ids.add(R.drawable.lp10);
        ids.add(R.drawable.lp11);
        ids.add(R.drawable.lp12);
        ids.add(R.drawable.lp13);
        ids.add(R.drawable.lp14);
        ids.add(R.drawable.lp15);
        ids.add(R.drawable.lp16);
        ids.add(R.drawable.lp17);
        ids.add(R.drawable.lp18);

        ids.add(R.drawable.lp2);
        ids.add(R.drawable.lp3);
        ids.add(R.drawable.lp4);

        return ids;
    }

    /**
     * Sets each selected URI on previewImage in turn, which leaves the last one displayed, and
     * shows the preview when at least one path exists; otherwise it shows a toast. onCreate then
     * replaces the picture with the first image.
     */
    private void showSelectedImages() {
        for (String uriString : ListPhotoDragDropActivity.imagePaths) {
            previewImage.setImageURI(Uri.parse(uriString));
        }

        if (ListPhotoDragDropActivity.imagePaths.size() >= 1)
            previewImage.setVisibility(View.VISIBLE);
        else {
            Toast.makeText(getApplicationContext(), "select multiple image", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Looks up every view and wires the listeners. It must run right after setContentView, before
     * anything else reads a view field. It also sets the starting panels: musicPanel is visible
     * and the style, filter, theme, sticker and effect panels are hidden.
     */
    public void bindViews() {

        progressSeekBar = (SeekBar) findViewById(R.id.progressSeekBar);
        // Returning true consumes every touch, so the user cannot drag this bar. Only code moves
        // it: startSlideshow, the slideshow pause and the back handler.
        progressSeekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        remainingTimeText = (TextView) findViewById(R.id.remainingTimeText);
        closeButton = (ImageView) findViewById(R.id.closeButton);
        pauseButton = (ImageView) findViewById(R.id.pauseButton);
        createButton = (ImageView) findViewById(R.id.createButton);
        slideshowButton = (ImageView) findViewById(R.id.slideshowButton);
        previewImage = (ImageView) findViewById(R.id.previewImage);
        filterButton = (ImageView) findViewById(R.id.filterButton);
        musicButton = (ImageView) findViewById(R.id.musicButton);
        musicButton.setOnClickListener(this);
        canvasLayout = (FrameLayout) findViewById(R.id.canvasLayout);
        pauseOverlay = (LinearLayout) findViewById(R.id.pauseOverlay);
        themeButton = (ImageView) findViewById(R.id.themeButton);
        stickerTabButton = (ImageView) findViewById(R.id.stickerTabButton);
        stickerLabel = (TextView) findViewById(R.id.stickerLabel);
        effectsLabel = (TextView) findViewById(R.id.effectsLabel);
        themeLabel = (TextView) findViewById(R.id.themeLabel);
        playPauseButton = (ImageView) findViewById(R.id.playPauseButton);
        stickerPanel = (LinearLayout) findViewById(R.id.stickerPanel);
        effectPanel = (LinearLayout) findViewById(R.id.effectPanel);
        themePanel = (LinearLayout) findViewById(R.id.themePanel);
        segmentGroup = (SegmentedGroup) findViewById(R.id.segmentGroup);
        timeRadio = (RadioButton) findViewById(R.id.radio5);
        filterToggle = (ImageView) findViewById(R.id.filterToggle);
        horizontalList = (HorizontalListView) findViewById(R.id.horizontalList);
        filterLabel = (TextView) findViewById(R.id.filterLabel);
        effectPreview = (ImageView) findViewById(R.id.effectPreview);
        stickerButton = (ImageView) findViewById(R.id.stickerButton);
        musicLabel = (TextView) findViewById(R.id.musicLabel);
        timeLabel = (TextView) findViewById(R.id.timeLabel);
        audioIcon = (ImageView) findViewById(R.id.audioIcon);
        stylePanel = (LinearLayout) findViewById(R.id.stylePanel);
        musicPanel = (LinearLayout) findViewById(R.id.musicPanel);
        timerPanel = (LinearLayout) findViewById(R.id.timerPanel);
        hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
        playLayout = (RelativeLayout) findViewById(R.id.playLayout);
        controlsLayout = (LinearLayout) findViewById(R.id.controlsLayout);
        pausePanel = (LinearLayout) findViewById(R.id.pausePanel);
        playButton = (ImageView) findViewById(R.id.playButton);
        themeOverlay = (ImageView) findViewById(R.id.themeOverlay);
        filterPanel = (LinearLayout) findViewById(R.id.filterPanel);


        // onCheckedChanged on this activity turns the segmented choice into secondsPerImage.
        segmentGroup.setOnCheckedChangeListener(this);

        audioIcon.setOnClickListener(this);
        themeButton.setOnClickListener(this);
        stickerTabButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        filterToggle.setOnClickListener(this);
        playButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        stylePanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        musicPanel.setVisibility(View.VISIBLE);
        themePanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);

        // Pause button. It shows the pause overlay, hides the controls, stops the slideshow loop
        // by clearing playing, stores the audio position on the seek bar and pauses the player. It
        // uses mediaPlayer and audioSeekBar, which exist only after loadAudio.
        pauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pauseOverlay.setVisibility(View.VISIBLE);
                pausePanel.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.GONE);
                playing = false;
                playPauseButton.setImageResource(R.drawable.ic_play);
                audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                mediaPlayer.pause();
            }
        });

        // Toggles playback by the player's state. Pausing mirrors the pause button. Resuming
        // starts a new slideshow thread at Glob.statusCode, starts the audio, restarts the
        // progress ticks and hides the hint panels three seconds later.
        playPauseButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    pauseOverlay.setVisibility(View.VISIBLE);
                    pausePanel.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                    playing = false;
                    playPauseButton.setImageResource(R.drawable.ic_play);
                    audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                    updateAudioProgress();
                    mediaPlayer.pause();
                } else {
                    pauseOverlay.setVisibility(View.INVISIBLE);
                    pausePanel.setVisibility(View.INVISIBLE);
                    controlsLayout.setVisibility(View.VISIBLE);
                    playing = true;
                    // startSlideshow makes a new thread the current one, so any older thread stops
                    // at its next check.
                    startSlideshow();
                    mediaPlayer.start();
                    playPauseButton.setImageResource(R.drawable.ic_pause);
                    // Called after start, so the player reports playing and the one-second tick
                    // chain begins.
                    updateAudioProgress();
                    hideTimerPanelsDelayed();

                }
            }
        });

        closeButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        slideshowButton.setOnClickListener(this);

    }

    /**
     * Waits three seconds on a background thread, then on the UI thread hides the hint and timer
     * panels and sets the canvas tag to 2. That is the same hidden state a canvas tap sets, so the
     * next tap shows the panels again.
     */
    private void hideTimerPanelsDelayed() {
        Thread bgThread = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt only ends the wait early; the panels are hidden either way.
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hintLayout.setVisibility(View.GONE);
                        timerPanel.setVisibility(View.GONE);
                        canvasLayout.setTag(2);
                    }
                });
            }
        };
        bgThread.start();
    }

    /**
     * Waits three seconds, then hides slideshowButton on the UI thread. The slideshow button's
     * play branch uses it.
     */
    private void hideHintDelayed() {

        Thread bgThread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        slideshowButton.setVisibility(View.GONE);
                    }
                });
            }
        };
        bgThread.start();
    }


    /**
     * Writes one frame file per photo plus a duplicate of the first, on the calling thread, before
     * CreateVideo encodes them. Each photo is decoded, stretched to 640 by 640 without keeping its
     * aspect ratio, and passed through the chosen effect when filterApplied is set. The theme and
     * then a snapshot of the sticker canvas are drawn over it when set. Example: 3 photos write
     * indexes 0, 1, 2 and 3, where 0 and 1 both hold the first photo.
     */
    void prepareFrames() {
        imageReady = true;
        // The count is read once, so the list must not change while frames are written.
        int loop = (int) ListPhotoDragDropActivity.imagePaths.size();
        for (int i = 0; i < loop; i++) {
            Log.i("dd---", "processing: " + ListPhotoDragDropActivity.imagePaths.get(i));
            File filename = new File(String.valueOf(ListPhotoDragDropActivity.imagePaths.get(i)));


            // decode
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            frameBitmap = BitmapFactory.decodeFile(filename.getAbsolutePath(), bmOptions);
            // The last argument turns bilinear filtering off for the stretch.
            scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);

            // The effect branch decodes the photo again, shows it in effectPreview, passes that
            // view to the Effects method for filterIndex, and reads the view's drawing cache back
            // as the frame before scaling it to 640 by 640 again.
            if (filterApplied) {
                frameBitmap = BitmapFactory.decodeFile(filename.getAbsolutePath(), bmOptions);
                scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                effectPreview.setImageBitmap(scaledBitmap);
                // Each case must keep the same index-to-effect mapping as setupFilterList, so the
                // video matches what the preview showed.
                switch (filterIndex) {
                    case 0:
                        effectPreview = Effects.noEffect(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 1:
                        effectPreview = Effects.grayscale(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 2:
                        effectPreview = Effects.coolDesaturate(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 3:
                        effectPreview = Effects.highKey(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 4:
                        effectPreview = Effects.lighten(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 5:
                        effectPreview = Effects.overexpose(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 6:
                        effectPreview = Effects.shadowBoost(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 7:
                        effectPreview = Effects.cyanTint(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 8:
                        effectPreview = Effects.invert(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 9:
                        effectPreview = Effects.brighten(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 10:
                        effectPreview = Effects.vintage(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 11:
                        effectPreview = Effects.warm(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 12:
                        effectPreview = Effects.cool(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 13:
                        effectPreview = Effects.highContrast(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 14:
                        effectPreview = Effects.faded(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 15:
                        effectPreview = Effects.crisp(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 16:
                        effectPreview = Effects.soften(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 17:
                        effectPreview = Effects.bleach(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                    case 18:
                        effectPreview = Effects.deepBlue(effectPreview);
                        effectPreview.buildDrawingCache();
                        frameBitmap = effectPreview.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, 640, 640, false);
                        break;
                }
            }
            // With no overlays, the frame is the scaled photo, with the effect if one was chosen.
            currentBitmap = scaledBitmap;

            if (themeApplied) {

                // The theme drawable is decoded and scaled again for each photo, using the
                // position stored by the theme dialog.
                themeBitmap = BitmapFactory.decodeResource(context.getResources(), themeIds.get(themeIndex));
                scaledThemeBitmap = Bitmap.createScaledBitmap(themeBitmap, 640, 640, false);
                currentBitmap = mergeBitmaps(scaledBitmap, scaledThemeBitmap);
            }

            if (stickerApplied) {
                // The sticker layer is a snapshot of the whole canvasLayout taken for each photo.
                // The canvas is not touched inside this loop, so each photo gets the same sticker
                // layout.
                layoutBitmap = Utils.captureLayoutBitmap(canvasLayout);
                scaledLayoutBitmap = Bitmap.createScaledBitmap(layoutBitmap, 640, 640, false);

                // Drawing order is photo, then theme, then stickers; without a theme, the snapshot
                // goes straight over the photo.
                if (themeApplied) {
                    currentBitmap = mergeBitmaps(currentBitmap, scaledLayoutBitmap);
                } else {
                    currentBitmap = mergeBitmaps(scaledBitmap, scaledLayoutBitmap);
                }
            }


            // the first frame is also written as image 0
            if (imageReady) {

                // Only on the first pass: the first photo is also written at index 0, and every
                // photo is then written at i + 1, so indexes run from 0 to N with no gap.
                Utils.saveBitmap(currentBitmap, i);
                imageReady = false;
            }
            Utils.saveBitmap(currentBitmap, i + 1);

        }
    }

    /**
     * Request 13 returns from photo selection and shows the first path. Request audioRequestCode
     * returns from the audio picker: music is paused, the chosen URI is resolved into audioPath
     * and the ring editor opens. When this screen resumes, loadSelectedRingtone loads the ringtone
     * file if it exists. Other codes and results that are not OK only reach super.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 13) {
                if (ListPhotoDragDropActivity.imagePaths != null) {
                    previewImage.setImageURI(Uri.parse(ListPhotoDragDropActivity.imagePaths.get(0)));
                    System.out.println("DD-" + ListPhotoDragDropActivity.imagePaths);
                }
            } else if (requestCode == audioRequestCode) {
                try {
                    // The try absorbs the case where no music was loaded yet and mediaPlayer is
                    // null.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playPauseButton.setImageResource(R.drawable.ic_play);
                    }
                } catch (Exception e) {
                }
                Log.e("Switch Audio Case", "Start");
                Uri audioUri = data.getData();
                // Stored in the static field so that later steps can read the chosen track without
                // passing it along.
                audioPath = getRealPathFromUri(audioUri);
                Log.e("File Audio--" + audioPath, "Select File" + audioPath);
                Log.e("Activity Audio select", "Start");
                Intent mainIntent = new Intent(VideoEditingActivity1.this, RingEditActivity.class);
                startActivity(mainIntent);

                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playPauseButton.setImageResource(R.drawable.ic_play);
                    }
                } catch (Exception e) {
                }


            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        audioPath = null;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setImageResource(R.drawable.ic_play);
                progressSeekBar.setProgress(0);

            }
        } catch (Exception e) {
        }
    }


    /**
     * Shows musicPanel only while a music path is set.
     */
    public void updateMusicPanel() {
        if (audioPath != null) {
            musicPanel.setVisibility(View.VISIBLE);
        } else {
            musicPanel.setVisibility(View.GONE);
        }
    }


    /**
     * Music tab. It turns the other tabs' icons and labels off, then either opens stylePanel with
     * the music icon lit and every other panel hidden, or closes all panels. Opening also shows or
     * hides musicPanel according to audioPath.
     */
    public void toggleStylePanel() {
        filterLabel.setTextColor(getResources().getColor(R.color.off));

        stickerLabel.setTextColor(getResources().getColor(R.color.off));
        filterToggle.setImageResource(R.drawable.ic_filter);
        stickerTabButton.setImageResource(R.drawable.ic_stickers_off);
        themeButton.setImageResource(R.drawable.ic_theme_off);
        filterButton.setImageResource(R.drawable.ic_effects_off);
        musicButton.setImageResource(R.drawable.music_off);

        if (stylePanel.getVisibility() == View.GONE) {
            stylePanel.setVisibility(View.VISIBLE);
            musicLabel.setTextColor(getResources().getColor(R.color.generic));
            audioIcon.setImageResource(R.drawable.ic_music_on);
            themePanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            effectPanel.setVisibility(View.GONE);
            filterPanel.setVisibility(View.GONE);
            updateMusicPanel();
        } else {
            musicLabel.setTextColor(getResources().getColor(R.color.off));
            audioIcon.setImageResource(R.drawable.ic_music_off);

            stylePanel.setVisibility(View.GONE);
            themePanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            effectPanel.setVisibility(View.GONE);
            filterPanel.setVisibility(View.GONE);
        }
    }


    /**
     * Resolves a content URI to a file path by loading its data column through a CursorLoader on
     * the calling thread and reading the first row. MediaStore.Images.Media.DATA is the shared
     * MediaColumns data column, so the same query serves audio URIs.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String result;
        Cursor cursor = new CursorLoader(getApplicationContext(), contentUri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null).loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        result = cursor.getString(column_index);
        cursor.close();

        return result;


    }


    /**
     * Sticker tab. It turns the other tabs off and hides the style, theme, effect and filter
     * panels, then opens or closes stickerPanel.
     */
    public void toggleStickerPanel() {

        filterLabel.setTextColor(getResources().getColor(R.color.off));
        musicLabel.setTextColor(getResources().getColor(R.color.off));

        filterToggle.setImageResource(R.drawable.ic_filter);
        audioIcon.setImageResource(R.drawable.ic_music_off);
        themeButton.setImageResource(R.drawable.ic_theme_off);
        filterButton.setImageResource(R.drawable.ic_effects_off);
        musicButton.setImageResource(R.drawable.music_off);

        if (stickerPanel.getVisibility() == View.GONE) {
            stickerLabel.setTextColor(getResources().getColor(R.color.generic));
            stickerTabButton.setImageResource(R.drawable.ic_stickers_on);
            stickerPanel.setVisibility(View.VISIBLE);
            stylePanel.setVisibility(View.GONE);
            themePanel.setVisibility(View.GONE);
            effectPanel.setVisibility(View.GONE);
            filterPanel.setVisibility(View.GONE);

        } else {
            stickerLabel.setTextColor(getResources().getColor(R.color.off));
            stickerTabButton.setImageResource(R.drawable.ic_stickers_off);

            stickerPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            themePanel.setVisibility(View.GONE);
            effectPanel.setVisibility(View.GONE);
            filterPanel.setVisibility(View.GONE);

        }
    }


    /**
     * Opens the system audio picker with request code 1, which onActivityResult matches through
     * audioRequestCode, and pauses any playing music. The try absorbs a null player.
     */
    public void pickAudio() {
        Intent audioIntent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(audioIntent, 1);
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setImageResource(R.drawable.ic_play);

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission request code 1 comes from the play button's storage request; it is separate
        // from activity result codes. When access is granted, the picker opens at once; a denial
        // or an empty result does nothing.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            pickAudio();
        }
    }

    /**
     * radio1 to radio4 set 1 to 4 seconds per image, and radio5 opens the custom time dialog,
     * which writes secondsPerImage itself. A running slideshow thread reads secondsPerImage before
     * each sleep, so a change applies from the next slide. The totals that loadAudio already
     * computed are not updated.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {

            case R.id.radio1:
                // Any fixed choice resets the custom radio's label.
                timeRadio.setText(" ? ");
                secondsPerImage = 1;

                break;
            case R.id.radio2:
                timeRadio.setText(" ? ");
                secondsPerImage = 2;

                break;
            case R.id.radio3:
                timeRadio.setText(" ? ");
                secondsPerImage = 3;

                break;
            case R.id.radio4:
                timeRadio.setText(" ? ");
                secondsPerImage = 4;

                break;
            case R.id.radio5:

                CustomDialogForTime cdd = new CustomDialogForTime(VideoEditingActivity1.this, VideoEditingActivity1.this);
                cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cdd.show();

                break;

        }


    }

    /**
     * Handles clicks for the views that were registered with this activity as their listener.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The play button adds or removes music. With music set, it pauses, forgets audioPath,
            // releases the player and resets the music controls. Without music, it opens the
            // picker, first asking for storage read access on Android 6.0 and later.
            case R.id.playButton:
                if (audioPath != null) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            playing = false;
                            playPauseButton.setImageResource(R.drawable.ic_play);
                            audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                            mediaPlayer.pause();
                        }
                    } catch (Exception e) {
                    }
                    audioPath = null;
                    try {
                        mediaPlayer.release();
                    } catch (Exception e) {
                    }
                    musicPanel.setVisibility(View.VISIBLE);
                    hintLayout.setVisibility(View.INVISIBLE);
                    timerPanel.setVisibility(View.INVISIBLE);
                    slideshowButton.setVisibility(View.VISIBLE);
                    playButton.setImageResource(R.drawable.ic_remove);
                    musicNameText.setText("");


                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                            pickAudio();
                        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        }

                    } else {
                        // Before Android 6.0 permissions are granted at install, so the picker
                        // opens directly.
                        pickAudio();
                    }


                }

                break;


            case R.id.slideshowButton:
                // Parity of the click count picks the action. Example: the first click makes it 1
                // and plays; the second makes it 2 and pauses. Pausing stops the thread by
                // clearing playing and sets the progress bar max to maxDuration in milliseconds,
                // so 10 s gives 10000.
                pauseClicks++;
                if (pauseClicks % 2 == 0) {
                    playing = false;
                    slideshowButton.setImageResource(R.drawable.ic_play);
                    progressSeekBar.setMax(Math.round(maxDuration * 1000));
                } else {
                    playing = true;
                    startSlideshow();
                    slideshowButton.setImageResource(R.drawable.ic_pause);
                    hideHintDelayed();
                }
                break;

            case R.id.audioIcon:
                // Resets the slide index before the music tab toggles; startSlideshow reseeds it
                // from Glob.statusCode when playback starts.
                slideIndex = 0;
                toggleStylePanel();
                break;

            case R.id.stickerTabButton:
                toggleStickerPanel();
                break;

            // The tab icons and labels are reset here, and toggleEffectsPanel resets the others
            // again before toggling filterPanel.
            case R.id.filterButton:


                filterLabel.setTextColor(getResources().getColor(R.color.off));

                musicLabel.setTextColor(getResources().getColor(R.color.off));
                stickerLabel.setTextColor(getResources().getColor(R.color.off));
                filterToggle.setImageResource(R.drawable.ic_filter);
                audioIcon.setImageResource(R.drawable.ic_music_off);
                stickerTabButton.setImageResource(R.drawable.ic_stickers_off);
                filterButton.setImageResource(R.drawable.ic_effects_off);


                toggleEffectsPanel();
                break;

            case R.id.filterToggle:
                toggleFilterPanel();
                break;


            // Theme tab. It turns the other tabs off, hides the bottom panels and opens the theme
            // dialog, which lights its own tab while it is open.
            case R.id.themeButton:

                filterLabel.setTextColor(getResources().getColor(R.color.off));

                musicLabel.setTextColor(getResources().getColor(R.color.off));
                stickerLabel.setTextColor(getResources().getColor(R.color.off));

                filterToggle.setImageResource(R.drawable.ic_filter);
                audioIcon.setImageResource(R.drawable.ic_music_off);
                stickerTabButton.setImageResource(R.drawable.ic_stickers_off);

                stylePanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);

                CustomDialogforTheme cdd = new CustomDialogforTheme(VideoEditingActivity1.this, VideoEditingActivity1.this);
                cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cdd.show();
                break;

            // Close: pauses the music, drops the music choice and finishes without rendering
            // anything.
            case R.id.closeButton:
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } catch (Exception e) {
                }


                audioPath = null;
                finish();
                break;
            // Create: pauses the audio and takes the selected sticker out of edit mode before the
            // canvas is captured. It then writes all frames synchronously and only then starts the
            // encoding task, because CreateVideo reads the finished frame files.
            case R.id.createButton:
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } catch (Exception e) {
                }
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                prepareFrames();
                new CreateVideo(this).execute();
                break;

        }
    }

    /**
     * Order matters. bindViews must come before any view is used, prepareDirectories wipes old
     * frames before new ones can be written, and stickerViews must exist before addSticker runs.
     * Reading imagePaths.get(0) means at least one photo must have been selected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editing);
        bindViews();
        showSelectedImages();
        prepareDirectories();
        musicNameText = (TextView) findViewById(R.id.musicName);
        stickerViews = new ArrayList<>();
        initStickerIds();
        filterApplied = false;
        previewImage.setImageURI(Uri.parse(ListPhotoDragDropActivity.imagePaths.get(0)));
        themeApplied = false;
        creatingVideo = false;
        stickerApplied = false;
        filterApplied = false;
        videoCreated = false;
        // Tag 1 means the hint and timer panels are shown and 2 means hidden. Canvas taps and
        // hideTimerPanelsDelayed keep the tag in step with the panels.
        canvasLayout.setTag(1);
        // A canvas tap takes the selected sticker out of edit mode. With music, it flips the hint
        // and timer panels by the tag and, after showing them, hides them again three seconds
        // later. Without music, it just shows slideshowButton.
        canvasLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                if (audioPath != null) {
                    if (canvasLayout.getTag().equals(1)) {
                        hintLayout.setVisibility(View.GONE);
                        timerPanel.setVisibility(View.GONE);
                        canvasLayout.setTag(2);
                    } else {
                        hintLayout.setVisibility(View.VISIBLE);
                        timerPanel.setVisibility(View.VISIBLE);
                        canvasLayout.setTag(1);
                        hideTimerPanelsDelayed();
                    }
                } else {

                    slideshowButton.setVisibility(View.VISIBLE);

                }

            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the activity-level progress dialog if one is showing, so no window outlives
        // the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // Cancels pending progress ticks. Clearing playing then ends the slideshow loop, and the
        // player is released and nulled so later null checks see no player.
        handler.removeCallbacksAndMessages(null);
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Runs the encoding off the UI thread behind a progress dialog that cannot be cancelled.
     * onPreExecute reads the trim value from the UI, doInBackground encodes the frames that
     * prepareFrames wrote, and onPostExecute shows the success dialog that leads to the share
     * screen.
     */
    private class CreateVideo extends AsyncTask<String, String, String> {

        /**
         * Whole seconds taken from the audio seek bar and passed to createVideoWithMusic; for
         * example, 12500 ms gives 12. It stays 0 without music.
         */
        private int trimSeconds;

        VideoEditingActivity1 activity = VideoEditingActivity1.this;
        boolean started;
        private ProgressDialog progressDialog;

        /**
         * Binds the task to the activity and builds its own progress dialog, separate from the
         * activity's progressDialog field.
         */
        private CreateVideo(VideoEditingActivity1 activity) {
            this.activity = activity;
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            return createVideoFile(params);
        }

        /**
         * The output is named after the movie name given on the slides screen (the "videoname"
         * extra). Utils.exportFolder is set to the output path before encoding starts. The method
         * always returns null.
         */
        protected String createVideoFile(String... params) {
            // A numbered-sequence pattern in which %d takes the frame index.
            String inFile = Utils.storageRoot + "/"
                    + Utils.appFolderName + "/" + Utils.imagesFolder + "/image_%d.jpg";
            Log.i("==dd==", "doInBackground: " + inFile);
            String outFile = Utils.storageRoot + "/" + Utils.appFolderName + "/"
                    + Utils.videosFolder + "/" + activity.getIntent().getStringExtra("videoname") + ".mp4";
            System.out.println("DD-" + inFile);
            Log.e("img", inFile);
            System.out.println("DD-" + outFile);
            Utils.exportFolder = outFile;
            // With music, the track path and trimSeconds go to createVideoWithMusic; otherwise
            // createSlideshowVideo gets only the frames and the timing.
            if (audioPath != null) {
                Utils.createVideoWithMusic(inFile, activity.secondsPerImage, trimSeconds, audioPath, outFile);
            } else {
                Utils.createSlideshowVideo(inFile, activity.secondsPerImage, outFile);
            }
            return null;
        }


        @Override
        protected void onPostExecute(String resultUrl) {

            showResult(resultUrl);
        }

        /**
         * Dismisses the progress dialog, resets FileSaveDialog.savedName and shows the success
         * dialog. Confirming sets videoCreated, wipes and recreates the images folder, sets
         * shareOpened, opens the share screen, loads the interstitial ad and finishes this
         * activity. audioPath is cleared right after the dialog is shown, before any confirm.
         */
        protected void showResult(String resultUrl) {
            // AsyncTask's default onPostExecute is called from here because onPostExecute
            // delegates to this method.
            super.onPostExecute(resultUrl);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            FileSaveDialog.savedName = "";
            SweetAlertDialog pDialog = new SweetAlertDialog(activity);
            pDialog.setTitleText("Successfully created.!")
                    .setConfirmText("OK")
                    .changeAlertType(2);
            pDialog.show();
            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    videoCreated = true;
                    Utils.deleteDirectory(new File(Utils.storageRoot + "/"
                            + Utils.appFolderName + "/" + Utils.imagesFolder));
                    Utils.createDirectory(Utils.appFolderName + "/" + Utils.imagesFolder);
                    Intent shareIntent = new Intent(VideoEditingActivity1.this,
                            Share_Activity.class);
                    shareOpened = true;
                    startActivity(shareIntent);
                    loadInterstitialAd();
                    finish();
                }
            });

            audioPath = null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (audioPath != null && activity.audioSeekBar != null) {
                trimSeconds = activity.audioSeekBar.getProgress() / 1000;
            }

            started = true;
            progressDialog.setMessage("Creating Video...");
            progressDialog.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadSelectedRingtone();
        System.gc();
    }


    /**
     * Vertical drag by margins. Example: a press at raw y 500 on a view with topMargin 100 stores
     * 400; moving to y 550 sets topMargin to 150. Only the top margin follows the finger, and the
     * touch is always consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                dragOffsetX = x - lParams.leftMargin;
                dragOffsetY = y - lParams.topMargin;

                break;
            case MotionEvent.ACTION_MOVE:

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                layoutParams.topMargin = y - dragOffsetY;
                layoutParams.bottomMargin = -50;


                v.setLayoutParams(layoutParams);
                break;
        }
        return true;
    }

    /**
     * Replaces the current player with one for attachmentUri, binds the audio views, and sizes the
     * audio seek bar and total time to the slideshow length. When bool is true, playback and the
     * progress ticks start at once; loadSelectedRingtone passes false.
     */
    public void loadAudio(final Uri attachmentUri, boolean bool) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // MediaPlayer.create returns null when the source cannot be prepared. The getDuration
            // call below then throws, and the catch reports the failure and clears audioPath.
            mediaPlayer = MediaPlayer.create(VideoEditingActivity1.this, attachmentUri);

            audioSeekBar = (SeekBar) findViewById(R.id.audioSeekBar);
            trimSeekBar = (SeekBar) findViewById(R.id.trimSeekBar);
            currentTimeText = (TextView) findViewById(R.id.currentTimeText);
            totalTimeText = (TextView) findViewById(R.id.totalTimeText);
            audioSeekBar.setMax(mediaPlayer.getDuration());

            audioDuration = mediaPlayer.getDuration();
            currentPosition = mediaPlayer.getCurrentPosition();

            Log.i("selectedimage", "size-->" + ListPhotoDragDropActivity.imagePaths.size());

            // Slideshow length in seconds. Example: 5 photos at 2 s give 10, shown as 00:10.
            int totalTime = (int) (ListPhotoDragDropActivity.imagePaths.size() * secondsPerImage);
            totalTimeText.setText("" + String.format("%02d:%02d",
                    totalTime / 60,
                    totalTime % 60));

            // This overrides the max set from the track duration above, so the bar and the stop
            // check in updateAudioProgress work on slideshow time; 5 photos at 2 s give 10000.
            audioSeekBar.setMax(ListPhotoDragDropActivity.imagePaths.size() * secondsPerImage * 1000);
            playButton.setImageResource(R.drawable.ic_pause_audio);
            audioIcon.setImageResource(R.drawable.ic_music_on);
            musicLabel.setTextColor(getResources().getColor(R.color.generic));
            if (bool) {
                mediaPlayer.start();
                updateAudioProgress();
                playButton.setImageResource(R.drawable.ic_remove);
                musicNameText.setText("");

            }


            audioSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return seekAudio(v);
                }
            });

            // The displayed name is the last segment of the URI string.
            File file = new File(attachmentUri.toString());
            musicNameText.setText(file.getName());
            musicPanel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            Toast.makeText(getApplicationContext(), "Music load failed...Try Agian !!", Toast.LENGTH_SHORT).show();
            audioPath = null;
            musicNameText.setText("");

        }
    }


    /**
     * Syncs the seek bar with the player and stops the music once it reaches the bar's max, which
     * is the slideshow length. While the player is playing, it posts a tick one second later that
     * calls this method again, so the loop ends by itself when playback stops. Failures, such as a
     * null player, are swallowed.
     */
    public void updateAudioProgress() {

        try {


            audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            // Example: with a 10000 ms max, a position of 10000 ms or more pauses the player,
            // rewinds it to 0, resets the bar and shows the play icon.
            if (mediaPlayer.getCurrentPosition() >= (audioSeekBar.getMax())) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                playPauseButton.setImageResource(R.drawable.ic_play);
                audioSeekBar.setProgress(0);
            }

        } catch (Exception e) {

        }
        try {
            if (mediaPlayer.isPlaying()) {
                progressUpdater = new Runnable() {
                    @Override
                    public void run() {
                        updateAudioProgress();
                        try {
                            currentPosition = mediaPlayer.getCurrentPosition();
                            audioDuration = mediaPlayer.getDuration();
                            audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());

                            // Seconds within the minute: total seconds minus the whole minutes in
                            // seconds. Example: 65000 ms gives 65 − 60 = 5, shown as 01:05 through
                            // the padded format; 75000 ms gives 15, shown as 01:15.
                            long second = (TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition)));
                            if (second < 10) {
                                String secondStr = "0" + Long.toString(second);
                                second = Long.parseLong(secondStr);
                                currentTimeText.setText("" + String.format("%02d:0%d",
                                        TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                                        second));
                            } else {
                                currentTimeText.setText("" + String.format("%02d:%d",
                                        TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                                        second));
                            }

                        } catch (Exception e) {
                        }

                    }
                };
                handler.postDelayed(progressUpdater, 1000);
            } else {
                // Not playing, so no tick is posted; the pause and icon keep the controls
                // consistent.
                mediaPlayer.pause();
                playPauseButton.setImageResource(R.drawable.ic_play);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts a background thread that, while playing is true, posts a slide change to the UI
     * thread and then sleeps secondsPerImage. It starts from Glob.statusCode. After the last image
     * it stops and resets Glob.statusCode to 0, so the next start begins at the first image. For
     * example, 3 images at 2 s show slides 0, 1 and 2 over 6 s. Every call starts a new thread;
     * an older thread stops once it is no longer slideshowThread.
     */
    public void startSlideshow() {

        Log.i("TIMER", "START");
        slideIndex = Glob.statusCode;
        slideshowThread = new Thread() {

            public void run() {
                // The loop ends when playing is cleared or when a newer call has replaced
                // slideshowThread.
                while (playing && slideshowThread == this) {
                    // View changes run on the UI thread, and slideIndex is read when the runnable
                    // runs, not when it is posted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("Image Set", "Start");
                            previewImage.setImageURI(Uri.parse(ListPhotoDragDropActivity.imagePaths
                                    .get(slideIndex)));
                            // Saving the shown index lets a later resume continue from this slide.
                            Glob.statusCode = slideIndex;

                            // On the last slide, the button shows play and pauseClicks drops by
                            // one, so the next click on slideshowButton counts as odd and plays
                            // from the start.
                            if (slideIndex + 1 == ListPhotoDragDropActivity.imagePaths.size()) {
                                Log.e("in run imageset", "in run imageset");
                                slideshowButton.setImageResource(R.drawable.ic_play);
                                pauseClicks -= 1;
                            }
                            // maxDuration and the progress bar total are recomputed on each slide
                            // from the current secondsPerImage, and the bar is reset to 0.
                            maxDuration = ListPhotoDragDropActivity.imagePaths.size() * secondsPerImage;
                            remainingTimeText.setText(
                                    Utils.formatMinutesSeconds((int) (ListPhotoDragDropActivity.imagePaths.size() * secondsPerImage * 1000)) + "");
                            progressSeekBar.setProgress(0);
                            progressSeekBar.setMax((ListPhotoDragDropActivity.imagePaths.size() * secondsPerImage) * 1000);
                        }
                    });
                    try {
                        Log.w("In TRY METHOD", "TRY");
                        Thread.sleep(secondsPerImage * 1000);
                        // A thread replaced during its sleep exits without advancing, so only the
                        // newest thread moves slideIndex.
                        if (slideshowThread != this) {
                            break;
                        }
                        slideIndex = slideIndex + 1;

                        // After the last slide, the loop stops and Glob.statusCode returns to 0.
                        // Example: 3 photos show slide 0 at 0 s, 1 at 2 s and 2 at 4 s; at 6 s
                        // slideIndex reaches 3 and the loop ends.
                        if (slideIndex == ListPhotoDragDropActivity.imagePaths.size()) {
                            playing = false;
                            Glob.statusCode = 0;
                        }
                        Log.d("Image Change", "value" + slideIndex);
                    } catch (InterruptedException e) {
                        // An interrupt skips this pass's advance; the loop carries on while
                        // playing stays true.
                        Log.w("In CATCH METHOD", "CATCH");
                        e.printStackTrace();
                    }
                }
            };
        };
        slideshowThread.start();
    }

    /**
     * Dialog for a custom seconds-per-image value. Its views are stored in the activity's fields,
     * and OK writes secondsPerImage and the custom radio's label.
     */
    public class CustomDialogForTime extends Dialog implements View.OnClickListener {

        public Activity host;

        /**
         * Starts as the enclosing activity and is then set to the constructor argument.
         */
        VideoEditingActivity1 activity = VideoEditingActivity1.this;

        public CustomDialogForTime(VideoEditingActivity1 activity, Activity host) {
            super(host);
            this.activity = activity;
            this.host = host;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.time_dialog);
            activity.timeOkButton = (ImageView) findViewById(R.id.timeOkButton);
            activity.secondsInput = (EditText) findViewById(R.id.secondsInput);

            System.out.println("DD-" + ListPhotoDragDropActivity.imagePaths);
            System.out.println("DD-" + ListPhotoDragDropActivity.imagePaths.size());
            // The listener goes on the OK button through the activity field that was just
            // assigned, so it refers to this dialog's button.
            activity.timeOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field shows a toast and keeps the dialog open.
                    if (secondsInput.getText().toString().length() == 0) {
                        Toast.makeText(host, "Enter Second..", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The number is used as entered and takes effect for the next slide and for
                    // the encoded video.
                    secondsPerImage = Integer.parseInt(secondsInput.getText().toString());
                    timeRadio.setText("" + secondsPerImage);

                    dismiss();
                }
            });
        }

        @Override
        public void onClick(View v) {

        }

    }

    /**
     * Dialog with the theme grid. Opening lights the theme tab. A tap shows the overlay on
     * themeOverlay and stores themeIndex and themeApplied for prepareFrames; both a tap and the
     * close button turn the tab highlight off.
     */
    public class CustomDialogforTheme extends Dialog {
        public Activity host;
        VideoEditingActivity1 activity = VideoEditingActivity1.this;
        ImageView closeThemeButton;

        public CustomDialogforTheme(VideoEditingActivity1 activity, Activity host) {
            super(host);
            this.activity = activity;
            this.host = host;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);


            setContentView(R.layout.theme_dialog);
            activity.themeButton.setImageResource(R.drawable.ic_theme_on);
            activity.themeLabel.setTextColor(activity.getResources().getColor(R.color.generic));


            closeThemeButton = (ImageView) findViewById(R.id.closeThemeButton);
            activity.themeGrid = (GridView) findViewById(R.id.themeGrid);
            // Rebuilt on each open, so grid positions and themeIds.get(themeIndex) in
            // prepareFrames refer to the same list.
            activity.themeIds = new ArrayList<>();
            activity.themeIds.clear();
            activity.themeIds = activity.getThemeIds();

            activity.themeGrid.setAdapter(new ThemeOverallAdapter(activity, activity.themeIds));
            activity.themeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    // The preview shows the overlay in its own view, while the frames get it
                    // merged later by prepareFrames.
                    themeOverlay.setImageResource(themeIds.get(position));
                    activity.themeIndex = position;
                    activity.themeApplied = true;
                    dismiss();

                    activity.themeButton.setImageResource(R.drawable.ic_theme_off);
                    activity.themeLabel.setTextColor(activity.getResources().getColor(R.color.off));
                }
            });


            // Closing without a tap keeps any earlier theme choice.
            closeThemeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.themeButton.setImageResource(R.drawable.ic_theme_off);
                    activity.themeLabel.setTextColor(activity.getResources().getColor(R.color.off));

                    dismiss();
                }
            });
        }
    }
}
