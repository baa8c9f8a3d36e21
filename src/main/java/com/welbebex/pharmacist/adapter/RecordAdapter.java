/*
 * Shows consultation records one per row: department, update date, and complaint and diagnosis
 * texts with their labels added in code. setData replaces the whole list in one step.
 */
package com.welbebex.pharmacist.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.mode.FurtherConsultRecordModel;

import java.util.List;

/**
 * Lists consultation records, one adapter_item_further_record row each.
 */
public class RecordAdapter extends BaseQuickAdapter<FurtherConsultRecordModel.FurtherConsultRecord, BaseViewHolder> {

    public RecordAdapter(int layoutResId, List<FurtherConsultRecordModel.FurtherConsultRecord> data) {
        super(layoutResId, data);
    }

    /**
     * Replaces the rows with the given list.
     */
    public void setData(List<FurtherConsultRecordModel.FurtherConsultRecord> list) {
        // The library's setList swaps in the new list and redraws every row; nothing is appended.
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FurtherConsultRecordModel.FurtherConsultRecord record) {
        // The labels are joined onto the text here rather than in the layout, so each value ends
        // up in the same text view as its label.
        holder.setText(R.id.tvDeptName, record.getTreatDeptName())
                .setText(R.id.tvDate, record.getUpdatedate())
                .setText(R.id.tvComplaint, "主诉: " + record.getCheifcomplaint())
                .setText(R.id.tvDiagnosis, "诊断: " + record.getOutpatientdiagnosis());
    }
}
