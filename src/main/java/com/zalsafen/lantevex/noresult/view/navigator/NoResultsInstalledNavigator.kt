/*
 * Implements NoResultsNavigator by starting HomeLauncher from the stored context, always passing
 * false as the second argument.
 */
package com.zalsafen.lantevex.noresult.view.navigator

import android.content.Context
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.common.NoResultsNavigator

class NoResultsInstalledNavigator(
    private val homeLauncher: HomeLauncher,
    private val context: Context
) : NoResultsNavigator {

    override fun goToHome() {
        homeLauncher.startFrom(context, false)
    }
}
