/*
 * Shows the pharmacist agreement page in a WebView. onCreate sets the layout, then initViews sets
 * up the toolbar and loads the fixed agreement page into the webView field that
 * AgreementActivity_ViewBinding assigns.
 */
package com.welbebex.pharmacist.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // webView must already be bound when initViews runs, or this line throws a
        // NullPointerException.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("http://usrapp.pharmacy.example/application-usrapp/userdocument/pharmacist_agreement.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView = null;
    }
}
