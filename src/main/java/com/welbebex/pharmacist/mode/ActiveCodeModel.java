/*
 * Holds one mutable string payload next to two fixed string constants, a version and an operation
 * type, which have no accessors and cannot be changed.
 */
package com.welbebex.pharmacist.mode;

public class ActiveCodeModel {

    private String data;

    private final String version = "2.0";
    private final String operType = "ActiveUser";

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
