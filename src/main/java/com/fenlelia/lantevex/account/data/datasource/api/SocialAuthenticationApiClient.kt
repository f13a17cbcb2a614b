/*
 * Performs a social sign-in over the network by delegating to the Retrofit interface it is given
 * and returning the login payload.
 */
package com.fenlelia.lantevex.account.data.datasource.api

import com.fenlelia.lantevex.account.data.datasource.api.model.SocialLoginAuthRequestDto
import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto

internal class SocialAuthenticationApiClient(
    private val socialAuthenticationApiInterface: SocialAuthenticationApiInterface
) {

    /**
     * Packs provider and authToken into the request body in that order, then unwraps the ApiResult
     * through getOrThrow.
     */
    suspend fun socialLogin(provider: String, authToken: String): LoginDto =
        socialAuthenticationApiInterface.socialLoginAuth(
            SocialLoginAuthRequestDto(provider, authToken)
        ).getOrThrow()

}
