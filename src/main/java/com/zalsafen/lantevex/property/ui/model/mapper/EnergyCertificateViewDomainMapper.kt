/*
 * Converts an optional energy certificate UI model back into the domain model.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.EnergyCertificateValueType
import com.zalsafen.lantevex.property.detail.ui.model.EnergyCertificateUiModel
import com.zalsafen.lantevex.property.domain.model.EnergyCertificateDomainModel

object EnergyCertificateViewDomainMapper {

    /**
     * A null certificate gives UNDEFINED for both rating types and 0.0 for both values, so a
     * domain model is returned even without input.
     */
    fun map(energyCertificate: EnergyCertificateUiModel?): EnergyCertificateDomainModel =
        EnergyCertificateDomainModel(
            efficiencyRatingType = energyCertificate?.efficiencyRatingType
                ?: EnergyCertificateValueType.UNDEFINED,
            efficiencyValue = energyCertificate?.efficiencyValue ?: 0.0,
            environmentImpactRatingType = energyCertificate?.environmentImpactRatingType
                ?: EnergyCertificateValueType.UNDEFINED,
            environmentImpactValue = energyCertificate?.environmentImpactValue ?: 0.0
        )
}
