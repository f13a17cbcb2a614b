/*
 * Implements PreferencesLauncher by starting PreferencesActivity from the given context, using an
 * explicit intent with no extras or flags.
 */
package com.fenlelia.lantevex.preferences.presentation.navigation

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.preferences.presentation.PreferencesActivity
import com.zalsafen.lantevex.navigation.preferences.PreferencesLauncher

class PreferencesLauncherImpl : PreferencesLauncher {

    override fun startFrom(context: Context) {
        context.startActivity(Intent(context, PreferencesActivity::class.java))
    }
}
