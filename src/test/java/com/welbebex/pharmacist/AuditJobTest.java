/*
 * Walks a pharmacist's recipe audit end to end. RecipeJobTest's helpers open MainActivity's list
 * tab, a row is tapped, and RecipeDetailActivity is built from the captured intent. Its allow or
 * reject result is handed back to the list by hand, because Robolectric does not route results
 * between activities. openRow sets the fields main, list, opened and detail, and backToList reads
 * them, so a test that replaces detail, as after a recreate, is checked on the new instance.
 */
package com.welbebex.pharmacist;

import static com.welbebex.pharmacist.RecipeJobTest.count;
import static com.welbebex.pharmacist.RecipeJobTest.rows;
import static com.welbebex.pharmacist.RecipeJobTest.tab;
import static com.welbebex.pharmacist.RecipeJobTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welbebex.pharmacist.session.activity.ChatActivity;
import com.welbebex.pharmacist.session.fragment.ChatFragment;
import com.welbebex.pharmacist.ui.FaceApproveActivity;
import com.welbebex.pharmacist.ui.MainActivity;
import com.welbebex.pharmacist.ui.RecipeDetailActivity;
import com.welbebex.pharmacist.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J9-J11 and J13: auditing a pending recipe from its list row, and its rules. */
public class AuditJobTest extends JobTest {

    private MainActivity main;
    private RecyclerView list;
    private Intent opened;
    private RecipeDetailActivity detail;

    /** Logs pharmacist (id, user id, CA flag, name) in and opens row 0 of the tab (0 electronic, 1 image). */
    private void openRow(int infoId, String ca, String name, int type) {
        // The user id is 100 plus the info id, so pharmacist 1 is user 101 and pharmacist 2 is
        // user 102.
        main = RecipeJobTest.main(infoId, 100 + infoId, ca, name);
        list = rows(tab(main, type));
        // The tab fills asynchronously, so the tap waits for at least one row.
        until(() -> count(list) > 0);
        tapRow(list, 0);
        opened = next(main);
        detail = start(RecipeDetailActivity.class, opened);
    }

    private void electronicLoaded() {
        // Only the electronic detail uses tv_recipe_id, and it holds the bare number once the
        // detail request has answered. The image detail shows a prefixed number in tvRecipeId
        // instead.
        until(() -> "RX20240003".equals(text(R.id.tv_recipe_id)));
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The latest confirm or hint dialog (the loading ProgressDialogs are not one). */
    private static AlertDialog dialog() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The detail closes with RESULT_OK; handing that back to the list takes the row away. */
    private void backToList(int rowsLeft) {
        until(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The result goes back with the same intent the list started, which is how the list's
        // onActivityResult is matched to its request.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // rowsLeft is the count after the row is removed, for example 9 in the electronic tab
        // after one audit.
        assertEquals(rowsLeft, count(list));
    }

    @Test
    public void j9_imageRecipeAllowedLeavesList() {
        openRow(1, "0", "张明", 1);
        assertEquals("单号:  RX20240005", text(R.id.tvRecipeId));
        click(detail, R.id.btnAllow);
        confirm();
        backToList(1);
    }

    @Test
    public void j10_electronicRecipeDetailDrugsAndRejectWithReason() {
        openRow(1, "0", "张明", 0);
        electronicLoaded();
        assertTrue(text(R.id.tv_name).startsWith("孙强"));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.lv_drug)).getAdapter().getItemCount());
        ((EditText) detail.findViewById(R.id.etReason)).setText("剂量过大");
        click(detail, R.id.btnNotAllow);
        confirm();
        backToList(9);
    }

    @Test
    public void j11_caCertificateFromDrawerThenExisting() {
        // The CA flag "1" makes the drawer's CA item register a certificate over the backend. The
        // first pick waits for its success toast, while the second answers at once because the
        // certificate now exists.
        main = RecipeJobTest.main(2, 102, "1", "李华");
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.navigationView);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.menuCaSign));
        until(() -> "CA认证成功".equals(toast()));
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.menuCaSign));
        assertEquals("您已完成CA认证", toast());
    }

    @Test
    public void j13_contactPatientByPhoneAndChat() {
        openRow(1, "0", "张明", 0);
        electronicLoaded();
        click(detail, R.id.tv_user_phone);
        // The prompt names the number from the loaded detail. ACTION_DIAL only fills the dialer
        // and needs no call permission.
        assertEquals("确定要拨打 13900000014 吗？",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        Intent dial = next(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000014", dial.getDataString());

        click(detail, R.id.btnContact);
        Intent chat = next(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the patient's user id, passed as a string extra.
        assertEquals("503", chat.getStringExtra("userId"));
        // The grants come before the start so the chat screen sees them from its first lifecycle
        // step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ChatActivity screen = start(ChatActivity.class, chat);
        // Idling lets the fragment transaction commit before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatFragment);
    }

    /** Rejecting needs a reason: without one a toast asks for it and no confirm dialog opens. */
    @Test
    public void rejectWithoutReasonToastsAndSendsNothing() {
        openRow(1, "0", "张明", 1);
        click(detail, R.id.btnNotAllow);
        assertEquals("请输入不通过的原因", toast());
        assertNull(dialog());
        assertFalse(detail.isFinishing());
    }

    /** CA on and no certificate: the first tap registers one, the second audits and signs the backend's sign job. */
    @Test
    public void caAuditRegistersThenSignsTheJob() throws Exception {
        openRow(2, "1", "李华", 0);
        electronicLoaded();
        click(detail, R.id.btnAllow);
        until(() -> "CA认证成功".equals(toast()));
        assertNull(dialog());
        click(detail, R.id.btnAllow);
        confirm();
        backToList(9);
        // Only a signed job makes the audit count: refreshed, the list still lacks the recipe.
        RecipeJobTest.pull((SwipeRefreshLayout) list.getParent());
        // After the pull, the list fills again asynchronously; the extra idle binds row 0 so its
        // view holder exists to be read.
        until(() -> count(list) > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("单号:  RX20240002", ((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tvRecipeId)).getText().toString());
    }

    /** With a face check required, the audit waits for FaceApproveActivity's camera check, upload and record. */
    @Test
    public void faceCheckRequiredComesFirst() {
        openRow(1, "0", "张明", 1);
        // The face flag is read at tap time, so setting it after the detail opened still applies.
        PreferenceUtils.putInt("auditNeedFace", 1);
        click(detail, R.id.btnAllow);
        confirm();
        Intent faceIntent = next(detail);
        assertEquals(FaceApproveActivity.class.getName(), faceIntent.getComponent().getClassName());
        // Row 0 of the image tab is recipe 5, the one whose number j9 checks.
        assertEquals(5, faceIntent.getIntExtra("recipeId", 0));

        FaceApproveActivity face = start(FaceApproveActivity.class, faceIntent);
        Intent camera = next(face);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The "data" extra carries the picture, in the form ACTION_IMAGE_CAPTURE uses for its
        // thumbnail when no output file is given.
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        until(face::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        // The detail stays open until the face result reaches it, and the test passes that result
        // on by hand.
        assertFalse(detail.isFinishing());

        shadowOf(detail).receiveResult(faceIntent, Activity.RESULT_OK, null);
        backToList(1);
    }

    /** The face check passes but its picture can't be uploaded: the check closes without a pass, with a toast. */
    @Test
    public void faceUploadFailureClosesTheCheckWithoutPass() {
        loggedIn(1, 101, "0");
        // With the backend failing calls to /pharmacy-files/, the camera picture cannot be stored,
        // so the check ends cancelled.
        backend.setFailing("/pharmacy-files/", true);
        FaceApproveActivity face = start(FaceApproveActivity.class,
                new Intent().putExtra("recipeId", 5).putExtra("recipeType", 1));
        shadowOf(face).receiveResult(next(face), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        until(face::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(face).getResultCode());
        assertEquals("人脸照片上传失败", toast());
    }

    /** Recreated while the face check is open, the detail still sends the rejection and its reason once the check passes. */
    @Test
    public void recreatedDuringFaceCheckKeepsTheRejection() {
        main = RecipeJobTest.main(1, 101, "0", "张明");
        PreferenceUtils.putInt("auditNeedFace", 1);
        list = rows(tab(main, 1));
        until(() -> count(list) > 0);
        tapRow(list, 0);
        opened = next(main);
        // The controller is kept so the same detail can be recreated while the face check is
        // pending.
        ActivityController<RecipeDetailActivity> c = Robolectric.buildActivity(RecipeDetailActivity.class, opened).setup();
        detail = c.get();
        ((EditText) detail.findViewById(R.id.etReason)).setText("处方不清晰");
        click(detail, R.id.btnNotAllow);
        confirm();
        Intent faceIntent = next(detail);
        // recreate swaps in a new instance, and detail is reassigned so the face result and
        // backToList act on it. The reason typed earlier has to come through the recreate for the
        // rejection to be sent.
        detail = c.recreate().get();
        shadowOf(detail).receiveResult(faceIntent, Activity.RESULT_OK, null);
        backToList(1);
    }

    /** An electronic audit the backend refuses (another pharmacist got there first): dialog, then the detail reloads. */
    @Test
    public void recipeChangedReloadsTheDetail() {
        openRow(1, "0", "张明", 0);
        electronicLoaded();
        // Two details on the same intent play two pharmacists: the second one audits first and
        // closes.
        RecipeDetailActivity first = detail;
        detail = start(RecipeDetailActivity.class, opened);
        electronicLoaded();
        click(detail, R.id.btnAllow);
        confirm();
        until(detail::isFinishing);

        detail = first;
        click(detail, R.id.btnAllow);
        confirm();
        until(() -> dialog() != null && dialog().isShowing()
                && "该处方已被其他药师审核".equals(((TextView) dialog().findViewById(android.R.id.message)).getText().toString()));
        ((TextView) detail.findViewById(R.id.tv_recipe_id)).setText("");
        confirm();
        electronicLoaded();
        assertFalse(detail.isFinishing());
    }
}
