/*
 * Holds an update check result: a description, a download string, and two flags telling whether
 * the version is new and whether updating is required. Both flags default to false.
 */
package com.welbebex.pharmacist.mode;

public class VersionResponse {
    private String versionDescription;
    private String download;
    private boolean isnew;
    private boolean isMandatoryUpdate;

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    /**
     * Under JavaBeans naming this getter exposes the property isnew, because the boolean is
     * prefixed with is.
     */
    public boolean isIsnew() {
        return isnew;
    }

    public void setIsnew(boolean isnew) {
        this.isnew = isnew;
    }

    /**
     * Under JavaBeans naming this pair names the property mandatoryUpdate, while the field is
     * isMandatoryUpdate, so mapping by field name and mapping by accessor name see different
     * names.
     */
    public boolean isMandatoryUpdate() {
        return isMandatoryUpdate;
    }

    public void setMandatoryUpdate(boolean mandatoryUpdate) {
        isMandatoryUpdate = mandatoryUpdate;
    }
}
