package com.fenlelia.lantevex.suggest.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.suggest.domain.model.SuggestedAddressDomainModel
import com.fenlelia.lantevex.suggest.domain.repository.SuggestRepository
import com.fenlelia.realestate.domain.UseCase

class GetAddressCoordinatesUseCase(
    private val suggestRepository: SuggestRepository,
) : UseCase() {
    suspend fun getAddressCoordinates(address: String): Either<GetAddressCoordinatesErrors, SuggestedAddressDomainModel> = execute {
        // Any Throwable from the repository call is caught and returned as Left(Undefined) with
        // its cause, so it is not rethrown from here.
        try {
            Either.Right(
                suggestRepository
                    .getAddressCoordinates(address)
            )
        } catch (error: Throwable) {
            Either.Left(GetAddressCoordinatesErrors.Undefined(error))
        }
    }
}
