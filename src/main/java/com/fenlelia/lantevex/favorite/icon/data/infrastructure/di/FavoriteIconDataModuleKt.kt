/*
 * Registers the favorite-icon data layer with Koin: the API client and the repository are
 * singletons, and the request mapper is created fresh on each lookup. The repository is exposed
 * under the FavoriteIconRepository interface. Its graph also needs CommonRetrofit, FavoritesCache
 * and both domain-data mappers, which must be defined in other loaded modules.
 */
package com.fenlelia.lantevex.favorite.icon.data.infrastructure.di

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.favorite.icon.data.api.FavoriteIconApiClient
import com.fenlelia.lantevex.favorite.icon.data.api.FavoriteIconApiInterface
import com.fenlelia.lantevex.favorite.icon.data.api.model.mapper.FavoriteIconRequestMapper
import com.fenlelia.lantevex.favorite.icon.data.repository.FavoriteIconRepositoryImpl
import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconRepository
import com.fenlelia.lantevex.favorites.data.datasource.cache.FavoritesCache
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.dsl.bind
import org.koin.dsl.module

val favoriteIconDataModule = module {

    // The Retrofit service is built once, because single keeps this client for as long as the
    // module is loaded.
    single { FavoriteIconApiClient(get<CommonRetrofit>().buildCoroutines(FavoriteIconApiInterface::class.java)) }

    single {
        FavoriteIconRepositoryImpl(
            get<FavoriteIconApiClient>(),
            get<FavoriteIconRequestMapper>(),
            get<TransactionTypeDomainDataMapper>(),
            get<FavoritesCache>()
        )
    } bind FavoriteIconRepository::class

    // factory returns a new mapper on each get, but the singleton repository above resolves it
    // only once.
    factory {
        FavoriteIconRequestMapper(
            periodicityTypeDomainDataMapper = get<PeriodicityTypeDomainDataMapper>(),
            transactionTypeDomainDataMapper = get<TransactionTypeDomainDataMapper>()
        )
    }

}
