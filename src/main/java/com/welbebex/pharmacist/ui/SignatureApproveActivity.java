/*
 * Captures a handwritten signature and either hands its saved file back to the caller or uploads
 * it and records the new address on the server. The launch intent chooses the mode and can supply
 * a previous image to show on the pad. The pad's listener enables the done and clear buttons only
 * while the pad holds a signature. In change mode the flow is: save to file, upload behind a
 * progress dialog, submit the returned object address, and close when that call succeeds.
 */
package com.welbebex.pharmacist.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.ImageUtils;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.OssUploader;
import com.welbebex.pharmacist.util.ToastUtils;

public class SignatureApproveActivity extends BaseActivity {

    @BindView(R.id.signaturePad)
    SignaturePad signaturePad;
    @BindView(R.id.done)
    ImageButton done;
    @BindView(R.id.clear)
    ImageButton clear;

    /**
     * Read from the launch intent. True sends the signature through upload and submit; false
     * returns the file path to the caller.
     */
    private boolean isChange;
    /**
     * Path of an image to preload; an empty or absent value leaves the pad blank.
     */
    private String signaturePath;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        isChange = intent.getBooleanExtra("isChange", false);
        signaturePath = intent.getStringExtra("signaturePath");
    }

    @Override
    protected void initViews() {
        if (!TextUtils.isEmpty(signaturePath)) {
            // The file is decoded onto the pad only when a path is given.
            signaturePad.setSignatureBitmap(BitmapFactory.decodeFile(signaturePath));
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("图片上传中");
        // A tap outside does not close the progress dialog while the upload runs.
        progressDialog.setCanceledOnTouchOutside(false);
        // Keeps both buttons in step with the pad: signing enables them, clearing disables them.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {
                done.setEnabled(true);
                clear.setEnabled(true);
            }

            @Override
            public void onClear() {
                done.setEnabled(false);
                clear.setEnabled(false);
            }

            @Override
            public void onStartSigning() {
            }
        });
        // The listener is attached after any preloaded image, so that load does not fire it. Both
        // buttons therefore start disabled until the user signs.
        done.setEnabled(false);
        clear.setEnabled(false);
    }

    @OnClick({R.id.done, R.id.clear})
    public void onClick(View v) {
        // Any click other than done clears the pad, and the listener then disables both buttons
        // again.
        if (v.getId() == R.id.done) {
            saveSignature();
        } else {
            signaturePad.clear();
        }
    }

    private void saveSignature() {
        // The bitmap is written under a fixed file name, so each save reuses that name.
        String path = ImageUtils.saveBitmap(signaturePad.getSignatureBitmap(), "signature.jpg");
        Logger.logDebug("SignatureApproveActivity", path);
        if (isChange) {
            progressDialog.show();
            uploadSignature(path);
        } else {
            // The launching intent is reused as the result, so the caller gets back its own extras
            // plus the new path.
            Intent intent = getIntent();
            intent.putExtra("signaturePath", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void uploadSignature(String path) {
        // Work on the UI inside these callbacks goes through runOnUiThread.
        OssUploader.uploadFile(path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The object address is computed from the request before switching threads and
                // captured as final for the runnable.
                final String url = OssUploader.getObjectUrl(request);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The submit request starts before the progress dialog closes.
                        submitSignature(url);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The dialog closes and the screen stays open for another try.
                progressDialog.dismiss();
                runOnUiThread(() -> ToastUtils.showShortToastResource(R.string.upload_signature_image_failure));
            }
        });
    }

    private void submitSignature(String url) {
        // Sends the current account's info id with the uploaded address; the screen closes only
        // when this call succeeds.
        RetrofitClient.getInstance().getApi().updateSignature(AppHelper.getInfoId(), url)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<Boolean>(activity, true) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }
}
