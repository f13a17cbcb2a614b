/*
 * Binds three account interfaces (logout, login service and session application) to their
 * Installed implementations in a Koin module, so callers depend only on the interfaces. Each
 * implementation takes its collaborators through `get()`, which Koin resolves lazily when the
 * binding is requested. The module must therefore be loaded together with modules that define
 * every requested type, or resolution fails at injection time rather than at startup.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.zalsafen.lantevex.account.domain.service.LoginServiceApplicationInstalled
import com.zalsafen.lantevex.account.domain.usecase.ApplyUserSessionInstalledUseCase
import com.zalsafen.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.zalsafen.lantevex.account.domain.usecase.LoginServiceApplication
import com.zalsafen.lantevex.account.domain.usecase.LoginUseCase
import com.zalsafen.lantevex.account.domain.usecase.LogoutInstalledUseCase
import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.account.domain.usecase.SaveLoginInSmartLockUseCase
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.init.InitializeAppMessaging
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.domain.usecase.ClearMatchedPropertiesUseCase
import com.zalsafen.lantevex.messaging.domain.usecase.MessagingLogoutUseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.data.repository.UserRepository

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Holds only definitions; nothing is created until a consumer asks for one of the three interface
 * types.
 */
val accountInstalledModule: Module = module {

    // `factory` builds a fresh `LogoutInstalledUseCase` on each request, handing it the use cases
    // and repositories it is constructed with.
    factory<LogoutUseCase> {
        // Named arguments keep each dependency matched to its parameter even if the constructor's
        // parameter order changes.
        LogoutInstalledUseCase(
            clearMatchedPropertiesUseCase = get<ClearMatchedPropertiesUseCase>(),
            saveMatchesNotificationCounterUseCase = get<SaveMatchesNotificationCounterUseCase>(),
            messagingLogoutUseCase = get<MessagingLogoutUseCase>(),
            accountRepository = get<AccountRepository>(),
            favoritesRepository = get<FavoritesRepository>(),
            userRepository = get<UserRepository>(),
            pushNotificationSubscriptionHandler = get<PushNotificationSubscriptionHandler>(),
            contactRepository = get<ContactRepository>()
        )
    }

    // Requests for `LoginServiceApplication` get a new `LoginServiceApplicationInstalled`, built
    // from the login use case, Smart Lock saver, attribute tracker and messaging initializer.
    factory<LoginServiceApplication> {
        LoginServiceApplicationInstalled(
            loginUseCase = get<LoginUseCase>(),
            saveLoginInSmartLockUseCase = get<SaveLoginInSmartLockUseCase>(),
            userCustomAttributesTracker = get<UserCustomAttributesTracker>(),
            initializeAppMessaging = get<InitializeAppMessaging>()
        )
    }

    // Also a factory; it shares several dependency types with the other two bindings, but whether
    // those are the same instances depends on how they are defined elsewhere.
    factory<ApplyUserSessionUseCase> {
        ApplyUserSessionInstalledUseCase(
            userRepository = get<UserRepository>(),
            favoritesRepository = get<FavoritesRepository>(),
            pushNotificationSubscriptionHandler = get<PushNotificationSubscriptionHandler>(),
            matchedPropertiesRepository = get<MatchedPropertiesRepository>(),
            notificationCountersRepository = get<NotificationCountersRepository>(),
            userCustomAttributesTracker = get<UserCustomAttributesTracker>(),
            initializeAppMessaging = get<InitializeAppMessaging>()
        )
    }

}
