/*
 * Wraps the setting layout's root and declares no view fields, so views come from the root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_setting_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
