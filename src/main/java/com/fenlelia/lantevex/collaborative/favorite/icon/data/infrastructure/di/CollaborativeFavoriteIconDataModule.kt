/*
 * Registers the collaborative favorite icon's data layer in a Koin module: an API client around a
 * Retrofit-built service, and a repository that takes that client and is exposed under the domain
 * repository interface.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.data.infrastructure.di

import com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.CollaborativeFavoriteIconApiClient
import com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.CollaborativeFavoriteIconApiInterface
import com.fenlelia.lantevex.collaborative.favorite.icon.data.repository.CollaborativeFavoriteIconRepositoryImpl
import com.fenlelia.lantevex.collaborative.favorite.icon.domain.repository.CollaborativeFavoriteIconRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val collaborativeFavoriteIconDataModule: Module = module {

    // A single instance, so the repository and any other consumer share one client; CommonRetrofit
    // must come from another loaded module.
    single {
        CollaborativeFavoriteIconApiClient(
            get<CommonRetrofit>().buildCoroutines(
                CollaborativeFavoriteIconApiInterface::class.java,
            )
        )
    }
    // bind lets the same instance resolve as CollaborativeFavoriteIconRepository, which the domain
    // module's get<CollaborativeFavoriteIconRepository>() relies on.
    single {
        CollaborativeFavoriteIconRepositoryImpl(
            apiClient = get(),
        )
    } bind (CollaborativeFavoriteIconRepository::class)
}
