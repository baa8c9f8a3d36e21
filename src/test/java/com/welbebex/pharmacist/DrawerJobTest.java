/*
 * Covers the message centre and each drawer destination of MainActivity. A pharmacist is logged in
 * and a menu item is picked. The started intent is checked for its target, and that screen is
 * built and driven through its dialogs, camera results, touch input or backend failures. drawer
 * and press are the shared steps, while savedProfile, captureFace and submitAndConfirmHint replay
 * parts that two tests share. Outcomes are read from toasts, the latest dialog and whether the
 * screen is finishing.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;


import com.google.android.material.navigation.NavigationView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welbebex.pharmacist.fragment.CompleteInfoFragment;
import com.welbebex.pharmacist.session.fragment.ConversationFragment;
import com.welbebex.pharmacist.session.activity.NotifyCenterActivity;
import com.welbebex.pharmacist.ui.DataChangeActivity;
import com.welbebex.pharmacist.ui.FaceChangeActivity;
import com.welbebex.pharmacist.ui.LoginActivity;
import com.welbebex.pharmacist.ui.MainActivity;
import com.welbebex.pharmacist.ui.SettingActivity;
import com.welbebex.pharmacist.ui.SignatureApproveActivity;
import com.welbebex.pharmacist.ui.WebViewActivity;
import com.welbebex.pharmacist.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J14, J16-J19: the message centre and the drawer's screens, opened from MainActivity. */
public class DrawerJobTest extends JobTest {

    /** Logs pharmacist 1 in, starts MainActivity and picks a drawer item; returns the screen it opens. */
    private static Intent drawer(int menuId) {
        loggedIn(1, 101, "0");
        MainActivity main = start(MainActivity.class, null);
        NavigationView nav = main.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item through the NavigationView's selection listener,
        // as a tap would, without opening the drawer.
        nav.getMenu().performIdentifierAction(menuId, 0);
        return next(main);
    }

    private static void press(int which) {
        alert().getButton(which).performClick();
        // Given a condition that is already true, until skips its loop and idles the main looper
        // once, so the click's posted work runs.
        until(() -> true);
    }

    @Test
    public void j14_messageCentreListsConversationsAndRefreshesOnNewMessage() {
        loggedIn(1, 101, "0");
        MainActivity main = start(MainActivity.class, null);
        // The message centre is an options-menu item of MainActivity, not a drawer item, so it is
        // clicked through the shadow.
        shadowOf(main).clickMenuItem(R.id.msg_center);
        Intent intent = next(main);
        assertEquals(NotifyCenterActivity.class.getName(), intent.getComponent().getClassName());
        NotifyCenterActivity a = start(NotifyCenterActivity.class, intent);
        // The root view of the container fragment is the conversation ListView.
        ListView list = (ListView) a.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        int before = list.getAdapter().getCount();
        // A text message to user 101 arrives from a new peer, which should add exactly one
        // conversation.
        EMClient.getInstance().chatManager().receiveMessages(EMMessage.createTextMessage("j14peer", "101", "药品咨询"));
        until(() -> list.getAdapter().getCount() == before + 1);
        // Item 0 must be the new conversation, which means the list puts the latest first.
        assertTrue(list.getAdapter().getItem(0).toString().contains("药品咨询"));
    }

    /** Recreated (a rotation), the message centre keeps one conversation list. */
    @Test
    public void messageCentreRecreatedKeepsOneList() {
        loggedIn(1, 101, "0");
        NotifyCenterActivity a = Robolectric.buildActivity(NotifyCenterActivity.class).setup().recreate().get();
        // Exactly one ConversationFragment means recreating did not add a second fragment on top
        // of the restored one.
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConversationFragment).count());
    }

    /** The profile a login saved, which the change form shows. */
    private static void savedProfile() {
        PreferenceUtils.putString("name", "张明");
        PreferenceUtils.putString("idCardNumber", "440106199001010011");
        PreferenceUtils.putInt("provinceId", 1);
        PreferenceUtils.putInt("cityId", 11);
        PreferenceUtils.putInt("districtId", 111);
        PreferenceUtils.putString("provinceName", "广东省");
        PreferenceUtils.putInt("enterPriseId", 1);
        PreferenceUtils.putString("enterPriseName", "康民大药房连锁");
        PreferenceUtils.putString("unitPhone", "020-88880001");
        PreferenceUtils.putString("unitAddress", "天河路100号");
    }

    @Test
    public void j16_changeDataSubmitsPrefilledFormAndShowsHint() {
        // The profile is saved before drawer's login, which writes only the id keys and the CA
        // flag, so both sets are in place when the form opens.
        savedProfile();
        Intent intent = drawer(R.id.menuDataChanges);
        assertEquals(DataChangeActivity.class.getName(), intent.getComponent().getClassName());
        DataChangeActivity a = start(DataChangeActivity.class, intent);
        submitAndConfirmHint(a);
    }

    private static void submitAndConfirmHint(DataChangeActivity a) {
        click(a, R.id.btnNext);
        // Submitting waits on the backend, so the test waits until the hint shows.
        until(() -> alert() != null);
        assertEquals("您提交的新资料在审核成功后再次登录才能展示",
                ((android.widget.TextView) alert().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    /** Recreated, the change screen keeps one form, and submitting it still shows the hint. */
    @Test
    public void dataChangeRecreatedKeepsOneWorkingForm() {
        loggedIn(1, 101, "0");
        savedProfile();
        // Calling setup and then recreate gives the instance built from saved state, and that is
        // the one checked.
        DataChangeActivity a = Robolectric.buildActivity(DataChangeActivity.class).setup().recreate().get();
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompleteInfoFragment).count());
        submitAndConfirmHint(a);
    }

    @Test
    public void j17_changeSignatureDrawsUploadsAndUpdates() {
        Intent intent = drawer(R.id.menuSignatureChange);
        assertEquals(SignatureApproveActivity.class.getName(), intent.getComponent().getClassName());
        SignatureApproveActivity a = start(SignatureApproveActivity.class, intent);
        View pad = a.findViewById(R.id.signaturePad);
        long t = SystemClock.uptimeMillis();
        // A down, a move and an up 50 ms apart draw one stroke across the pad, and that stroke is
        // what enables done.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 80, 0));
        assertTrue(a.findViewById(R.id.done).isEnabled());
        click(a, R.id.done);
        // done's work is asynchronous, so the test waits for the screen to finish.
        until(a::isFinishing);
    }

    @Test
    public void j18_changeFaceCapturesUploadsAndToasts() {
        Intent intent = drawer(R.id.menuFaceChange);
        assertEquals(FaceChangeActivity.class.getName(), intent.getComponent().getClassName());
        FaceChangeActivity a = start(FaceChangeActivity.class, intent);
        captureFace(a);
        until(() -> "人脸修改成功".equals(toast()));
        assertTrue(a.isFinishing());
    }

    /** The camera, which the face screen opens, hands it a face picture. */
    private static void captureFace(FaceChangeActivity a) {
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        // The face screen starts the camera for a result when it opens, so the pending request is
        // read without any click.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // An opaque fill keeps the picture from being fully transparent, which a new ARGB_8888
        // bitmap is.
        face.eraseColor(0xFFCC9966);
        // The result is delivered against the captured request intent, so the screen's
        // onActivityResult matches it.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", face));
    }

    /** A face picture that can't be uploaded, or a face update that fails: the progress closes and the screen stays. */
    @Test
    public void faceChangeFailuresCloseTheProgress() {
        loggedIn(1, 101, "0");
        // First the picture upload fails; later only the face update call fails. Each failure path
        // is reached on its own screen.
        backend.setFailing("/pharmacy-files/", true);
        FaceChangeActivity a = start(FaceChangeActivity.class, null);
        captureFace(a);
        until(() -> "人脸照片上传失败".equals(toast()));
        // The latest dialog is the progress dialog the upload opened, and it must be closed after
        // the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        backend.setFailing("/pharmacy-files/", false);
        backend.setFailing("pharmacist/faceRegister.tz", true);
        FaceChangeActivity b = start(FaceChangeActivity.class, null);
        captureFace(b);
        until(() -> "网络错误，请检查网络连接".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed update leaves the screen open, unlike the successful one in j18.
        assertFalse(b.isFinishing());
    }

    @Test
    public void j19_settingsDialPrivacyClearCacheAndLogout() {
        Intent intent = drawer(R.id.menuSystemSet);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity a = start(SettingActivity.class, intent);
        click(a, R.id.contactService);
        // The contact item asks before dialling; confirming starts ACTION_DIAL with the service
        // number.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02300000000", dial.getDataString());
        click(a, R.id.privacyAgreement);
        assertEquals(WebViewActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.clearCache);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("清除成功", toast());
        click(a, R.id.logout);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // Logout clears the saved info, and userId reads back as the default of 0.
        assertFalse(AppHelper.isInfoSaved());
        assertEquals(0, PreferenceUtils.getInt("userId", 0));
        assertTrue(a.isFinishing());
    }

    /** The privacy page's key listener lets typed keys through to the page; back still closes the screen. */
    @Test
    public void webPageGetsTypedKeysAndBackCloses() {
        WebViewActivity a = start(WebViewActivity.class, new Intent().putExtra("url", "about:blank").putExtra("title", "隐私政策"));
        View web = a.findViewById(R.id.progress_webView);
        // The WebView here has no size or focus to take keys, so the listener is asked as the view would ask it.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        // false means the listener did not take the key, so it goes on to the page. true for back
        // means the key was consumed and closed the activity.
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(a.isFinishing());
    }

    /** A cancelled capture closes the face screen without an upload. */
    @Test
    public void cancelledFaceCaptureCloses() {
        loggedIn(1, 101, "0");
        FaceChangeActivity a = start(FaceChangeActivity.class, null);
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        // No picture comes back, so no upload or toast follows and the screen finishes at once,
        // without waiting.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
        assertTrue(toast() == null);
    }
}
