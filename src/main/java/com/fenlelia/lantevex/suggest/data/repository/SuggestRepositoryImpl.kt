/*
 * Implements the suggest repository by passing both lookups to the API client. Suggestion lists
 * come back unchanged, and coordinate responses are converted to the domain model by the mapper.
 */
package com.fenlelia.lantevex.suggest.data.repository

import com.fenlelia.lantevex.suggest.data.datasource.api.SuggestApiClient
import com.fenlelia.lantevex.suggest.data.model.mapper.SuggestedAddressDtoDomainMapper
import com.fenlelia.lantevex.suggest.domain.model.SuggestedAddressDomainModel
import com.fenlelia.lantevex.suggest.domain.repository.SuggestRepository

internal class SuggestRepositoryImpl(private val suggestApiClient: SuggestApiClient,
                                     private val suggestedAddressDtoDomainMapper: SuggestedAddressDtoDomainMapper) : SuggestRepository {

    override suspend fun getSuggestedAddresses(inputAddress: String) : List<String> {
        // Returns the client's list as is, with no filtering or mapping.
        return suggestApiClient.getSuggestedAddresses(inputAddress)
    }

    override suspend fun getAddressCoordinates(address: String) : SuggestedAddressDomainModel {
        // The mapper runs only on a DTO the client returns. An exception from the call reaches the
        // caller.
        return suggestApiClient.getAddressCoordinates(address).let { suggestedAddressDtoDomainMapper.map(it) }
    }

}
