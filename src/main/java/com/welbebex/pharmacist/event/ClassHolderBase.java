package com.welbebex.pharmacist.event;

/**
 * class holder base
 */
public class ClassHolderBase {
}
