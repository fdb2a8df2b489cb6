/*
 * Full-screen slider over the images in the .Statuses folder, opened at the position passed in the
 * intent extras; its download button copies the image currently shown into StorySaver/Images. The
 * scan in onCreate fills imageModels in listFiles order, and the download handler relies on those
 * indices matching slider positions to pick the file. Copying goes through copyFiles, which takes
 * the names to copy from the static selectedFileNames list that the handler sets just before the
 * call. An interstitial ad is requested during creation and shown when it loads.
 */
package com.galdeto.newphotovideo.statusserver.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.statusserver.R;
import com.galdeto.newphotovideo.statusserver.models.ImageFileModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class RecentImageGalleryActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    SliderLayout sliderLayout;
    TextView emptyText;
    Button downloadButton;
    File statusesDir = new File(Environment.getExternalStorageDirectory(), "/Whatsapp/Media/.Statuses/");
    /**
     * Copy destination; copyFiles creates it if it is missing.
     */
    File savedDir = new File(Environment.getExternalStorageDirectory(), "/StorySaver/Images/");
    File [] statusFiles;
    File statusDir;
    ArrayList<ImageFileModel> imageModels;
    String fileName;
    int filePosition;

    /**
     * Static, so every instance of this class shares it. The download handler clears it and adds
     * exactly one name right before copyFiles reads it, and both run on the UI thread.
     */
    static ArrayList<String> selectedFileNames = new ArrayList<>();

    private InterstitialAd interstitialAd;

    /**
     * The ad shows itself from onAdLoaded, so it can appear at any moment after onCreate while the
     * user is browsing the slider.
     */
    private  void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(getApplicationContext(),getString(R.string.facebook_advample_interstial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("error","msg-->"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_image_view);

        // Hides the navigation bar. IMMERSIVE keeps it hidden until the user swipes from the
        // screen edge, instead of revealing it on the first touch.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileName = (String) bundle.get("fileName");
            // The cast unboxes the extra, so extras without filePosition throw
            // NullPointerException here. With no extras at all, filePosition stays 0 and the
            // slider opens on the first image.
            filePosition = (Integer) bundle.get("filePosition");
        }

        downloadButton = (Button)findViewById(R.id.downloadButton);
        downloadButton.setOnClickListener(new DownloadClickListener());
        sliderLayout = (SliderLayout) findViewById(R.id.slider);
        emptyText = (TextView) findViewById(R.id.emptyText);
        statusDir = new File(statusesDir + File.separator);
        imageModels = new ArrayList<>();
        if(statusDir.isDirectory())
        {
            statusFiles = statusDir.listFiles();
            for(int i =0;statusFiles != null && i<statusFiles.length;i++)
            {
                String path = statusFiles[i].getAbsolutePath();
                String name = statusFiles[i].getName();
                // Same case-sensitive extension filter as the home screen, so a name such as A.JPG
                // is skipped.
                if(name.endsWith(".jpg")|| name.endsWith(".png") ||name.endsWith(".gif")||name.endsWith(".jpeg"))
                {
                    ImageFileModel imageFileModel = new ImageFileModel();
                    imageFileModel.setPath(name);
                    imageFileModel.setName(path);
                    imageModels.add(imageFileModel);
                }
            }
        }

        if(imageModels.size()!= 0) {
            for (int i = 0; i < imageModels.size(); i++) {
                TextSliderView textSliderView = new TextSliderView(this);
                // The caption is the bare file name from getPath and the image loads from the
                // absolute path in getName, matching how the scan filled the model.
                textSliderView
                        .description(imageModels.get(i).getPath())
                        .image(new File(imageModels.get(i).getName()))
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("extra", imageModels.get(i).getPath());

                sliderLayout.addSlider(textSliderView);
            }

            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
            // Waits 4000 ms between automatic page changes while auto-cycling runs; onStop stops
            // the cycle.
            sliderLayout.setDuration(4000);
            sliderLayout.addOnPageChangeListener(this);
            // Lands on the intended image only if the caller counted positions over the same
            // folder in the same listFiles order.
            sliderLayout.setCurrentPosition(filePosition);
        }
        else {
            // With no images, the slider is hidden and the empty message shown; the download
            // handler then returns early because imageModels is empty.
            sliderLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

        loadInterstitialAd();

    }

    @Override
    protected void onStop() {
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Takes the absolute path of the image at the slider's current position and keeps only the
     * part after the last '/'. It then copies that name from statusesDir to savedDir. For example,
     * a path ending in /.Statuses/abc.jpg yields abc.jpg, which is written to
     * StorySaver/Images/abc.jpg and replaces any file of that name.
     */
    class DownloadClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            // Guards the get calls below, which would throw on an empty list.
            if (imageModels.isEmpty()) {
                return;
            }
            selectedFileNames.clear();
            selectedFileNames.add(imageModels.get(sliderLayout.getCurrentPosition()).getName()
                    .substring(imageModels.get(sliderLayout.getCurrentPosition()).getName().lastIndexOf("/")+1));

            try {
                // Passing the folders rather than the file makes copyFiles take its directory
                // branch, which loops over selectedFileNames.
                copyFiles(statusesDir, savedDir);
                Toast.makeText(getApplicationContext(),"Sucessfully downloaded",Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                // Covers a missing source file as well as read and write failures; the toast is
                // the only sign the user gets.
                Toast.makeText(getApplicationContext(),"Smthing went wrong",Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses its mode by source.isDirectory(). For a folder it creates the target if missing and
     * recurses once per entry in selectedFileNames, pairing source/name with target/name. For a
     * file it streams the bytes through a 1024-byte buffer. The names list, not the folder's
     * contents, decides what is copied, so an empty list copies nothing.
     */
    public void copyFiles(File source, File target) throws IOException
    {
        if (source.isDirectory())
        {
            if (!target.exists())
                target.mkdirs();
            for (int i = 0; i < selectedFileNames.size();i++)
            {
                File sourceFile = new File(source, selectedFileNames.get(i));
                File targetFile = new File(target, selectedFileNames.get(i));
                copyFiles(sourceFile, targetFile);
            }
        }
        else
        {
            InputStream in = new FileInputStream(source);
            // The nested try blocks close the output before the input, and close each stream even
            // when a read or write throws.
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // read returns -1 at end of stream. The > 0 test also stops on 0, which a
                    // FileInputStream returns only for a zero-length buffer.
                    while ((bytesRead = in.read(buffer)) > 0) {
                        out.write(buffer, 0, bytesRead);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
