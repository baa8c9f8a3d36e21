/*
 * Wraps the my-audit-recipe layout's root without view fields, so screens using it look up their
 * views through the root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_my_audit_recipe_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityMyAuditRecipeBinding extends ViewDataBinding {
    public ActivityMyAuditRecipeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
