/*
 * Combines a map-filter properties request with suggestion items and a user id; the empty
 * companion can hold extension members.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

data class FilterFromMapDomainModel(
    val propertiesRequestFromFiltersMap: PropertiesRequestDomainModel.FromFiltersMap,
    val suggestItemDomainModel: List<SuggestItemDomainModel>,
    val userId: String

) {
    companion object
}
