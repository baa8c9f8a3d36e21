/*
 * Shows the reports attached to one record id, where the launch extra "type" picks the lab or
 * imaging variant. That single choice sets the toolbar title, which API list call is made and
 * which detail screen a tapped row opens. start() writes the extras, the lazy properties read
 * them, and initViews wires the list and then requests the data. A successful response fills the
 * adapter, and an empty result swaps in a no-content view.
 */
package com.welbebex.pharmacist.ui

import com.welbebex.pharmacist.adapter.TestReportAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbebex.pharmacist.base.BaseActivity
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.mode.Report
import com.welbebex.pharmacist.mode.TestReport
import com.welbebex.pharmacist.databinding.ActivityRecycleviewBinding
import com.welbebex.pharmacist.network.BaseObserver
import com.welbebex.pharmacist.network.RetrofitClient
import com.welbebex.pharmacist.network.SchedulerTransformers

class TestReportListActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys "recordId" and "type" must match the ones read by the lazy properties
         * below, or the screen falls back to their defaults.
         */
        fun start(activity: Activity, recordId: String, type: Int) {
            activity.startActivity(
                    Intent(activity, TestReportListActivity::class.java).apply {
                        putExtra("recordId", recordId)
                        putExtra("type", type)
                    }
            )
        }
    }

    /**
     * Read once, on first access; a missing or non-String extra gives the empty default.
     */
    private val recordId by lazy {
        intent.extras?.get("recordId") as? String ?: ""
    }

    // 0 shows lab test reports, any other value shows imaging reports
    private val type by lazy {
        // A missing or non-Int extra gives 0, so such a launch shows lab reports.
        intent.extras?.get("type") as? Int ?: 0
    }
    private lateinit var adapter: TestReportAdapter

    override fun initViews() {
        val title = if (type == 0) "检验报告" else "影像检查报告"
        initToolbar()
        supportActionBar?.setTitle(title)
        adapter = TestReportAdapter(R.layout.adapter_item_test_report)
        (binding as ActivityRecycleviewBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (binding as ActivityRecycleviewBinding).recyclerView.adapter = adapter
        bindItemClick()
        loadReports()
    }

    private fun bindItemClick() {
        // The position indexes the same list that showReports passes to setList, and both branches
        // pass the row's id under "reportId".
        adapter.setOnItemClickListener { baseQuickAdapter, view, pos ->
            val item = baseQuickAdapter.data[pos] as Report
            if (type == 0)
                startActivity(
                    Intent(this, ReportDetailActivity::class.java).putExtras(
                        bundleOf("reportId" to item.id)
                    )
                )
            else
                startActivity(
                    Intent(this, ImageReportDetailActivity::class.java).putExtras(
                        bundleOf("reportId" to item.id)
                    )
                )
        }
    }

    private fun loadReports() {
        // Both calls take the same recordId and produce a TestReport, so one observer handles
        // either case.
        val call = if (type == 0) RetrofitClient.getInstance().getApi().getTestReportList(recordId)
        else RetrofitClient.getInstance().getApi().getImageReportList(recordId)

        // bindToLifecycle ties the subscription to this activity's lifecycle.
        call.compose(SchedulerTransformers.getTransformer())
            .compose(bindToLifecycle())
            .subscribe(
                object : BaseObserver<TestReport>(this, true) {
                    override fun onFailure(message: String?) {
                    }

                    override fun onSuccess(result: TestReport) {
                        // Only the list field of the response is used.
                        showReports(result.list)
                    }

                }
            )
    }

    private fun showReports(list: List<Report>) {
        adapter.setList(list)

        // This is checked after setList, so an empty result (size 0) gets the no-content layout as
        // the adapter's empty view.
        if (adapter.data.size == 0) {
            adapter.setEmptyView(
                LayoutInflater.from(this).inflate(
                    R.layout.layout_no_content, null
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay activity_recycleview, because initViews casts binding to
        // ActivityRecycleviewBinding.
        setBindingLayout(R.layout.activity_recycleview)
    }


}
