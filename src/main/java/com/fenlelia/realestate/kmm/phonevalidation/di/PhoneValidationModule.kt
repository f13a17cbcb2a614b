/*
 * Defines the Koin module for phone validation: the use cases depend on a Repository, which
 * depends on an ApiClient and a domain error parser. Every binding is a factory, so each lookup
 * builds a new object graph and rereads the properties written by PhoneValidation.configure. The
 * JvmName annotation sets the JVM class name of this file to PhoneValidationKt.
 */
@file:JvmName("PhoneValidationKt")

package com.fenlelia.realestate.kmm.phonevalidation.di

import com.fenlelia.realestate.kmm.phonevalidation.ApiClient
import com.fenlelia.realestate.kmm.phonevalidation.DefaultApiClient
import com.fenlelia.realestate.kmm.phonevalidation.credentials.Credentials
import com.fenlelia.realestate.kmm.phonevalidation.data.repository.DefaultRepository
import com.fenlelia.realestate.kmm.phonevalidation.data.repository.DomainErrorParser
import com.fenlelia.realestate.kmm.phonevalidation.data.repository.Repository
import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationError
import com.fenlelia.realestate.kmm.phonevalidation.domain.PhoneValidationErrorParser
import com.fenlelia.realestate.kmm.phonevalidation.usecase.DefaultRequestValidationCodeUseCase
import com.fenlelia.realestate.kmm.phonevalidation.usecase.DefaultValidatePhoneNumberUseCase
import com.fenlelia.realestate.kmm.phonevalidation.usecase.RequestValidationCodeUseCase
import com.fenlelia.realestate.kmm.phonevalidation.usecase.ValidatePhoneNumberUseCase
import com.fenlelia.realestate.kmm.protection.KtorImpervaProtectionProvider
import com.fenlelia.realestate.kmm.protection.KtorImpervaSdkWrapper
import org.koin.dsl.module

val phoneValidationModule = module {

    // The keys are written here as literals, so renaming a constant in PhoneValidation without
    // changing them here breaks this lookup.
    factory<ApiClient> {
        val client = getProperty<CLIENT_TYPE>("client")
        val impervaSdkWrapper = getProperty<KtorImpervaSdkWrapper>("impervaSdkWrapper")
        val protectedUrls = getProperty<List<String>>("protectedUrls")
        DefaultApiClient(
            getProperty("baseURL"),
            getProperty("userAgent"),
            if (client == CLIENT_TYPE.HABITACLIA) {
                Credentials.HabitacliaCredentials(
                    getProperty("authURL"),
                    getProperty("HSession")
                )
            } else {
                // The LANTEVEX value and any other value land here and read userUid and
                // authenticationToken.
                Credentials.LantevexCredentials(
                    getProperty("authURL"),
                    getProperty("userUid"),
                    getProperty("authenticationToken")
                )
            },
            KtorImpervaProtectionProvider(impervaSdkWrapper, protectedUrls)
        )
    }

    // DefaultRepository's get() receives this parser and casts its out-projected type back to this
    // exact type.
    factory<DomainErrorParser<PhoneValidationError>> { PhoneValidationErrorParser() }

    factory<Repository> {
        DefaultRepository(
            apiClient = get(),
            domainErrorParser = get()
        )
    }

    // Each use case gets its own new Repository, and so its own ApiClient, from the factories
    // above.
    factory<RequestValidationCodeUseCase> { DefaultRequestValidationCodeUseCase(get()) }

    factory<ValidatePhoneNumberUseCase> { DefaultValidatePhoneNumberUseCase(get()) }

}
