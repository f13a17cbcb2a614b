/*
 * Registers the suggest data layer with Koin: two shared SuggestApiClient instances built over
 * different Retrofit setups, and a repository factory that picks one of them each time it is
 * resolved, based on a flag the caller supplies.
 */
package com.fenlelia.lantevex.suggest.data.infrastructure.di

import com.fenlelia.lantevex.suggest.data.datasource.api.SuggestApiClient
import com.fenlelia.lantevex.suggest.data.datasource.api.SuggestApiInterface
import com.fenlelia.lantevex.suggest.data.model.mapper.SuggestedAddressDtoDomainMapper
import com.fenlelia.lantevex.suggest.data.repository.SuggestRepositoryImpl
import com.fenlelia.lantevex.suggest.domain.repository.SuggestRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val suggestDataModule: Module = module {

    single(named("searchRetrofitClient")) {
        // Named lookup; a CommonRetrofit must be registered under this qualifier or resolution
        // fails at runtime.
        val retrofit = get<CommonRetrofit>(named("lantevexSearchRetrofit"))
        val api = retrofit.buildCoroutines(SuggestApiInterface::class.java)
        SuggestApiClient(api)
    }

    single(named("legacyClient")) {
        // The unqualified lookup uses the default CommonRetrofit binding.
        val api = get<CommonRetrofit>().buildCoroutines(SuggestApiInterface::class.java)
        SuggestApiClient(api)
    }

    // Callers must pass the Boolean as a Koin parameter; true selects the search client and false
    // the legacy one.
    factory { (useSearchRetrofitClient: Boolean) ->
        val suggestApiClient = if (useSearchRetrofitClient) {
            get<SuggestApiClient>(named("searchRetrofitClient"))
        } else {
            get<SuggestApiClient>(named("legacyClient"))
        }

        SuggestRepositoryImpl(
            suggestApiClient = suggestApiClient,
            suggestedAddressDtoDomainMapper = get(),
        )
    } bind SuggestRepository::class

    factoryOf(::SuggestedAddressDtoDomainMapper)
}
