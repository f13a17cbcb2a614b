/*
 * Declares one entry point for opening settings from a given Context.
 */
package com.fenlelia.realestate.router

import android.content.Context

interface SettingsNavigation {
    fun startFrom(context: Context)
}
