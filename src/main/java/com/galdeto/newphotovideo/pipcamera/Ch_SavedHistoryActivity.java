/*
 * Builds a gallery of every file in the external-storage folder named after the app string and
 * shows the files in a grid. loadImages lists the folder once in onCreate and decodes each file,
 * downsampled to fit the screen width, into the bitmaps list. The adapter then reads imageCount,
 * bitmaps and imageFiles by the same position index. Tapping a cell opens Ch_ShareImageActivity
 * with that file's absolute path. A banner and an interstitial load on start, and the interstitial
 * is shown as soon as it loads.
 */
package com.galdeto.newphotovideo.pipcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.galdeto.newphotovideo.pipcamera.util.ExifUtils;

import java.io.File;
import java.util.ArrayList;

public class Ch_SavedHistoryActivity extends Activity {
    AdView adView;
    /**
     * These static lists outlive the activity instance, and loadImages clears and refills
     * filePaths on each call.
     */
    static ArrayList<String> filePaths = new ArrayList<String>();
    /**
     * Holds the listing from the last loadImages call, and click handlers index it by grid
     * position, so its order must stay aligned with bitmaps.
     */
    static File[] imageFiles;

    RelativeLayout emptyLayout;
    /**
     * Reported by getCount, so it sets how many cells the grid asks for. It stays 0 when the
     * folder is missing, which gives an empty grid.
     */
    int imageCount = 0;
    static ArrayList<String> savedNames = new ArrayList<String>();
    Context context;
    ImageAdapter adapter;
    GridView gridView;
    TextView titleView;
    static int lastIndex;
    Bitmap currentBitmap;
    SharedPreferences preferences;
    /**
     * Keeps the ImageView found in an inflated cell, so a recycled cell skips the findViewById
     * lookup.
     */
    class ViewHolder {
        ImageView imageView;
    }

    /**
     * Maps grid position p to bitmaps.get(p) for the picture and to imageFiles[p] for the path
     * that is opened on tap.
     */
    class ImageAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;

        public ImageAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return imageCount;

        }

        @Override
        public Object getItem(int i) {
            // The position itself stands in for both the item and its id, because there is no
            // separate data object per cell.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;

            // Records the position most recently bound. The grid binds cells as they scroll into
            // view, so this need not be the cell the user tapped.
            selectedPosition = position;


            // A null view means the grid has no cell to recycle, so a new one is inflated and its
            // holder is stored as the tag; otherwise the holder is read back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.saved_history_item, null);
                holder.imageView = (ImageView) view.findViewById(R.id.image);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            // The ImageView's id is overwritten with the position, so cells are told apart by
            // index rather than by the layout id.
            holder.imageView.setId(position);
            Log.e("position =", position + "");
            if (imageCount == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                Log.e("VISIBLE att ", position + "");
            } else {
                emptyLayout.setVisibility(View.INVISIBLE);
                Log.e("INVISIBLE att ", position + "");
            }


            // Relies on bitmaps sharing imageFiles' order. For example, position 3 shows the
            // fourth listed file.
            holder.imageView.setImageBitmap(bitmaps.get(position));

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {


                    // Passes the path as the "uri" extra along with the "SavedHistory" marker,
                    // which makes the share screen hide its ad areas.
                    Intent in = new Intent(Ch_SavedHistoryActivity.this, Ch_ShareImageActivity.class);
                    in.putExtra("uri", imageFiles[position].getAbsolutePath());
                    in.putExtra("activity", "SavedHistory");
                    startActivity(in);
                    preferences.getBoolean("isAdsDisabled", false);
                }
            });


            return view;
        }
    }

    static int selectedPosition;
    /**
     * Filled by loadImages in listing order, one entry per file, so index i here matches
     * imageFiles[i].
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    private com.facebook.ads.AdView bannerAdView;

    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags and requestWindowFeature must come before setContentView, because
        // requesting a window feature after content is set throws.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ch_activity_gallery);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The ads load after setContentView because loadBannerAd looks up bar_banner_Layout in the
        // inflated layout.
        loadBannerAd();
        loadInterstitialAd();

        titleView = (TextView) findViewById(R.id.textCounter);

        emptyLayout = (RelativeLayout) findViewById(R.id.layoutEmpty);
        titleView.setTypeface(ExifUtils.loadTypeface(this, "lanenar.ttf"), Typeface.BOLD);

        TextView txtImageMsg = (TextView) findViewById(R.id.txt_msg);
        txtImageMsg.setTypeface(Typeface.createFromAsset(getAssets(), "lanenar.ttf"));

        findViewById(R.id.layoutClose).setOnClickListener(new CloseClickListener());
        findViewById(R.id.layoutOk).setOnClickListener(new ReturnResultClickListener());
        // Runs before the adapter is attached, so imageCount already holds the file count when the
        // grid first calls getCount.
        loadImages();
        context = getApplicationContext();
        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new ImageAdapter(context);
        gridView.setAdapter(adapter);
    }

    private void loadInterstitialAd() {
       // The listener shows the interstitial from onAdLoaded, so it appears as soon as loading
       // completes without any user action. Load errors are only logged.
       interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.banner_fb_interstitial_id));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener()  {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("error", "msg-->"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad as soon as it is loaded
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // load the ad
        interstitialAd.loadAd();
    }
    private void loadBannerAd() {


        RelativeLayout barLayout = (RelativeLayout) findViewById(R.id.bar_banner_Layout);
        // A 320x50 banner is built in code and added to the bar layout, then loaded.
        bannerAdView = new com.facebook.ads.AdView(this, getString(R.string.banner_fb_banner_id), AdSize.BANNER_320_50);
        barLayout.addView(bannerAdView);

        AdSettings.addTestDevice("HASHED ID");
        bannerAdView.loadAd();
    }

    /**
     * Clears filePaths and relists the app folder. Each entry is decoded twice: once for bounds
     * only, then with a power-of-two sample size. If the path is not a directory, nothing is read
     * and imageCount keeps its previous value.
     */
    public void loadImages() {

        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
        File targetDirectory = new File(ExternalStorageDirectoryPath+"/"+getResources().getString(R.string.app_name).toString());

        filePaths.clear();
        if (targetDirectory.isDirectory()) {
            imageFiles = targetDirectory.listFiles();
            // listFiles returns null on an I/O error. Returning here leaves imageCount and bitmaps
            // as they were.
            if (imageFiles == null) {
                return;
            }
            imageCount = imageFiles.length;
            // The screen width in pixels is the target that each decoded width must not exceed.
            int maxWidth = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < imageFiles.length; i++) {

                filePaths.add(imageFiles[i].getAbsolutePath());

                Log.e("count =", imageCount + "");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The sample size grows until the decoded width fits the screen, and every bitmap
                // stays in memory together in the bitmaps list.
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, only outWidth and outHeight are filled in, and no
                // pixels are allocated.
                BitmapFactory.decodeFile(imageFiles[i].getAbsolutePath(), options);
                options.inSampleSize = 1;
                // The sample size doubles until the width divided by it fits. For example, a 4000
                // px wide image on a 1080 px screen tries 4000, then 2000, then 1000, and stops at
                // inSampleSize 4.
                while (options.outWidth / options.inSampleSize > maxWidth) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                // A file that cannot be decoded yields null, which is still added, so later
                // indices keep matching imageFiles.
                currentBitmap = BitmapFactory.decodeFile(imageFiles[i].getAbsolutePath(), options);



                bitmaps.add(currentBitmap);

                Log.e("count =", imageCount + "");
                Log.e("i =", "" + i);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides adView only when the isAdsDisabled preference is true and the field holds a view.
        if (preferences.getBoolean("isAdsDisabled", false) && adView != null) {
            adView.setVisibility(View.GONE);
        }
    }


    /**
     * Sets RESULT_OK before finishing. CloseClickListener below finishes without a result, so its
     * caller receives the default RESULT_CANCELED.
     */
    class ReturnResultClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            setResult(RESULT_OK);
            finish();
        }
    }

    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad views are released before super.onDestroy. Each one is null-checked because an ad
        // view exists only if its load method ran.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it finishes with no result set.
        finish();
    }



}
