/*
 * Turns a stored SearchEntity into a SearchDomainModel by pairing the row's id, wrapped as a
 * SearchId, with the filter that FilterEntityDomainMapper rebuilds from the same row.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper

import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.filter.domain.model.SearchId
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity

class SearchEntityDomainMapper(
    private val filterEntityDomainMapper: FilterEntityDomainMapper
) {

    fun map(search: SearchEntity): SearchDomainModel {
        return toDomain(search)
    }

    private fun toDomain(searchEntity: SearchEntity): SearchDomainModel {
        return SearchDomainModel(
            SearchId(searchEntity.id),
            filterEntityDomainMapper.map(searchEntity)
        )
    }
}
