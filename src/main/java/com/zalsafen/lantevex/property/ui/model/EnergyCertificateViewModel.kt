/*
 * Holds efficiency and environmental impact ratings with their numeric values. Any omitted field
 * defaults to `UNDEFINED` or 0.0.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.base.domain.enums.EnergyCertificateValueType

data class EnergyCertificateViewModel(
    val efficiencyRatingType: EnergyCertificateValueType = EnergyCertificateValueType.UNDEFINED,
    val efficiencyValue: Double = 0.0,
    val environmentImpactRatingType: EnergyCertificateValueType = EnergyCertificateValueType.UNDEFINED,
    val environmentImpactValue: Double = 0.0
)
