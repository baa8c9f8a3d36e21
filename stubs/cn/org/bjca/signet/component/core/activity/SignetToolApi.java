// Stand-in for the BJCA signet SDK's SignetToolApi (not served): lists the users registered on this device.
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.results.UserListResult;

public class SignetToolApi {
    public static UserListResult getUserList(Context context) {
        return new UserListResult(SignetCoreApi.users(context));
    }
}
