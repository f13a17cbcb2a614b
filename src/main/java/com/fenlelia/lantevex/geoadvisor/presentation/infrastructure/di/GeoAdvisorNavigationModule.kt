/*
 * Wires GeoAdvisor navigation: two app-wide launchers, a shared suggest launcher, and routers and
 * navigators built per caller from the activity or context it passes. Two pairs of imports share a
 * name. GeoAdvisorNavigation and DeepLinkLauncherPoC are aliases for the shared navigation
 * contract and the proof-of-concept deep-link interface. The unaliased GeoAdvisorLauncher and
 * DeepLinkLauncher are the feature's own class and the other deep-link interface. The first single
 * serves the aliased pair and the second serves the unaliased pair, so each is its own instance.
 * GeoAdvisorRouterImpl gets its first three arguments by constructor type and the last two from
 * the caller.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.infrastructure.di

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.deeplink.poc.launcher.DeepLinkLauncher as DeepLinkLauncherPoC
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorFullMapNavigatorImpl
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorInstalledLauncher
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorLauncher
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorRateNavigatorImpl
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorRouterImpl
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.home.GeoAdvisorHomeRouterImpl
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.suggest.GeoAdvisorSuggestLauncherImpl
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.suggest.GeoAdvisorSuggestRouterImpl
import com.fenlelia.lantevex.geoadvisor.router.GeoAdvisorRateNavigator
import com.fenlelia.lantevex.geoadvisor.router.GeoAdvisorRouter
import com.fenlelia.lantevex.geoadvisor.router.home.GeoAdvisorHomeRouter
import com.fenlelia.lantevex.geoadvisor.router.suggest.GeoAdvisorSuggestLauncher
import com.fenlelia.lantevex.geoadvisor.router.suggest.GeoAdvisorSuggestRouter
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorFullMapNavigator
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorFullMapResultCallback
import org.koin.core.parameter.parametersOf
import org.koin.dsl.binds
import org.koin.dsl.module
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorLauncher as GeoAdvisorNavigation

val geoAdvisorNavigationModule = module {

    // What other features open: asks for login where rating needs it.
    single { GeoAdvisorInstalledLauncher(authLauncher = get()) } binds arrayOf(GeoAdvisorNavigation::class, DeepLinkLauncherPoC::class)

    // The screens' own launcher: takes the GeoAdvisor links and serves the routers below.
    single { GeoAdvisorLauncher() } binds arrayOf(GeoAdvisorLauncher::class, DeepLinkLauncher::class)

    // The definition is typed to the interface only, so GeoAdvisorSuggestLauncherImpl itself does
    // not resolve.
    single<GeoAdvisorSuggestLauncher> { GeoAdvisorSuggestLauncherImpl() }

    // The routers and navigators open screens from the caller's activity or context.
    factory<GeoAdvisorRouter> { (activity: ComponentActivity, onNavigationResult: () -> Unit) ->
        GeoAdvisorRouterImpl(get(), get(), get(), activity, onNavigationResult)
    }
    // The activity is forwarded as a parameter to the auth router, so login opens from the same
    // activity.
    factory<GeoAdvisorRateNavigator> { (activity: Activity) ->
        GeoAdvisorRateNavigatorImpl(authRouter = get { parametersOf(activity) })
    }
    // This router takes a plain Context rather than an activity; its second argument is resolved
    // by type.
    factory<GeoAdvisorHomeRouter> { (context: Context) ->
        GeoAdvisorHomeRouterImpl(context, get())
    }
    // Built the same way as the home router: the caller's Context plus one dependency resolved by
    // type.
    factory<GeoAdvisorSuggestRouter> { (context: Context) ->
        GeoAdvisorSuggestRouterImpl(context, get())
    }
    // The caller passes parametersOf(activity, callback) in that order. The callback is handed a
    // GeoAdvisorFullMapResultCallback.
    factory<GeoAdvisorFullMapNavigator> { (activity: ComponentActivity, onNavigationResult: (GeoAdvisorFullMapResultCallback) -> Unit) ->
        GeoAdvisorFullMapNavigatorImpl(activity, get(), onNavigationResult)
    }
}
