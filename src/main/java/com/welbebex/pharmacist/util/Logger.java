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
            // frame 3 is the caller; a shorter stack (a plain JVM thread) gives its last frame.
            // Calling through another wrapper would report the wrapper instead.
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement stackTraceElement = trace[Math.min(3, trace.length - 1)];
            String fileName = stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            String methodName = stackTraceElement.getMethodName();
            String location = fileName + "(" + lineNumber + ") " + methodName;
            Log.d(tag, location + ": " + message);
        }
    }

    public static void logError(String tag,String message){
        if(AppHelper.initialized) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement stackTraceElement = trace[Math.min(3, trace.length - 1)];
            String fileName = stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            String methodName = stackTraceElement.getMethodName();
            String location = fileName + "(" + lineNumber + ") " + methodName;
            Log.e(tag, location + ": " + message);
        }
    }
}
