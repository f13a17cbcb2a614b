/*
 * Holds energy certificate ratings and numeric values; every field defaults to UNDEFINED, 0.0 or
 * an empty string.
 */
package com.zalsafen.lantevex.property.domain.model

import com.fenlelia.lantevex.base.domain.enums.EnergyCertificateValueType
import com.fenlelia.lantevex.base.domain.enums.PerformanceEnergyType

/**
 * document and performanceEnergyCertificateType are private, but as constructor properties they
 * still take part in equals, hashCode, toString and copy.
 */
data class EnergyCertificateDomainModel(
    private val document: String = "",
    val efficiencyRatingType: EnergyCertificateValueType = EnergyCertificateValueType.UNDEFINED,
    val efficiencyValue: Double = 0.0,
    val environmentImpactRatingType: EnergyCertificateValueType = EnergyCertificateValueType.UNDEFINED,
    val environmentImpactValue: Double = 0.0,
    private val performanceEnergyCertificateType: PerformanceEnergyType = PerformanceEnergyType.UNDEFINED,
)
