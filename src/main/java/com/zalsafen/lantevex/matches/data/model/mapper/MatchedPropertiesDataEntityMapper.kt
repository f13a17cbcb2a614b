/*
 * Turns saved-search match models into two Room entity lists: one keeps each search's transaction
 * type and matches, the other only its count of matches.
 */
package com.zalsafen.lantevex.matches.data.model.mapper

import com.zalsafen.lantevex.matches.data.datasource.room.entity.MatchedPropertyEntity
import com.zalsafen.lantevex.matches.data.datasource.room.entity.MatchesCounterEntity
import com.zalsafen.lantevex.matches.data.model.MatchedPropertiesDataModel

class MatchedPropertiesDataEntityMapper {

  fun map(matchedPropertiesDataModel: List<MatchedPropertiesDataModel>): List<MatchedPropertyEntity> = matchedPropertiesDataModel.map { map(it) }
  fun mapToCounters(matchedPropertiesDataModel: List<MatchedPropertiesDataModel>): List<MatchesCounterEntity> = matchedPropertiesDataModel.map { mapToCounters(it) }

  private fun map(model: MatchedPropertiesDataModel): MatchedPropertyEntity =
    MatchedPropertyEntity(model.savedSearchId, model.transactionTypeId, model.matches)

  private fun mapToCounters(model: MatchedPropertiesDataModel): MatchesCounterEntity =
    MatchesCounterEntity(model.savedSearchId, model.matches.size)
}
