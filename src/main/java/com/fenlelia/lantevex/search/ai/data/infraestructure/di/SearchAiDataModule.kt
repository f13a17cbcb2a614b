/*
 * Registers the AI search data layer in Koin. It provides one API client over the search Retrofit,
 * a mapper and a repository created anew on each request, and a single session repository.
 */
package com.fenlelia.lantevex.search.ai.data.infraestructure.di

import com.fenlelia.lantevex.search.ai.data.datasource.api.SearchAIApiClient
import com.fenlelia.lantevex.search.ai.data.datasource.api.SearchAIApiInterface
import com.fenlelia.lantevex.search.ai.data.mapper.SearchAIDtoDomainMapper
import com.fenlelia.lantevex.search.ai.data.repository.AISearchSessionRepositoryImpl
import com.fenlelia.lantevex.search.ai.data.repository.SearchAIRepositoryImpl
import com.fenlelia.lantevex.search.ai.domain.repository.AISearchSessionRepository
import com.fenlelia.lantevex.search.ai.domain.repository.SearchAIRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val searchAiDataModule = module {
    // The prompt is turned into filters by the search back end.
    single {
        // The Retrofit is picked by the qualifier "lantevexSearchRetrofit", and resolution fails
        // without a definition under that name. The client is created once, on first request.
        SearchAIApiClient(
            get<CommonRetrofit>(named("lantevexSearchRetrofit")).buildCoroutines(SearchAIApiInterface::class.java)
        )
    }
    factoryOf(::SearchAIDtoDomainMapper)
    // bind exposes the implementation under its domain interface, so callers ask for
    // SearchAIRepository and get a new instance each time.
    factoryOf(::SearchAIRepositoryImpl) { bind<SearchAIRepository>() }
    // One session, so the last prompt survives between visits to the screen.
    singleOf(::AISearchSessionRepositoryImpl) { bind<AISearchSessionRepository>() }
}
