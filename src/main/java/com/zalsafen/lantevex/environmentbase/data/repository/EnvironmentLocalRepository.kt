/*
 * Passes environment reads straight through to the local cache, adding no logic or caching of its
 * own.
 */
package com.zalsafen.lantevex.environmentbase.data.repository

import com.zalsafen.lantevex.environmentbase.data.datasource.cache.EnvironmentLocalCache
import com.zalsafen.lantevex.environmentbase.domain.model.Environment

class EnvironmentLocalRepository(
    private val environmentLocalCache: EnvironmentLocalCache
) {
    fun getEnvironment(): Environment = environmentLocalCache.getEnvironment()
}
