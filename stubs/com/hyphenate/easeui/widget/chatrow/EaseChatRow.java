// Stand-in for EaseUI's EaseChatRow (not served): one message row of the chat list, built in code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * This stub's row is concrete and shows the message text by default, while EaseUI's EaseChatRow is
 * abstract and leaves building and filling the view to subclasses.
 */
public class EaseChatRow extends LinearLayout {
    protected final EMMessage message;
    protected final int position;
    protected final BaseAdapter adapter;
    protected final TextView contentView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        contentView = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(pad, pad, pad, pad);
        addView(contentView);
        setGravity(isSent() ? Gravity.END : Gravity.START);
    }

    /** True when the logged-in user sent this message. */
    protected boolean isSent() {
        return EMClient.getInstance().getCurrentUser().equals(message.getFrom());
    }

    public void setUpView() {
        onSetUpView();
    }

    protected void onSetUpView() {
        contentView.setText(message.getText());
    }
}
