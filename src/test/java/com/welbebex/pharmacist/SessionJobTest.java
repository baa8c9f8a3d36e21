/*
 * Tests what MainActivity and the chat session do at start and on chat-server events. The
 * version-check tests mark the package as signed and publish a release on the backend, then follow
 * the update dialog to an install intent, a failure toast, or a closed app. The push tests force
 * the EMUI property so the push helper runs, and compare the token sent to the chat client with
 * the one stored in preferences. The session tests log the chat client in and feed it disconnects,
 * messages and call-state changes. They then check the started activities, the notifications, and
 * CallManager's progress and end reason.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;

import androidx.appcompat.app.AlertDialog;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welbebex.pharmacist.service.HMSPushService;
import com.welbebex.pharmacist.session.CallManager;
import com.welbebex.pharmacist.session.CallManager.CallEndReason;
import com.welbebex.pharmacist.session.CallManager.CallProgress;
import com.welbebex.pharmacist.ui.MainActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

/** J20-J22: what MainActivity and the chat session do at start and on the chat server's events. */
public class SessionJobTest extends JobTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @After
    public void resetProperties() {
        // The EMUI override in the push test would otherwise carry over into later tests.
        ShadowSystemProperties.reset();
    }

    /** A release build carries a signature; only then does MainActivity check for a new version. */
    private static MainActivity signedMain() {
        // Gives the package a signature, so MainActivity treats the build as signed and runs its
        // version check, then logs in and starts it with no intent.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100")};
        loggedIn(1, 101, "0");
        return start(MainActivity.class, null);
    }

    private static String pushToken() {
        // The push token as the push flow stored it in the hms_push preferences; null before any
        // token is saved.
        return app().getSharedPreferences("hms_push", Context.MODE_PRIVATE).getString("100000001/HCM", null);
    }

    private static void chatLogin(EMClient client) {
        // The callbacks are ignored; the tests only need the client to be logged in as 101 before
        // the disconnect events.
        client.login("101", "123456", new com.hyphenate.EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
    }

    @Test
    public void j20_newerVersionOffersDownloadAndInstall() {
        byte[] apk = "PK-new-release".getBytes();
        // A newer, non-mandatory release: accepting its dialog downloads the bytes and fires an
        // install intent for the saved pharmacist.apk.
        backend.publishVersion("1.1", "修复已知问题", false, apk);
        MainActivity a = signedMain();
        until(() -> alert() != null);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = next(a);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("pharmacist.apk"));
    }

    /** The new release can't be downloaded: the progress closes with a toast, and nothing is installed. */
    @Test
    public void failedDownloadClosesProgressWithToast() {
        backend.publishVersion("1.1", "修复已知问题", false, "PK-new-release".getBytes());
        // Only the download path fails, so the version dialog still shows, but accepting it ends
        // in a toast with the progress dialog closed.
        backend.setFailing("/apk/", true);
        MainActivity a = signedMain();
        until(() -> alert() != null);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "下载失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(a));
    }

    /** Same release: no dialog; a mandatory newer release refused closes the app. */
    @Test
    public void versionCheckOffersOnlyNewerAndMandatoryRefusalCloses() {
        MainActivity same = signedMain();
        backend.publishVersion("2.0", "必须更新", true, new byte[1]);
        MainActivity a = start(MainActivity.class, null);
        until(() -> alert() != null);
        // The first MainActivity ran before anything newer was published, so exactly one alert
        // across both starts proves it showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        // Refusing a mandatory update closes only the activity that offered it.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(() -> true);
        assertTrue(a.isFinishing());
        assertFalse(same.isFinishing());
    }

    @Test
    public void j21_hmsTokenIsSentToChatServer() {
        // With this property set the push helper runs; the logout first drops any token the client
        // held.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.0");
        EMClient.getInstance().logout(true);
        loggedIn(1, 101, "0");
        start(MainActivity.class, null);
        until(() -> EMClient.getInstance().getPushToken() != null);
        assertEquals(pushToken(), EMClient.getInstance().getPushToken());

        // the push service hands on a new token the same way
        Intent event = shadowOf(app()).getNextStartedService();
        EMClient.getInstance().logout(true);
        Robolectric.buildService(HMSPushService.class, event).create().startCommand(0, 1);
        assertEquals(pushToken(), EMClient.getInstance().getPushToken());
    }

    /** Off an EMUI ROM the helper stops; an empty token from the service is not sent. */
    @Test
    public void pushTokenNotSentWithoutEmuiOrToken() {
        // No EMUI override, so no token is sent at start, and the service ignores an empty token
        // extra.
        EMClient.getInstance().logout(true);
        loggedIn(1, 101, "0");
        start(MainActivity.class, null);
        assertNull(EMClient.getInstance().getPushToken());
        Robolectric.buildService(HMSPushService.class, new Intent().putExtra("token", "")).create().startCommand(0, 1);
        assertNull(EMClient.getInstance().getPushToken());
    }

    @Test
    public void j22_chatSessionEvents() {
        EMClient client = EMClient.getInstance();
        // another device logs in with this account
        chatLogin(client);
        // Disconnect code 206 stands for a login elsewhere: the current user is cleared and
        // MainActivity is restarted with the conflict flag.
        client.disconnect(206);
        assertEquals("", client.getCurrentUser());
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("conflict", false));

        // a message while the app is in the background posts a notification
        ActivityManager.RunningAppProcessInfo bg = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), 1, null);
        // Marks the app's only process as background, so an incoming message is posted as a
        // notification showing its text.
        bg.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(bg));
        EMMessage msg = EMMessage.createTextMessage("j22peer", "101", "您好");
        msg.ext().put("orderid", "9");
        client.chatManager().receiveMessages(msg);
        Notification n = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("您好", shadowOf(n).getContentText().toString());

        // an incoming call is broadcast to the registered receiver
        Intent call = new Intent(client.callManager().getIncomingCallBroadcastAction()).setPackage(app().getPackageName());
        assertTrue(shadowOf(app()).hasReceiverForIntent(call));
        client.callManager().receiveCall("j22peer", "video");
        until(() -> true);
        // one without a type, as another app may send, is taken without a crash
        app().sendBroadcast(call);
        until(() -> true);

        // call states move CallManager
        client.callManager().changeCallState(CallState.CONNECTING, CallError.ERROR_NONE);
        assertEquals(CallProgress.CONNECTING, CallManager.getInstance().getProgress());
        client.callManager().changeCallState(CallState.ACCEPTED, CallError.ERROR_NONE);
        assertEquals(CallProgress.ACCEPTED, CallManager.getInstance().getProgress());
        client.callManager().changeCallState(CallState.DISCONNECTED, CallError.ERROR_BUSY);
        assertEquals(CallEndReason.BUSY, CallManager.getInstance().getEndReason());
        assertEquals(CallProgress.IDLE, CallManager.getInstance().getProgress());
    }

    /** No notification while in the foreground; a disconnect that is not a conflict keeps the session. */
    @Test
    public void foregroundMessageAndOtherDisconnectDoNothing() {
        EMClient client = EMClient.getInstance();
        chatLogin(client);
        // Any other disconnect code keeps the user and starts nothing.
        client.disconnect(2);
        assertEquals("101", client.getCurrentUser());
        assertNull(shadowOf(app()).getNextStartedActivity());
        ActivityManager.RunningAppProcessInfo fg = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), 1, null);
        // In the foreground, a message posts no notification.
        fg.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(fg));
        client.chatManager().receiveMessages(EMMessage.createTextMessage("j22peer", "101", "您好"));
        assertTrue(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    /** Each disconnect error maps to its end reason; a cancelled call ends as CANCELLED; no-data keeps it. */
    @Test
    public void callDisconnectErrorsMapToEndReasons() {
        // Each row pairs a disconnect error with the end reason it must produce; both
        // version-outdated errors map to DIFFERENT.
        Object[][] cases = {
                {CallError.ERROR_UNAVAILABLE, CallEndReason.OFFLINE}, {CallError.REJECTED, CallEndReason.REJECTED},
                {CallError.ERROR_NORESPONSE, CallEndReason.NORESPONSE}, {CallError.ERROR_TRANSPORT, CallEndReason.TRANSPORT},
                {CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED, CallEndReason.DIFFERENT},
                {CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED, CallEndReason.DIFFERENT}};
        for (Object[] c : cases) {
            // Resetting to NORMAL before each case makes sure every reason checked was set by that
            // case's disconnect.
            CallManager.getInstance().setEndReason(CallEndReason.NORMAL);
            EMClient.getInstance().callManager().changeCallState(CallState.DISCONNECTED, (CallError) c[0]);
            assertEquals(c[0].toString(), c[1], CallManager.getInstance().getEndReason());
        }
        // A call ended locally as CANCEL becomes CANCELLED on a clean disconnect, but
        // ERROR_NO_DATA leaves CANCEL unchanged.
        CallManager.getInstance().setEndReason(CallEndReason.CANCEL);
        EMClient.getInstance().callManager().changeCallState(CallState.DISCONNECTED, CallError.ERROR_NONE);
        assertEquals(CallEndReason.CANCELLED, CallManager.getInstance().getEndReason());
        CallManager.getInstance().setEndReason(CallEndReason.CANCEL);
        EMClient.getInstance().callManager().changeCallState(CallState.DISCONNECTED, CallError.ERROR_NO_DATA);
        assertEquals(CallEndReason.CANCEL, CallManager.getInstance().getEndReason());
    }
}
