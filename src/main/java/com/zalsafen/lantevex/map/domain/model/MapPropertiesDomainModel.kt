/*
 * Pairs a search filter with the properties it produced, so both travel as one value.
 */
package com.zalsafen.lantevex.map.domain.model

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel

data class MapPropertiesDomainModel(
    val filter: FilterDomainModel,
    val properties: PropertiesDomainModel
)
