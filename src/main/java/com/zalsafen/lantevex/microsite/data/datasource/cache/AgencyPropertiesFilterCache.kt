package com.zalsafen.lantevex.microsite.data.datasource.cache

import com.zalsafen.lantevex.filter.data.model.FilterDataModel

// Written from its callers (AgencyPropertiesFilterRepository, agencyPropertiesModule): the tree
// lacked this class. Holds the filter of the agency's listing in memory; one instance is shared
// (a Koin single), and until a filter is saved it reads the default filter.
class AgencyPropertiesFilterCache {

    private var filter: FilterDataModel = FilterDataModel()

    fun getFilter(): FilterDataModel = filter

    fun saveFilter(filterDataModel: FilterDataModel) {
        filter = filterDataModel
    }
}
