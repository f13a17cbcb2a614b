/*
 * Registers the news feed data layer with Koin: the API client built from the authenticated search
 * Retrofit, the repository bound to its domain interface, and the request mapper.
 */
@file:JvmName("NewsFeedDataModuleKt")

package com.fenlelia.lantevex.newsfeed.data.infraestructure.di

import com.fenlelia.lantevex.newsfeed.data.datasource.api.NewsFeedApiClient
import com.fenlelia.lantevex.newsfeed.data.datasource.api.NewsFeedApiInterface
import com.fenlelia.lantevex.newsfeed.data.mapper.NewsFeedDomainRequestMapper
import com.fenlelia.lantevex.newsfeed.data.repository.NewsFeedRepositoryImpl
import com.fenlelia.lantevex.newsfeed.domain.repository.NewsFeedRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val newsFeedDataModule: Module = module {
    single {
        // Needs a CommonRetrofit registered under this exact qualifier name, or resolving the
        // client fails at first use.
        val retrofit = get<CommonRetrofit>(named("lantevexSearchAuthenticatedRetrofit"))
        val nfai = retrofit.buildCoroutines<NewsFeedApiInterface>(NewsFeedApiInterface::class.java)
        NewsFeedApiClient(
            nfai
        )
    }
    single {
        NewsFeedRepositoryImpl(
            apiClient = get(),
            newsFeedDomainRequestMapper = get(),
            recommendationsDtoDomainMapper = get(),
        )
    } bind NewsFeedRepository::class
    // Factory, so each resolution creates a new mapper, unlike the two singletons above.
    factory {
        NewsFeedDomainRequestMapper()
    }
}
