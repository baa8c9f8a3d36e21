/*
 * Shows a medicare payment screen built from a JSON payload in the "data" extra. The payload's
 * medicare code becomes a QR image, and its recipe id drives a request whose result fills in the
 * patient details, the insured drugs and the total fee. The action buttons work only once that
 * recipe is loaded: cancel reports a scan failure and closes, and a ScanSuccessEvent reports the
 * paid amount and closes. Back is blocked, so the screen closes after one of those reports
 * succeeds or when the recipe load fails. A notification sound plays on open and on each refresh
 * and stops in onStop.
 */
package com.welbebex.pharmacist.ui;

import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.mode.ElectronicRecipeResponse;
import com.welbebex.pharmacist.mode.MedicareCardPayData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.welbebex.pharmacist.util.DateFormatter;
import com.welbebex.pharmacist.util.DensityUtil;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.QrCodeUtil;
import com.welbebex.pharmacist.util.TrackUtil;
import com.welbebex.pharmacist.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.welbebex.pharmacist.adapter.ElectronicRecipeAdapter;

import com.welbebex.pharmacist.base.BaseActivity;

import com.welbebex.pharmacist.databinding.ActivityMedicarePayBinding;

import com.welbebex.pharmacist.dialog.SelfPayDialog;

import com.welbebex.pharmacist.event.ClassHolderBase;
import com.welbebex.pharmacist.event.ScanSuccessEvent;

import com.welbebex.pharmacist.util.PreferenceUtils;

public class MedicareCardPayActivity extends BaseActivity {

    private Gson gson = new Gson();
    /**
     * Parsed once from the "data" extra in initViews. loadRecipe, cancelRecipe and
     * reportScanSuccess all read its recipe id, and onNewIntent does not replace it.
     */
    private MedicareCardPayData medicareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBindingLayout(R.layout.activity_medicare_pay);

        // Plays the device's default notification sound when the screen opens. The Ringtone is
        // kept so onNewIntent can replay it and onStop can stop it.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Logger.logDebug("pat", notification.toString());
        ringtone = RingtoneManager.getRingtone(this, notification);
        ringtone.play();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. The "data" extra is read
     * again in initViews and onNewIntent.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, MedicareCardPayActivity.class);
        intent.putExtra("data", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // Routes the toolbar's back arrow through onBackPressed, which is empty here, so the arrow
        // does nothing.
        toolbar.setNavigationOnClickListener(this::onBackClick);

        String data = getIntent().getStringExtra("data");
        // medicareData must be set before the next two calls, which read its recipe id and its
        // medicare code.
        medicareData = gson.fromJson(data, MedicareCardPayData.class);
        // The recipe request is asynchronous, so the QR code below is drawn before the recipe
        // details arrive.
        loadRecipe();
        loadQrCode(medicareData.getMedicareCode());

        ((ActivityMedicarePayBinding) binding).rvDrugs.setLayoutManager(new LinearLayoutManager(this));

        ((ActivityMedicarePayBinding) binding).btnScanAgain.setOnClickListener(this::onScanAgainClick);
        ((ActivityMedicarePayBinding) binding).btnSelfPay.setOnClickListener(this::onSelfPayClick);
        ((ActivityMedicarePayBinding) binding).btnCancel.setOnClickListener(this::onCancelClick);
    }

    private void loadQrCode(String data) {
        String rootPath = getCacheDir().getAbsolutePath();
        // Uses one fixed file name in the cache directory, so each call replaces the previous code
        // image. The old file is deleted first so that generate writes a fresh one.
        String filePath = rootPath + File.separator + "medicare_pay.jpg";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        // Makes the code a 150 dp square, converted to pixels for the current screen density.
        float size = 150.0F;
        QrCodeUtil.generate(data, DensityUtil.dpToPx(size), DensityUtil.dpToPx(size), null, filePath);

        // Both Glide caches are skipped because the path never changes. With caching on, Glide
        // could keep showing the old code after onNewIntent rewrites the file.
        Glide.with(this).load(filePath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(((ActivityMedicarePayBinding) binding).ivQrCode);
    }

    /**
     * Null until loadRecipe succeeds. The scan-again, self-pay and cancel buttons do nothing while
     * it is null.
     */
    private ElectronicRecipeResponse recipe;

    private void loadRecipe() {

        // The recipe id is parsed as an int here, so it must be a decimal integer string or
        // parseInt throws. The cancel and success reports send it as the original string.
        RetrofitClient.getInstance().getApi().getElectronicRecipeDetail(Integer.parseInt(medicareData.getRecipeId()))
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<ElectronicRecipeResponse>(activity, true) {
                    @Override
                    protected void onFailure(String message) {
                        // Without the recipe no button acts and back is off: the screen closes.
                        finish();
                    }

                    @Override
                    protected void onSuccess(ElectronicRecipeResponse data) {
                        handleRecipe(data);
                    }

                    protected void handleRecipe(ElectronicRecipeResponse recipe) {
                        // Stored before being shown, so the button handlers and the tracking calls
                        // can read its user id.
                        MedicareCardPayActivity.this.recipe = recipe;
                        showRecipe(MedicareCardPayActivity.this.recipe);
                    }
                });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onScanAgainClick(View view) {
        if (recipe != null) {
            TrackUtil.track(recipe.getUsrUserId(), TrackUtil.PAGE, "scanAgain");
        }

    }

    private void onSelfPayClick(View view) {
        if (recipe != null) {
            // Shows the dialog under the tag "SelfPayDialog" in this activity's fragment manager.
            new SelfPayDialog().show(getSupportFragmentManager(), "SelfPayDialog");
        }

    }

    private void onCancelClick(View view) {
        if (recipe != null) {
            cancelRecipe();
        }

    }

    private void cancelRecipe() {
        // The user id comes from preferences with 0 as the default and is sent as text, so an
        // unset id goes out as "0".
        RetrofitClient.getInstance().getApi().scanFailure(medicareData.getRecipeId(),
                String.valueOf(PreferenceUtils.getInt("userId", 0)))
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Boolean>(activity, true) {
                    @Override
                    protected void onFailure(String message) {

                    }

                    @Override
                    protected void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    protected void handleResult(Boolean result) {
                        // recipe is non-null here, since cancelRecipe runs only after
                        // onCancelClick's null check.
                        TrackUtil.track(recipe.getUsrUserId(), TrackUtil.PAGE, "scanFailure");
                        MedicareCardPayActivity.this.finish();
                    }
                });
    }

    /**
     * amount is the value carried by a ScanSuccessEvent. A successful report tracks the event when
     * the recipe is known and closes the screen.
     */
    private void reportScanSuccess(float amount) {
        RetrofitClient.getInstance().getApi().scanSuccess(medicareData.getRecipeId(),
                String.valueOf(PreferenceUtils.getInt("userId", 0)),
                amount)
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Boolean>(activity, true) {
                    @Override
                    protected void onFailure(String message) {

                    }

                    @Override
                    protected void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    protected void handleResult(Boolean result) {
                        // The scan can succeed before the recipe has loaded.
                        if (recipe != null) {
                            TrackUtil.track(recipe.getUsrUserId(), TrackUtil.PAGE, "scanSuccess");
                        }
                        MedicareCardPayActivity.this.finish();
                    }
                });
    }

    private void showRecipe(ElectronicRecipeResponse recipe) {
        ((ActivityMedicarePayBinding) binding).tvCode.setText(recipe.getCode());
        ((ActivityMedicarePayBinding) binding).tvPatientName.setText(recipe.getPatientName());
        ((ActivityMedicarePayBinding) binding).tvPatientName.append("  ");
        ((ActivityMedicarePayBinding) binding).tvPatientName.append(recipe.getPatientSex());
        ((ActivityMedicarePayBinding) binding).tvPatientName.append("  ");
        ((ActivityMedicarePayBinding) binding).tvPatientName.append(recipe.getPatientAge());

        ((ActivityMedicarePayBinding) binding).tvMobile.setText(recipe.getUsrMobile());
        ((ActivityMedicarePayBinding) binding).tvDept.setText(recipe.getDeptName());
        ((ActivityMedicarePayBinding) binding).tvCreateTime.setText(DateFormatter.formatDateTime(recipe.getCreateTime()));
        ((ActivityMedicarePayBinding) binding).tvAuditName.setText(recipe.getAuditName());
        ((ActivityMedicarePayBinding) binding).tvAuditTime.setText(DateFormatter.formatDateTime(recipe.getAuditTime()));

        // Only drugs covered by medical insurance are listed
        List<ElectronicRecipeResponse.Drug> drugList = new ArrayList<>();
        for (int i = 0, size = recipe.getDrugList().size(); i < size; i++) {
            ElectronicRecipeResponse.Drug drug = recipe.getDrugList().get(i);
            // Example: for a recipe of three drugs flagged 1, 0 and 1, only the first and third
            // are listed.
            if (drug.getIsMedicareDrug() == 1) {
                drugList.add(drug);
            }
        }
        ElectronicRecipeAdapter adapter = new ElectronicRecipeAdapter(new ArrayList<>(drugList));
        ((ActivityMedicarePayBinding) binding).rvDrugs.setAdapter(adapter);

        ((ActivityMedicarePayBinding) binding).tvTotalFee.setText(String.format("药品总计:%s", recipe.getTotalFee()));
    }

    @Override
    public void onMessageEvent(ClassHolderBase event) {
        // Any other event type is ignored.
        if (event instanceof ScanSuccessEvent) {
            reportScanSuccess(((ScanSuccessEvent) event).getValue());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the QR code is rebuilt from the new payload. medicareData, and so the recipe id
        // used by later reports, keeps its first value.
        String data = intent.getStringExtra("data");
        MedicareCardPayData payData = gson.fromJson(data, MedicareCardPayData.class);
        loadQrCode(payData.getMedicareCode());
        ringtone.play();
        ToastUtils.showShortToast("已刷新医保码");
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    /**
     * Assigned in onCreate, so onStop and onNewIntent rely on onCreate having run first.
     */
    private Ringtone ringtone;

    @Override
    protected void onStop() {
        super.onStop();
        // Silences the sound once the screen is no longer visible; onNewIntent can start it again.
        ringtone.stop();
    }
}
