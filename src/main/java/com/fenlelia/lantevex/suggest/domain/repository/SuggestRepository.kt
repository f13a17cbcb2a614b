/*
 * Declares the suspend lookups the suggest domain needs: suggestions for partial input, and
 * coordinates for an address.
 */
package com.fenlelia.lantevex.suggest.domain.repository

import com.fenlelia.lantevex.suggest.domain.model.SuggestedAddressDomainModel

interface SuggestRepository {
    suspend fun getSuggestedAddresses(inputAddress: String): List<String>
    suspend fun getAddressCoordinates(address: String): SuggestedAddressDomainModel
}
