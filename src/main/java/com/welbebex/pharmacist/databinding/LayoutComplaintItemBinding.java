/*
 * Exposes a complaint row's text and image, both found by id under the include's root view when
 * the binding is built.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welbebex.pharmacist.R;

/**
 * Binding for the included layout layout_complaint_item; its root is the include's view.
 */
public class LayoutComplaintItemBinding extends ViewDataBinding {
    public final TextView tvComplaint;
    public final ImageView ivComplaint;

    public LayoutComplaintItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // These ids are written with underscores, unlike the camel-case ids of the other bindings,
        // so the names here must match the layout exactly as written.
        tvComplaint = root.findViewById(R.id.tv_complaint);
        ivComplaint = root.findViewById(R.id.iv_complaint);
    }
}
