/*
 * Wires the authentication chain into Koin: the API client is built from the shared
 * CommonRetrofit, the repository wraps the client, and the use case wraps the repository. The JWT
 * provider combines that use case with GetUserUseCase, and the interceptor takes the provider. The
 * provider and interceptor are singletons; the other three are rebuilt on each resolution.
 */
package com.zalsafen.lantevex.authentication.infraestructure.di

import com.fenlelia.android.authclient.AuthInterceptor
import com.fenlelia.android.authclient.JwtProvider
import com.zalsafen.lantevex.authentication.data.api.AuthenticationApiClient
import com.zalsafen.lantevex.authentication.data.api.AuthenticationApiInterface
import com.zalsafen.lantevex.authentication.data.api.LantevexJwtProvider
import com.zalsafen.lantevex.authentication.data.repository.AuthenticationRepository
import com.zalsafen.lantevex.authentication.domain.usecase.GetAuthJwtUseCase
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val authenticationModule: Module = module {

    // Singleton, so the interceptor and every other JwtProvider consumer share one provider.
    single<JwtProvider> {
        LantevexJwtProvider(
                getUserUseCase = get<GetUserUseCase>(),
                getAuthJwtUseCase = get<GetAuthJwtUseCase>()
        )
    }

    // get() resolves the JwtProvider single declared above.
    single<AuthInterceptor> {
        AuthInterceptor(jwtProvider = get())
    }

    // Factory, so each resolution calls buildCoroutines again and creates a new client.
    factory<AuthenticationApiClient> {
        AuthenticationApiClient(
                authenticationApiInterface = get<CommonRetrofit>().buildCoroutines(AuthenticationApiInterface::class.java)
        )
    }

    factory<AuthenticationRepository> {
        AuthenticationRepository(
                authenticationApiClient = get()
        )
    }

    factory<GetAuthJwtUseCase> {
        GetAuthJwtUseCase(
                authenticationRepository = get()
        )
    }

}
