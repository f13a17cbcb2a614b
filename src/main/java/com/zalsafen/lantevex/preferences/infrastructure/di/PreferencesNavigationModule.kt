/*
 * Koin module binding the preferences navigation interfaces to their implementations. The launcher
 * and the web view navigation are singletons, while the navigator is built per lookup and needs
 * the calling activity as a parameter. That activity is passed on to the three collaborators
 * resolved with parametersOf, so the legal-conditions navigator, the publish-ad check and the
 * router all work against the same screen as the navigator. Every other dependency is resolved
 * from the container without parameters.
 */
package com.zalsafen.lantevex.preferences.infrastructure.di

import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.fenlelia.lantevex.preferences.presentation.navigation.PreferencesLauncherImpl
import com.fenlelia.lantevex.preferences.presentation.navigation.PreferencesNavigatorImpl
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigation
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.discard.GetDiscardedPropertiesNavigation
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation
import com.zalsafen.lantevex.navigation.preferences.PreferencesLauncher
import com.zalsafen.lantevex.navigation.preferences.PreferencesNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesRouter
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewNavigation
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigation
import com.zalsafen.lantevex.navigation.systeminformation.SystemInformationNavigation
import com.zalsafen.lantevex.preferences.view.ui.navigation.PreferencesWebViewNavigationImpl
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val preferencesNavigationModule = module {
    // One shared instance for the whole container; it takes no constructor arguments. It opens
    // the current settings screen (the bottom bar's "More" tab).
    single<PreferencesLauncher> {
        PreferencesLauncherImpl()
    }
    // Defined as a single, so every lookup receives the same web view navigation instance.
    single<PreferencesWebViewNavigation> {
        PreferencesWebViewNavigationImpl()
    }
    // Callers must supply the AppCompatActivity through parametersOf when getting a
    // PreferencesNavigator, or destructuring the parameter fails at resolution. Because this is a
    // factory, each lookup builds a fresh navigator for the given activity.
    factory<PreferencesNavigator> { (activity: AppCompatActivity) ->
        PreferencesNavigatorImpl(
            activity,
            get<LegalConditionsNavigator> { parametersOf(activity) },
            get<CheckPublishAdAllowedNavigator> { parametersOf(activity) },
            get<MyPropertiesNavigation>(),
            get<RecommenderListNavigation>(),
            get<PreferencesWebViewLauncher>(),
            get<GetDiscardedPropertiesNavigation>(),
            get<UriNavigation>(),
            get<SystemInformationNavigation>(),
            get<AdditionalServicesNavigation>(),
            get<ConsentsManager>(),
            get<HomeLauncher>(),
            get<PreferencesRouter> { parametersOf(activity) },
        )
    }
}
