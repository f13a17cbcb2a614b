/*
 * Declares suspending calls to load and store the filter data model locally.
 */
package com.zalsafen.lantevex.filter.data.datasource

import com.zalsafen.lantevex.filter.data.model.FilterDataModel

interface FilterLocalDataSource {
    suspend fun getFilter(): FilterDataModel
    suspend fun saveFilter(filterDataModel: FilterDataModel)
}
