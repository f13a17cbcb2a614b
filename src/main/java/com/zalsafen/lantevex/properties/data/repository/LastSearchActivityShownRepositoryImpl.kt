/*
 * Passes save and load straight to LastSearchActivityDiskDatasource, which itself works with
 * SearchActivity values. No mapping happens here, and a null from load is returned as is.
 */
package com.zalsafen.lantevex.properties.data.repository

import com.zalsafen.lantevex.properties.data.datasource.LastSearchActivityDiskDatasource
import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepository.SearchActivity

class LastSearchActivityShownRepositoryImpl(
    private val diskDatasource: LastSearchActivityDiskDatasource
) : LastSearchActivityShownRepository {
    override fun save(searchActivity: SearchActivity) {
        diskDatasource.save(searchActivity)
    }

    override fun load(): SearchActivity? {
        return diskDatasource.load()
    }
}
