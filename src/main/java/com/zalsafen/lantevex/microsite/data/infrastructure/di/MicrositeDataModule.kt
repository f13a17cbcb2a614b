/*
 * Registers in Koin the data layer of the agency page: two API clients built from the shared
 * CommonRetrofit, the DTO-to-domain mapper, and the repository bound to its domain interface.
 * factoryOf fills each constructor parameter with get(), so every type that the mapper and the
 * repository take must be declared in a loaded module. CommonRetrofit itself comes from another
 * module.
 */
package com.zalsafen.lantevex.microsite.data.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.microsite.data.datasource.api.NewAgencyCallTrackingApiClient
import com.zalsafen.lantevex.microsite.data.datasource.api.NewAgencyCallTrackingApiInterface
import com.zalsafen.lantevex.microsite.data.datasource.api.NewAgencyPropertiesApiClient
import com.zalsafen.lantevex.microsite.data.datasource.api.NewAgencyPropertiesApiInterface
import com.zalsafen.lantevex.microsite.data.datasource.api.model.mapper.NewAgencyDtoDomainModelMapper
import com.zalsafen.lantevex.microsite.data.repository.NewAgencyPropertyRepositoryImpl
import com.zalsafen.lantevex.microsite.domain.repository.NewAgencyPropertyRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The agency page's data: the agency's products and its tracked phone.
 */
val micrositeDataModule = module {
    // Singles, so each client and the interface implementation it wraps are built once and shared
    // by every injection.
    single {
        NewAgencyPropertiesApiClient(
            get<CommonRetrofit>().buildCoroutines(NewAgencyPropertiesApiInterface::class.java)
        )
    }
    single {
        NewAgencyCallTrackingApiClient(
            get<CommonRetrofit>().buildCoroutines(NewAgencyCallTrackingApiInterface::class.java)
        )
    }
    factoryOf(::NewAgencyDtoDomainModelMapper)
    // A factory, so each injection gets a new repository. bind lets callers ask for the
    // NewAgencyPropertyRepository interface rather than the implementation.
    factoryOf(::NewAgencyPropertyRepositoryImpl) { bind<NewAgencyPropertyRepository>() }
}
