/*
 * Wraps the injected HttpClientCache and forwards clearCache to its suspending clear call
 * unchanged.
 */
package com.zalsafen.lantevex.system.data.repository

import com.zalsafen.lantevex.system.data.datasource.cache.HttpClientCache

class HttpClientRepository(
    private val httpClientCache: HttpClientCache
) {

    suspend fun clearCache() {
        httpClientCache.clear()
    }
}
