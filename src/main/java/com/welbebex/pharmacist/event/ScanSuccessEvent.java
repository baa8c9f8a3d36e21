/*
 * Carries one float amount to onMessageEvent receivers; the value is fixed at construction and
 * read through getValue.
 */
package com.welbebex.pharmacist.event;

/**
 * The medical-insurance code was scanned and paid; value is the amount paid.
 */
public class ScanSuccessEvent extends BaseEvent {

    private final float value;

    public ScanSuccessEvent(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
