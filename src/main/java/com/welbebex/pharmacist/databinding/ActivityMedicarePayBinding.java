/*
 * Finds the medicare-pay views once under root: the drug list, a QR image, three action buttons,
 * and the order, patient, audit and fee texts. Each lookup is cast to its field type, so a
 * mismatch throws ClassCastException as the binding is built, and a missing id leaves the field
 * null.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/activity_medicare_pay_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityMedicarePayBinding extends ViewDataBinding {
    public final RecyclerView rvDrugs;
    public final ImageView ivQrCode;
    /**
     * The three buttons get no listeners here; the owning screen must set them.
     */
    public final Button btnScanAgain;
    public final Button btnSelfPay;
    public final Button btnCancel;
    public final TextView tvCode;
    public final TextView tvPatientName;
    public final TextView tvMobile;
    public final TextView tvDept;
    public final TextView tvCreateTime;
    public final TextView tvAuditName;
    public final TextView tvAuditTime;
    public final TextView tvTotalFee;

    public ActivityMedicarePayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        rvDrugs = root.findViewById(R.id.rvDrugs);
        ivQrCode = root.findViewById(R.id.ivQrCode);
        btnScanAgain = root.findViewById(R.id.btnScanAgain);
        btnSelfPay = root.findViewById(R.id.btnSelfPay);
        btnCancel = root.findViewById(R.id.btnCancel);
        tvCode = root.findViewById(R.id.tvCode);
        tvPatientName = root.findViewById(R.id.tvPatientName);
        tvMobile = root.findViewById(R.id.tvMobile);
        tvDept = root.findViewById(R.id.tvDept);
        tvCreateTime = root.findViewById(R.id.tvCreateTime);
        tvAuditName = root.findViewById(R.id.tvAuditName);
        tvAuditTime = root.findViewById(R.id.tvAuditTime);
        tvTotalFee = root.findViewById(R.id.tvTotalFee);
    }
}
