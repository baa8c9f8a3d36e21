package com.welbebex.pharmacist.mode

import com.google.gson.annotations.SerializedName

// 报告列表项
data class Report(
    val doctorName: String?,
    @SerializedName(value = "reportName", alternate = ["item", "examSubClass"]) val reportName: String,
    @SerializedName(value = "time", alternate = ["resultDate", "examDate"]) val time: String,
    val id: String
)
