/*
 * Wraps the root inflated from activity_web and exposes no views of its own, so callers reach its
 * children through the root view.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_web_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityWebBinding extends ViewDataBinding {
    public ActivityWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
