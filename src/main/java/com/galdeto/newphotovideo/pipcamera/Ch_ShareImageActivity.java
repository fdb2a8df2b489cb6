/*
 * Shows one saved image, given as a file path in the "uri" extra, and offers share, rate,
 * store-page and purchase actions. The "activity" extra chooses which caller's static captured
 * bitmap becomes sourceBitmap. saveImage shows a progress dialog and runs a worker thread that
 * overwrites the file with that bitmap as PNG only when the isAdsDisabled preference is true. The
 * worker then sleeps a second and dismisses the dialog. Dismissing triggers SaveDismissListener,
 * which adds the file to MediaStore and swaps in a half-size preview. A "Remove_Watermark"
 * broadcast reruns the save once the preference is true.
 */
package com.galdeto.newphotovideo.pipcamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.R;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the image saved at the path passed in the "uri" extra (rewritten with the caller's clean
 * bitmap for paid users), and offers share, rate, store and ad-removal actions.
 */
public class Ch_ShareImageActivity extends Activity implements View.OnClickListener {

    ImageView animatedView;
    private ImageView imageView;
    Typeface typeface;
    Animation animation;
    AdView adView;


    RelativeLayout adLayout;


    /**
     * Taken from the caller's static capturedBitmap according to the "activity" extra. It is left
     * unassigned for "SavedHistory".
     */
    Bitmap sourceBitmap;
    /**
     * The half-size decode of the saved file, shown after each save completes.
     */
    Bitmap previewBitmap;

    MyBilling billing;
    String imagePath;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private BroadcastReceiver adRemovalReceiver = new AdsDisabledReceiver();
    SharedPreferences preferences;
    TextView titleView;
    /**
     * Parsed from a plain file path rather than a content URI, so getPath gives back that path.
     */
    private Uri imageUri = null;

    private com.facebook.ads.AdView bannerAdView;
    InterstitialAd interstitialAd;
    /**
     * Checked and cleared in onResume, which shows the save dialog once when the flag is set.
     */
    boolean pendingRateDialog = false;

    /**
     * Builds a 320x50 banner, adds it to the bar layout and starts loading it. This needs
     * setContentView to have run first.
     */
    private void loadBannerAd() {
        RelativeLayout barLayout = (RelativeLayout) findViewById(R.id.bar_banner_Layout);
        bannerAdView = new com.facebook.ads.AdView(this, getString(R.string.banner_fb_banner_id), AdSize.BANNER_320_50);
        barLayout.addView(bannerAdView);

        AdSettings.addTestDevice("HASHED ID");
        bannerAdView.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ch_activity_share_image);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        billing = new MyBilling(this);
        loadBannerAd();

        // saveImage only starts the worker here. initViews then sets imagePath and imageView on
        // the UI thread well before the dismiss that runs after the one-second sleep.
        saveImage();


        // The "Remove_Watermark" action reaches AdsDisabledReceiver, which reruns the save when
        // the preference is already true.
        registerReceiver(adRemovalReceiver, new IntentFilter("Remove_Watermark"));
        initViews();
    }

    public void initViews() {
        animation = AnimationUtils.loadAnimation(Ch_ShareImageActivity.this, R.anim.ch_zoom_in);
        imageView = (ImageView) findViewById(R.id.image);
        adLayout = (RelativeLayout) findViewById(R.id.watermarkLayout);
        titleView = (TextView) findViewById(R.id.textSave);
        // imageUri and imagePath come from the same extra. The equals checks below need the
        // "activity" extra to be non-null.
        imageUri = Uri.parse(getIntent().getStringExtra("uri"));
        imagePath = getIntent().getStringExtra("uri");
        String activityName = getIntent().getStringExtra("activity");

        // Only "AdjustEffect" and "Ch_PipActivity" supply a bitmap. Any other caller name leaves
        // sourceBitmap as it was.
        if (activityName.equals("AdjustEffect")) {
            sourceBitmap = AdjustEffectsActivityCenter.capturedBitmap;
        }
        if (activityName.equals("Ch_PipActivity")) {
            sourceBitmap = Ch_PipActivity.capturedBitmap;
        }

        if (activityName.equals("SavedHistory")) {

            adLayout.setVisibility(View.GONE);
            findViewById(R.id.adContainer).setVisibility(View.GONE);
        }

        // The file is shown as it is on disk until SaveDismissListener replaces it with the
        // half-size decode.
        imageView.setImageURI(imageUri);

        findViewById(R.id.layoutClose).setOnClickListener(this);
        findViewById(R.id.layoutOk).setOnClickListener(this);
        findViewById(R.id.layoutShare).setOnClickListener(this);
        findViewById(R.id.layoutRate).setOnClickListener(this);
        findViewById(R.id.layoutMore).setOnClickListener(this);
        findViewById(R.id.textSave).setOnClickListener(this);

        animatedView = (ImageView) findViewById(R.id.img_animation);
        typeface = Typeface.createFromAsset(getAssets(), "lanenar.ttf");
        TextView txtTitleImage = (TextView) findViewById(R.id.txt_title_img);
        txtTitleImage.setTypeface(typeface);

        titleView.setTypeface(typeface);
        animatedView.startAnimation(animation);


        // Paid users never see the watermark layout or the ad container, whatever the caller was.
        if (preferences.getBoolean("isAdsDisabled", false)) {
            adLayout.setVisibility(View.GONE);
            findViewById(R.id.adContainer).setVisibility(View.GONE);
        }
    }

    private void shareImage() {

        Intent share = new Intent(Intent.ACTION_SEND);
        File fileOut = new File(imageUri.getPath());
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_subject) + " " + getResources()
                .getString(R.string.app_name) + ". "
                + getResources().getString(R.string.share_body) + "" +
                 "https://play.google.com/store/apps/details?id=com.example.photoapp");
         share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileOut));
        startActivity(Intent.createChooser(share, getString(R.string.app_share_action_title)));


        // The interstitial follows the chooser only for unpaid users, and only when one is already
        // loaded.
        if (!preferences.getBoolean("isAdsDisabled", false)) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onClick(View view) {

        int itemId = view.getId();

        // One handler serves every clickable view, routing on the view id.
        switch (itemId) {

            case R.id.layoutOk:
                // With SINGLE_TOP plus CLEAR_TOP, an existing MainActivity in the task is reused
                // and the activities above it are closed.
                Intent home = new Intent(getApplicationContext(), MainActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);

                finish();
                break;

            case R.id.layoutClose:
                finish();
                break;

            case R.id.textSave:
                // Tapping the save text leads to the purchase dialog first. Cancelling that dialog
                // leads on to the save dialog.
                showPurchaseDialog();
                break;

            case R.id.layoutShare:
                shareImage();
                break;

            case R.id.layoutMore:

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(intent);

                break;

            case R.id.layoutRate:
                // setButton fills the positive button, which opens the store page. setButton2
                // fills the negative button, which opens the support dialog.
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle(getResources().getString(R.string.rate_dialog_heading));
                dialog.setIcon(R.drawable.ch_ic_launcher);
                dialog.setMessage(getResources().getString(R.string.rate_dialog_title));
                dialog.setButton(getResources().getString(R.string.rate_dialog_ok), new RateClickListener());
                dialog.setButton2(getResources().getString(R.string.rate_dialog_cancel), new ExitDialogListener());
                dialog.show();
                break;
        }
    }

    /**
     * Offers the pro version in a dialog. Its buy button only reruns saveImage, so the file
     * changes only if isAdsDisabled is already true.
     */
    public void showSaveDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.ch_save_dialog);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        txtTitle.setTypeface(typeface);

        TextView txtBody = (TextView) dialog.findViewById(R.id.dialog_body);
        txtBody.setTypeface(typeface);

        TextView txtMsg = (TextView) dialog.findViewById(R.id.dialog_desc);

        txtMsg.setText(Html.fromHtml(getResources().getString(R.string.save_desc_dialog_removeWatermark) + " <b>" + " " +
                getResources().getString(R.string.pro_version_name) + "</b>"));
        txtMsg.setTypeface(typeface);

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setTypeface(typeface);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button btnBuy = (Button) dialog.findViewById(R.id.btn_buy);
        btnBuy.setTypeface(typeface);
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    /**
     * Asks for the no-ads purchase. Cancelling falls through to showSaveDialog, so declining still
     * reaches the save offer.
     */
    public void showPurchaseDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.ch_purchase_dialog);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        txtTitle.setTypeface(typeface);

        TextView txtMsg = (TextView) dialog.findViewById(R.id.dialog_body);
        txtMsg.setTypeface(typeface);

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setTypeface(typeface);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveDialog();

                dialog.dismiss();
            }
        });

        Button btnBuy = (Button) dialog.findViewById(R.id.btn_buy);
        btnBuy.setText(getResources().getString(R.string.buy_no_ads));
        btnBuy.setTypeface(typeface);
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the purchase flow. The result comes back through onActivityResult, which
                // passes it to billing.
                billing.launchPurchase();
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    /**
     * Runs the file write off the UI thread behind a progress dialog that cannot be cancelled. The
     * dismiss listener is attached after start, so all post-save work happens in
     * SaveDismissListener.
     */
    public void saveImage() {

        final ProgressDialog progressDialog = ProgressDialog.show(Ch_ShareImageActivity.this, "",
                getString(R.string.saving_msg), true);
        progressDialog.setCancelable(false);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File imageFile = new File(imagePath);
                    FileOutputStream fos = null;
                    // Only a paid user's file is rewritten with the clean bitmap; an unpaid save
                    // keeps its watermark.
                    if (preferences.getBoolean("isAdsDisabled", false)) try {
                        if (!imageFile.exists()) {
                            imageFile.createNewFile();
                        }

                        // append=false truncates any existing contents. PNG is lossless, so the
                        // quality value 100 has no effect.
                        fos = new FileOutputStream(imageFile, false);
                        // Writing the bitmap to the output stream
                        sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // Keeps the dialog up for at least a second, and makes the dismiss land after
                    // setOnDismissListener has run on the UI thread.
                    Thread.sleep(1000);

                } catch (Exception e) {
                }

                // Dialog.dismiss is called from the worker thread, but it is posted to the
                // dialog's own thread, so SaveDismissListener runs on the UI thread.
                progressDialog.dismiss();
            }
        });

        thread.start();
        progressDialog.setOnDismissListener(new SaveDismissListener());

    }






    /**
     * Runs after every save, paid or not. It adds the file to MediaStore, shows the preview and
     * hides the ad container.
     */
    class SaveDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {

            insertIntoMediaStore(new File(imagePath));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each side, so a 2000x1500 file decodes to 1000x750, a quarter
            // of the pixels.
            options.inSampleSize = 2;
            previewBitmap = BitmapFactory.decodeFile(imagePath, options);
            imageView.setImageBitmap(previewBitmap);
            findViewById(R.id.adContainer).setVisibility(View.GONE);
        }
    }

    /**
     * Handles the rate dialog's negative button: it opens a support-email prompt and closes the
     * rate dialog.
     */
    class ExitDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            AlertDialog dialog = new AlertDialog.Builder(Ch_ShareImageActivity.this).create();
            dialog.setMessage(getResources().getString(R.string.support_body));
            dialog.setButton(getResources().getString(R.string.rate_dialog_ok), new EmailClickListener());
            dialog.setButton2(getResources().getString(R.string.rate_dialog_cancel), new InterstitialOnCancelListener());

            dialog.show();
            dialogInterface.cancel();
        }

        /**
         * Declining the support prompt shows the interstitial for unpaid users, guarded by null
         * and isLoaded checks.
         */
        class InterstitialOnCancelListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (!preferences.getBoolean("isAdsDisabled", false)) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
                dialogInterface.cancel();
            }
        }

        /**
         * Accepting the support prompt opens a mail composer with the app name as subject and the
         * support text as body.
         */
        class EmailClickListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                String mailBody = Uri.encode(getResources().getString(R.string.support_msg));

                // The subject and body are URI-encoded so that spaces and symbols survive inside
                // the mailto query. The cc field is left empty.
                String uriText = "mailto:support@studio.example"
                        + "?cc=" + "" + "&subject=" + Uri.encode(getResources().getString(R.string.app_name)) + "&body=" + mailBody;

                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(uriText));

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException exp) {
                    Toast.makeText(Ch_ShareImageActivity.this,
                            getResources().getString(R.string.support_no_email_msg),
                            Toast.LENGTH_SHORT).show();

                }
                dialogInterface.cancel();

            }
        }
    }

    /**
     * Inserts one MediaStore row per call, with the file path as DATA and image/png as the MIME
     * type.
     */
    private void insertIntoMediaStore(File fileSave) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, fileSave.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


    }

    /**
     * Acts only when isAdsDisabled is already true: it rewrites the file through saveImage and
     * hides both ad areas.
     */
    class AdsDisabledReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (preferences.getBoolean("isAdsDisabled", false)) {
                saveImage();
                adLayout.setVisibility(View.GONE);
                findViewById(R.id.adContainer).setVisibility(View.GONE);
            }
        }
    }



    /**
     * Opens the app's store page and closes the rate dialog.
     */
    class RateClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoapp"));
            startActivity(in);

            dialogInterface.cancel();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to billing, which completes a purchase started from the purchase
        // dialog.
        billing.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (pendingRateDialog) {
            showSaveDialog();
            pendingRateDialog = false;
        }

        // Hides adView only when it exists and the isAdsDisabled preference is true.
        if (preferences.getBoolean("isAdsDisabled", false) && adView != null) {
            adView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(adRemovalReceiver);
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }


}
