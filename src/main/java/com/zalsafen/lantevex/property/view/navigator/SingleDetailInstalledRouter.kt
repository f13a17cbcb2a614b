/*
 * Maps each SingleDetailRouter request onto the host activity: going back uses its back-press
 * dispatcher, and the two Facebook email error routes open either a help web view with title and
 * URL from string resources or the auth flow at the single-entry mail screen.
 */
package com.zalsafen.lantevex.property.view.navigator

import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import com.zalsafen.lantevex.navigation.property.SingleDetailRouter

internal class SingleDetailInstalledRouter(
    private val activity: AppCompatActivity,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val authLauncher: AuthLauncher,
) : SingleDetailRouter {

    /**
     * Dispatching lets any registered back callbacks handle it before the default behaviour.
     */
    override fun goBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun goToFacebookEmailErrorHelp() {
        preferencesWebViewLauncher.startFrom(
            context = activity,
            title = activity.getString(R.string.help_facebook_login_title),
            url = activity.getString(R.string.help_facebook_login_url)
        )
    }

    override fun goToFacebookEmailErrorAlternative() {
        authLauncher.startFrom(
            context = activity,
            initialFragmentType = InitialFragmentType.SingleEntryMail
        )
    }
}
