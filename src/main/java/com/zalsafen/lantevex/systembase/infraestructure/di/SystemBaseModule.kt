/*
 * Wires the system-base classes into Koin: the HTTP cache and repository are built anew per
 * lookup, and the rest are app-wide singletons.
 */
package com.zalsafen.lantevex.systembase.infraestructure.di

import android.content.Context
import com.zalsafen.lantevex.systembase.data.cache.HttpClientCache
import com.zalsafen.lantevex.systembase.data.cache.SystemCache
import com.zalsafen.lantevex.systembase.data.repository.HttpClientRepository
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import com.zalsafen.lantevex.systembase.data.settings.SystemSettingSecure
import com.zalsafen.lantevex.systembase.domain.usecase.InitializeDeviceIdUseCase
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val systemBaseModule = module {
    // Each lookup builds a new wrapper around whatever okhttp Cache the graph supplies.
    factory { HttpClientCache(get<Cache>()) }
    factory { HttpClientRepository(get<HttpClientCache>()) }
    // Listing this before SystemCache is fine, since Koin resolves definitions lazily at first
    // use.
    single { SystemRepository(get<SystemCache>()) }
    // Backed by the private preferences file SHARED_AUTHENTICATION_TOKEN, readable only by this
    // app.
    single { SystemCache(androidContext(), androidContext().getSharedPreferences("SHARED_AUTHENTICATION_TOKEN", Context.MODE_PRIVATE)) }
    single { SystemSettingSecure(androidContext()) }
    single { InitializeDeviceIdUseCase(get<SystemRepository>(), get<SystemSettingSecure>()) }
}
