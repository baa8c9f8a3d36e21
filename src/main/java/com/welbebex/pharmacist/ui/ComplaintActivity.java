/*
 * Presents five complaint reasons as a single-choice group, plus a submit button. A tap on any
 * reason goes through onClick. onClick stores that reason's code, from 100 to 104, in
 * complaintType and repaints all five items through setItemChecked. Submitting goes through
 * submitComplaint, which reads that shared field: while it still holds 0 a toast asks for a type,
 * and otherwise a dialog that cannot be cancelled appears and its confirm button closes the
 * screen. bindItem gives each item its label and unchecked look once, in initViews.
 */
package com.welbebex.pharmacist.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welbebex.pharmacist.R;

import com.welbebex.pharmacist.util.ToastUtils;

import com.welbebex.pharmacist.base.BaseActivity;

import com.welbebex.pharmacist.databinding.ActivityComplaintBinding;

public class ComplaintActivity extends BaseActivity {

    /**
     * Holds the chosen reason's code. 0, the int default, means nothing is chosen yet, and only
     * onClick moves it into the range 100 to 104.
     */
    private int complaintType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener lines below cast binding to ActivityComplaintBinding, so they are attached
        // only after this call has set the layout.
        setBindingLayout(R.layout.activity_complaint);

        ((ActivityComplaintBinding) binding).layoutEroticism.getRoot().setOnClickListener(this::onClick);
        ((ActivityComplaintBinding) binding).layoutDefraud.getRoot().setOnClickListener(this::onClick);
        ((ActivityComplaintBinding) binding).layoutHarass.getRoot().setOnClickListener(this::onClick);
        ((ActivityComplaintBinding) binding).layoutSensitiveInfo.getRoot().setOnClickListener(this::onClick);
        ((ActivityComplaintBinding) binding).layoutElse.getRoot().setOnClickListener(this::onClick);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // All five items start unchecked, which matches complaintType's starting 0, so nothing
        // looks chosen until the first tap.
        bindItem(((ActivityComplaintBinding) binding).layoutEroticism.getRoot(), "色情", false);
        bindItem(((ActivityComplaintBinding) binding).layoutDefraud.getRoot(), "诈骗信息", false);
        bindItem(((ActivityComplaintBinding) binding).layoutHarass.getRoot(), "广告骚扰", false);
        bindItem(((ActivityComplaintBinding) binding).layoutSensitiveInfo.getRoot(), "敏感信息", false);
        bindItem(((ActivityComplaintBinding) binding).layoutElse.getRoot(), "其它", false);

        ((ActivityComplaintBinding) binding).btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Single choice: each case sets one code and checks exactly one item while unchecking the
     * other four. The cases match on the clicked view's id, and the listeners sit on each item's
     * root view, which carries its include's layout_* id. Any other id falls to default and
     * changes nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layout_eroticism:
                complaintType = 100;
                setItemChecked(((ActivityComplaintBinding) binding).layoutEroticism.getRoot(), true);
                setItemChecked(((ActivityComplaintBinding) binding).layoutDefraud.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutHarass.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutSensitiveInfo.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutElse.getRoot(), false);
                break;
            case R.id.layout_defraud:
                // Example: tapping the second item sets 101. Only that item's check icon then
                // shows and only its label turns red, replacing whatever an earlier tap chose.
                complaintType = 101;
                setItemChecked(((ActivityComplaintBinding) binding).layoutEroticism.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutDefraud.getRoot(), true);
                setItemChecked(((ActivityComplaintBinding) binding).layoutHarass.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutSensitiveInfo.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutElse.getRoot(), false);
                break;
            case R.id.layout_harass:
                complaintType = 102;
                setItemChecked(((ActivityComplaintBinding) binding).layoutEroticism.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutDefraud.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutHarass.getRoot(), true);
                setItemChecked(((ActivityComplaintBinding) binding).layoutSensitiveInfo.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutElse.getRoot(), false);
                break;
            case R.id.layout_sensitive_info:
                complaintType = 103;
                setItemChecked(((ActivityComplaintBinding) binding).layoutEroticism.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutDefraud.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutHarass.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutSensitiveInfo.getRoot(), true);
                setItemChecked(((ActivityComplaintBinding) binding).layoutElse.getRoot(), false);
                break;
            case R.id.layout_else:
                complaintType = 104;
                setItemChecked(((ActivityComplaintBinding) binding).layoutEroticism.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutDefraud.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutHarass.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutSensitiveInfo.getRoot(), false);
                setItemChecked(((ActivityComplaintBinding) binding).layoutElse.getRoot(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Adapts the View listener signature to submitComplaint; the clicked view itself is not used.
     */
    private void onSubmitClick(View view) {
        submitComplaint();
    }

    /**
     * Sets the label and the starting look; checked drives both the check icon and the text
     * colour.
     */
    private void bindItem(View itemView, String text, boolean checked) {
        TextView tvComplaint = itemView.findViewById(R.id.tv_complaint);
        ImageView ivComplaint = itemView.findViewById(R.id.iv_complaint);
        tvComplaint.setText(text);
        ivComplaint.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        tvComplaint.setTextColor(getResources().getColor(checked ? R.color.vm_red_87 : R.color.vm_black_54));
    }

    /**
     * Repaints an item without touching its label, using the same icon and colour rule as
     * bindItem, so a selected item looks exactly as bindItem would draw it with checked true.
     */
    private void setItemChecked(View itemView, boolean isChecked) {
        TextView tvComplaint = itemView.findViewById(R.id.tv_complaint);
        ImageView ivComplaint = itemView.findViewById(R.id.iv_complaint);
        ivComplaint.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        tvComplaint.setTextColor(getResources().getColor(isChecked ? R.color.vm_red_87 : R.color.vm_black_54));
    }


    private void submitComplaint() {
        // A submit before any reason has been tapped lands here, shows the toast and returns
        // without opening the dialog.
        if (complaintType == 0) {
            ToastUtils.showShortToast("请选择投诉类型");
            return;
        }

        // setCancelable(false) stops the back key and outside taps from dismissing the dialog, so
        // the positive button is the only way out of it.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(R.string.complaint_success)
                .setPositiveButton(R.string.ensure, this::closeOnConfirm)
                .create()
                .show();
    }

    /**
     * Dismisses the dialog and then finishes, so confirming both closes the dialog and leaves the
     * complaint screen.
     */
    private void closeOnConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }
}
