/*
 * Keeps matched-property lists per saved search in a local data source, mapping JSON into models
 * before saving. For the normal save, stored and incoming matches are combined, kept only for
 * active demand ids, merged into one entry per saved search, cut to the 20 highest numeric
 * property ids and de-duplicated per property. Guest saves clear the store and write the parsed
 * data models as they are. Reads, deletes and counters pass straight through, and save failures
 * are wrapped in SaveMatchedPropertiesThrowable.
 */
package com.zalsafen.lantevex.matches.data.repository

import arrow.core.Either

import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.matches.data.datasource.MatchedPropertiesLocalDataSource
import com.zalsafen.lantevex.matches.data.model.MatchedPropertiesDataModel
import com.zalsafen.lantevex.matches.data.throwable.NoSingleMatchedPropertyDeleteThrowable
import com.zalsafen.lantevex.matches.data.throwable.SaveMatchedPropertiesThrowable
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertiesCounterDomainModel
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertiesDomainModel
import com.zalsafen.lantevex.matches.domain.model.mapper.MatchedPropertiesEntityDomainMapper

class MatchedPropertiesRepository(
    private val localDataSource: MatchedPropertiesLocalDataSource,
    private val gson: GsonWrapper,
    private val matchedPropertiesEntityDomainMapper: MatchedPropertiesEntityDomainMapper
) {

    /**
     * A null parse result is treated as an empty list, so the save paths still run with no
     * matches.
     */
    private fun getToListOfMatchedPropertiesDataModel(json: String): List<MatchedPropertiesDataModel> =
        (gson.fromJson(
            json,
            object : TypeToken<List<MatchedPropertiesDataModel>>() {}.type
        ) as List<MatchedPropertiesDataModel>?)
            ?: emptyList()

    suspend fun saveMatchedProperties(
        matchesToSave: List<MatchedPropertiesDomainModel>,
        activeDemandIds: List<String>
    ) {
        try {
            // Ids with no stored entry are dropped by mapNotNull, so only existing entries are
            // merged with the incoming ones.
            val currentMatches = activeDemandIds.mapNotNull {
                localDataSource.getMatchedProperties(it)
            }
            // Incoming entries for inactive saved searches are discarded too: with active ids [a,
            // b], an incoming entry for c is never saved.
            val updateMatches = (currentMatches + matchesToSave).filter {
                it.savedSearchId in activeDemandIds
            }
            // Trimming runs before de-duplication, so an entry can end with fewer than 20 matches
            // when a kept property appears more than once.
            val matchesToSave = updateMatches
                .accumulateMatches()
                .sortAndKeepNewestMatches(maxMatchesPerAlert = 20)
                .distinctMatchesByHighestPriority()

            localDataSource.saveMatchedPropertiesDomain(matchesToSave)
        } catch (throwable: Throwable) {
            throw SaveMatchedPropertiesThrowable(throwable)
        }
    }

    /**
     * Sorting is numeric, so ids 5, 12 and 3 with a limit of 2 keep 12 and 5; toInt throws on a
     * non-numeric id.
     */
    private fun List<MatchedPropertiesDomainModel>.sortAndKeepNewestMatches(maxMatchesPerAlert: Int) =
        this.map { matchedProperties ->
            matchedProperties.copy(matches = matchedProperties.matches.sortedByDescending { it.propertyId.toInt() }.take(maxMatchesPerAlert))
        }


    /**
     * Each group is non-empty, so reduce is safe; the first entry's other fields are kept and
     * later entries' matches are appended.
     */
    private fun List<MatchedPropertiesDomainModel>.accumulateMatches() =
        this.groupBy { it.savedSearchId }
            .map { matchesEntry ->
                matchesEntry.value.reduce { acc, matchedPropertiesDomainModel ->
                    acc.copy(matches = acc.matches + matchedPropertiesDomainModel.matches)
                }
            }

    /**
     * The match with the lowest matchType.order wins for each property, and on equal orders
     * minByOrNull keeps the first one found.
     */
    private fun List<MatchedPropertiesDomainModel>.distinctMatchesByHighestPriority() =
        this.map { matchedProperties ->
            matchedProperties.copy(
                matches = matchedProperties.matches.groupBy { match ->
                    match.propertyId
                }.mapNotNull { propertyMatches ->
                    propertyMatches.value.minByOrNull { match -> match.matchType.order }
                }
            )
        }

    suspend fun saveJsonMatchedProperties(matchesJson: String, activeDemandIds: List<String>) =
        getToListOfMatchedPropertiesDataModel(matchesJson)
            .map { matchedPropertiesMappedLocal ->
                matchedPropertiesEntityDomainMapper.map(matchedPropertiesMappedLocal)
            }
            .run {
                saveMatchedProperties(this, activeDemandIds)
            }

    /**
     * Clearing first replaces all guest data wholesale, with no filtering by active ids.
     */
    private suspend fun saveMatchedPropertiesForGuestUser(matchesToSave: List<MatchedPropertiesDataModel>) {
        try {
            localDataSource.clearMatchedProperties()
            localDataSource.saveMatchedProperties(matchesToSave)
        } catch (throwable: Throwable) {
            throw SaveMatchedPropertiesThrowable(throwable)
        }
    }

    suspend fun saveJsonMatchedPropertiesForGuestUser(matchesJson: String) {
        getToListOfMatchedPropertiesDataModel(matchesJson).run {
            saveMatchedPropertiesForGuestUser(this)
        }
    }

    suspend fun deleteMatchedProperties(savedSearchId: String): Int =
        localDataSource.deleteMatchedProperties(savedSearchId)

    suspend fun deleteSingleMatchedProperty(
        savedSearchId: String,
        propertyId: String
    ): Either<NoSingleMatchedPropertyDeleteThrowable, Int> =
        localDataSource.deleteSingleMatchedProperty(savedSearchId, propertyId)

    suspend fun getMatchedProperties(savedSearchId: String): MatchedPropertiesDomainModel? =
        localDataSource.getMatchedProperties(savedSearchId)

    suspend fun clearMatchedProperties() = localDataSource.clearMatchedProperties()

    suspend fun getMatchedPropertiesCounters(): List<MatchedPropertiesCounterDomainModel>? =
        localDataSource.getCounters()

    suspend fun getCounters(): Int? =
        localDataSource.getCounters()
            ?.sumOf {
                it.counter
            }
}
