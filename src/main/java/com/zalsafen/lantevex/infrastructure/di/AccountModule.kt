/*
 * Registers the account feature's dependencies with Koin: an API client built from the shared
 * Retrofit setup, a repository combining the user cache with that client, the logout and
 * apply-session use cases, an unlocker service, and a push subscription handler. Each `factory`
 * builds a new instance on every lookup, while the handler is a `single` shared by all consumers.
 * Koin resolves definitions when they are looked up, so their order inside the module does not
 * matter.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.fenlelia.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.lantevex.messaging.bridge.InitializeAppMessaging
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.zalsafen.lantevex.account.data.datasource.api.AccountApiClient
import com.zalsafen.lantevex.account.data.datasource.api.AccountApiInterface
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.zalsafen.lantevex.account.domain.service.UnLockerService
import com.zalsafen.lantevex.account.domain.service.UnLockerServiceImpl
import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.LantevexSubscriptionHandler
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.renotifications.domain.usecase.SubscribeToLantevexClientUseCase
import com.zalsafen.lantevex.renotifications.domain.usecase.UnsubscribeFromLantevexClientUseCase
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.data.repository.UserRepository
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.parameter.parametersOf

val accountModule = module {

    factory {
        // Because this is a factory, each injection calls `buildCoroutines` again and gets its own
        // client instance.
        AccountApiClient(get<CommonRetrofit>().buildCoroutines(AccountApiInterface::class.java))
    }

    factory {
        AccountRepository(
            userCache = get<UserCache>(),
            accountApiClient = get<AccountApiClient>()
        )
    }

    // Each bare `get()` takes its type from the matching `LogoutUseCase` constructor parameter, so
    // a definition for every one of those types must be in a loaded module, or resolution fails at
    // runtime.
    factory {
        LogoutUseCase(
            clearMatchedPropertiesUseCase = get(),
            saveMatchesNotificationCounterUseCase = get(),
            messagingLogout = get(),
            accountRepository = get(),
            favoritesRepository = get(),
            userRepository = get(),
            pushNotificationSubscriptionHandler = get(),
            contactRepository = get(),
            broadcastEventBus = get(),
            authInterceptor = get(),
            draftRepository = get(),
            logoutMessagingUseCase = get()
        )
    }

    factory {
        ApplyUserSessionUseCase(
            userRepository = get<UserRepository>(),
            favoritesRepository = get<FavoritesRepository>(),
            pushNotificationSubscriptionHandler = get<PushNotificationSubscriptionHandler>(),
            matchedPropertiesRepository = get<MatchedPropertiesRepository>(),
            notificationCountersRepository = get<NotificationCountersRepository>(),
            userCustomAttributesTracker = get<UserCustomAttributesTracker>(),
            initializeMessaging = get<InitializeAppMessaging>(),
            broadcastEventBus = get<BroadcastEventBus>(),
        )
    }

    // Declared as `UnLockerService`, so lookups by the interface resolve here. The lambda
    // destructures one parameter, so callers must pass a `Context` (for example
    // `parametersOf(activity)`), which is then forwarded to the `authRouter` lookup.
    factory<UnLockerService> { (context: Context) ->
        UnLockerServiceImpl(
            logoutUseCase = get(),
            authRouter = get { parametersOf(context) },
        )
    }

    // `bind` also registers this single instance under `PushNotificationSubscriptionHandler`,
    // which `ApplyUserSessionUseCase` requests explicitly.
    single {
        LantevexSubscriptionHandler(
            get<SubscribeToLantevexClientUseCase>(),
            get<UnsubscribeFromLantevexClientUseCase>()
        )
    } bind PushNotificationSubscriptionHandler::class
}
