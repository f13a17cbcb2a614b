/*
 * Koin module that wires a CoLocation client into a single current-position provider.
 */
package com.zalsafen.lantevex.location.infrastructure.di

import com.patloew.colocation.CoLocation
import com.zalsafen.lantevex.location.data.datasource.provider.CurrentPositionGooglePlayServiceProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val locationPlayServicesModule = module {
    // The factory builds a new client each time it is resolved, but the singleton provider
    // resolves one only once, through get().
    factory { CoLocation.from(androidContext()) }
    single { CurrentPositionGooglePlayServiceProvider(get()) }
}
