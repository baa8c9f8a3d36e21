/*
 * Id and name of a chain enterprise. toString returns the name, so a picker that prints its items
 * shows the name directly.
 */
package com.welbebex.pharmacist.mode;

public class ChainEnterprise {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The text the wheel shows.
     */
    @Override
    public String toString() {
        return name;
    }
}
