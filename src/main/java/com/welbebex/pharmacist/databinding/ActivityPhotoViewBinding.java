/*
 * Wraps the photo-view layout's root only. It declares no view fields, so views are reached
 * through the root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_photo_view_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityPhotoViewBinding extends ViewDataBinding {
    public ActivityPhotoViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
