/*
 * Shows one test report by reading a report id from the launching intent, requesting that report
 * over the network and filling a scrolling list from the response. onCreate sets the binding
 * layout, and initViews sets up the toolbar and then starts the request. When the request
 * succeeds, bindDetail writes the header labels and attaches a new adapter holding the report's
 * sub-items.
 */
package com.welbebex.pharmacist.ui

import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.adapter.CheckupAdapter
import com.welbebex.pharmacist.base.BaseActivity
import com.welbebex.pharmacist.databinding.ActivityReportDetailBinding
import com.welbebex.pharmacist.mode.TestReportDetail
import com.welbebex.pharmacist.network.BaseObserver
import com.welbebex.pharmacist.network.RetrofitClient
import com.welbebex.pharmacist.network.SchedulerTransformers

class ReportDetailActivity : BaseActivity() {
    /**
     * Read once, on first use in loadReport. A missing extra, or a value under "reportId" that is
     * not a String, gives an empty string, and that string is still sent as the request id.
     */
    private val reportId: String by lazy { (intent.extras?.get("reportId") as? String) ?: "" }

    private fun loadReport() {
        // The call is routed through the shared scheduler transformer and bound to the activity
        // lifecycle. Only a successful result reaches bindDetail.
        RetrofitClient.getInstance().api.getTestReport(reportId)
            .compose(SchedulerTransformers.getTransformer())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<TestReportDetail>(this, true) {
                override fun onSuccess(result: TestReportDetail) {
                    bindDetail(result)
                }

                override fun onFailure(msg: String?) {

                }

            })
    }

    /**
     * bindDetail runs only from onSuccess, after initToolbar. testNo falls back to a fixed
     * placeholder when null.
     */
    private fun bindDetail(detail: TestReportDetail) {
        (binding as ActivityReportDetailBinding).header.tvPatient.text = "就诊人:${detail.usrPersonName}"
        (binding as ActivityReportDetailBinding).header.tvDoctor.text = "送检医生:${detail.doctorName}"
        (binding as ActivityReportDetailBinding).header.tvTestNo.text = "检验编号:${detail.testNo ?: "暂无"}"
        (binding as ActivityReportDetailBinding).header.tvSource.text = "检验单来源:${detail.sourceText}"
        (binding as ActivityReportDetailBinding).header.tvReportTime.text = "报告时间:${detail.resultDate}"
        (binding as ActivityReportDetailBinding).header.tvItem.text = detail.item
        (binding as ActivityReportDetailBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        // Each successful response builds a new adapter and replaces the layout manager, so the
        // list is rebuilt from scratch rather than appended to.
        val adapter = CheckupAdapter(R.layout.adapter_item_checkup)
        // The header is inflated with no parent and added before setList, so it sits above the
        // sub-items.
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.test_report_list_header, null))
        // subList supplies the rows under the header, one row per element, each drawn with
        // adapter_item_checkup.
        adapter.setList(detail.subList)
        (binding as ActivityReportDetailBinding).recyclerView.adapter = adapter
    }

    /**
     * initToolbar must run before loadReport so the views exist when the response is bound.
     */
    override fun initViews() {
        initToolbar()
        loadReport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every access in this class casts binding to ActivityReportDetailBinding, so the layout
        // set here must produce that binding type.
        setBindingLayout(R.layout.activity_report_detail)
    }
}
