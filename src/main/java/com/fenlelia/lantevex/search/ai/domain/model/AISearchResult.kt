/*
 * Carries the outcome of an AI search: a filter plus optional search types.
 */
package com.fenlelia.lantevex.search.ai.domain.model

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

data class AISearchResult(
    val filter: FilterDomainModel,
    val searchTypes: List<FilterSearchType>?,
)
