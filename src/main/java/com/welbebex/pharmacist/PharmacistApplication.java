/*
 * Runs once per process before any screen is created. AppHelper.init goes first, so the context
 * and Logger's flag are set before the screen adapter and chat helper start.
 */
package com.welbebex.pharmacist;

import android.app.Application;

import com.welbebex.pharmacist.session.ChatHelper;
import com.welbebex.pharmacist.util.ScreenAdapter;

/**
 * Starts what the screens rely on: AppHelper (context, Logger's flag, OSS client), the screen
 * adapter and the chat helper.
 */
public class PharmacistApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.init(this);
        ScreenAdapter.initScreenAdapter(this);
        ChatHelper.getInstance().init(this);
    }
}
