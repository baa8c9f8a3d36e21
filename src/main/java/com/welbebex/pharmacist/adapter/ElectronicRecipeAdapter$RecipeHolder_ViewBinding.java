/*
 * Binds the four text views of a drug row holder from its item view and clears them again on
 * unbind.
 */
package com.welbebex.pharmacist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class ElectronicRecipeAdapter$RecipeHolder_ViewBinding implements Unbinder {
    private ElectronicRecipeAdapter.RecipeHolder target;

    public ElectronicRecipeAdapter$RecipeHolder_ViewBinding(ElectronicRecipeAdapter.RecipeHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // is not a TextView, so the layout must contain all four ids.
        target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
        target.tvDrugStandard = Utils.findRequiredViewAsType(source, R.id.tv_drug_standard, "field 'tvDrugStandard'", TextView.class);
        target.tvDrugNum = Utils.findRequiredViewAsType(source, R.id.tv_drug_num, "field 'tvDrugNum'", TextView.class);
        target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'tvUsage'", TextView.class);
    }

    @Override
    public void unbind() {
        ElectronicRecipeAdapter.RecipeHolder target = this.target;
        // Unbinding is allowed once; the target is nulled first, so a second call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDrugName = null;
        target.tvDrugStandard = null;
        target.tvDrugNum = null;
        target.tvUsage = null;
    }
}
