/*
 * Face screens take their picture from the system camera app. onCreate inflates the face layout
 * and starts one capture, but not again after recreation. The returned thumbnail is compressed to
 * JPEG at quality 90 and encoded as base64 without line breaks, then passed to onBestImage. If
 * there is no camera app, the capture is cancelled, or no bitmap comes back, the screen finishes.
 */
package com.welbebex.pharmacist.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.util.ToastUtils;

import java.io.ByteArrayOutputStream;

/**
 * Base of the face screens. The face picture comes from the platform's camera
 * (MediaStore.ACTION_IMAGE_CAPTURE); the picture is handed to onBestImage as base64 JPEG on the
 * main thread. A cancelled capture closes the screen.
 */
public abstract class BaseFaceDetectActivity extends BaseActivity {

    /**
     * The request code checked in onActivityResult; results for any other request are ignored
     * after super has seen them.
     */
    private static final int REQUEST_FACE_CAPTURE = 0xFACE;

    protected abstract void onBestImage(String base64Img);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);
        // A restored screen skips this, so recreation while the camera is open does not start a
        // second capture.
        if (savedInstanceState == null) {
            captureFace();
        }
    }

    @Override
    protected void initViews() {
        initToolbar();
    }

    private void captureFace() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(intent, REQUEST_FACE_CAPTURE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortToast("无法打开相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FACE_CAPTURE) return;
        // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail in the data
        // extra; the bitmap is null unless the result is OK and that extra is present.
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap == null) {
            finish();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        onBestImage(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * DEFAULT decoding also accepts the unwrapped base64 made above. BitmapFactory returns null
     * when the bytes are not an image.
     */
    protected Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
