// Stand-in for the BJCA signet SDK's SignDataPinResult (not served): outcome of signing a job with the PIN.
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.ArrayList;
import java.util.List;

public class SignDataPinResult {
    private final String errMsg;
    private final String signDataJobId;
    private final String cert;
    private final List<SignDataInfos> signDataInfos;

    public SignDataPinResult(String errMsg, String signDataJobId, String cert, List<SignDataInfos> signDataInfos) {
        this.errMsg = errMsg;
        this.signDataJobId = signDataJobId;
        this.cert = cert;
        this.signDataInfos = signDataInfos == null ? new ArrayList<>() : signDataInfos;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getSignDataJobId() {
        return signDataJobId;
    }

    public String getCert() {
        return cert;
    }

    public List<SignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }
}
