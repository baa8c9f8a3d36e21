/*
 * Keeps process-wide state in statics that init fills once from the Application: the app context,
 * Logger's ready flag and an OSS client built from system-property settings. The info id is
 * handled apart from that. loadInfoId copies it from preferences, isInfoSaved treats any nonzero
 * value as a saved login, and logout wipes the preference file and sets it back to 0. Every getter
 * that touches context throws NullPointerException if it runs before init.
 */
package com.welbebex.pharmacist;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.welbebex.pharmacist.util.PreferenceUtils;

/**
 * App-wide state: the application context, the OSS client and the saved login's info id.
 * PharmacistApplication fills it in at start.
 */
public class AppHelper {

    /** Logger writes nothing until this is true. */
    public static boolean initialized;

    private static Context context;
    private static OSS ossClient;
    private static int infoId;

    /**
     * Package-private, so only code in this package can call it. A second call replaces both the
     * context and the OSS client.
     */
    static void init(Application application) {
        context = application.getApplicationContext();
        // The flag is set before the OSS client is built, so it stays true even if building the
        // client throws.
        initialized = true;
        // The endpoint and keys are settings; the defaults are the code's own endpoint and no keys.
        String endpoint = System.getProperty("pharmacist.ossEndpoint", "http://oss.example");
        OSSPlainTextAKSKCredentialProvider credentials = new OSSPlainTextAKSKCredentialProvider(
                System.getProperty("pharmacist.ossAccessKeyId", ""),
                System.getProperty("pharmacist.ossAccessKeySecret", ""));
        ossClient = new OSSClient(context, endpoint, credentials);
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Looks up this package's own manifest entry; if the package manager reports it as not found,
     * the caller gets an empty string rather than an exception.
     */
    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static OSS getOssClient() {
        return ossClient;
    }

    public static int getInfoId() {
        return infoId;
    }

    /** Reads the info id that a successful login saved. */
    public static void loadInfoId() {
        infoId = PreferenceUtils.getInt("infoId", 0);
    }

    /**
     * Reflects only the most recent loadInfoId or logout. 0 means no saved login, because it is
     * both the preference default and the value logout writes.
     */
    public static boolean isInfoSaved() {
        return infoId != 0;
    }

    /** Forgets the saved login and profile. */
    public static void logout() {
        // Removes every key in that preference file, not only infoId. apply writes in the
        // background, while the in-memory id below is zeroed at once.
        context.getSharedPreferences(getPackageName() + "_preference", Context.MODE_PRIVATE)
                .edit().clear().apply();
        infoId = 0;
    }
}
