/*
 * Wraps an OkHttp disk cache so that it can be emptied from a coroutine.
 */
package com.zalsafen.lantevex.systembase.data.cache

import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext
import okhttp3.Cache

class HttpClientCache(private val cache: Cache) {

    /**
     * Runs on the IO dispatcher because evicting entries deletes cache files on disk.
     */
    suspend fun clear() = withContext(DispatchersProvider.io) {
        cache.evictAll()
    }
}
