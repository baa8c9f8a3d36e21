/*
 * Wraps the root inflated from activity_web_browser without any child fields, leaving the screen
 * that uses it to find its views on that root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_web_browser_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityWebBrowserBinding extends ViewDataBinding {
    public ActivityWebBrowserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
