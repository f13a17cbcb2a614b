/*
 * Keeps one domain model per locations string in a plain mutable map, wrapped in a CacheEntry.
 * Saving under an existing key overwrites the earlier entry, and clear() drops every entry by
 * swapping in a new empty map.
 */
package com.fenlelia.lantevex.geoadvisor.data.datasource.cache

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel

class GeoAdvisorMemoryCache {

    data class CacheEntry(val domainModel: GeoAdvisorDomainModel)

    private var propertiesGeoAdvisorCache: MutableMap<String, CacheEntry> =
        mutableMapOf()
    
    fun clear() {
        initialize()
    }

    /**
     * Gives null for any key never saved or saved before the last clear(); a saved key always
     * yields its model, since entries hold non-null models.
     */
    fun getGeoAdvisorDataForLocations(locations: String): GeoAdvisorDomainModel? =
        if (propertiesGeoAdvisorCache.containsKey(locations)) {
            propertiesGeoAdvisorCache[locations]?.domainModel
        } else {
            null
        }

    fun saveGeoAdvisorDataForLocations(
        locations: String,
        geoAdvisorDomainModel: GeoAdvisorDomainModel
    ) {
        propertiesGeoAdvisorCache[locations] = CacheEntry(geoAdvisorDomainModel)
    }

    private fun initialize() {
        propertiesGeoAdvisorCache = mutableMapOf()
    }
}
