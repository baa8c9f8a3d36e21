/*
 * Lists conversations and keeps the list current while it is open. initViews builds a message
 * listener, puts a ConversationFragment in the container and registers the listener with the chat
 * manager. Each batch of received messages triggers a refresh of that fragment on the UI thread.
 * onDestroy unregisters the same listener.
 */
package com.welbebex.pharmacist.session.activity;

import android.os.Bundle;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.session.fragment.ConversationFragment;

import java.util.List;

public class NotifyCenterActivity extends BaseActivity {


    private ConversationFragment chatListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifycation);
    }

    @Override
    protected void initViews() {

        //初始化消息监听,为了实时更新界面
        initToolbar();
        // Must run before the addMessageListener call below; otherwise the field is still null
        // when it is registered.
        initMessageListener();

        chatListFragment = new ConversationFragment();
        // Replaces a list restored after recreation, so one list shows and it is the one refreshed.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatListFragment).commit();


        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private EMMessageListener messageListener;

    private void initMessageListener() {
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Posted with runOnUiThread so the fragment refresh runs on the main thread,
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                    }
                });
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        };
    }

    private void refreshList() {
        // Guards against a callback arriving before initViews has created the fragment.
        if (chatListFragment != null) {
            //刷新
            chatListFragment.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews; without it the chat manager would keep calling
        // into a destroyed activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);

    }
}
