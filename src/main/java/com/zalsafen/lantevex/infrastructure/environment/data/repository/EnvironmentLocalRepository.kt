/*
 * Reads the current Environment by delegating straight to EnvironmentLocalCache; the repository
 * adds no mapping or fallback of its own.
 */
package com.zalsafen.lantevex.infrastructure.environment.data.repository

import com.zalsafen.lantevex.infrastructure.environment.data.datasource.cache.EnvironmentLocalCache
import com.zalsafen.lantevex.infrastructure.environment.domain.model.Environment

class EnvironmentLocalRepository(
    private val environmentLocalCache: EnvironmentLocalCache
) {
    fun getEnvironment(): Environment =
        environmentLocalCache.getEnvironment()
}
