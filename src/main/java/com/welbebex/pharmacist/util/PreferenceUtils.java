package com.welbebex.pharmacist.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbebex.pharmacist.AppHelper;

/**
 * Every value goes to one private file named "<package name>_preference", opened through
 * AppHelper's context.
 */
public class PreferenceUtils {

    /**
     * put string in SharedPreferences
     */
    public static void putString(String key, String value){
        SharedPreferences sharedPref = AppHelper.getContext().getSharedPreferences(getPreferenceName(), getPreferenceMode());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // apply updates memory at once, so a following get sees the value, but the disk write
        // finishes later.
        editor.apply();
    }

    /**
     * put int in SharedPreferences
     */
    public static void putInt(String key, int value){
        SharedPreferences sharedPref = AppHelper.getContext().getSharedPreferences(getPreferenceName(), getPreferenceMode());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * get string from SharedPreferences
     */
    public static String getString(String key, String defValue){
        SharedPreferences sharedPref = AppHelper.getContext().getSharedPreferences(getPreferenceName(), getPreferenceMode());
        // defValue is returned only when the key is missing. A key stored as another type makes
        // getString throw ClassCastException.
        return sharedPref.getString(key, defValue);
    }

    /**
     * get int from SharedPreferences
     */
    public static int getInt(String key, int defValue){
        SharedPreferences sharedPref = AppHelper.getContext().getSharedPreferences(getPreferenceName(), getPreferenceMode());
        // As with getString, an existing non-int value under key throws ClassCastException.
        return sharedPref.getInt(key, defValue);
    }

    /**
     * get default preference name
     */
    private static String getPreferenceName(){
        return AppHelper.getPackageName() + "_preference";
    }

    /**
     * get default preference mode
     */
    private static int getPreferenceMode(){
        return Context.MODE_PRIVATE;
    }

}
