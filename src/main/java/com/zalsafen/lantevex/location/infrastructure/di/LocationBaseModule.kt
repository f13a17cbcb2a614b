/*
 * Wires the location layer into Koin. The shared Retrofit2Base builds the API client, which
 * LocationRepository combines with two mappers, and the LocationManager comes from the Android
 * context. Singletons are shared app-wide, while Geocoder and the description classes are built
 * fresh on each request.
 */
package com.zalsafen.lantevex.location.infrastructure.di

import android.location.Geocoder
import android.location.LocationManager
import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.base.utils.extensions.getLocationManager
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.location.data.datasource.api.LocationApiClient
import com.zalsafen.lantevex.location.data.datasource.api.LocationApiInterface
import com.zalsafen.lantevex.location.data.datasource.api.model.request.mapper.LocationsLevelDomainRequestMapper
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionDescriptionProvider
import com.zalsafen.lantevex.location.data.model.mapper.LocationDtoDomainMapper
import com.zalsafen.lantevex.location.data.repository.LocationDescriptionRepository
import com.zalsafen.lantevex.location.data.repository.LocationRepository
import com.zalsafen.lantevex.location.domain.usecase.GetGeoCodeReverseUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import java.util.Locale

val locationBaseModule = module {
    // One client is created and reused by every consumer.
    single { LocationApiClient(get<Retrofit2Base>().buildCoroutines(LocationApiInterface::class.java)) }
    single {
        LocationRepository(
            get<LocationsLevelDomainRequestMapper>(),
            get<LocationApiClient>(),
            get<LocationDtoDomainMapper>()
        )
    }

    single { GetGeoCodeReverseUseCase(get()) }
    single<LocationManager> { androidContext().getLocationManager() }
    // Blocks the resolving thread until the saved language loads, so each new Geocoder uses the
    // current language; a loading error is raised during injection.
    factory { Geocoder(androidContext(), Locale(get<GetLanguageUseCase>().loadRx().blockingGet().languageCode)) }
    factory { CurrentPositionDescriptionProvider(get()) }
    factory { LocationDescriptionRepository(get()) }
}
