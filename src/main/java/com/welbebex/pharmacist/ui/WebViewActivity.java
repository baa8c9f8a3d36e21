/*
 * Shows a web page in a progress-aware web view, with the address and title passed through the
 * intent that start builds. handleIntent stores both and initViews uses them, so initViews relies
 * on handleIntent having run first. The back key walks the page history and closes the screen once
 * there is no page left to go back to.
 */
package com.welbebex.pharmacist.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.view.ProgressWebView;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.progress_webView)
    ProgressWebView mWebView;

    private String url;
    private String title;

    /**
     * Callers use this rather than building the intent themselves, so the url and title extras
     * match the keys that handleIntent reads.
     */
    public static void start(Activity context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
    }

    @Override
    protected void handleIntent(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initViews() {
        setTitle(title);
        initToolbar();
        mWebView.loadUrl(url);
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event acts, so one press moves back one page rather than two.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack(); //goBack()表示返回WebView的上一页面
                    } else if (keyCode == KeyEvent.KEYCODE_BACK && !mWebView.canGoBack()) {
                        finish();
                    }
                }
                // Back is consumed, including the matching up event, so the default back handling
                // does not run a second time; every other key goes on to the page.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView = null;
    }
}
