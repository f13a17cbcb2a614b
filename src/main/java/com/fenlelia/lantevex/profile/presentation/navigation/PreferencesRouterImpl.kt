/*
 * Implements PreferencesRouter by opening the profile settings activity and by handing the
 * remember-password flow to AuthLauncher, tagged with a fixed source-screen value.
 */
package com.fenlelia.lantevex.profile.presentation.navigation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.lantevex.profile.presentation.ui.ProfileSettingsActivity
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.preferences.PreferencesRouter

class PreferencesRouterImpl(
    private val activity: AppCompatActivity,
    private val authLauncher: AuthLauncher,
) : PreferencesRouter {

    /**
     * Uses the Activity passed in, which shadows the constructor's activity; the constructor's
     * activity is used only by goToRememberPassword.
     */
    override fun startFrom(activity: Activity) {
        val intent = ProfileSettingsActivity.getIntent(activity)
        activity.startActivity(intent)
    }

    override fun goToRememberPassword(email: String) {
        authLauncher.startRememberPassword(activity, email, SOURCE_SCREEN)
    }

    companion object {
        private const val SOURCE_SCREEN = "my_account"
    }
}
