/*
 * Registers the properties data layer with Koin. It covers the properties repository, the API
 * client, a placeholder cache, disk data sources for search and modal state, and their
 * repositories. Koin resolves each constructor argument by type when the instance is first
 * requested.
 */
package com.zalsafen.lantevex.properties.data.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.properties.data.datasource.GuestAlertModalDiskDataSource
import com.zalsafen.lantevex.properties.data.datasource.LastSearchActivityDiskDatasource
import com.zalsafen.lantevex.properties.data.datasource.LoginModalShownDiskDataSource
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiClient
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiInterface
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SaitamaVersionDtoMapper
import com.zalsafen.lantevex.properties.data.datasource.cache.PlaceholdersMemoryCache
import com.zalsafen.lantevex.properties.data.repository.GuestAlertModalRepository
import com.zalsafen.lantevex.properties.data.repository.GuestAlertModalRepositoryImpl
import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepository
import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepositoryImpl
import com.zalsafen.lantevex.properties.data.repository.LoginModalShownRepository
import com.zalsafen.lantevex.properties.data.repository.LoginModalShownRepositoryImpl
import com.zalsafen.lantevex.properties.data.repository.PropertiesInstalledRepository
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val propertiesDataModule: Module = module {
    // factoryOf builds a new PropertiesInstalledRepository on every request, and bind also makes
    // it resolvable as PropertiesRepository.
    factoryOf(::PropertiesInstalledRepository) { bind<PropertiesRepository>() }
    // A single shared client whose service interface is built through CommonRetrofit, with the
    // remaining arguments resolved by type.
    single {
        PropertiesApiClient(
            get<CommonRetrofit>().buildCoroutines(PropertiesApiInterface::class.java),
            get<Cache>(),
            get(),
            get()
        )
    }
    // PlaceholdersMemoryCache is used as a value, not constructed, so every request gets that same
    // instance.
    single { PlaceholdersMemoryCache }

    // androidContext() fails unless the Android context was supplied when Koin started.
    single { LastSearchActivityDiskDatasource(androidContext()) }
    // Declared with the interface type, so it is resolvable only as
    // LastSearchActivityShownRepository.
    single<LastSearchActivityShownRepository> { LastSearchActivityShownRepositoryImpl(get()) }
    single<SaitamaVersionDtoMapper> { SaitamaVersionDtoMapper(get()) }

    single { GuestAlertModalDiskDataSource(get<Context>()) }
    single { LoginModalShownDiskDataSource(get<Context>()) }
    // bind registers each singleton under its interface as well as its own class.
    singleOf(::GuestAlertModalRepositoryImpl) { bind<GuestAlertModalRepository>() }
    singleOf(::LoginModalShownRepositoryImpl) { bind<LoginModalShownRepository>() }
}
