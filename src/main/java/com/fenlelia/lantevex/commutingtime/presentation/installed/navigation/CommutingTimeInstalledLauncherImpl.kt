/*
 * Starts the commuting time activity with an explicit intent. The deep-link entry reuses the
 * direct start, so both ways in launch the screen the same way.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed.navigation

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.commutingtime.presentation.installed.CommutingTimeActivity
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeLauncher

class CommutingTimeInstalledLauncherImpl : CommutingTimeLauncher {
    override fun startFrom(context: Context) {
        context.startActivity(Intent(context, CommutingTimeActivity::class.java))
    }

    override fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>) {
        // Any other id is ignored without a result, and url and queryParams are never read.
        if (id == "CommutingTime") {
            startFrom(context)
        }
    }
}
