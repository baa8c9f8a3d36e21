/*
 * Gives a list screen its pull-to-refresh container and a recycler view, both found by id in the
 * inflated root. VitalSignsFragment drives refreshing and paging through these two fields.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/fragment_listview_0, made by DataBinderMapperImpl from the inflated root.
 */
public class FragmentListviewBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;

    public FragmentListviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Both fields are final and set only here, so a screen can hook its listeners to them as
        // soon as inflation returns.
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
