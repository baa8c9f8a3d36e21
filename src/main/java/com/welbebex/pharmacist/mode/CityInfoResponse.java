/*
 * A list of cities, each entry an id and a backName. The entries are Serializable, so they can be
 * put into a Bundle or an Intent.
 */
package com.welbebex.pharmacist.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class CityInfoResponse {

    private ArrayList<CityInfo> list;

    public ArrayList<CityInfo> getList() {
        return list;
    }

    public static class CityInfo implements Serializable {

        private int id;
        private String backName;

        public int getId() {
            return id;
        }

        public String getBackName() {
            return backName;
        }
    }
}
