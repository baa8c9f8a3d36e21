/*
 * Listens for call state changes from the chat SDK. Each change is first published as a new
 * CallSessionState on the default EventBus and then applied to the CallManager singleton.
 * Connecting, connected and accepted update the progress, with accepted also stopping sounds,
 * starting the timer and setting the end reason to NORMAL. Disconnected turns the error into an
 * end reason and then finishes the call, and every other state is only published.
 */
package com.welbebex.pharmacist.session;

import com.hyphenate.chat.EMCallStateChangeListener;

import org.greenrobot.eventbus.EventBus;

public class CallStateChangeHandler implements EMCallStateChangeListener {

    @Override
    public void onCallStateChanged(CallState state, CallError error) {
        // A new object is made for each change, so subscribers never share one mutable instance
        // across events.
        CallSessionState callSessionState = new CallSessionState();
        callSessionState.setPosted(true);
        callSessionState.setError(error);
        callSessionState.setState(state);
        // The post is issued before any CallManager change, so for a disconnect, subscribers get
        // the event before finishCall runs.
        EventBus.getDefault().post(callSessionState);

        switch (state) {
            case CONNECTING: // 正在连接对方
                CallManager.getInstance().setProgress(CallManager.CallProgress.CONNECTING);
                break;
            case CONNECTED: // 双方已经建立连接
                CallManager.getInstance().setProgress(CallManager.CallProgress.CONNECTED);
                break;
            case ACCEPTED: // 电话接通成功
                // On acceptance the end reason is reset to NORMAL, so a later disconnect with an
                // unlisted error leaves NORMAL in place, because only CANCEL is upgraded below.
                CallManager.getInstance().stopCallSounds();
                CallManager.getInstance().startCallTimer();
                CallManager.getInstance().setEndReason(CallManager.CallEndReason.NORMAL);
                CallManager.getInstance().setProgress(CallManager.CallProgress.ACCEPTED);
                break;
            case DISCONNECTED: // 电话断了
                // The listed errors are checked first and overwrite any earlier end reason; for
                // example, a stored CANCEL with error REJECTED ends as REJECTED.
                if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
                    CallManager.getInstance().setEndReason(CallManager.CallEndReason.OFFLINE);
                } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
                    CallManager.getInstance().setEndReason(CallManager.CallEndReason.BUSY);
                } else if (error == EMCallStateChangeListener.CallError.REJECTED) {
                    CallManager.getInstance().setEndReason(CallManager.CallEndReason.REJECTED);
                } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
                    CallManager.getInstance().setEndReason(CallManager.CallEndReason.NORESPONSE);
                } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
                    CallManager.getInstance().setEndReason(CallManager.CallEndReason.TRANSPORT);
                } else if (error == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED) {
                    // Both the local and the remote outdated-version errors map to the same
                    // DIFFERENT reason.
                    CallManager.getInstance().setEndReason(CallManager.CallEndReason.DIFFERENT);
                } else if (error == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
                    CallManager.getInstance().setEndReason(CallManager.CallEndReason.DIFFERENT);
                } else if (error != EMCallStateChangeListener.CallError.ERROR_NO_DATA) {
                    if (CallManager.getInstance().getEndReason() == CallManager.CallEndReason.CANCEL) {
                        CallManager.getInstance().setEndReason(CallManager.CallEndReason.CANCELLED);
                    }
                }

                // Runs for every disconnect, whatever the error, after the end reason has been
                // settled.
                CallManager.getInstance().finishCall();
                break;
            default:
                break;
        }
    }

}
