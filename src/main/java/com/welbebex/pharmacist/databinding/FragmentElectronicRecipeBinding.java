/*
 * Wraps the root inflated from fragment_electronic_recipe without any view fields, so the fragment
 * finds its own children on the root view.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_electronic_recipe_0, made by DataBinderMapperImpl from the inflated root.
 */
public class FragmentElectronicRecipeBinding extends ViewDataBinding {
    public FragmentElectronicRecipeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
