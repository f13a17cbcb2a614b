/*
 * Builds the autofill data stack: one API client over the authenticated Retrofit, a mapper
 * factory, and a repository factory exposed as AutofillRepository.
 */
package com.fenlelia.lantevex.drafts.data.infrastructure

import com.fenlelia.lantevex.autofill.domain.repository.AutofillRepository
import com.fenlelia.lantevex.drafts.data.AutofillRepositoryImpl
import com.fenlelia.lantevex.drafts.data.client.AutofillApiClient
import com.fenlelia.lantevex.drafts.data.mapper.AutofillDtoDomainMapper
import com.fenlelia.lantevex.drafts.data.service.AutofillApiService
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val autofillDataModule = module {
    // Reads the images of the user's own ad, so the call goes authenticated.
    single {
        // buildCoroutines creates the Retrofit service from the CommonRetrofit named
        // lantevexApiAuthenticated. If that qualifier is missing, it throws when the client is
        // first resolved.
        AutofillApiClient(
            get<CommonRetrofit>(named("lantevexApiAuthenticated")).buildCoroutines(AutofillApiService::class.java)
        )
    }
    factoryOf(::AutofillDtoDomainMapper)
    // bind registers the repository under AutofillRepository as well. Each resolution builds a new
    // repository, but any client it takes is the single above.
    factoryOf(::AutofillRepositoryImpl) { bind<AutofillRepository>() }
}
