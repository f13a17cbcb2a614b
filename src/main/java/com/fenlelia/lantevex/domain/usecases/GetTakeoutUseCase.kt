/*
 * Reads one user's current takeout state from TakeoutRepository as a TakeoutDomainModel. The
 * repository's Either, whether error or value, is returned to the caller as is.
 */
package com.fenlelia.lantevex.domain.usecases

import arrow.core.Either
import com.fenlelia.lantevex.domain.errors.TakeoutError
import com.fenlelia.lantevex.domain.models.TakeoutDomainModel
import com.fenlelia.lantevex.domain.repositories.TakeoutRepository
import com.fenlelia.realestate.domain.UseCase

class GetTakeoutUseCase(
    private val takeoutRepository: TakeoutRepository
) : UseCase() {

    suspend fun execute(userId: String): Either<TakeoutError, TakeoutDomainModel> =
        takeoutRepository.getTakeout(userId)
}
