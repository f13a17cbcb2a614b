/*
 * Wraps an OkHttp Cache so that clearing it runs evictAll on the IO dispatcher. The caller
 * suspends until every cached entry is removed.
 */
package com.zalsafen.lantevex.system.data.datasource.cache

import com.zalsafen.lantevex.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext
import okhttp3.Cache

class HttpClientCache(
    private val cache: Cache,
) {

    suspend fun clear() {
        withContext(DispatchersProvider.io) {
            cache.evictAll()
        }
    }
}
