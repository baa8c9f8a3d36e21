/*
 * Exposes the six text views of a report detail header, each looked up by id under the include's
 * root when the binding is built.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welbebex.pharmacist.R;

/**
 * Binding for the included layout layout_report_detail_header; its root is the include's view.
 */
public class LayoutReportDetailHeaderBinding extends ViewDataBinding {
    public final TextView tvPatient;
    public final TextView tvDoctor;
    public final TextView tvTestNo;
    public final TextView tvSource;
    public final TextView tvReportTime;
    public final TextView tvItem;

    public LayoutReportDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvPatient = root.findViewById(R.id.tvPatient);
        tvDoctor = root.findViewById(R.id.tvDoctor);
        tvTestNo = root.findViewById(R.id.tvTestNo);
        tvSource = root.findViewById(R.id.tvSource);
        // tvReportTime uses the same id name as the image report's patient block. The two headers
        // do not clash because each binding searches only its own root.
        tvReportTime = root.findViewById(R.id.tvReportTime);
        tvItem = root.findViewById(R.id.tvItem);
    }
}
