// Stand-in for the BJCA signet SDK's user list result (not served): registered users, msspId -> user name.
package cn.org.bjca.signet.component.core.bean.results;

import java.util.HashMap;

public class UserListResult {
    private final HashMap<String, String> userListMap;

    public UserListResult(HashMap<String, String> userListMap) {
        this.userListMap = userListMap;
    }

    public HashMap<String, String> getUserListMap() {
        return userListMap;
    }
}
