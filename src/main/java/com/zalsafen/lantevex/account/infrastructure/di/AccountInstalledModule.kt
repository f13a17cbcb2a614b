/*
 * Registers Koin factories that bind the account interfaces (logout, login, session application,
 * unlocking) to their installed implementations, each built from dependencies resolved from other
 * loaded modules. Every binding is a factory, so each injection creates a new object and resolves
 * its dependencies at that moment. The unlocker binding reuses this module's own logout binding,
 * so it is wired to the installed logout. Arguments are passed by position and must keep the
 * constructors' parameter order.
 */
package com.zalsafen.lantevex.account.infrastructure.di

import android.content.Context
import com.fenlelia.android.authclient.AuthInterceptor
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.lantevex.alerts.domain.matches.usecase.ClearMatchedPropertiesUseCase
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.zalsafen.lantevex.account.domain.service.LoginServiceApplicationInstalled
import com.zalsafen.lantevex.account.domain.service.UnLockerService
import com.zalsafen.lantevex.account.domain.service.UnLockerServiceInstalled
import com.zalsafen.lantevex.account.domain.usecase.ApplyUserSessionInstalledUseCase
import com.zalsafen.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.zalsafen.lantevex.account.domain.usecase.LoginServiceApplication
import com.zalsafen.lantevex.account.domain.usecase.LoginUseCase
import com.zalsafen.lantevex.account.domain.usecase.LogoutInstalledUseCase
import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.account.domain.usecase.SaveAutoLoginCredentialsUseCase
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.drafts.domain.DraftRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.init.InitializeAppMessaging
import com.zalsafen.lantevex.messaging.domain.usecase.MessagingLogoutUseCase
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.domain.usecase.SaveMatchesNotificationCounterUseCase
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.data.repository.UserRepository
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import com.fenlelia.lantevex.domain.repository.ContactRepository as ContactRepositoryOld

val accountInstalledModule = module {
	// A dependency missing from the loaded modules makes resolution fail only when a LogoutUseCase
	// is first requested, not when this module loads.
	factory<LogoutUseCase> {
		LogoutInstalledUseCase(
			get<ClearMatchedPropertiesUseCase>(),
			get<SaveMatchesNotificationCounterUseCase>(),
			get<MessagingLogoutUseCase>(),
			get<AccountRepository>(),
			get<FavoritesRepository>(),
			get<UserRepository>(),
			get<PushNotificationSubscriptionHandler>(),
			get<ContactRepository>(),
			get<ContactRepositoryOld>(),
			get<BroadcastEventBus>(),
			get<AuthInterceptor>(),
			get<DraftRepository>()
		)
	}

	// A new instance is built on each request, with collaborators taken from whatever definitions
	// the app's other modules provide.
	factory<LoginServiceApplication> {
		LoginServiceApplicationInstalled(
			get<LoginUseCase>(),
			get<SaveAutoLoginCredentialsUseCase>(),
			get<UserCustomAttributesTracker>(),
			get<InitializeAppMessaging>(),
			get<BroadcastEventBus>()
		)
	}

	// It is resolved without parameters, so it can be injected anywhere the dependency graph is
	// loaded.
	factory<ApplyUserSessionUseCase> {
		ApplyUserSessionInstalledUseCase(
			get<UserRepository>(),
			get<FavoritesRepository>(),
			get<PushNotificationSubscriptionHandler>(),
			get<MatchedPropertiesRepository>(),
			get<NotificationCountersRepository>(),
			get<UserCustomAttributesTracker>(),
			get<InitializeAppMessaging>(),
			get<BroadcastEventBus>()
		)
	}

	// Callers must pass a Context, for example get<UnLockerService> { parametersOf(activity) }.
	// That Context is forwarded to the AuthRouter definition, while LogoutUseCase resolves from
	// the factory above.
	factory<UnLockerService> { (context: Context) ->
		UnLockerServiceInstalled(
			get<LogoutUseCase>(),
			get<AuthRouter> { parametersOf(context) }
		)
	}
}
