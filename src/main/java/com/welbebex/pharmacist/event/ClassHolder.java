/*
 * Holds one Class reference that callers set and read back; nothing checks or copies it.
 */
package com.welbebex.pharmacist.event;

/**
 * class holder
 */
public class ClassHolder extends ClassHolderBase {

    private Class<?> clazz;

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }
}
