/*
 * Wires the property feature into Koin: Retrofit-built API clients feed repositories, a
 * SharedPreferences-backed viewed-ad cache feeds its repository, and services and a use case sit
 * on top. Each get() is resolved by type when an instance is first requested, so the order of
 * declarations here does not matter.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.property.data.datasource.api.EnergyCertificateApiClient
import com.zalsafen.lantevex.property.data.datasource.api.EnergyCertificateApiInterface
import com.zalsafen.lantevex.property.data.datasource.api.PropertyDetailApiClient
import com.zalsafen.lantevex.property.data.datasource.api.PropertyDetailApiInterface
import com.zalsafen.lantevex.property.data.datasource.cache.ViewedPropertyCache
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.data.repository.PropertyEnergyCertificateRepository
import com.zalsafen.lantevex.property.data.repository.ViewedPropertyRepository
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.property.domain.service.PropertyAdViewedVendor
import com.zalsafen.lantevex.property.domain.service.ViewedPropertyService
import com.zalsafen.lantevex.property.domain.usecase.GetViewedPropertiesUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val propertyBaseModule: Module = module {

    // Created once per container; buildCoroutines turns the interface class into a Retrofit
    // service that the client wraps.
    single {
        PropertyDetailApiClient(
            get<CommonRetrofit>().buildCoroutines(
                PropertyDetailApiInterface::class.java
            )
        )
    }

    // Unlike the singles here, this factory builds a new repository on every injection, and each
    // get() is matched to a constructor parameter by type.
    factory {
        PropertyDetailRepository(
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        EnergyCertificateApiClient(
            get<CommonRetrofit>()
                .buildCoroutines(EnergyCertificateApiInterface::class.java)
        )
    }

    single {
        PropertyEnergyCertificateRepository(get())
    }

    // Viewed-ad data lives in this named private preferences file, so changing the name leaves
    // earlier entries unread; androidContext() fails unless a context was supplied when Koin
    // started.
    single {
        ViewedPropertyCache(
            get(),
            androidContext().getSharedPreferences(
                "SHARED_PREFERENCES_ADS_VIEWED_JSON",
                Context.MODE_PRIVATE
            )
        )
    }

    single { ViewedPropertyRepository(get(), get()) }

    single { PropertyAdViewedVendor(get()) }

    single { ViewedPropertyService(get(), get(), get()) }

    // singleOf resolves every constructor parameter by type, the same as explicit get() calls.
    singleOf(::GetViewedPropertiesUseCase)

    singleOf(::GetPropertyDetailService)
}
