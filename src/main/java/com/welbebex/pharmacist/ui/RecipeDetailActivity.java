/*
 * Shows one prescription and lets the pharmacist approve or reject it. initViews picks an image or
 * an electronic detail fragment, depending on whether the recipe has an image value. onClick reads
 * the reason from that fragment, makes sure a CA certificate key exists when CA signing is
 * switched on, and then shows a confirmation dialog. Confirming either opens a face check, whose
 * OK result comes back through onActivityResult, or submits straight away: image recipes go
 * through checkRecipe, and electronic ones through checkElectronicRecipe, which may return a
 * signing job whose outcome is uploaded afterwards. auditResult, auditReason and caSignToken carry
 * the choice across these steps, and success hands RESULT_OK with the recipe id back to the
 * caller.
 */
package com.welbebex.pharmacist.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.fragment.ElectronicRecipeDetailFragment;
import com.welbebex.pharmacist.fragment.ImageRecipeDetailFragment;
import com.welbebex.pharmacist.mode.CaRegisterCallBack;
import com.welbebex.pharmacist.mode.CaSignCallBack;
import com.welbebex.pharmacist.mode.CaSignCdKeyModel;
import com.welbebex.pharmacist.mode.CheckRecipeResultModel;
import com.welbebex.pharmacist.mode.RecipeResponse;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.CaSignUtils;
import com.welbebex.pharmacist.util.PreferenceUtils;
import com.welbebex.pharmacist.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 处方详情
 **/
public class RecipeDetailActivity extends BaseActivity {

    /**
     * Only one of these two fragments is created, chosen by isImageRecipe, and the other stays
     * null, so every use of them first branches on isImageRecipe.
     */
    private ElectronicRecipeDetailFragment electronicRecipeFragment;
    private ImageRecipeDetailFragment imageRecipeFragment;
    private boolean isImageRecipe;
    private RecipeResponse.Recipe recipe;
    /**
     * 1 for allow and 0 for not allow; it is set in onClick and sent unchanged to the audit
     * request.
     */
    private int auditResult;
    /**
     * Refreshed from the visible fragment on each audit tap; it must be non-empty only when
     * auditResult is 0.
     */
    private String auditReason;
    /**
     * CA certificate key, either read from CaSignUtils or filled in by registerCaSign;
     * submitAuditWithCa signs the server's job with it.
     */
    private String caSignToken;
    /**
     * Taken from the intent extra; when false, initViews hides the audit button bar.
     */
    private boolean isAuditMode = true;
    @BindView(R.id.llAudit)
    LinearLayout llAudit;

    /**
     * The caller receives the outcome in its own onActivityResult under requestCode; isAuditMode
     * is not put here, so this entry point always opens in audit mode.
     */
    public static void start(Fragment fragment, RecipeResponse.Recipe recipe, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), RecipeDetailActivity.class);
        intent.putExtra("recipe", recipe);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail);
        // The choice made before the face check, which returns to a recreated screen.
        if (savedInstanceState != null) {
            auditResult = savedInstanceState.getInt("auditResult");
            auditReason = savedInstanceState.getString("auditReason");
            caSignToken = savedInstanceState.getString("caSignToken");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("auditResult", auditResult);
        outState.putString("auditReason", auditReason);
        outState.putString("caSignToken", caSignToken);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // recipe must be set here before initViews runs, because initViews reads its image value
        // and hands it to the fragment.
        recipe = (RecipeResponse.Recipe) intent.getSerializableExtra("recipe");
        isAuditMode = intent.getBooleanExtra("isAuditMode", true);
    }

    @Override
    protected void initViews() {
        initToolbar();
        if (!isAuditMode){
            llAudit.setVisibility(View.GONE);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace: a fragment restored after recreation gives way to the one created here.
        /**
         * 图片处方和电子处方区分，采用不同的样式
         */
        if (!TextUtils.isEmpty(recipe.getRecipeImage())) {//图片处方
            isImageRecipe = true;
            imageRecipeFragment = ImageRecipeDetailFragment.newInstance(recipe, isAuditMode);
            transaction.replace(R.id.fragmentContainer, imageRecipeFragment);
        } else {
            isImageRecipe = false;
            electronicRecipeFragment = ElectronicRecipeDetailFragment.newInstance(recipe, isAuditMode);
            transaction.replace(R.id.fragmentContainer, electronicRecipeFragment);
        }
        transaction.commit();
    }

    @OnClick({R.id.btnContact, R.id.btnAllow, R.id.btnNotAllow})
    public void onClick(View view) {
        // Allow and Not Allow share one path that differs only in auditResult; btnContact falls
        // through to the else branch.
        if (view.getId() == R.id.btnAllow || view.getId() == R.id.btnNotAllow) {
            /**
             * 点击后 完成 允许或拒绝 操作
             */
            if (view.getId() == R.id.btnAllow) {
                auditResult = 1;
            } else {
                auditResult = 0;
            }
            // A rejection with no reason stops here with a toast, so no dialog appears.
            if (checkAuditReason()) {
                // The preference defaults to "0", and CA handling runs only when it is exactly
                // "1".
                if (PreferenceUtils.getString("isSupportCaSign", "0").equals("1")) {
                    caSignToken = CaSignUtils.getCertKey(activity);
                    // With no stored key, this tap only starts registration; the confirm dialog is
                    // not shown here, and a later tap reads the key again.
                    if (TextUtils.isEmpty(caSignToken)) {
                        registerCaSign();
                    } else {
                        /**
                         * 展示允许或不允许弹框
                         * {@link #showConfirmDialog()}
                         */
                        showConfirmDialog();
                    }
                } else {
                    showConfirmDialog();
                }
            }
        } else {
            // For image recipes the contact button does nothing.
            if (!isImageRecipe) {
                electronicRecipeFragment.openChat();
            }
        }
    }

    /**
     * Fetches a CA key model for the current info id and passes it to CaSignUtils.registerCa; on
     * success the returned cert key is stored in caSignToken and a toast is shown. Both failure
     * callbacks are empty, so a failure leaves caSignToken empty.
     */
    private void registerCaSign() {
        RetrofitClient.getInstance().getApi().getCaSignCdKey(String.valueOf(AppHelper.getInfoId()))
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<CaSignCdKeyModel>(activity, true) {
                    @Override
                    protected void onSuccess(CaSignCdKeyModel model) {
                        CaSignUtils.registerCa(activity, model, new CaRegisterCallBack() {
                            @Override
                            public void success(String certKey) {
                                caSignToken = certKey;
                                ToastUtils.showShortToast("CA认证成功");
                            }

                            @Override
                            public void failure() {

                            }
                        });
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }

    /**
     * Always overwrites auditReason with the visible fragment's text before checking it. Example:
     * Not Allow with an empty reason shows the input_failure_reason toast and returns false, while
     * Allow with an empty reason returns true.
     */
    private boolean checkAuditReason() {
        if (isImageRecipe) {
            auditReason = imageRecipeFragment.getReason();
        } else {
            auditReason = electronicRecipeFragment.getReason();
        }
        if (auditResult == 0 && TextUtils.isEmpty(auditReason)) {
            ToastUtils.showShortToastResource(R.string.input_failure_reason);
            return false;
        }
        return true;
    }

    /**
     * 展示允许或不允许弹框
     */
    private void showConfirmDialog() {
        String title = getString(R.string.hint);
        // The message is chosen by auditResult: 0 gives the rejection wording, and any other value
        // gives the approval wording.
        String msg = auditResult == 0
                ?
                "您正在审核的处方将被审核为不通过,操作后,该处方不能售药." +
                "确定要操作位“不允通过”吗?"
                :
                "您正在审核的处方将被审核为通过,操作后,该处方即可在药房售药." +
                "确定要操作位“审核通过”吗?";
        new AlertDialog.Builder(activity).setTitle(title)
                .setMessage(msg).setPositiveButton(getString(R.string.ensure), this::onConfirmAudit)
                .setNegativeButton(getString(R.string.clickError), RecipeDetailActivity::dismissDialog)
                .create().show();
    }

    /**
     * 确认审核：需要人脸识别时打开人脸识别页面，否则直接提交审核
     */
    private void onConfirmAudit(DialogInterface dialog, int which) {
        dialog.dismiss();
        //打开人脸识别界面  { @link FaceApproveActivity#start }
        if (PreferenceUtils.getInt("auditNeedFace", 1) == 1) {
            FaceApproveActivity.start(activity, recipe.getId(), recipe.getRecipeSource(), 1); //跳转到FaceApproveActivity
        } else {
            // Same split as onActivityResult: image recipes skip the CA and update-time check.
            if (isImageRecipe) {//图片处方
                submitAudit();
            } else {//电子处方
                submitAuditWithCa();
            }
        }
    }

    /**
     * Static so it can serve as a method reference for the negative button; it only closes the
     * dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 非电子处方审核
     */
    private void submitAudit() {
        // On success the screen closes with RESULT_OK; the failure callback is empty, so the
        // screen stays open.
        RetrofitClient.getInstance().getApi().checkRecipe(AppHelper.getInfoId(), recipe.getId(), auditResult, auditReason)
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Object>(activity, true) {
                    @Override
                    protected void onSuccess(Object data) {
                        finishWithResult();
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }

                });
    }

    /**
     * 电子处方审核
     */
    private void submitAuditWithCa() {
        // The recipe's update time is formatted as yyyy-MM-dd HH:mm:ss and sent with the audit,
        // and any failure of this request is shown as the recipe having changed.
        String usrUpdateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(recipe.getUpdateTime());
        RetrofitClient.getInstance().getApi().checkElectronicRecipe(AppHelper.getInfoId(), recipe.getId(), auditResult, auditReason, usrUpdateTime)
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<CheckRecipeResultModel>(activity, true) {
                    @Override
                    protected void onSuccess(CheckRecipeResultModel model) {

                        // A non-empty job id means the server wants a CA signature before the
                        // audit is done, and an empty one finishes at once.
                        if (!TextUtils.isEmpty(model.getCaSignJobId())) {
                            CaSignUtils.signData(activity, caSignToken, model.getCaSignJobId(), new CaSignCallBack() {
                                @Override
                                public void success(String data, String signature) {
                                    // runOnUiThread makes sure the upload starts on the main
                                    // thread, whichever thread the signing callback uses.
                                    runOnUiThread(() -> {
                                        // 签名成功后上传签名结果
                                        submitSignature(1, data, signature);
                                    });
                                }

                                @Override
                                public void failure() {
                                    runOnUiThread(() -> {
                                        // A failed signature is still reported, with state 0 and
                                        // empty data and signature.
                                        submitSignature(0, "", "");

                                    });
                                }
                            });
                        } else {
                            finishWithResult();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showRecipeChangedDialog();
                    }
                });
    }

    /**
     * Not cancelable, so the only way out is the button, which reloads the detail.
     */
    private void showRecipeChangedDialog() {
        new AlertDialog.Builder(activity).setTitle(R.string.hint).setMessage(R.string.recipe_change)
                .setPositiveButton(R.string.ensure, this::onRecipeChangedConfirm).setCancelable(false).show();
    }

    private void onRecipeChangedConfirm(DialogInterface dialog, int which) {
        // Only the electronic path reaches this dialog, so electronicRecipeFragment is non-null
        // here.
        electronicRecipeFragment.loadDetail();
    }

    /**
     * Uploads the signing outcome. When it is accepted, state 1 finishes with RESULT_OK, and state
     * 0 shows a toast and finishes without setting a result. An upload failure leaves the screen
     * open.
     */
    private void submitSignature(int signState, String data, String signature) {
        RetrofitClient.getInstance().getApi().submitCaSignResult(String.valueOf(AppHelper.getInfoId()), signState, data, signature)
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Boolean>(activity, true) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        if (signState == 1) {
                            finishWithResult();
                        } else {
                            ToastUtils.showShortToast("签名失败");
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }

    public void finishWithResult() {
        // The launching intent is reused as the result data, with recipeId added so the caller
        // knows which recipe was audited.
        Intent intent = getIntent();
        intent.putExtra("recipeId", recipe.getId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result from a child screen resumes the submission
        // with the saved auditResult and auditReason.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (isImageRecipe) {
            submitAudit();
        } else {
            submitAuditWithCa();
        }
    }
}
