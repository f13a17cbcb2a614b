/*
 * Declares the Koin bindings for the location data layer. Retrofit-built API clients feed a
 * LocationRepository singleton, and three use cases share that one instance. A position repository
 * wraps the device LocationManager. Description repositories wrap a Geocoder-backed provider whose
 * locale comes from the current app language. Koin resolves each get() lazily when a dependency is
 * first requested, so the order of declarations here does not matter.
 */
package com.zalsafen.lantevex.location.data.infrastructure.di

import android.location.Geocoder
import android.location.LocationManager
import com.fenlelia.realestate.core.utils.extensions.getLocationManager
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.domain.repository.LocationDescriptionRepository
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.location.data.datasource.api.LocationApiClient
import com.zalsafen.lantevex.location.data.datasource.api.LocationApiInterface
import com.zalsafen.lantevex.location.data.datasource.api.LocationSuggestApiClient
import com.zalsafen.lantevex.location.data.datasource.api.LocationSuggestApiInterface
import com.zalsafen.lantevex.location.data.datasource.api.model.request.mapper.LocationsLevelDomainRequestMapper
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionDescriptionProvider
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionGenericProvider
import com.zalsafen.lantevex.location.data.model.mapper.CurrentPositionDataDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.LocationAddressDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.LocationDtoDomainMapper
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
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * CommonRetrofit, the mappers and GetLanguageUseCase are resolved with get() but not declared
 * here, so another loaded module must provide them. The androidContext() calls below need Koin to
 * be started with an Android context.
 */
val locationDataInstantModule =
    module(moduleDeclaration = {

        single<LocationApiClient> {
            // Built from the unqualified CommonRetrofit, unlike the suggest client below.
            LocationApiClient(
                apiInterface = get<CommonRetrofit>().buildCoroutines(LocationApiInterface::class.java)
            )
        }
        single<LocationSuggestApiClient> {
            // The suggest client uses the Retrofit qualified as "lantevexApiAuthenticated"; the
            // plain client above uses the unqualified one.
            val lsai = get<CommonRetrofit>(
                qualifier = named("lantevexApiAuthenticated")
            ).buildCoroutines(LocationSuggestApiInterface::class.java)

            LocationSuggestApiClient(apiInterface = lsai)
        }
        single<LocationRepository> {
            // As a single, it holds both API clients and all three mappers for the life of the
            // Koin container.
            LocationRepositoryImpl(
                locationAddressDtoDomainMapper = get<LocationAddressDtoDomainMapper>(),
                locationsLevelDomainRequestMapper = get<LocationsLevelDomainRequestMapper>(),
                locationApiClient = get<LocationApiClient>(),
                locationSuggestApiClient = get<LocationSuggestApiClient>(),
                locationDtoDomainMapper = get<LocationDtoDomainMapper>(),
            )
        }

        single<LocationMyPositionRepository> {
            // The generic provider is constructed inline rather than resolved from Koin. Because
            // this is a single, only one provider is ever created, wrapping the shared
            // LocationManager.
            LocationMyPositionRepositoryImpl(
                locationProvider = CurrentPositionGenericProvider(get<LocationManager>()),
                currentPositionDataDomainMapper = get<CurrentPositionDataDomainMapper>()
            )
        }
        single<LocationDescriptionRepository> {
            // Requests for the interface type share this one instance. Requests for
            // LocationDescriptionRepositoryImpl hit the separate factory below and get a new
            // object each time.
            LocationDescriptionRepositoryImpl(
                descriptionProvider = get<CurrentPositionDescriptionProvider>()
            )
        }

        single<GetGeoCodeReverseUseCase> {
            // This and the next two use cases receive the same LocationRepository singleton.
            GetGeoCodeReverseUseCase(locationRepository = get<LocationRepository>())
        }
        single<GetReverseGeocodingLocationUseCase> {
            GetReverseGeocodingLocationUseCase(locationRepository = get<LocationRepository>())
        }
        single<GetLocationByAddressUseCase> {
            GetLocationByAddressUseCase(locationRepository = get<LocationRepository>())
        }


        single<LocationManager> { androidContext().getLocationManager() }

        factory<Geocoder> {
            // As a factory, every Geocoder request runs the language lookup again, so a later
            // language change is seen by the next Geocoder built.
            Geocoder(
                androidContext(), runBlocking {
                    // runBlocking blocks the resolving thread until load() returns. A languageCode
                    // of "es" yields Locale("es") with no country part.
                    Locale(get<GetLanguageUseCase>().load().languageCode)
                }
            )
        }
        factory<CurrentPositionDescriptionProvider> {
            // A factory, so each provider gets its own freshly built Geocoder.
            CurrentPositionDescriptionProvider(
                geocoder = get<Geocoder>()
            )
        }
        factory<LocationDescriptionRepositoryImpl> {
            // Keyed by the concrete class, this binding is separate from the interface single
            // above.
            LocationDescriptionRepositoryImpl(
                descriptionProvider = get<CurrentPositionDescriptionProvider>()
            )
        }
    })
