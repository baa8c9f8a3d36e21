/*
 * Wraps the launch layout's root only. It has no view fields, so code using it must reach any view
 * through the root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_launch_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityLaunchBinding extends ViewDataBinding {
    public ActivityLaunchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
