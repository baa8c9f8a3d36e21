/*
 * Mutable record of one call state change: the SDK state, its error, and two flags.
 * CallStateChangeHandler builds a fresh instance for each change, sets posted to true and
 * publishes it on the default EventBus. That handler leaves ended false.
 */
package com.welbebex.pharmacist.session;

import com.hyphenate.chat.EMCallStateChangeListener;

public class CallSessionState {
    private EMCallStateChangeListener.CallState state;
    private EMCallStateChangeListener.CallError error;
    /**
     * Both flags default to false, so a subscriber sees posted as true only when the sender set
     * it.
     */
    private boolean posted;
    private boolean ended;

    public EMCallStateChangeListener.CallState getState() {
        return state;
    }

    public void setState(EMCallStateChangeListener.CallState state) {
        this.state = state;
    }

    public EMCallStateChangeListener.CallError getError() {
        return error;
    }

    public void setError(EMCallStateChangeListener.CallError error) {
        this.error = error;
    }

    public boolean isPosted() {
        return posted;
    }

    public void setPosted(boolean posted) {
        this.posted = posted;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }
}
