/*
 * Wraps the main layout's root and declares no view fields, so this binding alone gives access to
 * no individual view.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_main_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
