/*
 * Builds the GeoAdvisor data layer. One API client wraps two Retrofit services taken from two
 * differently named CommonRetrofit instances, and one memory cache is shared. The mappers and the
 * repository are factories, and the repository is exposed as GeoAdvisorRepository.
 */
package com.fenlelia.lantevex.geoadvisor.data.infrastructure.di

import com.fenlelia.lantevex.geoadvisor.data.datasource.api.GeoAdvisorApiClient
import com.fenlelia.lantevex.geoadvisor.data.datasource.api.GeoAdvisorApiInterface
import com.fenlelia.lantevex.geoadvisor.data.datasource.api.GeoAdvisorSearchApiInterface
import com.fenlelia.lantevex.geoadvisor.data.datasource.cache.GeoAdvisorMemoryCache
import com.fenlelia.lantevex.geoadvisor.data.mapper.GeoAdvisorDtoMapper
import com.fenlelia.lantevex.geoadvisor.data.mapper.GeoAdvisorSuggestDtoMapper
import com.fenlelia.lantevex.geoadvisor.data.repository.GeoAdvisorRepositoryImpl
import com.fenlelia.lantevex.geoadvisor.domain.repository.GeoAdvisorRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val geoAdvisorDataModule = module {
    // Ratings are the user's own; the suggestions come from the search back end.
    single {
        // Both qualifiers must be registered in another loaded module. If either is missing, it
        // throws the first time the client is resolved.
        GeoAdvisorApiClient(
            geoAdvisorApiInterface = get<CommonRetrofit>(named("lantevexApiAuthenticated"))
                .buildCoroutines(GeoAdvisorApiInterface::class.java),
            geoAdvisorSearchApiInterface = get<CommonRetrofit>(named("lantevexSearchRetrofit"))
                .buildCoroutines(GeoAdvisorSearchApiInterface::class.java),
        )
    }
    // One cache, so the screens of one GeoAdvisor visit share what was loaded.
    singleOf(::GeoAdvisorMemoryCache)
    factoryOf(::GeoAdvisorDtoMapper)
    factoryOf(::GeoAdvisorSuggestDtoMapper)
    // Each resolution builds a new repository, but any cache or client it takes is the single
    // above, so cached data outlives each repository instance.
    factoryOf(::GeoAdvisorRepositoryImpl) { bind<GeoAdvisorRepository>() }
}
