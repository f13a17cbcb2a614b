/*
 * Translates the domain's property error type into the incidence type sent to the API. The when is
 * used as an expression with no else branch, so adding a domain error type stops this from
 * compiling until the new type is mapped.
 */
package com.fenlelia.reporterror.data.api.model.mapper

import com.fenlelia.reporterror.data.api.model.IncidenceType
import com.fenlelia.reporterror.domain.model.PropertyErrorType

class IncidenceTypeDomainDtoMapper {

    /**
     * Several names differ between the layers. For example, MISSING_INFORMATION becomes
     * LOW_QUALITY_ADVERT and POSSIBLE_FRAUD becomes POSSIBLE_SCAM. Some IncidenceType values, such
     * as PRICE_ERROR and OTHER, are never produced here.
     */
    fun map(properErrorType: PropertyErrorType): IncidenceType =
        when (properErrorType) {
            PropertyErrorType.NOT_PARTICULAR -> IncidenceType.NOT_PARTICULAR
            PropertyErrorType.MISSING_INFORMATION -> IncidenceType.LOW_QUALITY_ADVERT
            PropertyErrorType.POSSIBLE_FRAUD -> IncidenceType.POSSIBLE_SCAM
            PropertyErrorType.ERROR_IN_LOCATION -> IncidenceType.LOCATION_ERROR
            PropertyErrorType.ALREADY_SOLD_RENTED -> IncidenceType.SOLD_OR_RENTED
            PropertyErrorType.ILLEGAL_CONTENT -> IncidenceType.ILLEGAL_CONTENT
            PropertyErrorType.DISCRIMINATION -> IncidenceType.DISCRIMINATION
            PropertyErrorType.NOT_ANSWERING -> IncidenceType.NOT_ANSWERING
            PropertyErrorType.BAD_CATEGORY -> IncidenceType.BAD_CATEGORY
        }
}
