/*
 * Registers the properties feature's data and domain objects with Koin so other code can inject
 * them. Network access goes through an API client built on the shared Retrofit2Base, and the
 * repository combines that client with the in-memory cache and the request and DTO mappers.
 * Last-search-activity state passes from a disk datasource through its repository to the save use
 * case, each kept as one instance per Koin container. Each definition is built lazily on its first
 * lookup.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainRequestMapper
import com.zalsafen.lantevex.properties.data.datasource.LastSearchActivityDiskDatasource
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiClient
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiInterface
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearchByUrlResponseDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.cache.PropertiesMemoryCache
import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepository
import com.zalsafen.lantevex.properties.data.repository.PropertiesInstalledRepository
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.domain.service.PropertiesDataLayerBuilderService
import com.zalsafen.lantevex.properties.domain.service.PropertyItemCheckFavoriteAndViewedService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemFavoriteService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemViewedService
import com.zalsafen.lantevex.properties.domain.usecase.PropertiesPaginateService
import com.zalsafen.lantevex.properties.domain.usecase.SaveLastSearchActivityShown
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val propertiesBaseModule = module {
    // One client per container; the untyped get() takes its type from the constructor parameter.
    single {
        PropertiesApiClient(
            get<Retrofit2Base>().buildCoroutines(PropertiesApiInterface::class.java),
            get()
        )
    }

    single {
        // The cache is referenced rather than constructed, so every injection receives the same
        // object.
        PropertiesMemoryCache
    }

    single<PropertiesDataLayerBuilderService> {
        PropertiesDataLayerBuilderService()
    }

    // factory yields a fresh instance on each lookup, so no pagination state carries over between
    // injections.
    factory<PropertiesPaginateService> {
        PropertiesPaginateService()
    }

    factory {
        PropertyItemCheckFavoriteAndViewedService(
            get<SetPropertyItemFavoriteService>(),
            get<SetPropertyItemViewedService>()
        )
    }

    single {
        // androidContext() throws unless Koin was started with an Android context.
        LastSearchActivityDiskDatasource(androidContext())
    }

    single {
        LastSearchActivityShownRepository(get<LastSearchActivityDiskDatasource>())
    }

    single {
        SaveLastSearchActivityShown(get<LastSearchActivityShownRepository>())
    }

    // Bound to the interface, so callers ask for PropertiesRepository; each lookup builds a new
    // repository, but all of them share the singleton client and cache.
    factory<PropertiesRepository> {
        PropertiesInstalledRepository(
            get<PropertiesApiClient>(),
            get<PropertiesMemoryCache>(),
            get<FilterDomainRequestMapper>(),
            get<SearcherPropertiesListDtoDomainMapper>(),
            get<SearchByUrlResponseDtoDomainMapper>(),
            get()
        )
    }
}
