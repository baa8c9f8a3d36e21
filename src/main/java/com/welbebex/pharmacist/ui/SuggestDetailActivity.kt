/*
 * Shows a doctor's suggestion for one recipe. handleIntent takes the recipe id, initViews sets up
 * the toolbar and the drug list and then starts the request, and bindModel fills patient, doctor,
 * diagnosis and drug fields from the response. Each optional section depends on its own field.
 * Some sections are only ever made visible when their field is non-empty. Others are only ever
 * hidden when their data is missing.
 */
package com.welbebex.pharmacist.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.adapter.DoctorSuggestDrugAdapter
import com.welbebex.pharmacist.base.BaseActivity
import com.welbebex.pharmacist.databinding.ActivityDoctorSuggestDetailBinding
import com.welbebex.pharmacist.mode.SuggestDetailModel
import com.welbebex.pharmacist.network.BaseObserver
import com.welbebex.pharmacist.network.RetrofitClient
import com.welbebex.pharmacist.network.SchedulerTransformers

import java.text.SimpleDateFormat
import java.util.Locale

class SuggestDetailActivity : BaseActivity() {


    private lateinit var recipeId: String
    /**
     * Assigned in initViews before loadDetail, because bindModel writes into it when the response
     * arrives.
     */
    private lateinit var drugAdapter: DoctorSuggestDrugAdapter

    override fun handleIntent(intent: Intent?) {
        // Callers must pass a "recipeId" string extra. With a null intent or no such extra, the !!
        // throws a NullPointerException.
        recipeId = intent?.getStringExtra("recipeId")!!
    }

    private fun loadDetail() {
        // Only a successful response reaches bindModel.
        RetrofitClient.getInstance().api.getSuggestDetail(recipeId)
            .compose(SchedulerTransformers.getTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<SuggestDetailModel>(this, true) {
                override fun onSuccess(result: SuggestDetailModel) {
                    bindModel(result)
                }

                override fun onFailure(msg: String?) {

                }

            })
    }

    private fun bindModel(model: SuggestDetailModel) {
        var nameAgeText = ""
        nameAgeText += model.treatName
        nameAgeText += "　"
        nameAgeText += model.treatSex
        nameAgeText += "　"
        nameAgeText += model.treatAge
        (binding as ActivityDoctorSuggestDetailBinding).tvPatientInfo.text = nameAgeText
        (binding as ActivityDoctorSuggestDetailBinding).tvPersonId.text = model.usrPersonId
        (binding as ActivityDoctorSuggestDetailBinding).tvRecipeCode.text = model.recipeCode
        (binding as ActivityDoctorSuggestDetailBinding).tvDept.text = model.deptName
        (binding as ActivityDoctorSuggestDetailBinding).tvSendDate.text =
            SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(model.sendDate)

        (binding as ActivityDoctorSuggestDetailBinding).tvDoctorId.text = "医生ID:  ${model.doctorId}"
        (binding as ActivityDoctorSuggestDetailBinding).tvDoctorName.text =
            "医师:  ${model.doctorName}     ${model.doctorDept}"

        // When entrustDoc is empty, the view is left untouched and not hidden.
        if (!TextUtils.isEmpty(model.entrustDoc)) {
            (binding as ActivityDoctorSuggestDetailBinding).tvEntrustDoc.text = model.entrustDoc
        }
        // Diagnosis names are joined with commas with no spaces, so names X and Y give "X,Y". A
        // null or empty list hides the whole diagnosis row instead.
        if (model.diseaInfo != null && model.diseaInfo.size > 0) {
            (binding as ActivityDoctorSuggestDetailBinding).tvDiagnosis.text =
                model.diseaInfo.joinToString(",", transform = { it.name })
        } else {
            (binding as ActivityDoctorSuggestDetailBinding).layoutDiagnosis.visibility = View.GONE
        }

        // This section and the next two are only ever switched to VISIBLE here, never hidden.
        // Their visibility when empty therefore comes from the layout.
        if (!TextUtils.isEmpty(model.disNames)) {
            (binding as ActivityDoctorSuggestDetailBinding).layoutDisNames.visibility = View.VISIBLE
            (binding as ActivityDoctorSuggestDetailBinding).tvDisNames.text = model.disNames
        }
        if (!TextUtils.isEmpty(model.symNames)) {
            (binding as ActivityDoctorSuggestDetailBinding).layoutSymNames.visibility = View.VISIBLE
            (binding as ActivityDoctorSuggestDetailBinding).tvSymNames.text = model.symNames
        }
        if (!TextUtils.isEmpty(model.theNames)) {
            (binding as ActivityDoctorSuggestDetailBinding).layoutTheNames.visibility = View.VISIBLE
            (binding as ActivityDoctorSuggestDetailBinding).tvTheNames.text = model.theNames
        }
        // A count of 3 shows "3剂". A count of 0 leaves the view as the layout set it.
        if (model.recipeNumber != 0) {
            (binding as ActivityDoctorSuggestDetailBinding).tvRecipeNumber.visibility = View.VISIBLE
            (binding as ActivityDoctorSuggestDetailBinding).tvRecipeNumber.text = "${model.recipeNumber}剂"
        }
        if (model.doctorNormalRecipeDrug != null && model.doctorNormalRecipeDrug.size > 0) {
            // The brand flag is set before the data so that the rows are bound with it. Any
            // drugBrandId other than 2 leaves the flag unchanged.
            if (model.drugBrandId == 2) {
                drugAdapter.isBrandVisible = true
            }
            // The adapter's rows are replaced and the page scrolls back to the top. A null or
            // empty drug list skips both steps, so earlier rows and the scroll position stay.
            drugAdapter.setNewData(model.doctorNormalRecipeDrug)
            (binding as ActivityDoctorSuggestDetailBinding).scrollView.smoothScrollTo(0, 0)
        }
        // With a hospital name the view shows it after a label. Otherwise the view is removed from
        // the layout with GONE.
        if (!TextUtils.isEmpty(model.doctorHospital)) {
            (binding as ActivityDoctorSuggestDetailBinding).tvHospital.text = "医院:  ${model.doctorHospital}"
        } else {
            (binding as ActivityDoctorSuggestDetailBinding).tvHospital.visibility = View.GONE
        }
    }

    override fun initViews() {
        initToolbar()
        // rvDrugs keeps this single adapter for the activity's lifetime; bindModel only changes
        // its data and flag.
        drugAdapter = DoctorSuggestDrugAdapter(R.layout.listitem_doctor_suggest)
        (binding as ActivityDoctorSuggestDetailBinding).rvDrugs.layoutManager = LinearLayoutManager(this)
        (binding as ActivityDoctorSuggestDetailBinding).rvDrugs.adapter = drugAdapter
        loadDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every access in this class casts binding to ActivityDoctorSuggestDetailBinding, so this
        // layout must produce that binding type.
        setBindingLayout(R.layout.activity_doctor_suggest_detail)
    }
}
