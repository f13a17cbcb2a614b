package com.fenlelia.realestate.router

import android.content.Context

/**
 * Opens the settings screen, starting from the given [Context].
 */
fun interface SettingsLauncher {
    /**
     * A fun interface, so a lambda taking a Context can be passed wherever a SettingsLauncher is
     * expected.
     */
    fun startFrom(context: Context)
}
