/*
 * Loads the duplicate listings of a property and returns them as an Either. Any exception thrown
 * by the repository becomes a Left instead of propagating.
 */
package com.fenlelia.lantevex.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class GetDuplicateAdsUseCase(
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun getDuplicateAds(propertyId: String): Either<DuplicateAdsError.Error, List<DuplicateAdDomainModel>> =
        execute {
            try {
                // The offer type is fixed to sale, so callers cannot ask for any other offer type.
                val result = contactRepository.getDuplicateAds(propertyId, OfferType.Sale)
                Either.Right(result)
            } catch (error: Throwable) {
                Either.Left(DuplicateAdsError.Error(error))
            }
        }
}
