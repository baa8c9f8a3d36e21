/*
 * Base subscriber for the Retrofit Observables. It unwraps each BaseResponse and sends a
 * successful result to onSuccess, while a refused response, a network failure or a parse failure
 * shows a toast and then goes to onFailure. When showLoading is set, a progress dialog appears on
 * subscription and is dismissed in onComplete or onError. Cancelling the dialog disposes the
 * subscription, which stops the request. The callbacks touch views, so the Observable must deliver
 * on the main thread, as SchedulerTransformers arranges.
 */
package com.welbebex.pharmacist.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.JsonParseException;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.mode.BaseResponse;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.ToastUtils;

import org.json.JSONException;

/**
 * base observer
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private boolean showLoading;
    private Activity activity;
    private Disposable disposable;
    private ProgressDialog progressDialog;

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        onResponse(tBaseResponse);
    }

    @Override
    public void onSubscribe(Disposable d) {
        Logger.logDebug("BaseObserver", "onSubscribe");
        this.disposable = d;
        if (showLoading && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * The dialog is built for every observer but is shown only when showLoading is true. Its
     * cancel listener uses disposable, which onSubscribe sets.
     */
    protected BaseObserver(Activity activity, boolean showLoading) {
        this.showLoading = showLoading;
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }

    /**
     * A refused response shows the server's errMsg and passes the same text to onFailure. The
     * dialog stays up until onComplete follows.
     */
    public void onResponse(BaseResponse<T> t) {
        Logger.logDebug("BaseObserver", "onNext");
        if (t.isSuccess()) {
            onSuccess(t.getResult());
        } else {
            ToastUtils.showShortToast(t.getErrMsg());
            onFailure(t.getErrMsg());
        }
    }

    protected abstract void onSuccess(T result);

    protected abstract void onFailure(String msg);

    @Override
    public void onError(Throwable e) {
        // A connect failure, a timeout or an HTTP error is a network error to the user; each failure
        // reaches onFailure with the message shown, as a refused request does.
        int message = R.string.networkError;
        // Gson and JSON parse failures get the parse-error text instead of the network-error text.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            message = R.string.parseError;
        }
        ToastUtils.showShortToastResource(message);
        Logger.logDebug("BaseObserver", e.toString());
        // RxJava never calls onComplete after onError, so the dialog must also be dismissed here.
        dismissLoading();
        onFailure(activity.getString(message));
    }

    @Override
    public void onComplete() {
        Logger.logDebug("BaseObserver", "onComplete");
        dismissLoading();
    }

    private void dismissLoading() {
        if (showLoading && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
