/*
 * Shows one image full screen in a zoomable PhotoView. start passes an image path or URL as the
 * imagePath extra, and handleIntent reads it. initViews loads the image with Glide and closes the
 * screen on tap.
 */
package com.welbebex.pharmacist.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.photoView)
    PhotoView photoView;
    private String imagePath;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra("imagePath", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
        setContentView(R.layout.activity_photo_view);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        imagePath = intent.getStringExtra("imagePath");
        // An empty or missing path closes the screen. finish does not return early, so any code
        // that runs after this still sees the empty imagePath.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        Glide
                .with(activity)
                .load(imagePath)
                .into(photoView);
        // A tap anywhere on the image closes the viewer.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
