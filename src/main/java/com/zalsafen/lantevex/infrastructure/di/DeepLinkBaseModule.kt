/*
 * Wires the deep-link chain in Koin: a Retrofit-built DeepLinkInterface feeds the API client, and
 * the repository combines that client with a URL-parameter mapper for the use case. All bindings
 * are factories, so each resolution builds a fresh chain.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.deepLink.data.datasource.api.DeepLinkApiClient
import com.zalsafen.lantevex.deepLink.data.datasource.api.DeepLinkInterface
import com.zalsafen.lantevex.deepLink.data.repository.DeepLinkRepository
import com.zalsafen.lantevex.deepLink.domain.usecase.GetDeepLinkFilterUseCase
import org.koin.dsl.module

val deepLinkBaseModule = module {
    factory {
        // The injected CommonRetrofit builds the interface implementation each time this factory
        // runs.
        DeepLinkApiClient(
            deepLinkInterface = get<CommonRetrofit>().buildCoroutines(DeepLinkInterface::class.java)
        )
    }

    factory {
        DeepLinkRepository(
            deepLinkApiClient = get(),
            urlParametersDtoToFilterDomainMapper = get()
        )
    }

    factory {
        GetDeepLinkFilterUseCase(
            deepLinkRepository = get()
        )
    }
}
