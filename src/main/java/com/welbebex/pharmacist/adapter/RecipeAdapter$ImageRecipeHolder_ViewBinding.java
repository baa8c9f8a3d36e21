/*
 * Binds the pharmacy name, image, prescription number and time views of an image prescription row
 * holder and clears them on unbind.
 */
package com.welbebex.pharmacist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class RecipeAdapter$ImageRecipeHolder_ViewBinding implements Unbinder {
    private RecipeAdapter.ImageRecipeHolder target;

    public RecipeAdapter$ImageRecipeHolder_ViewBinding(RecipeAdapter.ImageRecipeHolder target, View source) {
        this.target = target;

        target.tvPharmacyName = Utils.findRequiredViewAsType(source, R.id.tvPharmacyName, "field 'tvPharmacyName'", TextView.class);
        // ivRecipe is checked as an ImageView while the others are TextViews; a view of the wrong
        // type or an absent id raises an exception naming the field.
        target.ivRecipe = Utils.findRequiredViewAsType(source, R.id.ivRecipe, "field 'ivRecipe'", ImageView.class);
        target.tvRecipeId = Utils.findRequiredViewAsType(source, R.id.tvRecipeId, "field 'tvRecipeId'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        RecipeAdapter.ImageRecipeHolder target = this.target;
        // The target is nulled before the fields, so unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPharmacyName = null;
        target.ivRecipe = null;
        target.tvRecipeId = null;
        target.tvTime = null;
    }
}
