/*
 * Binds ElectronicRecipeDetailFragment's fourteen view fields to the views with matching ids under
 * a given root; Utils.findRequiredViewAsType throws if a view is missing or has another type. No
 * listeners are attached here, because the fragment sets its phone listeners itself in bindDetail.
 * unbind nulls every field and may run only once.
 */
package com.welbebex.pharmacist.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class ElectronicRecipeDetailFragment_ViewBinding implements Unbinder {
    private ElectronicRecipeDetailFragment target;

    public ElectronicRecipeDetailFragment_ViewBinding(ElectronicRecipeDetailFragment target, View source) {
        this.target = target;

        // The quoted field description is used in the exception message if this id is missing or
        // has the wrong type.
        target.tvRecipeId = Utils.findRequiredViewAsType(source,R.id.tv_recipe_id,"field 'tvRecipeId'",TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tvName'",TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source,R.id.tv_department,"field 'tvDepartment'",TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source,R.id.tv_time,"field 'tvTime'",TextView.class);
        target.tvDiagnose = Utils.findRequiredViewAsType(source,R.id.tv_diagnose,"field 'tvDiagnose'",TextView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source,R.id.tv_advice,"field 'tvAdvice'",TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source,R.id.tv_user_phone,"field 'tvUserPhone'",TextView.class);
        target.tvDoctorPhone = Utils.findRequiredViewAsType(source,R.id.tv_doctor_phone,"field 'tvDoctorPhone'",TextView.class);
        target.lvDrug = Utils.findRequiredViewAsType(source,R.id.lv_drug,"field 'lvDrug'",RecyclerView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source,R.id.tv_doctor_name,"field 'tvDoctorName'",TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source,R.id.scrollView,"field 'scrollView'", NestedScrollView.class);
        target.llAudit = Utils.findRequiredViewAsType(source,R.id.llAudit,"field 'llAudit'",LinearLayout.class);
        target.etReason = Utils.findRequiredViewAsType(source,R.id.etReason,"field 'etReason'",EditText.class);
        target.tvAudited = Utils.findRequiredViewAsType(source,R.id.tvAudited,"field 'tvAudited'",TextView.class);
    }

    @Override
    public void unbind() {
        ElectronicRecipeDetailFragment target = this.target;
        // Calling unbind twice throws; the target reference is cleared first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // From here on the fragment's view fields are null, so any binding of data has to run
        // before unbind.
        target.tvRecipeId = null;
        target.tvName = null;
        target.tvDepartment = null;
        target.tvTime = null;
        target.tvDiagnose = null;
        target.tvAdvice = null;
        target.tvUserPhone = null;
        target.tvDoctorPhone = null;
        target.lvDrug = null;
        target.tvDoctorName = null;
        target.scrollView = null;
        target.llAudit = null;
        target.etReason = null;
        target.tvAudited = null;
    }
}
