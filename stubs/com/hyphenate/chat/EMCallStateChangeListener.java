// Stand-in for the Easemob chat SDK's EMCallStateChangeListener (not served): call states and errors the app maps.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState {
        CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED
    }

    enum CallError {
        /**
         * The SDK's CallState has more states, such as NETWORK_UNSTABLE, than this stub.
         */
        ERROR_NONE, REJECTED, ERROR_BUSY, ERROR_UNAVAILABLE, ERROR_NORESPONSE, ERROR_TRANSPORT,
        ERROR_LOCAL_SDK_VERSION_OUTDATED, ERROR_REMOTE_SDK_VERSION_OUTDATED, ERROR_NO_DATA
    }

    void onCallStateChanged(CallState state, CallError error);
}
