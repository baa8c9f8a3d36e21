/*
 * Binds the six text views of a normal prescription row holder, looking each up by id in the item
 * view, and nulls them on unbind.
 */
package com.welbebex.pharmacist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class RecipeAdapter$ElectronicRecipeHolder_ViewBinding implements Unbinder {
    private RecipeAdapter.ElectronicRecipeHolder target;

    public RecipeAdapter$ElectronicRecipeHolder_ViewBinding(RecipeAdapter.ElectronicRecipeHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type raises an exception whose message names the
        // quoted field, so the normal prescription layout must declare all six ids.
        target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tvDiagnose, "field 'tvDiagnose'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tvPatientName, "field 'tvPatientName'", TextView.class);
        target.tvRecipeId = Utils.findRequiredViewAsType(source, R.id.tvRecipeId, "field 'tvRecipeId'", TextView.class);
        target.tvPharmacyName = Utils.findRequiredViewAsType(source, R.id.tvPharmacyName, "field 'tvPharmacyName'", TextView.class);
    }

    @Override
    public void unbind() {
        RecipeAdapter.ElectronicRecipeHolder target = this.target;
        // A second unbind throws, because the first call nulls the stored target before clearing
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDiagnose = null;
        target.tvTime = null;
        target.tvDoctorName = null;
        target.tvPatientName = null;
        target.tvRecipeId = null;
        target.tvPharmacyName = null;
    }
}
