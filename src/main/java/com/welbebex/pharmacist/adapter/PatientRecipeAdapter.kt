/*
 * Shows one past recipe per row. Implementing LoadMoreModule makes the quick-adapter library
 * attach its load-more footer, so the owning screen appends each page and reports loading state
 * through that module.
 */
package com.welbebex.pharmacist.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.mode.RecipeListModel
import com.welbebex.pharmacist.util.DateFormatter

/**
 * One row per recipe of a patient's history; pages are added through its load-more module.
 */
class PatientRecipeAdapter(layoutResId: Int) :
    BaseQuickAdapter<RecipeListModel.Recipe, BaseViewHolder>(layoutResId), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RecipeListModel.Recipe) {
        // Name, sex and age are separated by full-width spaces. A null diagnosis list shows as
        // empty text, and several diagnoses are joined by commas. treatDate is shown after
        // DateFormatter.formatDateTime converts it.
        holder.setText(R.id.tvPatientName, "${item.treatName}　${item.treatSex}　${item.treatAge}")
            .setText(R.id.tvRecipeCode, item.recipeCode)
            .setText(R.id.tvDiagnose, item.diseaInfo?.joinToString(",") { it.name } ?: "")
            .setText(R.id.tvDoctorName, item.doctorName)
            .setText(R.id.tvTime, DateFormatter.formatDateTime(item.treatDate))
    }
}
