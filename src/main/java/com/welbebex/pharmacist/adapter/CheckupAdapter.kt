/*
 * Fills each row of the given layout from one CheckItem: item name, result, reference and abnormal
 * mark go into four text views. Every row sets all four, and no view is ever hidden.
 */
package com.welbebex.pharmacist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.mode.CheckItem

/**
 * One row per checked item of a lab report, under the test_report_list_header columns.
 */
class CheckupAdapter(layoutResId: Int) : BaseQuickAdapter<CheckItem, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CheckItem) {
        holder.setText(R.id.tvItemName, item.subclassItemName)
            .setText(R.id.tvResult, item.subclassResult)
            .setText(R.id.tvReference, item.subclassReference)
            .setText(R.id.tvAbnormal, item.subclassAbnormal)
    }
}
