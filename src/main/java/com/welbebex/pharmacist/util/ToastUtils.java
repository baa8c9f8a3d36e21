/*
 * Shows toasts through one shared Toast created on the first call, and later calls only replace
 * its text. A new message therefore replaces a visible one instead of queuing behind it. The
 * duration given on the first call stays in effect.
 */
package com.welbebex.pharmacist.util;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.welbebex.pharmacist.AppHelper;

public class ToastUtils {

    private static Toast toast;

    @SuppressLint("ShowToast")
    public static void showToast(String text,int duration){
        if(toast == null){
            toast = Toast.makeText(AppHelper.getContext(),text,duration);
        }else{
            // The string and resource variants reuse this same instance.
            toast.setText(text);
        }
        toast.show();
    }

    @SuppressLint("ShowToast")
    public static void showToastResource(int resId,int duration){
        if(toast == null){
            toast = Toast.makeText(AppHelper.getContext(),resId,duration);
        }else{
            toast.setText(resId);
        }
        toast.show();
    }

    @SuppressLint("ShowToast")
    public static void showShortToastResource(int resId){
        showToastResource(resId,Toast.LENGTH_SHORT);
    }

    @SuppressLint("ShowToast")
    public static void showShortToast(String text){
        showToast(text,Toast.LENGTH_SHORT);
    }
}
