/*
 * Carries a single string, a signing job identifier, through a plain getter and setter with no
 * checks.
 */
package com.welbebex.pharmacist.mode;

public class CheckRecipeResultModel {

    private String caSignJobId;

    public String getCaSignJobId() {
        return caSignJobId;
    }

    public void setCaSignJobId(String caSignJobId) {
        this.caSignJobId = caSignJobId;
    }

}
