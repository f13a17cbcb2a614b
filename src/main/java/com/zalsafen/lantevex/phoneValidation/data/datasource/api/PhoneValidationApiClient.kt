/*
 * Calls the phone validation endpoints for suspend callers. Each method calls the Retrofit
 * interface and passes the ApiResult through getOrThrow_2, and returns no value.
 */
package com.zalsafen.lantevex.phoneValidation.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow_2
import com.zalsafen.lantevex.phoneValidation.data.datasource.api.model.PhoneValidationCodeDto

class PhoneValidationApiClient(
    private val phoneValidationApiInterface: PhoneValidationApiInterface
) {
    suspend fun requestPhoneValidationCode(
        userId: String,
        phone: String
    ) {
        phoneValidationApiInterface.getPhoneValidationCode(userId, phone).getOrThrow_2()
    }

    suspend fun validatePhoneValidationCode(
        userId: String,
        phone: String,
        phoneValidationCodeDto: PhoneValidationCodeDto
    ) {
        // The user id and phone fill the path, and the code goes in the request body.
        phoneValidationApiInterface.validatePhoneValidationCode(userId, phone, phoneValidationCodeDto)
            .getOrThrow_2()
    }
}
