/*
 * Forwards phone validation calls to the API client. Requesting a code passes the user id and
 * phone straight through. Validating a code first runs the entered code through the mapper, which
 * defaults to a new instance when none is injected. Neither method catches anything, so client
 * errors reach the use cases.
 */
package com.zalsafen.lantevex.phoneValidation.data.repository

import com.zalsafen.lantevex.phoneValidation.data.datasource.api.PhoneValidationApiClient
import com.zalsafen.lantevex.phoneValidation.data.datasource.api.model.PhoneValidationCodeDomainDtoMapper

class PhoneValidationRepository(
    private val phoneValidationApiClient: PhoneValidationApiClient,
    private val phoneValidationCodeDomainDtoMapper: PhoneValidationCodeDomainDtoMapper = PhoneValidationCodeDomainDtoMapper()
) {

    suspend fun requestPhoneValidationCode(
        userId: String,
        phone: String
    ) {
        phoneValidationApiClient.requestPhoneValidationCode(
            userId, phone
        )
    }

    suspend fun validatePhoneValidationCode(
        userId: String,
        phone: String,
        validationCode: String
    ) {
        // Only the code is mapped; the user id and phone are sent unchanged.
        phoneValidationApiClient.validatePhoneValidationCode(
            userId,
            phone,
            phoneValidationCodeDomainDtoMapper.map(validationCode)
        )
    }
}
