/*
 * Exposes the self-pay dialog's message text and confirm button, both found by id in the inflated
 * root while the binding is constructed.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/dialog_self_pay_0, made by DataBinderMapperImpl from the inflated root.
 */
public class DialogSelfPayBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final Button btnConfirm;

    /**
     * SelfPayDialog looks the button up again on the root; that lookup and this field find the
     * same view.
     */
    public DialogSelfPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvContent = root.findViewById(R.id.tvContent);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }
}
