/*
 * Adapts the local data source to the domain repository interface by mapping entities to domain
 * models on read and back to entities on write.
 */
package com.fenlelia.lantevex.inapp.updates.data.repository

import com.fenlelia.lantevex.inapp.updates.data.datasource.InAppUpdatesLocalDataSource
import com.fenlelia.lantevex.inapp.updates.data.mapper.VersionUpdateDiscardMapper
import com.fenlelia.lantevex.inapp.updates.domain.model.VersionDiscard
import com.fenlelia.lantevex.inapp.updates.domain.repository.InAppUpdatesRepository

class InAppUpdatesRepositoryImpl(
    private val dataSource: InAppUpdatesLocalDataSource,
    private val versionUpdateDiscardMapper: VersionUpdateDiscardMapper
) : InAppUpdatesRepository {

    /**
     * Returns the one stored record whatever version is passed, or null if none has been saved.
     */
    override fun versionDiscard(version: Int): VersionDiscard? =
        dataSource.fetch()?.let(versionUpdateDiscardMapper::map)

    override fun saveUpdateDiscarded(discard: VersionDiscard) {
        dataSource.update(versionUpdateDiscardMapper.map(discard))
    }
}
