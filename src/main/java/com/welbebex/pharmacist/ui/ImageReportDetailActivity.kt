/*
 * Shows one image report, looked up by the id passed in the starting intent. initViews sets up the
 * toolbar and starts the request. On success, the patient header and the report's description,
 * diagnosis and recommendation fields are filled in from the returned object.
 */
package com.welbebex.pharmacist.ui

import android.os.Bundle
import com.welbebex.pharmacist.base.BaseActivity
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.databinding.ActivityImageReportDetailBinding
import com.welbebex.pharmacist.mode.ImageReportDetail
import com.welbebex.pharmacist.network.BaseObserver
import com.welbebex.pharmacist.network.RetrofitClient
import com.welbebex.pharmacist.network.SchedulerTransformers

class ImageReportDetailActivity : BaseActivity() {

    /**
     * Read once, on first access. If the extra is missing or is not a String, the id becomes an
     * empty string, and that empty id is still sent in the request.
     */
    private val reportId by lazy { intent.extras?.get("reportId") as? String ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBindingLayout(R.layout.activity_image_report_detail)
    }

    override fun initViews() {
        initToolbar()
        loadReport()
    }

    private fun loadReport() {
        // The request goes through the shared scheduler transformer and is tied to this screen's
        // lifecycle before the observer subscribes.
        RetrofitClient.getInstance().getApi()
            .getImageReportDetail(reportId)
            .compose(SchedulerTransformers.getTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<ImageReportDetail>(this, true) {
                override fun onSuccess(result: ImageReportDetail) {
                    showDetail(result)
                }

                override fun onFailure(msg: String?) {
                }
            })
    }

    private fun showDetail(detail: ImageReportDetail) {
        (binding as ActivityImageReportDetailBinding).apply {
            layoutPatientInfo.tvPatientName.text = "就诊人:${detail.usrPersonName}"
            layoutPatientInfo.tvDoctorName.text = "送检医生:${detail.doctorName}"
            layoutPatientInfo.tvLabSource.text = "检验单来源:${detail.labSource}"
            layoutPatientInfo.tvReportTime.text = "报告时间:${detail.resultDate}"
            // The exam class is shown without a label, unlike the four header lines above it.
            layoutPatientInfo.tvExamClass.text = detail.examClass
            tvDescription.text = detail.description
            tvDiagnose.text = detail.diagnose
            tvRecommendation.text = detail.recommendation
        }
    }
}
