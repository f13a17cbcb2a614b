/*
 * Maps a whole saved search collection to domain demands by handing each item to
 * SavedSearchDtoDomainMapper, keeping item order. An empty items list gives an empty result.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model.mapper

import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchCollectionDto
import com.zalsafen.lantevex.demands.domain.model.DemandBasicDomainModel

class SavedSearchCollectionDtoDomainMapper(
    private val savedSearchDtoDomainMapper: SavedSearchDtoDomainMapper
) {

    fun map(
        savedSearchCollectionDto: SavedSearchCollectionDto
    ): List<DemandBasicDomainModel> =
        savedSearchCollectionDto.items.map { savedSearchDto ->
            savedSearchDtoDomainMapper.map(savedSearchDto)
        }
}
