/*
 * Keeps an in-memory list of property keys marked as discarded, shared by every call on one
 * instance. Each call moves to the io dispatcher and locks the list, so lookups, additions and
 * removals do not interleave.
 */
package com.zalsafen.lantevex.discard.data.datasource.cache

import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.property.data.datasource.api.model.PropertyKeyDto
import kotlinx.coroutines.withContext

class DiscardedPropertiesCache {

    /**
     * A list, not a set: adding the same key twice stores two entries.
     */
    private val discardedProperties = mutableListOf<PropertyKeyDto>()

    suspend fun isDiscarded(propertyKeyDto: PropertyKeyDto): Boolean = withContext(
        DispatchersProvider.io
    ) {
        synchronized(discardedProperties) { discardedProperties.any { it == propertyKeyDto } }
    }


    suspend fun add(propertyKeyDto: PropertyKeyDto): Boolean = withContext(
        DispatchersProvider.io
    ) {
        synchronized(discardedProperties) { discardedProperties.add(propertyKeyDto) }
    }


    suspend fun delete(propertyKeyDto: PropertyKeyDto): Boolean = withContext(
        DispatchersProvider.io
    ) {
        // Removes every matching entry, so a key added twice no longer reads as discarded after one
        // delete.
        synchronized(discardedProperties) { discardedProperties.removeAll { it == propertyKeyDto } }
    }
}
