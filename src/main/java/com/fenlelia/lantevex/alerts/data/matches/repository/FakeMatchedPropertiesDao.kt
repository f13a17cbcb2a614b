/*
 * Keeps matched-property entities in an in-memory list in place of the Room DAO. Entities are
 * looked up, replaced and removed by saved search id, and the state lasts only as long as this
 * instance.
 */
package com.fenlelia.lantevex.alerts.data.matches.repository

import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchedPropertiesDao
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchedPropertyEntity
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertyDataModel

class FakeMatchedPropertiesDao : MatchedPropertiesDao {

    private val entities = mutableListOf<MatchedPropertyEntity>()

    /**
     * Returns the first entity with that id, or null when none is stored.
     */
    override suspend fun get(savedSearchId: String): MatchedPropertyEntity? =
        entities.find { it.savedSearchId == savedSearchId }

    override suspend fun update(matchedProperties: List<MatchedPropertyDataModel>?, savedSearchId: String) {
        val entity = get(savedSearchId)

        val list = entity?.matchedProperties?.toMutableList()
        list?.removeFirst()
    }

    /**
     * Replaces rather than duplicates. Stored entities whose id appears in the incoming list are
     * removed first, then the whole list is appended, so saving ids A and B twice leaves one of
     * each.
     */
    override suspend fun save(matchedPropertiesEntity: List<MatchedPropertyEntity>) {
        entities.removeAll { matchedPropertiesEntity.map { it.savedSearchId }.contains(it.savedSearchId) }
        entities.addAll(matchedPropertiesEntity)
    }

    override suspend fun delete(savedSearchId: String) {
        entities.removeAll { it.savedSearchId == savedSearchId }
    }

    override suspend fun deleteAll() {
        entities.clear()
    }
}
