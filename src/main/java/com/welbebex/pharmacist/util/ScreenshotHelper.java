/*
 * Captures the activity's window by drawing its decor view into a bitmap and handing that to
 * ImageUtils under a fixed name. The work is posted to the decor view, so it runs later on the UI
 * thread, after setOnShotFinishListener has returned.
 */
package com.welbebex.pharmacist.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The capture result (resultCode, data) only starts it: takes a shot of the activity's window once a listener is set, saves it as "screenshot.jpg" in
 * the image cache and then tells the listener.
 */
public class ScreenshotHelper {

    public interface OnShotFinishListener {
        void onShotFinish();
    }

    private final Activity activity;

    public ScreenshotHelper(Activity activity, int resultCode, Intent data) {
        this.activity = activity;
    }

    public void setOnShotFinishListener(final OnShotFinishListener listener) {
        final View decor = activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                // A view not yet laid out has zero size, which Bitmap.createBitmap rejects. In
                // that case no file is written, but the listener is still told.
                if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                    decor.draw(new Canvas(bitmap));
                    ImageUtils.saveBitmap(bitmap, "screenshot.jpg");
                }
                if (listener != null) listener.onShotFinish();
            }
        });
    }
}
