/*
 * Turns JSON arrays of saved-search matches into push domain models and stores matches through the
 * local data source. Both push parsers decode the array with Gson, reject null or empty results,
 * and pass the list with the optional stc to the push mapper. The Braze parser returns null on
 * failure, while the plain parser maps an empty alert list instead. Signed-in saving merges stored
 * and new matches per saved search, keeps only active searches, trims and deduplicates them, then
 * writes the result; guest saving replaces everything.
 */
package com.fenlelia.lantevex.alerts.data.matches.repository

import arrow.core.Either
import com.fenlelia.lantevex.alerts.data.matches.datasource.MatchedPropertiesLocalDataSource
import com.fenlelia.lantevex.alerts.data.matches.errors.SaveMatchedPropertiesThrowable
import com.fenlelia.lantevex.alerts.data.matches.mapper.DemandsPushDataDomainMapper
import com.fenlelia.lantevex.alerts.data.matches.mapper.MatchedPropertiesEntityDomainMapper
import com.fenlelia.lantevex.alerts.data.matches.model.DemandsPushDataModel
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertiesDataModel
import com.fenlelia.lantevex.alerts.domain.matches.errors.NoSingleMatchedPropertyDeleteThrowable
import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class MatchedPropertiesRepositoryImpl(
    private val localDataSource: MatchedPropertiesLocalDataSource,
    private val gson: GsonWrapper,
    private val matchedPropertiesEntityDomainMapper: MatchedPropertiesEntityDomainMapper,
    private val demandsPushDataDomainMapper: DemandsPushDataDomainMapper,
) : MatchedPropertiesRepository {

    /**
     * A null result from Gson becomes an empty list, so callers get a list to map or save.
     */
    private fun toListOfMatchedPropertiesDataModel(savedSearches: String) =
        gson.fromJson<List<MatchedPropertiesDataModel>>(
            savedSearches,
            object : TypeToken<List<MatchedPropertiesDataModel>>() {}.type,
        ).orEmpty()

    override suspend fun getPushFromBraze(savedSearches: String, stc: String?): DemandsPushDomainModel? {
        return runCatching {
            // Each lazy message lambda throws its own exception before check or requireNotNull can
            // build theirs. A failed field check therefore surfaces as IllegalArgumentException
            // and is logged as a parse error. Only the emptiness check at 41 produces
            // IllegalStateException, which is logged as empty JSON.
            check(MatchedPropertiesDataModel.allFieldsContained(savedSearches)) { throw IllegalArgumentException() }
            val savedSearchIsNotNull =
                gson.fromJson<List<MatchedPropertiesDataModel>>(
                    savedSearches,
                    object : TypeToken<List<MatchedPropertiesDataModel>>() {}.type
                )
            requireNotNull(savedSearchIsNotNull) { throw IllegalArgumentException() }
            check(savedSearchIsNotNull.isNotEmpty()) { throw IllegalStateException() }

            // The decoded alerts and the unchanged stc value go to the push mapper together.
            DemandsPushDataModel(savedSearchIsNotNull, stc).let {
                demandsPushDataDomainMapper.map(it)
            }
        }
            .getOrElse { throwable ->
                if (throwable is IllegalStateException) Timber.e(throwable, "Empty Braze json '$savedSearches'")
                else Timber.e(throwable, "Could not parse Braze json '$savedSearches'")
                // Every failure, including a failure inside the mapper, is logged with the raw
                // JSON and turned into a null push.
                null
            }
    }

    /**
     * Unlike getPushFromBraze, this does not check for missing fields and never returns null.
     * Failures still reach the mapper, as a push with no alerts.
     */
    override suspend fun getPushFromJson(savedSearches: String, stc: String?): DemandsPushDomainModel =
        runCatching {
            val savedSearchIsNotNull =
                gson.fromJson<List<MatchedPropertiesDataModel>>(
                    savedSearches,
                    object : TypeToken<List<MatchedPropertiesDataModel>>() {}.type
                )
            requireNotNull(savedSearchIsNotNull) { throw IllegalArgumentException() }
            check(savedSearchIsNotNull.isNotEmpty()) { throw IllegalStateException() }

            savedSearchIsNotNull
        }
            .getOrElse { throwable ->
                if (throwable is IllegalStateException) Timber.e(throwable, "Empty json '$savedSearches'")
                else Timber.e(throwable, "Could not parse json '$savedSearches'")
                null
            }
            .let {
                // The null from the failure branch becomes an empty alerts list here.
                demandsPushDataDomainMapper.map(
                    DemandsPushDataModel(
                        alerts = it.orEmpty(),
                        stc = stc
                    )
                )
            }

    /**
     * Stored matches come first, so merging keeps their non-match fields. Example: stored A has
     * ids 5 and 3, and new A has ids 7 and 3. Merged they are 5,3,7,3; sorted they are 7,5,3,3.
     * Deduplication keeps the id 3 entry with the lower match type order, giving 7,5,3. Trimming
     * to 20 runs before deduplication, so a search can end up with fewer than 20. Any exception,
     * including non-numeric property ids, is rethrown as SaveMatchedPropertiesThrowable.
     */
    suspend fun saveMatchedProperties(
        matchesToSave: List<MatchedPropertiesDomainModel>,
        activeDemandIds: List<String>
    ) = runCatching {
        // Searches with nothing stored yield null and are dropped. The filter below also drops new
        // matches whose saved search is not active.
        val previousMatches = activeDemandIds
            .mapNotNull { savedSearchId -> localDataSource.getMatchedProperties(savedSearchId) }
        (previousMatches + matchesToSave)
            .filter { activeDemandIds.contains(it.savedSearchId) }
            .accumulateMatches()
            .sortAndKeepNewestMatches()
            .distinctMatchesByHighestPriority()
            .also { localDataSource.saveMatchedPropertiesDomain(it) }
    }.fold(
        onSuccess = {},
        onFailure = { throw SaveMatchedPropertiesThrowable(it) }
    )

    // Newest matches are the ones with the highest numeric property id
    private fun List<MatchedPropertiesDomainModel>.sortAndKeepNewestMatches(
        maxMatchesPerAlert: Int = 20
    ) = map { matches ->
        matches.copy(
            matches = matches.matches
                .sortedByDescending { it.propertyId.toInt() }
                .take(maxMatchesPerAlert)
        )
    }

    /**
     * groupBy never makes an empty group, so reduce cannot fail. Match lists are concatenated in
     * group order.
     */
    private fun List<MatchedPropertiesDomainModel>.accumulateMatches() =
        groupBy { it.savedSearchId }
            .map { (_, matchedProperties) ->
                matchedProperties.reduce { acc, matchedPropertiesDomainModel ->
                    acc.copy(matches = acc.matches + matchedPropertiesDomainModel.matches)
                }
            }

    // For each property keeps only the match whose match type has the lowest order
    private fun List<MatchedPropertiesDomainModel>.distinctMatchesByHighestPriority() = map { matches ->
        matches.copy(
            matches = matches.matches
                .groupBy { it.propertyId }
                .mapNotNull { matchesGroup ->
                    matchesGroup.value
                        .minByOrNull { matchType ->
                            matchType.matchType.order
                        }
                }
        )
    }

    /**
     * Each decoded entry is mapped to the domain model before the merge, filtering and trimming in
     * saveMatchedProperties.
     */
    override suspend fun saveJsonMatchedProperties(matchesJson: String, activeDemandIds: List<String>) =
        toListOfMatchedPropertiesDataModel(matchesJson)
            .map(matchedPropertiesEntityDomainMapper::map)
            .let { saveMatchedProperties(it, activeDemandIds) }

    /**
     * Stored matches are replaced without merging or active-id filtering. Errors from either call
     * are wrapped.
     */
    private suspend fun saveMatchedPropertiesForGuestUser(matchesToSave: List<MatchedPropertiesDataModel>) {
        runCatching {
            // Clearing comes first, so an empty list leaves storage empty.
            localDataSource.clearMatchedProperties()
            localDataSource.saveMatchedProperties(matchesToSave)
        }.getOrElse { throw SaveMatchedPropertiesThrowable(it) }
    }

    override suspend fun saveJsonMatchedPropertiesForGuestUser(matchesJson: String) =
        toListOfMatchedPropertiesDataModel(matchesJson).let { saveMatchedPropertiesForGuestUser(it) }

    override suspend fun deleteMatchedProperties(savedSearchId: String) =
        localDataSource.deleteMatchedProperties(savedSearchId)

    /**
     * The data source's Either is returned unchanged.
     */
    override suspend fun deleteSingleMatchedProperty(
        savedSearchId: String,
        propertyId: String
    ): Either<NoSingleMatchedPropertyDeleteThrowable, Int> =
        localDataSource.deleteSingleMatchedProperty(savedSearchId, propertyId)

    override suspend fun getMatchedProperties(savedSearchId: String) =
        localDataSource.getMatchedProperties(savedSearchId)

    override suspend fun clearMatchedProperties() = localDataSource.clearMatchedProperties()

    override suspend fun getMatchedPropertiesCounters() = localDataSource.getCounters()

    /**
     * Adds up each counter entry; this is null when the data source returns null and 0 for an
     * empty list.
     */
    override suspend fun getCounters(): Int? = localDataSource.getCounters()?.sumOf { it.counter }
}
