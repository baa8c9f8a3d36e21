/*
 * Tests the three registration steps through the real screens, from the login screen's register
 * link to the under-review dialog. Each test starts from the login screen, or a freshly started
 * RegisterActivity, and drives views with the shared type, click and start helpers. It also uses
 * next to read the intent an activity started and until to wait for asynchronous backend replies.
 * Results from other screens are delivered by hand with receiveResult, so the test controls what
 * the camera, album, signature and face screens return. The backend fake supplies SMS codes and
 * can be set to fail chosen paths.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.welbebex.pharmacist.fragment.CompleteApproveFragment;
import com.welbebex.pharmacist.fragment.CompleteInfoFragment;
import com.welbebex.pharmacist.ui.AgreementActivity;
import com.welbebex.pharmacist.ui.FaceCollectActivity;
import com.welbebex.pharmacist.ui.LoginActivity;
import com.welbebex.pharmacist.ui.RegionSelectActivity;
import com.welbebex.pharmacist.ui.RegisterActivity;
import com.welbebex.pharmacist.ui.SignatureApproveActivity;
import com.welbebex.pharmacist.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Objects;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4, J5, J6: registering, step by step. */
public class RegisterJobTest extends JobTest {

    /**
     * A number the backend has not registered; 13800000001 below is rejected as taken, while this
     * one gets a code.
     */
    private static final String NEW = "13900000009";

    /** LoginActivity → "register" → RegisterActivity at step 1. */
    private static RegisterActivity openRegister() {
        // Registering is reached only through the login screen's link, so the test follows it and
        // starts RegisterActivity from the intent that was actually fired.
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_register);
        return start(RegisterActivity.class, next(login));
    }

    /** Step 1 with a number, asking for the code; returns the code the phone got. */
    private static String requestCode(RegisterActivity a, String phone) {
        // The code request is answered asynchronously. The toast shown before the click is
        // remembered, and the wait ends once a different toast appears, whether it reports success
        // or refusal.
        type(a, R.id.etPhoneNumber, phone);
        String before = toast();
        click(a, R.id.tvGetAuthCode);
        until(() -> !Objects.equals(before, toast()));
        // Null when the backend sent nothing to this number, which the taken-number test relies
        // on.
        return backend.lastSmsCode(phone);
    }

    /**
     * Types every field, then submits. The checkbox is set to the exact value rather than toggled,
     * so the same helper can submit ticked and unticked forms one after another.
     */
    private static void fillStep1(RegisterActivity a, String code, String pwd, String repeat, boolean agree) {
        type(a, R.id.etAuthCode, code);
        type(a, R.id.etPassword, pwd);
        type(a, R.id.etPasswordRepeat, repeat);
        ((CheckBox) a.findViewById(R.id.isRead)).setChecked(agree);
        click(a, R.id.btnNext);
    }

    private static RegisterActivity registerToStep2() {
        RegisterActivity a = openRegister();
        String code = requestCode(a, NEW);
        fillStep1(a, code, "abc123", "abc123", true);
        // Step 1 waits on the server's account creation; step 2 is detected by the fragment tag
        // rather than by a view.
        until(() -> a.getSupportFragmentManager().findFragmentByTag("step2") != null);
        return a;
    }

    @Test
    public void j4_registerStep1MakesAccountAndOpensStep2() {
        RegisterActivity a = openRegister();
        click(a, R.id.tvAgreement);
        // The agreement link only fires an intent; the agreement screen itself is never started
        // here.
        assertEquals(AgreementActivity.class.getName(), next(a).getComponent().getClassName());

        String code = requestCode(a, NEW);
        assertEquals("验证码已发送至" + NEW, toast());
        // The get-code label switches to a countdown that starts with this text.
        assertTrue(text(a, R.id.tvGetAuthCode).startsWith("已发送("));
        fillStep1(a, code, "abc123", "abc123", true);
        until(() -> a.getSupportFragmentManager().findFragmentByTag("step2") != null);
        assertEquals("第二步：完善信息", text(a, R.id.tvStep));
        CompleteInfoFragment step2 = (CompleteInfoFragment) a.getSupportFragmentManager().findFragmentByTag("step2");
        // The step-2 fragment must be handed the id of the account step 1 just created; the
        // backend gives 105 here.
        assertEquals(105, step2.getArguments().getInt("userId"));
    }

    @Test
    public void registerMistakes_takenNumberWrongCodeDifferentPasswordsUnticked() {
        RegisterActivity a = openRegister();
        // A registered number gets no code, and the get-code label stays enabled, so no countdown
        // has started.
        assertNull(requestCode(a, "13800000001"));
        assertEquals("该手机号已注册", toast());
        assertTrue(a.findViewById(R.id.tvGetAuthCode).isEnabled());

        String code = requestCode(a, NEW);
        // The password mismatch and the unticked box are checked locally: their toasts are
        // asserted right after the click, with no wait.
        fillStep1(a, code, "abc123", "abc124", true);
        assertEquals("两次输入的密码不一致", toast());
        fillStep1(a, code, "abc123", "abc123", false);
        assertEquals("请阅读并同意药师协议", toast());
        // Picks a code sure to differ from the real one. If the sent code is 000000, 111111 is
        // typed; otherwise 000000.
        fillStep1(a, "000000".equals(code) ? "111111" : "000000", "abc123", "abc123", true);
        // A wrong code is only found out by the server, so this waits for its toast, and step 2
        // must not have opened.
        until(() -> "验证码不正确".equals(toast()));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("step2"));
    }

    /**
     * Under the test runner the list is not laid out on its own. It is measured and laid out into
     * a 1000×2000 box so the row has a bound view holder; otherwise
     * findViewHolderForAdapterPosition would give null.
     */
    private static void clickRow(RecyclerView list, int pos) {
        until(() -> list.getAdapter().getItemCount() > pos);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /**
     * Wheel pickers show up as the latest dialog. The index is set directly on the wheel, then the
     * dialog's complete button confirms it.
     */
    private static void pickOnWheel(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wheelView)).setCurrentItem(index);
        d.findViewById(R.id.tvComplete).performClick();
    }

    @Test
    public void j5_profileStepSavesRegionHospitalEnterpriseAndOpensStep3() {
        RegisterActivity a = registerToStep2();
        type(a, R.id.etName, "周新");
        type(a, R.id.etIdCard, "440106199001010099");
        type(a, R.id.etUnitAddressDetail, "天河路1号");
        type(a, R.id.etUnitPhone, "020-88889999");

        click(a, R.id.tvUnitRegion);
        Intent pick = next(a);
        assertEquals(RegionSelectActivity.class.getName(), pick.getComponent().getClassName());
        RegionSelectActivity region = start(RegionSelectActivity.class, pick);
        RecyclerView cities = region.findViewById(R.id.city), districts = region.findViewById(R.id.district);
        // Another province's cities take the city choice and its districts away with them.
        clickRow(region.findViewById(R.id.province), 1);
        // With the second province, its first city has exactly one district.
        clickRow(cities, 0);
        until(() -> districts.getAdapter().getItemCount() == 1);
        // Going back to the first province must replace the city list, which has two rows here,
        // and empty the district list left over from the other province.
        clickRow(region.findViewById(R.id.province), 0);
        until(() -> cities.getAdapter().getItemCount() == 2);
        assertEquals(0, districts.getAdapter().getItemCount());
        clickRow(cities, 0);
        clickRow(region.findViewById(R.id.district), 0);
        // Choosing a district ends the region screen. Its result is then passed to
        // RegisterActivity by hand, and the three names are joined with double spaces.
        assertTrue(region.isFinishing());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(region).getResultIntent());
        assertEquals("广东省  广州市  天河区", text(a, R.id.tvUnitRegion));

        click(a, R.id.tvHospital);
        // The hospital list is loaded before its wheel opens, so this waits for a dialog that
        // holds a wheel.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wheelView) != null);
        pickOnWheel(1);
        assertEquals("天河中医院", text(a, R.id.tvHospital));
        // Clicks the enterprise field again on each poll until a showing wheel dialog appears,
        // then picks its third row.
        until(() -> { click(a, R.id.tvChainEnterprise); return ShadowDialog.getLatestDialog().findViewById(R.id.wheelView) != null
                && ShadowDialog.getLatestDialog().isShowing(); });
        pickOnWheel(2);
        assertEquals("仁心药业连锁", text(a, R.id.tvChainEnterprise));

        click(a, R.id.btnNext);
        until(() -> a.getSupportFragmentManager().findFragmentByTag("step3") != null);
        assertEquals("第三步：资质认证", text(a, R.id.tvStep));
        CompleteApproveFragment step3 = (CompleteApproveFragment) a.getSupportFragmentManager().findFragmentByTag("step3");
        // Step 3 receives the id of the saved profile, 5 in this backend.
        assertEquals(5, step3.getArguments().getInt("userInfoId"));
    }

    /**
     * Writes a small non-empty file in the app cache, standing in for an image the other screens
     * hand back as a path or URI.
     */
    private static File picture(String name) throws IOException {
        File f = new File(AppHelper.getContext().getCacheDir(), name);
        Files.write(f.toPath(), ("picture " + name).getBytes());
        return f;
    }

    /**
     * Tapping a picture opens a chooser dialog; option is the id of the chooser entry to press.
     */
    private static void choose(Activity a, int image, int option) {
        click(a, image);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void j6_approveStepUploadsFourPicturesAndShowsUnderReview() throws IOException {
        // a rejected pharmacist resubmits: login → step 2 as saved → step 3
        LoginActivity login = start(LoginActivity.class, new Intent());
        // This account was rejected, so logging in leads back to RegisterActivity with step 2
        // filled from the saved data.
        type(login, R.id.etPhoneNumber, "13800000004");
        type(login, R.id.etPassword, "123456");
        click(login, R.id.btn_login);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterActivity a = start(RegisterActivity.class, next(login));
        // Waits for the loading dialog to close, so next is pressed only once the saved profile
        // has been loaded.
        until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.btnNext);
        until(() -> a.getSupportFragmentManager().findFragmentByTag("step3") != null);

        click(a, R.id.btnSubmit);
        // The identity-card picture is the first one checked when nothing has been chosen.
        assertEquals("请上传身份证照片", toast());

        choose(a, R.id.ivIdCard, R.id.tvTakePhoto);
        Intent camera = next(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data. The activity reads the file at
        // ImageUtils.capturedImagePath, so the test writes bytes there before delivering
        // RESULT_OK.
        Files.write(new File(ImageUtils.capturedImagePath).toPath(), "id card".getBytes());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());

        choose(a, R.id.ivPharmacistCertificate, R.id.tvAlbum);
        Intent album = next(a);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album answer carries the chosen picture as a file URI in the intent data.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("license.jpg"))));

        click(a, R.id.ivSignature);
        Intent sign = next(a);
        assertEquals(SignatureApproveActivity.class.getName(), sign.getComponent().getClassName());
        // The signature and face screens return a file path in an extra instead of a URI.
        shadowOf(a).receiveResult(sign, Activity.RESULT_OK,
                new Intent().putExtra("signaturePath", picture("sign.png").getPath()));

        click(a, R.id.ivFaceApprove);
        Intent face = next(a);
        assertEquals(FaceCollectActivity.class.getName(), face.getComponent().getClassName());
        shadowOf(a).receiveResult(face, Activity.RESULT_OK,
                new Intent().putExtra("faceImagePath", picture("face.jpg").getPath()));

        // A failed upload closes the progress with a toast; submit can then be tapped again.
        backend.setFailing("/pharmacy-files/", true);
        // With every upload failing, each of the four pictures ends in its own toast, so the count
        // must rise by exactly four, and the last one ends in the failure text.
        int toasts = ShadowToast.shownToastCount();
        click(a, R.id.btnSubmit);
        Dialog progress = ShadowDialog.getLatestDialog();
        until(() -> ShadowToast.shownToastCount() == toasts + 4);
        assertTrue(toast(), toast().endsWith("上传失败"));
        // The progress dialog taken at submit time must be closed after the failures, leaving
        // submit usable again.
        assertFalse(progress.isShowing());
        // So can it after the uploads when the submission itself fails.
        backend.setFailing("/pharmacy-files/", false);
        backend.setFailing("pharmacist/regist_step2.tz", true);
        click(a, R.id.btnSubmit);
        // Uploads now succeed but the final submission fails, giving the network-error toast.
        until(() -> "网络错误，请检查网络连接".equals(toast()));
        backend.setFailing("pharmacist/regist_step2.tz", false);

        click(a, R.id.btnSubmit);
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的资料正在审核中，请耐心等待",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the under-review dialog finishes the registration screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(a::isFinishing);

        // the backend now holds the pharmacist as under review
        LoginActivity again = start(LoginActivity.class, new Intent());
        type(again, R.id.etPhoneNumber, "13800000004");
        type(again, R.id.etPassword, "123456");
        click(again, R.id.btn_login);
        // A second login now only shows a new alert distinct from the first one, and starts no
        // activity.
        until(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(next(again));
    }
}
