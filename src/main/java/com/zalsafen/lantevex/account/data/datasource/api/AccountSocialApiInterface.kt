/*
 * Retrofit contract for two POST endpoints. Each sends its request DTO as the body and returns
 * ApiResult<LoginDto>, which AccountSocialApiClient unwraps.
 */
package com.zalsafen.lantevex.account.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.account.data.datasource.api.model.LinkAccountsRequestDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import com.zalsafen.lantevex.account.data.datasource.api.model.SocialLoginRequestDto
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountSocialApiInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/sociallogin/users")
    suspend fun socialLogin(
        @Body socialLoginRequestDto: SocialLoginRequestDto
    ): ApiResult<LoginDto>

    /**
     * Sits under the social-login users path and returns the same LoginDto shape as socialLogin.
     */
    @POST("/sociallogin/users/linkaccounts")
    suspend fun linkAccounts(
        @Body linkAccountsRequestDto: LinkAccountsRequestDto
    ): ApiResult<LoginDto>
}
