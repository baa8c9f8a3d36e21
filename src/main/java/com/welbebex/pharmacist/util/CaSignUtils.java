/*
 * Wraps the certificate SDK's SignetCoreApi and SignetToolApi. registerCa activates a signing
 * identity from a CD key, getCertKey finds the locally stored identity for the current user, and
 * signData signs data with it. Results come back through the SDK's callbacks and are passed on to
 * the app's CaRegisterCallBack or CaSignCallBack. Success is decided by comparing the SDK's errMsg
 * with a fixed success text.
 */
package com.welbebex.pharmacist.util;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.callback.RegisterCallBack;
import cn.org.bjca.signet.component.core.callback.SignDataWithPinCallBack;
import cn.org.bjca.signet.component.core.enums.RegisterType;

import com.welbebex.pharmacist.mode.ActiveCodeModel;
import com.welbebex.pharmacist.mode.CaRegisterCallBack;
import com.welbebex.pharmacist.mode.CaSignCallBack;
import com.welbebex.pharmacist.mode.CaSignCdKeyModel;

import java.util.HashMap;

/**
 * ca sign util
 */
public class CaSignUtils {

    /**
     * Returns the user-list key whose value equals the name saved in preferences; for example,
     * {A=x, B=y} with saved name y gives B. An empty or missing list, or no match, gives an empty
     * string. HashMap order is unspecified, so when values repeat, any matching key may be
     * returned.
     */
    public static String getCertKey(Context context) {
        // get userList
        HashMap<String, String> userListMap = SignetToolApi.getUserList(context).getUserListMap();
        if (userListMap != null && !userListMap.isEmpty()) {
            // user list
            String bizId = PreferenceUtils.getString("name", "未知");
            for (String key : userListMap.keySet()) {
                Logger.logDebug("CaSignUtils", "key = " + key + " ,value = " + userListMap.get(key));
                // select user
                if (userListMap.get(key).equals(bizId)) {
                    return key;
                }
            }
        }
        return "";
    }

    public static void registerCa(final Context context, final CaSignCdKeyModel cdKeyModel, final CaRegisterCallBack callBack) {
        ActiveCodeModel activeCodeModel = new ActiveCodeModel();
        // The CD key's authCode is wrapped in ActiveCodeModel and serialized with Gson, because
        // the register callback takes the activation data as JSON text.
        activeCodeModel.setData(cdKeyModel.getAuthCode());
        String activeCodeJson = new com.google.gson.Gson().toJson(activeCodeModel);
        Logger.logDebug("CaSignUtils", activeCodeJson);

        SignetCoreApi.useCoreFunc(new RegisterCallBack(context, activeCodeJson, RegisterType.COORDINATE, "111111") {
            @Override
            public void onRegisterResult(RegisterResult result) {
                if (result.getErrMsg().equals("成功")) {
                    // On success only the MsspID is handed on; signData logs its userFlag under
                    // that same name.
                    callBack.success(result.getMsspID());
                } else {
                    callBack.failure();
                }

            }
        });
    }

    public static void signData(Context context, String userFlag, String signData, final CaSignCallBack callBack) {
        Logger.logDebug("CaSignUtils", "msspId" + userFlag);
        Logger.logDebug("CaSignUtils", "signId" + signData);
        SignetCoreApi.useCoreFunc(new SignDataWithPinCallBack(context, userFlag, signData, "111111") {
            @Override
            public void onSignDataPinResult(SignDataPinResult result) {
                if (result.getErrMsg().equals("成功")) {
                    Logger.logDebug("CaSignUtils", result.getErrMsg());
                    Logger.logDebug("CaSignUtils", result.getSignDataJobId());
                    Logger.logDebug("CaSignUtils", result.getSignDataInfos().get(0).getErrCode());
                    Logger.logDebug("CaSignUtils", result.getSignDataInfos().get(0).getSignature());
                    // Only the first entry of signDataInfos is passed on, together with the
                    // certificate, so a request with several items would have its later signatures
                    // dropped.
                    callBack.success(result.getCert(), result.getSignDataInfos().get(0).getSignature());
                } else {
                    callBack.failure();
                }
            }
        });
    }
}
