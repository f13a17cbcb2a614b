/*
 * Routes single detail actions through the given AppCompatActivity: back navigation, a help web
 * page for a Facebook email error, and the mail sign-in alternative.
 */
package com.zalsafen.lantevex.navigation.property

import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

class SingleDetailRouter(
    private val activity: AppCompatActivity,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val authLauncher: AuthLauncher,
) {

    fun goBack() {
        // Goes through onBackPressedDispatcher, so any enabled back callbacks get the first chance
        // to handle the press.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    fun goToFacebookEmailErrorHelp(helpFacebookLoginTitle: String, helpFacebookLoginUrl: String) {
        preferencesWebViewLauncher.startFrom(activity, helpFacebookLoginTitle, helpFacebookLoginUrl)
    }

    fun goToFacebookEmailErrorAlternative() {
        // Opens auth directly at the SingleEntryMail fragment.
        authLauncher.startFrom(activity, InitialFragmentType.SingleEntryMail)
    }
}
