package com.fenlelia.lantevex.suggest.data.datasource.api

import com.fenlelia.lantevex.suggest.data.model.AddressCoordinatesResponseDto
import com.fenlelia.lantevex.suggest.data.model.SuggestionDto
import com.fenlelia.realestate.network.api.model.getOrThrow

/**
 * Sent as the "results" query parameter, so at most this many address suggestions are requested.
 */
private const val DEFAULT_NUMBER_OF_ADDRESSES = 5

/**
 * Defines a client resource for suggest requests
 *
 * @property suggestApiInterface Provides a client for the data source
 */
class SuggestApiClient internal constructor(
    private val suggestApiInterface: SuggestApiInterface,
) {

    /**
     * Retrieves addresses suggestion based on an input text
     */
    suspend fun getSuggestedAddresses(inputAddress: String): List<String> =
        suggestApiInterface
            .getSuggestedAddresses(inputAddress, DEFAULT_NUMBER_OF_ADDRESSES)
            .getOrThrow()

    /**
     * Retrieves address' coordinates based on an input text
     * @param address Defines a specific location for which the information should be retrieved
     */
    suspend fun getAddressCoordinates(address: String): AddressCoordinatesResponseDto =
        suggestApiInterface.getAddressCoordinates(address).getOrThrow()

    /**
     * Retrieves suggested addresses and locations based on an input
     * @param query Defines the place or address query for which the information should be retrieved.
     */
    suspend fun getSuggestions(query: String): List<SuggestionDto> =
        suggestApiInterface
            .getSuggestions(query)
            .getOrThrow()
}
