/*
 * Wraps the video-call layout's root without any view fields, so the call screen finds its views
 * through the root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_video_call_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityVideoCallBinding extends ViewDataBinding {
    public ActivityVideoCallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
