/*
 * Wires the discard feature's data and domain layers into Koin as singletons: a coroutine Retrofit
 * API client feeds a repository, which the use cases and services share. Several dependencies
 * (CommonRetrofit, the mappers, the OkHttp Cache, RemoveFavoriteService, GetUserLoggedUseCase and
 * the properties-result service) are not defined here, so the modules that provide them must be
 * loaded alongside this one or resolution fails when these singletons are first requested.
 */
package com.zalsafen.lantevex.discard.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.discard.data.datasource.api.DiscardedPropertiesApiClient
import com.zalsafen.lantevex.discard.data.datasource.api.DiscardedPropertiesApiInterface
import com.zalsafen.lantevex.discard.data.datasource.api.model.mapper.DiscardedPropertiesDtoDomainMapper
import com.zalsafen.lantevex.discard.data.datasource.cache.DiscardedPropertiesCache
import com.zalsafen.lantevex.discard.data.repository.DiscardedPropertiesRepository
import com.zalsafen.lantevex.discard.domain.service.DiscardedPropertiesServiceImpl
import com.zalsafen.lantevex.discard.domain.service.OnDiscardedPropertiesService
import com.zalsafen.lantevex.discard.domain.usecase.DiscardPropertyUseCase
import com.zalsafen.lantevex.discard.domain.usecase.GetMyDiscardedPropertiesUseCase
import com.zalsafen.lantevex.discard.domain.usecase.RecoverDiscardedPropertyUseCase
import com.zalsafen.lantevex.favorites.domain.service.RemoveFavoriteService
import com.zalsafen.lantevex.properties.common.domain.service.DiscardedPropertiesService
import com.zalsafen.lantevex.property.data.datasource.api.model.mapper.PropertyKeyDomainDtoMapper
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import okhttp3.Cache
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val discardBaseModule: Module = module {

    // Built from the Retrofit interface through CommonRetrofit, so it uses that shared
    // configuration.
    single<DiscardedPropertiesApiClient> {
        DiscardedPropertiesApiClient(
            get<CommonRetrofit>().buildCoroutines(
                DiscardedPropertiesApiInterface::class.java
            )
        )
    }

    // Requests DiscardedPropertiesCache, which is defined further down; Koin resolves definitions
    // lazily when first requested, so their order in this block does not matter.
    single<DiscardedPropertiesRepository> {
        DiscardedPropertiesRepository(
            get<DiscardedPropertiesApiClient>(),
            get<DiscardedPropertiesCache>(),
            get<DiscardedPropertiesDtoDomainMapper>(),
            get<PropertyKeyDomainDtoMapper>(),
            get<Cache>()
        )
    }

    single<GetMyDiscardedPropertiesUseCase> {
        GetMyDiscardedPropertiesUseCase(
            discardedPropertiesRepository = get()
        )
    }

    // The named arguments are filled by type-based lookup, so each parameter's declared type
    // decides which definition is injected.
    single<OnDiscardedPropertiesService> {
        OnDiscardedPropertiesService(
            propertiesRepository = get(),
            onPropertiesResultService = get()
        )
    }

    // Discarding also takes RemoveFavoriteService, which comes from the favorites feature's
    // modules.
    single<DiscardPropertyUseCase> {
        DiscardPropertyUseCase(
            get<DiscardedPropertiesRepository>(),
            get<OnDiscardedPropertiesService>(),
            get<RemoveFavoriteService>()
        )
    }

    single<RecoverDiscardedPropertyUseCase> {
        RecoverDiscardedPropertyUseCase(
            get<DiscardedPropertiesRepository>(),
            get<OnDiscardedPropertiesService>(),
            get<GetUserLoggedUseCase>()
        )
    }

    single<DiscardedPropertiesCache> {
        DiscardedPropertiesCache()
    }

    // The bind makes requests for the DiscardedPropertiesService interface return this same single
    // instance, not a second copy.
    single {
        DiscardedPropertiesServiceImpl(
            get<DiscardedPropertiesRepository>()
        )
    } bind DiscardedPropertiesService::class

}
