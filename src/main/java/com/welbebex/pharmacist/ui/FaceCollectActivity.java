/*
 * Collects a face image with no network call. The best detected frame is decoded and saved locally
 * as detectFace.jpg, and its path is returned to the caller under faceImagePath with RESULT_OK on
 * the launching intent.
 */
package com.welbebex.pharmacist.ui;

import android.content.Intent;
import android.graphics.Bitmap;

import com.welbebex.pharmacist.base.BaseFaceDetectActivity;
import com.welbebex.pharmacist.util.ImageUtils;

public class FaceCollectActivity extends BaseFaceDetectActivity {

    @Override
    protected void onBestImage(String base64Img) {
        Bitmap localBitmap = base64ToBitmap(base64Img);
        String localPath = ImageUtils.saveBitmap(localBitmap, "detectFace.jpg");
        Intent intent = getIntent();
        intent.putExtra("faceImagePath", localPath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
