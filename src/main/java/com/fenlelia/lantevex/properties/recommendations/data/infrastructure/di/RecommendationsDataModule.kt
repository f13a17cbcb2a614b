/*
 * Registers the recommendations data layer in Koin: a named CommonRetrofit for the search base
 * URL, an API client built from it, and factories for the repository and both mappers. The client
 * singleton looks the Retrofit holder up by the same qualifier, so both must keep using
 * SEARCH_API.
 */
package com.fenlelia.lantevex.properties.recommendations.data.infrastructure.di

import com.fenlelia.lantevex.properties.recommendations.data.RecommendationsApiClient
import com.fenlelia.lantevex.properties.recommendations.data.RecommendationsApiInterface
import com.fenlelia.lantevex.properties.recommendations.data.mapper.RecommendationsDomainRequestMapper
import com.fenlelia.lantevex.properties.recommendations.data.mapper.RecommendationsDtoDomainMapper
import com.fenlelia.lantevex.properties.recommendations.data.repository.RecommendationsRepositoryImpl
import com.fenlelia.lantevex.properties.recommendations.domain.repository.RecommendationsRepository
import com.zalsafen.lantevex.common.network.BaseUrl
import com.zalsafen.lantevex.common.network.CommonRetrofit
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Qualifier that keeps this CommonRetrofit apart from any other CommonRetrofit bound in the graph.
 */
private const val SEARCH_API = "SEARCH_API"

val recommendationsDataModule = module {

    single(named(SEARCH_API)) {
        CommonRetrofit(
            get<BaseUrl.Search>(),
            OkHttpClient.Builder().build(),
            get<Converter.Factory>(),
            get<CallAdapter.Factory>(),
            get<HttpLoggingInterceptor>(),
            getAll<Interceptor>(),
            getOrNull<EventListener.Factory>()
        )
    }

    single {
        val commonRetrofit = get<CommonRetrofit>(named(SEARCH_API))
        val retrofit = commonRetrofit.buildCoroutines(RecommendationsApiInterface::class.java)
        RecommendationsApiClient(retrofit)
    }

    // Factories create a new instance on each injection; the repository is supplied wherever
    // RecommendationsRepository is requested.
    factoryOf(::RecommendationsRepositoryImpl) { bind<RecommendationsRepository>() }
    factoryOf(::RecommendationsDomainRequestMapper)
    factoryOf(::RecommendationsDtoDomainMapper)
}
