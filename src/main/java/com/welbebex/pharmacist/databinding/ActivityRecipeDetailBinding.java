/*
 * Wraps the recipe-detail layout's root with no view fields; the screen using it has to find each
 * view through the root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_recipe_detail_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityRecipeDetailBinding extends ViewDataBinding {
    public ActivityRecipeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
