/*
 * Returns a new CacheApplicationRepository bound to the given Context on every call, holding no
 * instance of its own.
 */
package com.zalsafen.lantevex.infrastructure.cache

import android.content.Context
import com.zalsafen.lantevex.infrastructure.cache.data.repository.CacheApplicationRepository

object CacheApplicationServiceLocator {

    fun provideCacheApplicationRepository(context: Context) =
        CacheApplicationRepository(context)
}
