/*
 * Generic wrapper holding one page of items of any type T as a list.
 */
package com.welbebex.pharmacist.mode

data class PagingResult<T>(val list: List<T>)
