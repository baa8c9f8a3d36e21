// Stand-in for the BJCA signet SDK's SignDataInfos (not served): one signed item of a sign job.
package cn.org.bjca.signet.component.core.bean.params;

public class SignDataInfos {
    private final String errCode;
    private final String signature;

    public SignDataInfos(String errCode, String signature) {
        this.errCode = errCode;
        this.signature = signature;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getSignature() {
        return signature;
    }
}
