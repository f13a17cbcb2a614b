/*
 * Registers the user feature's dependencies with Koin: an API interface built from the shared
 * CommonRetrofit, a client over it, repositories, use cases and services, and a cache over two
 * private SharedPreferences files. Each "as" cast binds a definition to the interface type that
 * consumers request. Koin resolves every get() lazily, so definitions may appear in any order.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.user.data.cache.UserCacheSharedPrefs
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient
import com.zalsafen.lantevex.user.data.datasource.api.UserApiInterface
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.data.repository.UserRepository
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserService
import com.zalsafen.lantevex.user.domain.usecase.GetUserExtendedUseCase
import com.zalsafen.lantevex.user.domain.usecase.GetUserInstalledUseCase
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedInstalledUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.service.GetUserInstalledService
import com.zalsafen.lantevex.user.domain.usecase.service.GetUserLoggedInstalledUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val userModule = module {

    // Koin keys a definition by the lambda's return type, here UserApiInterface. It is built once
    // and shared.
    single { get<CommonRetrofit>().buildCoroutines(UserApiInterface::class.java) }
    // A single, so every injection shares one client over the one UserApiInterface.
    single { UserApiClient(get()) }

    // A factory, so each request builds a new repository.
    factory { UserRepository(get(), get(), get()) }

    // Because of the cast, this is found only by asking for IsUserLoggedUseCase, not the concrete
    // class.
    factory { IsUserLoggedInstalledUseCase(get<UserDataRepository>()) as IsUserLoggedUseCase }

    factory { GetUserInstalledUseCase(get<UserDataRepository>()) as GetUserUseCase }

    factory { GetUserExtendedUseCase(get<UserRepository>()) }

    factory { UserDataRepository(get()) }

    factory {
        // androidContext() throws unless Koin was started with an Android context.
        UserCacheSharedPrefs(
            androidContext().getSharedPreferences(
                "SHARED_PREFERENCES_USERGUEST",
                Context.MODE_PRIVATE
            ),
            androidContext().getSharedPreferences(
                "SHARED_AUTHENTICATION_TOKEN",
                Context.MODE_PRIVATE
            )
        ) as UserCache
    }

    factory { GetUserLoggedInstalledUseCase(get<UserDataRepository>()) as GetUserLoggedUseCase }

    // Bound to GetUserService; its get() is resolved by the constructor's parameter type.
    factory { GetUserInstalledService(get()) as GetUserService }
}
