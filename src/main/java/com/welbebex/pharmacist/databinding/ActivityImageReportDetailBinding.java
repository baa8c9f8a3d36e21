/*
 * Binds the image-report detail. The patient-info block is an included layout with its own
 * binding, while the description, diagnosis and recommendation texts are found directly under
 * root.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/activity_image_report_detail_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityImageReportDetailBinding extends ViewDataBinding {
    public final LayoutImageReportPatientInfoBinding layoutPatientInfo;
    public final TextView tvDescription;
    public final TextView tvDiagnose;
    public final TextView tvRecommendation;

    public ActivityImageReportDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The nested binding is built on the view with id layoutPatientInfo, so its lookups search
        // only that block.
        layoutPatientInfo = new LayoutImageReportPatientInfoBinding(bindingComponent, root.findViewById(R.id.layoutPatientInfo));
        tvDescription = root.findViewById(R.id.tvDescription);
        tvDiagnose = root.findViewById(R.id.tvDiagnose);
        tvRecommendation = root.findViewById(R.id.tvRecommendation);
    }
}
