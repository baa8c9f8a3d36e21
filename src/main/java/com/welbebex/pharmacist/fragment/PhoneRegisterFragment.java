/*
 * Runs the phone sign-up form: sending a verification code with a 60-second resend countdown,
 * checking the inputs, and then verifying the code and creating the account. Each step is two
 * chained network calls, where the second runs only if the first reports success and a failed
 * first call shows a toast. initViews must run before any click, since sendAuthCode starts the
 * timer that initViews creates, and onDestroyView cancels that timer. The new user id reaches the
 * host only through the listener set with setRegisterListener.
 */
package com.welbebex.pharmacist.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseFragment;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.util.ToastUtils;
import com.welbebex.pharmacist.mode.BaseResponse;
import com.welbebex.pharmacist.mode.PhoneRegisterResponse;
import com.welbebex.pharmacist.ui.AgreementActivity;

import java.util.regex.Pattern;

/**
 * <p>
 * Description:注册
 */
public class PhoneRegisterFragment extends BaseFragment {

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etAuthCode)
    EditText etAuthCode;
    @BindView(R.id.tvGetAuthCode)
    TextView tvGetAuthCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordRepeat)
    EditText etPasswordRepeat;
    @BindView(R.id.isRead)
    CheckBox isRead;

    /**
     * Receives the user id after a successful registration; while it is null, the result is
     * dropped.
     */
    private RegisterListener listener;

    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_register;
    }

    @Override
    protected void initViews() {
        // Counts 60 seconds in one-second ticks. onTick shows the whole seconds left by integer
        // division, so 42500 ms remaining displays 42, and onFinish re-enables the button for
        // another request.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetAuthCode.setText(String.format("已发送(%s)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvGetAuthCode.setEnabled(true);
                tvGetAuthCode.setText("重新获取");
            }
        };
    }

    @OnClick({R.id.tvGetAuthCode, R.id.btnNext, R.id.tvAgreement})
    public void onClick(View view) {
        switch (view.getId()) {
            // The phone pattern is checked before any request, so an invalid number costs no
            // network call.
            case R.id.tvGetAuthCode:
                String phoneNumber = etPhoneNumber.getText().toString();
                if (isPhoneValid(phoneNumber)) {
                    sendAuthCode(phoneNumber);
                } else {
                    ToastUtils.showShortToastResource(R.string.input_correct_phone_number);
                }
                break;
            case R.id.btnNext:
                submitRegister();
                break;
            // The only other bound id, the agreement link, opens AgreementActivity.
            default:
                startActivity(new Intent(activity, AgreementActivity.class));
                break;
        }
    }

    private void sendAuthCode(String phone) {
        // First asks whether the number can be used; an unsuccessful reply shows the
        // already-registered toast and ends the chain without sending a code.
        RetrofitClient.getInstance().getApi().checkPhoneNumber(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (!response.isSuccess()) {
                            ToastUtils.showShortToastResource(R.string.phone_number_is_register);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse response) throws Exception {
                        if (response.isSuccess()) {
                            return RetrofitClient.getInstance().getApi().sendAuthCode(phone);
                        }
                        // An empty Observable completes without items, so the success consumer
                        // below never runs and the countdown does not start.
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        ToastUtils.showShortToast(String.format("验证码已发送至%s", phone));
                        tvGetAuthCode.setEnabled(false);
                        countDownTimer.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from either request end up here and only show a network-error
                        // toast; the button stays enabled.
                        ToastUtils.showShortToastResource(R.string.networkError);
                    }
                });
    }

    /**
     * Accepts exactly eleven digits starting with 1, so "1" followed by ten digits passes, while a
     * ten-digit number, letters or spaces fail.
     */
    private boolean isPhoneValid(String phoneNumber) {
        String pattern = "^1\\d{10}$";
        return Pattern.matches(pattern, phoneNumber);
    }

    /**
     * Validates the fields in a fixed order and stops at the first problem with its own toast:
     * empty phone, malformed phone, empty code, empty password, empty repeat, mismatched
     * passwords, then the unchecked agreement box. Only when every check passes does it call
     * register.
     */
    private void submitRegister() {
        String phoneNumber = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShortToastResource(R.string.input_phone_number);
            return;
        } else if (!isPhoneValid(phoneNumber)) {
            ToastUtils.showShortToastResource(R.string.input_correct_phone_number);
            return;
        }

        String authCode = etAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.showShortToastResource(R.string.input_auth_code);
            return;
        }

        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToastResource(R.string.input_password);
            return;
        }
        String passwordRepeat = etPasswordRepeat.getText().toString();
        if (TextUtils.isEmpty(passwordRepeat)) {
            ToastUtils.showShortToastResource(R.string.input_password_repeat);
            return;
        }

        if (!TextUtils.equals(password, passwordRepeat)) {
            ToastUtils.showShortToastResource(R.string.twice_psw_not_same);
            return;
        }

        if (!isRead.isChecked()) {
            ToastUtils.showShortToastResource(R.string.readAndAgeenAgreement);
            return;
        }

        register(phoneNumber, authCode, password);
    }

    private void register(String phone, String code, String password) {
        // Verifies the code first; a wrong code shows a toast, and the empty branch below skips
        // account creation.
        RetrofitClient.getInstance().getApi().verifyAuthCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (!response.isSuccess()) {
                            ToastUtils.showShortToastResource(R.string.auth_code_not_correct);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse<PhoneRegisterResponse>>>() {
                    @Override
                    public ObservableSource<BaseResponse<PhoneRegisterResponse>> apply(BaseResponse response) throws Exception {
                        if (response.isSuccess()) {
                            // Creates the account with the phone, the password and a fixed third
                            // argument passed as is.
                            return RetrofitClient.getInstance().getApi().register(phone, password, "APP_DOC_AND");
                        }
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PhoneRegisterResponse>(activity, true) {
                    @Override
                    protected void onFailure(String msg) {/* DO nothing */}

                    @Override
                    protected void onSuccess(PhoneRegisterResponse response) {
                        int userId = response.getUsrUserId();
                        if(listener != null) {
                            listener.onRegistered(userId);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its callbacks do not write to views that are being torn down.
        countDownTimer.cancel();
    }

    public void setRegisterListener(RegisterListener listener) {
        this.listener = listener;
    }

    public interface RegisterListener { void onRegistered(int userId); }
}
