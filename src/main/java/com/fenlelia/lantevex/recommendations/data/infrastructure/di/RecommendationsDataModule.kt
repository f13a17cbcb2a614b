/*
 * Koin module that wires the recommendations data layer. A single API client is built on a named
 * authenticated Retrofit, while a fresh repository and fresh mappers are created on each
 * injection.
 */
package com.fenlelia.lantevex.recommendations.data.infrastructure.di

import com.fenlelia.lantevex.recommendations.data.RecommendationsApiClient
import com.fenlelia.lantevex.recommendations.data.RecommendationsApiInterface
import com.fenlelia.lantevex.recommendations.data.mapper.RecommendationsDomainRequestMapper
import com.fenlelia.lantevex.recommendations.data.mapper.RecommendationsDtoDomainMapper
import com.fenlelia.lantevex.recommendations.data.repository.RecommendationsRepositoryImpl
import com.fenlelia.lantevex.recommendations.domain.repository.RecommendationsRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val recommendationsDataModule = module {
    // single keeps one client per Koin container, built on first request. It needs a
    // CommonRetrofit registered under exactly this qualifier, or resolution fails when the client
    // is first requested.
    single {
        get<CommonRetrofit>(named("lantevexSearchAuthenticatedRetrofit"))
            .buildCoroutines(RecommendationsApiInterface::class.java)
            .let { recommendationsApiInterface ->
                RecommendationsApiClient(recommendationsApiInterface)
            }
    }
    factory {
        // factory builds a new repository per injection. The three get() calls resolve by
        // parameter type. The bind lets callers request the domain interface instead of the
        // implementation.
        RecommendationsRepositoryImpl(
            get(),
            get(),
            get(),
        )
    } bind RecommendationsRepository::class
    factory {
        // No dependencies are needed, and a new instance is returned on each request.
        RecommendationsDomainRequestMapper()
    }
    factory {
        // Each get() resolves by parameter type, so all four must be declared in a loaded module.
        RecommendationsDtoDomainMapper(
            get(),
            get(),
            get(),
            get(),
        )
    }
}
