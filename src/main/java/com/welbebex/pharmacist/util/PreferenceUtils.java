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
    public static String getString2(String key, String defVaule){
        SharedPreferences sharedPref = AppHelper.getContext().getSharedPreferences(getPreferenceName(), getPreferenceMode());
        // defVaule is returned only when the key is missing. A key stored as another type makes
        // getString throw ClassCastException.
        String defValue2 = sharedPref.getString(key, defVaule);
        return defValue2;
    }

    /**
     * get int from SharedPreferences
     */
    public static int getInt2(String key, int defVaule){
        SharedPreferences sharedPref = AppHelper.getContext().getSharedPreferences(getPreferenceName(), getPreferenceMode());
        // As with getString2, an existing non-int value under key throws ClassCastException.
        return sharedPref.getInt(key, defVaule);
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
