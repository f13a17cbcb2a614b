/*
 * Maps a collection of saved searches from the API into a list of basic demands, one per item and
 * in the same order, by passing each item to the single saved-search mapper.
 */
package com.fenlelia.lantevex.alerts.data.demands.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchCollectionDto
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandBasicDomainModel

class SavedSearchCollectionDtoDomainMapper(private val savedSearchDtoDomainMapper: SavedSearchDtoDomainMapper) {

    fun map(savedSearchCollectionDto: SavedSearchCollectionDto): List<DemandBasicDomainModel> =
        savedSearchCollectionDto.items.map { savedSearchDtoDomainMapper.map(it) }

}
