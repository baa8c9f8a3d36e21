/*
 * Replaces the signed-in user's stored face image. The inherited face detection hands the best
 * frame to onBestImage, which saves it to a local file and uploads it with OssUploader. The
 * uploaded object's URL is then sent with the stored info id in the face update request. A
 * progress dialog stays up from before the upload until the update finishes or fails.
 */
package com.welbebex.pharmacist.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welbebex.pharmacist.AppHelper;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseFaceDetectActivity;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.ImageUtils;
import com.welbebex.pharmacist.util.OssUploader;
import com.welbebex.pharmacist.util.ToastUtils;

public class FaceChangeActivity extends BaseFaceDetectActivity {

    /**
     * Created in onCreate; onBestImage and both failure paths use it, so it must exist before a
     * best image arrives.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("上传中...");
    }

    @Override
    protected void onBestImage(String base64Img) {
        //上传到阿里云
        Bitmap localBitmap = base64ToBitmap(base64Img);
        // Uses the file name detectFace.jpg, as FaceApproveActivity and FaceCollectActivity also
        // do.
        String localPath = ImageUtils.saveBitmap(localBitmap, "detectFace.jpg");
        // Shown before the upload starts; dismissed when the upload or the update fails, or when the
        // activity is destroyed.
        progressDialog.show();
        uploadImage(localPath);
    }

    private void uploadImage(String filePath) {
        OssUploader.uploadFile(filePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                final String objectUrl = OssUploader.getObjectUrl(request);
                // The update request is started on the UI thread, not on the upload callback's
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitFace(objectUrl);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload leaves the screen open so the user can try again after the
                // toast. The dialog is dismissed on the UI thread.
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    ToastUtils.showShortToastResource(R.string.upload_face_image_failure);
                });
            }
        });
    }

    private void submitFace(String url) {
        // On success this toasts and closes the screen; on failure the screen stays for another try.
        RetrofitClient.getInstance().getApi().updateFace(AppHelper.getInfoId(), url)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<Boolean>(this, false) {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        ToastUtils.showShortToast("人脸修改成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String e) {
                        // The error text in e is not used here; only the dialog is dismissed.
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On success the screen finishes with the dialog still showing, so the dialog is closed
        // here.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
