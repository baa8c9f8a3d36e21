/*
 * Binds and clears AgreementActivity's webView field. The constructor finds the R.id.webView view
 * in the given source view and stores it on the target. unbind nulls the target before clearing
 * the field, so a second unbind throws IllegalStateException.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
