// Stand-in for the BJCA signet SDK's RegisterResult (not served): outcome of a CA registration.
package cn.org.bjca.signet.component.core.bean.results;

public class RegisterResult {
    private final String errMsg;
    private final String msspID;

    public RegisterResult(String errMsg, String msspID) {
        this.errMsg = errMsg;
        this.msspID = msspID;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getMsspID() {
        return msspID;
    }
}
