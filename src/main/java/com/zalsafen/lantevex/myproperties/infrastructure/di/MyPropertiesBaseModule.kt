/*
 * Registers the Koin definitions for the user's own properties: two API clients built on the
 * authenticated Retrofit instance, DTO mappers, two repositories and three use cases. Each
 * unqualified get() is resolved by the declared parameter type, so definitions here can depend on
 * ones from other loaded modules. Clients, repositories and use cases are singles, shared for the
 * container's lifetime, while mappers are factories created anew for each injection.
 */
package com.zalsafen.lantevex.myProperties.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.myProperties.data.datasource.api.UserPropertiesApiClient
import com.zalsafen.lantevex.myProperties.data.datasource.api.UserPropertiesApiInterface
import com.zalsafen.lantevex.myProperties.data.datasource.api.UserPropertiesStatisticsApiClient
import com.zalsafen.lantevex.myProperties.data.datasource.api.UserPropertiesStatisticsApiInterface
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper.MyPropertyDtoDomainMapper
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper.MyPropertyStatisticsDtoDomainMapper
import com.zalsafen.lantevex.myProperties.data.datasource.api.model.mapper.PropertyAdStatusDomainMapper
import com.zalsafen.lantevex.myProperties.data.repository.MyPropertiesRepository
import com.zalsafen.lantevex.myProperties.data.repository.MyPropertiesStatisticsRepository
import com.zalsafen.lantevex.myProperties.domain.usecase.GetMyPropertiesUseCase
import com.zalsafen.lantevex.myProperties.domain.usecase.GetMyPropertyUseCase
import com.zalsafen.lantevex.myProperties.domain.usecase.RemoveMyPropertyUseCase
import com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials.FormBuilderApiCredentials
import org.koin.core.qualifier.named
import org.koin.dsl.module

val myPropertiesBaseModule = module {

    single {
        // The named qualifier selects the CommonRetrofit registered as lantevexApiAuthenticated
        // instead of any unqualified one.
        val upai = get<CommonRetrofit>(named("lantevexApiAuthenticated"))
                .buildCoroutines(UserPropertiesApiInterface::class.java)
        // FormBuilderApiCredentials is not defined in this module, so another loaded module must
        // provide it or this single fails when first resolved.
        val fca = get<FormBuilderApiCredentials>()
        UserPropertiesApiClient(upai, fca)
    }

    single {
        val upsai = get<CommonRetrofit>(named("lantevexApiAuthenticated"))
                .buildCoroutines(UserPropertiesStatisticsApiInterface::class.java)
        UserPropertiesStatisticsApiClient(upsai)
    }

    factory { PropertyAdStatusDomainMapper() }

    factory { MyPropertyDtoDomainMapper(
            get(),
            get(),
            get(),
            get()
    ) }

    single {
        MyPropertiesRepository(
                get(),
                get()
        )
    }

    single {
        MyPropertiesStatisticsRepository(
                get(),
                get()
        )
    }

    // The two get() calls resolve MyPropertiesRepository, defined above, and UserRepository, which
    // must come from another module.
    single { RemoveMyPropertyUseCase(get(), get()) }

    single { GetMyPropertiesUseCase(
            get(),
            get(),
            get(),
            get(),
            get()
    ) }

    single { GetMyPropertyUseCase(get()) }

    // Koin resolves definitions when they are first requested, so this mapper can be declared
    // after the definitions that use it.
    factory { MyPropertyStatisticsDtoDomainMapper() }
}
