/*
 * Holds one integer user id, which reads as 0 until it is set.
 */
package com.welbebex.pharmacist.mode;

public class PhoneRegisterResponse {
    private int usrUserId;

    public int getUsrUserId() {
        return usrUserId;
    }

    public void setUsrUserId(int usrUserId) {
        this.usrUserId = usrUserId;
    }
}
