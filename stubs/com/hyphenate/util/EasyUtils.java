// Stand-in for the Easemob SDK's EasyUtils (not served): task checks the chat screens use.
package com.hyphenate.util;

import android.app.Activity;

public class EasyUtils {
    /** True when the activity is the only one left in its task. */
    public static boolean isSingleActivity(Activity activity) {
        // This stub answers from isTaskRoot alone, while the SDK counts the activities of the
        // running task.
        return activity.isTaskRoot();
    }
}
