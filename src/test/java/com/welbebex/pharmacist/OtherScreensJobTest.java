/*
 * Checks three standalone screens: the complaint form, the medical-insurance pay code, and account
 * cancellation. The pay code screen is started from an explicit intent whose "data" extra is a
 * JSON object naming the recipe. Its report of the outcome is then verified by reading the recipe
 * back through ask() and comparing payUserId with the logged-in user 102. Cancellation is verified
 * in two places. On the device, AppHelper and preferences are cleared. On the backend, only that
 * pharmacist can no longer log in.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.pharmacist.event.ScanSuccessEvent;
import com.welbebex.pharmacist.ui.ComplaintActivity;
import com.welbebex.pharmacist.ui.LoginActivity;
import com.welbebex.pharmacist.ui.MedicareCardPayActivity;
import com.welbebex.pharmacist.ui.RequestLogoutActivity;
import com.welbebex.pharmacist.util.PreferenceUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J23 complaint, J24 medical-insurance payment code, J33 cancelling the account. */
public class OtherScreensJobTest extends JobTest {

    @Test
    public void j23_chosenTypeSubmitsElseToast() {
        // Submitting before any type is chosen only shows a toast; no dialog appears.
        ComplaintActivity a = start(ComplaintActivity.class, null);
        click(a, R.id.btnSubmit);
        assertEquals("请选择投诉类型", toast());
        assertTrue(ShadowDialog.getLatestDialog() == null);

        // Types are exclusive. The tapped row's iv_complaint becomes visible, while another row's
        // stays INVISIBLE.
        click(a, R.id.layout_harass);
        View harass = a.findViewById(R.id.layout_harass);
        assertEquals(View.VISIBLE, harass.findViewById(R.id.iv_complaint).getVisibility());
        assertEquals(View.INVISIBLE,
                a.findViewById(R.id.layout_eroticism).findViewById(R.id.iv_complaint).getVisibility());
        click(a, R.id.btnSubmit);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("投诉已提交，我们会尽快处理",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog closes the screen. idle() lets queued main-looper work run before
        // the check.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    /**
     * Opens the pay code screen and waits with loaded(), so the recipe fields are already filled
     * for the caller.
     */
    private static MedicareCardPayActivity pay(String recipeId) {
        MedicareCardPayActivity a = open(recipeId);
        loaded();
        return a;
    }

    /** The pay code screen as the platform starts it, before its recipe has come. */
    private static MedicareCardPayActivity open(String recipeId) {
        // Logs in as infoId 2, user 102, CA flag "1". 102 is the payUserId that the screen's
        // report is expected to name.
        loggedIn(2, 102, "1");
        // For recipeId "1", the data extra is {"medicareCode":"MC-1","recipeId":"1"}.
        Intent i = new Intent().setClassName("com.welbebex.pharmacist", MedicareCardPayActivity.class.getName())
                .putExtra("data", "{\"medicareCode\":\"MC-" + recipeId + "\",\"recipeId\":\"" + recipeId + "\"}");
        // The device's default notification sound, which the screen plays on opening.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
        return start(MedicareCardPayActivity.class, i);
    }

    @Test
    public void j24_payCodeRecipeSelfPayAndCancel() {
        MedicareCardPayActivity a = pay("1");
        // A non-empty medicare_pay.jpg in the cache directory shows that opening the screen wrote
        // its code image.
        assertTrue(new File(a.getCacheDir(), "medicare_pay.jpg").length() > 0);
        assertEquals("RX20240001", text(a, R.id.tvCode));
        assertEquals("刘伟  男  45", text(a, R.id.tvPatientName));
        assertEquals("药品总计:37.50", text(a, R.id.tvTotalFee));
        RecyclerView drugs = a.findViewById(R.id.rvDrugs);
        // The recipe fields and its two drug rows come from the backend's detail for recipe 1.
        assertEquals(2, drugs.getAdapter().getItemCount());

        click(a, R.id.btnSelfPay);
        // Self pay opens a dialog fragment tagged SelfPayDialog and leaves the screen open.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("SelfPayDialog"));

        // Cancel reports to the backend and then finishes. paidBy then finds user 102 recorded on
        // recipe 1.
        click(a, R.id.btnCancel);
        until(a::isFinishing);
        assertEquals("102", paidBy("1"));
        // The failure was recorded: a second report for the recipe is refused.
        MedicareCardPayActivity again = pay("1");
        // The second cancel for the same recipe is refused with a toast, and the screen stays
        // open.
        click(again, R.id.btnCancel);
        loaded();
        assertEquals("该处方已处理", toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void j24_scanSuccessEventReportsAndCloses() {
        MedicareCardPayActivity a = pay("3");
        // Posting a ScanSuccessEvent with amount 12.5 on the default EventBus is enough to make
        // the screen report and close, with no tap.
        EventBus.getDefault().post(new ScanSuccessEvent(12.5f));
        until(a::isFinishing);
        assertEquals("102", paidBy("3"));
    }

    /** A recipe that can't be loaded closes the screen; a scan success that comes before any recipe is still reported. */
    @Test
    public void payCodeWithoutRecipeClosesAndScanIsStillReported() {
        // With the detail endpoint failing, recipe 3 never loads. The scan event is posted before
        // loaded(), so its report has to happen without a recipe.
        backend.setFailing("pharmacist/electronicRecipeDetail.tz", true);
        MedicareCardPayActivity a = open("3");
        EventBus.getDefault().post(new ScanSuccessEvent(12.5f));
        loaded();
        assertTrue(a.isFinishing());

        // A second screen, opened while the endpoint still fails, closes as well. Failing is
        // turned off only after that, because paidBy reads through the same detail endpoint.
        MedicareCardPayActivity b = pay("1");
        until(b::isFinishing);
        backend.setFailing("pharmacist/electronicRecipeDetail.tz", false);
        assertEquals("102", paidBy("3"));
    }

    /** The user id that the pay code's report for the recipe named. */
    private static String paidBy(String recipeId) {
        // Reads result.payUserId from the recipe detail endpoint, as a string.
        return ask("pharmacist/electronicRecipeDetail.tz?recipeId=" + recipeId).getAsJsonObject("result").get("payUserId").getAsString();
    }

    @Test
    public void j33_confirmedLogoutClearsAndGoesToLogin() {
        // Logs in as user 102 first, so there is an account to cancel.
        loggedIn(2, 102, "1");
        RequestLogoutActivity a = start(RequestLogoutActivity.class, null);
        click(a, R.id.btnLogout);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the cancellation. The reply is asynchronous, hence the idle
        // and the wait for a started activity.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("账号已注销", toast());
        // AppHelper's infoId and the stored infoId are both back to 0 after cancelling.
        assertEquals(0, AppHelper.getInfoId());
        assertEquals(0, PreferenceUtils.getInt("infoId", 0));
        // The backend removed this pharmacist (user id 102) and no other.
        assertFalse(ask("pharmacist/login.tz?uname=13800000002&password=123456").get("success").getAsBoolean());
        assertTrue(ask("pharmacist/login.tz?uname=13800000001&password=123456").get("success").getAsBoolean());
    }
}
