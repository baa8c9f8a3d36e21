/*
 * Binds the signature pad and the done and clear buttons into the activity's fields. Taps on both
 * buttons go to its onClick through debouncing listeners. The two button views are kept so unbind
 * can detach their listeners; unbind clears the fields and listeners and throws if called a second
 * time.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.welbebex.pharmacist.R;

public class SignatureApproveActivity_ViewBinding implements Unbinder {

    private SignatureApproveActivity target;

    private View doneView;

    private View clearView;

    public SignatureApproveActivity_ViewBinding(final SignatureApproveActivity target, View source) {
        this.target = target;

        View view;
        // The pad has no click handler, so it is only looked up by type and assigned, and nothing
        // is kept for unbind.
        target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'signaturePad'", SignaturePad.class);
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", ImageButton.class);
        doneView = view;
        // Debouncing drops a tap that comes right after another, so a double tap on done does not
        // save and upload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageButton.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignatureApproveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After unbind the activity's view fields are null, so code that runs later must not touch
        // them.
        target.signaturePad = null;
        target.done = null;
        target.clear = null;

        doneView.setOnClickListener(null);
        doneView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
