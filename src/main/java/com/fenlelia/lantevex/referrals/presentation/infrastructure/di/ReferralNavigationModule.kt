/*
 * Registers Koin factories for referral navigation. The router is built on each request from an
 * activity and a result callback passed as parameters, and its auth and share launchers are
 * resolved from the container. One launcher implementation is exposed under two interface types.
 */
package com.fenlelia.lantevex.referrals.presentation.infrastructure.di

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.referrals.presentation.navigation.ReferralLauncherImpl
import com.fenlelia.lantevex.referrals.presentation.navigation.ReferralNavigationResult
import com.fenlelia.lantevex.referrals.presentation.navigation.ReferralRouter
import com.fenlelia.lantevex.referrals.router.ReferralLauncher
import org.koin.dsl.binds
import org.koin.dsl.module

val referralNavigationModule = module {
    // Callers must supply both parameters in this order, activity then callback, through
    // parametersOf.
    factory { (activity: ComponentActivity, resultCallback: ((ReferralNavigationResult) -> Unit)) ->
         ReferralRouter(
            authLauncher = get(),
            activity = activity,
            shareLauncher = get(),
            onNavigationResult = resultCallback
        )
    }
    
    // binds makes this one factory answer requests for both ReferralLauncher and DeepLinkLauncher.
    // Each request gets a new instance.
    factory {
        ReferralLauncherImpl()
    } binds arrayOf(ReferralLauncher::class, DeepLinkLauncher::class)
}
