/*
 * A Serializable holder with only a name, read through getName.
 */
package com.welbebex.pharmacist.mode;

import java.io.Serializable;

public class NameIdModel implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
