/*
 * Makes EaseUI's message list build each message row as the app's own ChatRow, keeping all other
 * presenter behavior from EaseUI.
 */
package com.welbebex.pharmacist.session.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

//使用自定义的聊天行
public class ChatRowPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        // The message, list position and adapter are passed through unchanged from EaseUI.
        return new ChatRow(context, message, position, adapter);
    }
}
