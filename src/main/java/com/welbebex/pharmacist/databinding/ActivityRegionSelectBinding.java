/*
 * Wraps the region-select layout's root only, with no view fields, so every view is found through
 * the root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_region_select_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityRegionSelectBinding extends ViewDataBinding {
    public ActivityRegionSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
