/*
 * Request body for the ad error report endpoint. Gson serializes each field under its
 * SerializedName key, reading the private fields by reflection.
 */
package com.zalsafen.lantevex.property.reporterror.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.data.datasource.api.model.PaymentPeriodicity
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType

/**
 * Because every field is private, Kotlin callers can only set values through the constructor.
 * ReportPropertyErrorDomainDtoMapper fills every field, deriving both periodicity and transaction
 * type from the offer type.
 */
data class ReportAdErrorDto(
    @SerializedName("comments")
    private val comments: String,
    @SerializedName("email")
    private val email: String,
    @SerializedName("incidenceType")
    private val incidenceType: IncidenceType,
    @SerializedName("name")
    private val name: String,
    @SerializedName("paymentPeriodicity")
    private val paymentPeriodicity: PaymentPeriodicity,
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("propertyId")
    private val propertyId: String,
    @SerializedName("transactionType")
    private val transactionType: TransactionType
)
