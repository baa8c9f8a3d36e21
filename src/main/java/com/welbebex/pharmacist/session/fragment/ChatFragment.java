/*
 * Configures the base chat screen from its arguments. onCreate reads the consult info, consult
 * type, ended flag and order id, and installs ChatRowPresenter for the rows. onViewCreated hides
 * the input once the base view exists. onSetMessageAttributes stamps every outgoing message's ext
 * with the consult's user and doctor details, the order id and the two type values.
 */
package com.welbebex.pharmacist.session.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.welbebex.pharmacist.session.ConsultInfo;
import com.welbebex.pharmacist.session.chatrow.ChatRowPresenter;

import java.util.Map;

/**
 * 与患者的聊天: the conversation with the user ChatActivity names, rows drawn by ChatRowPresenter; every sent
 * message carries the consult (ConsultInfo, consultType) in its ext. An ended consult can be read, not written.
 */
public class ChatFragment extends EaseChatFragment {
    private ConsultInfo consultInfo;
    private int consultType;
    private boolean isEndConsult;
    private String orderId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created with a bundle
        // holding these keys, with parameter holding a ConsultInfo.
        Bundle arguments = getArguments();
        consultInfo = (ConsultInfo) arguments.getSerializable("parameter");
        consultType = arguments.getInt("consultType");
        isEndConsult = arguments.getBoolean("isEndConsult");
        orderId = arguments.getString("orderId");
        setChatRowPresenter(new ChatRowPresenter());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super so that inputLayout already exists when it is hidden.
        if (isEndConsult) {
            inputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSetMessageAttributes(EMMessage message) {
        Map<String, Object> ext = message.ext();
        // ChatRow reads user_nickname and doctor_nickname back from these same keys, so renaming
        // them would break the sender names on rows.
        ext.put("user_head", consultInfo.userHead);
        ext.put("user_nickname", consultInfo.userNickname);
        ext.put("user_id", consultInfo.userId);
        ext.put("doctor_head", consultInfo.doctorHead);
        ext.put("doctor_nickname", consultInfo.doctorNickname);
        ext.put("doctor_id", consultInfo.doctorId);
        ext.put("messageType", consultInfo.messageType);
        // This key is lowercase orderid, unlike the camel-case keys around it, so anything reading
        // the ext must use this exact spelling.
        ext.put("orderid", orderId);
        ext.put("chatType", consultInfo.chatType);
        ext.put("consultType", consultType);
    }
}
