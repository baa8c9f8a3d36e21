/*
 * Wires RegisterActivity to its layout by finding the step label and the audit-failure text view
 * and assigning them to the activity. unbind clears both fields.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Both views are required, so a layout without tvStep or tvAuditFailure fails at bind time.
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
    target.tvAuditFailure = Utils.findRequiredViewAsType(source, R.id.tvAuditFailure, "field 'tvAuditFailure'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep = null;
    target.tvAuditFailure = null;
  }
}
