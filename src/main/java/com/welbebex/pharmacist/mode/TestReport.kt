/*
 * Holds an integer number beside a list of Report entries; the number is not checked against the
 * list size.
 */
package com.welbebex.pharmacist.mode

data class TestReport(val number: Int, val list: List<Report>);
