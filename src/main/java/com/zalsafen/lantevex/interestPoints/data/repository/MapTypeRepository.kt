/*
 * Saves and reads the selected map type, an Int, through MapTypeCache, running each cache call on
 * the IO dispatcher so callers can suspend without blocking their thread.
 */
package com.zalsafen.lantevex.interestPoints.data.repository

import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.interestPoints.data.datasource.cache.MapTypeCache
import kotlinx.coroutines.withContext

class MapTypeRepository(
    private val mapTypeCache: MapTypeCache
) {
    suspend fun saveMapType(mapType: Int) = withContext(DispatchersProvider.io) {
        mapTypeCache.saveMapType(mapType)
    }

    suspend fun getMapType() = withContext(DispatchersProvider.io) {
        mapTypeCache.getMapType()
    }
}
