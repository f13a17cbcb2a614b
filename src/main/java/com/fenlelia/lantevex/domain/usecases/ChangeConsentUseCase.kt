/*
 * Passes a user's consent change straight to ConsentsRepository and returns its Either unchanged.
 * Unlike the takeout use cases here, it does not extend UseCase and adds no checks.
 */
package com.fenlelia.lantevex.domain.usecases

import arrow.core.Either
import com.fenlelia.lantevex.domain.errors.ConsentsError
import com.fenlelia.lantevex.domain.models.ConsentDomainModel
import com.fenlelia.lantevex.domain.repositories.ConsentsRepository

class ChangeConsentUseCase(
    private val consentsRepository: ConsentsRepository
) {
    suspend fun execute(
        userId: String,
        consent: ConsentDomainModel
    ): Either<ConsentsError, Unit> = consentsRepository.changeConsent(userId, consent)
}
