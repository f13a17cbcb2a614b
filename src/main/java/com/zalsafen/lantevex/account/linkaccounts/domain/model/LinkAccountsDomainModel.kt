package com.zalsafen.lantevex.account.linkaccounts.domain.model

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider

data class LinkAccountsDomainModel(
    val apiRequest: LinkAccountsRequestDomainModel,
    val provider: SocialLoginProvider,
) {
    /**
     * Computed on every read from apiRequest.loginId, so it always matches the request.
     */
    val email: String
        get() = apiRequest.loginId

    companion object
}
