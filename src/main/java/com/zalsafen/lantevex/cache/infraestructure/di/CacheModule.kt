/*
 * Registers the cache classes with Koin: one shared repository and use case, with singleOf
 * building the use case from that repository.
 */
package com.zalsafen.lantevex.cache.infraestructure.di

import com.zalsafen.lantevex.cache.data.CacheHandler
import com.zalsafen.lantevex.cache.data.datasource.PrivateCacheHandler
import com.zalsafen.lantevex.cache.data.repository.CacheApplicationRepository
import com.zalsafen.lantevex.cache.domain.DeleteApplicationCacheUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val cacheModule = module {
    single { CacheApplicationRepository(androidContext()) }
    singleOf(::DeleteApplicationCacheUseCase)
    // A factory, so every request gets a new handler.
    factory { PrivateCacheHandler(androidContext()) }
    // Koin keeps the first getInstance result and reuses it.
    single {CacheHandler.getInstance() }
}
