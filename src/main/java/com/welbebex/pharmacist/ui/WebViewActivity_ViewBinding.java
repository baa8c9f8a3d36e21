/*
 * Looks up the required web view and assigns it to the activity's field. There is no click
 * handler, so unbind only clears the target and that field, and it throws if called twice.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.view.ProgressWebView;

public class WebViewActivity_ViewBinding implements Unbinder {

    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.progress_webView, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mWebView = null;
    }
}
