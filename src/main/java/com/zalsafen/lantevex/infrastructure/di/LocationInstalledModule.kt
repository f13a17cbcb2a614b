/*
 * Registers one LocationMyPositionRepository and picks its position source when it is first
 * created: the Google Play services provider if Play services are usable on the device, otherwise
 * a generic provider built on LocationManager.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.annotation.SuppressLint
import android.location.LocationManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionGenericProvider
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionGooglePlayServiceProvider
import com.zalsafen.lantevex.location.data.model.mapper.CurrentPositionDataDomainMapper
import com.zalsafen.lantevex.location.data.repository.LocationMyPositionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

@SuppressLint("ConstantLocale")
val locationInstalledModule = module {
    single {
        // The check runs only once, inside the single definition, so the first choice is kept for
        // the life of this instance. Any result other than SUCCESS, such as a missing or outdated
        // install, falls back to the generic provider.
        LocationMyPositionRepository(
            if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(androidContext()) == ConnectionResult.SUCCESS)
                get<CurrentPositionGooglePlayServiceProvider>()
            else
                CurrentPositionGenericProvider(get<LocationManager>()),
            get<CurrentPositionDataDomainMapper>()
        )
    }
}
