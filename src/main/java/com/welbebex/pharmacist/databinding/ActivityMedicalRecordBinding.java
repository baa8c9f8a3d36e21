/*
 * Exposes the medical-record screen's five entry rows as LinearLayouts found once under root. The
 * binding attaches no listeners, so the screen holding it wires each row. A view with a matching
 * id but another type throws ClassCastException here, and a missing id leaves that field null.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/activity_medical_record_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityMedicalRecordBinding extends ViewDataBinding {
    public final LinearLayout layoutConsultRecord;
    public final LinearLayout layoutRecipeHistory;
    public final LinearLayout layoutVitalSigns;
    public final LinearLayout layoutLabReport;
    public final LinearLayout layoutImageReport;

    public ActivityMedicalRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        layoutConsultRecord = root.findViewById(R.id.layoutConsultRecord);
        layoutRecipeHistory = root.findViewById(R.id.layoutRecipeHistory);
        layoutVitalSigns = root.findViewById(R.id.layoutVitalSigns);
        layoutLabReport = root.findViewById(R.id.layoutLabReport);
        layoutImageReport = root.findViewById(R.id.layoutImageReport);
    }
}
