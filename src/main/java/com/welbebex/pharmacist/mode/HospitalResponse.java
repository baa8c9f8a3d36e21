/*
 * Wraps a list of hospitals, each with an id and a name. Hospital.toString returns the name, so a
 * picker that prints its items shows it, and the setters let a caller build entries by hand.
 */
package com.welbebex.pharmacist.mode;

import java.util.ArrayList;

public class HospitalResponse {

    /**
     * Unlike the list field of the other responses, this list is held in a field named result, and
     * getResult returns it.
     */
    private ArrayList<Hospital> result;

    public ArrayList<Hospital> getResult() {
        return result;
    }

    public static class Hospital {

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
}
