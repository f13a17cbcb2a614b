/*
 * Registers MapApiClient as a Koin singleton, so every injection shares one client. Its
 * MapApiInterface is built through CommonRetrofit.buildCoroutines, so CommonRetrofit must be
 * registered in another loaded module or resolution fails.
 */
package com.zalsafen.lantevex.properties.map.data.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.properties.map.data.datasource.api.MapApiClient
import com.zalsafen.lantevex.properties.map.data.datasource.api.MapApiInterface
import org.koin.core.module.Module
import org.koin.dsl.module

val mapDataModule: Module = module {
    single {
        MapApiClient(
            get<CommonRetrofit>().buildCoroutines(
                MapApiInterface::class.java
            )
        )
    }
}
