/*
 * Writes one debug log line joining the user id, type and action; PAGE is a type value that
 * callers can pass.
 */
package com.welbebex.pharmacist.util;

/**
 * Records a user's action on a page in the log.
 */
public class TrackUtil {

    public static final String PAGE = "page";

    public static void track(String userId, String type, String action) {
        Logger.logDebug("TrackUtil", "user " + userId + " " + type + " " + action);
    }
}
