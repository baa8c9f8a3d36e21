/*
 * Opens the system dialer with the given number filled in.
 */
package com.welbebex.pharmacist.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * dial util
 */
public class DialUtils {

    public static void dial(Context context, String phoneNumber) {
        // build dial intent
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK lets a non-Activity context start the dialer. ACTION_DIAL only fills in the
        // number and needs no call permission.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialIntent);
    }
}
