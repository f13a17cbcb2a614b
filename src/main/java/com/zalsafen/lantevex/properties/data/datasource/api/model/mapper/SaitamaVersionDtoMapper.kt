/*
 * Adds the advertising client version to a filter map when the provider has one, and otherwise
 * returns the map unchanged.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.advertisingbase.SaitamaVersionProvider

class SaitamaVersionDtoMapper(private val saitamaVersionProvider: SaitamaVersionProvider) {

    fun map(filterMap: Map<String, String>): Map<String, String> {
        // plus builds a new map, so the caller's map is left as is, and an existing key of the
        // same name is overwritten.
        return saitamaVersionProvider.version?.let { version ->
            filterMap.plus("advertisingSaitamaClientVersion" to version.toString())
        } ?: filterMap
    }
}
