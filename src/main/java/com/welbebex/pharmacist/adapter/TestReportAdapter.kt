/*
 * Shows one report per row with its name, doctor and time. A null doctorName becomes empty text,
 * while the name and time are set exactly as given.
 */
package com.welbebex.pharmacist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.mode.Report

/**
 * One row per lab or imaging report: its name, the doctor and the time.
 */
class TestReportAdapter(layoutResId: Int) : BaseQuickAdapter<Report, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Report) {
        holder.setText(R.id.tvReportName, item.reportName)
            .setText(R.id.tvDoctorName, item.doctorName ?: "")
            .setText(R.id.tvTime, item.time)
    }
}
