/*
 * Loads the image passed in the launching Intent's data URI and rescales it to fit the screen
 * size. It shows the result in a crop view and hands the cropped bitmap on to the effects screen.
 * onCreate measures the screen in initViews before scaleBitmap runs, because scaleBitmap reads
 * viewWidth and viewHeight. The working image lives in the static bitmap field, which each stage
 * overwrites in turn: loaded, then rescaled, then cropped. A banner and an interstitial ad are
 * requested at startup and destroyed in onDestroy.
 */
package com.galdeto.newphotovideo.pipcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.pipcamera.crop.Ch_CropImageView;
import com.galdeto.newphotovideo.pipcamera.util.ImageUtils;

import java.io.IOException;

public class CropActivity extends Activity implements View.OnClickListener {
    Ch_CropImageView cropView;

    ImageView backButton;
    RelativeLayout container;
    /**
     * Static, so the current image is reachable through the class after this activity finishes;
     * cropAndContinue stores the crop here just before starting the next screen.
     */
    static Bitmap bitmap;
    int screenWidth;
    int screenHeight;
    RelativeLayout.LayoutParams layoutParams;
    ImageView cropButton;
    float aspectRatio;
    /**
     * Working target size computed by scaleBitmap; it starts as the loaded bitmap's size and ends
     * as the size of the rescaled copy.
     */
    float bitmapWidth, bitmapHeight;
    /**
     * Screen size in pixels as floats, filled by measureScreen; both are zero until initViews has
     * run.
     */
    float viewWidth, viewHeight;

    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    private void initBannerAd() {
        final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);
        bannerAd = new AdView(this, getString(R.string.facebook_banner_ad_id), AdSize.BANNER_320_50);
        adContainer.addView(bannerAd);
        // Registered before loadAd so the setting is in place for this banner request.
        AdSettings.addTestDevice("HASHED ID");
        // Request an ad
        bannerAd.loadAd();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the layout is laid out without the status bar from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);

        initInterstitialAd();
        initBannerAd();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // Must come before scaleBitmap, since measureScreen inside it sets the view size that the
        // scaling branches compare against.
        initViews();

        try {
            // The screen width is passed as the size hint for the decoded image; a failure here
            // ends the activity before any scaling, so scaleBitmap never sees a null bitmap from
            // this path.
            bitmap = ImageUtils.loadScaledBitmap(getIntent().getData(), this, width);
        } catch (IOException e) {
            e.printStackTrace();
            // Without an image there is nothing to crop, so the screen closes.
            Toast.makeText(this, R.string.image_load_fail, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        scaleBitmap();

        cropView.setImageBitmap(bitmap);

        // MATCH_PARENT plus CENTER_IN_PARENT, built in initViews, centres the crop view in its
        // container.
        cropView.setLayoutParams(layoutParams);
    }

    private void initInterstitialAd(){
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.facebook_interstitial_ad_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String tag = "error";
                String message = "msg-->" + adError.getErrorMessage();
                Log.i(tag, message);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The interstitial is shown as soon as loading finishes, so it can appear at any
                // point while the user is cropping.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Picks a target size that matches the screen in one dimension and keeps the aspect ratio. It
     * then redraws the bitmap into a new ARGB_8888 bitmap of that size and replaces the static
     * field with it.
     */
    private void scaleBitmap() {
        bitmapWidth = (float) bitmap.getWidth();
        bitmapHeight = (float) bitmap.getHeight();
        aspectRatio = bitmapWidth / bitmapHeight;

        float ratio = bitmapHeight / bitmapWidth;
        // Narrower than the screen: stretch to screen width. Example: 720x1280 on a 1080x1920
        // screen gives ratio 1.777…, width 1080 and height 1920.
        if (bitmapWidth < viewWidth) {
            Log.e("11 wd=" + bitmapWidth, "he=" + bitmapHeight);
            bitmapWidth = (float) viewWidth;
            bitmapHeight = ratio * bitmapWidth;
        } else {
            // At least screen width but shorter than the screen: stretch to screen height.
            // Example: 2000x1500 on 1080x1920 gives height 1920 and width 1920 × 1.333… = 2560.
            if (bitmapHeight < viewHeight) {
                bitmapHeight = (float) viewHeight;
                bitmapWidth = bitmapHeight * aspectRatio;
                Log.e("2 wd=" + bitmapWidth, "he=" + bitmapHeight);
            } else {
                if ((bitmapWidth == viewWidth) && (bitmapHeight == viewHeight)) {
                    Log.e("33 wd=" + bitmapWidth, "he=" + bitmapHeight);
                    // Original image same as device width and height
                    bitmapWidth = (float) viewWidth;
                    bitmapHeight = (float) viewHeight;
                } else {
                    // Wider and taller than the screen: shrink to screen width. Example: 2160x3840
                    // gives width 1080 and height 1.777… × 1080 = 1920.
                    Log.e("44 wd=" + bitmapWidth, "he=" + bitmapHeight);
                    bitmapWidth = (float) viewWidth;
                    bitmapHeight = ratio * bitmapWidth;
                }
            }
        }
        // The int casts drop any fraction, so the new bitmap may be up to one pixel smaller than
        // the computed size.
        Bitmap mutableBitmap = Bitmap.createBitmap((int) bitmapWidth, (int) bitmapHeight, Bitmap.Config.ARGB_8888);

        // Separate X and Y factors map the old bitmap onto the new size; they are equal apart from
        // rounding because both branches keep the aspect ratio.
        float scaleX = bitmapWidth / (float) bitmap.getWidth();
        float scaleY = bitmapHeight / (float) bitmap.getHeight();

        Matrix transform = new Matrix();
        transform.setScale(scaleX, scaleY, 0, 0);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.setMatrix(transform);
        // The filter flag gives bilinear sampling, so enlarging or shrinking doesn't look blocky.
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap = mutableBitmap;
    }

    private void initViews() {
        container = (RelativeLayout) findViewById(R.id.crop_layout);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        measureScreen();
        cropView = (Ch_CropImageView) findViewById(R.id.crop_image_view);
        cropButton = (ImageView) findViewById(R.id.crop_btn);

        cropView.setOnClickListener(this);
        cropButton.setOnClickListener(this);


        backButton = (ImageView) findViewById(R.id.toolbar_back_img);
        backButton.setOnClickListener(this);
    }

    /**
     * Reads the default display's full pixel size; this is also the size used as the crop view's
     * bounds for scaling.
     */
    public void measureScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        viewWidth = (float) metrics.widthPixels;
        viewHeight = (float) metrics.heightPixels;
        screenWidth = (int) viewWidth;
        screenHeight = (int) viewHeight;
    }

    @Override
    public void onClick(View view) {
        // Only the crop and back buttons are handled; taps on the crop view itself fall through
        // with no case.
        switch (view.getId()) {
            case R.id.crop_btn:
                cropAndContinue();
                break;
            case R.id.toolbar_back_img:
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void cropAndContinue() {
        // The crop is taken from the view's current selection and stored in the static field
        // before the next activity starts, so it is in place when that screen opens.
        bitmap = Bitmap.createBitmap(cropView.getCroppedImage());
        Intent goToEdit = new Intent(CropActivity.this, AdjustEffectsActivityCenter.class);
        startActivity(goToEdit);
        // Finishing removes this screen from the back stack, so back from the effects screen skips
        // the crop step.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both ads are released before super.onDestroy; each null check covers the case where that
        // ad was never created.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
