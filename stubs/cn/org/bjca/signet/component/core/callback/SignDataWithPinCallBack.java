// Stand-in for the BJCA signet SDK's SignDataWithPinCallBack (not served): a sign request and its answer.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;

public abstract class SignDataWithPinCallBack {
    private final Context context;
    private final String msspId;
    private final String signJobId;
    private final String pin;

    public SignDataWithPinCallBack(Context context, String msspId, String signJobId, String pin) {
        this.context = context;
        this.msspId = msspId;
        this.signJobId = signJobId;
        this.pin = pin;
    }

    public Context getContext() {
        return context;
    }

    public String getMsspId() {
        return msspId;
    }

    public String getSignJobId() {
        return signJobId;
    }

    public String getPin() {
        return pin;
    }

    public abstract void onSignDataPinResult(SignDataPinResult result);
}
