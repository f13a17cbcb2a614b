/*
 * Sits between the domain layer and the filter cache. It converts the filter with one mapper on
 * the way out and with another on the way in, so callers never handle the cache's data form.
 */
package com.zalsafen.lantevex.microsite.data.repository

import com.zalsafen.lantevex.filter.data.model.mapper.FilterDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.microsite.data.datasource.cache.AgencyPropertiesFilterCache

class AgencyPropertiesFilterRepository(
    private val agencyPropertiesFilterCache: AgencyPropertiesFilterCache,
    private val filterDataDomainMapper: FilterDataDomainMapper,
    private val filterDomainDataMapper: FilterDomainDataMapper) {

    /**
     * Reads the cached filter and maps it to the domain model.
     */
    fun getFilter(): FilterDomainModel = agencyPropertiesFilterCache.getFilter().let { filter ->
        filterDataDomainMapper.map(filter)
    }

    fun saveFilter(filterDomainModel: FilterDomainModel) {
        // Maps to the data form first and then saves the result in the cache.
        agencyPropertiesFilterCache.saveFilter(filterDomainDataMapper.map(filterDomainModel))
    }
}
