package com.welbebex.pharmacist.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ParseException;

import b.a.s;

import com.google.gson.n;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.mode.BaseResponse;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.ToastUtils;

import java.net.ConnectException;

import org.json.JSONException;

/**
 * base observer
 */
public abstract class BaseObserver<T> implements s<BaseResponse<T>> {

    private boolean showLoading;
    private Activity activity;
    private b.a.b.b_2 disposable;
    private ProgressDialog progressDialog;

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        onResponse(tBaseResponse);
    }

    @Override
    public void onSubscribe(b.a.b.b_2 d) {
        Logger.logDebug("BaseObserver", "onSubscribe");
        this.disposable = d;
        if (showLoading && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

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
        if (e instanceof ConnectException) {
            ToastUtils.showShortToastResource(R.string.networkError);
        } else if (e instanceof n || e instanceof JSONException || e instanceof ParseException) {
            ToastUtils.showShortToastResource(R.string.parseError);
        }
        Logger.logDebug("BaseObserver", e.toString());
        dismissLoading();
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
