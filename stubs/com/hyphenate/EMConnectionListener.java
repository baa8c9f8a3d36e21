// Stand-in for the Easemob chat SDK's EMConnectionListener (not served): told when the chat connection opens or drops.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
