/*
 * Exposes only the RecyclerView with id recyclerView. Screens that use this list layout must set
 * its adapter and layout manager themselves.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/activity_recycleview_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityRecycleviewBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ActivityRecycleviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
