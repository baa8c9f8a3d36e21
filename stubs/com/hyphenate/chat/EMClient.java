// Stand-in for the Easemob chat SDK's EMClient (not served): a local chat client; login signs the user in
// locally, conversations, groups and calls live in memory, and the push token is kept as the server would.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private String currentUser = "";
    private String pushToken;
    private boolean reachable = true;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        // The options are ignored here; the SDK takes its app key and other settings from them.
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    /** The network's side: while the chat server can't be reached, logins fail. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /**
     * Any non-empty password is accepted, and the callback runs on the calling thread, unlike the
     * SDK, which checks the credentials with the server and answers on another thread.
     */
    public void login(String user, String password, EMCallBack callBack) {
        if (!reachable) {
            callBack.onError(2, "network unavailable");
            return;
        }
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            callBack.onError(101, "invalid user name or password");
            return;
        }
        currentUser = user;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = "";
        if (unbindToken) {
            pushToken = null;
        }
        chatManager.unload();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /** The server's side: the connection drops with the given error (206/217: the account logged in elsewhere). */
    public void disconnect(int error) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void sendHMSPushTokenToServer(String token) {
        // The token is only kept in this client; nothing reaches a server.
        pushToken = token;
    }

    public String getPushToken() {
        return pushToken;
    }

    /** FCM needs Google Play services on the device. */
    public boolean isFCMAvailable() {
        try {
            Class.forName("com.google.android.gms.common.GoogleApiAvailability");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
