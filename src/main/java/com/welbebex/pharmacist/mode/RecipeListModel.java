/*
 * Wraps a list of recipe summaries, each holding ids, the patient's name, sex and age, a treatment
 * date, a list of NameIdModel disease entries, the doctor's name and a modified flag. Recipe is
 * Serializable and adds no logic of its own: every getter returns the stored value and every
 * setter overwrites it.
 */
package com.welbebex.pharmacist.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class RecipeListModel {
    /**
     * Null until setList is called; getList exposes this same list, not a copy.
     */
    private ArrayList<Recipe>  list;
    public ArrayList<Recipe> getList() {
        return list;
    }

    public void setList(ArrayList<Recipe> list) {
        this.list = list;
    }

    /**
     * No equals or hashCode override, so recipes compare by object identity even when their
     * recipeId values match.
     */
    public static class Recipe implements Serializable {
        private String recipeId;
        private String recipeCode;
        private String treatName;
        private String treatSex;
        private String treatAge;
        /**
         * Primitive long defaulting to 0, so an unset date reads as 0 rather than null.
         */
        private long treatDate;
        private ArrayList<NameIdModel> diseaInfo;
        private String doctorName;
        /**
         * medrecordId and medOfficinaInfoId are ints that read 0 when unset, so 0 cannot be told
         * apart from a missing value here.
         */
        private int medrecordId;
        private String usrUserId;
        private String medDocOrdsId;
        private int medOfficinaInfoId;
        private String entrustDoc;
        /**
         * Plain flag with no effect on equality; it stays false until setModified(true) is called.
         */
        private boolean modified;

        public String getMedDocOrdsId() {
            return medDocOrdsId;
        }

        public void setMedDocOrdsId(String medDocOrdsId) {
            this.medDocOrdsId = medDocOrdsId;
        }

        public boolean isModified() {
            return modified;
        }

        public void setModified(boolean modified) {
            this.modified = modified;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * Recipe.
         */
        public ArrayList<NameIdModel> getDiseaInfo() {
            return diseaInfo;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public int getMedrecordId() {
            return medrecordId;
        }

        public String getRecipeCode() {
            return recipeCode;
        }

        public String getRecipeId() {
            return recipeId;
        }

        public String getTreatAge() {
            return treatAge;
        }

        public long getTreatDate() {
            return treatDate;
        }

        public String getTreatName() {
            return treatName;
        }

        public String getTreatSex() {
            return treatSex;
        }

        public String getUsrUserId() {
            return usrUserId;
        }

        public void setDiseaInfo(ArrayList<NameIdModel> diseaInfo) {
            this.diseaInfo = diseaInfo;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setMedrecordId(int medrecordId) {
            this.medrecordId = medrecordId;
        }

        public void setRecipeCode(String recipeCode) {
            this.recipeCode = recipeCode;
        }

        public void setRecipeId(String recipeId) {
            this.recipeId = recipeId;
        }

        public void setTreatAge(String treatAge) {
            this.treatAge = treatAge;
        }

        public void setTreatDate(long treatDate) {
            this.treatDate = treatDate;
        }

        public void setTreatName(String treatName) {
            this.treatName = treatName;
        }

        public void setTreatSex(String treatSex) {
            this.treatSex = treatSex;
        }

        public void setUsrUserId(String usrUserId) {
            this.usrUserId = usrUserId;
        }

        public int getMedOfficinaInfoId() {
            return medOfficinaInfoId;
        }

        public void setMedOfficinaInfoId(int medOfficinaInfoId) {
            this.medOfficinaInfoId = medOfficinaInfoId;
        }

        public String getEntrustDoc() {
            return entrustDoc;
        }

        /**
         * Stores the text as given; null is accepted.
         */
        public void setEntrustDoc(String entrustDoc) {
            this.entrustDoc = entrustDoc;
        }
    }
}
