/*
 * Registers the profile settings data layer with Koin: consents and takeout each get one
 * API-backed data source, a DTO mapper and a repository bound to its domain interface.
 */
package com.lantevex.fenlelia.profile.data.infrastructure

import com.fenlelia.lantevex.domain.repositories.ConsentsRepository
import com.fenlelia.lantevex.domain.repositories.TakeoutRepository
import com.lantevex.fenlelia.profile.data.apis.ConsentsApiInterface
import com.lantevex.fenlelia.profile.data.apis.TakeoutApiInterface
import com.lantevex.fenlelia.profile.data.datasources.ConsentsDatasource
import com.lantevex.fenlelia.profile.data.datasources.TakeoutDatasource
import com.lantevex.fenlelia.profile.data.mappers.ConsentsDtoMapper
import com.lantevex.fenlelia.profile.data.mappers.TakeoutDtoDomainMapper
import com.lantevex.fenlelia.profile.data.repositories.ConsentsRepositoryImpl
import com.lantevex.fenlelia.profile.data.repositories.TakeoutRepositoryImpl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val profileSettingsDataModule = module {
    // The user's consents and data takeout live with the privacy back end, and are the user's own.
    single {
        // Both data sources use the CommonRetrofit registered under the name
        // authenticatedPrivacyAndAuthRetrofit; without a definition of that name, resolution
        // fails.
        ConsentsDatasource(
            get<CommonRetrofit>(named("authenticatedPrivacyAndAuthRetrofit")).buildCoroutines(ConsentsApiInterface::class.java)
        )
    }
    single {
        TakeoutDatasource(
            get<CommonRetrofit>(named("authenticatedPrivacyAndAuthRetrofit")).buildCoroutines(TakeoutApiInterface::class.java)
        )
    }
    // Mappers and repositories are factories, made anew per injection over the single data
    // sources.
    factoryOf(::ConsentsDtoMapper)
    factoryOf(::TakeoutDtoDomainMapper)
    // bind adds the domain interface as a lookup type, so asking for ConsentsRepository returns
    // this Impl.
    factoryOf(::ConsentsRepositoryImpl) { bind<ConsentsRepository>() }
    factoryOf(::TakeoutRepositoryImpl) { bind<TakeoutRepository>() }
}
