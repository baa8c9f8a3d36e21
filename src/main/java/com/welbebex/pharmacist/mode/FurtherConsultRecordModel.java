/*
 * Wraps a list of consultation records, each a set of text fields covering complaint, histories,
 * examinations, diagnoses, orders, department and update time, plus a record id. Every record
 * field is a String that starts as null. Getters hand back exactly what the matching setter
 * stored, with no fallback text such as the "--" DrugModel.Drug uses for price. Records are
 * Serializable on their own; the wrapper holding the list is not.
 */
package com.welbebex.pharmacist.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class FurtherConsultRecordModel {
    /**
     * Null until setList runs; getList returns this same list object rather than a copy.
     */
    private ArrayList<FurtherConsultRecord>  list;
    public ArrayList<FurtherConsultRecord> getList() {
        return list;
    }

    public void setList(ArrayList<FurtherConsultRecord> list) {
        this.list = list;
    }

    /**
     * Keeps Object identity equality, since equals and hashCode are not overridden, so two records
     * with identical fields are still distinct in collections and comparisons.
     */
    public static class FurtherConsultRecord implements Serializable {
        /**
         * Identifier kept as text with no parsing or validation.
         */
        private String medcalRecordId;
        private String attendingphysician; //初步诊断
        private String auxiliaryexamination; //辅助检查以及化验
        private String cheifcomplaint; //主诉
        private String diagnosistreatment; //诊断治疗
        private String familyhistory; //家族史
        private String historypresentillness; //现病史
        private String obstetricalhistory; //生育史
        private String orderinfo; //门诊原始医嘱
        private String outpatientdiagnosis; //门诊诊断
        private String pastdiseasehistory; //既往疾病史
        private String personalhistory; //个人史
        private String physicalexamination; //门诊体格检查
        /**
         * Time held as a String, unlike the long dates in RecipeListModel.Recipe, so no conversion
         * or formatting happens in this class.
         */
        private String updatedate;//创建时间
        private String treatDeptName; //科室名

        /**
         * Getters for the record return the stored reference unchanged, so any field never
         * assigned reads as null and callers must handle that themselves.
         */
        public String getAttendingphysician() {
            return attendingphysician;
        }

        public String getAuxiliaryexamination() {
            return auxiliaryexamination;
        }

        public String getCheifcomplaint() {
            return cheifcomplaint;
        }

        public String getDiagnosistreatment() {
            return diagnosistreatment;
        }

        public String getFamilyhistory() {
            return familyhistory;
        }

        public String getHistorypresentillness() {
            return historypresentillness;
        }

        public String getMedcalRecordId() {
            return medcalRecordId;
        }

        public String getObstetricalhistory() {
            return obstetricalhistory;
        }

        public String getOrderinfo() {
            return orderinfo;
        }

        public String getOutpatientdiagnosis() {
            return outpatientdiagnosis;
        }

        public String getPastdiseasehistory() {
            return pastdiseasehistory;
        }

        public String getPersonalhistory() {
            return personalhistory;
        }

        public String getPhysicalexamination() {
            return physicalexamination;
        }

        public String getTreatDeptName() {
            return treatDeptName;
        }

        public String getUpdatedate() {
            return updatedate;
        }

        /**
         * Setters assign the argument directly with no trimming or checks; passing null or ""
         * clears or blanks the field.
         */
        public void setAttendingphysician(String attendingphysician) {
            this.attendingphysician = attendingphysician;
        }

        public void setAuxiliaryexamination(String auxiliaryexamination) {
            this.auxiliaryexamination = auxiliaryexamination;
        }

        public void setCheifcomplaint(String cheifcomplaint) {
            this.cheifcomplaint = cheifcomplaint;
        }

        public void setDiagnosistreatment(String diagnosistreatment) {
            this.diagnosistreatment = diagnosistreatment;
        }

        public void setFamilyhistory(String familyhistory) {
            this.familyhistory = familyhistory;
        }

        public void setHistorypresentillness(String historypresentillness) {
            this.historypresentillness = historypresentillness;
        }

        public void setMedcalRecordId(String medcalRecordId) {
            this.medcalRecordId = medcalRecordId;
        }

        public void setObstetricalhistory(String obstetricalhistory) {
            this.obstetricalhistory = obstetricalhistory;
        }

        public void setOrderinfo(String orderinfo) {
            this.orderinfo = orderinfo;
        }

        public void setOutpatientdiagnosis(String outpatientdiagnosis) {
            this.outpatientdiagnosis = outpatientdiagnosis;
        }

        public void setPastdiseasehistory(String pastdiseasehistory) {
            this.pastdiseasehistory = pastdiseasehistory;
        }

        public void setPersonalhistory(String personalhistory) {
            this.personalhistory = personalhistory;
        }

        public void setPhysicalexamination(String physicalexamination) {
            this.physicalexamination = physicalexamination;
        }

        public void setTreatDeptName(String treatDeptName) {
            this.treatDeptName = treatDeptName;
        }

        /**
         * Accepts any text, including an empty string, since no format check is made.
         */
        public void setUpdatedate(String updatedate) {
            this.updatedate = updatedate;
        }
    }
}
