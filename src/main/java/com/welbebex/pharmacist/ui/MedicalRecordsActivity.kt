/*
 * Menu screen for one patient record that forwards the ids it was started with to the detail
 * screens. handleIntent stores the personal, order and doctor ids. initViews wires five entries:
 * consultation records, recipe history, vital signs, and two report lists that share one screen.
 */
package com.welbebex.pharmacist.ui

import android.content.Intent
import android.os.Bundle
import com.welbebex.pharmacist.base.BaseActivity
import com.welbebex.pharmacist.R
import com.welbebex.pharmacist.databinding.ActivityMedicalRecordBinding

class MedicalRecordsActivity : BaseActivity() {
    /**
     * All three are assigned only in handleIntent. The click handlers read them when tapped, so
     * reading them before handleIntent has run would throw.
     */
    private lateinit var orderId: String
    private lateinit var personalId: String
    private lateinit var doctorInfoId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBindingLayout(R.layout.activity_medical_record)
    }

    override fun handleIntent(intent: Intent) {
        // A missing extra becomes an empty string, so later screens receive "" rather than null.
        personalId = intent.getStringExtra("personalId") ?: ""
        orderId = intent.getStringExtra("orderId") ?: ""
        doctorInfoId = intent.getStringExtra("doctorInfoId") ?: ""
    }


    override fun initViews() {
        initToolbar()
        (binding as ActivityMedicalRecordBinding).apply {
            layoutConsultRecord.setOnClickListener {
                FurtherConsultRecordActivity.start(this@MedicalRecordsActivity, personalId, orderId)
            }
            layoutRecipeHistory.setOnClickListener {
                PatientsRecipeHistoryActivity.start(this@MedicalRecordsActivity, personalId, doctorInfoId)
            }
            layoutVitalSigns.setOnClickListener {
                PatientVitalSignsActivity.start(this@MedicalRecordsActivity, personalId)
            }
            layoutLabReport.setOnClickListener {
                // Lab and image reports open the same list screen; the last argument, 0 here and 1
                // below, tells it which kind to show.
                TestReportListActivity.start(this@MedicalRecordsActivity, personalId, 0)
            }
            layoutImageReport.setOnClickListener {
                TestReportListActivity.start(this@MedicalRecordsActivity, personalId, 1)
            }
        }

    }

}
