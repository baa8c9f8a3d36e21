/*
 * Exposes the five text views of the image report's patient block. Each one is looked up by id
 * under the include's root during construction.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welbebex.pharmacist.R;

/**
 * Binding for the included layout layout_image_report_patient_info; its root is the include's view.
 */
public class LayoutImageReportPatientInfoBinding extends ViewDataBinding {
    public final TextView tvPatientName;
    public final TextView tvDoctorName;
    public final TextView tvLabSource;
    public final TextView tvReportTime;
    public final TextView tvExamClass;

    public LayoutImageReportPatientInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each lookup searches only this include's subtree. A view with the same id elsewhere on
        // the screen is never picked up, and none of these fields can point outside the block.
        tvPatientName = root.findViewById(R.id.tvPatientName);
        tvDoctorName = root.findViewById(R.id.tvDoctorName);
        tvLabSource = root.findViewById(R.id.tvLabSource);
        tvReportTime = root.findViewById(R.id.tvReportTime);
        tvExamClass = root.findViewById(R.id.tvExamClass);
    }
}
