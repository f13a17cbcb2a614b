/*
 * Declares the suspending contract for properties matched to saved searches. It covers saving
 * matches from JSON, reading matches and counters, deleting them whole or singly, and building
 * push models from a saved-searches string.
 */
package com.fenlelia.lantevex.alerts.domain.matches.repository

import arrow.core.Either
import com.fenlelia.lantevex.alerts.domain.matches.errors.NoSingleMatchedPropertyDeleteThrowable
import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesCounterDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesDomainModel

interface MatchedPropertiesRepository {

    suspend fun saveJsonMatchedProperties(matchesJson: String, activeDemandIds: List<String>)

    suspend fun saveJsonMatchedPropertiesForGuestUser(matchesJson: String)

    suspend fun getMatchedProperties(savedSearchId: String): MatchedPropertiesDomainModel?

    suspend fun getMatchedPropertiesCounters(): List<MatchedPropertiesCounterDomainModel>?

    suspend fun deleteMatchedProperties(savedSearchId: String): Int

    /**
     * Returns the deleted count on the Right or NoSingleMatchedPropertyDeleteThrowable on the
     * Left, and only the Right count reaches the notification counter in
     * DeleteSingleMatchedPropertyUseCase.
     */
    suspend fun deleteSingleMatchedProperty(savedSearchId: String, propertyId: String): Either<NoSingleMatchedPropertyDeleteThrowable, Int>

    suspend fun clearMatchedProperties()

    suspend fun getPushFromJson(savedSearches: String, stc: String?): DemandsPushDomainModel

    /**
     * Unlike getPushFromJson, this may yield null.
     */
    suspend fun getPushFromBraze(savedSearches: String, stc: String?): DemandsPushDomainModel?

    suspend fun getCounters(): Int?
}
