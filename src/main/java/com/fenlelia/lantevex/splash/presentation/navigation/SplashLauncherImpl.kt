/*
 * Implements the splash launcher contract by opening the splash screen from a deep-link entry
 * point.
 */
package com.fenlelia.lantevex.splash.presentation.navigation

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.splash.presentation.SplashActivity
import com.zalsafen.lantevex.navigation.splash.SplashLauncher

class SplashLauncherImpl : SplashLauncher {

    override fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>) {
        // The id, url and query parameters are dropped; the intent names only SplashActivity.
        context.startActivity(Intent(context, SplashActivity::class.java))
    }
}
