/*
 * Registers the map data layer's singletons with Koin: an API client built through the shared
 * Retrofit wrapper, the repository, and two coordinate mappers. singleOf fills constructor
 * parameters from the container when first requested.
 */
package com.fenlelia.lantevex.map.data.datasource.api.infrastructure.di

import com.fenlelia.lantevex.map.data.datasource.api.MapApiClient
import com.fenlelia.lantevex.map.data.datasource.api.MapApiInterface
import com.fenlelia.lantevex.map.data.datasource.api.mapper.SearchPropertyCoordinatesDomainDtoMapper
import com.fenlelia.lantevex.map.data.datasource.api.mapper.SearchPropertyCoordinatesDtoDomainMapper
import com.fenlelia.lantevex.map.data.datasource.api.repository.MapRepositoryImpl
import com.fenlelia.lantevex.map.domain.repository.MapRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val mapDataModule = module {

    // Creating this fails unless a CommonRetrofit definition is loaded.
    single { MapApiClient(get<CommonRetrofit>().buildCoroutines(MapApiInterface::class.java)) }

    // bind lets callers resolve the implementation by asking for MapRepository.
    singleOf(::MapRepositoryImpl) { bind<MapRepository>() }

    singleOf(::SearchPropertyCoordinatesDtoDomainMapper)

    singleOf(::SearchPropertyCoordinatesDomainDtoMapper)
}
