/*
 * Finds the suggest-detail views once under root: patient and recipe texts, doctor fields, four
 * diagnosis-related texts, the hospital, a scroll container and the drug list. The fields are
 * final and set only here, so a view the layout lacks stays null. findViewById's generic return is
 * cast to each field type, so a view of another type with a matching id throws ClassCastException
 * when the binding is built.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/activity_doctor_suggest_detail_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityDoctorSuggestDetailBinding extends ViewDataBinding {
    public final TextView tvPatientInfo;
    public final TextView tvPersonId;
    public final TextView tvRecipeCode;
    public final TextView tvDept;
    public final TextView tvSendDate;
    public final TextView tvDoctorId;
    public final TextView tvDoctorName;
    public final TextView tvEntrustDoc;
    public final TextView tvDiagnosis;
    public final TextView tvDisNames;
    public final TextView tvSymNames;
    public final TextView tvTheNames;
    public final TextView tvRecipeNumber;
    public final TextView tvHospital;
    public final LinearLayout layoutDiagnosis;
    public final LinearLayout layoutDisNames;
    public final LinearLayout layoutSymNames;
    public final LinearLayout layoutTheNames;
    public final NestedScrollView scrollView;
    public final RecyclerView rvDrugs;

    public ActivityDoctorSuggestDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvPatientInfo = root.findViewById(R.id.tvPatientInfo);
        tvPersonId = root.findViewById(R.id.tvPersonId);
        tvRecipeCode = root.findViewById(R.id.tvRecipeCode);
        tvDept = root.findViewById(R.id.tvDept);
        tvSendDate = root.findViewById(R.id.tvSendDate);
        tvDoctorId = root.findViewById(R.id.tvDoctorId);
        tvDoctorName = root.findViewById(R.id.tvDoctorName);
        tvEntrustDoc = root.findViewById(R.id.tvEntrustDoc);
        tvDiagnosis = root.findViewById(R.id.tvDiagnosis);
        tvDisNames = root.findViewById(R.id.tvDisNames);
        tvSymNames = root.findViewById(R.id.tvSymNames);
        tvTheNames = root.findViewById(R.id.tvTheNames);
        tvRecipeNumber = root.findViewById(R.id.tvRecipeNumber);
        tvHospital = root.findViewById(R.id.tvHospital);
        // Row containers paired with tvDiagnosis, tvDisNames, tvSymNames and tvTheNames, so a
        // screen can hide a whole row instead of just emptying its text.
        layoutDiagnosis = root.findViewById(R.id.layoutDiagnosis);
        layoutDisNames = root.findViewById(R.id.layoutDisNames);
        layoutSymNames = root.findViewById(R.id.layoutSymNames);
        layoutTheNames = root.findViewById(R.id.layoutTheNames);
        scrollView = root.findViewById(R.id.scrollView);
        rvDrugs = root.findViewById(R.id.rvDrugs);
    }
}
