/*
 * Mutable holder of recipe and patient summary fields, all kept as strings, including age and
 * price.
 */
package com.welbebex.pharmacist.mode

data class TransferToPharmacistData(
    var recipeId: String,
    var recipeCode: String,
    var patientName: String,
    var patientGender: String,
    var patientAge: String,
    var department: String,
    var recipeTime: String,
    var drugPrice: String,
    var medicareCode: String
)
