// Stand-in for the Easemob chat SDK's EMGroupManager (not served): the logged-in user's group ids, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, List<String>> byUser = new HashMap<>();

    /** Returns the logged-in user's groups; the app creates none, so a new user has an empty list. */
    public synchronized List<String> loadAllGroups() {
        // In this stub loadAllGroups returns the group ids, kept per user in memory; the Easemob
        // SDK's loadAllGroups returns nothing and only loads groups from local storage.
        String user = EMClient.getInstance().getCurrentUser();
        List<String> groups = byUser.get(user);
        if (groups == null) {
            groups = new ArrayList<>();
            byUser.put(user, groups);
        }
        return new ArrayList<>(groups);
    }
}
