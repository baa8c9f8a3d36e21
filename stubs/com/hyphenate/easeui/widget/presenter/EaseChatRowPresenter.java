// Stand-in for EaseUI's EaseChatRowPresenter (not served): builds and fills the row for a message.
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseChatRowPresenter {
    public EaseChatRow createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        EaseChatRow row = onCreateChatRow(context, message, position, adapter);
        row.setUpView();
        return row;
    }

    /**
     * This stub returns a plain text row, while in EaseUI this method is abstract.
     */
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRow(context, message, position, adapter);
    }
}
