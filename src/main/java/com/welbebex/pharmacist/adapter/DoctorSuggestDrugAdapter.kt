package com.welbebex.pharmacist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.mode.DrugModel

/**
 * The drugs a doctor suggests; the brand (provider) line shows only while isBrandVisible is set.
 */
class DoctorSuggestDrugAdapter(layoutResId: Int) : BaseQuickAdapter<DrugModel.Drug, BaseViewHolder>(layoutResId) {

    /**
     * Read on every convert, so changing it affects only rows bound afterwards; visible rows keep
     * their old state until the list is refreshed.
     */
    var isBrandVisible = false

    override fun convert(holder: BaseViewHolder, item: DrugModel.Drug) {
        // The spec text falls back to drugSpecification when drugSpecificationName is null, and
        // the quantity shows as X plus num, for example X2. Route, frequency and dosage drop nulls
        // and join with four spaces, so a null route with tid and 1 tablet gives the label then
        // "tid    1 tablet".
        holder.setText(R.id.tvDrugName, item.drugName)
            .setText(R.id.tvDrugStandard, item.drugSpecificationName ?: item.drugSpecification)
            .setText(R.id.tvDrugNum, "X${item.num}")
            .setText(R.id.tvUsage, "用法: ${listOfNotNull(item.drugRoute, item.drugFrequency, item.drugDosage).joinToString("    ")}")
            .setText(R.id.tvBrand, item.drugProviderName)
            .setGone(R.id.tvBrand, !isBrandVisible)
    }
}
