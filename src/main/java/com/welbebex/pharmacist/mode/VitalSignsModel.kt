/*
 * Immutable record of one vital sign reading; the remark may be null.
 */
package com.welbebex.pharmacist.mode

data class VitalSignsModel(
    val detail: String,
    val measureTime: Long,
    val type: Int,
    val remark: String?
)
