/*
 * Full-screen slider over the images saved in StorySaver/Images, opened at the intent's
 * filePosition. Its buttons act on the image at the slider's current position: share through a
 * chooser, delete from storage, or send to one fixed app package. imageModels is filled by the
 * scan in onCreate and kept index-aligned with the slider; delete removes from both, so later
 * presses still pick the right file. An interstitial ad is requested during creation and shown as
 * soon as it loads.
 */
package com.galdeto.newphotovideo.statusserver.activity;

import android.content.Intent;
import android.net.Uri;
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
import java.util.ArrayList;

public class SavedImageGalleryActivity extends AppCompatActivity implements View.OnClickListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    SliderLayout sliderLayout;
    TextView emptyText;
    Button shareButton, deleteButton, whatsappButton;
    /**
     * Folder scanned in onCreate; the home screen creates it on every launch.
     */
    File savedDir = new File(Environment.getExternalStorageDirectory(), "/StorySaver/Images/");
    File [] statusFiles;
    /**
     * Holds the same folder as savedDir.
     */
    File statusDir;
    ArrayList<ImageFileModel> imageModels;
    String fileName;
    int filePosition;

    private InterstitialAd interstitialAd;

    /**
     * Called before the slider is built. Because the load is asynchronous, the ad can appear over
     * the slider at any point afterwards.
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
        setContentView(R.layout.single_saved_image_view);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileName = (String) bundle.get("fileName");
            // Unboxing throws NullPointerException when extras exist but lack filePosition. With
            // no extras, filePosition stays 0.
            filePosition = (Integer) bundle.get("filePosition");
        }

        deleteButton = (Button)findViewById(R.id.deleteButton);
        shareButton = (Button)findViewById(R.id.shareButton);
        whatsappButton = (Button)findViewById(R.id.whatsappButton);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        sliderLayout = (SliderLayout) findViewById(R.id.slider);
        emptyText = (TextView) findViewById(R.id.emptyText);
        statusDir = new File(savedDir + File.separator);
        imageModels = new ArrayList<>();
        if(statusDir.isDirectory())
        {
            statusFiles = statusDir.listFiles();
            for(int i =0;statusFiles != null && i<statusFiles.length;i++)
            {
                String path = statusFiles[i].getAbsolutePath();
                String name = statusFiles[i].getName();
                // Case-sensitive extension filter, so upper-case extensions are not listed.
                if(name.endsWith(".jpg")|| name.endsWith(".png") ||name.endsWith(".gif")||name.endsWith(".jpeg"))
                {
                    ImageFileModel imageFileModel = new ImageFileModel();
                    imageFileModel.setPath(name);
                    imageFileModel.setName(path);
                    imageModels.add(imageFileModel);
                }
            }
        }

        loadInterstitialAd();

        if(imageModels.size()!= 0) {
            for (int i = 0; i < imageModels.size(); i++) {
                TextSliderView textSliderView = new TextSliderView(this);
                ImageFileModel model = imageModels.get(i);
                // The caption is the bare file name (getPath) and the image source is the absolute
                // path (getName).
                textSliderView
                        .description(model.getPath())
                        .image(new File(model.getName()))
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("extra", model.getPath());

                sliderLayout.addSlider(textSliderView);
            }

            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderLayout.setDuration(4000);
            sliderLayout.addOnPageChangeListener(this);
            // Opens on the tapped image only if the caller counted positions over the same folder
            // in the same listFiles order.
            sliderLayout.setCurrentPosition(filePosition);
        }
        else {
            // With nothing saved, the empty message replaces the slider and every button returns
            // early in onClick.
            sliderLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStop() {
        // Stops the auto-cycle timer so pages do not keep advancing while the screen is not
        // visible.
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
     * Every branch indexes imageModels at sliderLayout.getCurrentPosition(), so the early return
     * keeps all three from reading an empty list.
     */
    @Override
    public void onClick(View v) {
        if (imageModels.isEmpty()) {
            return;
        }
        if (v.getId() == R.id.shareButton) {
            ArrayList<Uri> imageslist = new ArrayList();
            imageslist.add(Uri.fromFile(new File(imageModels.get(sliderLayout.getCurrentPosition()).getName())));
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND_MULTIPLE);
            i.setType("image/*");
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageslist);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(i, "Share images..."));

        } else if (v.getId() == R.id.deleteButton) {
            try {
                File fdelete = new File(imageModels.get(sliderLayout.getCurrentPosition()).getName());
                // delete returns false without throwing when the file is missing or cannot be
                // removed; then the list, the slider and the toast are all left untouched.
                if (fdelete.delete()) {
                    Toast.makeText(getApplicationContext(), "Sucessfully Deleted", Toast.LENGTH_SHORT).show();
                    // With one image left, the list is emptied and the screen closes instead of
                    // showing an empty slider. Otherwise the same index is removed from the list
                    // and from the slider, keeping them aligned. For example, with three images
                    // and current position 1, both drop index 1 and two remain.
                    if (imageModels.size() == 1) {
                        imageModels.remove(sliderLayout.getCurrentPosition());
                        finish();
                    } else {
                        imageModels.remove(sliderLayout.getCurrentPosition());
                        sliderLayout.removeSliderAt(sliderLayout.getCurrentPosition());
                    }
                }
            } catch (Exception e) {
                // Any exception from the lookup or the delete, including an index out of range,
                // ends here with a toast.
                Toast.makeText(getBaseContext(), "Somthing went Wrong..", Toast.LENGTH_LONG).show();
            }

        } else if (v.getId() == R.id.whatsappButton) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The MIME type is always image/jpeg, even for .png or .gif files. setPackage limits
            // resolution to that one package, and when nothing there accepts the intent,
            // startActivity throws ActivityNotFoundException.
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageModels.get(sliderLayout.getCurrentPosition()).getName())));
            share.setPackage("com.whatsapp");
            startActivity(share);
        }
    }
}
