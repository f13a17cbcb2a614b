/*
 * Declares a Koin module that wires the app's network interceptors, monitoring, navigation,
 * language, theme, in-app review and in-app update objects to their concrete types. Definitions
 * marked single are built once and shared, while factory definitions build a new object on every
 * lookup. Most factories take a Context, Activity or callback through Koin parameters, so callers
 * must pass it with parametersOf, and nested lookups forward that same context. Several
 * definitions also bind extra types, so one instance answers lookups for more than one interface.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import android.app.Activity
import android.content.Context
import com.fenlelia.android.analytics.adobe.MCVIDHeadersInterceptor
import com.fenlelia.android.analytics.optimizely.abtesting.OptimizelyHeadersInterceptor
import com.fenlelia.lantevex.contact.domain.usecase.GetContactUserDataUseCase
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.fenlelia.lantevex.inapp.updates.domain.usecase.IsVersionUpdateAllowedUseCase
import com.fenlelia.lantevex.inapp.updates.domain.usecase.SaveVersionUpdateDiscardUseCase
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.pelvoria.lantevex.v5.infrastructure.monitoring.DatadogDebugLoggerImpl
import com.pelvoria.lantevex.v5.infrastructure.monitoring.DatadogErrorLogger
import com.pelvoria.lantevex.v5.infrastructure.monitoring.DatadogMonitoringInstalledInitializer
import com.pelvoria.lantevex.v5.infrastructure.monitoring.DatadogMonitoringNetworkInstalledProvider
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.zalsafen.lantevex.abtestingbase.feature.DatadogMonitoringFeature
import com.zalsafen.lantevex.app.InAppUpdatesWrapper
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogEnvironment
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogMonitoringConfiguration
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogMonitoringInitializer
import com.zalsafen.lantevex.app.infrastructure.monitoring.DatadogMonitoringNetworkProvider
import com.zalsafen.lantevex.base.utils.inappreviews.InAppReviewsTracker
import com.zalsafen.lantevex.base.utils.inappreviews.InAppReviewsWrapper
import com.zalsafen.lantevex.debugdrawer.themeswitcher.DebugThemeSwitcher
import com.zalsafen.lantevex.debugdrawer.themeswitcher.ReleaseThemeSwitcher
import com.zalsafen.lantevex.debugdrawer.themeswitcher.ThemeSwitcher
import com.zalsafen.lantevex.deepLink.domain.usecase.GetDeepLinkFilterUseCase
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher
import com.zalsafen.lantevex.deeplink.tracker.DeepLinkTracker
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyListener
import com.pelvoria.lantevex.v5.discard.recover.view.RecoverDiscardedPropertyInstalledListener
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.formbuilder.data.repository.FiltersCacheRepository
import com.zalsafen.lantevex.inapp.reviews.InAppReviewsTrackerImpl
import com.zalsafen.lantevex.inapp.reviews.InAppReviewsWrapperImpl
import com.zalsafen.lantevex.inapp.reviews.navigation.InAppReviewsLauncherImpl
import com.zalsafen.lantevex.inapp.updates.InAppUpdatesWrapperImpl
import com.zalsafen.lantevex.language.domain.usecase.ChangeDeviceLanguageUseCase
import com.zalsafen.lantevex.language.domain.usecase.SwitchLanguageUseCase
import com.zalsafen.lantevex.language.infraestructure.ChangeDeviceLanguage
import com.zalsafen.lantevex.microsite.view.navigator.AgencyPropertyDetailNavigatorImpl
import com.zalsafen.lantevex.navigation.common.NoResultsNavigator
import com.zalsafen.lantevex.navigation.deeplink.DeepLinkNavigator
import com.zalsafen.lantevex.navigation.inappreviews.InAppReviewsLauncher
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertyDetailNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.noresult.view.navigator.NoResultsInstalledNavigator
import com.zalsafen.lantevex.pta.insert.formbuilder.data.repository.AdInsertionCacheRepository
import com.zalsafen.lantevex.systembase.data.repository.HttpClientRepository
import com.zalsafen.lantevex.tracking.DebugLogTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import okhttp3.EventListener
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val fullAppModule = module {
    // Each lookup must pass the recover callback as a parameter, and each call gets a new listener
    // wrapping it.
    factory<RecoverDiscardedPropertyListener> { (onRecover: () -> Unit) -> RecoverDiscardedPropertyInstalledListener(onRecover) }
    // Built once from the application context and also bound as Interceptor. Captured bodies are
    // capped at 250,000 bytes, and with alwaysReadResponseBody set to false Chucker records only
    // the response bodies that the app itself reads.
    single<ChuckerInterceptor> {
        ChuckerInterceptor.Builder(androidContext())
            .collector(ChuckerCollector(androidContext()))
            .maxContentLength(250_000L)
            .redactHeaders(emptySet())
            .alwaysReadResponseBody(false)
            .build()
    } bind Interceptor::class

    // Needs the application context plus one more dependency resolved by type alone; the extra
    // binding puts it among the Interceptor definitions.
    single<OptimizelyHeadersInterceptor> {
        OptimizelyHeadersInterceptor(
            androidContext(),
            get(),
        )
    } bind Interceptor::class

    single<MCVIDHeadersInterceptor> {
        MCVIDHeadersInterceptor(
            androidContext(),
        )
    } bind Interceptor::class

    // The bind lets the lookups below ask for the DatadogMonitoringNetworkProvider interface and
    // get this one instance, built from the definition named "baseUrls".
    single<DatadogMonitoringNetworkInstalledProvider> {
        DatadogMonitoringNetworkInstalledProvider(get(qualifier = named("baseUrls")))
    } bind DatadogMonitoringNetworkProvider::class

    // Both this interceptor and the event listener factory below come from the same shared
    // provider instance, each created once on first lookup.
    single<Interceptor> { get<DatadogMonitoringNetworkProvider>().provideInterceptor() } bind Interceptor::class

    single<EventListener.Factory> { get<DatadogMonitoringNetworkProvider>().provideEventListenerFactory() } bind EventListener.Factory::class

    // As a factory, the user id is read again from the repository every time a String named
    // "userId" is injected, so it is never cached.
    factory<String>(qualifier = named("userId")) { get<UserDataRepository>().getUserIdOrDefaultBlocking() }

    single {
        GetContactUserDataUseCase(
            userDataRepository = get(),
            contactRepository = get()
        )
    }

    // Shared singleton, so every DeepLinkDispatcher created below reports through the same tracker
    // instance.
    single {
        DeepLinkTracker(
            marketplaceChannelBuilder = get<MarketplaceChannelBuilder>(),
            referrerDataBuilder = get<ReferrerDataBuilder>(),
            tracker = get<TaggingPlanTracker>(),
        )
    }

    // The caller's context is used by the dispatcher itself and is also forwarded to the
    // DeepLinkNavigator lookup, so both work on the same context.
    factory<DeepLinkDispatcher> { (context: Context) ->
        DeepLinkDispatcher(
            context = context,
            saveFilterUseCase = get<SaveFilterUseCase>(),
            getDeepLinkFilterUseCase = get<GetDeepLinkFilterUseCase>(),
            tracker = get<DeepLinkTracker>(),
            deepLinkNavigator = get<DeepLinkNavigator> {
                // Without this parameter the navigator definition, which expects a context, cannot
                // be resolved.
                parametersOf(context)
            }
        )
    }

    // A new navigator is built for each caller-supplied context, sharing the injected
    // PropertiesListNavigation.
    factory<AgencyPropertyDetailNavigator> { (context: Context) ->
        AgencyPropertyDetailNavigatorImpl(context, get<PropertiesListNavigation>())
    }

    // Pairs the injected HomeLauncher with the context the caller passes.
    factory<NoResultsNavigator> { (context: Context) ->
        NoResultsInstalledNavigator(get<HomeLauncher>(), context)
    }

    // The context passed here is handed on to the ChangeDeviceLanguage lookup. The three
    // repositories are resolved by type alone.
    factory<ChangeDeviceLanguageUseCase> { (context: Context) ->
        ChangeDeviceLanguageUseCase(
            changeDeviceLanguage = get<ChangeDeviceLanguage> { parametersOf(context) },
            httpClientRepository = get<HttpClientRepository>(),
            filtersCacheRepository = get<FiltersCacheRepository>(),
            adInsertionCacheRepository = get<AdInsertionCacheRepository>()
        )
    }
    // The debug drawer switches the language on the context it passes.
    factory { (context: Context) ->
        SwitchLanguageUseCase(
            languageRepository = get(),
            changeDeviceLanguageUseCase = get<ChangeDeviceLanguageUseCase> { parametersOf(context) },
            deleteApplicationCacheUseCase = get()
        )
    }
    // Theme switcher
    single<ThemeSwitcher> {
        // The choice is made once, on first lookup, because the definition is single. A Boolean
        // named "isDebugBuild" must be registered, or resolution fails.
        if (get<Boolean>(qualifier = named("isDebugBuild"))) {
            // The debug switcher is given its own private SharedPreferences file named
            // "debug_theme_switcher".
            DebugThemeSwitcher(androidContext().getSharedPreferences("debug_theme_switcher", Context.MODE_PRIVATE))
        } else {
            // Release builds get the switcher that takes no preferences.
            ReleaseThemeSwitcher()
        }
    }
    // In App Reviews
    factory<InAppReviewsWrapper> { (activity: Activity) ->
        InAppReviewsWrapperImpl(activity, get<InAppReviewsTracker>())
    }
    // One tracker is shared by every InAppReviewsWrapper, even though a new wrapper is built per
    // Activity.
    single<InAppReviewsTracker> {
        InAppReviewsTrackerImpl(get<TaggingPlanTracker>())
    }
    // A single instance answers lookups for both InAppReviewsLauncher and DeepLinkLauncher.
    single { InAppReviewsLauncherImpl() } binds arrayOf(InAppReviewsLauncher::class, DeepLinkLauncher::class)
    // Datadog monitoring configuration
    single<DatadogMonitoringConfiguration> {
        val applicationId = get<String>(qualifier = named("datadogRECliToken"))
        val clientToken = get<String>(qualifier = named("datadogREAppId"))
        // Both the environment and rumEnabled follow isDebugBuild. A debug build gives Debug
        // with the RUM plan enabled, a release build gives Production without it.
        val environment = when (get<Boolean>(qualifier = named("isDebugBuild"))) {
            true -> DatadogEnvironment.Debug
            else -> DatadogEnvironment.Production
        }

        // Built once and shared, so the values read above are fixed for the life of the Koin
        // container.
        DatadogMonitoringConfiguration(
            applicationId,
            clientToken,
            environment,
            rumEnabled = get<Boolean>(qualifier = named("isDebugBuild")),
        )
    }

    // Also bound as DatadogMonitoringInitializer, so lookups by that interface get this same
    // instance, built from the shared configuration and the DatadogMonitoringFeature definition.
    single<DatadogMonitoringInstalledInitializer> {
        DatadogMonitoringInstalledInitializer(
            get<DatadogMonitoringConfiguration>(),
            get<DatadogMonitoringFeature>(),
        )
    } bind DatadogMonitoringInitializer::class

    // Both loggers share the DebugLogTracker type and differ only by qualifier, so a lookup must
    // name "DatadogDebugLogger" or "DatadogErrorLogger" to reach either one.
    single<DebugLogTracker>(named("DatadogDebugLogger")) {
        DatadogDebugLoggerImpl()
    }
    // Separate singleton from the debug logger; an unqualified DebugLogTracker lookup matches
    // neither definition.
    single<DebugLogTracker>(named("DatadogErrorLogger")) {
        DatadogErrorLogger()
    }

    // In app updates
    factory<InAppUpdatesWrapper> { (context: Context) ->
        InAppUpdatesWrapperImpl(context, get<IsVersionUpdateAllowedUseCase>(), get<SaveVersionUpdateDiscardUseCase>())
    }
}
