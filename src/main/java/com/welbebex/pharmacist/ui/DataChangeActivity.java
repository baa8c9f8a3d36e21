/*
 * Lets a signed-in user edit their profile. initViews rebuilds a LoginBean from values stored
 * through PreferenceUtils and hands it to a CompleteInfoFragment placed in R.id.fragmentContainer.
 * When the fragment reports completion, a non-cancellable dialog appears, and its confirm button
 * closes the screen. onActivityResult passes successful results on to the fragments the manager
 * holds, so fragmentManager must be set by initViews first.
 */
package com.welbebex.pharmacist.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.fragment.CompleteInfoFragment;
import com.welbebex.pharmacist.mode.LoginBean;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.PreferenceUtils;

import java.util.List;

public class DataChangeActivity extends BaseActivity {
    /**
     * Set in initViews and read in onActivityResult; it stays null until initViews has run.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_change);
    }

    @Override
    protected void initViews() {
        initToolbar();//配置titlebar
        // Each read falls back to 0 for ids and to an empty string for text, so a user with
        // nothing stored yields a bean of zeros and blanks.
        LoginBean loginBean = new LoginBean();
        loginBean.setUsrUserId(PreferenceUtils.getInt("userId", 0));
        loginBean.setId(PreferenceUtils.getInt("infoId", 0));
        loginBean.setFaceImage(PreferenceUtils.getString("faceImage", ""));
        loginBean.setName(PreferenceUtils.getString("name", ""));
        loginBean.setEnterpriseName(PreferenceUtils.getString("enterPriseName", ""));
        loginBean.setEnterpriseId(PreferenceUtils.getInt("enterPriseId", 0));
        loginBean.setBaseCityName(PreferenceUtils.getString("provinceName", ""));
        loginBean.setBaseCityId(PreferenceUtils.getInt("provinceId", 0));
        // The stored province, city and district pairs fill the bean's three city levels: base,
        // Sub and County.
        loginBean.setBaseCityIdSub(PreferenceUtils.getInt("cityId", 0));
        loginBean.setBaseCityNameSub(PreferenceUtils.getString("cityName", ""));
        loginBean.setBaseCityIdCounty(PreferenceUtils.getInt("districtId", 0));
        loginBean.setBaseCityNameCounty(PreferenceUtils.getString("districtName", ""));
        loginBean.setIdentity(PreferenceUtils.getString("idCardNumber", ""));
        loginBean.setHspHospitalId(PreferenceUtils.getInt("hospitalId", 0));
        loginBean.setHspHospitalName(PreferenceUtils.getString("hospitalName", ""));
        // The stored unit phone and unit address go into the bean's phone and otherhospital
        // fields.
        loginBean.setPhone(PreferenceUtils.getString("unitPhone", ""));
        loginBean.setOtherhospital(PreferenceUtils.getString("unitAddress", ""));
        Logger.logDebug("DataChangeActivity", loginBean.toString());
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The user id already read into the bean is passed again as its own argument, together
        // with the flag true.
        CompleteInfoFragment fragment = CompleteInfoFragment.newInstance(loginBean.getUsrUserId(), loginBean, true);
        fragment.setCompleteListener(new CompleteInfoFragment.OnCompleteListener() {
            @Override
            public void onComplete(int userId) {
                // The user id reported by the fragment is not used; only the dialog follows.
                showHint();
            }
        });
        // Replaces a form restored after recreation, so the one form shown has the listener.
        fragmentTransaction.replace(R.id.fragmentContainer, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The dialog cannot be cancelled, so the only way out is its confirm button, which also
     * finishes this activity.
     */
    private void showHint() {
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.hint))
                .setCancelable(false)
                .setMessage("您提交的新资料在审核成功后再次登录才能展示")
                .setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are not passed on.
        if (resultCode != RESULT_OK) return;
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment frg : fragments) {
            // Each fragment receives the unchanged request code, result code and data, and each
            // one decides whether the result is its own.
            frg.onActivityResult(requestCode, resultCode, data);
        }
    }
}
