/*
 * Bundles id, paymentPeriodicity and transactionType into one value. The private
 * paymentPeriodicity still counts in the generated equals and hashCode.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

data class PropertyKeyDto(
    val id: String,
    private val paymentPeriodicity: String,
    val transactionType: String
)
