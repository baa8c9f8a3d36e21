/*
 * Wraps the root inflated from dialog_privacy and keeps no view fields, so everything inside is
 * reached through the root view itself.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/dialog_privacy_0, made by DataBinderMapperImpl from the inflated root.
 */
public class DialogPrivacyBinding extends ViewDataBinding {
    public DialogPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
