/*
 * Sets up the favourite icon's data access: one API client built on the unqualified
 * CommonRetrofit, a mapper factory, and one repository shared under its domain interface.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.data.infrastructure.di

import com.fenlelia.lantevex.favorites.favorite.icon.data.api.FavoritesFavoriteIconApiClient
import com.fenlelia.lantevex.favorites.favorite.icon.data.api.FavoritesFavoriteIconApiInterface
import com.fenlelia.lantevex.favorites.favorite.icon.data.api.model.mapper.FavoriteAssignationListsDomainDtoMapper
import com.fenlelia.lantevex.favorites.favorite.icon.data.repository.FavoritesFavoriteIconRepositoryImpl
import com.fenlelia.lantevex.favorites.favorite.icon.domain.repository.FavoritesFavoriteIconRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The data layer of the favourite icon's list assignations, which the domain and presentation
 * modules beside it use.
 */
val favoritesFavoriteIconDataModule: Module = module {
    // Unlike the named instances that other data modules ask for, this asks for CommonRetrofit
    // with no qualifier.
    single {
        FavoritesFavoriteIconApiClient(
            get<CommonRetrofit>().buildCoroutines(FavoritesFavoriteIconApiInterface::class.java)
        )
    }
    factoryOf(::FavoriteAssignationListsDomainDtoMapper)
    // The two get() calls are resolved by the constructor's parameter types. Because the
    // repository is a single, it keeps the one mapper it was built with for its whole life. bind
    // adds the interface type, so both types return the same instance.
    single { FavoritesFavoriteIconRepositoryImpl(get(), get()) } bind FavoritesFavoriteIconRepository::class
}
