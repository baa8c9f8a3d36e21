/*
 * File helpers: content Uris for sharing files, the app's image cache folder, and close or flush
 * calls that print an IOException instead of throwing it.
 */
package com.welbebex.pharmacist.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.welbebex.pharmacist.AppHelper;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;

public class FileUtils {

    public static Uri getUriForFile(Context context, File file) {
        if (AndroidVersion.SdkChecker.isFileProviderSupported()) {
            // The authority string must match the FileProvider declared in the manifest. When the
            // SDK check fails, a plain file Uri is returned instead.
            return FileProvider.getUriForFile(context, "com.welbebex.pharmacist.fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static File getImageCacheDir() {
        // The folder sits in the app's internal cache, which the system may clear, so it is
        // recreated on any call that finds it missing.
        String path = AppHelper.getContext().getCacheDir() + File.separator + "image";
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        return file;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void flushQuietly(Flushable flushable) {
        try {
            flushable.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
