/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.welbebex.pharmacist.mode;

public class SubmitInfoResponse {
}
