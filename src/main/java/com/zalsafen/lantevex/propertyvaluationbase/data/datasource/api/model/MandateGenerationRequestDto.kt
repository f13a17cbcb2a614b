/*
 * Gson-mapped request body that bundles client contact, property details, suggested prices, agency
 * choices and qualifying answers together with consent, operation, tenant and source strings.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * userId is the only nullable field, so a request can be built without a user.
 */
data class MandateGenerationRequestDto(
    @SerializedName("client") val client: MandateClientDto,
    @SerializedName("propertyInfo") val propertyInfo: PropertyInfoDto,
    @SerializedName("suggestedPrices") val suggestedPrices: SuggestedPricesDto,
    @SerializedName("agencies") val agencies: List<MandateAgencyDto>,
    @SerializedName("consentAccepted") val consentAccepted: Boolean,
    @SerializedName("operation") val operation: String,
    @SerializedName("userId") val userId: Long?,
    @SerializedName("qualifyingQuestions") val qualifyingQuestions: QualifyingQuestionsDto,
    @SerializedName("tenant") val tenant: String,
    @SerializedName("source") val source: String
)
