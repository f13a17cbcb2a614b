/*
 * Implements the SplashLauncher contract for deep-link entry by starting SplashActivity through an
 * explicit intent built from the given context.
 */
package com.zalsafen.lantevex.splash.view.navigator

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.navigation.splash.SplashLauncher
import com.zalsafen.lantevex.splash.view.ui.SplashActivity

class SplashLauncherImpl : SplashLauncher {
    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        context.startActivity(Intent(context, SplashActivity::class.java))
    }
}
