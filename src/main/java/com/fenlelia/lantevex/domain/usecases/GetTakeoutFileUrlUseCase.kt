/*
 * Fetches the download URL of one takeout file, identified by user, takeout request id and file
 * name. All three go straight to TakeoutRepository, whose Either is returned.
 */
package com.fenlelia.lantevex.domain.usecases

import arrow.core.Either
import com.fenlelia.lantevex.domain.errors.TakeoutError
import com.fenlelia.lantevex.domain.repositories.TakeoutRepository
import com.fenlelia.realestate.domain.UseCase

class GetTakeoutFileUrlUseCase(
    private val takeoutRepository: TakeoutRepository
) : UseCase() {

    suspend fun execute(
        userId: String,
        requestId: String,
        filename: String
    ): Either<TakeoutError, String> =
        takeoutRepository.getTakeoutFileUrl(userId, requestId, filename)
}
