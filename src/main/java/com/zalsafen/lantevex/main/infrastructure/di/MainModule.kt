/*
 * Binds the main screen: its view model, a router per context, a deep link handler and two shared
 * navigation objects that take no arguments. The router and the handler both use getAll, which
 * collects every definition bound to DeepLinkLauncher in any loaded module, so both see a newly
 * bound launcher.
 */
package com.zalsafen.lantevex.main.infrastructure.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.lantevex.deeplink.handler.DeepLinkHandler
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.main.view.navigation.MainLauncherImpl
import com.zalsafen.lantevex.main.view.navigation.MainNavigationImpl
import com.zalsafen.lantevex.main.view.navigation.MainRouterImpl
import com.zalsafen.lantevex.main.view.viewmodel.MainViewModel
import com.zalsafen.lantevex.navigation.app.MainLauncher
import com.zalsafen.lantevex.navigation.app.MainNavigation
import com.zalsafen.lantevex.navigation.app.MainRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val mainModule = module {

    // The launcher activity passes itself: consents and in-app updates are tied to it.
    viewModel { (activity: AppCompatActivity) ->
        MainViewModel(
            consentsPresenterDelegate = get { parametersOf(activity) },
            marketplaceChannelBuilder = get(),
            referrerDataBuilder = get(),
            tracker = get(),
            appUpdatesWrapper = get { parametersOf(activity) },
        )
    }

    // A factory, so each caller gets a router built on its own context; when no launcher is bound,
    // getAll returns an empty list.
    factory<MainRouter> { (context: Context) ->
        MainRouterImpl(
            context = context,
            deepLinkLaunchers = getAll<DeepLinkLauncher>(),
            uriNavigation = get(),
        )
    }

    // The contracts are those of every bound launcher, the fallback one included.
    factory {
        // Each launcher supplies a list of contracts, and these are flattened into one list for
        // the handler.
        DeepLinkHandler(getAll<DeepLinkLauncher>().flatMap { it.deepLinkContracts() })
    }

    single<MainNavigation> { MainNavigationImpl() }

    single<MainLauncher> { MainLauncherImpl() }
}
