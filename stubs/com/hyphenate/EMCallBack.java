// Stand-in for the Easemob chat SDK's EMCallBack (not served by any registry): result of an async chat call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
