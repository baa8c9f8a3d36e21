/*
 * Static platform checks. Feature compares the running SDK level with a fixed minimum. SdkChecker
 * answers the FileProvider and URI-grant questions, all from one Nougat test, and computes a hex
 * SHA-1 of the app's signing certificate.
 */
package com.welbebex.pharmacist.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * Platform-version checks used by the screens and utilities.
 */
public class AndroidVersion {

    /** Activity transitions (shared elements) exist from Lollipop. */
    public static final Feature transitions = new Feature(Build.VERSION_CODES.LOLLIPOP);

    public static class Feature {
        private final int minSdk;

        Feature(int minSdk) {
            this.minSdk = minSdk;
        }

        public boolean isSupported() {
            // The test is inclusive: a device running exactly minSdk counts as supported.
            return Build.VERSION.SDK_INT >= minSdk;
        }
    }

    public static class SdkChecker {

        /** From Nougat, file:// URIs may not leave the app, so files go through the FileProvider. */
        public static boolean isFileProviderSupported() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        }

        /** A FileProvider URI handed to another app needs a read grant. */
        public static boolean isUriGrantRequired() {
            // Uses the same Nougat test as isFileProviderSupported, so changing that threshold
            // changes this answer and needsReadPermission too.
            return isFileProviderSupported();
        }

        /** The installer reads the APK through a FileProvider URI, so it needs the read grant. */
        public static boolean needsReadPermission() {
            return isFileProviderSupported();
        }

        /**
         * The SHA-1 of the app's signing certificate in hex, or "" when the package carries no
         * signature.
         */
        public static String getSignToken(Context context) {
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (info.signatures == null || info.signatures.length == 0) return "";
                // Only the first signature is hashed; any further signatures are ignored.
                Signature signature = info.signatures[0];
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                // Each byte becomes two uppercase hex digits, so the 20-byte SHA-1 yields a
                // 40-character string; for example, byte 0x0A is written as 0A.
                for (byte b : digest) hex.append(String.format("%02X", b));
                return hex.toString();
            } catch (Exception e) {
                // Any failure, whether in the package lookup or in the digest, returns the same
                // empty string as an unsigned package, so callers cannot tell the two apart.
                return "";
            }
        }
    }
}
