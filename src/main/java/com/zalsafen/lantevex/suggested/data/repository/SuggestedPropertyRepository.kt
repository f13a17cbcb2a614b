/*
 * Fetches suggested properties in three steps: the domain request is mapped to a transfer object,
 * the API client is called with it, and the response is mapped back to a list of domain property
 * items. The repository holds no state of its own and only chains its three injected
 * collaborators.
 */
package com.zalsafen.lantevex.suggested.data.repository

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.suggested.data.datasource.api.SuggestedPropertiesApiClient
import com.zalsafen.lantevex.suggested.data.datasource.api.model.mapper.SuggestedPropertiesDtoDomainMapper
import com.zalsafen.lantevex.suggested.data.datasource.api.model.mapper.SuggestedPropertiesRequestDomainDtoMapper
import com.zalsafen.lantevex.suggested.domain.model.SuggestedPropertiesRequestDomainModel

class SuggestedPropertyRepository(
    private val suggestedPropertiesApiClient: SuggestedPropertiesApiClient,
    private val suggestedPropertiesDtoDomainMapper: SuggestedPropertiesDtoDomainMapper,
    private val suggestedPropertiesRequestDomainDtoMapper: SuggestedPropertiesRequestDomainDtoMapper
) {

    suspend fun getProperties(
        suggestedPropertiesRequestDomainModel: SuggestedPropertiesRequestDomainModel
    ): List<PropertyItemDomainModel> {
        val suggestedPropertiesRequestDto = suggestedPropertiesRequestDomainDtoMapper.map(
            suggestedPropertiesRequestDomainModel
        )
        // Suspends on the network call, and any exception it throws passes straight to the caller
        // because nothing here catches it.
        val suggestedPropertiesDto =
            suggestedPropertiesApiClient.getSuggestedProperties(suggestedPropertiesRequestDto)
        val suggestedPropertiesDomainModel =
            suggestedPropertiesDtoDomainMapper.map(suggestedPropertiesDto)

        return suggestedPropertiesDomainModel
    }
}
