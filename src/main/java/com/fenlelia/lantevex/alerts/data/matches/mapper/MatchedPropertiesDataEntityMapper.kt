/*
 * Converts saved-search match models into two parallel Room entity lists: one keeps the matched
 * properties themselves and one keeps only how many there are. Both public methods keep the input
 * order and produce one entity per model.
 */
package com.fenlelia.lantevex.alerts.data.matches.mapper

import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchedPropertyEntity
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchesCounterEntity
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertiesDataModel

class MatchedPropertiesDataEntityMapper {

    fun map(matchedPropertiesDataModel: List<MatchedPropertiesDataModel>): List<MatchedPropertyEntity> =
        matchedPropertiesDataModel.map { map(it) }

    fun mapToCounters(matchedPropertiesDataModel: List<MatchedPropertiesDataModel>): List<MatchesCounterEntity> =
        matchedPropertiesDataModel.map { mapToCounters(it) }

    private fun map(model: MatchedPropertiesDataModel): MatchedPropertyEntity =
        MatchedPropertyEntity(
            savedSearchId = model.savedSearchId,
            transactionTypeId = model.transactionTypeId,
            matchedProperties = model.matches
        )

    /**
     * The counter is the size of the matches list, so a model with three matches stores 3 and one
     * with none stores 0.
     */
    private fun mapToCounters(model: MatchedPropertiesDataModel): MatchesCounterEntity =
        MatchesCounterEntity(
            savedSearchId = model.savedSearchId,
            counter = model.matches.size
        )
}
