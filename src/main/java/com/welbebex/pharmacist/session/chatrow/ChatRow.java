/*
 * Fills the row's content view with a nickname line over the message text when the base row sets
 * up its view. The ext key it reads depends on whether the message was sent or received.
 */
package com.welbebex.pharmacist.session.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 自定义的聊天行: the message text under its sender's nickname from the consult ext (the doctor's for sent
 * messages, the user's for received ones), or the sender id when the ext has none.
 */
public class ChatRow extends EaseChatRow {

    public ChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        Object nickname = message.ext().get(isSent() ? "doctor_nickname" : "user_nickname");
        // A null or empty nickname falls back to getFrom. For example, a received message with an
        // empty user_nickname shows the sender id, a newline, then the text.
        String name = nickname == null || nickname.toString().isEmpty() ? message.getFrom() : nickname.toString();
        contentView.setText(name + "\n" + message.getText());
    }
}
