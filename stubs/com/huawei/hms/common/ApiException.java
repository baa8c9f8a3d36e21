// Stand-in for Huawei HMS's ApiException (not served): an HMS call that failed.
package com.huawei.hms.common;

public class ApiException extends Exception {
    /**
     * Takes a bare message, unlike HMS's ApiException, which is built from a Status carrying an
     * error code.
     */
    public ApiException(String message) {
        super(message);
    }
}
