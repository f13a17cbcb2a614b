/*
 * Keeps matched properties and their per-saved-search counters in two local DAOs, converting
 * models through three mappers: saves go domain to data to entity, reads go entity to domain. Each
 * write or delete for a saved search id touches both the matches DAO and the counter DAO, so this
 * class alone keeps the two stores in step. Removing a single match also lowers that search's
 * stored counter by one.
 */
package com.zalsafen.lantevex.matches.data.datasource

import arrow.core.Either
import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchedPropertiesDao
import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchesCounterDao
import com.zalsafen.lantevex.matches.data.datasource.room.entity.MatchedPropertyEntity
import com.zalsafen.lantevex.matches.data.model.MatchedPropertiesDataModel
import com.zalsafen.lantevex.matches.data.model.mapper.MatchedPropertiesDataEntityMapper
import com.zalsafen.lantevex.matches.data.throwable.NoSingleMatchedPropertyDeleteThrowable
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertiesCounterDomainModel
import com.zalsafen.lantevex.matches.domain.model.MatchedPropertiesDomainModel
import com.zalsafen.lantevex.matches.domain.model.mapper.MatchedPropertiesDomainDataMapper
import com.zalsafen.lantevex.matches.domain.model.mapper.MatchedPropertiesEntityDomainMapper

class MatchedPropertiesLocalDataSource(
    private val matchesCounterDao: MatchesCounterDao,
    private val matchedPropertiesDao: MatchedPropertiesDao,
    private val matchedPropertiesDataEntityMapper: MatchedPropertiesDataEntityMapper,
    private val matchedPropertiesEntityDomainMapper: MatchedPropertiesEntityDomainMapper,
    private val matchedPropertiesDomainDataMapper: MatchedPropertiesDomainDataMapper
) {

    suspend fun saveMatchedPropertiesDomain(items: List<MatchedPropertiesDomainModel>) {
        val matchedPropertiesDataModel = items.map {
            matchedPropertiesDomainDataMapper.map(it)
        }
        saveMatchedProperties(matchedPropertiesDataModel)
    }

    /**
     * Entities and counters are both derived from the same data list. They are written as two
     * separate DAO calls, counters first.
     */
    suspend fun saveMatchedProperties(matchedPropertiesDataModel: List<MatchedPropertiesDataModel>) {
        val matchedPropertiesEntity = matchedPropertiesDataEntityMapper.map(matchedPropertiesDataModel)
        val countersEntity = matchedPropertiesDataEntityMapper.mapToCounters(matchedPropertiesDataModel)
        matchesCounterDao.save(countersEntity)
        matchedPropertiesDao.save(matchedPropertiesEntity)
    }

    /**
     * Gives null when the DAO returns null; otherwise gives one counter model per stored counter
     * entity.
     */
    suspend fun getCounters(): List<MatchedPropertiesCounterDomainModel>? =
            matchesCounterDao.getAll()?.map {
                matchedPropertiesEntityDomainMapper.mapToCounters(it)
            }

    /**
     * Gives null when nothing is stored for the id.
     */
    suspend fun getMatchedProperties(savedSearchId: String): MatchedPropertiesDomainModel? =
            matchedPropertiesDao.get(savedSearchId)
                    ?.let {
                      matchedPropertiesEntityDomainMapper.map(it)
                    }

    /**
     * Reads the size before deleting, so the result is how many matches were removed. For example,
     * 3 stored matches return 3, and a missing row or null list returns 0.
     */
    suspend fun deleteMatchedProperties(savedSearchId: String): Int {
        val matches = matchedPropertiesDao.get(savedSearchId)?.matchedProperties?.size ?: 0
        matchedPropertiesDao.delete(savedSearchId)
        matchesCounterDao.delete(savedSearchId)
        return matches
    }

    /**
     * Gives Left when no row is stored for the saved search id.
     */
    suspend fun deleteSingleMatchedProperty(savedSearchId: String, propertyId: String): Either<NoSingleMatchedPropertyDeleteThrowable, Int> {
        val entity: MatchedPropertyEntity = matchedPropertiesDao.get(savedSearchId)
            ?: return Either.Left(NoSingleMatchedPropertyDeleteThrowable())
        // Keeps every match except the one whose propertyId, in its text form, equals propertyId.
        // A null list or an id with no match gives Left.
        val matches = entity.matchedProperties ?: return Either.Left(NoSingleMatchedPropertyDeleteThrowable())
        val deletedMatches = matches.filter { "${it.propertyId}" != propertyId }
        // An unchanged size means no entry was filtered out.
        if (deletedMatches.size == matches.size) return Either.Left(NoSingleMatchedPropertyDeleteThrowable())
        matchedPropertiesDao.update(deletedMatches, savedSearchId)
        // Runs only after the list update.
        decreaseMatchesCounter(savedSearchId)
        return Either.Right(1)
    }

    /**
     * Does nothing when no counter is stored for the id. A counter of 5 becomes 4, while a counter
     * of 0 would become -1 and is therefore left as it is.
     */
    private suspend fun decreaseMatchesCounter(savedSearchId: String) {
        matchesCounterDao.get(savedSearchId)?.let {
            val decreasedCounter = it.counter - 1
            if (decreasedCounter >= 0) {
                matchesCounterDao.update(decreasedCounter, savedSearchId)
            }
        }

    }

    /**
     * Empties both stores for every saved search, matches first and then counters.
     */
    suspend fun clearMatchedProperties(){
        matchedPropertiesDao.deleteAll()
        matchesCounterDao.deleteAll()
    }
}
