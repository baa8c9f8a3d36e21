/*
 * Collects four images (an ID card, a pharmacist certificate, a signature and a face photo),
 * uploads each one to OSS storage through OssUploader, and then sends the resulting object URLs
 * with userInfoId to the server through the Retrofit API. Local paths are filled in by
 * onActivityResult from the picker dialogs and the signing and face screens. submit checks that
 * all four paths are set, shows the progress dialog, resets pendingUploads and starts the four
 * uploads together. Each successful callback stores its URL and calls onImageUploaded, and only
 * the call that brings the counter to zero runs submitInfo on the UI thread. A successful
 * submission shows a dialog whose button finishes the host activity.
 */
package com.welbebex.pharmacist.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseFragment;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;
import com.welbebex.pharmacist.util.DialogUtils;
import com.welbebex.pharmacist.util.ImageUtils;
import com.welbebex.pharmacist.util.Logger;
import com.welbebex.pharmacist.util.OssUploader;
import com.welbebex.pharmacist.util.ToastUtils;
import com.welbebex.pharmacist.ui.FaceCollectActivity;
import com.welbebex.pharmacist.ui.SignatureApproveActivity;

import java.util.HashMap;

public class CompleteApproveFragment extends BaseFragment {
    @BindView(R.id.ivIdCard)
    ImageView ivIdCard;

    @BindView(R.id.ivPharmacistCertificate)
    ImageView ivPharmacistCertificate;

    @BindView(R.id.ivSignature)
    ImageView ivSignature;

    @BindView(R.id.ivFaceApprove)
    ImageView ivFaceApprove;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private ProgressDialog progressDialog;

    /**
     * Built once in initViews, each with its own pair of request codes: 1 and 2 for the ID card, 3
     * and 4 for the certificate. onActivityResult uses the code to tell which image came back and
     * from which source.
     */
    private Dialog idCardDialog;
    private Dialog pharmacistDialog;

    /**
     * Counts uploads still outstanding. Each submit sets it to four, only a successful upload
     * decrements it, in onImageUploaded, and the submission fires only when it reaches exactly zero.
     */
    private int pendingUploads = 4;

    /**
     * Local file paths chosen by the user. submit requires all four to be non-empty before any
     * upload starts.
     */
    private String idCardPath;
    private String pharmacistPath;
    private String signaturePath;
    private String facePath;

    /**
     * Written by the upload success callbacks and read only by submitInfo. They are not cleared
     * between rounds, so a retry overwrites them.
     */
    private String idCardOssPath;
    private String pharmacistOssPath;
    private String signatureOssPath;
    private String faceOssPath;

    /**
     * Stays 0 when the fragment has no arguments, and is sent as the "id" entry.
     */
    private int userInfoId;

    public static CompleteApproveFragment newInstance(int userInfoId) {

        Bundle args = new Bundle();
        // Kept in the argument bundle so that onCreate can read it back, including when the system
        // recreates the fragment.
        args.putInt("userInfoId",userInfoId);
        CompleteApproveFragment fragment = new CompleteApproveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            userInfoId = getArguments().getInt("userInfoId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complete_approve;
    }

    @Override
    protected void initViews() {
        // Not cancelable, so the user cannot dismiss it while uploads are running. It is dismissed
        // once the last upload succeeds or one fails.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("图片上传中");
        progressDialog.setCancelable(false);
        // The request codes passed here must match the cases in onActivityResult, or the chosen
        // image is routed to the wrong field.
        idCardDialog = DialogUtils.showPhotoSelectDialog(activity, 1,2);
        pharmacistDialog = DialogUtils.showPhotoSelectDialog(activity,3,4);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous path and preview unchanged.
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode) {
            case 1:
                // Codes 1 and 3 take the path held in ImageUtils.capturedImagePath and ignore the
                // returned intent.
                idCardPath = ImageUtils.capturedImagePath;
                Glide.with(this).load(idCardPath).into(ivIdCard);
                break;
            case 2:
                // Codes 2 and 4 resolve the returned Uri to a path. If that gives null, the field
                // is still overwritten, so submit asks for the image again while the old preview
                // stays on screen.
                idCardPath = getPathFromIntent(data);
                if(!TextUtils.isEmpty(idCardPath)){
                    Glide.with(this).load(idCardPath).into(ivIdCard);
                }
                break;
            case 3:
                pharmacistPath = ImageUtils.capturedImagePath;
                Glide.with(this).load(pharmacistPath).into(ivPharmacistCertificate);
                break;
            case 4:
                pharmacistPath = getPathFromIntent(data);
                if(!TextUtils.isEmpty(pharmacistPath)){
                    Glide.with(this).load(pharmacistPath).into(ivPharmacistCertificate);
                }
                break;
            // Request code 5 from openSignatureActivity lands here, as does any other code that is
            // not listed. Glide's memory and disk caches are skipped, so a signature saved again
            // at an earlier path is reloaded instead of being shown from cache.
            default:
                signaturePath = data.getStringExtra("signaturePath");
                Glide.with(this).load(signaturePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivSignature);
                break;
            case 6:
                facePath = data.getStringExtra("faceImagePath");
                // The placeholder background is replaced with white before the face image loads
                // over it.
                ivFaceApprove.setBackgroundColor(ContextCompat.getColor(activity,R.color.white_color));
                Glide.with(this).load(facePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivFaceApprove);
                break;

        }
    }

    /**
     * Returns null when there is no intent or no Uri, and callers treat that like an empty path.
     */
    private String getPathFromIntent(Intent intent) {
        if(intent != null && intent.getData() != null){
            Uri uri = intent.getData();
            return ImageUtils.getPathFromUri(activity,uri);
        }else {
            return null;
        }
    }

    /**
     * Passes the current signature path when there is one. The result returns under request code 5
     * and is started from the host activity.
     */
    private void openSignatureActivity(){
        Intent intent = new Intent(activity, SignatureApproveActivity.class);
        if(!TextUtils.isEmpty(signaturePath)){
            intent.putExtra("signaturePath",signaturePath);
        }
        activity.startActivityForResult(intent,5);
    }

    @OnClick({R.id.ivIdCard,R.id.ivPharmacistCertificate,R.id.ivSignature,R.id.ivFaceApprove,R.id.btnSubmit})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.ivIdCard:
                idCardDialog.show();
                break;
            case R.id.ivPharmacistCertificate:
                pharmacistDialog.show();
                break;
            case R.id.ivSignature:
                openSignatureActivity();
                break;
            case R.id.ivFaceApprove:
                activity.startActivityForResult(new Intent(activity,FaceCollectActivity.class),6);
                break;
            case R.id.btnSubmit:
                submit();
                break;
        }
    }

    /**
     * A failed upload is not counted, so submitInfo is not reached in that round.
     */
    private void uploadIdCard(){
        OssUploader.uploadFile(idCardPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request,result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request,clientException,serviceException);
            }

            public void handleSuccess(PutObjectRequest request,PutObjectResult result){
                // The URL is stored before the upload is counted, so by the time the counter
                // reaches zero every URL field has been written.
                idCardOssPath = OssUploader.getObjectUrl(request);
                Logger.logDebug(CompleteApproveFragment.class.getSimpleName(),"idCardOssPath = " + idCardOssPath);
                onImageUploaded();
            }

            public void handleFailure(PutObjectRequest request,ClientException clientException,ServiceException serviceException){
                showUploadFailure(R.string.upload_idcard_image_failure);
            }
        });
    }

    /**
     * Follows the same pattern as uploadIdCard for the certificate, writing pharmacistOssPath and
     * showing its own failure message.
     */
    private void uploadPharmacistCertificate(){
        OssUploader.uploadFile(pharmacistPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request,result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request,clientException,serviceException);
            }

            public void handleSuccess(PutObjectRequest request,PutObjectResult result){
                pharmacistOssPath = OssUploader.getObjectUrl(request);
                Logger.logDebug(CompleteApproveFragment.class.getSimpleName(),"pharmacistOssPath = " + pharmacistOssPath);
               onImageUploaded();
            }

            public void handleFailure(PutObjectRequest request,ClientException clientException,ServiceException serviceException){
               showUploadFailure(R.string.upload_pharmacist_image_failure);
            }
        });
    }

    /**
     * Follows the same pattern as uploadIdCard for the signature file, writing signatureOssPath.
     */
    private void uploadSignature(){
        OssUploader.uploadFile(signaturePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request,result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request,clientException,serviceException);
            }

            public void handleSuccess(PutObjectRequest request,PutObjectResult result){
                signatureOssPath = OssUploader.getObjectUrl(request);
                Logger.logDebug(CompleteApproveFragment.class.getSimpleName(),"signatureOssPath = " + signatureOssPath);
                onImageUploaded();
            }

            public void handleFailure(PutObjectRequest request,ClientException clientException,ServiceException serviceException){
                showUploadFailure(R.string.upload_signature_image_failure);
            }
        });
    }

    /**
     * Follows the same pattern as uploadIdCard for the face image, writing faceOssPath.
     */
    private void uploadFace(){
        OssUploader.uploadFile(facePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request,result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request,clientException,serviceException);
            }

            public void handleSuccess(PutObjectRequest request,PutObjectResult result){
                faceOssPath = OssUploader.getObjectUrl(request);
                Logger.logDebug(CompleteApproveFragment.class.getSimpleName(),"faceOssPath = " + faceOssPath);
                onImageUploaded();
            }

            public void handleFailure(PutObjectRequest request,ClientException clientException,ServiceException serviceException){
                showUploadFailure(R.string.upload_face_image_failure);
            }
        });
    }

    /**
     * A failed upload closes the progress dialog and names the picture; submit can then be tapped
     * again. OSS callbacks arrive on worker threads, so this runs on the UI thread.
     */
    private void showUploadFailure(int message) {
        activity.runOnUiThread(() -> {
            progressDialog.dismiss();
            ToastUtils.showShortToastResource(message);
        });
    }

    /**
     * The four success callbacks can arrive on different threads. synchronized keeps the decrement
     * and the zero check together, so exactly one caller sees zero. For example, the counter goes
     * 4, 3, 2, 1, 0 and only the fourth success posts submitInfo. If one upload fails, the counter
     * stops at 1 for that round.
     */
    private synchronized void onImageUploaded(){
        pendingUploads--;
        Logger.logDebug(CompleteApproveFragment.class.getSimpleName(),"imageSize = " + pendingUploads);
        if(pendingUploads == 0){
            // Dismissing the dialog and starting the request touch the UI, so they are posted to
            // the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    submitInfo();
                }
            });
        }
    }

    /**
     * Checks the ID card, the certificate, the signature and the face image in that order, and
     * reports only the first one that is missing.
     */
    private void submit() {
        if(TextUtils.isEmpty(idCardPath)){
            ToastUtils.showShortToastResource(R.string.selectIdCardImage);
            return;
        }

        if(TextUtils.isEmpty(pharmacistPath)){
            ToastUtils.showShortToastResource(R.string.selectPharmacistImage);
            return;
        }

        if(TextUtils.isEmpty(signaturePath)){
            ToastUtils.showShortToastResource(R.string.selectSignatureImage);
            return;
        }

        if(TextUtils.isEmpty(facePath)){
            ToastUtils.showShortToastResource(R.string.selectFaceImage);
            return;
        }

        progressDialog.show();
        // Reset before any upload starts, so a retry after a failure counts down from four again
        // rather than from whatever the last round left.
        pendingUploads = 4;
        //先将图片文件上传，上传完成后提交资料到服务器
        uploadIdCard();
        uploadPharmacistCertificate();
        uploadSignature();
        uploadFace();
    }

    /**
     * userInfoId is sent as its decimal text, so 42 becomes "42". The URL entries are put in as
     * the callbacks left them.
     */
    private void submitInfo() {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(userInfoId));
        map.put("faceImage",faceOssPath);
        map.put("identityImage",idCardOssPath);
        map.put("licenseImage",pharmacistOssPath);
        map.put("signtureImage",signatureOssPath);
        Logger.logDebug(CompleteApproveFragment.class.getSimpleName(),"faceImage = " + faceOssPath);
        Logger.logDebug(CompleteApproveFragment.class.getSimpleName(),"identityImage = " + idCardOssPath);
        Logger.logDebug(CompleteApproveFragment.class.getSimpleName(),"licenseImage = " + pharmacistOssPath);
        Logger.logDebug(CompleteApproveFragment.class.getSimpleName(),"signtureImage = " + signatureOssPath);
        // SchedulerTransformers sets the threads the request runs and reports on. The BaseObserver
        // gets the host activity and true, and only onSuccess acts here.
        RetrofitClient.getInstance()
                .getApi()
                .submitApproveInfo(map)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<Boolean>(activity,true) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        showReviewDialog();
                        Logger.logDebug(CompleteApproveFragment.class.getSimpleName(), "提交成功");
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Not cancelable, so the user leaves the dialog only through the confirm button, which also
     * finishes the host activity.
     */
    private void showReviewDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.hint))
                .setMessage(getString(R.string.underReviewMsg))
                .setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }).setCancelable(false).create().show();
    }
}
