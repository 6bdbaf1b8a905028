/*
 * Bundles a BillingResult with reporting details, which are nullable and may be absent.
 */
package com.android.billingclient.api

public data class CreateAlternativeBillingOnlyReportingDetailsResult(
    val billingResult: BillingResult,
    val alternativeBillingOnlyReportingDetails: AlternativeBillingOnlyReportingDetails?
)
