/*
 * Serializable data holder for a logged-in user's profile, audit state, region, enterprise and
 * hospital, exposed through plain getters and setters with no validation. The only logic is the
 * default for auditNeedFace and the short form produced by toString.
 */
package com.welbebex.pharmacist.mode;

import java.io.Serializable;

public class LoginBean implements Serializable {

    /**
     * Kept as a String rather than a boolean, so callers must compare its text and cannot test it
     * directly; it is null until set.
     */
    private String isSupportCaSign;
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int auditStatus;
    private String auditRemark;
    private String faceImage;
    /**
     * The spelling signture is carried into getSigntureImage and setSigntureImage, so the bean
     * property name keeps it; renaming the field alone leaves the accessors unchanged.
     */
    private String signtureImage;
    private String identityImage;
    private String licenseImage;
    private String identity;
    private String name;
    private String phone;
    /**
     * Distinct from id; toString prints both, labelled userId and id.
     */
    private int usrUserId;
    private int id;
    /**
     * Three levels of region ids, each with a matching name field below; all default to 0 and null
     * when unset.
     */
    private int baseCityId;
    private int baseCityIdSub;
    private int baseCityIdCounty;  // 区县
    private String baseCityName;
    private String baseCityNameSub;
    private String baseCityNameCounty;
    /**
     * Enterprise and hospital are each stored as an id plus a name, and nothing here keeps the
     * pair consistent.
     */
    private int enterpriseId;
    private String enterpriseName;
    private int hspHospitalId;// 所属医院ID
    private String hspHospitalName;
    /**
     * A free-text hospital string kept apart from hspHospitalId and hspHospitalName.
     */
    private String otherhospital;
    /**
     * This is the only field with a non-zero default, so a new instance asks for the photo until
     * the value is set to 0.
     */
    private int auditNeedFace = 1;   // 审核界面是否需要上传面签照 0：不需要  1：需要

    public int getAuditNeedFace() {
        return auditNeedFace;
    }

    public void setAuditNeedFace(int auditNeedFace) {
        this.auditNeedFace = auditNeedFace;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getIsSupportCaSign() {
        return isSupportCaSign;
    }

    public void setIsSupportCaSign(String isSupportCaSign) {
        this.isSupportCaSign = isSupportCaSign;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public String getIdentityImage() {
        return identityImage;
    }

    public void setIdentityImage(String identityImage) {
        this.identityImage = identityImage;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public String getSigntureImage() {
        return signtureImage;
    }

    public void setSigntureImage(String signtureImage) {
        this.signtureImage = signtureImage;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUsrUserId() {
        return usrUserId;
    }

    public void setUsrUserId(int usrUserId) {
        this.usrUserId = usrUserId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBaseCityId() {
        return baseCityId;
    }

    public void setBaseCityId(int baseCityId) {
        this.baseCityId = baseCityId;
    }

    public int getBaseCityIdSub() {
        return baseCityIdSub;
    }

    public void setBaseCityIdSub(int baseCityIdSub) {
        this.baseCityIdSub = baseCityIdSub;
    }

    public int getBaseCityIdCounty() {
        return baseCityIdCounty;
    }

    public void setBaseCityIdCounty(int baseCityIdCounty) {
        this.baseCityIdCounty = baseCityIdCounty;
    }

    public String getBaseCityName() {
        return baseCityName;
    }

    public void setBaseCityName(String baseCityName) {
        this.baseCityName = baseCityName;
    }

    public String getBaseCityNameSub() {
        return baseCityNameSub;
    }

    public void setBaseCityNameSub(String baseCityNameSub) {
        this.baseCityNameSub = baseCityNameSub;
    }

    public String getBaseCityNameCounty() {
        return baseCityNameCounty;
    }

    public void setBaseCityNameCounty(String baseCityNameCounty) {
        this.baseCityNameCounty = baseCityNameCounty;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getOtherhospital() {
        return otherhospital;
    }

    public void setOtherhospital(String otherhospital) {
        this.otherhospital = otherhospital;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHspHospitalName() {
        return hspHospitalName;
    }

    public void setHspHospitalName(String hspHospitalName) {
        this.hspHospitalName = hspHospitalName;
    }

    public int getHspHospitalId() {
        return hspHospitalId;
    }

    public void setHspHospitalId(int hspHospitalId) {
        this.hspHospitalId = hspHospitalId;
    }

    @Override
    public String toString() {
        // Prints only id, user id and name; for example, id 5, usrUserId 12 and an unset name give
        // "id = 5 ,userId = 12 ,name:null".
        return "id = "+id+" ,userId = "+usrUserId+" ,name:"+name;
    }
}
