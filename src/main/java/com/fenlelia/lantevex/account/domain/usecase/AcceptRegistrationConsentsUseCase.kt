package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.AcceptRegistrationConsentsRequestDomainModel
import com.fenlelia.lantevex.account.domain.repository.AcceptRegistrationConsentsRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase

@OpenClassOnDebug
class AcceptRegistrationConsentsUseCase(
    private val acceptRegistrationConsentsRepository: AcceptRegistrationConsentsRepository,
    private val applyUserSessionUseCase: ApplyUserSessionUseCase
) : UseCase() {

    suspend fun acceptConsents(apiRequest: AcceptRegistrationConsentsRequestDomainModel): Either<Throwable, UserLogged> {
        return execute {
            acceptRegistrationConsentsRepository.acceptRegistrationConsents(
                apiRequest.uid,
                apiRequest.regToken
            ).apply {
                // apply returns the original Either unchanged. On success the session is applied
                // before the result is returned. A Left is passed on to the caller as it is.
                when (this) {
                    is Either.Right -> applyUserSessionUseCase.applyUserSession(this.value)
                    is Either.Left -> Unit
                }
            }
        }
    }
}
