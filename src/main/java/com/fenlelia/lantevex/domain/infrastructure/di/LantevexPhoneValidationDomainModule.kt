package com.fenlelia.lantevex.domain.infrastructure.di

import com.fenlelia.lantevex.domain.imperva.LantevexKtorImpervaSdkWrapper
import com.fenlelia.lantevex.domain.usecases.InitializePhoneValidationLibraryUseCase
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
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

    // The protection wrapper that the phone validation client takes its token from, with the
    // challenge URL of the app's protection module.
    factory {
        LantevexKtorImpervaSdkWrapper(
            context = androidContext(),
            challengeUrl = get<String>(named("impervaChallengeUrl")),
        )
    }
}
