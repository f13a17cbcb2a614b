/*
 * Declares one entry point that starts the suggest flow from a Context.
 */
package com.fenlelia.lantevex.geoadvisor.router.suggest

import android.content.Context

interface GeoAdvisorSuggestLauncher {
    fun startFrom(context: Context)
}
