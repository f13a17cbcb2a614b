package com.zalsafen.lantevex.account.completeregister.domain.model

import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider

data class CompleteRegisterDomainModel(
    val apiRequest: AcceptRegistrationConsentsRequestDomainModel,
    val provider: SocialLoginProvider,
) {
    /**
     * Empty companion lets extension functions be declared on it.
     */
    companion object
}
