/*
 * Registers the environment classes with Koin: one shared cache, while the repository and use
 * cases are created anew per request, each resolving its constructor argument via get(). The cache
 * needs Koin started with an Android context.
 */
package com.zalsafen.lantevex.environmentbase.infraestructure.di

import com.zalsafen.lantevex.environmentbase.data.datasource.cache.EnvironmentLocalCache
import com.zalsafen.lantevex.environmentbase.data.repository.EnvironmentLocalRepository
import com.zalsafen.lantevex.environmentbase.domain.GetEnvironmentUseCase
import com.zalsafen.lantevex.environmentbase.domain.SaveEnvironmentUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val environmentBaseModule = module {

    single { EnvironmentLocalCache(androidContext()) }

    factory { EnvironmentLocalRepository(get()) }

    factory { SaveEnvironmentUseCase(get()) }
    factory { GetEnvironmentUseCase(get()) }
}
