/*
 * Assigns RecipeListFragment's four annotated fields from views in a given root, throwing an
 * exception if any id is missing or has another type, and clears them again in unbind.
 */
package com.welbebex.pharmacist.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class RecipeListFragment_ViewBinding implements Unbinder {
  private RecipeListFragment target;

  public RecipeListFragment_ViewBinding(RecipeListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The no-content ViewStub is bound as the stub itself, before anything inflates it.
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.noContentView, "field 'noContentView'", ViewStub.class);
    target.tvNewRecipeHint = Utils.findRequiredViewAsType(source, R.id.tvNewRecipeHint, "field 'tvNewRecipeHint'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipeListFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.noContentView = null;
    target.tvNewRecipeHint = null;
  }
}
