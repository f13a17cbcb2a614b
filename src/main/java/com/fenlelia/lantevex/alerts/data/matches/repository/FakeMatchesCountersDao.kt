/*
 * Holds match counters per saved search in an in-memory list in place of the Room counter DAO.
 * Save replaces entries by saved search id, and update builds on it: it copies every entry, sets
 * the new counter on the matching id and saves the copy back.
 */
package com.fenlelia.lantevex.alerts.data.matches.repository

import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchesCounterDao
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchesCounterEntity

class FakeMatchesCountersDao : MatchesCounterDao {

    private val entities = mutableListOf<MatchesCounterEntity>()

    override suspend fun save(matchesCounterEntities: List<MatchesCounterEntity>) {
        entities.removeAll { matchesCounterEntities.map { it.savedSearchId }.contains(it.savedSearchId) }
        entities.addAll(matchesCounterEntities)
    }

    override suspend fun delete(id: String) {
        entities.removeAll { it.savedSearchId == id }

    }

    /**
     * With A=3 and B=5 stored, update(7, "B") saves A=3 and B=7. Save drops both old entries
     * before re-adding them. An unknown id leaves every counter unchanged.
     */
    override suspend fun update(counter: Int, savedSearchId: String) {
        val list = getAll().toMutableList()
        list.replaceAll { saved ->
            if (saved.savedSearchId == savedSearchId)
                saved.copy(counter = counter)
            else saved
        }
        save(list)
    }

    override suspend fun get(savedSearchId: String): MatchesCounterEntity? {
        return entities.find { it.savedSearchId == savedSearchId }
    }

    /**
     * Returns the backing list itself rather than a copy, which is why update copies it before
     * editing.
     */
    override suspend fun getAll(): List<MatchesCounterEntity> {
        return entities
    }

    override suspend fun deleteAll() {
        entities.clear()
    }
}
