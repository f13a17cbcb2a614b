/*
 * Declares suspending, per-user reading and changing of consents, each returning either a
 * ConsentsError or its result.
 */
package com.fenlelia.lantevex.domain.repositories

import arrow.core.Either
import com.fenlelia.lantevex.domain.errors.ConsentsError
import com.fenlelia.lantevex.domain.models.ConsentDomainModel

interface ConsentsRepository {
    suspend fun getConsents(userId: String): Either<ConsentsError, List<ConsentDomainModel>>
    /**
     * A success carries only Unit, so callers just check for an error.
     */
    suspend fun changeConsent(userId: String, consent: ConsentDomainModel): Either<ConsentsError, Unit>
}
