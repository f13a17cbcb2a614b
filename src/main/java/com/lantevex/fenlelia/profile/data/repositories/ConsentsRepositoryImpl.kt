/*
 * Implements ConsentsRepository on top of ConsentsDatasource, converting with ConsentsDtoMapper
 * and returning Arrow Either values. Any Throwable from the datasource or the mapping is caught
 * and returned as Left(ConsentsError), so no exception leaves these methods.
 */
package com.lantevex.fenlelia.profile.data.repositories

import arrow.core.Either
import com.fenlelia.lantevex.domain.errors.ConsentsError
import com.fenlelia.lantevex.domain.models.ConsentDomainModel
import com.fenlelia.lantevex.domain.repositories.ConsentsRepository
import com.lantevex.fenlelia.profile.data.datasources.ConsentsDatasource
import com.lantevex.fenlelia.profile.data.mappers.ConsentsDtoMapper

class ConsentsRepositoryImpl(
    private val consentsDatasource: ConsentsDatasource,
    private val consentsDtoMapper: ConsentsDtoMapper
) : ConsentsRepository {

    /**
     * An empty consents array gives Right with an empty list rather than an error.
     */
    override suspend fun getConsents(userId: String): Either<ConsentsError, List<ConsentDomainModel>> {
        return try {
            consentsDatasource.getConsents(userId)
                .consents
                .map(consentsDtoMapper::mapToDomain)
                .let { Either.Right(it) }
        } catch (error: Throwable) {
            Either.Left(ConsentsError(error))
        }
    }

    override suspend fun changeConsent(
        userId: String,
        consent: ConsentDomainModel
    ): Either<ConsentsError, Unit> {
        return try {
            consent
                .let(consentsDtoMapper::mapToDto)
                .let { body -> consentsDatasource.changeConsent(userId, body) }
                .let { Either.Right(Unit) }
        } catch (error: Throwable) {
            Either.Left(ConsentsError(error))
        }
    }
}
