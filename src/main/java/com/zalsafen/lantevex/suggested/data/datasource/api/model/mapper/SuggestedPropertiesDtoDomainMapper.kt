/*
 * Turns the /contacts response into domain property items, keeping only each ad's
 * searcherPropertyDto and dropping contact and showPhoneType.
 */
package com.zalsafen.lantevex.suggested.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.suggested.data.datasource.api.model.ContactedAdsDto

class SuggestedPropertiesDtoDomainMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper
) {

    fun map(contactedAdsDto: ContactedAdsDto): List<PropertyItemDomainModel> {
        // Keeps response order and size; an empty contactedAds list yields an empty result.
        return contactedAdsDto.contactedAds.map {
            searcherPropertyDtoDomainMapper.map(it.searcherPropertyDto)
        }
    }
}
