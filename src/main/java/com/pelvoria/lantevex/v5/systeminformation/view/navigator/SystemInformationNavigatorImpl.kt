/*
 * Implements the system information screen's home navigation by delegating to HomeLauncher with
 * the context supplied at construction.
 */
package com.pelvoria.lantevex.v5.systeminformation.view.navigator

import android.content.Context
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.systeminformation.SystemInformationNavigator

class SystemInformationNavigatorImpl(
    private val context: Context,
    private val homeLauncher: HomeLauncher
) : SystemInformationNavigator {
    override fun goHome() {
        // The false flag is passed unchanged as HomeLauncher's second argument.
        homeLauncher.startFrom(context, false)
    }
}
