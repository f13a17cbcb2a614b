/*
 * Stores matched properties for each saved search id in local storage, with a second table holding
 * one counter per search. Mappers convert between domain, data and entity models, and the two DAOs
 * do the reads and writes. Saving writes the counter table first and then the property table.
 * Removing a search, or clearing all of them, deletes property rows first and counters second.
 * Deleting one property rewrites the stored list and then lowers that search's counter.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchedPropertiesDao
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchesCounterDao
import com.fenlelia.lantevex.alerts.data.matches.mapper.MatchedPropertiesDataEntityMapper
import com.fenlelia.lantevex.alerts.data.matches.mapper.MatchedPropertiesDomainDataMapper
import com.fenlelia.lantevex.alerts.data.matches.mapper.MatchedPropertiesEntityDomainMapper
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertiesDataModel
import com.fenlelia.lantevex.alerts.domain.matches.errors.NoSingleMatchedPropertyDeleteThrowable
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesCounterDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesDomainModel

class MatchedPropertiesLocalDataSource(
    private val matchesCounterDao: MatchesCounterDao,
    private val matchedPropertiesDao: MatchedPropertiesDao,
    private val matchedPropertiesDataEntityMapper: MatchedPropertiesDataEntityMapper,
    private val matchedPropertiesEntityDomainMapper: MatchedPropertiesEntityDomainMapper,
    private val matchedPropertiesDomainDataMapper: MatchedPropertiesDomainDataMapper
) {

    /**
     * Each domain item is mapped to a data model, and the list goes through saveMatchedProperties
     * so both tables are written from the same input.
     */
    suspend fun saveMatchedPropertiesDomain(items: List<MatchedPropertiesDomainModel>) {
        val matchedPropertiesDataModels = items.map {
            matchedPropertiesDomainDataMapper.map(it)
        }
        saveMatchedProperties(matchedPropertiesDataModels)
    }

    suspend fun saveMatchedProperties(matchedPropertiesDataModel: List<MatchedPropertiesDataModel>) {
        val matchedPropertiesEntities = matchedPropertiesDataEntityMapper.map(matchedPropertiesDataModel)
        // The counter entities and the property entities are both built from the same input list.
        val matchesCounterEntities = matchedPropertiesDataEntityMapper.mapToCounters(matchedPropertiesDataModel)

        matchesCounterDao.save(matchesCounterEntities)
        matchedPropertiesDao.save(matchedPropertiesEntities)
    }

    /**
     * Returns null when the DAO returns null; otherwise it maps each counter entity on its own.
     */
    suspend fun getCounters(): List<MatchedPropertiesCounterDomainModel>? {
        return matchesCounterDao.getAll()?.map {
            matchedPropertiesEntityDomainMapper.mapToCounters(it)
        }
    }

    /**
     * Returns null when no row exists for the id; otherwise the whole entity becomes one domain
     * model.
     */
    suspend fun getMatchedProperties(savedSearchId: String): MatchedPropertiesDomainModel? {
        val matchedPropertiesEntity = matchedPropertiesDao.get(savedSearchId)

        matchedPropertiesEntity?.let {
            return matchedPropertiesEntityDomainMapper.map(matchedPropertiesEntity)
        }

        return null
    }

    suspend fun deleteMatchedProperties(savedSearchId: String): Int {
        // The size is read before deletion so the caller gets the number removed, for example 3
        // for a stored list of 3; a missing row or null list gives 0.
        val result = matchedPropertiesDao.get(savedSearchId)?.matchedProperties?.size ?: 0

        matchedPropertiesDao.delete(savedSearchId)
        matchesCounterDao.delete(savedSearchId)

        return result
    }

    suspend fun deleteSingleMatchedProperty(
        savedSearchId: String,
        propertyId: String
    ): Either<NoSingleMatchedPropertyDeleteThrowable, Int> {
        // Left when no row or no list is stored, or when propertyId is not in the stored list.
        val matchedProperties = matchedPropertiesDao
            .get(savedSearchId)
            ?.matchedProperties ?: return NoSingleMatchedPropertyDeleteThrowable().left()

        val newMatchedProperties = matchedProperties.filter {
            // Ids are compared through their string form, and every entry whose id matches is
            // dropped.
            it.propertyId.toString() != propertyId
        }

        // Equal sizes mean nothing matched; for example, 4 stored and 4 left gives Left, while 4
        // stored and 3 left goes on to update.
        if (newMatchedProperties.size == matchedProperties.size) {
            return NoSingleMatchedPropertyDeleteThrowable().left()
        }

        matchedPropertiesDao.update(newMatchedProperties, savedSearchId)

        // The counter drops by one for each call, whatever number of entries the filter removed.
        decreaseMatchesCounter(savedSearchId)

        return 1.right()
    }

    private suspend fun decreaseMatchesCounter(savedSearchId: String) {
        // Nothing happens when no counter row exists, and a counter already at 0 stays at 0.
        matchesCounterDao.get(savedSearchId)?.let {
            if (it.counter > 0) {
                matchesCounterDao.update(it.counter - 1, savedSearchId)
            }
        }
    }

    /**
     * Empties both tables for every saved search.
     */
    suspend fun clearMatchedProperties() {
        matchedPropertiesDao.deleteAll()
        matchesCounterDao.deleteAll()
    }
}
