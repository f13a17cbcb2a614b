/*
 * Builds a completion request from the user id and registration token, posts it through the
 * injected interface and returns the LoginDto that getOrThrow takes from the ApiResult.
 */
package com.fenlelia.lantevex.account.data.datasource.api

import com.fenlelia.lantevex.account.data.datasource.api.model.CompleteRegisterRequestDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto

class AcceptRegistrationConsentsApiClient(
    private val acceptRegistrationConsentsApiInterface: AcceptRegistrationConsentsApiInterface
) {

    suspend fun acceptRegistrationConsents(
        uId: String,
        regToken: String
    ): LoginDto {
        // The caller's uId becomes the uid field of the request body.
        val dto = CompleteRegisterRequestDto(
            uid = uId,
            regToken = regToken
        )

        return acceptRegistrationConsentsApiInterface.acceptRegistrationConsents(dto)
            .getOrThrow()
    }
}
