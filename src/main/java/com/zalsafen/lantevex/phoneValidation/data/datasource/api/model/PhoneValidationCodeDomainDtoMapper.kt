/*
 * Wraps a raw validation code string in the request DTO.
 */
package com.zalsafen.lantevex.phoneValidation.data.datasource.api.model

class PhoneValidationCodeDomainDtoMapper {
    fun map(validationCode: String) = PhoneValidationCodeDto(
        validationCode
    )
}
