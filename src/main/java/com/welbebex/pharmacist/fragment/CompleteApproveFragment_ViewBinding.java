/*
 * Binds the five views of CompleteApproveFragment's layout to its fields by id and forwards each
 * view's clicks to the fragment's single onClick, which switches on the view id. The constructor
 * needs the already inflated layout as source. unbind reverses the binding once and clears both
 * the fragment's fields and the listeners.
 */
package com.welbebex.pharmacist.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class CompleteApproveFragment_ViewBinding implements Unbinder {
  private CompleteApproveFragment target;

  /**
   * Kept so that unbind can detach the listeners set in the constructor.
   */
  private View idCardView;
  private View pharmacistCertificateView;
  private View signatureView;
  private View faceView;
  private View submitView;

  public CompleteApproveFragment_ViewBinding(final CompleteApproveFragment target, View source) {
    this.target = target;

    // Utils.findRequiredView throws, naming this field and method, when the id is absent from the
    // layout. Utils.castView checks that the view has the field's type.
    idCardView = Utils.findRequiredView(source, R.id.ivIdCard, "field 'ivIdCard' and method 'onClick'");
    target.ivIdCard = Utils.castView(idCardView, R.id.ivIdCard, "field 'ivIdCard'", ImageView.class);
    // DebouncingOnClickListener drops a click that follows too closely after another, which limits
    // repeated taps from starting the same action twice.
    idCardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    pharmacistCertificateView = Utils.findRequiredView(source, R.id.ivPharmacistCertificate, "field 'ivPharmacistCertificate' and method 'onClick'");
    target.ivPharmacistCertificate = Utils.castView(pharmacistCertificateView, R.id.ivPharmacistCertificate, "field 'ivPharmacistCertificate'", ImageView.class);
    pharmacistCertificateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    signatureView = Utils.findRequiredView(source, R.id.ivSignature, "field 'ivSignature' and method 'onClick'");
    target.ivSignature = Utils.castView(signatureView, R.id.ivSignature, "field 'ivSignature'", ImageView.class);
    signatureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    faceView = Utils.findRequiredView(source, R.id.ivFaceApprove, "field 'ivFaceApprove' and method 'onClick'");
    target.ivFaceApprove = Utils.castView(faceView, R.id.ivFaceApprove, "field 'ivFaceApprove'", ImageView.class);
    faceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    submitView = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(submitView, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteApproveFragment target = this.target;
    // target is set to null first, so a second call is caught here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdCard = null;
    target.ivPharmacistCertificate = null;
    target.ivSignature = null;
    target.ivFaceApprove = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes after unbinding.
    idCardView.setOnClickListener(null);
    idCardView = null;
    pharmacistCertificateView.setOnClickListener(null);
    pharmacistCertificateView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
