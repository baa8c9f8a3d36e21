/*
 * Imaging report detail; the derived diagnose property returns impression, or a fixed placeholder
 * text when impression is absent.
 */
package com.welbebex.pharmacist.mode

data class ImageReportDetail(
    val description: String,
    val doctorName: String,
    // 检查类别
    val examClass: String,
    val labSource: String,
    val recommendation: String, // 建议
    val resultDate: String,
    val impression: String?, // 印象，作为诊断展示
    val usrPersonName: String
) {
    // 诊断，impression 为 null 时显示暂无诊断
    val diagnose: String get() {
        // Only null falls back; an empty impression is returned unchanged.
        return impression ?: "暂无诊断"
    }
}
