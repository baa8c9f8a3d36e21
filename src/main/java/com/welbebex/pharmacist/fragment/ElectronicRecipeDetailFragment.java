/*
 * Shows a single electronic prescription in detail. The full record is fetched using the id of the
 * Recipe passed in the arguments, then shown in text views, a drug list and tappable phone
 * numbers. In audit mode a reason input is shown in place of the audit result. onCreate reads the
 * arguments, initViews chooses which audit section is visible and calls loadDetail, and the
 * response is both bound to the views and kept in recipeDetail for openChat. Tapping either phone
 * number asks for confirmation before dialing.
 */
package com.welbebex.pharmacist.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.adapter.ElectronicRecipeAdapter;
import com.welbebex.pharmacist.base.BaseFragment;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.DialUtils;
import com.welbebex.pharmacist.util.DateFormatter;
import com.welbebex.pharmacist.mode.BaseResponse;
import com.welbebex.pharmacist.mode.ElectronicRecipeResponse;
import com.welbebex.pharmacist.mode.RecipeResponse;
import com.welbebex.pharmacist.session.ConsultInfo;
import com.welbebex.pharmacist.session.activity.ChatActivity;

import java.util.ArrayList;

/**
 * 电子处方单详情
 */
public class ElectronicRecipeDetailFragment extends BaseFragment {

    @BindView(R.id.tv_recipe_id)
    TextView tvRecipeId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_diagnose)
    TextView tvDiagnose;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_doctor_phone)
    TextView tvDoctorPhone;
    @BindView(R.id.lv_drug)
    RecyclerView lvDrug;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.llAudit)
    LinearLayout llAudit;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvAudited)
    TextView tvAudited;

    /**
     * Only its id is used, as the key for the detail request.
     */
    private RecipeResponse.Recipe recipe;
    private boolean isAuditMode;
    /**
     * Null until loadDetail succeeds; openChat reads it.
     */
    private ElectronicRecipeResponse recipeDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_electronic_recipe;
    }

    public static ElectronicRecipeDetailFragment newInstance(RecipeResponse.Recipe recipe, boolean isAuditMode) {
        ElectronicRecipeDetailFragment fragment = new ElectronicRecipeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("recipe", recipe);
        bundle.putBoolean("isAuditMode", isAuditMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipe = (RecipeResponse.Recipe) getArguments().getSerializable("recipe");
        // Defaults to true, so a missing flag means audit mode.
        isAuditMode = getArguments().getBoolean("isAuditMode", true);
    }

    @Override
    protected void initViews() {
        // Exactly one of the audit input section and the audit result text is visible.
        if (isAuditMode) {
            llAudit.setVisibility(View.VISIBLE);
            tvAudited.setVisibility(View.GONE);
        } else {
            llAudit.setVisibility(View.GONE);
            tvAudited.setVisibility(View.VISIBLE);
        }
        loadDetail();
    }

    /**
     * Returns the raw input, which is not trimmed and may be empty.
     */
    public String getReason() {
        return etReason.getText().toString();
    }

    /**
     * Public, so it can be called again to refresh; each success rebinds every view and replaces
     * recipeDetail.
     */
    public void loadDetail() {
        RetrofitClient.getInstance().getApi()
                .getElectronicRecipeDetail(recipe.getId())
                .compose(SchedulerTransformers.<BaseResponse<ElectronicRecipeResponse>>getTransformer())
                .subscribe(new BaseObserver<ElectronicRecipeResponse>(activity, true) {
                    @Override
                    protected void onSuccess(ElectronicRecipeResponse electronicRecipeResponse) {
                        recipeDetail = electronicRecipeResponse;
                        bindDetail(electronicRecipeResponse);
                    }

                    @Override
                    protected void onFailure(String errorMessage) {

                    }
                });
    }

    private void bindDetail(ElectronicRecipeResponse response) {
        tvRecipeId.setText(response.getCode());
        tvAdvice.setText(response.getEntrustDoc());
        tvDepartment.setText(response.getDeptName());
        // The doctor's name follows a fixed label.
        tvDoctorName.setText(String.format("医师:  %s", response.getDocName()));
        // Diagnoses are shown as one comma-joined line; see joinDiseaseNames.
        tvDiagnose.setText(joinDiseaseNames(response.getDiseList()));
        // Patient name, sex and age are joined with four spaces.
        tvName.setText(String.format("%s    %s    %s", response.getPatientName(), response.getPatientSex(), response.getPatientAge()));
        tvTime.setText(DateFormatter.formatDateTime(response.getCreateTime()));
        tvUserPhone.setText(response.getUsrMobile());
        tvDoctorPhone.setText(response.getDocMobile());
        // The listeners read the view text at tap time, so they dial whatever number is currently
        // shown.
        tvUserPhone.setOnClickListener(this::onUserPhoneClick);
        tvDoctorPhone.setOnClickListener(this::onDoctorPhoneClick);

        // Each bind installs a new layout manager and adapter, so a refresh replaces the drug list
        // rather than adding to it.
        lvDrug.setLayoutManager(new LinearLayoutManager(activity));
        ElectronicRecipeAdapter adapter = new ElectronicRecipeAdapter(response.getDrugList());
        lvDrug.setAdapter(adapter);

        // The audit summary is filled only outside audit mode, because tvAudited is hidden in
        // audit mode. An auditState of 0 picks the first label and any other value picks the
        // second.
        if (!isAuditMode) {
            tvAudited.setText(String.format("审核结果:%s\n审核药师:%s\n审核时间:%s", response.getAuditState() == 0 ? "不允通过" : "审核通过"
                    , response.getAuditName(), DateFormatter.formatDateTime(response.getAuditTime())));
        }
    }

    private void onUserPhoneClick(View v) {
        showCallDialog(tvUserPhone.getText().toString());
    }

    private void onDoctorPhoneClick(View v) {
        showCallDialog(tvDoctorPhone.getText().toString());
    }

    /**
     * The ensure_contact format string receives the number; Cancel simply closes the dialog.
     */
    private void showCallDialog(final String phoneNumber) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(String.format(getString(R.string.ensure_contact), phoneNumber))
                .setPositiveButton(R.string.ensure, (dialog, which) -> callPhone(phoneNumber, dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Dials the given number with DialUtils once the user confirms.
     */
    private void callPhone(String mobile, DialogInterface dialog, int which) {
        DialUtils.dial(activity, mobile);
    }

    /**
     * Adds a comma before every name except the first; for example, names A, B and C give "A,B,C",
     * and an empty list gives "".
     */
    private String joinDiseaseNames(ArrayList<RecipeResponse.Disease> diseases) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean started = false;
        for (RecipeResponse.Disease disease : diseases) {
            if (started)
                stringBuilder.append(",");
            started = true;
            stringBuilder.append(disease.getName());
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a ConsultInfo from the patient fields of the loaded detail and opens the chat for
     * that user id, so loadDetail must have succeeded first.
     */
    public void openChat() {
        ConsultInfo consultInfo = new ConsultInfo(recipeDetail.getUsrHead()
                , recipeDetail.getUsrName(), recipeDetail.getUsrUserId(), "视频订单", recipeDetail.getOrderId());
        ChatActivity.start(getActivity(), recipeDetail.getUsrUserId(), consultInfo, 3, false);
    }
}
