/*
 * Tests the password reset by SMS code, opened from the login screen's forgotten-password link.
 * The first test requests a code, runs the main looper past the countdown, and submits the
 * backend's code with a new password twice. It then proves the change by logging in with that
 * password. The second test checks that an unregistered number gets no code and that mismatched
 * passwords leave the screen open.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.welbebex.pharmacist.ui.LoginActivity;
import com.welbebex.pharmacist.ui.MainActivity;
import com.welbebex.pharmacist.ui.ResetPasswordActivity;

import java.time.Duration;

import org.junit.Test;

/** J7: reset the password by SMS code. */
public class ResetPasswordJobTest extends JobTest {

    /**
     * The reset screen is reached only through the login link. The fired intent is checked before
     * the screen is started from it.
     */
    private static ResetPasswordActivity openReset() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_forget_password);
        Intent intent = next(login);
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return start(ResetPasswordActivity.class, intent);
    }

    @Test
    public void j7_codeAndNewPasswordTwiceResetThePassword() {
        ResetPasswordActivity a = openReset();
        type(a, R.id.etPhoneNumber, "13800000001");
        click(a, R.id.tvGetAuthCode);
        TextView getCode = a.findViewById(R.id.tvGetAuthCode);
        // The label turning disabled marks a successful send and the start of the countdown.
        until(() -> !getCode.isEnabled());
        assertEquals("验证码已发送至13800000001", toast());
        assertTrue(getCode.getText().toString().startsWith("已发送("));
        // Moving the main looper 61 seconds forward outlasts the countdown, after which the label
        // is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());

        type(a, R.id.etAuthCode, backend.lastSmsCode("13800000001"));
        type(a, R.id.etPassword, "654321");
        type(a, R.id.etPasswordRepeat, "654321");
        click(a, R.id.btnNext);
        // A successful reset finishes the screen.
        until(a::isFinishing);
        assertEquals("密码重置成功", toast());

        // the new password logs in
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.etPhoneNumber, "13800000001");
        type(login, R.id.etPassword, "654321");
        click(login, R.id.btn_login);
        // Waits for the asynchronous login to start an activity, which must be MainActivity.
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void unregisteredNumberOrDifferentPasswordsResetNothing() {
        ResetPasswordActivity a = openReset();
        type(a, R.id.etPhoneNumber, "13900000000");
        click(a, R.id.tvGetAuthCode);
        // The backend refuses unregistered numbers: no code is stored and the label stays enabled.
        until(() -> "该手机号尚未注册".equals(toast()));
        assertTrue(a.findViewById(R.id.tvGetAuthCode).isEnabled());
        assertNull(backend.lastSmsCode("13900000000"));

        type(a, R.id.etPhoneNumber, "13800000001");
        // The code is never checked here: the mismatch is caught on the device first, so its toast
        // is asserted with no wait.
        type(a, R.id.etAuthCode, "123456");
        type(a, R.id.etPassword, "654321");
        type(a, R.id.etPasswordRepeat, "654320");
        click(a, R.id.btnNext);
        assertEquals("两次输入的密码不一致", toast());
        assertTrue(!a.isFinishing());
    }
}
