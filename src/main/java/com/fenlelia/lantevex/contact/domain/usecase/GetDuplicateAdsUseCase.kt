/*
 * Fetches ads that duplicate a given property through the contact repository, returning the list
 * on Right or the thrown error on Left.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class GetDuplicateAdsUseCase(private val contactRepository: ContactRepository) : UseCase() {

    suspend fun getDuplicateAds(propertyId: String): Either<DuplicateAdsError.Error, List<DuplicateAdDomainModel>?> {
        return execute {
            // Any failure while fetching is wrapped as a Left error
            try {
                // The offer type is always Sale, so callers cannot ask for other offer types, and
                // the returned list may be null.
                Either.Right(contactRepository.getDuplicateAds(propertyId, OfferType.Sale))
            } catch (e: Throwable) {
                Either.Left(DuplicateAdsError.Error(e))
            }
        }
    }
}
