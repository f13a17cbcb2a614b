package com.fenlelia.lantevex.suggest.domain.usecase

import arrow.core.Either
import kotlin.coroutines.cancellation.CancellationException
import com.fenlelia.lantevex.suggest.domain.model.SuggestedAddressDomainModel
import com.fenlelia.lantevex.suggest.domain.repository.SuggestRepository
import com.fenlelia.realestate.domain.UseCase

class GetAddressCoordinatesUseCase(
    private val suggestRepository: SuggestRepository,
) : UseCase() {
    suspend fun getAddressCoordinates(address: String): Either<GetAddressCoordinatesErrors, SuggestedAddressDomainModel> = execute {
        // Any Throwable other than cancellation from the repository call is caught and returned as Left(Undefined) with
        // its cause, so it is not rethrown from here.
        try {
            Either.Right(
                suggestRepository
                    .getAddressCoordinates(address)
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Either.Left(GetAddressCoordinatesErrors.Undefined(error))
        }
    }
}
