package com.fenlelia.lantevex.geoadvisor.presentation.navigation.suggest

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.geoadvisor.presentation.ui.suggest.GeoAdvisorSuggestActivity
import com.fenlelia.lantevex.geoadvisor.router.suggest.GeoAdvisorSuggestLauncher

/**
 * Opens the suggest screen with an explicit Intent that targets GeoAdvisorSuggestActivity by
 * class. It keeps no state of its own.
 */
internal class GeoAdvisorSuggestLauncherImpl() : GeoAdvisorSuggestLauncher {

    override fun startFrom(context: Context) {
        val intent = Intent(context, GeoAdvisorSuggestActivity::class.java)
        // The activity is started from whatever Context the caller passes in, and no Intent flags
        // or extras are added.
        context.startActivity(intent)
    }
}
