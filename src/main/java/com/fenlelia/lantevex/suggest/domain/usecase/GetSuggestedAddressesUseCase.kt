/*
 * Passes the typed text to the repository and returns its suggestions. Repository exceptions are
 * neither caught nor wrapped; they reach the caller.
 */
package com.fenlelia.lantevex.suggest.domain.usecase

import com.fenlelia.lantevex.suggest.domain.repository.SuggestRepository
import com.fenlelia.realestate.domain.UseCase

class GetSuggestedAddressesUseCase(
    private val suggestRepository: SuggestRepository,
) : UseCase() {
    suspend fun getSuggestedAddresses(inputAddress: String): List<String> {
        return suggestRepository.getSuggestedAddresses(inputAddress)
    }
}
