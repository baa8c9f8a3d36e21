/*
 * Rescales an activity's display metrics so that a fixed design size fills the screen.
 * initScreenAdapter must run first to capture the application's metrics and original densities.
 * adaptActivity or applyDesignMode then overwrites the activity's density, densityDpi and
 * scaledDensity from them. A font-scale change refreshes the stored scaled density, so text keeps
 * the user's font ratio.
 */
package com.welbebex.pharmacist.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenAdapter {
    private static float baseDensity = 0;
    private static float baseScaledDensity;
    /**
     * defaultMode is 1, not heightBasedMode, so adaptActivity scales by width.
     */
    private static int defaultMode = 1;
    private static DisplayMetrics displayMetrics;
    public static int heightBasedMode = 0;

    public static void initScreenAdapter(final Application application) {
        displayMetrics = application.getResources().getDisplayMetrics();
        // The zero check makes capture and callback registration happen once, so later calls keep
        // the first densities while displayMetrics is still refreshed.
        if (baseDensity == 0) {
            baseDensity = displayMetrics.density;
            baseScaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null && configuration.fontScale > 0) {
                        Logger.logDebug("onConfigurationChanged","now fontScale is" + configuration.fontScale);
                        // Re-reads the scaled density so the ratio used in applyDesignMode follows
                        // the new font scale.
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

    }

    public static void adaptActivity(Activity activity) {
        applyDesignMode(activity,defaultMode);
    }

    public static void applyDesignMode(Activity activity,int mode){
        // Landscape leaves the metrics unchanged.
        if(activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // mode selects whether the design height or the design width is the reference
            float targetDensity = mode == heightBasedMode ? displayMetrics.heightPixels / 667f
                    : displayMetrics.widthPixels / 360f;
            // Example in width mode at 1080 pixels wide: density 1080/360 = 3.0 and densityDpi
            // 3.0*160 = 480; with base densities 2.75 and 3.3, scaledDensity becomes 3.3/2.75*3.0
            // = 3.6.
            int targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
            float targetScaledDensity = baseScaledDensity / baseDensity * targetDensity;
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            dm.density = targetDensity;
            dm.densityDpi = targetDensityDpi;
            dm.scaledDensity = targetScaledDensity;
        }
    }
}
