/*
 * Lets callers clear the HTTP response cache without holding the cache itself.
 */
package com.zalsafen.lantevex.systembase.data.repository

import com.zalsafen.lantevex.systembase.data.cache.HttpClientCache

class HttpClientRepository(
    private val httpClientCache: HttpClientCache
) {
    suspend fun clearCache() {
        httpClientCache.clear()
    }
}
