// Stand-in for the Easemob chat SDK's EMChatManager (not served): keeps each user's conversations in memory
// and hands received messages to the registered EMMessageListeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    private Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Opens the logged-in user's conversations. */
    public synchronized void loadAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> store = byUser.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            byUser.put(user, store);
        }
        conversations = store;
    }

    synchronized void unload() {
        conversations = new LinkedHashMap<>();
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String id, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Stores a message the user sends in the conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        // Nothing is sent: the message is only filed in its conversation, and no status callback
        // follows, unlike the SDK.
        getConversation(message.getTo(), true).add(message, false);
    }

    /** The server's side: stores incoming messages under their senders and delivers them to the listeners. */
    public void receiveMessages(EMMessage... messages) {
        for (EMMessage message : messages) {
            getConversation(message.getFrom(), true).add(message, true);
        }
        List<EMMessage> list = new ArrayList<>(Arrays.asList(messages));
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(list);
        }
    }
}
