/*
 * Koin definitions for the phone validation data layer. They build one API client for the app on
 * the authenticated Retrofit instance, and a new error parser and repository on every request. The
 * repository is reachable as PhoneValidationRepository.
 */
package com.fenlelia.phonevalidation.data.infrastructure.di

import com.fenlelia.phonevalidation.data.datasource.api.PhoneValidationApiClient
import com.fenlelia.phonevalidation.data.datasource.api.PhoneValidationApiInterface
import com.fenlelia.phonevalidation.data.repository.PhoneValidationRepositoryImpl
import com.fenlelia.realestate.phonevalidation.domain.model.PhoneValidationErrorParser
import com.fenlelia.realestate.phonevalidation.domain.repository.PhoneValidationRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val phoneValidationDataModule = module {
    // The user's own phone is validated, so the calls go authenticated.
    single {
        PhoneValidationApiClient(
            get<CommonRetrofit>(named("lantevexApiAuthenticated")).buildCoroutines(PhoneValidationApiInterface::class.java)
        )
    }
    // factoryOf resolves the constructor arguments through Koin and builds a new instance on each
    // injection.
    factoryOf(::PhoneValidationErrorParser)
    // Callers that ask for the PhoneValidationRepository interface get a fresh
    // PhoneValidationRepositoryImpl.
    factoryOf(::PhoneValidationRepositoryImpl) { bind<PhoneValidationRepository>() }
}
