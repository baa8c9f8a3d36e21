/*
 * Wraps the reset-password layout's root only; with no view fields, each view is found through the
 * root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_reset_password_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityResetPasswordBinding extends ViewDataBinding {
    public ActivityResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
