/*
 * Koin module that wires the installed app's dependencies. It registers OkHttp interceptors under
 * the shared Interceptor type, binds installed-variant classes to domain interfaces, and supplies
 * navigators and use cases that need a caller's Context or Fragment. Singles are built once per
 * Koin container, while factories are rebuilt on each lookup. Parameterised factories must be
 * requested with parametersOf, passing values in their declared order, and several pass the same
 * Context on to nested lookups.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import androidx.fragment.app.Fragment
import com.fenlelia.android.analytics.adobe.MCVIDHeadersInterceptor
import com.fenlelia.android.analytics.optimizely.abtesting.OptimizelyHeadersInterceptor
import com.pelvoria.lantevex.v5.init.InitializeAppPushNotifications
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.zalsafen.lantevex.account.domain.service.UnLockerService
import com.zalsafen.lantevex.account.domain.service.UnLockerServiceInstalled
import com.zalsafen.lantevex.base.data.datasource.api.EnvironmentHostInterceptor
import com.zalsafen.lantevex.contact.base.installed.domain.usecase.GetContactUserDataInstalledUseCase
import com.zalsafen.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.zalsafen.lantevex.debugdrawer.themeswitcher.DebugThemeSwitcher
import com.zalsafen.lantevex.debugdrawer.themeswitcher.ReleaseThemeSwitcher
import com.zalsafen.lantevex.debugdrawer.themeswitcher.ThemeSwitcher
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher
import com.zalsafen.lantevex.deeplink.tracker.DeepLinkTracker
import com.zalsafen.lantevex.demands.DemandsNavigatorImpl
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyListener
import com.zalsafen.lantevex.discard.recover.view.RecoverDiscardedPropertyInstalledListener
import com.zalsafen.lantevex.filter.formbuilder.data.repository.FiltersCacheRepository
import com.zalsafen.lantevex.language.domain.usecase.ChangeDeviceLanguageUseCase
import com.zalsafen.lantevex.legalconditions.installed.ui.navigator.LegalConditionsInstalledNavigator
import com.zalsafen.lantevex.microsite.view.navigator.AgencyPropertyDetailNavigatorImpl
import com.zalsafen.lantevex.navigation.demands.DemandsNavigator
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertyDetailNavigator
import com.zalsafen.lantevex.noresult.view.navigator.NoResultsInstalledNavigator
import com.zalsafen.lantevex.noresult.view.navigator.NoResultsNavigator
import com.zalsafen.lantevex.pta.insert.formbuilder.data.repository.AdInsertionCacheRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val installedModule = module {

	// Each interceptor is also bound to Interceptor, so a consumer can gather all of them with one
	// getAll lookup while they stay resolvable by their own type.
	single {
		EnvironmentHostInterceptor()
	}.bind(Interceptor::class)

	single {
		// Chucker collects HTTP traffic without posting a notification. Content is capped at
		// 250000, and the empty redaction set leaves every header visible.
		ChuckerInterceptor.Builder(androidContext()).apply {
			collector(ChuckerCollector(androidContext(), showNotification = false))
			maxContentLength(250000L)
			redactHeaders((setOf()))
			// With false, Chucker does not read a response body that the client itself leaves
			// unconsumed.
			alwaysReadResponseBody(false)
		}
			.build()
	}.bind(Interceptor::class)

	single {
		OptimizelyHeadersInterceptor(androidContext(), get())
	}.bind(Interceptor::class)

	single {
		MCVIDHeadersInterceptor(androidContext())
	}.bind(Interceptor::class)

	// A factory re-reads the user id on every injection instead of caching the first value. The
	// blocking call runs on whichever thread resolves it.
	factory(named("userId")) {
		get<UserDataRepository>().getUserIdOrDefaultBlocking()
	}

	single<GetContactUserDataUseCase> {
		GetContactUserDataInstalledUseCase(userDataRepository = get(), contactRepository = get())
	}

	single {
		InitializeAppPushNotifications(
			tokenManagerCallback = get(),
			pushNotificationHandler = get(),
			messagingLantevexKnockerNotificationHandler = get()
		)
	}

	single {
		DeepLinkTracker(get(), get(), get())
	}

	// The Context given by the caller is forwarded to the fifth dependency through parametersOf,
	// so that dependency is built for the same Context.
	factory { (context: Context) ->
		DeepLinkDispatcher(context, get(), get(), get(), get { parametersOf(context) })
	}

	// The same Context forwarding applies here, for the second constructor argument.
	factory<UnLockerService> { (context: Context) ->
		UnLockerServiceInstalled(get(), get { parametersOf(context) })
	}

	factory<LegalConditionsNavigator> { (context: Context) ->
		LegalConditionsInstalledNavigator(context, get(), get())
	}

	factory<AgencyPropertyDetailNavigator> { (context: Context) ->
		AgencyPropertyDetailNavigatorImpl(context, get())
	}

	// As a single, one navigator instance is shared by every screen that injects it.
	single<NoResultsNavigator> {
		NoResultsInstalledNavigator(homeNavigation = get())
	}

	// The success callback comes from the caller as a parameter, so each listener invokes the
	// lambda it was created with.
	factory<RecoverDiscardedPropertyListener> { (onRecoverDiscardedPropertySuccess: () -> Unit) ->
		RecoverDiscardedPropertyInstalledListener(onRecoverDiscardedPropertySuccess)
	}

	factory { (context: Context) ->
		ChangeDeviceLanguageUseCase(
			changeDeviceLanguage = get { parametersOf(context) },
			httpClientRepository = get(),
			filtersCacheRepository = get<FiltersCacheRepository>(),
			adInsertionCacheRepository = get<AdInsertionCacheRepository>()
		)
	}

	single<ThemeSwitcher> {
		// The switcher is chosen once, because this is a single. Resolution fails unless a Boolean
		// qualified "isDebugBuild" is registered.
		val isDebugBuild = get<Boolean>(named("isDebugBuild"))
		if (isDebugBuild) {
			// The debug switcher keeps its state in private preferences named
			// "debug_theme_switcher".
			val sharedPreferences = androidContext().getSharedPreferences("debug_theme_switcher", Context.MODE_PRIVATE)
			DebugThemeSwitcher(sharedPreferences)
		} else {
			ReleaseThemeSwitcher()
		}
	}

	// Callers must pass parametersOf(fragment, context) in that order. The context is used only to
	// resolve authNavigator.
	factory<DemandsNavigator> { (fragment: Fragment, context: Context) ->
		DemandsNavigatorImpl(
			fragment = fragment,
			authNavigator = get { parametersOf(context) },
			propertiesListNavigation = get(),
			propertySingleDetailNavigation = get(),
			homeNavigation = get()
		)
	}
}
