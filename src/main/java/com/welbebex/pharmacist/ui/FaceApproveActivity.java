/*
 * Runs a face check for a recipe and records it. start launches this screen for a result, passing
 * a recipe id and type. The inherited face detection hands the best frame to onBestImage, and that
 * frame is checked on the server against the stored info id. After a passed check the image is
 * saved to a local file and uploaded with OssUploader, and the uploaded object's URL is saved as a
 * face record for the recipe. Only a saved record sets RESULT_OK, and each failure callback
 * finishes the screen without it.
 */
package com.welbebex.pharmacist.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.OssUploader;
import com.welbebex.pharmacist.util.ScreenshotHelper;
import com.welbebex.pharmacist.util.ToastUtils;

public class FaceApproveActivity extends BaseFaceDetectActivity {

    /**
     * Created in onCreate and shown when a best image arrives; onDestroy dismisses it if it is
     * still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * recipeId and recipeType are read from the launching intent in onCreate and default to 0 and
     * -1 when the extras are missing. Both are sent with the face record.
     */
    private int recipeId;
    private int recipeType;

    /**
     * The caller receives the outcome in onActivityResult under requestCode, with RESULT_OK only
     * after the face record is saved.
     */
    public static void start(Activity activity, int recipeId, int recipeType, int requestCode) {
        Intent intent = new Intent(activity, FaceApproveActivity.class);
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("recipeType", recipeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvApprove = findViewById(R.id.tvApprove);
        tvApprove.setVisibility(View.VISIBLE);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("认证中...");

        Intent intent = getIntent();
        recipeId = intent.getIntExtra("recipeId", 0);
        recipeType = intent.getIntExtra("recipeType", -1);

        Logger.logDebug("FaceApproveActivity", "recipeId = " + recipeId);
        Logger.logDebug("FaceApproveActivity", "recipeType = " + recipeType);
    }

    @Override
    protected void onBestImage(String base64Img) {
        progressDialog.show();
        verifyFace(base64Img);
    }

    /**
     * base64Img is final because the success callback decodes the same image again in order to
     * save and upload it.
     */
    private void verifyFace(final String base64Img) {
        RetrofitClient.getInstance().getApi().checkFace(base64Img, AppHelper.getInfoId())
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<Object>(this, false) {
                    @Override
                    protected void onSuccess(Object o) {
                        Logger.logDebug("FaceApproveActivity", "人脸认证成功");
                        //上传到阿里云
                        Bitmap localBitmap = base64ToBitmap(base64Img);
                        // The image is stored as detectFace.jpg, and that local path is what gets
                        // uploaded.
                        String localPath = ImageUtils.saveBitmap(localBitmap, "detectFace.jpg");
                        uploadImage(localPath);
                    }

                    @Override
                    protected void onFailure(String e) {
                        Logger.logDebug("FaceApproveActivity", "人脸认证失败");
                        ToastUtils.showShortToast(e);
                        finish();
                    }
                });
    }

    private void uploadImage(String filePath) {
        OssUploader.uploadFile(filePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                final String objectUrl = OssUploader.getObjectUrl(request);
                Logger.logDebug("FaceApproveActivity", "上传阿里云成功 path = " + objectUrl);
                Logger.logDebug("FaceApproveActivity", Thread.currentThread().getName());
                // The upload callback's thread name is logged above, and the record request is
                // then started from the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitRecord(objectUrl);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Logger.logDebug("FaceApproveActivity", "上传阿里云失败");
                // Closes without RESULT_OK, as a failed check does.
                runOnUiThread(() -> {
                    ToastUtils.showShortToastResource(R.string.upload_face_image_failure);
                    finish();
                });
            }
        });
    }

    /**
     * The Boolean in the response is never checked; reaching onSuccess is enough to set RESULT_OK.
     */
    private void submitRecord(String url) {
        RetrofitClient.getInstance().getApi().saveFaceRecord(recipeType, recipeId, url)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<Boolean>(this, false) {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        Logger.logDebug("FaceApproveActivity", "留痕成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailure(String e) {
                        Logger.logDebug("FaceApproveActivity", "留痕失败");
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // progressDialog is created in onCreate, so it is non-null here.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A successful result that carries data starts a ScreenshotHelper for this activity, and its
     * finish listener only logs. No request code is checked, so any RESULT_OK result with data
     * does this.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            new ScreenshotHelper(this, resultCode, data)
                    .setOnShotFinishListener(new ScreenshotHelper.OnShotFinishListener() {
                        @Override
                        public void onShotFinish() {
                            Logger.logDebug("FaceApproveActivity", "shot finish");
                        }
                    });
        }
    }
}
