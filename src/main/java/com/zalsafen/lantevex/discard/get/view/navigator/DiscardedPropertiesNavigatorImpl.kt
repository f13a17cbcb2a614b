/*
 * Implements the discarded-properties navigator by handing the home action to the injected
 * launcher, which is started from the held context with a true flag.
 */
package com.zalsafen.lantevex.discard.get.view.navigator

import android.content.Context
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.navigation.discard.DiscardedPropertiesNavigator

@OpenClassOnDebug
internal class DiscardedPropertiesNavigatorImpl(
    private val context: Context,
    private val homeLauncher: HomeLauncher
) : DiscardedPropertiesNavigator {

    override fun navigateToHome() {
        homeLauncher.startFrom(context, true)
    }
}
