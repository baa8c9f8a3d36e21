/*
 * Builds dialogs anchored to the bottom of the screen. showPhotoSelectDialog uses
 * createBottomDialog for a take-photo, pick-image and cancel sheet, whose buttons pass the
 * caller's request codes to ImageUtils.
 */
package com.welbebex.pharmacist.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welbebex.pharmacist.R;

public class DialogUtils {

    /**
     * The window attributes are read, changed and written back with setAttributes, giving a
     * full-width sheet at the bottom whose height follows the content. The window is checked for
     * null before use.
     */
    public static Dialog createBottomDialog(Context context, View contentView) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * The dialog is returned unshown, so the caller must call show(). Touches outside it do not
     * dismiss it, but the back key still cancels it.
     */
    public static Dialog showPhotoSelectDialog(final Activity activity,
                                               final int takePhotoRequestCode,
                                               final int pickImageRequestCode) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_photo_select, null);
        final Dialog dialog = createBottomDialog(activity, contentView);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTakePhoto = contentView.findViewById(R.id.tvTakePhoto);
        TextView tvAlbum = contentView.findViewById(R.id.tvAlbum);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice dismisses the dialog right after starting its action, so the sheet
                // does not stay open behind whatever that action opens.
                ImageUtils.takePhoto(activity, takePhotoRequestCode);
                dialog.dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.pickImage(activity, pickImageRequestCode);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
