package com.zalsafen.lantevex.filter.data.datasource

import com.zalsafen.lantevex.filter.data.model.FilterDataModel

interface FilterLocalDataSource {
    /**
     * Nullable, so callers must handle the case where no filter comes back.
     */
    suspend fun getFilter(): FilterDataModel?
    suspend fun saveFilter(filterDataModel: FilterDataModel)
}
