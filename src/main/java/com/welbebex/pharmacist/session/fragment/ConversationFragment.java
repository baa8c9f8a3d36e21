package com.welbebex.pharmacist.session.fragment;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.welbebex.pharmacist.session.ConsultInfo;
import com.welbebex.pharmacist.session.activity.ChatActivity;

import java.util.Map;

/**
 * 消息中心的会话列表; a tap reopens the chat with the consult its last message carries.
 */
public class ConversationFragment extends EaseConversationListFragment {

    @Override
    protected void onConversationClick(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        Map<String, Object> ext = last.ext();
        ConsultInfo consultInfo = new ConsultInfo(text(ext, "user_head"), text(ext, "user_nickname"),
                conversation.conversationId(), text(ext, "messageType"), text(ext, "orderid"));
        Object consultType = ext.get("consultType");
        ChatActivity.start(getActivity(), conversation.conversationId(), consultInfo,
                consultType instanceof Integer ? (Integer) consultType : 0, false);
    }

    private static String text(Map<String, Object> ext, String key) {
        Object value = ext.get(key);
        return value == null ? "" : value.toString();
    }
}
