/*
 * Sets up the Hyphenate chat SDK and its global listeners, through a single lazily created
 * instance. init starts Heytap push and then initializes EaseUI. Only when EaseUI reports success
 * does it store the context, register a connection listener and an incoming-call receiver,
 * initialize CallManager and register a message listener. The listeners read the stored context
 * and EaseUI handle, so they work only after a successful init. Every other field stays null if
 * EaseUI init fails.
 */
package com.welbebex.pharmacist.session;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.welbebex.pharmacist.ui.MainActivity;
import com.welbebex.pharmacist.util.AppUtil;
import com.welbebex.pharmacist.util.Logger;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 环信 单例模式 全局只有一个对象
 * 对环信设置监听
 */
public class ChatHelper {
    /**
     * Created lazily by getInstance and filled in by init; fields stay null until a successful
     * init.
     */
    private static ChatHelper instance;
    /**
     * Application context saved by init; the call receiver registration, the foreground check and
     * the MainActivity launch all use it.
     */
    private Context context;

    private EaseUI easeUI;
    private EMConnectionListener connectionListener;

    private IncomingCallReceiver callReceiver;
    private EMMessageListener messageListener;

    private ChatHelper() {
    }

    /**
     * Synchronized so that two threads calling it first at the same time still share one object;
     * init itself has no such lock.
     */
    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;

    }

    /**
     * Push init runs whatever EaseUI returns, while everything after it depends on EaseUI
     * succeeding.
     */
    public void init(Context context) {

        //初始化推送
        HeytapPushManager.init(context, true);
        //初始化easeUI
        if (EaseUI.getInstance().init(context, null)) {
            // Assigned before registerConnectionListener, which calls context.registerReceiver and
            // would fail on a null context.
            this.context = context;
            easeUI = EaseUI.getInstance();
            //设置全局监听
            registerConnectionListener();
            CallManager.getInstance().init(context);
            registerMessageListener();

        }


    }

    /**
     * 设置连接监听
     */
    private void registerConnectionListener() {
        connectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                Logger.logDebug("ChatHelper", error + "");
                // Only disconnect codes 217 and 206 lead to logout; every other code is just
                // logged.
                if (error == 217 || error == 206) {
                    //账号冲突时退出登录
                    EMClient.getInstance().logout(true);
                    notifyAccountConflict("conflict");
                }
            }
        };
        // Listens for the SDK's own incoming-call broadcast action, as supplied by its call
        // manager.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // The receiver is created once and reused if this method runs again.
        if (callReceiver == null) {
            callReceiver = new IncomingCallReceiver();
        }

        //注册通话广播接收者
        context.registerReceiver(callReceiver, callFilter);
        //注册连接监听
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * 注册消息事件监听
     */
    private void registerMessageListener() {
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    Map<String, Object> ext = message.ext();
                    Set<String> keys = ext.keySet();
                    for (String str : keys) {
                        Logger.logDebug("ChatHelper", str + ":" + ext.get(str).toString());
                    }
                    // A notification is posted only while the app is in the background; in the
                    // foreground nothing is shown from here.
                    if (!AppUtil.isForeground(context)) {
                        Log.i("ChatHelper", "应用在后台,发送通知栏消息");
                        easeUI.getNotifier().onNewMsg(message);
                    }

                }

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
            public void onMessageChanged(EMMessage emMessage, Object object) {

            }
        };

        EMClient.getInstance().chatManager().addMessageListener(messageListener);

    }


    /**
     * 通知主页面账号异常
     */
    private void notifyAccountConflict(String accountConflict) {
        Logger.logDebug("ChatHelper", "onUserException, accountConflict=" + accountConflict);
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the stored context is not necessarily an Activity, and
        // Android requires this flag to start one from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The argument itself becomes the extra key, so the call with "conflict" gives
        // MainActivity a boolean extra "conflict" = true.
        intent.putExtra(accountConflict, true);
        context.startActivity(intent);
    }


}
