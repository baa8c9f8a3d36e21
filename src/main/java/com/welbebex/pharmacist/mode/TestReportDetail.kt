package com.welbebex.pharmacist.mode

// 检验报告详情
data class TestReportDetail(
    val doctorName: String, // 医生姓名
    val item: String, // 检验项目名称
    val labSource: Int, // 0 门诊，其他为住院
    val resultDate: String, // 检验结果日期
    val testNo: String?, // 检验单号
    val usrPersonName: String, // 患者姓名
    val subList: List<CheckItem> // 检验项目列表
) {
    /**
     * Only 0 means outpatient; every other value, negative included, gives the inpatient label.
     */
    val sourceText: String
        get() = if (labSource == 0) "门诊检验单" else "住院检验单"
}
