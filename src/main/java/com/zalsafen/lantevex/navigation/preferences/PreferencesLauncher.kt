/*
 * Single entry point that opens preferences from any Context.
 */
package com.zalsafen.lantevex.navigation.preferences

import android.content.Context

interface PreferencesLauncher {
    fun startFrom(
        context: Context
    )
}
