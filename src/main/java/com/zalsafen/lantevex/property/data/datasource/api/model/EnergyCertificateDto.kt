/*
 * Holds an energy certificate as Gson reads it: an optional document string, two rating and value
 * pairs, and the certificate's status, each with a default used when its key is missing.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can call, and
 * missing keys keep these defaults.
 */
data class EnergyCertificateDto(
    @SerializedName("document")
    val document: String? = null,

    @SerializedName("efficiencyRatingType")
    val efficiencyRatingType: EnergyCertificatedRatingType = EnergyCertificatedRatingType.UNDEFINED,

    @SerializedName("efficiencyValue")
    val efficiencyValue: Double = 0.0,

    @SerializedName("environmentImpactRatingType")
    val environmentImpactRatingType: EnergyCertificatedRatingType = EnergyCertificatedRatingType.UNDEFINED,

    @SerializedName("environmentImpactValue")
    val environmentImpactValue: Double = 0.0,

    @SerializedName("performanceEnergyCertificateType")
    val performanceEnergyCertificateType: PerformanceEnergyCertificateType = PerformanceEnergyCertificateType.UNDEFINED
)
