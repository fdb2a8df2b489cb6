/*
 * Full-screen activity that previews a finished image and lets the user share it to WhatsApp,
 * Facebook or Instagram, or return home. The image comes from static state in Constant:
 * Constant.bitmap fills the preview, and Constant.path is the file handed to the sharing apps as a
 * file Uri. A banner ad loads on creation. An interstitial ad is requested after going home or
 * after sharing to WhatsApp, and it shows itself as soon as it loads. Each share first checks that
 * the target package is installed and shows a toast otherwise.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galdeto.newphotovideo.collagemaker.other.Constant;

import java.io.File;

public class ShareActivity extends AppCompatActivity {
    ImageView previewImage, facebookButton, instagramButton, whatsAppButton;
    TextView homeButton, backButton;
    private InterstitialAd interstitialAd;

    /**
     * Each call replaces the field with a new InterstitialAd; because the listener shows it from
     * onAdLoaded, display happens once loading completes rather than when this method returns.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.full_screen));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load failures are only logged, so no ad appears and the user flow continues.
                Log.i("error", "msg-->" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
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
    private void loadBannerAd() {
        // Requires setContentView to have run, since the container is looked up in the inflated
        // layout; onCreate calls this right after it.
        final RelativeLayout container = (RelativeLayout) findViewById(R.id.adContainer);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getString(R.string.banner), AdSize.BANNER_320_50);
        container.addView(adView);
        AdSettings.addTestDevice("HASHED ID");
        adView.loadAd();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_share);
        loadBannerAd();
        homeButton = (TextView) findViewById(R.id.homeButton);
        backButton = (TextView) findViewById(R.id.backButton);
        previewImage = (ImageView) findViewById(R.id.previewImage);
        whatsAppButton = (ImageView) findViewById(R.id.whatsAppShare);
        facebookButton = (ImageView) findViewById(R.id.facebookShare);
        instagramButton = (ImageView) findViewById(R.id.instagramShare);
        homeButton.setOnClickListener(new HomeClickListener());
        backButton.setOnClickListener(new BackClickListener());
        whatsAppButton.setOnClickListener(new WhatsAppClickListener());
        facebookButton.setOnClickListener(new FacebookClickListener());
        instagramButton.setOnClickListener(new InstagramClickListener());
        BitmapFactory.decodeFile(Constant.path);
        // The preview shows the bitmap held in Constant, while sharing uses the file at
        // Constant.path, so both must be set before this activity starts.
        previewImage.setImageBitmap(Constant.bitmap);
    }

    class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // finish() does not end this method, so the interstitial request still starts after
            // MainActivity is launched.
            Intent intent = new Intent(ShareActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            loadInterstitialAd();
        }
    }

    /**
     * Returns true when PackageManager knows the given package name; a NameNotFoundException is
     * the only sign of absence and maps to false.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    class WhatsAppClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            boolean isAppInstalled = isAppInstalled("com.whatsapp");
            if (isAppInstalled) {
                // The image is sent as a file Uri straight to WhatsApp through setPackage, without
                // a chooser.
                Uri imageUri = Uri.fromFile(new File(Constant.path));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/jpeg");
                shareIntent.setPackage("com.whatsapp");
                startActivity(shareIntent);
                // Requested right after launching WhatsApp, so the ad may finish loading while the
                // share screen is in front.
                loadInterstitialAd();
            } else {
                Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
            }
        }
    }

    class FacebookClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            shareToFacebook();
        }
    }

    class InstagramClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            shareToInstagram();
        }
    }

    private void shareToFacebook() {
        if (isAppInstalled("com.facebook.katana")) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // setType replaces any earlier type, so this intent leaves with the image/jpeg type
            // set below; the text extras travel alongside the stream.
            share.setType("text");
            share.putExtra(Intent.EXTRA_TEXT, "www.google.com");
            share.putExtra(Intent.EXTRA_TITLE, "www.google.com");
            share.putExtra(Intent.EXTRA_SUBJECT, "www.google.com");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Constant.path)));
            share.setType("image/jpeg");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setPackage limits the chooser to the Facebook app, so it lists only that app's share
            // targets.
            share.setPackage("com.facebook.katana");
            startActivity(Intent.createChooser(share, "send"));
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
        }
    }

    private void shareToInstagram() {
        if (isAppInstalled("com.instagram.android")) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // Built the same way as shareToFacebook but aimed at Instagram: the later image/jpeg
            // type wins, read permission is granted on the stream Uri, and the chooser is
            // restricted to that package.
            share.setType("text");
            share.putExtra(Intent.EXTRA_TEXT, "www.google.com");
            share.putExtra(Intent.EXTRA_TITLE, "www.google.com");
            share.putExtra(Intent.EXTRA_SUBJECT, "www.google.com");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Constant.path)));
            share.setType("image/jpeg");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(share, "send"));
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_LONG).show();
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Routes the on-screen back button through onBackPressed so it behaves like the system
            // back key.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
