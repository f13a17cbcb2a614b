/*
 * Registers the location layer's Koin bindings: API clients built from shared Retrofit instances,
 * repositories, use cases, the platform LocationManager and a Geocoder. Singletons are created
 * lazily on first request. The Geocoder and description provider are factories, rebuilt for each
 * injection. Collaborators come from get(), so each required type must be bound in some loaded
 * module by the time it is first resolved.
 */
package com.zalsafen.lantevex.location.data.infrastructure.di

import android.location.Geocoder
import android.location.LocationManager

import com.fenlelia.realestate.core.utils.extensions.getLocationManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.domain.repository.LocationDescriptionRepository
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.location.data.datasource.api.LocationApiClient
import com.zalsafen.lantevex.location.data.datasource.api.LocationApiInterface
import com.zalsafen.lantevex.location.data.datasource.api.LocationSuggestApiClient
import com.zalsafen.lantevex.location.data.datasource.api.LocationSuggestApiInterface
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionDescriptionProvider
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionGenericProvider
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionGooglePlayServiceProvider
import com.zalsafen.lantevex.location.data.repository.LocationDescriptionRepositoryImpl
import com.zalsafen.lantevex.location.data.repository.LocationMyPositionRepositoryImpl
import com.zalsafen.lantevex.location.data.repository.LocationRepositoryImpl
import com.zalsafen.lantevex.location.domain.repository.LocationMyPositionRepository
import com.zalsafen.lantevex.location.domain.repository.LocationRepository
import com.zalsafen.lantevex.location.domain.usecase.GetGeoCodeReverseUseCase
import com.zalsafen.lantevex.location.domain.usecase.GetLocationByAddressUseCase
import com.zalsafen.lantevex.location.domain.usecase.GetReverseGeocodingLocationUseCase

import java.util.Locale

import kotlinx.coroutines.runBlocking

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val locationDataModule: Module = module {

    single {
        LocationApiClient(
            get<CommonRetrofit>().buildCoroutines(LocationApiInterface::class.java)
        )
    }

    // This client resolves the "lantevexApiAuthenticated" Retrofit, while LocationApiClient uses
    // the unqualified one.
    single {
        LocationSuggestApiClient(
            get<CommonRetrofit>(named("lantevexApiAuthenticated")).buildCoroutines(LocationSuggestApiInterface::class.java)
        )
    }

    single<LocationRepository> {
        // The five get() calls infer their types from the constructor parameters.
        LocationRepositoryImpl(get(), get(), get(), get(), get())
    }

    single<LocationMyPositionRepository> {
        // Play services availability is checked only once, when this singleton is first created,
        // so the chosen provider stays fixed for the container's life. Any result other than
        // SUCCESS, such as a missing or outdated install, falls back to the generic provider.
        LocationMyPositionRepositoryImpl(
            when (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(androidContext())) {
                ConnectionResult.SUCCESS -> get<CurrentPositionGooglePlayServiceProvider>()
                else -> CurrentPositionGenericProvider(get())
            },
            get()
        )
    }

    single<LocationDescriptionRepository> {
        LocationDescriptionRepositoryImpl(get())
    }

    // All three use cases share the one LocationRepository singleton.
    single { GetGeoCodeReverseUseCase(get<LocationRepository>()) }
    single { GetReverseGeocodingLocationUseCase(get<LocationRepository>()) }
    single { GetLocationByAddressUseCase(get<LocationRepository>()) }

    single<LocationManager> { getLocationManager(androidContext()) }

    // As a factory, each injection builds a new Geocoder, and runBlocking holds the resolving
    // thread until load() returns, so resolving on the main thread waits on that call; the locale
    // comes from the loaded language code rather than the device default.
    factory {
        Geocoder(
            androidContext(),
            runBlocking {
                Locale(
                    get<GetLanguageUseCase>().load().languageCode
                )
            }
        )
    }

    factory { CurrentPositionDescriptionProvider(get()) }

    // Injecting the concrete class gives a fresh instance each time, separate from the singleton
    // bound to LocationDescriptionRepository.
    factory { LocationDescriptionRepositoryImpl(get()) }
}
