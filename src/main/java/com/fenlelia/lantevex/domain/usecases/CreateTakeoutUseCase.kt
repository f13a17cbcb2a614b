/*
 * Starts a data takeout for one user by delegating to TakeoutRepository.createTakeout, handing
 * back the repository's Either, error or Unit, unchanged.
 */
package com.fenlelia.lantevex.domain.usecases

import arrow.core.Either
import com.fenlelia.lantevex.domain.errors.TakeoutError
import com.fenlelia.lantevex.domain.repositories.TakeoutRepository
import com.fenlelia.realestate.domain.UseCase

class CreateTakeoutUseCase(
    private val takeoutRepository: TakeoutRepository
) : UseCase() {

    suspend fun execute(userId: String): Either<TakeoutError, Unit> = takeoutRepository.createTakeout(userId)
}
