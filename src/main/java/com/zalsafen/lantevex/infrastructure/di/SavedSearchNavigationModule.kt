/*
 * Registers navigation implementations in a Koin module, so screens resolve navigation interfaces
 * without knowing the concrete classes. Singles share one instance, while factories build a new
 * navigator on every request from Android objects the caller passes as parameters. All other
 * constructor arguments come from other definitions through get().
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.deeplink.poc.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.demands.match.view.navigator.DemandMatchesListNavigatorImpl
import com.zalsafen.lantevex.demands.match.view.navigator.DemandMatchesListNavigationImpl
import com.zalsafen.lantevex.demands.frequency.view.navigation.AlertsFrequencyConfigurationNavigationImpl
import com.zalsafen.lantevex.demands.push.view.navigator.DemandsNotificationNavigationImpl
import com.zalsafen.lantevex.demands.view.ui.navigation.DemandsNavigationImpl
import com.zalsafen.lantevex.demands.DemandsNavigatorImpl
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationNavigation
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigation
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigator
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.demands.DemandsNavigator
import com.zalsafen.lantevex.navigation.demands.DemandsNotificationNavigation
import com.zalsafen.lantevex.navigation.searches.DemandsLatestSearchesNavigator
import com.zalsafen.lantevex.searches.view.navigator.DemandsLatestSearchesNavigatorImpl
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.binds
import org.koin.dsl.module

val savedSearchNavigationModule = module {

    // One DemandsNavigationImpl instance serves requests for both DemandsNavigation and
    // DeepLinkLauncher, and singleOf resolves its constructor arguments.
    singleOf(::DemandsNavigationImpl) binds arrayOf(DemandsNavigation::class, DeepLinkLauncher::class)

    // Callers must pass a Context through parametersOf when they resolve this interface.
    factory<DemandsLatestSearchesNavigator> { (context: Context) ->
        DemandsLatestSearchesNavigatorImpl(
            context,
            get()
        )
    }

    // Takes an Activity parameter, so callers resolving this navigator must supply one.
    factory<DemandMatchesListNavigator> { (activity: Activity) ->
        DemandMatchesListNavigatorImpl(
            activity,
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single<DemandsNotificationNavigation> {
        DemandsNotificationNavigationImpl(
            get()
        )
    }

    // Parameters are read by position, so callers must pass the fragment, the context and the
    // onboarding callback in that order. The context is only forwarded through parametersOf to the
    // definition behind the third argument, and the callback goes to the navigator unchanged.
    factory<DemandsNavigator> { (fragment: Fragment, context: Context, launchForOnboarding: (Any?) -> Unit) ->
        DemandsNavigatorImpl(
            fragment,
            get(),
            get { parametersOf(context) },
            get(),
            get(),
            get(),
            get(),
            get(),
            launchForOnboarding
        )
    }

    // Like the next definition, this takes no dependencies yet is kept as one shared instance.
    single<AlertsFrequencyConfigurationNavigation> {
        AlertsFrequencyConfigurationNavigationImpl()
    }

    single<DemandMatchesListNavigation> {
        DemandMatchesListNavigationImpl()
    }
}
