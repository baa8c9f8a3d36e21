/*
 * Runs the login screen end to end against the test backend. Each test types into the form, taps
 * buttons, and polls the main looper for the asynchronous reply. It then checks the started
 * activity, the saved preferences and the chat user. The phone number picks the backend account,
 * and with it the audit state: approved, under review, or rejected. The SMS-code path also checks
 * the countdown button. It checks too that a malformed or unregistered number never leaves a code
 * on the backend.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hyphenate.chat.EMClient;
import com.welbebex.pharmacist.mode.LoginBean;
import com.welbebex.pharmacist.ui.LoginActivity;
import com.welbebex.pharmacist.ui.MainActivity;
import com.welbebex.pharmacist.ui.RegisterActivity;
import com.welbebex.pharmacist.util.PhoneUtils;
import com.welbebex.pharmacist.util.PreferenceUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J2 and J3: log in by password or by SMS code, and the routing by audit state. */
public class LoginJobTest extends JobTest {

    /**
     * Opens a fresh login screen with an empty intent, fills in phone and password, and taps
     * login. It returns at once, so callers must wait for the reply themselves.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity a = start(LoginActivity.class, new Intent());
        type(a, R.id.etPhoneNumber, phone);
        type(a, R.id.etPassword, password);
        click(a, R.id.btn_login);
        return a;
    }

    private static Intent waitStarted(LoginActivity a) {
        // The login reply arrives asynchronously, so this polls until a started activity is
        // recorded before next() reads it.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    @Test
    public void j2_approvedPharmacistLogsInToMain() {
        LoginActivity a = login("13800000001", "123456");
        Intent started = waitStarted(a);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // An approved login saves infoId, userId and name. It logs into chat as the user id in
        // string form ("101") and sets AppHelper's infoId as well.
        assertEquals(1, PreferenceUtils.getInt("infoId", 0));
        assertEquals(101, PreferenceUtils.getInt("userId", 0));
        assertEquals("张明", PreferenceUtils.getString("name", ""));
        assertEquals("101", EMClient.getInstance().getCurrentUser());
        assertEquals(1, AppHelper.getInfoId());
    }

    @Test
    public void j3_codeLoginSendsCodeCountsDownAndLogsIn() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        // Switches the form to SMS-code mode, which is the mode that uses the get-code button and
        // the code field.
        click(a, R.id.tv_login_by_auth_code);
        type(a, R.id.etPhoneNumber, "13800000002");
        click(a, R.id.vGetAuthCode);
        Button getCode = a.findViewById(R.id.vGetAuthCode);
        // The button turns disabled once the send has succeeded, so from here on the backend holds
        // the code for this number.
        until(() -> !getCode.isEnabled());
        String code = backend.lastSmsCode("13800000002");
        assertNotNull(code);
        // While counting down, the label ends in "S". Idling 61 seconds of looper time runs the
        // countdown out, after which the button is enabled again with its retry label.
        assertTrue(getCode.getText().toString().endsWith("S"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());

        // The code read from the backend is typed back in, so the login matches whatever was
        // actually sent.
        type(a, R.id.et_auth_code, code);
        click(a, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        assertEquals(2, PreferenceUtils.getInt("infoId", 0));
        // This second account carries the CA-sign flag, stored as the string "1".
        assertEquals("1", PreferenceUtils.getString("isSupportCaSign", ""));
    }

    @Test
    public void codeLoginOfUnregisteredNumberToastsAndSendsNothing() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        click(a, R.id.tv_login_by_auth_code);
        type(a, R.id.etPhoneNumber, "13900000000");
        click(a, R.id.vGetAuthCode);
        // An unregistered number only gets a toast. No countdown starts, so the button stays
        // enabled, and the backend records no code for the number.
        until(() -> "该账号尚未注册".equals(toast()));
        assertTrue(a.findViewById(R.id.vGetAuthCode).isEnabled());
        assertNull(backend.lastSmsCode("13900000000"));
    }

    /** The chat server can't be reached after a good login: the form comes back with a toast, and no screen opens. */
    @Test
    public void chatLoginFailureShowsTheFormAgain() {
        // Makes the chat client unreachable, so the backend login succeeds but the chat login
        // after it fails.
        EMClient.getInstance().setReachable(false);
        LoginActivity a = login("13800000001", "123456");
        until(() -> "登录聊天服务器失败 :network unavailable".equals(toast()));
        // The form is shown again and the progress bar hidden, so the user can retry. No screen is
        // started.
        assertEquals(View.VISIBLE, a.findViewById(R.id.loginInputElements).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.loginProgressBar).getVisibility());
        assertNull(next(a));
    }

    @Test
    public void loginStates_underReviewShowsDialog_rejectedGoesToResubmit() {
        LoginActivity a = login("13800000003", "123456");
        // An account under review gets an AlertDialog instead of a new screen, and no infoId is
        // saved.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的资料正在审核中，请耐心等待",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(next(a));
        assertEquals(0, PreferenceUtils.getInt("infoId", 0));

        // A rejected account opens the register screen in resubmit mode. isRegister is false and
        // the login bean carries id 4. The login screen is not finished, and nothing is saved.
        LoginActivity b = login("13800000004", "123456");
        Intent started = waitStarted(b);
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra("isRegister", true));
        assertEquals(4, ((LoginBean) started.getSerializableExtra("loginBean")).getId());
        assertFalse(b.isFinishing());
        assertEquals(0, PreferenceUtils.getInt("infoId", 0));

        // the resubmit screen names the reason, the reason in red, and opens on step 2
        RegisterActivity r = start(RegisterActivity.class, started);
        TextView reason = r.findViewById(R.id.tvAuditFailure);
        Spanned text = (Spanned) reason.getText();
        assertEquals("您的资料审核未通过，未通过原因：执业证书照片不清晰", text.toString());
        // Takes the first ForegroundColorSpan in the text and checks that it covers exactly the
        // reason, not the prefix before it.
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("执业证书照片不清晰", text.subSequence(text.getSpanStart(red), text.getSpanEnd(red)).toString());
        assertEquals("第二步：完善信息", text(r, R.id.tvStep));
    }

    @Test
    public void phoneCheck_badNumberToastsWithoutCallingBackend() {
        // A valid number here is 11 digits starting with 1. Ten digits, twelve digits, a leading 2
        // and a "+86" prefix are all refused.
        assertTrue(PhoneUtils.isPhoneNumber("13800000001"));
        assertFalse(PhoneUtils.isPhoneNumber("1380000000"));
        assertFalse(PhoneUtils.isPhoneNumber("138000000011"));
        assertFalse(PhoneUtils.isPhoneNumber("23800000001"));
        assertFalse(PhoneUtils.isPhoneNumber("+8613800000"));

        // The toast is checked right away, without waiting, because the format check runs before
        // any backend call. The SMS button applies the same check, so no code is stored.
        LoginActivity a = login("1380000000", "123456");
        assertEquals("请输入正确的手机号", toast());
        assertNull(next(a));
        click(a, R.id.tv_login_by_auth_code);
        click(a, R.id.vGetAuthCode);
        assertEquals("请输入正确的手机号", toast());
        assertNull(backend.lastSmsCode("1380000000"));
    }
}
