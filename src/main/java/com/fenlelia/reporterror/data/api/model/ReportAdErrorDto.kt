/*
 * Holds a property error report in the shape that Gson serializes. Each field is given its JSON
 * key explicitly, so renaming a Kotlin property does not change the wire format.
 */
package com.fenlelia.reporterror.data.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.data.datasource.api.model.PaymentPeriodicity
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType

/**
 * All eight fields have non-nullable types, so a report built in Kotlin must supply every one of
 * them.
 */
data class ReportAdErrorDto(
    @SerializedName("comments") val comments: String,
    @SerializedName("email") val email: String,
    @SerializedName("incidenceType") val incidenceType: IncidenceType,
    @SerializedName("name") val name: String,
    @SerializedName("paymentPeriodicity") val paymentPeriodicity: PaymentPeriodicity,
    @SerializedName("phone") val phone: String,
    @SerializedName("propertyId") val propertyId: String,
    @SerializedName("transactionType") val transactionType: TransactionType
)
