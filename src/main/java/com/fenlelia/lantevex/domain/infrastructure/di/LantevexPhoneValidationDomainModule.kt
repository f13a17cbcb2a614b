package com.fenlelia.lantevex.domain.infrastructure.di

import com.fenlelia.lantevex.domain.usecases.InitializePhoneValidationLibraryUseCase
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import org.koin.dsl.module

val lantevexPhoneValidationDomainModule = module {
    // factory builds a new use case on every injection; GetUserUseCase and UserAgentProvider must
    // be registered in some loaded Koin module.
    factory {
        InitializePhoneValidationLibraryUseCase(
            get<GetUserUseCase>(),
            get<UserAgentProvider>(),
        )
    }
}
