package com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper

import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity

/**
 * The reverse of SearchEntityDomainMapper, written from its callers (SearchHistoryRepository.save and the filter
 * mapper module): the row keeps the search's id and takes every filter field from FilterDomainEntityMapper.
 */
class SearchDomainEntityMapper(
    private val filterDomainEntityMapper: FilterDomainEntityMapper
) {

    fun map(search: SearchDomainModel): SearchEntity =
        filterDomainEntityMapper.map(search.filter).copy(id = search.id.value)
}
