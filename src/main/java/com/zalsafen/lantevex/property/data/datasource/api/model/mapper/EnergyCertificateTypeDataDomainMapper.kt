/*
 * Converts the API's certificate rating enum to the domain's value type by dropping the VALUE_
 * prefix, so VALUE_A becomes A and VALUE_PENDING becomes PENDING. UNDEFINED maps to UNDEFINED.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.EnergyCertificateValueType
import com.zalsafen.lantevex.property.data.datasource.api.model.EnergyCertificatedRatingType

class EnergyCertificateTypeDataDomainMapper {

    fun map(energyCertificatedRatingType: EnergyCertificatedRatingType): EnergyCertificateValueType {
        // The when has no else branch, so it must stay exhaustive. Adding a constant to
        // EnergyCertificatedRatingType stops compilation until that constant gets a branch here.
        return when (energyCertificatedRatingType) {
            EnergyCertificatedRatingType.UNDEFINED -> EnergyCertificateValueType.UNDEFINED
            EnergyCertificatedRatingType.VALUE_A -> EnergyCertificateValueType.A
            EnergyCertificatedRatingType.VALUE_B -> EnergyCertificateValueType.B
            EnergyCertificatedRatingType.VALUE_C -> EnergyCertificateValueType.C
            EnergyCertificatedRatingType.VALUE_D -> EnergyCertificateValueType.D
            EnergyCertificatedRatingType.VALUE_E -> EnergyCertificateValueType.E
            EnergyCertificatedRatingType.VALUE_F -> EnergyCertificateValueType.F
            EnergyCertificatedRatingType.VALUE_G -> EnergyCertificateValueType.G
            EnergyCertificatedRatingType.VALUE_EXEMPTED -> EnergyCertificateValueType.EXEMPTED
            EnergyCertificatedRatingType.VALUE_PENDING -> EnergyCertificateValueType.PENDING
        }
    }
}
