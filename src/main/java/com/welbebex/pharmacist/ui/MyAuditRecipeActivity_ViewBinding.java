/*
 * Sets MyAuditRecipeActivity's recyclerView and progressBar from views under a source view, and
 * fails with the field name if an id is missing or has the wrong type. unbind clears both fields
 * and throws if it is called twice.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class MyAuditRecipeActivity_ViewBinding implements Unbinder {
  private MyAuditRecipeActivity target;

  public MyAuditRecipeActivity_ViewBinding(MyAuditRecipeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyAuditRecipeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
