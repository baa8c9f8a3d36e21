/*
 * Keeps weak references to open activities in a static list, so finishAll can close them all
 * without the list keeping them alive.
 */
package com.welbebex.pharmacist.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * activity stack of weak references
 */
public class ActivityStack {

    private static ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(WeakReference<Activity> reference) {
        if (reference != null) {
            activities.add(reference);
        }
    }

    /**
     * WeakReference does not override equals, so removal works only with the very reference object
     * that was added.
     */
    public static void removeActivity(WeakReference<Activity> reference) {
        if (reference != null) {
            activities.remove(reference);
        }
    }

    /**
     * References the collector has already cleared are skipped, and the list is emptied
     * afterwards.
     */
    public static void finishAll() {
        for (WeakReference<Activity> activityReference : activities) {
            Activity activity = activityReference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
