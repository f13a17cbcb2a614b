/*
 * Pairs a search's identifier with its filter in one immutable data value.
 */
package com.zalsafen.lantevex.filter.domain.model

data class SearchDomainModel(
    val id: SearchId,
    val filter: FilterDomainModel
)
