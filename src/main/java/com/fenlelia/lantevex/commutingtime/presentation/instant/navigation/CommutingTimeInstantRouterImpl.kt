package com.fenlelia.lantevex.commutingtime.presentation.instant.navigation

import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeRouter

/**
 * Both routes return without doing anything, so callers see no failure.
 */
internal class CommutingTimeInstantRouterImpl : CommutingTimeRouter {

    override fun openMap() {
        // Not implemented in instant app
    }

    override fun openSettings() {
        // Not implemented in instant app
    }

}
