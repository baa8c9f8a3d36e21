/*
 * Holds one recipe's full detail: recipe ids and state, doctor and department, patient name, age,
 * sex and phone, complaint, histories, diagnoses and disease names, dates, and two lists of
 * DrugModel.Drug entries. Unlike the nested types in the other models, this class does not
 * implement Serializable, though the Drug objects in its lists do. Each getter returns its field
 * as stored and each setter overwrites it, so lists come back as the same objects the setters
 * received.
 */
package com.welbebex.pharmacist.mode;

import java.util.ArrayList;

/**
 * Keeps Object identity equality, since equals and hashCode are not overridden.
 */
public class SuggestDetailModel {
    private String recipeId; //处方id
    private String recipeCode;//处方编码
    private String cheifComplaint; //主诉
    private String symNames; //主要症状
    private String doctorId;
    private String doctorName;
    private String doctorHospital;
    private String doctorDept;
    private String problem; //问题名
    private String disNames; //确诊疾病名
    private String theNames; //疑似疾病
    private String historyPresentIllness; //现病史
    private String pastDiseaseHistory; //既往疾病史
    private String personalHistory; //个人史
    private String outpatientDiagnosis; //门诊诊断
    /**
     * drugBrandId, state and recipeNumber are ints that read 0 when unset, so this class cannot
     * tell a state of 0 apart from a missing one.
     */
    private int drugBrandId;
    /**
     * Primitive long defaulting to 0 when unset; sendDate below behaves the same way.
     */
    private long treatDate; //回诊时间
    private int state; //处方状态
    private long sendDate;
    private String tel;
    private String treatName;
    private String treatAge;
    private String treatSex;
    private int recipeNumber;
    private String deptName; //处方开具科室
    /**
     * Kept separate from diseaInfo; neither setter updates the other, so the two can hold
     * different content.
     */
    private String diseaseString;
    private ArrayList<NameIdModel> diseaInfo;
    /**
     * The doctor's and the user's drug lists are independent fields, each null until set.
     * Drug.equals compares only drugId, drugName and drugSpecificationId, so a call like
     * doctorNormalRecipeDrug.contains(d) finds a drug from userRecipeDrug even when num, price or
     * modified differ. For example, id "7", name "A" and spec id 3 match regardless of quantity.
     */
    private ArrayList<DrugModel.Drug> doctorNormalRecipeDrug;
    private ArrayList<DrugModel.Drug> userRecipeDrug;
    private String entrustDoc;
    private String usrPersonId;

    public String getCheifComplaint() {
        return cheifComplaint;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDisNames() {
        return disNames;
    }

    public ArrayList<NameIdModel> getDiseaInfo() {
        return diseaInfo;
    }

    public String getDiseaseString() {
        return diseaseString;
    }

    public String getDoctorDept() {
        return doctorDept;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    /**
     * Returns the live list, so removing a Drug through it removes it from this model too.
     */
    public ArrayList<DrugModel.Drug> getDoctorNormalRecipeDrug() {
        return doctorNormalRecipeDrug;
    }

    public int getDrugBrandId() {
        return drugBrandId;
    }

    public String getEntrustDoc() {
        return entrustDoc;
    }

    public String getHistoryPresentIllness() {
        return historyPresentIllness;
    }

    public String getOutpatientDiagnosis() {
        return outpatientDiagnosis;
    }

    public String getPastDiseaseHistory() {
        return pastDiseaseHistory;
    }

    public String getPersonalHistory() {
        return personalHistory;
    }

    public String getProblem() {
        return problem;
    }

    public String getRecipeCode() {
        return recipeCode;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public int getRecipeNumber() {
        return recipeNumber;
    }

    public long getSendDate() {
        return sendDate;
    }

    public int getState() {
        return state;
    }

    public String getSymNames() {
        return symNames;
    }

    public String getTel() {
        return tel;
    }

    public String getTheNames() {
        return theNames;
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

    /**
     * Same live-list behaviour as getDoctorNormalRecipeDrug; a null return means setUserRecipeDrug
     * was never called or was given null.
     */
    public ArrayList<DrugModel.Drug> getUserRecipeDrug() {
        return userRecipeDrug;
    }

    public String getUsrPersonId() {
        return usrPersonId;
    }

    /**
     * Setters store arguments as given, with no null, empty or format checks.
     */
    public void setCheifComplaint(String cheifComplaint) {
        this.cheifComplaint = cheifComplaint;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDisNames(String disNames) {
        this.disNames = disNames;
    }

    public void setDoctorDept(String doctorDept) {
        this.doctorDept = doctorDept;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorNormalRecipeDrug(ArrayList<DrugModel.Drug> doctorNormalRecipeDrug) {
        this.doctorNormalRecipeDrug = doctorNormalRecipeDrug;
    }

    public void setDrugBrandId(int drugBrandId) {
        this.drugBrandId = drugBrandId;
    }

    public void setHistoryPresentIllness(String historyPresentIllness) {
        this.historyPresentIllness = historyPresentIllness;
    }

    public void setOutpatientDiagnosis(String outpatientDiagnosis) {
        this.outpatientDiagnosis = outpatientDiagnosis;
    }

    public void setPastDiseaseHistory(String pastDiseaseHistory) {
        this.pastDiseaseHistory = pastDiseaseHistory;
    }

    public void setPersonalHistory(String personalHistory) {
        this.personalHistory = personalHistory;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setRecipeCode(String recipeCode) {
        this.recipeCode = recipeCode;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public void setRecipeNumber(int recipeNumber) {
        this.recipeNumber = recipeNumber;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSymNames(String symNames) {
        this.symNames = symNames;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTheNames(String theNames) {
        this.theNames = theNames;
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

    /**
     * Stores the given list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setUserRecipeDrug(ArrayList<DrugModel.Drug> userRecipeDrug) {
        this.userRecipeDrug = userRecipeDrug;
    }

    /**
     * Last field setter; usrPersonId is plain text, and this class enforces no link between it and
     * doctorId or recipeId.
     */
    public void setUsrPersonId(String usrPersonId) {
        this.usrPersonId = usrPersonId;
    }

}
