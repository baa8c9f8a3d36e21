/*
 * Connects CompleteInfoFragment's view fields to the views with matching ids under a given root
 * and routes clicks on four of them to the fragment's onClick. The constructor finds each required
 * view, casts it to the field's type and stores it on the target. The four clickable views are
 * also kept here so that unbind can detach their listeners. unbind clears every field and listener
 * and may run only once.
 */
package com.welbebex.pharmacist.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class CompleteInfoFragment_ViewBinding implements Unbinder {
  private CompleteInfoFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnNextView;

  private View unitRegionView;

  private View hospitalView;

  private View chainEnterpriseView;

  public CompleteInfoFragment_ViewBinding(final CompleteInfoFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    // Finding and casting are separate steps so the same view serves both the field and the click
    // listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tvUnitRegion, "field 'tvUnitRegion' and method 'onClick'");
    target.tvUnitRegion = Utils.castView(view, R.id.tvUnitRegion, "field 'tvUnitRegion'", TextView.class);
    unitRegionView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHospital, "field 'tvHospital' and method 'onClick'");
    target.tvHospital = Utils.castView(view, R.id.tvHospital, "field 'tvHospital'", TextView.class);
    hospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUnitAddressDetail = Utils.findRequiredViewAsType(source, R.id.etUnitAddressDetail, "field 'etUnitAddressDetail'", EditText.class);
    target.etUnitPhone = Utils.findRequiredViewAsType(source, R.id.etUnitPhone, "field 'etUnitPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvChainEnterprise, "field 'tvChainEnterprise' and method 'onClick'");
    target.tvChainEnterprise = Utils.castView(view, R.id.tvChainEnterprise, "field 'tvChainEnterprise'", TextView.class);
    chainEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnNext gets both its field and the click route that leads to submit.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteInfoFragment target = this.target;
    // A second unbind throws; the target reference is cleared before the fields so the binding no
    // longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.tvUnitRegion = null;
    target.tvHospital = null;
    target.etUnitAddressDetail = null;
    target.etUnitPhone = null;
    target.tvChainEnterprise = null;
    target.btnNext = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listeners
    // hold through target.
    unitRegionView.setOnClickListener(null);
    unitRegionView = null;
    hospitalView.setOnClickListener(null);
    hospitalView = null;
    chainEnterpriseView.setOnClickListener(null);
    chainEnterpriseView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
