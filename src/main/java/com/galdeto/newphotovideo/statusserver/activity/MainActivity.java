/*
 * Home screen. On creation it lists the image files found in the external-storage .Statuses folder
 * in a horizontal RecyclerView. It creates the StorySaver Images and Videos folders, and the
 * gallery screens read from or copy into the Images folder. It also starts loading a native ad,
 * which is rendered into native_ad_container only when the load callback fires. Button clicks open
 * the recent or saved grid screens or a video, and the options menu opens the store listing or a
 * share chooser. Leaving takes two back presses: the exitPending flag is set by the first press
 * and a Handler resets it two seconds later.
 */
package com.galdeto.newphotovideo.statusserver.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.galdeto.newphotovideo.statusserver.R;
import com.galdeto.newphotovideo.statusserver.adapter.ImageRecycerAdapter;
import com.galdeto.newphotovideo.statusserver.models.ImageFileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    TextView headerText;
    ImageView recentButton,savedButton,youtubeButton;
    /**
     * Root of the scan in populateImageList; it is read only when external storage reports
     * MEDIA_MOUNTED.
     */
    File statusesDir = new File(Environment.getExternalStorageDirectory(), "/Whatsapp/Media/.Statuses/");
    File [] statusFiles;
    File statusDir;
    String tag;
    /**
     * True from the first back press until either a second press finishes the activity or
     * ExitFlagResetter runs 2000 ms later.
     */
    boolean exitPending = false;
    /**
     * Kept as a field so the load callback can render it and onDestroy can release it.
     */
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_main);

        tag= MainActivity.this.getClass().getSimpleName();

        // Needs only the content view set above, because it looks up recyclerView itself; the
        // header and buttons are found afterwards.
        populateImageList();
        headerText = (TextView) findViewById(R.id.header_text);

        recentButton = (ImageView) findViewById(R.id.recent_item_button);
        savedButton = (ImageView) findViewById(R.id.saved_item_button);
        youtubeButton = (ImageView) findViewById(R.id.youtube_view_button);

        recentButton.setOnClickListener(this);
        savedButton.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);

        // mkdirs returns false when the folder already exists and the result is ignored, so on
        // later launches the folders are simply left in place.
        File dir  = new File (Environment.getExternalStorageDirectory() + "/StorySaver/Images");
        dir.mkdirs();
        dir  = new File (Environment.getExternalStorageDirectory() + "/StorySaver/Videos");
        dir.mkdirs();

        loadNativeAd();

    }

    @Override
    protected void onDestroy() {
        // Guards the case where onCreate never reached loadNativeAd.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates the ad with the placement id from resources, registers the listener and starts an
     * asynchronous load; nothing appears until onAdLoaded runs.
     */
    private  void  loadNativeAd(){
        nativeAd = new NativeAd(this, getString(R.string.facebook_advample__native_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("error","msg-->"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders a 300-height template and appends it to native_ad_container, so each
                // successful load adds one more child to that layout.
                View adView = NativeAdView.render(MainActivity.this, nativeAd,
                        NativeAdView.Type.HEIGHT_300);
                LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.native_ad_container);
                nativeAdLayout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();

    }

    @Override
    public void onBackPressed() {
        // The second press within the window finishes the activity. For example, presses at 0 ms
        // and 1500 ms exit, while presses at 0 ms and 2500 ms each just show the toast again.
        if (exitPending == true) {
            finish();
            return;
        }
        this.exitPending = true;
        Toast.makeText(this,"Please press again to exit", Toast.LENGTH_LONG).show();
        // The Handler is created on the UI thread here, so the reset runs on the same thread that
        // reads the flag.
        new Handler().postDelayed(new ExitFlagResetter(), 2000);
    }
    class ExitFlagResetter implements  Runnable {
        @Override
        public void run() {
            exitPending = false;
        }
    }

    /**
     * If storage is not mounted, only a toast appears and statusDir stays null, so the adapter is
     * bound to an empty list. Otherwise only names ending in .jpg, .jpeg, .png or .gif are kept,
     * matched case-sensitively, in whatever order listFiles returns.
     */
    private void populateImageList() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            statusDir = new File(statusesDir + File.separator);
        } else {
            Toast.makeText(this,
                    "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                    .show();
        }
        ArrayList<ImageFileModel> imageModels = new ArrayList<>();
        // listFiles returns null on an I/O error or when the folder cannot be read, and the loop
        // condition tolerates that.
        if (statusDir != null && statusDir.isDirectory()) {
            statusFiles = statusDir.listFiles();
            for (int i = 0; statusFiles != null && i < statusFiles.length; i++) {
                String path = statusFiles[i].getAbsolutePath();
                String name = statusFiles[i].getName();
                if(name.endsWith(".jpg")|| name.endsWith(".jpeg") ||name.endsWith(".png")||name.endsWith(".gif")){
                ImageFileModel imageFileModel = new ImageFileModel();
                // The model's path field receives the bare file name and its name field the
                // absolute path. The gallery screens follow this by opening getName() as the file
                // and showing getPath() as the caption.
                imageFileModel.setPath(name);
                imageFileModel.setName(path);
                imageModels.add(imageFileModel);}
            }
        }
        RecyclerView recycleList = (RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleList.setLayoutManager(HorizontalLayout);
        ImageRecycerAdapter adapter = new ImageRecycerAdapter(this,imageModels);
        recycleList.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recent_item_button:{
                Intent intent = new Intent(this,RecentGrideViewActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.saved_item_button:{
                Intent intent = new Intent(this,SavedGrideViewActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.youtube_view_button:{
                openYoutubeVideo("Ar9HlphU4TI");
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The market: URI targets an installed store app. When nothing handles it, the
            // ActivityNotFoundException falls back to the web listing for the same package name.
            // After the break, the method returns the superclass result rather than true.
            case R.id.rate_us:
            {
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + getApplicationContext().getPackageName())));
                }
                catch(ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName())));
                }
                break;
            }

            case R.id.share_button:
            {
                shareApp();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a chooser around a plain-text message made of the promo string and this package's
     * store link. It then adds one LabeledIntent per activity that accepts ACTION_SEND text as
     * EXTRA_INITIAL_INTENTS, so those targets show their own labels and icons.
     */
    public void shareApp()
    {
        Intent intent_shareapp;

        Resources resources = getResources();
        intent_shareapp = new Intent();
        intent_shareapp.setType("text/plain");
        intent_shareapp.putExtra(Intent.EXTRA_SUBJECT, "Story Saver For Whatsapp");
        intent_shareapp.putExtra(Intent.EXTRA_TEXT, "\n"+ resources.getString(R.string.promoty_description) + "\n\n" +
                "https://play.google.com/store/apps/details?id="+getPackageName() + " \n\n");


        Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");

        final String title =resources.getString(R.string.whatsappshare);
        final Intent intent = Intent.createChooser(intent_shareapp, title);

        final PackageManager pm = getPackageManager();
        // Flags of 0 list every activity that accepts ACTION_SEND text/plain; an empty result
        // leaves extraIntents as a zero-length array.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(whatsappIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            // Repackage each share target in a LabeledIntent with its own label and icon
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            Intent intent2 = new Intent();

            intent2.setComponent(new ComponentName(packageName, ri.activityInfo.name));
            intent2.setAction(Intent.ACTION_SEND);
            intent2.setType("text/plain");
            intent2.putExtra(Intent.EXTRA_SUBJECT, "Story Saver For Whatsapp");
            intent2.putExtra(Intent.EXTRA_TEXT, "\n"+ resources.getString(R.string.promoty_description) + "\n\n" +
                    "https://play.google.com/store/apps/details?id="+getPackageName() + "\n\n");
            // The target's package is passed as the LabeledIntent source package, so ri.icon is
            // resolved against that app's resources.
            intentList.add(new LabeledIntent(intent2, packageName, ri.loadLabel(pm), ri.icon));

        }
        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(intent);

    }

    /**
     * Tries the vnd.youtube: scheme first so an installed app can open the video. If no activity
     * resolves it, the same id opens as a web watch URL.
     */
    public void openYoutubeVideo(String id){
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }
}
