/*
 * Previews the photos chosen in ListPhotoDragDropActivity as a timed slideshow, lets the user add
 * a filter, a theme frame, stickers and an audio track, and then writes every photo as a composed
 * 640x640 frame and builds an MP4 from those frames. The user's picks are kept in this activity's
 * fields: filterApplied with effectIndex, themeApplied with themeIndex, stickerApplied,
 * slideDuration and the static selectedAudioPath. renderSlides reads these fields for each photo.
 * A background thread started by startSlideshow moves through the photos every slideDuration
 * seconds while slideshowRunning stays true, and Glob.statusCode stores the current position so a
 * restart carries on from it. Audio runs through one MediaPlayer whose progress is refreshed by
 * runnables posted to uiHandler. Creating a video needs renderSlides to finish before CreateVideo
 * starts, because the background task reads the numbered frame files that renderSlides writes.
 */
package com.galdeto.newphotovideo.videoeditor.Activity;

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
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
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

import com.galdeto.newphotovideo.videoeditor.R;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class VideoEditingActivity extends Activity implements View.OnClickListener, View.OnTouchListener,
        RadioGroup.OnCheckedChangeListener{
    public static boolean isVideoReady;
    public static boolean audioLoaded;
    /**
     * Static path of the chosen audio track, filled in onActivityResult. It is cleared on back, on
     * stop and after a video is built. When it is non-null, buildVideo takes the music branch and
     * the play/stop icon acts as a remove button.
     */
    public static String selectedAudioPath;
    public ImageView backButton;
    public ImageView musicButton;
    public ImageView themeButton;
    public ImageView confirmTimeButton;
    public ImageView stickerButton;
    public ImageView effectView;
    public ImageView createVideoButton;
    public ImageView previewImage;
    public ImageView overlayImage;
    public ImageView slideshowButton;
    public ImageView settingsButton;
    public ImageView pauseButton;
    public RadioButton timeRadio;
    public TextView musicLabel;
    public TextView effectLabel;
    public TextView stickerTabLabel;
    public TextView stickerLabel;
    public TextView themeLabel;
    public TextView filterLabel;
    /**
     * Matches the literal request code 1 that pickAudio passes to startActivityForResult, so
     * onActivityResult can recognise the audio picker's reply.
     */
    private int audioRequestCode=1;
    /**
     * Index into ListPhotoDragDropActivity.imagePaths of the photo the slideshow shows next.
     * startSlideshow reseeds it from Glob.statusCode, and the slideshow thread increments it after
     * each sleep.
     */
    private int currentSlide=1;
    private TextView audioNameText;
    /**
     * Distance between the raw touch point and the view's margins, recorded on ACTION_DOWN so that
     * later moves keep the same grip point under the finger.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    private Bitmap composedBitmap=null;
    /**
     * Loop condition of the slideshow thread. The pause and play buttons clear and set it, and the
     * thread clears it itself after the last photo.
     */
    private boolean slideshowRunning=true;
    private TextView currentTimeText;
    private TextView totalTimeText;
    /**
     * Created while the activity is constructed on the main thread, so the progress runnables
     * posted here run on that thread. onDestroy drops any that are still pending.
     */
    private final Handler uiHandler =new Handler();
    private TextView slideTimeText;
    /**
     * Starts as an empty player so that isPlaying and pause calls work before any track is loaded.
     * loadAudio releases it and replaces it with a player for the chosen track.
     */
    private MediaPlayer mediaPlayer=new MediaPlayer();
    private SeekBar slideSeekBar;
    private Bitmap sourceBitmap=null;
    private Bitmap scaledBitmap=null;
    /**
     * Counts taps on the slideshow button, and its parity gives the state: an odd count means
     * playing and an even count means paused. The thread decrements it when the last photo shows,
     * so the next tap starts playback again.
     */
    private int pauseCount=0;
    private LinearLayout pausePanel;
    private LinearLayout audioToolbar;
    private LinearLayout overlayPanel;
    LinearLayout filterPanel;
    private LinearLayout effectsPanel;
    LinearLayout audioControls;
    private ImageView playPauseIcon;
    LinearLayout playPanel;
    private ImageView audioPlayIcon;
    private LinearLayout seekPanel;
    RelativeLayout audioInfoLayout;
    RelativeLayout overlayLayout;
    /**
     * Length of the loaded track in milliseconds, refreshed by the progress runnable.
     */
    private int audioDuration;
    private Runnable progressUpdater;
    private SeekBar audioSeekBar;
    private Thread slideshowThread;
    private ProgressDialog progressDialog;
    private boolean stickerApplied;
    private EditText timeInput;
    /**
     * Last known playback position in milliseconds. The progress runnable formats it into
     * currentTimeText.
     */
    private int currentPosition;
    private SegmentedGroup tabGroup;
    private boolean ready;
    final Context context = this;
    private boolean filterApplied;
    /**
     * Seconds each photo stays on screen, 2 by default. The tabs set 1 to 4 and the custom dialog
     * sets any parsed integer. It drives the thread's sleep, the time bar and the frame timing
     * passed to the video builders.
     */
    private int slideDuration=2;
    ImageView filterIcon;
    HorizontalListView filterList;
    private FilterAdapter filterAdapter;
    ArrayList<FilterModel> filterModels;
    /**
     * Position 0 to 18 of the last filter tapped in the list. renderSlides applies the same
     * Effects method to every photo when filterApplied is set.
     */
    private int effectIndex;
    private LinearLayout stickerPanel;
    private ImageView stickerTabIcon;
    /**
     * Drawable ids offered in the sticker dialog, in grid order. Grid position i adds
     * stickerIds.get(i).
     */
    private ArrayList<Integer> stickerIds=new ArrayList<Integer>();
    /**
     * The one sticker currently in edit mode. Every other sticker has edit mode switched off by
     * setActiveSticker or by the touch callback.
     */
    private StickerView activeSticker;
    private Bitmap canvasBitmap=null;
    private Bitmap scaledCanvasBitmap=null;
    /**
     * Stickers in the order they were added. onToFront moves a sticker to the end and onDelete
     * removes it.
     */
    private ArrayList<View> stickerViews;
    private StickerAdapter stickerAdapter;
    private ArrayList<Integer> frameIds=new ArrayList<Integer>();
    private Bitmap themeBitmap=null;
    private Bitmap scaledThemeBitmap=null;
    /**
     * Position in themeIds of the chosen frame. renderSlides decodes themeIds.get(themeIndex) for
     * every photo.
     */
    private int themeIndex;
    private ArrayList<Integer> themeIds;
    private boolean themeApplied;
    /**
     * True at the start of renderSlides and cleared after the first composed frame is also saved
     * as frame 0, so only the first photo is written twice.
     */
    private boolean isSaving;
    LinearLayout musicPanel;
    SeekBar volumeSeekBar;
    FrameLayout stickerCanvas;
    GridView themeGrid;
    /**
     * Length of the slideshow in seconds, which is the photo count times slideDuration. It is set
     * by the thread and used in milliseconds as the slide bar's maximum.
     */
    float totalSeconds;
    /**
     * Creates a StickerView for the drawable, hooks up its delete, touch and bring-to-front
     * callbacks, adds it to the canvas and the list, and puts it in edit mode. Each call adds a
     * new, independent sticker.
     */
    private void addSticker(final int resId) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                // Removes the sticker from both the ordering list and the canvas, so renderSlides
                // no longer captures it.
                stickerViews.remove(stickerView);
                stickerCanvas.removeView(stickerView);
            }

            @Override
            public void onTouch(StickerView view) {
                // Hands edit mode from the current sticker to the touched one. activeSticker is
                // already set here, because addSticker ran setActiveSticker before this sticker
                // could be touched.
                activeSticker.setInEdit(false);
                activeSticker=view;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onToFront(StickerView view) {
                // Moves the sticker to the end of the list unless it is already last. For example,
                // touching a in [a, b, c] removes index 0 and appends it, giving [b, c, a].
                int i = stickerViews.indexOf(view);
                if (i != stickerViews.size() - 1) {
                    stickerViews.add(stickerViews.size(), (StickerView) stickerViews.remove(i));
                }
            }
        });
        // -1 is MATCH_PARENT for both width and height, so each sticker view covers the whole
        // canvas and positions its image itself.
        this.stickerCanvas.addView(stickerView, new RelativeLayout.LayoutParams(-1, -1));
        this.stickerViews.add(stickerView);
        setActiveSticker(stickerView);
    }
    /**
     * Deletes the frame image folder and recreates the app, images and videos folders, so frame
     * numbering for this session starts from an empty images directory.
     */
    private void cleanupTempFiles() {
        Utils.deleteDirectory(new File(Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.imagesFolder));
        Utils.createDirectory(Utils.appFolderName);
        Utils.createDirectory(Utils.appFolderName + "/" + Utils.imagesFolder);
        Utils.createDirectory(Utils.appFolderName + "/" + Utils.videosFolder);
    }
    /**
     * Switches the other tab icons and labels to their off state, then opens or closes the filter
     * panel. Music and sticker panels are hidden either way. The filter list is rebuilt on every
     * call, including when the panel closes.
     */
    private void toggleFilterPanel() {
        stickerTabLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
        musicLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
        stickerTabIcon.setImageResource(R.drawable.stiker_icon);
        musicButton.setImageResource(R.drawable.thumb_off);
        themeButton.setImageResource(R.drawable.theme_icon_off);
        stickerButton.setImageResource(R.drawable.sticker_on);
        if (this.filterPanel.getVisibility() == View.GONE) {
            this.filterLabel.setTextColor(getResources().getColor(R.color.icon_selected));
            this.filterIcon.setImageResource(R.drawable.filter);
            this.filterPanel.setVisibility(View.VISIBLE);
            this.musicPanel.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
        } else {
            this.filterLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
            this.filterIcon.setImageResource(R.drawable.filter_off);
            this.filterPanel.setVisibility(View.GONE);
            this.musicPanel.setVisibility(View.GONE);
            this.stickerPanel.setVisibility(View.GONE);
        }
        setupFilterList();
    }
    /**
     * Returns a new bitmap with the first bitmap's size and config, with the second drawn over the
     * first at the origin. Any part of the second bitmap outside that size is clipped. In
     * renderSlides both inputs are 640x640.
     */
    private Bitmap mergeBitmaps(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap merged = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(secondBitmap, new Matrix(), null);
        return merged;
    }
    /**
     * While audio plays, seeks to whatever progress the bar holds when the touch event arrives and
     * returns false so the SeekBar still handles the drag. When audio is not playing, it returns
     * true, which consumes the touch and keeps the bar still.
     */
    private boolean handleSeekTouch(View v) {
        if(mediaPlayer.isPlaying()) {
            SeekBar sb = (SeekBar)v;
            mediaPlayer.seekTo(sb.getProgress());
            return false;
        }else{
            return true;
        }
    }
    /**
     * Runs on every onResume. If FileSaveDialog.savedName names an existing file, it loads that
     * file without playing it, starts the slideshow and swaps the slideshow controls for the audio
     * controls. A null name becomes the path "null" through String.valueOf and is then checked
     * like any other path.
     */
    private void restoreAudioOnResume() {

        String audioPath= String.valueOf(FileSaveDialog.savedName);
        Log.e("MP33", "selected_mp3_resume: "+audioPath);


        File file = new File(audioPath);
        Log.e("FILE132", "selected_mp3_resume: "+file);
        if (file.exists()) {
            try {
                System.out.println("DD=" + audioPath);
                Log.e("Exist", "selected_mp3_resume: "+audioPath);
                // false keeps the track paused. Playback only begins when the audio play icon is
                // tapped.
                loadAudio(Uri.parse(audioPath), false);
                startSlideshow();


                Toast.makeText(VideoEditingActivity.this, "file"+file.toString(), Toast.LENGTH_SHORT).show();

                audioInfoLayout.setVisibility(View.VISIBLE);
                audioControls.setVisibility(View.VISIBLE);
                slideSeekBar.setProgress(0);
                slideshowButton.setVisibility(View.INVISIBLE);
                slideTimeText.setVisibility(View.INVISIBLE);
                slideSeekBar.setVisibility(View.INVISIBLE);


            } catch (Exception e) {


                // On any failure in loading or starting, the audio controls are hidden and the
                // slideshow controls come back.
                audioInfoLayout.setVisibility(View.INVISIBLE);
                audioControls.setVisibility(View.INVISIBLE);
                slideTimeText.setVisibility(View.VISIBLE);
                slideSeekBar.setVisibility(View.VISIBLE);
                slideshowButton.setVisibility(View.VISIBLE);

                Toast.makeText(getApplicationContext(), "try again..", Toast.LENGTH_SHORT).show();

            }
        }




    }
    /**
     * Builds 19 entries so that list positions 0 to 18 match the cases in setupFilterList's click
     * switch. The first entry uses its own drawable and the rest share one. The list is replaced
     * on each call.
     */
    private void loadFilterModels() {
        this.filterModels = new ArrayList<FilterModel>();
        this.filterModels.add(new FilterModel(R.drawable.normal_filter));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
        this.filterModels.add(new FilterModel(R.drawable.filter_gray));
    }
    // Sticker drawable resource ids
    private void loadStickerIds() {
        this.stickerIds.add(2131166081);
        this.stickerIds.add(2131166080);
        this.stickerIds.add(2131166079);
        this.stickerIds.add(2131166078);
        this.stickerIds.add(2131166077);
        this.stickerIds.add(2131166076);
        this.stickerIds.add(2131166075);
        this.stickerIds.add(2131166074);
        this.stickerIds.add(2131166073);
        this.stickerIds.add(2131166071);
        this.stickerIds.add(2131166070);
        this.stickerIds.add(2131166069);
        this.stickerIds.add(2131166068);
        this.stickerIds.add(2131166067);
        this.stickerIds.add(2131166066);
        this.stickerIds.add(2131166065);
        this.stickerIds.add(2131166064);
        this.stickerIds.add(2131166063);
        this.stickerIds.add(2131166115);
        this.stickerIds.add(2131166114);
        this.stickerIds.add(2131166113);
        this.stickerIds.add(2131166112);
        this.stickerIds.add(2131166105);
        this.stickerIds.add(2131166094);
        this.stickerIds.add(2131166083);
        this.stickerIds.add(2131166072);
        this.stickerIds.add(2131166062);
        this.stickerIds.add(2131166084);
        this.stickerIds.add(2131166082);
        this.stickerIds.add(2131166085);
        this.stickerIds.add(2131166086);
        this.stickerIds.add(2131166087);
        this.stickerIds.add(2131166088);
        this.stickerIds.add(2131166089);
        this.stickerIds.add(2131166090);
        this.stickerIds.add(2131166091);
        this.stickerIds.add(2131166092);
        this.stickerIds.add(2131166093);
        this.stickerIds.add(2131166095);
        this.stickerIds.add(2131166096);
        this.stickerIds.add(2131166097);
        this.stickerIds.add(2131166098);
        this.stickerIds.add(2131166099);
        this.stickerIds.add(2131166100);
        this.stickerIds.add(2131166101);
        this.stickerIds.add(2131166102);
        this.stickerIds.add(2131166103);
        this.stickerIds.add(2131166104);
        this.stickerIds.add(2131166106);
        this.stickerIds.add(2131166107);
        this.stickerIds.add(2131166108);
        this.stickerIds.add(2131166109);
        this.stickerIds.add(2131166110);
        this.stickerIds.add(2131166111);
    }
    /**
     * Switches off edit mode on the previous sticker, if there is one, and turns it on for the new
     * one. The null check covers the first sticker added.
     */
    private void setActiveSticker(StickerView stickerView) {
        if(activeSticker!=null){
            this.activeSticker.setInEdit(false);
        }
        this.activeSticker=stickerView;
        this.activeSticker.setInEdit(true);
    }
    /**
     * Attaches a fresh adapter and click handler. A tap sets filterApplied, records the position
     * in effectIndex and applies the matching Effects method to previewImage straight away, so the
     * preview shows what renderSlides will later repeat on every photo.
     */
    private void setupFilterList() {
        loadFilterModels();
        this.filterAdapter = new FilterAdapter(this, this.filterModels);
        this.filterList.setAdapter(this.filterAdapter);
        this.filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the switch, so the flag stays true after any tap, including position
                // 0.
                filterApplied = true;
                switch (position) {
                    case 0:
                        effectIndex = 0;
                        Effects.applyFilter0(previewImage);
                        return;
                    case 1:
                        effectIndex = 1;
                        Effects.applyFilter1(previewImage);
                        return;
                    case 2:
                        effectIndex = 2;
                        Effects.applyFilter2(previewImage);
                        return;
                    case 3:
                        effectIndex = 3;
                        Effects.applyFilter3(previewImage);
                        return;
                    case 4:
                        effectIndex = 4;
                        Effects.applyFilter4(previewImage);
                        return;
                    case 5:
                        effectIndex = 5;
                        Effects.applyFilter5(previewImage);
                        return;
                    case 6:
                        effectIndex = 6;
                        Effects.applyFilter6(previewImage);
                        return;
                    case 7:
                        effectIndex = 7;
                        Effects.applyFilter7(previewImage);
                        return;
                    case 8:
                        effectIndex = 8;
                        Effects.applyFilter8(previewImage);
                        return;
                    case 9:
                        effectIndex = 9;
                        Effects.applyFilter9(previewImage);
                        return;
                    case 10:
                        effectIndex = 10;
                        Effects.applyFilter10(previewImage);
                        return;
                    case 11:
                        effectIndex = 11;
                        Effects.applyFilter11(previewImage);
                        return;
                    case 12:
                        effectIndex = 12;
                        Effects.applyFilter12(previewImage);
                        return;
                    case 13:
                        effectIndex = 13;
                        Effects.applyFilter13(previewImage);
                        return;
                    case 14:
                        effectIndex = 14;
                        Effects.applyFilter14(previewImage);
                        return;
                    case 15:
                        effectIndex = 15;
                        Effects.applyFilter15(previewImage);
                        return;
                    case 16:
                        effectIndex = 16;
                        Effects.applyFilter16(previewImage);
                        return;
                    case 17:
                        effectIndex = 17;
                        Effects.applyFilter17(previewImage);
                        return;
                    case 18:
                        effectIndex = 18;
                        Effects.applyFilter18(previewImage);
                        return;
                    default:
                        return;
                }
            }
        });
    }
    // Theme frame drawable resource ids
    private ArrayList<Integer> loadThemeIds() {
        ArrayList<Integer> themeIds = new ArrayList<Integer>();
        themeIds.clear();
        themeIds.add(2131165612);
        themeIds.add(2131165622);
        themeIds.add(2131165631);
        themeIds.add(2131165641);
        themeIds.add(2131165645);
        themeIds.add(2131165646);
        themeIds.add(2131165647);
        themeIds.add(2131165648);
        themeIds.add(2131165649);
        themeIds.add(2131165613);
        themeIds.add(2131165614);
        themeIds.add(2131165615);
        themeIds.add(2131165616);
        themeIds.add(2131165617);
        themeIds.add(2131165618);
        themeIds.add(2131165619);
        themeIds.add(2131165620);
        themeIds.add(2131165621);
        themeIds.add(2131165623);
        themeIds.add(2131165624);
        themeIds.add(2131165625);
        themeIds.add(2131165626);
        themeIds.add(2131165627);
        themeIds.add(2131165628);
        themeIds.add(2131165629);
        themeIds.add(2131165630);
        themeIds.add(2131165632);
        themeIds.add(2131165633);
        themeIds.add(2131165634);
        themeIds.add(2131165635);
        themeIds.add(2131165636);
        themeIds.add(2131165637);
        themeIds.add(2131165638);
        themeIds.add(2131165639);
        themeIds.add(2131165640);
        themeIds.add(2131165642);
        themeIds.add(2131165643);
        themeIds.add(2131165644);
        return themeIds;
    }
    /**
     * Sets each path on previewImage in turn, so only the last one stays visible until onCreate
     * shows the first. With an empty path list, the preview keeps its layout visibility and a
     * toast asks for more images.
     */
    private void loadPreviewImages() {

        for(String width : ListPhotoDragDropActivity.imagePaths){

            previewImage.setImageURI(Uri.parse(width));


        }


        if(ListPhotoDragDropActivity.imagePaths.size()>=1)

        {


            previewImage.setVisibility(View.VISIBLE);
        }else{
            Toast.makeText(getApplicationContext(),"select multiple image",Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Binds every view field, registers this activity as the click and tab listener, and sets the
     * starting panel state: the audio toolbar is visible and the sticker, filter, overlay, music
     * and effects panels are gone. onCreate calls it first because the later steps use these
     * fields.
     */
    public void initViews() {
        this.slideSeekBar = (SeekBar) findViewById(R.id.slideSeekBar);
        // Consumes every touch, so the slide bar only displays progress set in code and cannot be
        // dragged.
        this.slideSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        this.slideTimeText = (TextView) findViewById(R.id.slideTimeTextView);
        this.backButton = (ImageView) findViewById(R.id.backButton);
        this.pauseButton = (ImageView) findViewById(R.id.pauseButton);
        this.createVideoButton = (ImageView) findViewById(R.id.createVideoButton);
        this.slideshowButton = (ImageView) findViewById(R.id.slideshowButton);
        this.previewImage = (ImageView) findViewById(R.id.previewImage);
        this.stickerButton = (ImageView) findViewById(R.id.stickerButton);
        this.stickerCanvas = (FrameLayout) findViewById(R.id.stickerCanvas);
        this.pausePanel = (LinearLayout) findViewById(R.id.pausePanel);
        this.themeButton = (ImageView) findViewById(R.id.themeButton);
        this.musicButton = (ImageView) findViewById(R.id.musicButton);
        this.musicLabel = (TextView) findViewById(R.id.musicLabel);
        this.stickerLabel = (TextView) findViewById(R.id.stickerLabel);
        this.themeLabel = (TextView) findViewById(R.id.themeLabel);
        this.audioPlayIcon = (ImageView) findViewById(R.id.audioPlayIcon);
        this.musicPanel = (LinearLayout) findViewById(R.id.musicPanel);
        this.effectsPanel = (LinearLayout) findViewById(R.id.effectsPanel);
        this.overlayPanel = (LinearLayout) findViewById(R.id.overlayPanel);
        this.tabGroup = (SegmentedGroup) findViewById(R.id.controlTabs);
        this.timeRadio = (RadioButton) findViewById(R.id.customControlTab);
        this.filterIcon = (ImageView) findViewById(R.id.filterIcon);
        this.filterList = (HorizontalListView) findViewById(R.id.filterList);
        this.filterLabel = (TextView) findViewById(R.id.filterLabel);
        this.effectView = (ImageView) findViewById(R.id.effectView);
        this.settingsButton = (ImageView) findViewById(R.id.settingsButton);
        this.stickerTabLabel = (TextView) findViewById(R.id.stickerTabLabel);
        this.effectLabel = (TextView) findViewById(R.id.effectLabel);
        this.stickerTabIcon = (ImageView) findViewById(R.id.stickerTabIcon);
        this.stickerPanel = (LinearLayout) findViewById(R.id.stickerPanel);
        this.audioToolbar = (LinearLayout) findViewById(R.id.audioToolbar);
        this.audioInfoLayout = (RelativeLayout) findViewById(R.id.audioInfoLayout);
        this.overlayLayout = (RelativeLayout) findViewById(R.id.volumeControlLayout);
        this.playPanel = (LinearLayout) findViewById(R.id.playPanel);
        this.audioControls = (LinearLayout) findViewById(R.id.audioControls);
        this.seekPanel = (LinearLayout) findViewById(R.id.seekPanel);
        this.playPauseIcon = (ImageView) findViewById(R.id.playPauseIcon);
        this.overlayImage = (ImageView) findViewById(R.id.overlayImage);
        this.filterPanel = (LinearLayout) findViewById(R.id.filterPanel);
        this.audioSeekBar = (SeekBar) findViewById(R.id.audioSeekBar);
        this.tabGroup.setOnCheckedChangeListener(this);
        this.stickerTabIcon.setOnClickListener(this);
        this.themeButton.setOnClickListener(this);
        this.musicButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.filterIcon.setOnClickListener(this);
        this.playPauseIcon.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
        this.stickerPanel.setVisibility(View.GONE);
        this.filterPanel.setVisibility(View.GONE);
        this.audioToolbar.setVisibility(View.VISIBLE);
        this.overlayPanel.setVisibility(View.GONE);
        this.musicPanel.setVisibility(View.GONE);
        this.effectsPanel.setVisibility(View.GONE);
        // Shows the pause and seek panels, stops the slideshow loop after its current sleep and
        // pauses the audio. The bar is synced to the playback position before the pause.
        this.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePanel.setVisibility(View.VISIBLE);
                seekPanel.setVisibility(View.VISIBLE);
                playPanel.setVisibility(View.GONE);
                slideshowRunning = false;
                audioPlayIcon.setImageResource(R.drawable.ic_play);
                audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                mediaPlayer.pause();
            }
        });
        this.audioPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle. When audio is playing, both audio and slideshow pause.
                // Otherwise both resume, and the slideshow continues from Glob.statusCode.
                if (mediaPlayer.isPlaying()) {
                    slideshowRunning = false;
                    audioPlayIcon.setImageResource(R.drawable.ic_play);
                    audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                    updateSeekProgress();
                    mediaPlayer.pause();
                    return;
                }
                slideshowRunning = true;
                startSlideshow();
                // The seek-progress loop is started after start(), because updateSeekProgress only
                // posts its repeating runnable while the player reports that it is playing.
                mediaPlayer.start();
                audioPlayIcon.setImageResource(R.drawable.pause_btn);
                updateSeekProgress();
            }
        });
        this.previewImage.setTag(Integer.valueOf(1));
        this.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.backButton.setOnClickListener(this);
        this.createVideoButton.setOnClickListener(this);
        this.slideshowButton.setOnClickListener(this);
    }
    /**
     * Asks for a custom number of seconds per photo. It binds its tick button and text field into
     * the activity's fields, and a confirmed value replaces slideDuration and labels the custom
     * tab.
     */
    public class CustomDialogForTime extends Dialog implements View.OnClickListener {
        public Activity ownerActivity;
        VideoEditingActivity activuty =VideoEditingActivity.this;

        public CustomDialogForTime(VideoEditingActivity editingActivity, Activity activity) {
            super(activity);
            this.ownerActivity=activity;
            this.activuty = editingActivity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.slide_info_dialog);
            activuty.confirmTimeButton = (ImageView) findViewById(R.id.tickBtn);
            activuty.timeInput = (EditText) findViewById(R.id.timeInput);
            System.out.println("DD-"+ListPhotoDragDropActivity.imagePaths);

            System.out.println("DD-"+ListPhotoDragDropActivity.imagePaths.size());
            Log.i("selected",
                    "size-->" + ListPhotoDragDropActivity.imagePaths.size());
            activuty.confirmTimeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field only shows a toast and the dialog stays open.
                    if(activuty.timeInput.getText().toString().length()==0){
                        Toast.makeText(ownerActivity,"Enter Second..",Toast.LENGTH_SHORT).show();
                    }else{
                        // Integer.parseInt takes an optional sign and digits. Entering "5" sets
                        // slideDuration to 5 and the tab reads "5". Text that is not a number
                        // makes parseInt throw a NumberFormatException.
                        activuty.slideDuration = Integer.parseInt(activuty.timeInput.getText().toString());
                        activuty.timeRadio.setText(""+activuty.slideDuration);

                        dismiss();
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
        }
    }
    /**
     * Runs on the calling thread and writes one composed frame per photo. Each photo is decoded,
     * scaled to 640x640, optionally filtered, optionally covered by the theme frame and the
     * sticker canvas, and saved as frame i+1. The first frame is also saved as frame 0.
     */
    void renderSlides() {
        isSaving=true;

        int imageCount=ListPhotoDragDropActivity.imagePaths.size();

        Log.e("CCCC", "c: "+imageCount);
        for(int i=0;i<imageCount;i++) {

            Log.e("dd---", "processing: "+ListPhotoDragDropActivity.imagePaths.get(i));


            File imgFile = new  File(String.valueOf(ListPhotoDragDropActivity.imagePaths.get(i)));
            BitmapFactory.Options options=new BitmapFactory.Options();
            sourceBitmap=BitmapFactory.decodeFile(imgFile.getAbsolutePath(),options);

            // This unfiltered scale is the frame used when no filter is set. The filtered branch
            // decodes and scales again before drawing into effectView.
            scaledBitmap=Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
            if(filterApplied){
                sourceBitmap=BitmapFactory.decodeFile(imgFile.getAbsolutePath(),options);
                scaledBitmap=Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                // The filter is applied by loading the photo into effectView, running the same
                // Effects method as the preview, and reading back the view's drawing cache. That
                // cache has the view's on-screen size, so it is scaled to 640x640 again.
                effectView.setImageBitmap(scaledBitmap);
                switch (effectIndex) {
                    // One case per filter position, matching setupFilterList. A value outside 0 to
                    // 18 leaves the plain scaled photo.
                    case 0:
                        effectView = Effects.applyFilter0(effectView);
                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 1:
                        effectView = Effects.applyFilter1(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 2:
                        effectView = Effects.applyFilter2(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 3:
                        effectView = Effects.applyFilter3(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 4:
                        effectView = Effects.applyFilter4(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 5:
                        effectView =  Effects.applyFilter5(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 6:
                        effectView =  Effects.applyFilter6(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 7:
                        effectView =  Effects.applyFilter7(effectView);

                        effectView.buildDrawingCache();

                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 8:
                        effectView =  Effects.applyFilter8(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 9:
                        effectView =  Effects.applyFilter9(effectView);
                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 10:
                        effectView = Effects.applyFilter10(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 11:
                        effectView = Effects.applyFilter11(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 12:
                        effectView = Effects.applyFilter12(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 13:
                        effectView = Effects.applyFilter13(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 14:
                        effectView = Effects.applyFilter14(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 15:
                        effectView = Effects.applyFilter15(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 16:
                        effectView = Effects.applyFilter16(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 17:
                        effectView = Effects.applyFilter17(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                    case 18:
                        effectView = Effects.applyFilter18(effectView);

                        effectView.buildDrawingCache();
                        sourceBitmap = effectView.getDrawingCache();
                        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, 640, 640, false);
                        break;
                }
            }
            // Starts from the photo with any filter applied, so without a theme or stickers the
            // saved frame is just that photo.
            composedBitmap=scaledBitmap;
            if(themeApplied){
                // The theme drawable is decoded again and scaled to match the photo for each
                // frame.
                themeBitmap=BitmapFactory.decodeResource(context.getResources(), themeIds.get(themeIndex));
                scaledThemeBitmap=Bitmap.createScaledBitmap(themeBitmap, 640, 640, false);
                composedBitmap=mergeBitmaps(scaledBitmap, scaledThemeBitmap);
            }
            if(stickerApplied){
                // The sticker canvas is captured once per photo, so every frame carries the same
                // sticker layout as currently placed on screen.
                canvasBitmap= Utils.captureLayoutBitmap(stickerCanvas);
                scaledCanvasBitmap=Bitmap.createScaledBitmap(canvasBitmap, 640, 640, false);
                // With a theme, the stickers go on top of the theme-covered photo. Without one,
                // they go directly on the filtered photo, so the result is photo, theme and
                // stickers in that order.
                if(themeApplied){
                    composedBitmap=mergeBitmaps(composedBitmap, scaledCanvasBitmap);
                }else{
                    composedBitmap=mergeBitmaps(scaledBitmap, scaledCanvasBitmap);
                }
            }

            // The first frame is additionally written as image 0
            if(isSaving){
                Utils.saveBitmap(composedBitmap, 0);
                isSaving=false;
            }
            // Frames are numbered from 1, with frame 0 repeating the first photo. Three photos
            // give frames 0, 1, 2 and 3, which buildVideo reads through its image_%d.jpg pattern.
            Utils.saveBitmap(composedBitmap, i+1);


        }
    }
    /**
     * The audio toolbar is shown only while a track path is set.
     */
    public void updateAudioToolbar() {
        if(selectedAudioPath!=null){
            this.audioToolbar.setVisibility(View.VISIBLE);
        }else{
            this.audioToolbar.setVisibility(View.GONE);
        }
    }
    /**
     * Opens or closes the sticker tab panel and resets the filter and music icons. Opening hides
     * every other panel and refreshes the audio toolbar. Closing hides all panels, including this
     * one.
     */
    public void toggleStickerPanel() {
        this.filterLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
        this.musicLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
        this.filterIcon.setImageResource(R.drawable.filter_off);
        this.musicButton.setImageResource(R.drawable.thumb_off);
        this.themeButton.setImageResource(R.drawable.theme_icon_off);
        this.stickerButton.setImageResource(R.drawable.sticker_on);
        if (this.stickerPanel.getVisibility() == View.GONE) {
            this.stickerPanel.setVisibility(View.VISIBLE);
            this.stickerTabLabel.setTextColor(getResources().getColor(R.color.icon_selected));
            this.stickerTabIcon.setImageResource(R.drawable.stiker);
            this.overlayPanel.setVisibility(View.GONE);
            this.musicPanel.setVisibility(View.GONE);
            this.effectsPanel.setVisibility(View.GONE);
            this.filterPanel.setVisibility(View.GONE);
            updateAudioToolbar();
            return;
        }
        this.stickerTabLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
        this.stickerTabIcon.setImageResource(R.drawable.stiker_icon);
        this.stickerPanel.setVisibility(View.GONE);
        this.overlayPanel.setVisibility(View.GONE);
        this.musicPanel.setVisibility(View.GONE);
        this.effectsPanel.setVisibility(View.GONE);
        this.filterPanel.setVisibility(View.GONE);
    }
    /**
     * Resolves a MediaStore audio content URI to its DATA column, which holds the file path.
     * loadInBackground runs the query on the calling thread, and the first row's value is
     * returned.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Audio.Media.DATA };
        CursorLoader loader = new CursorLoader(getApplicationContext(), contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }
    /**
     * Opens or closes the music panel after switching the filter and sticker tab icons off. The
     * sticker, overlay, effects and filter panels are hidden either way.
     */
    public void toggleMusicPanel() {
        this.filterLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
        this.stickerTabLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
        this.filterIcon.setImageResource(R.drawable.filter_off);
        this.stickerTabIcon.setImageResource(R.drawable.stiker_icon);
        this.themeButton.setImageResource(R.drawable.theme_icon_off);
        this.stickerButton.setImageResource(R.drawable.sticker_on);
        if (this.musicPanel.getVisibility() == View.GONE) {
            this.musicLabel.setTextColor(getResources().getColor(R.color.icon_selected));
            this.musicButton.setImageResource(R.drawable.thumb);
            this.musicPanel.setVisibility(View.VISIBLE);
            this.stickerPanel.setVisibility(View.GONE);
            this.overlayPanel.setVisibility(View.GONE);
            this.effectsPanel.setVisibility(View.GONE);
            this.filterPanel.setVisibility(View.GONE);
            return;
        }
        this.musicLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
        this.musicButton.setImageResource(R.drawable.thumb_off);
        this.musicPanel.setVisibility(View.GONE);
        this.stickerPanel.setVisibility(View.GONE);
        this.overlayPanel.setVisibility(View.GONE);
        this.effectsPanel.setVisibility(View.GONE);
        this.filterPanel.setVisibility(View.GONE);
    }
    /**
     * Opens the system audio picker with request code 1, which onActivityResult matches through
     * audioRequestCode, and pauses any playing track while the picker is shown.
     */
    public void pickAudio() {

        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), 1);
        try {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                this.audioPlayIcon.setImageResource(R.drawable.ic_play);
            }
        } catch (Exception e2) {
            Log.e("MP3", "intentMP3: " + e2.getMessage());
        }
    }
    /**
     * Only RESULT_OK replies are handled. Code 13 shows the first photo again. The audio code
     * stores the picked track's path and moves on to RingEditActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 13) {
                if (ListPhotoDragDropActivity.imagePaths != null) {
                    previewImage.setImageURI(Uri.parse(ListPhotoDragDropActivity.imagePaths.get(0)));
                    System.out.println("DD-"+ListPhotoDragDropActivity.imagePaths);
                }
            } else if (requestCode == audioRequestCode) {
                try {
                    if (this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.pause();
                        this.audioPlayIcon.setImageResource(R.drawable.ic_play);
                    }
                } catch (Exception e) {

                }

                Log.d("Switch Audio Case","Start");
                // Stored in the static field, which buildVideo later reads to choose the music
                // branch.
                selectedAudioPath = getPathFromUri(data.getData());

                Log.e("File Audio--"+selectedAudioPath,"Select File"+selectedAudioPath);
                Log.e("Activity Audio select","Start");

                Intent intent = new Intent(VideoEditingActivity.this,RingEditActivity.class);
                startActivity(intent);

                try {
                    if (this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.pause();
                        this.audioPlayIcon.setImageResource(R.drawable.ic_play);
                    }
                } catch (Exception ee) {

                    Log.e("RING", "onActivityResult: "+ee.getMessage() );

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * super.onBackPressed finishes the activity first. The audio path is then cleared and playback
     * paused, so a later session starts without a track.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        selectedAudioPath = null;
        try {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                this.audioPlayIcon.setImageResource(R.drawable.ic_play);
                this.slideSeekBar.setProgress(0);
            }
        } catch (Exception e) {

        }
    }
    /**
     * The four fixed tabs set 1 to 4 seconds per photo and reset the custom tab's label. The
     * custom tab opens CustomDialogForTime, which sets its own value.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tabOne:
                this.timeRadio.setText(" ? ");
                this.slideDuration = 1;
                return;
            case R.id.tabTwo:
                this.timeRadio.setText(" ? ");
                this.slideDuration = 2;
                return;
            case R.id.tabThree:
                this.timeRadio.setText(" ? ");
                this.slideDuration = 3;
                return;
            case R.id.tabFour:
                this.timeRadio.setText(" ? ");
                this.slideDuration = 4;
                return;
            case R.id.customControlTab:
                CustomDialogForTime dialog = new CustomDialogForTime(this, this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                return;
            default:
                return;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.slideshowButton:
                // The first tap makes the count 1, which is odd, so the slideshow starts. The
                // second tap makes it 2, which is even, so the slideshow pauses. The thread lowers
                // the count after the last photo so the parity matches the play icon.
                this.pauseCount++;
                if (this.pauseCount % 2 == 0) {
                    this.slideshowRunning = false;
                    this.slideshowButton.setImageResource(R.drawable.ic_play);
                    // Milliseconds, for example 10 seconds gives 10000.
                    this.slideSeekBar.setMax(Math.round(this.totalSeconds * 1000.0f));
                    return;
                }
                this.slideshowRunning = true;
                startSlideshow();
                this.slideshowButton.setImageResource(R.drawable.pause_btn);
                return;
            case R.id.backButton:
                try {
                    if (this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.pause();
                    }
                } catch (Exception e) {
                }
                // Cleared before finishing, so the next launch does not take the music branch with
                // an old track.
                selectedAudioPath = null;
                finish();
                return;
            case R.id.createVideoButton:
                try {
                    if (this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.pause();
                    }
                } catch (Exception e2) {
                    Log.e("Exception", "onClick: " + e2.getMessage());
                }
                // Edit mode is switched off first so the sticker's editing frame is not drawn into
                // the captured canvas.
                if (this.activeSticker != null) {
                    this.activeSticker.setInEdit(false);
                }
                this.progressDialog = new ProgressDialog(this, 5);
                this.progressDialog.setTitle("Creating Video...");
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                // Runs before the task starts, so all frame files exist by the time doInBackground
                // builds the video from them.
                renderSlides();
                new CreateVideo().execute(new String[0]);
                break;
            case R.id.stickerTabIcon:
                // startSlideshow reseeds this from Glob.statusCode, so the value only matters
                // until the next start.
                this.currentSlide = 0;
                toggleStickerPanel();
                break;
            case R.id.filterIcon:
                toggleFilterPanel();

                break;
            case R.id.musicButton:
                toggleMusicPanel();
                break;
            case R.id.stickerButton:
                // Resets the panel tabs and hides their panels before the sticker picker dialog
                // opens over them.
                this.filterLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
                this.stickerTabLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
                this.musicLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
                this.filterIcon.setImageResource(R.drawable.filter_off);
                this.stickerTabIcon.setImageResource(R.drawable.stiker_icon);
                this.musicButton.setImageResource(R.drawable.thumb_off);
                this.stickerButton.setImageResource(R.drawable.sticker_on);
                this.musicPanel.setVisibility(View.GONE);
                this.filterPanel.setVisibility(View.GONE);
                this.stickerPanel.setVisibility(View.GONE);
                showStickerDialog();
                break;
            case R.id.themeButton:
                this.filterLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
                this.stickerTabLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
                this.musicLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
                this.filterIcon.setImageResource(R.drawable.filter_off);
                this.stickerTabIcon.setImageResource(R.drawable.stiker_icon);
                this.musicButton.setImageResource(R.drawable.thumb_off);
                this.stickerPanel.setVisibility(View.GONE);
                this.filterPanel.setVisibility(View.GONE);
                this.musicPanel.setVisibility(View.GONE);
                // The theme dialog sets themeIndex and themeApplied itself when a frame is tapped.
                CustomDialogforTheme themeDialog= new CustomDialogforTheme(this, this);
                themeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                themeDialog.show();
                break;
            case R.id.playPauseIcon:
                // With a track loaded, this acts as remove: it pauses, releases the player, clears
                // the path, restores the slideshow controls and blanks the name. Without a track,
                // it opens the picker once read access to storage is available.
                if (this.selectedAudioPath != null) {
                    try {
                        if (this.mediaPlayer.isPlaying()) {
                            this.slideshowRunning = false;
                            this.audioPlayIcon.setImageResource(R.drawable.ic_play);
                            this.audioSeekBar.setProgress(this.mediaPlayer.getCurrentPosition());
                            this.mediaPlayer.pause();
                        }
                    } catch (Exception e3) {
                    }
                    this.selectedAudioPath = null;
                    try {
                        // The field keeps the released player until loadAudio replaces it. The
                        // isPlaying calls on it sit inside try blocks.
                        this.mediaPlayer.release();
                    } catch (Exception e4) {
                    }
                    this.audioToolbar.setVisibility(View.VISIBLE);
                    this.audioInfoLayout.setVisibility(View.INVISIBLE);
                    this.audioControls.setVisibility(View.INVISIBLE);
                    this.slideshowButton.setVisibility(View.VISIBLE);
                    this.playPauseIcon.setImageResource(R.drawable.ic_stop);
                    this.audioNameText.setText("");
                } else if (Build.VERSION.SDK_INT < 23) {
                    pickAudio();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                    pickAudio();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editing);
        initViews();






        // Runs after initViews because it writes to previewImage.
        loadPreviewImages();
        // Clears leftover frames before any new frames are rendered.
        cleanupTempFiles();
        this.stickerViews=new ArrayList<View>();
        loadStickerIds();
        filterApplied=false;
        audioNameText=(TextView)findViewById(R.id.audioNameText);

        // imagePaths must hold at least one path here, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        previewImage.setImageURI(Uri.parse(ListPhotoDragDropActivity.imagePaths.get(0)));


        themeApplied=false;
        ready=false;
        stickerApplied=false;
        filterApplied=false;
        audioLoaded=false;

        // A tap on empty canvas switches off the active sticker's edit mode.
        this.stickerCanvas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activeSticker!=null){
                    activeSticker.setInEdit(false);
                }
            }
        });


    }
    /**
     * Stops the slideshow by clearing the flag and interrupting the thread's sleep, removes
     * pending progress runnables, releases the player and cancels any open progress dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.slideshowRunning = false;
        if (this.slideshowThread != null) {
            this.slideshowThread.interrupt();
        }
        this.uiHandler.removeCallbacksAndMessages(null);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
    }
    /**
     * restoreAudioOnResume runs on every resume, including the first one right after onCreate.
     * System.gc only asks the runtime for a collection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        restoreAudioOnResume();
        System.gc();
    }
    /**
     * Drags a view vertically by changing its top margin. 255 is ACTION_MASK, 0 is ACTION_DOWN and
     * 2 is ACTION_MOVE. For example, a press at raw Y 400 on a view with topMargin 100 stores
     * offset 300, and moving to 450 sets topMargin to 150. The left margin is never changed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int X = (int) event.getRawX();
        int Y = (int) event.getRawY();
        FrameLayout.LayoutParams lParams;
        switch (event.getAction() & 255) {
            case 0:
                lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                this.dragOffsetX = X - lParams.leftMargin;
                this.dragOffsetY = Y - lParams.topMargin;
                break;
            case 2:
                lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                lParams.topMargin = Y - this.dragOffsetY;
                lParams.bottomMargin = -50;
                view.setLayoutParams(lParams);
                break;
        }
        return true;
    }
    /**
     * Opens a translucent sticker grid. stickerApplied is set as soon as the dialog opens, so
     * renderSlides captures the sticker canvas from then on whether or not a sticker is picked.
     * Picking one adds it through addSticker and closes the dialog.
     */
    public void showStickerDialog() {
        final Dialog stickerDialog = new Dialog(this, android.R.style.Theme_Translucent);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.sticker_dialog);
        this.stickerButton.setImageResource(R.drawable.ic_info_outline_white_24dp);
        this.stickerApplied=true;
        this.stickerLabel.setTextColor(getResources().getColor(R.color.icon_selected));
        stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stickerDialog.setCanceledOnTouchOutside(true);
        ImageView closeButton=(ImageView)stickerDialog.findViewById(R.id.closePanelButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerDialog.dismiss();
                stickerButton.setImageResource(R.drawable.sticker_on);
                stickerLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
            }
        });
        // A new adapter is built over the same stickerIds list each time the dialog opens.
        this.stickerAdapter=new StickerAdapter(getApplicationContext(), this.stickerIds);
        GridView stickerGrid=(GridView)stickerDialog.findViewById(R.id.gridView);
        stickerGrid.setAdapter(this.stickerAdapter);
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                addSticker(stickerIds.get(i));
                stickerDialog.dismiss();
                stickerButton.setImageResource(R.drawable.sticker_on);
                stickerLabel.setTextColor(getResources().getColor(R.color.icon_deselected));
            }
        });
        stickerDialog.show();
    }
    /**
     * Releases the current player and creates one for the URI, then sets the seek bar range and
     * the total time text from the duration in milliseconds. toStart decides whether playback
     * begins at once. MediaPlayer.create returns null when it cannot prepare the source, and the
     * next call then throws into the catch.
     */
    public void loadAudio(Uri audio, boolean toStart) {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
            this.mediaPlayer      = MediaPlayer.create(this,audio);
            this.audioSeekBar     = (SeekBar) findViewById(R.id.audioSeekBar);
            this.volumeSeekBar    = (SeekBar) findViewById(R.id.volumeSeekBar);
            this.audioNameText    = (TextView) findViewById(R.id.audioNameText);
            this.currentTimeText  = (TextView) findViewById(R.id.currentTimeText);
            this.totalTimeText    = (TextView) findViewById(R.id.totalTimeText);


            this.audioSeekBar.setMax(this.mediaPlayer.getDuration());
            this.audioDuration     = this.mediaPlayer.getDuration();
            this.currentPosition   = this.mediaPlayer.getCurrentPosition();

            // Shows the raw duration in milliseconds, for example 185000, not a mm:ss value.
            this.totalTimeText.setText(mediaPlayer.getDuration()+"");

            this.playPauseIcon.setImageResource(R.drawable.ic_stop_audio);
            this.stickerTabIcon.setImageResource(R.drawable.stiker);
            this.stickerTabLabel.setTextColor(getResources().getColor(R.color.icon_selected));

            if (toStart) {
                this.mediaPlayer.start();
                updateSeekProgress();
                this.playPauseIcon.setImageResource(R.drawable.ic_stop);
                this.audioNameText.setText("");


            }

            // Every touch on the audio bar goes through handleSeekTouch, which only lets the bar
            // move while audio plays.
            this.audioSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return handleSeekTouch(v);
                }
            });



            // The label is the last path segment of the URI's string form.
            this.audioNameText.setText(new File(audio.toString()).getName());
            this.audioToolbar.setVisibility(View.VISIBLE);



        } catch (Exception e) {
            e.printStackTrace();
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
            this.mediaPlayer = new MediaPlayer();
            Toast.makeText(getApplicationContext(),"Music load failed...Try Agian !!",Toast.LENGTH_SHORT).show();
            selectedAudioPath = null;
            this.audioNameText.setText("");
        }


    }
    /**
     * Syncs the bar now. If the player is playing, it posts a runnable that runs one second later,
     * calls this method again (which posts the next one) and refreshes the time text, so the chain
     * repeats once a second. When playback has stopped, it pauses the player and shows the play
     * icon, which ends the chain.
     */
    public void updateSeekProgress() {
        try {
            this.audioSeekBar.setProgress(this.mediaPlayer.getCurrentPosition());
        } catch (Exception e) {

        }
        try {
            if (this.mediaPlayer.isPlaying()) {
                this.progressUpdater = new Runnable() {
                    @Override
                    public void run() {
                        updateSeekProgress();
                        try {
                            audioDuration=mediaPlayer.getDuration();
                            currentPosition = mediaPlayer.getCurrentPosition();

                            audioSeekBar.setProgress(mediaPlayer.getCurrentPosition());






                            // Whole seconds past the minute. For example, 125300 ms is 125 whole
                            // seconds minus 2 minutes times 60, giving 5.
                            long seconds = (TimeUnit.MILLISECONDS.toSeconds(currentPosition)-
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition)));


                            String paddedSeconds;
                            // 5 seconds is padded to "05", parsed back to 5 and printed after a
                            // literal 0, giving "02:05". At 42 seconds the else branch prints
                            // "02:42".
                            if(seconds<10){
                                paddedSeconds= "0"+Long.toString(seconds);
                                currentTimeText.setText(""+String.format("%02d:0%d",TimeUnit.MILLISECONDS.toMinutes
                                        (currentPosition),
                                        Long.parseLong(paddedSeconds)));

                            }else{
                                currentTimeText.setText(""+String.format("%02d:%d",TimeUnit.MILLISECONDS.toMinutes
                                        (currentPosition),
                                        seconds));
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                this.uiHandler.postDelayed(this.progressUpdater, 1000);
                return;
            }
            this.mediaPlayer.pause();
            this.audioPlayIcon.setImageResource(R.drawable.ic_play);
        } catch (Exception e2) {

        }
    }
    /**
     * Frame picker that cannot be cancelled or closed by touching outside. It fills the activity's
     * themeGrid from loadThemeIds. A tap shows the frame over the preview, records themeIndex,
     * sets themeApplied and closes. The close button only resets the theme icon.
     */
    public class CustomDialogforTheme extends Dialog {

        ImageView closeButton;
        public Activity ownerActivuty;
        VideoEditingActivity editingActivity = VideoEditingActivity.this;

        public CustomDialogforTheme(VideoEditingActivity editingActivity, Activity owner) {
            super(owner);
            this.ownerActivuty = owner;
            this.editingActivity = editingActivity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.theme_dialog);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            editingActivity.themeButton.setImageResource(R.drawable.theme_icon_on);
            editingActivity.themeLabel.setTextColor(editingActivity.getResources().getColor(
                    R.color.icon_selected));
            closeButton = (ImageView) findViewById(R.id.closePanelButton);
            editingActivity.themeGrid = (GridView) findViewById(R.id.gridView);
            editingActivity.themeIds = new ArrayList<Integer>();
            editingActivity.themeIds.clear();
            // Replaces the list just created with the one returned by loadThemeIds, so grid
            // positions match the indices renderSlides uses.
            editingActivity.themeIds = editingActivity.loadThemeIds();
            editingActivity.themeGrid.setAdapter(new ThemeOverallAdapter(editingActivity, editingActivity.themeIds));
            editingActivity.themeGrid
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {

                            // The on-screen overlay uses the same id that renderSlides later
                            // decodes through themeIndex.
                            editingActivity.overlayImage.setImageResource(editingActivity.themeIds
                                    .get(position));
                            editingActivity.themeIndex = position;
                            editingActivity.themeApplied = true;
                            dismiss();
                            editingActivity.themeButton
                                    .setImageResource(R.drawable.theme_icon_off);
                            editingActivity.themeLabel.setTextColor(editingActivity.getResources().getColor(
                                    R.color.icon_deselected));


                        }
                    });

            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    editingActivity.themeButton.setImageResource(R.drawable.theme_icon_off);
                    editingActivity.themeLabel.setTextColor(editingActivity.getResources().getColor(
                            R.color.icon_deselected));
                    dismiss();
                }
            });

        }

    }
    /**
     * Interrupts and joins any previous slideshow thread so only one loop runs. The interrupt
     * wakes its sleep and it returns. The new loop starts at Glob.statusCode, which the loop keeps
     * updated, so playing after a pause continues from the last photo shown.
     */
    public void startSlideshow() {
        Log.i("TIMER", "START");
        if (this.slideshowThread != null) {
            this.slideshowThread.interrupt();
            try {
                this.slideshowThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        currentSlide=Glob.statusCode;
        this.slideshowThread = new Thread() {
            @Override
            public void run() {
                // Each pass posts a UI update for the current photo, sleeps slideDuration seconds
                // and advances. When the index reaches the photo count, the loop ends and
                // Glob.statusCode goes back to 0 so the next start begins with the first photo.
                while (slideshowRunning) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.v("Image Set","Start");
                            previewImage.setImageURI(Uri.parse(ListPhotoDragDropActivity.imagePaths.get(currentSlide)));

                            Glob.statusCode=currentSlide;


                            // On the last photo the button shows play again, and pauseCount is
                            // lowered so the next tap's increment makes it odd and starts a new
                            // run.
                            if (currentSlide+1 == ListPhotoDragDropActivity.imagePaths.size()) {
                                Log.e("in run imageset",
                                        "in run imageset");
                                slideshowButton.setImageResource(R.drawable.ic_play);
                                pauseCount--;

                            }
                            // The time bar counts slideDuration seconds per image: 5 images at 2
                            // seconds give totalSeconds 10 and a seek max of 10000 ms.
                            totalSeconds = (float) (ListPhotoDragDropActivity.imagePaths.size() * slideDuration);
                            // For example, 5 photos at 2 seconds give 10000 ms, which
                            // Utils.formatMinutesSeconds turns into the total shown next to the
                            // bar.
                            slideTimeText.setText(""+ Utils.formatMinutesSeconds((int) (((ListPhotoDragDropActivity.imagePaths.size() * slideDuration)) * 1000)));
                            slideSeekBar.setProgress(0);
                            slideSeekBar.setMax((int) (ListPhotoDragDropActivity.imagePaths.size() * slideDuration* 1000));

                        }

                        });
                    try {

                        Log.w("In TRY METHOD","TRY");
                        // An interrupt during this sleep lands in the catch, which ends the
                        // thread. This is how startSlideshow and onDestroy stop it.
                        Thread.sleep((long) (slideDuration * 1000));
                        currentSlide++;
                        if (currentSlide ==
                                ListPhotoDragDropActivity.imagePaths.size()) {
                            slideshowRunning = false;
                            Glob.statusCode=0;

                        }
                        Log.d("Image Change","value"+currentSlide);

                    } catch (InterruptedException e) {

                        Log.w("In CATCH METHOD","CATCH");
                        e.printStackTrace();
                        return;
                    }
                }
            }
        };
        this.slideshowThread.start();
    }
    /**
     * Builds the MP4 off the UI thread. onPreExecute reads the audio start offset on the UI
     * thread, doInBackground runs buildVideo, and onPostExecute hands the result to showResult
     * back on the UI thread.
     */
    private class CreateVideo extends AsyncTask {
        private int trimSeconds;
        boolean hasStarted;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(selectedAudioPath!=null){
                // The audio bar's position in milliseconds becomes whole seconds through integer
                // division. For example, 75400 becomes 75, and it is passed to
                // createVideoWithMusic as the audio offset.
                trimSeconds=audioSeekBar.getProgress()/1000;
            }
            this.hasStarted=true;
        }
        @Override
        protected Object doInBackground(Object[] objects) {
            return buildVideo((String[]) objects);
        }
        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);
        }

        /**
         * Points the builder at the numbered frames written by renderSlides and at a new
         * timestamped MP4 in the videos folder. It picks the music variant when a track path is
         * set and always returns null.
         */
        protected String buildVideo(String... value) {
            // Hour, minute and second come before year, month and day, joined by underscores, so
            // names differ for each second.
            String timeStamp = new SimpleDateFormat("HH_mm_ss_yyyy_MM_dd").format(new Date());
            String input = Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.imagesFolder + "/" + "image_%d.jpg";
            Log.i("==vv==", "doInBackground: "+input );
            String output = Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.videosFolder + "/" + "video_" + timeStamp + ".mp4";
            System.out.println("DD-"+input);
            Log.e("img",input);

            System.out.println("DD-"+output);
            if(selectedAudioPath!=null){
                Log.i("asdf", "doInBackground: "+selectedAudioPath);
                Utils.createVideoWithMusic(input, slideDuration,trimSeconds,selectedAudioPath, output);
            }else{
               Utils.createSlideshowVideo(input, slideDuration, output);
            }
            return null;
        }

        /**
         * Dismisses the progress dialog, shows the success alert, deletes and recreates the frame
         * folder, then opens MycreationActivity and clears the track path. Confirming the alert
         * repeats the folder cleanup, sets RESULT_OK and finishes this activity.
         */
        protected void showResult(String value) {
            super.onPostExecute(value);
            progressDialog.dismiss();
            final SweetAlertDialog pDialog = new SweetAlertDialog(VideoEditingActivity.this);
            pDialog.setTitleText("Successfully created.!");

            pDialog.setConfirmText("OK").changeAlertType(2);


            pDialog.show();


            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                Utils.deleteDirectory(new File(Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.imagesFolder));
                                Utils.createDirectory(Utils.appFolderName + "/" + Utils.imagesFolder);
                                setResult(RESULT_OK);
                                finish();

                                pDialog.dismiss();
                            }


                    });


            // The frames are deleted right away, without waiting for the alert to be confirmed, so
            // the next render starts numbering in an empty folder.
            Utils.deleteDirectory(new File(Utils.storageRoot + "/" + Utils.appFolderName + "/" + Utils.imagesFolder));
            Utils.createDirectory(Utils.appFolderName + "/" + Utils.imagesFolder);




            Toast.makeText(VideoEditingActivity.this,"Video is suceessfully created",Toast.LENGTH_LONG).show();

            Intent intent = new Intent(VideoEditingActivity.this,MycreationActivity.class);
            startActivity(intent);
            selectedAudioPath = null;

        }
    }
}
