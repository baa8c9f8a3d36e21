/*
 * Connects the reset-password screen's views and click handlers. The constructor looks up each
 * required view in the source, casts it and stores it in the activity's fields. Taps on the code
 * label and the next button go to the activity's onClick through debouncing listeners. Those two
 * clickable views are kept so unbind can remove their listeners; unbind also clears every field it
 * set and may run only once.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ResetPasswordActivity target;

    private View tvGetAuthCodeView;

    private View btnNextView;

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // has another type, so a layout mismatch shows up at bind time.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.etAuthCode, "field 'etAuthCode'", EditText.class);
        // Looked up as a plain View first, so the same reference can be cast into the field and
        // also kept for removing its listener later.
        view = Utils.findRequiredView(source, R.id.tvGetAuthCode, "field 'tvGetAuthCode' and method 'onClick'");
        target.tvGetAuthCode = Utils.castView(view, R.id.tvGetAuthCode, "field 'tvGetAuthCode'", TextView.class);
        tvGetAuthCodeView = view;
        // The debouncing listener drops a tap that follows too closely on the previous one, so a
        // double tap does not request two codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.etPasswordRepeat, "field 'etPasswordRepeat'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // Reading target into a local and nulling the field first means a second call throws
        // rather than clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etPhoneNumber = null;
        target.etAuthCode = null;
        target.tvGetAuthCode = null;
        target.etPassword = null;
        target.etPasswordRepeat = null;
        target.btnNext = null;

        tvGetAuthCodeView.setOnClickListener(null);
        tvGetAuthCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
