package com.welbebex.pharmacist.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbebex.pharmacist.util.Logger;

public class IncomingCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("from");
        // If the intent has no type extra, getStringExtra returns null and this equals call
        // throws.
        intent.getStringExtra("type").equals("video");
        Logger.logDebug("CallReceiver", "app received a incoming call");
    }
}
