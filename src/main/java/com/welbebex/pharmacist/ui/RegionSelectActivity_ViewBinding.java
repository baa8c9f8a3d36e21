/*
 * Wires RegionSelectActivity to its layout by finding the province, city and district lists as
 * RecyclerViews and assigning them to the activity's fields. unbind clears those fields again.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class RegionSelectActivity_ViewBinding implements Unbinder {
  private RegionSelectActivity target;

  public RegionSelectActivity_ViewBinding(RegionSelectActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a non-RecyclerView view fails at bind
    // time.
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", RecyclerView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", RecyclerView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RegionSelectActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.province = null;
    target.city = null;
    target.district = null;
  }
}
