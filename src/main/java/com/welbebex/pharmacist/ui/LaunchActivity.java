/*
 * Checks for camera, storage read and storage write permissions and requests any that are missing.
 * Once all are granted, it waits three seconds and then opens MainActivity when account info is
 * saved, or LoginActivity otherwise. Any denied permission shows a toast and closes the screen. A
 * ClassHolder event naming this class also closes it.
 */
package com.welbebex.pharmacist.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.event.ClassHolder;
import com.welbebex.pharmacist.event.ClassHolderBase;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseActivity {
    @BindView(R.id.logo)
    ImageView logo;
    /**
     * Created with the activity on the main thread, it runs the delayed navigation; onDestroy
     * clears its queue.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
    }

    @Override
    protected void initViews() {
        checkPermissions();
    }

    private void navigateNext() {
        // The info id is loaded first, and 3000 ms later isInfoSaved chooses the next screen.
        AppHelper.loadInfoId();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppHelper.isInfoSaved()) {
                    startActivity(new Intent(activity, MainActivity.class));
                } else {
                    // The logo view is passed to the login screen's start method along with the
                    // activity.
                    LoginActivity.start(activity, logo);
                }
                finish();
            }
        }, 3000);
    }

    @Override
    public void onMessageEvent(ClassHolderBase event) {
        if (event instanceof ClassHolder) {
            ClassHolder h = (ClassHolder) event;
            if (h.getClazz() != this.getClass()) return;
            // The isFinishing check avoids calling finish again when the screen is already
            // closing.
            if (!isFinishing()) finish();
        }
    }

    private void checkPermissions() {
        int hasCameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        boolean cameraIsAllowed = hasCameraPermission == PackageManager.PERMISSION_GRANTED;
        int hasRSPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean rsPermIsAllowed = hasRSPermission == PackageManager.PERMISSION_GRANTED;
        int hasWSPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean wsPermIsAllowed = hasWSPermission == PackageManager.PERMISSION_GRANTED;
        if (cameraIsAllowed && rsPermIsAllowed && wsPermIsAllowed) {
            navigateNext();
        } else {
            List<String> requestList = new ArrayList<>();
            if (!cameraIsAllowed) requestList.add(Manifest.permission.CAMERA);
            if (!rsPermIsAllowed) requestList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!wsPermIsAllowed) requestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (requestList.size() == 0) return;
            String[] strings = new String[requestList.size()];
            // Request code 0 is not checked in onRequestPermissionsResult, which treats any result
            // as the answer to this request.
            ActivityCompat.requestPermissions(activity, requestList.toArray(strings), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.logDebug("LaunchActivity", "permissions.length = " + permissions.length);
        Logger.logDebug("LaunchActivity", "grantResults.length = " + grantResults.length);
        // A single denial stops the launch. For example, granting camera but denying write storage
        // gives grantResults of GRANTED and DENIED, which shows the toast and finishes.
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShortToast("没有权限APP无法正常使用");
                finish();
                return;
            }
        }
        navigateNext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed during the delay opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
