/*
 * Implements the commuting-time launcher for the instant app: both entry points have empty bodies,
 * so calls return without starting anything.
 */
package com.fenlelia.lantevex.commutingtime.presentation.instant.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeLauncher

internal class CommutingTimeInstantLauncherImpl : CommutingTimeLauncher {

    override fun startFrom(context: Context) {
        // Not implemented in instant app
    }

    /**
     * Every argument, including the query map, is ignored.
     */
    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        // Not implemented in instant app
    }

}
