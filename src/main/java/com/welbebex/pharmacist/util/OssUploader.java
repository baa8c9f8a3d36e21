/*
 * Uploads a local file asynchronously to the pharmacy-files bucket through the OSS client held by
 * AppHelper, under a generated key. It also builds a public URL for an object from its request.
 * The returned task and the callback report the upload's outcome.
 */
package com.welbebex.pharmacist.util;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welbebex.pharmacist.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class OssUploader {


    public static OSSAsyncTask uploadFile(String filepath,OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback){
        String objectKey = buildObjectKey(filepath);
        PutObjectRequest putObjectRequest = new PutObjectRequest("pharmacy-files", objectKey,filepath);
        return AppHelper.getOssClient().asyncPutObject(putObjectRequest,callback);
    }

    public static String buildObjectKey(String filepath){
        String prefix = "android/pharmacist/";
        // The extension keeps its dot, e.g. "/x/photo.jpg" gives ".jpg"; a path with no dot makes
        // lastIndexOf return -1 and substring throw.
        String fileType = filepath.substring(filepath.lastIndexOf("."),filepath.length());
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String fileName = UUID.randomUUID().toString();
        // Keys are grouped by today's date and made unique by a random UUID, e.g.
        // android/pharmacist/<yyyy-MM-dd>/<uuid>.jpg.
        String objectKey = prefix + date + "/" + fileName + fileType;
        Logger.logDebug("Oss",objectKey);
        return objectKey;
    }

    public static String getObjectUrl(PutObjectRequest putObjectRequest){
        // Built from the request's key alone, so the URL can be formed before the upload
        // completes.
        return "http://pharmacy-files.oss.example/" + putObjectRequest.getObjectKey();
    }
}
