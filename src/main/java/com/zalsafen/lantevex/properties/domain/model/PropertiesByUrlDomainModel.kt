/*
 * Pairs a search filter with the properties domain model that goes with it, as one value.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel

data class PropertiesByUrlDomainModel(
    val filter: FilterDomainModel,
    val properties: PropertiesDomainModel
)
