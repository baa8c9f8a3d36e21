/*
 * Receives push tokens from the Huawei push service. Each non-null, non-empty token is logged and
 * sent to the chat SDK's server registration through EMClient, and any other token is only logged
 * as an error.
 */
package com.welbebex.pharmacist.service;

import com.huawei.hms.push.HmsMessageService;
import com.hyphenate.chat.EMClient;
import com.welbebex.pharmacist.util.Logger;

public class HMSPushService extends HmsMessageService {
    @Override
    public void onNewToken(String token) {
        // A null check comes first, so an empty or null token never reaches
        // sendHMSPushTokenToServer.
        if (token != null && !token.equals("")) {
            Logger.logDebug("EMPushHelper", "service register huawei hms push token success token:"
                    + token);
            EMClient.getInstance().sendHMSPushTokenToServer(token);
        } else {
            Logger.logError("EMPushHelper", "service register huawei hms push token fail!");
        }
    }
}
