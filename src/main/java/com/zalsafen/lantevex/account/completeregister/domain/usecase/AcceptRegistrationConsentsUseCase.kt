/*
 * Finishes a registration by sending the uid and registration token to the social account
 * repository. The repository's UserLogged result is then applied as the user session and handed
 * back to the caller.
 */
package com.zalsafen.lantevex.account.completeregister.domain.usecase

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.completeregister.domain.model.AcceptRegistrationConsentsRequestDomainModel
import com.zalsafen.lantevex.account.data.repository.AccountSocialRepository
import com.zalsafen.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.zalsafen.lantevex.user.domain.model.UserLogged

@OpenClassOnDebug
class AcceptRegistrationConsentsUseCase(
    private val accountSocialRepository: AccountSocialRepository,
    private val applyUserSessionUseCase: ApplyUserSessionUseCase,
) : UseCase() {

    /**
     * The body runs through execute from UseCase, and its last expression is the result.
     */
    suspend fun acceptConsents(apiRequest: AcceptRegistrationConsentsRequestDomainModel):UserLogged = execute {
        val loginResponse = accountSocialRepository.completeRegister(apiRequest)
        // The session is applied before the user is returned. If completeRegister throws, this
        // line never runs and no session is applied.
        applyUserSessionUseCase.applyUserSession(loginResponse)
        // This is the same object that was just passed to applyUserSession.
        loginResponse
    }

}
