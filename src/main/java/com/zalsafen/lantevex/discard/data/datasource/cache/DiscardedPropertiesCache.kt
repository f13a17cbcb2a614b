package com.zalsafen.lantevex.discard.data.datasource.cache

import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.property.data.datasource.api.model.PropertyKeyDto
import kotlinx.coroutines.withContext

class DiscardedPropertiesCache {

    /**
     * Held in memory for this instance only. Duplicates are kept because add always appends.
     */
    private val discardedProperties = mutableListOf<PropertyKeyDto>()

    suspend fun isDiscarded(propertyKeyDto: PropertyKeyDto): Boolean = withContext(
        DispatchersProvider.io
    ) {
        discardedProperties.any { it == propertyKeyDto }
    }


    suspend fun add(propertyKeyDto: PropertyKeyDto): Boolean = withContext(
        DispatchersProvider.io
    ) {
        discardedProperties.add(propertyKeyDto)
    }


    suspend fun delete(propertyKeyDto: PropertyKeyDto): Boolean = withContext(
        DispatchersProvider.io
    ) {
        // Removes one matching entry only, so a key added twice still reads as discarded after one
        // delete.
        discardedProperties.remove(propertyKeyDto)
    }
}
