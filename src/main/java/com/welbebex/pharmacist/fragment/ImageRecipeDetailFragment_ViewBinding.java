/*
 * Connects ImageRecipeDetailFragment's annotated fields to views found in a given root and routes
 * image taps to its onClick. The constructor looks up each id and casts the view, throwing an
 * exception if a view is missing or has another type. unbind undoes this once, clearing the fields
 * and the click listener.
 */
package com.welbebex.pharmacist.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class ImageRecipeDetailFragment_ViewBinding implements Unbinder {
  private ImageRecipeDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener from the image view.
   */
  private View viewRecipe;

  public ImageRecipeDetailFragment_ViewBinding(final ImageRecipeDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvRecipeId = Utils.findRequiredViewAsType(source, R.id.tvRecipeId, "field 'tvRecipeId'", TextView.class);
    target.tvPharmacyName = Utils.findRequiredViewAsType(source, R.id.tvPharmacyName, "field 'tvPharmacyName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRecipe, "field 'ivRecipe' and method 'onClick'");
    target.ivRecipe = Utils.castView(view, R.id.ivRecipe, "field 'ivRecipe'", ImageView.class);
    viewRecipe = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so ImageActivity is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.tvAudited = Utils.findRequiredViewAsType(source, R.id.tvAudited, "field 'tvAudited'", TextView.class);
    target.llAudit = Utils.findRequiredViewAsType(source, R.id.llAudit, "field 'llAudit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageRecipeDetailFragment target = this.target;
    // A second unbind call fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecipeId = null;
    target.tvPharmacyName = null;
    target.tvTime = null;
    target.ivRecipe = null;
    target.etReason = null;
    target.tvAudited = null;
    target.llAudit = null;

    viewRecipe.setOnClickListener(null);
    viewRecipe = null;
  }
}
