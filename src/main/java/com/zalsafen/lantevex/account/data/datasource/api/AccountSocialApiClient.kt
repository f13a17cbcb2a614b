/*
 * Calls the two social-login endpoints of AccountSocialApiInterface and unwraps each ApiResult
 * with getOrThrow, so callers get a LoginDto directly instead of a wrapped result.
 */
package com.zalsafen.lantevex.account.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.account.data.datasource.api.model.LinkAccountsRequestDto
import com.zalsafen.lantevex.account.data.datasource.api.model.LoginDto
import com.zalsafen.lantevex.account.data.datasource.api.model.SocialLoginRequestDto

class AccountSocialApiClient(
    private val accountSocialApiInterface: AccountSocialApiInterface
) {

    /**
     * Both methods suspend, so they must be called from a coroutine.
     */
    suspend fun socialAuthentication(socialLoginRequestDto: SocialLoginRequestDto): LoginDto {
        return accountSocialApiInterface.socialLogin(socialLoginRequestDto).getOrThrow()
    }

    /**
     * Returns a LoginDto, the same type as social login.
     */
    suspend fun linkAccounts(linkAccountsRequestDto: LinkAccountsRequestDto): LoginDto {
        return accountSocialApiInterface.linkAccounts(linkAccountsRequestDto).getOrThrow()
    }

}
