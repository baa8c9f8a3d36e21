/*
 * Registers the device for Huawei push when EMClient reports FCM as unavailable. It checks that
 * the Huawei SDK class is present and that an EMUI version property is set. It then fetches a push
 * token on a new thread and hands it to EMClient for its server. getInstance lazily creates one
 * shared helper, and failures are only logged, never thrown.
 */
package com.welbebex.pharmacist.util;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.hyphenate.chat.EMClient;

import java.lang.reflect.Method;

public class HmsPushHelper {
    private static final String TAG = "EMPushHelper";
    private static HmsPushHelper instance;

    private HmsPushHelper(){
    }

    public static HmsPushHelper getInstance(){
        if(instance == null){
            instance = new HmsPushHelper();
        }
        return instance;
    }

    public void registerHmsPush(final Activity activity){
        // FCM takes precedence: when EMClient reports it available, no Huawei registration
        // happens.
        if(EMClient.getInstance().isFCMAvailable())
            return;
        try {
            // Class.forName throws when the class is absent, so a missing Huawei SDK lands in the
            // outer catch below.
            Class huaweiApiClientClass = Class.forName("com.huawei.hms.api.HuaweiApiClient");
            if(huaweiApiClientClass != null) {
                Class cls = Class.forName("android.os.SystemProperties");
                // SystemProperties is not public API, so its get(String) is looked up and invoked
                // by reflection; any failure here also reaches the outer catch.
                Method method = cls.getDeclaredMethod("get", String.class);
                String emuiVersion = (String) method.invoke(cls, "ro.build.version.emui");
                // An empty or missing EMUI version property is treated as a non-Huawei device and
                // ends registration.
                boolean isAvailable = !TextUtils.isEmpty(emuiVersion);
                if(isAvailable){
                    Logger.logDebug(TAG,"huawei hms push is available!");
                }else{
                    Logger.logDebug("HWHMSPush","huawei hms push is unavailable!");
                    return;
                }

                // getToken returns its result synchronously, so the request runs on a separate
                // thread rather than on the caller's.
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            String appId = com.huawei.agconnect.config.AGConnectServicesConfig.fromContext(activity).getString("client/app_id");
                            String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                            Logger.logDebug(TAG, "get huawei hms push token:" + token);
                            // Only a non-empty token is sent to the server; an empty or null one
                            // is logged as a failure.
                            if (token != null && !token.equals("")) {
                                Logger.logDebug(TAG, "register huawei hms push token success token:" + token);
                                EMClient.getInstance().sendHMSPushTokenToServer(token);
                            } else {
                                Logger.logError(TAG,"register huawei hms push token fail!");
                            }
                        } catch (ApiException e) {
                            Logger.logError(TAG, "get huawei hms push token failed, " + e);
                        }
                    }
                }.start();
            }else{
                Logger.logDebug("HWHMSPush","no huawei hms push sdk or mobile is not a huawei phone");
            }
        } catch (Exception e) {
            Logger.logDebug("HWHMSPush","no huawei hms push sdk or mobile is not a huawei phone");
        }
    }
}
