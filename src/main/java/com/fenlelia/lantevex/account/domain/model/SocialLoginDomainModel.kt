/*
 * Pairs a social sign-in token with its provider, where each subclass fixes its own provider.
 */
package com.fenlelia.lantevex.account.domain.model

sealed class SocialLoginDomainModel {
    abstract val token: String
    abstract val provider: SocialLoginProvider

    data class Facebook(override val token: String) : SocialLoginDomainModel() {
        /**
         * Provider is declared in the body, so equals, copy and toString use only token.
         */
        override val provider: SocialLoginProvider = SocialLoginProvider.FACEBOOK
    }

    data class Google(override val token: String) : SocialLoginDomainModel() {
        override val provider: SocialLoginProvider = SocialLoginProvider.GOOGLE
    }
}
