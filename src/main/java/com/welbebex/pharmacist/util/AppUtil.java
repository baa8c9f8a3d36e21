/*
 * Reports whether the app is in the foreground by scanning the system's running processes for one
 * named after the package with foreground importance. A missing ActivityManager or process list
 * counts as not foreground.
 */
package com.welbebex.pharmacist.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtil {

    /** True while one of this app's processes is in the foreground. */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matching on the package name means only the process whose name equals it can count.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
