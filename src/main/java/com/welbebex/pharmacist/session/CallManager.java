/*
 * Keeps one process-wide record of the current call: its progress, its end reason, a playing
 * ringtone and a start time. init stores the application context and registers a
 * CallStateChangeHandler with the SDK once. init has to run before a call can ring, because
 * startCallSounds does nothing while the context is null. Setting CONNECTING starts the ringtone,
 * and finishCall stops it, clears the timer and returns to IDLE.
 */
package com.welbebex.pharmacist.session;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.SystemClock;

import com.hyphenate.chat.EMClient;

/**
 * 通话管理 单例: the current call's progress, end reason, ringing and timer, kept in step with the SDK by
 * CallStateChangeHandler.
 */
public class CallManager {
    public enum CallProgress {
        IDLE, CONNECTING, CONNECTED, ACCEPTED
    }

    public enum CallEndReason {
        NORMAL, CANCEL, CANCELLED, OFFLINE, BUSY, REJECTED, NORESPONSE, TRANSPORT, DIFFERENT
    }

    private static CallManager instance;
    private Context context;
    private CallProgress progress = CallProgress.IDLE;
    private CallEndReason endReason = CallEndReason.NORMAL;
    private Ringtone ringtone;
    private long callStartTime;
    private CallStateChangeHandler callStateChangeHandler;

    private CallManager() {
    }

    /**
     * Synchronized, so two threads asking at the same moment still share a single instance; the
     * instance is created only on the first call.
     */
    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    /**
     * Registers CallStateChangeHandler with the SDK's call manager, once.
     */
    public void init(Context context) {
        // The application context is stored instead of the caller's, so this long-lived singleton
        // does not hold on to an activity.
        this.context = context.getApplicationContext();
        // Calling init again only refreshes the context; the null check keeps a second listener
        // from being registered.
        if (callStateChangeHandler == null) {
            callStateChangeHandler = new CallStateChangeHandler();
            EMClient.getInstance().callManager().addCallStateChangeListener(callStateChangeHandler);
        }
    }

    public CallProgress getProgress() {
        return progress;
    }

    public void setProgress(CallProgress progress) {
        this.progress = progress;
        // Only CONNECTING starts sound. Later states leave a playing ringtone alone until
        // stopCallSounds or finishCall runs.
        if (progress == CallProgress.CONNECTING) {
            startCallSounds();
        }
    }

    public CallEndReason getEndReason() {
        return endReason;
    }

    public void setEndReason(CallEndReason endReason) {
        this.endReason = endReason;
    }

    private void startCallSounds() {
        // Returns early when there is no context or when a ringtone is already playing, so
        // repeated CONNECTING calls do not stack sounds.
        if (context == null || ringtone != null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Rings only in normal ringer mode; in silent or vibrate mode ringtone stays null and
        // nothing plays.
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                try {
                    ringtone.play();
                } catch (RuntimeException e) {
                    // If play throws, the field is cleared, so a later CONNECTING can try again
                    // and stopCallSounds skips it.
                    ringtone = null;
                }
            }
        }
    }

    public void stopCallSounds() {
        if (ringtone != null) {
            ringtone.stop();
            // Clearing the field lets the next call's startCallSounds create a fresh ringtone
            // instead of returning early.
            ringtone = null;
        }
    }

    public void startCallTimer() {
        // elapsedRealtime counts from boot and keeps counting through sleep, so wall-clock changes
        // do not shift the start time.
        callStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Stops ringing and the timer and returns to IDLE; the end reason stays for whoever shows it.
     */
    public void finishCall() {
        stopCallSounds();
        callStartTime = 0;
        progress = CallProgress.IDLE;
    }
}
