/*
 * Registers the collaborative favorites API client and repository in Koin as singletons, so every
 * injection shares one instance of each.
 */
package com.fenlelia.lantevex.favorites.data.infrastructure.di

import com.fenlelia.lantevex.favorites.data.datasource.api.FavoritesCollaborativeListApiClient
import com.fenlelia.lantevex.favorites.data.datasource.api.FavoritesCollaborativeListApiInterface
import com.fenlelia.lantevex.favorites.data.repository.FavoritesCollaborativeRepositoryImpl
import com.fenlelia.lantevex.favorites.domain.repository.FavoritesCollaborativeRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val favoritesCollaborativeDataModule = module {

    single {
        // Built lazily on first request; CommonRetrofit's buildCoroutines supplies the
        // implementation of the Retrofit interface.
        FavoritesCollaborativeListApiClient(
            get<CommonRetrofit>().buildCoroutines(FavoritesCollaborativeListApiInterface::class.java)
        )
    }

    // Koin resolves the constructor arguments with get(), and bind lets callers request the domain
    // interface instead of the implementation class.
    singleOf(::FavoritesCollaborativeRepositoryImpl) { bind<FavoritesCollaborativeRepository>() }
}
