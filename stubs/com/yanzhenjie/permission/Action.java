// Stand-in for AndPermission's Action (not served): called with the permissions of a request.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
