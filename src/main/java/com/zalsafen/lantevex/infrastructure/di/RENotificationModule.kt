/*
 * Wires the notification subscription stack as singletons. Use cases get the repository, which is
 * also exposed under its interface. Credentials come from two named String values, and the API
 * client is built from the shared CommonRetrofit. Each single is created lazily on first request
 * and then reused.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.google.firebase.messaging.FirebaseMessaging
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.renotifications.data.datasource.api.LantevexClientApiCredentials
import com.zalsafen.lantevex.renotifications.data.datasource.api.LantevexClientSubscriberApiClient
import com.zalsafen.lantevex.renotifications.data.datasource.api.LantevexClientSubscriberApiInterface
import com.zalsafen.lantevex.renotifications.data.repository.LantevexClientSubscriberRepositoryImpl
import com.zalsafen.lantevex.renotifications.domain.repository.LantevexClientSubscriberRepository
import com.zalsafen.lantevex.renotifications.domain.usecase.SubscribeToLantevexClientUseCase
import com.zalsafen.lantevex.renotifications.domain.usecase.UnsubscribeFromLantevexClientUseCase
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

@Suppress("unused")
val renotificationDataModule = module {
    // Also bound to the interface, so anything asking for LantevexClientSubscriberRepository gets
    // this same instance.
    singleOf(::LantevexClientSubscriberRepositoryImpl) {
        bind<LantevexClientSubscriberRepository>()
    }

    single {
        // Koin keeps the first getInstance() result, so every consumer shares this one handle.
        FirebaseMessaging.getInstance()
    }

    // singleOf fills constructor parameters by looking up each type in the graph.
    singleOf(::SubscribeToLantevexClientUseCase)

    singleOf(::UnsubscribeFromLantevexClientUseCase)

    single {
        // Both arguments are Strings, so only the named qualifiers tell them apart; an unnamed
        // String lookup could not choose between them.
        LantevexClientApiCredentials(
            get<String>(named("messagingSite")),
            get<String>(named("knockerApiKey"))
        )
    }

    single {
        // The interface implementation is built once through CommonRetrofit.buildCoroutines when
        // the client is first requested.
        LantevexClientSubscriberApiClient(
            get<CommonRetrofit>().buildCoroutines(LantevexClientSubscriberApiInterface::class.java)
        )
    }
}
