/*
 * Adapts a takeout datasource to the TakeoutRepository contract, returning Arrow Either values
 * instead of throwing. Each method calls the datasource inside try, puts the success value on the
 * right, and wraps any caught Throwable in TakeoutError on the left. No state is kept beyond the
 * two injected collaborators.
 */
package com.lantevex.fenlelia.profile.data.repositories

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.domain.errors.TakeoutError
import com.fenlelia.lantevex.domain.models.TakeoutDomainModel
import com.fenlelia.lantevex.domain.repositories.TakeoutRepository
import com.lantevex.fenlelia.profile.data.datasources.TakeoutDatasource
import com.lantevex.fenlelia.profile.data.mappers.TakeoutDtoDomainMapper

internal class TakeoutRepositoryImpl(
    private val takeoutDatasource: TakeoutDatasource,
    private val takeoutDtoDomainMapper: TakeoutDtoDomainMapper
) : TakeoutRepository {

    override suspend fun getTakeout(userId: String): Either<TakeoutError, TakeoutDomainModel> {
        return try {
            val response = takeoutDatasource.getTakeout(userId)
            // Mapping runs inside the try, so an exception from the mapper also becomes a
            // TakeoutError.
            val model = takeoutDtoDomainMapper.mapToDomain(response)
            model.right()
        } catch (e: Throwable) {
            TakeoutError(e).left()
        }
    }

    override suspend fun createTakeout(userId: String): Either<TakeoutError, Unit> {
        return try {
            takeoutDatasource.createTakeout(userId)
            Unit.right()
        } catch (e: Throwable) {
            TakeoutError(e).left()
        }
    }

    override suspend fun getTakeoutFileUrl(
        userId: String,
        requestId: String,
        filename: String
    ): Either<TakeoutError, String> {
        return try {
            val response = takeoutDatasource.getTakeoutFileUrl(userId, requestId, filename)
            // Only the url field of the response reaches the caller.
            response.url.right()
        } catch (e: Throwable) {
            TakeoutError(e).left()
        }
    }
}
