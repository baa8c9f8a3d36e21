/*
 * Callback contract for a signing attempt: success delivers the signed data and an image string,
 * and failure carries nothing.
 */
package com.welbebex.pharmacist.mode;

public interface CaSignCallBack {
    void success(String signData, String signImg);
    void failure();
}
