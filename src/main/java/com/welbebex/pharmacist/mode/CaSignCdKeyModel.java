/*
 * Holds one authCode string read from a response; it has only a getter.
 */
package com.welbebex.pharmacist.mode;

public class CaSignCdKeyModel {

    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
