/*
 * Callback contract for a registration attempt: success hands back one identifier string, and
 * failure carries no detail.
 */
package com.welbebex.pharmacist.mode;

public interface CaRegisterCallBack {
    void success(String caid);
    void failure();
}
