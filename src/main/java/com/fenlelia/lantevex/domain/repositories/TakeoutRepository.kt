/*
 * Declares suspending, per-user takeout operations, each returning either a TakeoutError on the
 * left or its result on the right.
 */
package com.fenlelia.lantevex.domain.repositories

import arrow.core.Either
import com.fenlelia.lantevex.domain.errors.TakeoutError
import com.fenlelia.lantevex.domain.models.TakeoutDomainModel

interface TakeoutRepository {
    suspend fun getTakeout(userId: String): Either<TakeoutError, TakeoutDomainModel>
    /**
     * Takes a requestId and a filename, both as held in a TakeoutDomainModel.
     */
    suspend fun getTakeoutFileUrl(
        userId: String,
        requestId: String,
        filename: String,
    ): Either<TakeoutError, String>
    suspend fun createTakeout(userId: String): Either<TakeoutError, Unit>
}
