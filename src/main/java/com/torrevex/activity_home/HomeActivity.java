/*
 * Hosts the home screen. onCreate sets the layout and initializes statistics, then builds a
 * HomeView and a HomePresenter around this activity. It asks for storage write permission if that
 * is missing and then starts the presenter, which has the view bind its widgets. The layout must
 * be set first because the view finds its widgets on this activity. The permission request does
 * not block, so start runs before the user answers.
 */
package com.torrevex.activity_home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.torrevex.R;
import com.torrevex.base.BaseActivity;
import com.torrevex.util.StatTracker;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
    private HomePresenter homePresenter;
    private HomeView homeView;
    private long lastBackPressTime = 0;
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so only the answer
     * to this activity's own request is handled.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Initialize statistics with channel and app key
        StatTracker.getInstance(this).initStat("应用宝", "YOUR_APP_KEY");

        homeView = new HomeView(this);
        homePresenter = new HomePresenter(this, homeView);

        // Request storage permission manually
        requestStoragePermission();

        homePresenter.start();
    }

    /**
     * Collects only permissions not yet granted, so a user who already allowed storage access sees
     * no dialog, and an empty list sends no request.
     */
    private void requestStoragePermission() {
        List<String> permissionsNeeded = new ArrayList<>();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The results array can be empty if the permission dialog is interrupted, so index 0
            // is read only after the length check.
            if (grantResults.length > 0) {
                boolean storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to the superclass; it goes through exit, which finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {

        finish();
    }

}
