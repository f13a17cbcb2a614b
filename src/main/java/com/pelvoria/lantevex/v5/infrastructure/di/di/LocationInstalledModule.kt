/*
 * Registers the app-wide position repository in Koin, giving it a location provider picked by
 * Google Play Services availability and a data-to-domain mapper. The pick is made once, when the
 * singleton is first built, and then kept.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import android.location.LocationManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionGenericProvider
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionGooglePlayServiceProvider
import com.zalsafen.lantevex.location.data.datasource.provider.LocationProvider
import com.zalsafen.lantevex.location.data.model.mapper.CurrentPositionDataDomainMapper
import com.zalsafen.lantevex.location.data.repository.LocationMyPositionRepositoryImpl
import com.zalsafen.lantevex.location.domain.repository.LocationMyPositionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val locationInstalledModule: Module = module {
    // As a single, the availability check below runs only on first resolution, so a later change
    // in Play Services state does not swap the provider held by this repository.
    single<LocationMyPositionRepository> {
        LocationMyPositionRepositoryImpl(
            GoogleApiAvailability.getInstance().run<GoogleApiAvailability, LocationProvider> {
                // Prefer the Play Services provider when available, otherwise fall back to the platform one
                if (isGooglePlayServicesAvailable(
                        androidContext()
                    ) == ConnectionResult.SUCCESS
                ) {
                    get<CurrentPositionGooglePlayServiceProvider>()
                } else {
                    // Any status other than SUCCESS lands here, such as services missing or
                    // needing an update; this provider is built directly around the
                    // LocationManager taken from the container.
                    CurrentPositionGenericProvider(get<LocationManager>())
                }
            }, get<CurrentPositionDataDomainMapper>()
        )
    }
}
