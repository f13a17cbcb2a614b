package com.zalsafen.lantevex.filter.data.datasource.memory

import com.zalsafen.lantevex.filter.data.datasource.FilterLocalDataSource
import com.zalsafen.lantevex.filter.data.model.FilterDataModel

/**
 * The filter kept in memory only, for users who do not allow the search history to be stored.
 * It starts as the default filter, as the file source gives when nothing is stored.
 */
class FilterMemoryLocalDataSource : FilterLocalDataSource {

    private var filter: FilterDataModel = FilterDataModel()

    override suspend fun getFilter(): FilterDataModel = filter

    override suspend fun saveFilter(filterDataModel: FilterDataModel) {
        filter = filterDataModel
    }

    suspend fun resetFilter() {
        filter = FilterDataModel()
    }
}
