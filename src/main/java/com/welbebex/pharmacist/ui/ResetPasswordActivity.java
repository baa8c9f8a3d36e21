/*
 * Lets a user reset a password by phone. Tapping the code label checks the number, asks for a
 * verification code and starts a 60-second countdown that keeps the label disabled. The next
 * button validates the four inputs and submits the reset. Both paths use isPhoneValid for the
 * number format. The countdown timer is built once in initViews and is the only state kept between
 * clicks; it starts after a code is sent and is cancelled in onDestroy. A successful reset shows a
 * message and closes the screen.
 */
package com.welbebex.pharmacist.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.ToastUtils;
import com.welbebex.pharmacist.mode.BaseResponse;

import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseActivity {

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
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Built in initViews, so the click path and onDestroy both rely on initViews having run first.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // Runs 60000 ms with a tick every 1000 ms. Each tick shows whole seconds left by integer
        // division, e.g. 42700 ms left shows 42. onFinish re-enables the label that the success
        // path disabled.
        countDownTimer = new CountDownTimer(60000, 1000) {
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

    @OnClick({R.id.tvGetAuthCode, R.id.btnNext})
    public void onClick(View v) {
        // Only the code label is matched by id; any other click, which among the bound ids can
        // only be the next button, goes to form validation.
        switch (v.getId()) {
            case R.id.tvGetAuthCode:
                String phone = etPhoneNumber.getText().toString();
                if (isPhoneValid(phone)) {
                    sendAuthCode(phone);
                } else {
                    ToastUtils.showShortToastResource(R.string.input_correct_phone_number);
                }
                break;
            default:
                validateForm();
                break;
        }
    }

    /**
     * Pattern.matches tests the whole string, not a substring. It needs a leading 1 followed by
     * exactly ten digits, so an 11-digit string starting with 1 passes. A 10-digit string, or one
     * starting with another digit, fails.
     */
    private boolean isPhoneValid(String phone) {
        return Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * Chains two requests. The number check runs on the io scheduler and its result is seen on the
     * main thread for the toast. The code request is then made back on io, and its result returns
     * to the main thread for the label and countdown.
     */
    private void sendAuthCode(final String phone) {
        RetrofitClient.getInstance().getApi().checkPhoneNumber(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // A successful check shows the phone_number_not_exist message, and the
                        // flatMap below then sends no code.
                        if (response.isSuccess()) {
                            ToastUtils.showShortToastResource(R.string.phone_number_not_exist);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse response) throws Exception {
                        // Only a failed check leads to the code request. A successful one maps to
                        // an empty stream, which completes without reaching the success consumer,
                        // so no toast and no countdown follow.
                        if (!response.isSuccess()) {
                            return RetrofitClient.getInstance().getApi().sendAuthCode(phone);
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // Runs for each response emitted by the code request. The label is
                        // disabled before the countdown starts, so a second tap cannot resend
                        // during the 60 seconds.
                        ToastUtils.showShortToast(String.format("验证码已发送至%s", phone));
                        tvGetAuthCode.setEnabled(false);
                        countDownTimer.start();
                    }
                }, new Consumer<Throwable>() {
                    // Errors from either request end here with a message, and the label stays
                    // enabled so the user can tap again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToastResource(R.string.networkError);
                    }
                });
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and stops. For example,
     * an empty phone gets the input_phone_number prompt rather than the format message. The two
     * passwords are compared only once both are non-empty.
     */
    private void validateForm() {
        String phone = etPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToastResource(R.string.input_phone_number);
            return;
        }
        if (!isPhoneValid(phone)) {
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
        // TextUtils.equals compares content, so two separately typed identical passwords match.
        if (!TextUtils.equals(password, passwordRepeat)) {
            ToastUtils.showShortToastResource(R.string.twice_psw_not_same);
            return;
        }
        resetPassword(phone, authCode, password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the label of a closed screen.
        countDownTimer.cancel();
    }

    /**
     * Sends the values as typed. The request is composed with the shared scheduler transformer and
     * then bindToLifecycle before subscribing.
     */
    private void resetPassword(String phone, String authCode, String password) {
        RetrofitClient.getInstance().getApi().resetPassword(phone, authCode, password)
                .compose(SchedulerTransformers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Object>(this, true) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.showShortToastResource(R.string.resetPasswordSuccess);
                        // The screen closes only on success; a failure shows the server message
                        // and leaves the inputs for another try.
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showShortToast(message);
                    }
                });
    }
}
