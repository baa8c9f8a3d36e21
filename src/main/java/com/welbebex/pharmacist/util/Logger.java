package com.welbebex.pharmacist.util;

import android.util.Log;

import com.welbebex.pharmacist.AppHelper;

/**
 * Both methods log nothing until AppHelper.initialized is true, so earlier calls are dropped.
 */
public class Logger {

    public static void logDebug(String tag,String message){
        if(AppHelper.initialized) {
            // On Android, frames 0 and 1 belong to the stack walk and frame 2 is this method, so
            // frame 3 is the caller. Calling through another wrapper would report the wrapper
            // instead.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            String fileNName = stackTraceElement.getFileName();
            int lineNameber = stackTraceElement.getLineNumber();
            String methodName = stackTraceElement.getMethodName();
            String limitStr = fileNName + "(" + lineNameber + ") " + methodName;
            Log.d(tag, limitStr + ": " + message);
        }
    }

    public static void logError(String tag,String message){
        if(AppHelper.initialized) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            String fileNName = stackTraceElement.getFileName();
            int lineNameber = stackTraceElement.getLineNumber();
            String methodName = stackTraceElement.getMethodName();
            String limitStr = fileNName + "(" + lineNameber + ") " + methodName;
            Log.e(tag, limitStr + ": " + message);
        }
    }
}
