/*
 * Wires PhoneRegisterFragment's six annotated fields to views in a given root, and sends taps on
 * the code button, the next button and the agreement link to its single onClick, which tells them
 * apart by id. The constructor throws an exception if a required view is missing or has another
 * type. unbind may be called once and clears both the fields and the listeners.
 */
package com.welbebex.pharmacist.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class PhoneRegisterFragment_ViewBinding implements Unbinder {
  private PhoneRegisterFragment target;

  /**
   * Each of these three views is kept only so unbind can remove its click listener; btnNext and
   * tvAgreement have no field of their own in the fragment.
   */
  private View viewGetAuthCode;

  private View viewNext;

  private View viewAgreement;

  public PhoneRegisterFragment_ViewBinding(final PhoneRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.etAuthCode, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetAuthCode, "field 'tvGetAuthCode' and method 'onClick'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tvGetAuthCode, "field 'tvGetAuthCode'", TextView.class);
    viewGetAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.etPasswordRepeat, "field 'etPasswordRepeat'", EditText.class);
    target.isRead = Utils.findRequiredViewAsType(source, R.id.isRead, "field 'isRead'", CheckBox.class);
    // Looked up only for its click, so the view is neither cast nor stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneRegisterFragment target = this.target;
    // Calling unbind a second time throws here, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etAuthCode = null;
    target.tvGetAuthCode = null;
    target.etPassword = null;
    target.etPasswordRepeat = null;
    target.isRead = null;

    // The listeners are removed so these views no longer hold references back to the fragment.
    viewGetAuthCode.setOnClickListener(null);
    viewGetAuthCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
