/*
 * Connects LoginActivity's annotated fields and click handler to views found under a given root.
 * Each required view is looked up by id and cast to its field's type, and the five clickable ones
 * also get a DebouncingOnClickListener that forwards to target.onClick. References to those
 * clickable views are kept so that unbind can detach their listeners later. unbind works only
 * once: it clears the target and every field, and a second call throws.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private LoginActivity target;

    private View btnLoginView;
    private View tvRegisterView;
    private View tvForgetPasswordView;
    private View vGetAuthCodeView;
    private View tvLoginByAuthCodeView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method for that failure message.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        // Every click binding routes into the same onClick, which switches on the view id; the
        // debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click binding use findRequiredViewAsType, which finds and casts in one
        // step and keeps no extra reference.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.loginLayoutBottom = Utils.findRequiredViewAsType(source, R.id.loginLayoutBottom, "field 'loginLayoutBottom'", FrameLayout.class);
        target.loginProgressBar = Utils.findRequiredViewAsType(source, R.id.loginProgressBar, "field 'loginProgressBar'", ProgressBar.class);
        target.loginInputElements = Utils.findRequiredViewAsType(source, R.id.loginInputElements, "field 'loginInputElements'", LinearLayout.class);
        target.vAuthCodeLayout = Utils.findRequiredViewAsType(source, R.id.vAuthCodeLayout, "field 'vAuthCodeLayout'", LinearLayout.class);
        target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'et_auth_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.vGetAuthCode, "field 'vGetAuthCode' and method 'onClick'");
        target.vGetAuthCode = Utils.castView(view, R.id.vGetAuthCode, "field 'vGetAuthCode'", Button.class);
        vGetAuthCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_by_auth_code, "field 'tv_login_by_auth_code' and method 'onClick'");
        target.tv_login_by_auth_code = Utils.castView(view, R.id.tv_login_by_auth_code, "field 'tv_login_by_auth_code'", TextView.class);
        tvLoginByAuthCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // The target reference is cleared before the fields are nulled, so a second unbind sees
        // null and throws instead of touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.tvRegister = null;
        target.tvForgetPassword = null;
        target.etPhoneNumber = null;
        target.etPassword = null;
        target.loginLayoutBottom = null;
        target.loginProgressBar = null;
        target.loginInputElements = null;
        target.vAuthCodeLayout = null;
        target.et_auth_code = null;
        target.vGetAuthCode = null;
        target.tv_login_by_auth_code = null;

        // Listeners are removed from the retained views so that the forwarding listeners, which
        // capture the target, no longer hold it.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
        vGetAuthCodeView.setOnClickListener(null);
        vGetAuthCodeView = null;
        tvLoginByAuthCodeView.setOnClickListener(null);
        tvLoginByAuthCodeView = null;
    }
}
