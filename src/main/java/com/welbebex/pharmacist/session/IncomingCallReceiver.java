/*
 * Broadcast receiver that only writes a debug log line when it fires; it reads neither the context
 * nor the intent and starts no call handling.
 */
package com.welbebex.pharmacist.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbebex.pharmacist.util.Logger;

public class IncomingCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug("CallReceiver", "app received a incoming call");
    }
}
