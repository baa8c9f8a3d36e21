/*
 * Wires RecipeDetailActivity to its layout: it finds llAudit and the three action buttons and
 * routes every button click to onClick through a debouncing listener. unbind reverses all of this.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class RecipeDetailActivity_ViewBinding implements Unbinder {
  private RecipeDetailActivity target;

  private View viewBtnAllow;

  private View viewBtnNotAllow;

  private View viewBtnContact;

  /**
   * Each required view lookup fails when the id is missing, so the layout must contain llAudit,
   * btnAllow, btnNotAllow and btnContact.
   */
  public RecipeDetailActivity_ViewBinding(final RecipeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llAudit = Utils.findRequiredViewAsType(source, R.id.llAudit, "field 'llAudit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAllow, "method 'onClick'");
    viewBtnAllow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotAllow, "method 'onClick'");
    viewBtnNotAllow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContact, "method 'onClick'");
    viewBtnContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecipeDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAudit = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    viewBtnAllow.setOnClickListener(null);
    viewBtnAllow = null;
    viewBtnNotAllow.setOnClickListener(null);
    viewBtnNotAllow = null;
    viewBtnContact.setOnClickListener(null);
    viewBtnContact = null;
  }
}
