package com.welbebex.pharmacist.mode

// 检验项目
data class CheckItem(
    val subclassAbnormal: String, // 异常标识
    val subclassItemName: String, // 项目名称
    val subclassReference: String, // 正常参考值
    val subclassResult: String // 检验结果
)
