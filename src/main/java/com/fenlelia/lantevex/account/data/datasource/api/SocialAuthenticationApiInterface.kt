/*
 * Retrofit endpoint declaration for social sign-in; SocialAuthenticationApiClient calls it.
 */
package com.fenlelia.lantevex.account.data.datasource.api

import com.fenlelia.lantevex.account.data.datasource.api.model.SocialLoginAuthRequestDto
import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto

import retrofit2.http.Body
import retrofit2.http.POST

internal interface SocialAuthenticationApiInterface {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/auth/social-login")
    suspend fun socialLoginAuth(@Body socialLoginAuthRequestDto: SocialLoginAuthRequestDto): ApiResult<LoginDto>

}
