/*
 * Read-only shape of an electronic recipe as the backend returns it. It holds header, patient,
 * audit, contact and order data, a list of diagnoses and a list of drugs. Diagnoses reuse
 * RecipeResponse.Disease, and drugs use the nested Drug type. All fields have getters only and are
 * filled when the response is decoded.
 */
package com.welbebex.pharmacist.mode;

import java.util.ArrayList;

public class ElectronicRecipeResponse {

    private String code;
    private String entrustDoc;
    private String deptName;
    private String docName;
    /**
     * Reuses RecipeResponse.Disease, so any change to that type also changes how diagnoses are
     * read here.
     */
    private ArrayList<RecipeResponse.Disease> diseList;
    private String patientName;
    private String patientSex;
    private String patientAge;
    /**
     * createTime and auditTime are kept as raw long values with no conversion here, so whatever
     * displays them must format them itself.
     */
    private long createTime;
    private long auditTime;
    private String usrMobile;
    private String docMobile;
    private ArrayList<Drug> drugList;
    private int auditState;
    private String auditName;
    private String usrHead;
    private String usrName;
    private String usrUserId;
    private String orderId;
    /**
     * totalFee is held as a string, so this class does no arithmetic on it and passes the
     * backend's text through unchanged.
     */
    private String totalFee;

    public String getCode() {
        return code;
    }

    public String getEntrustDoc() {
        return entrustDoc;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDocName() {
        return docName;
    }

    public ArrayList<RecipeResponse.Disease> getDiseList() {
        return diseList;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public String getUsrMobile() {
        return usrMobile;
    }

    public String getDocMobile() {
        return docMobile;
    }

    public ArrayList<Drug> getDrugList() {
        return drugList;
    }

    public int getAuditState() {
        return auditState;
    }

    public String getAuditName() {
        return auditName;
    }

    public String getUsrHead() {
        return usrHead;
    }

    public String getUsrName() {
        return usrName;
    }

    public String getUsrUserId() {
        return usrUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    /**
     * One drug line: name, count, specification, route, frequency and dosage. It also has an int
     * isMedicareDrug that is kept exactly as received, with no meaning given to its values in this
     * class.
     */
    public static class Drug {

        private String drugName;
        private int num;
        private String specificationName;
        private String drugRoute;
        private String drugFrequency;
        private String drugDosage;
        private int isMedicareDrug;

        public String getDrugName() {
            return drugName;
        }

        public int getNum() {
            return num;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public String getDrugRoute() {
            return drugRoute;
        }

        public String getDrugFrequency() {
            return drugFrequency;
        }

        public String getDrugDosage() {
            return drugDosage;
        }

        public int getIsMedicareDrug() {
            return isMedicareDrug;
        }
    }
}
