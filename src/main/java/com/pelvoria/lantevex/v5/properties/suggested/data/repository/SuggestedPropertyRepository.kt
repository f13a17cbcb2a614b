/*
 * Fetches suggested properties from the API and returns them as domain items. The domain request
 * is converted to the API request model as soon as getProperties is called. The response is
 * converted to property items inside the Single, only after a successful emission.
 */
package com.pelvoria.lantevex.v5.properties.suggested.data.repository

import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.SuggestedPropertiesApiClient
import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.mapper.SuggestedPropertiesDtoDomainMapper
import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.mapper.SuggestedPropertiesRequestDomainDtoMapper
import com.pelvoria.lantevex.v5.properties.suggested.domain.model.SuggestedPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel
import io.reactivex.rxjava3.core.Single

class SuggestedPropertyRepository(
    private val suggestedPropertiesApiClient: SuggestedPropertiesApiClient,
    private val suggestedPropertiesDtoDomainMapper: SuggestedPropertiesDtoDomainMapper,
    private val suggestedPropertiesRequestDomainDtoMapper: SuggestedPropertiesRequestDomainDtoMapper
) {
    /**
     * The map step runs only on success, so errors from the API client pass through the Single
     * unchanged. An exception thrown by the response mapper also reaches subscribers as an error
     * of the returned Single.
     */
    fun getProperties(suggestedPropertiesRequestDomainModel: SuggestedPropertiesRequestDomainModel): Single<List<PropertyItemDomainModel>> {
        return suggestedPropertiesApiClient.getSuggestedProperties(
            suggestedPropertiesRequestDomainDtoMapper.map(suggestedPropertiesRequestDomainModel)
        ).map { contactedAdsDto ->
            suggestedPropertiesDtoDomainMapper.map(contactedAdsDto)
        }
    }
}
