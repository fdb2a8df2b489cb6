/*
 * Base activity for screens that need the external storage write permission. Subclasses call
 * checkStoragePermission and override onPermissionGranted and onPermissionDenied. A grant, whether
 * already held or given in the system dialog, calls onPermissionGranted. A refusal calls
 * onPermissionDenied and then shows an indefinite snackbar on rootView that offers either a retry
 * or the app settings page, so setRootView must be called first.
 */
package com.galdeto.newphotovideo.musiclens.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galdeto.newphotovideo.musiclens.R;

public class PermissionActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 1000;

    private final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected View rootView;

    protected void checkStoragePermission() {
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, PERMISSION_REQUEST_CODE);
        }
    }

    private void handlePermissionDenial() {
        // After a refusal this returns false once the user has chosen not to be asked again; the
        // system dialog would then no longer appear, so the settings page is offered instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showRationaleSnackbar();
        } else {
            showSettingsSnackbar();
        }
    }

    private void showRationaleSnackbar() {
        Snackbar.make(rootView, getString(R.string.permission_rationale), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.retry), new RetryClickListener())
                .show();
    }

    private void showSettingsSnackbar() {
        Snackbar.make(rootView, getString(R.string.permission_settings), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.goto_settings), new SettingsClickListener())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which occurs when the request is interrupted, counts as a
        // refusal, and so does any other request code.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length != 0
                && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            onPermissionGranted();
        } else {
            onPermissionNotGranted();
        }
    }

    private void onPermissionNotGranted() {
        onPermissionDenied();
        handlePermissionDenial();
    }

    protected void onPermissionDenied() {
    }

    protected void setRootView(View rootView) {
        this.rootView = rootView;
    }

    protected void onPermissionGranted() {
    }

    class SettingsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Opens this app's details page in system settings; NO_HISTORY keeps that page off the
            // back stack once the user leaves it.
            Uri packageUri = Uri.fromParts(getString(R.string.package_scheme), getPackageName(), null);
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setData(packageUri);
            startActivityForResult(intent, PERMISSION_REQUEST_CODE);
        }
    }

    class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The answer comes back through onRequestPermissionsResult, the same as for the first
            // request.
            ActivityCompat.requestPermissions(PermissionActivity.this, storagePermissions, PERMISSION_REQUEST_CODE);
        }
    }
}
