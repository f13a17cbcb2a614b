/*
 * Pairs a filter model with a properties model in a single immutable value.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel

data class PropertiesByExtrasDomainModel(
    val filter: FilterDomainModel,
    val properties: PropertiesDomainModel
)
