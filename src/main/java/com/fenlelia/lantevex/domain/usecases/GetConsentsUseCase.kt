/*
 * Loads every stored consent for one user from ConsentsRepository. The Either passes through
 * untouched, so callers handle an error or an empty list themselves.
 */
package com.fenlelia.lantevex.domain.usecases

import arrow.core.Either
import com.fenlelia.lantevex.domain.errors.ConsentsError
import com.fenlelia.lantevex.domain.models.ConsentDomainModel
import com.fenlelia.lantevex.domain.repositories.ConsentsRepository

class GetConsentsUseCase(
    private val consentsRepository: ConsentsRepository
) {
    suspend fun execute(userId: String): Either<ConsentsError, List<ConsentDomainModel>> =
        consentsRepository.getConsents(userId)
}
