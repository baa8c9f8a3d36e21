/*
 * Runs registration as up to three fragments in one container: phone registration, completing
 * information, and approval material. isRegister decides whether the flow starts at the phone step
 * or jumps to the information step with the passed LoginBean. Each step's listener triggers the
 * next one through replaceFragment and updates the step label. When an earlier audit has status 2
 * and a remark, the remark is shown in red, and OK activity results are forwarded to every
 * fragment.
 */
package com.welbebex.pharmacist.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.fragment.CompleteApproveFragment;
import com.welbebex.pharmacist.fragment.CompleteInfoFragment;
import com.welbebex.pharmacist.fragment.PhoneRegisterFragment;
import com.welbebex.pharmacist.mode.LoginBean;

import java.util.List;

/**
 * 注册界面
 **/
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tvStep)
    TextView tvStep;
    @BindView(R.id.tvAuditFailure)
    TextView tvAuditFailure;
    /**
     * 是否是注册 如果是注册就先展示手机号注册界面
     * 如果不是注册 那么直接展示完善信息界面
     */
    private boolean isRegister;
    private PhoneRegisterFragment phoneRegisterFragment;
    /**
     * Recreated on every replaceFragment call, because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * May be null on the register path; the non-register path reads it without a null check.
     */
    private LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void handleIntent(Intent intent) {
        isRegister = intent.getBooleanExtra("isRegister", false);
        loginBean = (LoginBean) intent.getSerializableExtra("loginBean");
    }

    public static void start(Activity activity, boolean isRegister, LoginBean loginBean) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("isRegister", isRegister);
        intent.putExtra("loginBean", loginBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // Only status 2 with a non-empty remark shows the failure banner.
        if (loginBean != null && loginBean.getAuditStatus() == 2
                && !TextUtils.isEmpty(loginBean.getAuditRemark())) {
            tvAuditFailure.setVisibility(View.VISIBLE);
            String hint = String.format(getString(R.string.auditFailureReason),
                    loginBean.getAuditRemark());
            SpannableString spannableString = new SpannableString(hint);
            // The red span starts at character 16 and covers as many characters as the remark has,
            // so a 5-character remark colours characters 16 to 20; the formatted text must be at
            // least 16 plus the remark length long, or setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                    16, 16 + loginBean.getAuditRemark().length(),
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAuditFailure.setText(spannableString);
        }
        fragmentManager = getSupportFragmentManager();

        if (isRegister) {
            phoneRegisterFragment = new PhoneRegisterFragment();
            phoneRegisterFragment.setRegisterListener(new PhoneRegisterFragment.RegisterListener() {

                @Override
                public void onRegistered(int usrUserId) {
                    // A fresh registration has no LoginBean yet, so only the new user id is passed
                    // on.
                    showCompleteInfo(usrUserId, null);
                }
            });
            replaceFragment(phoneRegisterFragment, "step1");
        } else {
            // The non-register path needs loginBean to be non-null, since its user id is read
            // directly.
            showCompleteInfo(loginBean.getUsrUserId(), loginBean);
        }
    }

    /**
     * 展示完善信息界面
     * {@link CompleteInfoFragment}
     */
    public void showCompleteInfo(int usrUserId, LoginBean loginBean) {
        tvStep.setText(R.string.register_step2);
        CompleteInfoFragment fragment = CompleteInfoFragment.newInstance(usrUserId, loginBean, false);
        fragment.setCompleteListener(new CompleteInfoFragment.OnCompleteListener() {
            @Override
            public void onComplete(int usrUserId) {
                // The step label moves to step three before the approval fragment replaces the
                // information one.
                tvStep.setText(R.string.register_step3);
                CompleteApproveFragment fragment = CompleteApproveFragment.newInstance(usrUserId);
                replaceFragment(fragment, "step3");
            }
        });
        replaceFragment(fragment, "step2");
    }

    /**
     * The tag picks the animation: step1 only fades in, and later steps slide in from the right
     * while the old fragment slides out to the left.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if ("step1".equals(tag)) {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, 0);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
        }
        fragmentTransaction.replace(R.id.fragmentContainer, fragment, tag);
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // requestCode is not checked; every OK result goes to each fragment the manager holds, and
        // an empty list skips the loop.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
