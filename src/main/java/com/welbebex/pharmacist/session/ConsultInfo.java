/*
 * Serializable record of one consultation: the user side, the pharmacist side, the order and the
 * message type. ChatActivity.start passes it as the "parameter" Intent extra, and the constructor
 * fills the pharmacist side from saved preferences.
 */
package com.welbebex.pharmacist.session;

import com.welbebex.pharmacist.util.PreferenceUtils;

import java.io.Serializable;

public class ConsultInfo implements Serializable {
    public String userHead;
    public String userNickname;
    public String userId;
    public int chatType;

    public String doctorHead;
    public String doctorNickname;
    public String doctorId;

    public String messageType;

    public String orderId;

    public ConsultInfo(String userHead, String userNickname, String userId, String messageType, String orderId) {
        this.messageType = messageType;
        // The constructor always sets chatType to 1, whatever the caller passes.
        this.chatType = 1;
        this.orderId = orderId;
        this.userHead = userHead;
        this.userNickname = userNickname;
        this.userId = userId;
        this.doctorHead = PreferenceUtils.getString("faceImage", "");
        this.doctorNickname = PreferenceUtils.getString("name", "");
        // If no "userId" int is saved, this falls back to 0, so doctorId becomes the string "0".
        // Head and nickname fall back to "".
        this.doctorId = String.valueOf(PreferenceUtils.getInt("userId", 0));
    }

    @Override
    public String toString() {
        // ChatActivity logs this text when it opens a chat.
        return "[user_head]:" + userHead + "[user_nickname]:" + userNickname + "[user_id]:" + userId
                + "[doctor_head]:" + doctorHead + "[doctor_nickname]:" + doctorNickname + "[doctor_id]:" + doctorId
                + "[messageType]:" + messageType + "[orderid]:" + orderId + "[chatType]:" + chatType;
    }
}
