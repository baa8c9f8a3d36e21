/*
 * Holds the single int id a response returns, read through getId.
 */
package com.welbebex.pharmacist.mode;

public class CompleteInfoResponse {

    private int id;

    public int getId() {
        return id;
    }
}
