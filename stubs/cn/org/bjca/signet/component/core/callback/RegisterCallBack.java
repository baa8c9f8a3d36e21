// Stand-in for the BJCA signet SDK's RegisterCallBack (not served): a registration request and its answer.
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.enums.RegisterType;

public abstract class RegisterCallBack {
    private final Context context;
    private final String activeCode;
    private final RegisterType type;
    private final String pin;

    public RegisterCallBack(Context context, String activeCode, RegisterType type, String pin) {
        this.context = context;
        this.activeCode = activeCode;
        this.type = type;
        this.pin = pin;
    }

    public Context getContext() {
        return context;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public RegisterType getType() {
        return type;
    }

    public String getPin() {
        return pin;
    }

    public abstract void onRegisterResult(RegisterResult result);
}
