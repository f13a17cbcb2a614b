/*
 * Converts a contacted-ads response into property domain items by passing each entry's searcher
 * property to the shared searcher property mapper.
 */
package com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.mapper

import com.pelvoria.lantevex.v5.properties.suggested.data.datasource.api.model.ContactedAdsDto
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel

class SuggestedPropertiesDtoDomainMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper
) {
    fun map(contactedAdsDto: ContactedAdsDto): List<PropertyItemDomainModel> {
        // A null contactedAds list gives an empty result instead of an exception. Otherwise the
        // output keeps one item per entry, in the same order.
        return contactedAdsDto.contactedAds.orEmpty().map {
            searcherPropertyDtoDomainMapper.map(it.searcherPropertyDto)
        }
    }
}
