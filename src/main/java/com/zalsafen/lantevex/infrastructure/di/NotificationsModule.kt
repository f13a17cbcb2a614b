/*
 * Registers the Koin bindings for the notification feature: counter storage and its use cases,
 * notification channels and helpers, push-token registration, and app-shortcut badge handling.
 * Most bindings are singletons, built on first request and then shared. The counters reader, the
 * channels, the token callback and the badge setter are factories, so each injection gets a new
 * object. CommonRetrofit, SystemRepository, UserRepository, BrazeAnalyticsVendor, GetUserUseCase
 * and BroadcastEventBus are resolved here but not declared, so another loaded module must provide
 * them or resolution fails on first use.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendor
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.navigation.demands.mapper.RemoteMessagePushDataMapper
import com.zalsafen.lantevex.notifications.LantevexNotificationHandler
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.data.datasource.cache.NotificationCountersCache
import com.zalsafen.lantevex.notifications.data.datasource.cache.NotificationCountersSharedPreferencesCache
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersInstalledUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetMatchNotificationsCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetNewsFeedNotificationsBadgeUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.GetUserNotificationsCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveNewsFeedLatestDateUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUserNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SetAppShortcutBadgeInstalledUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SetAppShortcutBadgeUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SubscribeUserToLantevexUseCase
import com.zalsafen.lantevex.notifications.helper.AlertsPushSegmentDataMapper
import com.zalsafen.lantevex.notifications.helper.LantevexNotificationHelper
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.notifications.token.TokenManagerCallback
import com.zalsafen.lantevex.notifications.tracking.LantevexNotificationTracker
import com.zalsafen.lantevex.registertoken.data.datasource.api.RegisterTokenApiClient
import com.zalsafen.lantevex.registertoken.data.datasource.api.RegisterTokenApiInterface
import com.zalsafen.lantevex.registertoken.data.repository.RegisterTokenRepository
import com.zalsafen.lantevex.registertoken.domain.model.mapper.RegisterTokenViewDomainMapper
import com.zalsafen.lantevex.registertoken.domain.usecase.RegisterUserTokenUseCase
import com.zalsafen.lantevex.registertoken.domain.usecase.SaveTokenUseCase
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import com.zalsafen.lantevex.user.data.repository.UserRepository
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Silences the IDE inspection about explicit type arguments, which the get<...>() and single<...>
 * calls below use.
 */
@Suppress("RemoveExplicitTypeArguments")
val notificationModule = module {
    // Binds the cache interface to the SharedPreferences-backed cache; androidContext() throws
    // unless the Koin start-up declared an Android context.
    single<NotificationCountersCache> { NotificationCountersSharedPreferencesCache(androidContext()) }
    // get() resolves the NotificationCountersCache bound above, so the repository wraps that one
    // shared cache instance.
    single<NotificationCountersRepository> { NotificationCountersRepository(get()) }

    single { GetMatchNotificationsCounterUseCase(get()) }
    single { GetUnreadMessagesCounterUseCase(get()) }
    // Bound to the interface as a factory: each injection of GetCountersUseCase builds a new
    // GetCountersInstalledUseCase, unlike the singletons around it.
    factory<GetCountersUseCase> { GetCountersInstalledUseCase(get()) }
    single { SaveUnreadMessagesCounterUseCase(get()) }
    single { SaveMatchesNotificationCounterUseCase(get()) }
    single { GetUserNotificationsCounterUseCase(get()) }
    single { SaveUserNotificationCounterUseCase(get()) }

    // A factory, so each caller receives its own NotificationChannels instance.
    factory { NotificationChannels() }
    // singleOf takes the constructor reference and resolves each parameter by type, so every
    // parameter type needs a binding somewhere in the loaded modules.
    singleOf(::LantevexNotificationHandler)
    singleOf(::NotificationPermissionHelper)

    //TOKENMANAGER
    single { RegisterTokenViewDomainMapper() }
    // Builds the client around a coroutine-based Retrofit implementation of
    // RegisterTokenApiInterface from CommonRetrofit; because this is a single, that build runs
    // once.
    single { RegisterTokenApiClient(get<CommonRetrofit>().buildCoroutines(RegisterTokenApiInterface::class.java)) }
    single { RegisterTokenRepository(get()) }
    single { SaveTokenUseCase(get<SystemRepository>()) }
    // The explicit type arguments make each get() resolve exactly the repository, system
    // repository and mapper the constructor expects, in the constructor's parameter order.
    single { RegisterUserTokenUseCase(get<RegisterTokenRepository>(), get<UserRepository>(), get<SystemRepository>(), get<RegisterTokenViewDomainMapper>()) }

    factory {
        // Dependencies are resolved in this order before being passed to the constructor
        val registerUserTokenUseCase = get<RegisterUserTokenUseCase>()
        val saveTokenUseCase = get<SaveTokenUseCase>()
        val brazeAnalyticsVendor = get<BrazeAnalyticsVendor>()
        val getUserUseCase = get<GetUserUseCase>()
        val pushNotificationSubscriptionHandler = get<PushNotificationSubscriptionHandler>()
        // Resolution order and argument order differ: brazeAnalyticsVendor is resolved third but
        // passed last, so the arguments here must follow the constructor's parameter order, not
        // the order of the get() calls.
        TokenManagerCallback(registerUserTokenUseCase
            , saveTokenUseCase
            , getUserUseCase
            , pushNotificationSubscriptionHandler
            , brazeAnalyticsVendor
        )
    }

    // Bound to the interface as a factory; each new instance receives the BroadcastEventBus
    // resolved from another module.
    factory<SetAppShortcutBadgeUseCase> { SetAppShortcutBadgeInstalledUseCase(get<BroadcastEventBus>()) }
    singleOf(::SubscribeUserToLantevexUseCase)
    singleOf(::AlertsPushSegmentDataMapper)
    singleOf(::LantevexNotificationHelper)
    singleOf(::GetNewsFeedNotificationsBadgeUseCase)
    singleOf(::SaveNewsFeedLatestDateUseCase)
    singleOf(::LantevexNotificationTracker)
    // Like the other singleOf bindings above, this resolves its constructor parameters by type
    // from any loaded module.
    singleOf(::RemoteMessagePushDataMapper)
}
