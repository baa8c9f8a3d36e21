// Stand-in for the Heytap (OPPO) push SDK's HeytapPushManager (not served): records the app context and
// debug flag the push client starts with.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    private static Context context;
    private static boolean debug;

    public static void init(Context context, boolean debug) {
        // The context and flag are only kept; the real SDK sets up its push client here.
        HeytapPushManager.context = context.getApplicationContext();
        HeytapPushManager.debug = debug;
    }
}
