/*
 * Holds a list of drug entries, each describing a drug's name, specification, dosage, route,
 * price, stock and usage details, with a nested Standard type for one specification id and name
 * pair. Drug carries its available specifications as a list of Standard. Both nested types are
 * Serializable, so a Drug and its specification list can be serialized together. Drug defines
 * value equality on id, name and specification id. Its price and stock getters substitute "--" for
 * missing text, so display code never receives null from them.
 */
package com.welbebex.pharmacist.mode;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Plain holder whose list stays null until setList is called; getList returns that same list, so
 * changes made through it alter this model.
 */
public class DrugModel {
    private ArrayList<Drug> list;
    public ArrayList<Drug> getList() {
        return list;
    }

    public void setList(ArrayList<Drug> list) {
        this.list = list;
    }

    /**
     * Does not override equals or hashCode, so two Standard objects with the same id and name
     * still compare unequal and match only by identity.
     */
    public static class Standard implements Serializable {
        /**
         * Primitive int, so an id that was never set reads as 0.
         */
        private int drugSpecificationId;
        private String drugSpecificationName;
        public int getDrugSpecificationId() {
            return drugSpecificationId;
        }
        public String getDrugSpecificationName() {
            return drugSpecificationName;
        }
        public void setDrugSpecificationId(int drugSpecificationId) {
            this.drugSpecificationId = drugSpecificationId;
        }
        public void setDrugSpecificationName(String drugSpecificationName) {
            this.drugSpecificationName = drugSpecificationName;
        }
    }
    public static class Drug implements Serializable {
        private String drugId;
        private String drugName;
        private String nameCode;
        private String drugSpecification;
        private int drugSpecificationId;
        private String drugSpecificationName;
        private String drugFrequency;
        private String drugDosage;
        private String drugDosageType;
        private String drugRoute;
        private String specialUse;
        private String speciaUseTime;//特殊用药初始时间
        private String remark;
        private String drugPrice;
        private String drugProviderName;
        private String drugStockNum;
        /**
         * isHave, recipeDrugLogNumUpdateBack and num are ints that read 0 until set, and none of
         * them takes part in equals or hashCode.
         */
        private int isHave;
        private int recipeDrugLogNumUpdateBack;
        private int num;
        /**
         * Not part of equality, so toggling it on a Drug held in a HashSet or used as a HashMap
         * key leaves its lookups unaffected.
         */
        private boolean modified;
        private ArrayList<Standard> specificationInfoVO; // 药品规格信息
        /**
         * Stays null until setUseTime is called, since no default is assigned.
         */
        private BigDecimal useTime;//药品使用天数

        public boolean isModified() {
            return modified;
        }

        public void setModified(boolean modified) {
            this.modified = modified;
        }

        public String getDrugId() {
            return drugId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getNameCode() {
            return nameCode;
        }

        public String getDrugSpecification() {
            return drugSpecification;
        }

        public int getDrugSpecificationId() {
            return drugSpecificationId;
        }

        public String getDrugSpecificationName() {
            return drugSpecificationName;
        }

        public String getDrugFrequency() {
            return drugFrequency;
        }

        public String getDrugDosage() {
            return drugDosage;
        }

        public String getDrugDosageType() {
            return drugDosageType;
        }

        public String getDrugRoute() {
            return drugRoute;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so a price of null or "" comes back as
         * "--" while "12.5" comes back unchanged; the field itself still holds the raw value.
         */
        public String getDrugPrice() {
            return TextUtils.isEmpty(drugPrice) ? "--" : drugPrice;
        }

        public String getDrugProviderName() {
            return drugProviderName;
        }

        /**
         * Same fallback as getDrugPrice: an unset or empty stock reads as "--", and any other text
         * such as "0" is returned as is.
         */
        public String getDrugStockNum() {
            return TextUtils.isEmpty(drugStockNum) ? "--" : drugStockNum;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public void setNameCode(String nameCode) {
            this.nameCode = nameCode;
        }

        public void setDrugSpecification(String drugSpecification) {
            this.drugSpecification = drugSpecification;
        }

        public void setDrugSpecificationId(int drugSpecificationId) {
            this.drugSpecificationId = drugSpecificationId;
        }

        public void setDrugSpecificationName(String drugSpecificationName) {
            this.drugSpecificationName = drugSpecificationName;
        }

        public void setDrugFrequency(String drugFrequency) {
            this.drugFrequency = drugFrequency;
        }

        public void setDrugDosage(String drugDosage) {
            this.drugDosage = drugDosage;
        }

        public void setDrugDosageType(String drugDosageType) {
            this.drugDosageType = drugDosageType;
        }

        public void setDrugRoute(String drugRoute) {
            this.drugRoute = drugRoute;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setDrugPrice(String drugPrice) {
            this.drugPrice = drugPrice;
        }

        public void setDrugProviderName(String drugProviderName) {
            this.drugProviderName = drugProviderName;
        }

        public void setDrugStockNum(String drugStockNum) {
            this.drugStockNum = drugStockNum;
        }

        public int getIsHave() {
            return isHave;
        }

        public void setIsHave(int isHave) {
            this.isHave = isHave;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public ArrayList<Standard> getSpecificationInfoVO() {
            return specificationInfoVO;
        }

        public void setSpecificationInfoVO(ArrayList<Standard> specificationInfoVO) {
            this.specificationInfoVO = specificationInfoVO;
        }

        public String getSpecialUse() {
            return specialUse;
        }

        public void setSpecialUse(String specialUse) {
            this.specialUse = specialUse;
        }

        public String getSpeciaUseTime() {
            return speciaUseTime;
        }

        public void setSpeciaUseTime(String speciaUseTime) {
            this.speciaUseTime = speciaUseTime;
        }

        public int getRecipeDrugLogNumUpdateBack() {
            return recipeDrugLogNumUpdateBack;
        }

        public void setRecipeDrugLogNumUpdateBack(int recipeDrugLogNumUpdateBack) {
            this.recipeDrugLogNumUpdateBack = recipeDrugLogNumUpdateBack;
        }

        public BigDecimal getUseTime() {
            return useTime;
        }

        public void setUseTime(BigDecimal useTime) {
            this.useTime = useTime;
        }

        /**
         * Hashes only drugId and drugName, which equals also compares, so equal drugs always share
         * a hash. Drugs that differ only in drugSpecificationId land in one bucket yet stay
         * distinct. Changing drugId or drugName while the Drug sits in a hashed collection moves
         * its hash, and the collection will no longer find it.
         */
        @Override
        public int hashCode() {
            return Objects.hash(drugId,drugName);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Exact class comparison means an instance of any subclass of Drug never equals a
            // plain Drug, which keeps equals symmetric.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Drug other = (Drug) obj;
            // Objects.equals treats two null ids or names as equal. For example, drugs with id
            // "7", name "A" and spec ids 3 and 3 are equal, but with spec ids 3 and 4 they are
            // not, whatever their price, num or modified values.
            return Objects.equals(drugId, other.drugId) && Objects.equals(drugName, other.drugName) && drugSpecificationId == other.drugSpecificationId;
        }
    }
}
