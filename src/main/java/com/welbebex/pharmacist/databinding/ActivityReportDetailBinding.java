/*
 * Pairs an included header with the list below it. The header binding is built on the view with id
 * header, so it searches only inside that included view.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/activity_report_detail_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityReportDetailBinding extends ViewDataBinding {
    public final LayoutReportDetailHeaderBinding header;
    public final RecyclerView recyclerView;

    public ActivityReportDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        header = new LayoutReportDetailHeaderBinding(bindingComponent, root.findViewById(R.id.header));
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
