/*
 * Wraps the root inflated from fragment_complete_approve without any view fields, so the fragment
 * finds its own children on the root view.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_complete_approve_0, made by DataBinderMapperImpl from the inflated root.
 */
public class FragmentCompleteApproveBinding extends ViewDataBinding {
    public FragmentCompleteApproveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
