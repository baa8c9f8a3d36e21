/*
 * Wraps the signature layout's root only. There are no view fields, so views are looked up from
 * the root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_signature_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivitySignatureBinding extends ViewDataBinding {
    public ActivitySignatureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
