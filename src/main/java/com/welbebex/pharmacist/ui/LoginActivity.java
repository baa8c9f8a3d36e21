/*
 * Signs a user in by phone number with either a password or an auth code, then logs into the
 * Hyphenate chat client before opening MainActivity. start() launches it, optionally with a
 * shared-element logo transition; handleIntent reads the extra it sets and initViews acts on it,
 * keeping the bottom form hidden until that transition ends. All clicks funnel through onClick.
 * login() validates the input, swaps the form for a progress bar, and sends one of two Retrofit
 * requests whose result goes to handleLoginResult. That method either stores the profile in
 * preferences and calls loginIm, or restores the form through showLoginForm.
 */
package com.welbebex.pharmacist.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.event.ClassHolder;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.AndroidVersion;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.PhoneUtils;
import com.welbebex.pharmacist.util.PreferenceUtils;
import com.welbebex.pharmacist.util.ScreenAdapter;
import com.welbebex.pharmacist.util.ToastUtils;
import com.welbebex.pharmacist.mode.BaseResponse;
import com.welbebex.pharmacist.mode.LoginBean;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.loginLayoutBottom)
    FrameLayout loginLayoutBottom;
    @BindView(R.id.loginProgressBar)
    ProgressBar loginProgressBar;
    @BindView(R.id.loginInputElements)
    LinearLayout loginInputElements;
    @BindView(R.id.vAuthCodeLayout)
    LinearLayout vAuthCodeLayout;
    @BindView(R.id.et_auth_code)
    EditText et_auth_code;
    @BindView(R.id.vGetAuthCode)
    Button vGetAuthCode;
    @BindView(R.id.tv_login_by_auth_code)
    TextView tv_login_by_auth_code;
    /**
     * Set only from the launching intent, and true only when start() asked for the shared-element
     * transition; initViews reads it, so handleIntent must have run before initViews.
     */
    private boolean startWithTransition;
    /**
     * True while the shared-element enter transition runs; onBackPressed ignores back presses
     * meanwhile, so the activity is not finished mid-transition.
     */
    private boolean transitioning;
    /**
     * False means password mode and true means auth-code mode; toggleLoginMode flips it, and
     * login() branches on it both for which field it validates and for which request it sends.
     */
    private boolean authCodeLogin;
    /**
     * Null until a code request succeeds, and null again after the countdown finishes, so at most
     * one countdown instance exists; onDestroy cancels it if it is still set.
     */
    private AuthCodeTimer authCodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenAdapter.applyDesignMode(this, ScreenAdapter.heightBasedMode);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Defaults to false, so a launch that bypasses start() shows the form at once.
        startWithTransition = intent.getBooleanExtra("start_with_transition", false);
    }

    @Override
    public void onBackPressed() {
        if (!transitioning) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        // Both platform support and the extra are required; otherwise the bottom layout is made
        // visible straight away without waiting for any transition.
        if (AndroidVersion.transitions.isSupported() && startWithTransition) {
            transitioning = true;
            getWindow().getSharedElementEnterTransition().
                    addListener(new Transition.TransitionListener() {
                        @Override
                        public void onTransitionStart(Transition transition) {
                        }

                        @Override
                        public void onTransitionEnd(Transition transition) {
                            // Clears the flag first so back works again, then posts
                            // LaunchActivity's class on the default EventBus for whichever
                            // subscriber handles it, and finally fades in the form.
                            transitioning = false;
                            ClassHolder holder = new ClassHolder();
                            holder.setClazz(LaunchActivity.class);
                            EventBus.getDefault().post(holder);
                            fadeInLoginLayout();
                        }

                        @Override
                        public void onTransitionCancel(Transition transition) {
                        }

                        @Override
                        public void onTransitionPause(Transition transition) {
                        }

                        @Override
                        public void onTransitionResume(Transition transition) {
                        }
                    });
        } else {
            loginLayoutBottom.setVisibility(View.VISIBLE);
        }
    }

    private void fadeInLoginLayout() {
        // beginDelayedTransition must come before the visibility change so that the Fade animates
        // it instead of the layout appearing abruptly.
        TransitionManager.beginDelayedTransition(loginLayoutBottom, new Fade());
        loginLayoutBottom.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.vGetAuthCode, R.id.tv_login_by_auth_code, R.id.btn_login, R.id.tv_register, R.id.tv_forget_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vGetAuthCode://验证码
                requestAuthCode();
                break;
            case R.id.tv_login_by_auth_code://切换登录方式
                toggleLoginMode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                RegisterActivity.start(activity, true, null);
                break;
            // Any id not matched above, which here can only be tv_forget_password, falls through
            // to default and opens ResetPasswordActivity.
            default:
                startActivity(new Intent(activity, ResetPasswordActivity.class));
                break;
        }
    }

    private void requestAuthCode() {
        String phone_number = etPhoneNumber.getText().toString();
        // The format is checked locally first; an invalid number never reaches the network and
        // only produces a toast.
        if (PhoneUtils.isPhoneNumber(phone_number)) {
            RetrofitClient.getInstance().getApi().sendLoginAuthCode(phone_number)
                    .compose(SchedulerTransformers.<BaseResponse<Integer>>getTransformer())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<Integer>(activity, true) {
                        @Override
                        protected void onSuccess(Integer result) {
                            // A result of 0 is treated as an unregistered account, and no
                            // countdown starts. Any other value starts or restarts the countdown,
                            // reusing the existing timer if one is still live.
                            if (result == 0) {
                                ToastUtils.showShortToastResource(R.string.account_not_register);
                            } else {
                                if (authCodeTimer == null) {
                                    // 60000 ms in total with 1000 ms ticks, so the button counts
                                    // down about 60 times before it is re-enabled.
                                    authCodeTimer = new AuthCodeTimer(60000, 1000);
                                }
                                authCodeTimer.start();
                            }
                        }

                        @Override
                        protected void onFailure(String errorMsg) {
                            ToastUtils.showShortToast(errorMsg);
                        }
                    });
        } else {
            ToastUtils.showShortToastResource(R.string.input_correct_phone_number);
        }
    }

    //切换登录方式
    private void toggleLoginMode() {
        // Only swaps which input is visible and the link text; a value typed into the hidden field
        // is kept, and login() ignores it in the other mode.
        if (authCodeLogin) {
            vAuthCodeLayout.setVisibility(View.GONE);
            etPassword.setVisibility(View.VISIBLE);
            tv_login_by_auth_code.setText("验证码登录");
            authCodeLogin = false;
        } else {
            vAuthCodeLayout.setVisibility(View.VISIBLE);
            etPassword.setVisibility(View.GONE);
            tv_login_by_auth_code.setText("密码登录");
            authCodeLogin = true;
        }
    }

    public void login() {
        String phone_number = etPhoneNumber.getText().toString();
        String password = etPassword.getText().toString();
        String authCode = et_auth_code.getText().toString();

        // Checks run in order: empty phone, then badly formed phone, then the field for the
        // current mode. The first failure shows a toast and returns before any UI change or
        // request.
        if (TextUtils.isEmpty(phone_number)) {
            ToastUtils.showShortToastResource(R.string.input_phone_number);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone_number)) {
            ToastUtils.showShortToastResource(R.string.input_correct_phone_number);
            return;
        }
        if (!authCodeLogin) {
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShortToastResource(R.string.input_password);
                return;
            }
        } else {
            if (TextUtils.isEmpty(authCode)) {
                ToastUtils.showShortToastResource(R.string.input_auth_code);
                return;
            }
        }

        // The form becomes INVISIBLE rather than GONE, so it keeps its space while the progress
        // bar shows; every failure path later calls showLoginForm to reverse this.
        hideKeyboard();
        loginInputElements.setVisibility(View.INVISIBLE);
        loginProgressBar.setVisibility(View.VISIBLE);

        if (!authCodeLogin) {
            loginWithPassword(phone_number, password);
        } else {
            loginWithAuthCode(phone_number, authCode);
        }
    }

    //密码登录
    private void loginWithPassword(String phone_number, String password) {
        // On failure only the form is restored; errorMsg is not shown here.
        RetrofitClient.getInstance().getApi().loginByPassword(phone_number, password)
                .compose(SchedulerTransformers.<BaseResponse<LoginBean>>getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<LoginBean>(activity, false) {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        handleLoginResult(loginBean);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showLoginForm();
                    }
                });
    }

    //验证码登录
    private void loginWithAuthCode(String phone_number, String authCode) {
        // Same flow as loginWithPassword, except for the observer's second constructor argument;
        // failure again only restores the form.
        RetrofitClient.getInstance().getApi().loginByAuthCode(phone_number, authCode)
                .compose(SchedulerTransformers.<BaseResponse<LoginBean>>getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<LoginBean>(activity, true) {
                    @Override
                    protected void onSuccess(LoginBean loginBean) {
                        handleLoginResult(loginBean);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showLoginForm();
                    }
                });
    }

    private void handleLoginResult(LoginBean loginBean) {

        // Only audit status 3 proceeds: the profile fields are written to preferences and the chat
        // login follows, and the form stays hidden until loginIm succeeds or fails. Any other
        // status restores the form; status 1 shows a dialog, and every other status reopens
        // RegisterActivity with the returned bean.
        if (loginBean.getAuditStatus() == 3) {
            //审核通过
            PreferenceUtils.putInt("userId", loginBean.getUsrUserId());
            PreferenceUtils.putInt("infoId", loginBean.getId());
            PreferenceUtils.putString("faceImage", loginBean.getFaceImage());
            PreferenceUtils.putString("name", loginBean.getName());
            PreferenceUtils.putString("enterPriseName", loginBean.getEnterpriseName());
            PreferenceUtils.putInt("enterPriseId", loginBean.getEnterpriseId());
            PreferenceUtils.putString("provinceName", loginBean.getBaseCityName());
            PreferenceUtils.putInt("provinceId", loginBean.getBaseCityId());
            PreferenceUtils.putInt("cityId", loginBean.getBaseCityIdSub());
            PreferenceUtils.putString("cityName", loginBean.getBaseCityNameSub());
            PreferenceUtils.putInt("districtId", loginBean.getBaseCityIdCounty());
            PreferenceUtils.putString("districtName", loginBean.getBaseCityNameCounty());

            PreferenceUtils.putString("idCardNumber", loginBean.getIdentity());
            PreferenceUtils.putInt("hospitalId", loginBean.getHspHospitalId());
            PreferenceUtils.putString("hospitalName", loginBean.getHspHospitalName());
            PreferenceUtils.putString("hospitalName", loginBean.getHspHospitalName());
            PreferenceUtils.putString("unitAddress", loginBean.getOtherhospital());
            PreferenceUtils.putString("unitPhone", loginBean.getPhone());
            PreferenceUtils.putInt("auditNeedFace", loginBean.getAuditNeedFace());
            PreferenceUtils.putString("isSupportCaSign", loginBean.getIsSupportCaSign());

            // The numeric user id, as text, is also used as the chat account name.
            String userId = String.valueOf(loginBean.getUsrUserId());
            loginIm(userId);
        }//审核中 未通过
        else {
            showLoginForm();
            if (loginBean.getAuditStatus() == 1) {
                showUnderReviewDialog();
            } else {
                RegisterActivity.start(activity, false, loginBean);
            }
        }
    }

    /**
     * Informational only; the button just dismisses the dialog and the user stays on the restored
     * form.
     */
    private void showUnderReviewDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(getResources().getString(R.string.hint))
                .setMessage(getResources().getString(R.string.underReviewMsg))
                .setPositiveButton(getResources().getString(R.string.ensure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        })
                .create()
                .show();
    }

    private void showLoginForm() {
        loginProgressBar.setVisibility(View.GONE);
        loginInputElements.setVisibility(View.VISIBLE);
    }

    /**
     * On supported versions the logo view is paired with the "sharedElementLogo" transition name.
     * The extra tells the new activity to wait for that transition before showing its form.
     */
    public static void start(Activity activity, View logo) {
        Intent intent = new Intent(activity, LoginActivity.class);
        if (AndroidVersion.transitions.isSupported()) {
            intent.putExtra("start_with_transition", true);
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity, logo, "sharedElementLogo");
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 登录im服务器
     */
    private void loginIm(final String userId) {
        // Runs only after the preferences are saved, so if the chat login fails the stored profile
        // remains while the user is returned to the form.
        EMClient.getInstance().login(userId, "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {

            @Override
            public void onSuccess() {
                // Loads groups and conversations before opening MainActivity, then finishes so
                // that back does not return to this screen.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Logger.logDebug("LoginActivity", "登录聊天服务器成功！");
                AppHelper.loadInfoId();
                startActivity(new Intent(activity, MainActivity.class));
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                // Switches to the UI thread because showLoginError touches views and shows a
                // toast.
                runOnUiThread(() -> showLoginError(message));
            }

            private void showLoginError(String message) {
                showLoginForm();
                ToastUtils.showShortToast("登录聊天服务器失败 :" + message);
            }
        });
    }

    /**
     * 获取验证码倒计时
     */
    private class AuthCodeTimer extends CountDownTimer {
        AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long milliseconds) {
            vGetAuthCode.setEnabled(false);
            // Integer division truncates; for example, 45300 ms left shows "45S". The button is
            // disabled on every tick, so no new request can start mid-countdown.
            vGetAuthCode.setText(milliseconds / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Nulling the field lets the next successful request build a fresh timer.
            authCodeTimer = null;
            vGetAuthCode.setEnabled(true);
            vGetAuthCode.setText("重新获取");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching views after the activity is gone.
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
        }
    }
}
