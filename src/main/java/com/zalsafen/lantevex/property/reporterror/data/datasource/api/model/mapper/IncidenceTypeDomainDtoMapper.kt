/*
 * Translates the domain error category into the API incidence enum, one value to one value.
 */
package com.zalsafen.lantevex.property.reporterror.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.reporterror.data.datasource.api.model.IncidenceType
import com.zalsafen.lantevex.property.reporterror.domain.model.PropertyErrorType

class IncidenceTypeDomainDtoMapper {

    /**
     * This when has no else branch, so adding a PropertyErrorType value fails compilation until it
     * is mapped here. Only seven incidence values are produced; PRICE_ERROR, PHONE_ERROR,
     * PHOTOS_ERROR, REPEATED_OR_SPAM and REPORT_VIDEO never are.
     */
    fun map(properErrorType: PropertyErrorType) = when (properErrorType) {
        PropertyErrorType.ALREADY_SOLD_RENTED -> IncidenceType.SOLD_OR_RENTED
        PropertyErrorType.ERROR_IN_LOCATION -> IncidenceType.LOCATION_ERROR
        PropertyErrorType.NOT_PRIVATE -> IncidenceType.NOT_PARTICULAR
        PropertyErrorType.POSSIBLE_FRAUD -> IncidenceType.POSSIBLE_SCAM
        PropertyErrorType.LOW_QUALITY -> IncidenceType.LOW_QUALITY_ADVERT
        PropertyErrorType.OTHERS -> IncidenceType.OTHER
        PropertyErrorType.UNDEFINED -> IncidenceType.UNDEFINED
    }
}
