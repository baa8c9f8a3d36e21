// Stand-in for Huawei HMS's HmsInstanceId (not served): makes a push token per app id and scope, keeps it on
// the device, and hands a new token to the app's push service (action com.huawei.push.action.MESSAGING_EVENT)
// as HMS core does.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    public static final String MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext());
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException("missing app id or scope");
        }
        SharedPreferences store = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
        String key = appId + "/" + scope;
        String token = store.getString(key, null);
        if (token == null) {
            // The token here is a random value made on the device, not one issued by HMS Core.
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString(key, token).apply();
            try {
                context.startService(new Intent(MESSAGING_EVENT).setPackage(context.getPackageName()).putExtra("token", token));
            } catch (RuntimeException e) {
                // the service may not be started from the background; the caller still gets the token
            }
        }
        return token;
    }
}
