/*
 * Collects a user's profile (name, identity number, a three-level region, an optional hospital,
 * unit address and phone, and a chain enterprise) and saves it through the network API. When a
 * LoginBean argument is present, initViews prefills both the form and the selection state from it,
 * then fetches the chain enterprise list in the background so the chain picker has data. The
 * region comes back from RegionSelectActivity through onActivityResult, and the hospital list is
 * always fetched for the currently chosen county. submit checks the fields in a fixed order and
 * saveInfo posts them, then passes the id from the server response to the listener registered with
 * setCompleteListener.
 */
package com.welbebex.pharmacist.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.adapter.ArrayWheelAdapter;
import com.welbebex.pharmacist.base.BaseFragment;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.DialogUtils;
import com.welbebex.pharmacist.util.ToastUtils;
import com.welbebex.pharmacist.mode.BaseResponse;
import com.welbebex.pharmacist.mode.ChainEnterprise;
import com.welbebex.pharmacist.mode.CityInfoResponse;
import com.welbebex.pharmacist.mode.CompleteInfoResponse;
import com.welbebex.pharmacist.mode.HospitalResponse;
import com.welbebex.pharmacist.mode.LoginBean;
import com.welbebex.pharmacist.ui.RegionSelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompleteInfoFragment extends BaseFragment {

    /**
     * Called after a successful save with the id taken from the save response, which is not
     * necessarily the userId the fragment was created with.
     */
    public interface OnCompleteListener {
        void onComplete(int userId);
    }

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.tvUnitRegion)
    TextView tvUnitRegion;
    @BindView(R.id.tvHospital)
    TextView tvHospital;
    @BindView(R.id.etUnitAddressDetail)
    EditText etUnitAddressDetail;
    @BindView(R.id.etUnitPhone)
    EditText etUnitPhone;
    @BindView(R.id.tvChainEnterprise)
    TextView tvChainEnterprise;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Filled only when loadChainEnterprises succeeds; until then it is null and the chain picker
     * will not open.
     */
    private ArrayList<ChainEnterprise> chainEnterprises;
    /**
     * Replaced by every hospital request; the hospital dialog's wheel indexes straight into it.
     */
    private ArrayList<HospitalResponse.Hospital> hospitals;
    /**
     * Built on the first open and then reused, so later opens show the same wheel and keep its
     * last position.
     */
    private Dialog chainDialog;
    /**
     * Rebuilt on every call to showHospitalDialog, unlike the chain dialog.
     */
    private Dialog hospitalDialog;

    /**
     * Sent to the server as usrUserId.
     */
    private int userId;
    private LoginBean loginBean;
    private OnCompleteListener completeListener;

    /**
     * The three region ids come from loginBean or from the region picker; a county id of 0 means
     * no region is chosen and blocks both the hospital lookup and submit.
     */
    private int baseCityId;
    private int baseCityIdSub;
    private int baseCityIdCounty;

    /**
     * submit refuses to save while this is null.
     */
    private ChainEnterprise chainEnterprise;

    /**
     * Optional: it is sent only when non-null, and it is cleared whenever a new region is picked.
     */
    private HospitalResponse.Hospital hospital;
    /**
     * Sent as isDataChange, with 1 for edit mode and 0 otherwise.
     */
    private boolean isEditMode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complete_info;
    }

    @Override
    protected void initViews() {
        // The form is filled before the enterprise request starts; loginBean is null when there
        // were no arguments or the caller passed null.
        if (loginBean != null) fillForm();
        loadChainEnterprises();
    }

    private void fillForm() {
        etName.setText(loginBean.getName());
        etIdCard.setText(loginBean.getIdentity());
        // The address detail is read from and saved under the same otherhospital key, so an edited
        // value goes back to the field it came from.
        etUnitAddressDetail.setText(loginBean.getOtherhospital());
        etUnitPhone.setText(loginBean.getPhone());

        // The ids are copied even when the region name is empty, so a prefilled county id can
        // allow a hospital lookup while the region text stays blank.
        baseCityId = loginBean.getBaseCityId();
        baseCityIdSub = loginBean.getBaseCityIdSub();
        baseCityIdCounty = loginBean.getBaseCityIdCounty();

        // The region text is shown only when the first-level name is non-empty.
        if (!TextUtils.isEmpty(loginBean.getBaseCityName()))
            tvUnitRegion.setText(String.format("%s  %s  %s", loginBean.getBaseCityName(),
                    loginBean.getBaseCityNameSub(), loginBean.getBaseCityNameCounty()));

        // A ChainEnterprise is always created here, even if loginBean has no enterprise, so a
        // prefilled form passes submit's enterprise check without the picker being opened.
        chainEnterprise = new ChainEnterprise();
        chainEnterprise.setId(loginBean.getEnterpriseId());
        chainEnterprise.setName(loginBean.getEnterpriseName());
        tvChainEnterprise.setText(loginBean.getEnterpriseName());

        // A hospital id of 0 means none: hospital stays null and no hspHospitalId is sent.
        if (loginBean.getHspHospitalId() != 0) {
            tvHospital.setText(loginBean.getHspHospitalName());
            hospital = new HospitalResponse.Hospital();
            hospital.setId(loginBean.getHspHospitalId());
            hospital.setName(loginBean.getHspHospitalName());
        }
    }

    /**
     * The values travel in the arguments Bundle and are read back in onCreate, so they are
     * restored if the fragment is recreated.
     */
    public static CompleteInfoFragment newInstance(int userId, LoginBean loginBean,
                                                   boolean isEditMode) {
        CompleteInfoFragment fragment = new CompleteInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("loginBean", loginBean);
        bundle.putInt("userId", userId);
        bundle.putBoolean("isEditMode", isEditMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default: loginBean null, userId 0 and
        // isEditMode false.
        if (getArguments() == null) return;
        loginBean = (LoginBean) getArguments().getSerializable("loginBean");
        userId = getArguments().getInt("userId", 0);
        isEditMode = getArguments().getBoolean("isEditMode", false);
    }

    @OnClick({R.id.btnNext, R.id.tvUnitRegion, R.id.tvHospital, R.id.tvChainEnterprise})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                submit();
                break;
            case R.id.tvUnitRegion:
                // Request code 1 is the case handled in onActivityResult.
                activity.startActivityForResult(new Intent(activity, RegionSelectActivity.class), 1);
                break;
            case R.id.tvHospital:
                onHospitalClick();
                break;
            case R.id.tvChainEnterprise:
                showChainDialog();
                break;
            default:
                break;
        }
    }

    private void showChainDialog() {
        // Taps are ignored until the enterprise list has loaded, and also when the list is empty.
        if (chainEnterprises == null || chainEnterprises.size() == 0) return;
        if (chainDialog == null) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_chain_select, null);

            WheelView wheelView = view.findViewById(R.id.wheelView);
            wheelView.setCyclic(false);

            // The adapter gets the list as it is now; the dialog is cached, so this list is the
            // one the wheel shows from then on.
            ArrayWheelAdapter<ChainEnterprise> adapter = new ArrayWheelAdapter<>(chainEnterprises);
            wheelView.setAdapter(adapter);

            view.findViewById(R.id.tvComplete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chainDialog.dismiss();
                    // The wheel position is used as an index into chainEnterprises, which relies
                    // on the adapter showing items in list order.
                    int index = wheelView.getCurrentItem();
                    chainEnterprise = chainEnterprises.get(index);
                    tvChainEnterprise.setText(chainEnterprise.getName());
                }
            });
            chainDialog = DialogUtils.createBottomDialog(activity, view);
        }
        chainDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the region and hospital unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // Expects three entries in level order; for example, ids 11, 1101 and 110105 set
                // baseCityId to 11, baseCityIdSub to 1101 and baseCityIdCounty to 110105.
                CityInfoResponse.CityInfo[] item =
                        (CityInfoResponse.CityInfo[]) data.getSerializableExtra("region");
                if (item != null) {
                    baseCityId = item[0].getId();
                    baseCityIdSub = item[1].getId();
                    baseCityIdCounty = item[2].getId();
                    tvUnitRegion.setText(String.format("%s  %s  %s", item[0].getBackName(),
                            item[1].getBackName(), item[2].getBackName()));
                    // a new region invalidates the previously chosen hospital
                    hospital = null;
                    tvHospital.setText("");
                }
                break;
            default:
                break;
        }
    }

    private void loadChainEnterprises() {
        RetrofitClient.getInstance().getApi()
                .getChainEnterprises()
                .compose(SchedulerTransformers.<BaseResponse<ArrayList<ChainEnterprise>>>getTransformer())
                .subscribe(new BaseObserver<ArrayList<ChainEnterprise>>(activity, false) {
                    @Override
                    protected void onSuccess(ArrayList<ChainEnterprise> chainEnterprises) {
                        CompleteInfoFragment.this.chainEnterprises = chainEnterprises;
                    }

                    @Override
                    protected void onFailure(String errorMessage) {

                    }
                });
    }

    private void onHospitalClick() {
        // A county id of 0 means no region is chosen, so the user sees a prompt and no request is
        // sent.
        if (baseCityIdCounty == 0) {
            ToastUtils.showShortToastResource(R.string.select_region_first);
        } else
            loadHospitals(baseCityIdCounty);
    }

    private void loadHospitals(int cityId) {
        RetrofitClient.getInstance().getApi()
                .getHospitals(cityId, 0)
                .compose(SchedulerTransformers.<BaseResponse<HospitalResponse>>getTransformer())
                .subscribe(new BaseObserver<HospitalResponse>(activity, true) {
                    @Override
                    protected void onSuccess(HospitalResponse hospitalResponse) {
                        hospitals = hospitalResponse.getResult();
                        showHospitalDialog();
                    }

                    @Override
                    protected void onFailure(String errorMessage) {

                    }
                });
    }

    private void showHospitalDialog() {
        // An empty result shows a message and keeps any hospital chosen earlier.
        if (hospitals == null || hospitals.size() == 0) {
            ToastUtils.showShortToastResource(R.string.no_hospital_in_region);
            return;
        }
        // Uses the same layout as the chain picker, with its title changed to the hospital title.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_chain_select, null);

        WheelView wheelView = view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);

        ArrayWheelAdapter<HospitalResponse.Hospital> adapter = new ArrayWheelAdapter<>(hospitals);
        wheelView.setAdapter(adapter);

        TextView btnComplete = view.findViewById(R.id.tvComplete);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.hospital_select);

        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hospitalDialog.dismiss();
                // The wheel position indexes into hospitals, which was set just before this dialog
                // was built.
                int index = wheelView.getCurrentItem();
                hospital = hospitals.get(index);
                tvHospital.setText(hospital.getName());
            }
        });
        hospitalDialog = DialogUtils.createBottomDialog(activity, view);
        hospitalDialog.show();
    }

    /**
     * Checks run in order: name, identity number, region, phone, address, enterprise. The first
     * failure shows its message and stops. Hospital is not required. TextUtils.isEmpty is true
     * only for null or zero length, so text made of spaces passes.
     */
    private void submit() {
        String name = etName.getText().toString();
        String idCard = etIdCard.getText().toString();
        String address = etUnitAddressDetail.getText().toString();
        String phone = etUnitPhone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToastResource(R.string.input_name);
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShortToastResource(R.string.input_idCardNumber);
            return;
        }

        if (baseCityIdCounty == 0) {
            ToastUtils.showShortToastResource(R.string.input_region);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToastResource(R.string.input_unit_phone);
            return;
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToastResource(R.string.input_uint_address);
            return;
        }

        if (chainEnterprise == null) {
            ToastUtils.showShortToastResource(R.string.input_chain_enterprise);
            return;
        }

        saveInfo(name, idCard, phone, address);
    }

    private void saveInfo(String name, String idCard, String phone, String address) {
        // The map keys are the request field names the save endpoint receives; the region ids and
        // user id are sent as they are, including zeros.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("identity", idCard);
        map.put("phone", phone);
        map.put("otherhospital", address);
        map.put("baseCityId", baseCityId);
        map.put("baseCityIdSub", baseCityIdSub);
        map.put("baseCityIdCounty", baseCityIdCounty);
        map.put("usrUserId", userId);
        map.put("enterpriseId", chainEnterprise.getId());
        map.put("isDataChange", isEditMode ? 1 : 0);
        // The record id is included only when loginBean holds a non-zero id, so a first-time
        // profile is sent without one.
        if (loginBean != null && loginBean.getId() != 0)
            map.put("id", loginBean.getId());

        // When no hospital is chosen, the hspHospitalId key is left out rather than sent as 0.
        if (hospital != null)
            map.put("hspHospitalId", hospital.getId());
        RetrofitClient.getInstance().getApi()
                .saveCompleteInfo(map)
                .compose(SchedulerTransformers.<BaseResponse<CompleteInfoResponse>>getTransformer())
                .subscribe(new BaseObserver<CompleteInfoResponse>(activity, true) {
                    @Override
                    protected void onSuccess(CompleteInfoResponse completeInfoResponse) {
                        // If no listener is set, the save still succeeds but nothing is notified.
                        if (completeListener != null)
                            completeListener.onComplete(completeInfoResponse.getId());
                    }

                    @Override
                    protected void onFailure(String errorMessage) {

                    }
                });
    }

    /**
     * Set this before the user can submit; a save that completes while it is null reports to no
     * one.
     */
    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }


}
