/*
 * Settings screen whose four entries each lead to one action: a confirm dialog for calling
 * support, a confirm dialog for clearing the cache, logout, and the privacy agreement page in the
 * in-app web screen. The click handler dispatches by view id. Each dialog's confirm button goes to
 * a small handler that dismisses the dialog before acting.
 */
package com.welbebex.pharmacist.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.util.ActivityStack;
import com.welbebex.pharmacist.util.DialUtils;
import com.welbebex.pharmacist.util.ToastUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initViews() {
        initToolbar();
    }

    @OnClick({R.id.contactService, R.id.privacyAgreement, R.id.clearCache, R.id.logout})
    public void onClick(View v) {
        // Ids not listed in the switch do nothing, and only the four bound entries reach this
        // method.
        switch (v.getId()) {
            case R.id.contactService:
                showContactDialog();
                break;
            case R.id.clearCache:
                showClearCacheDialog();
                break;
            case R.id.logout:
                // The session is cleared first, then finishAll runs, and the login screen is
                // started last so it opens after the others are told to close.
                AppHelper.logout();
                ActivityStack.finishAll();
                startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.privacyAgreement:
                // Opens the page with the privacy_agreement string as the web screen's title.
                WebViewActivity.start(activity, "http://usrapp.example/application-usrapp/userdocument/privacy_agreement.html", getString(R.string.privacy_agreement));
                break;
        }
    }

    private void showClearCacheDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.clearCache))
                .setMessage(getString(R.string.clearCacheMsg))
                .setPositiveButton(getString(R.string.ensure), (dialog, which) -> onClearCacheConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> onDialogCancel(dialog, which))
                .create().show();
    }

    /**
     * Static because it needs only the dialog passed in; it closes the dialog and then shows the
     * success toast.
     */
    private static void onClearCacheConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtils.showShortToast("清除成功");
    }

    private static void onDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showContactDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.contactService))
                .setMessage(getString(R.string.contactServiceMsg))
                .setPositiveButton(getString(R.string.ensure), (dialog, which) -> onCallServiceConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show();
    }

    /**
     * Not static, because it needs the activity to start the dial through DialUtils.
     */
    private void onCallServiceConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        DialUtils.dial(activity, "02300000000");
    }
}
