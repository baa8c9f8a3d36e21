// Stand-in for the Easemob chat SDK's EMCallManager (not served): broadcasts incoming calls and relays call
// state changes to the registered listeners.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    public String getIncomingCallBroadcastAction() {
        Context context = EMClient.getInstance().getContext();
        return (context == null ? "" : context.getPackageName()) + ".incoming.call";
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The server's side: a peer calls; type is "voice" or "video". */
    public void receiveCall(String from, String type) {
        Context context = EMClient.getInstance().getContext();
        Intent intent = new Intent(getIncomingCallBroadcastAction())
                .setPackage(context.getPackageName())
                .putExtra("from", from)
                .putExtra("type", type);
        context.sendBroadcast(intent);
    }

    /** The server's side: the current call changes state. */
    public void changeCallState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        for (EMCallStateChangeListener listener : listeners) {
            listener.onCallStateChanged(state, error);
        }
    }
}
