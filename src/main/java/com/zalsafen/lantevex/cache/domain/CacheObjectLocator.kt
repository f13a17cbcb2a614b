/*
 * Builds a DeleteApplicationCacheUseCase backed by the cache repository obtained for the given
 * Context, creating a new use case on each call.
 */
package com.zalsafen.lantevex.cache.domain

import android.content.Context
import com.zalsafen.lantevex.infrastructure.cache.CacheApplicationServiceLocator

object CacheObjectLocator {

    fun provideDeleteApplicationCacheUseCase(context: Context): DeleteApplicationCacheUseCase {
        return DeleteApplicationCacheUseCase(
            CacheApplicationServiceLocator.provideCacheApplicationRepository(context)
        )
    }
}
