/*
 * Wraps account-related launches in screen-level calls that use the Context the router was built
 * with. Login and register open through AuthLauncher with a slide-from-bottom entry, help and
 * support pages open in the preferences web view, and home opens through HomeLauncher. For-result
 * calls and transitions run only when that Context is an Activity; with any other Context they are
 * skipped silently.
 */
package com.zalsafen.lantevex.navigation.account

import android.app.Activity
import android.content.Context
import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.navigation.R
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

class AuthRouter(
    private val context: Context,
    private val authLauncher: AuthLauncher,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val homeLauncher: HomeLauncher
) {
    /** Home, with its search started (as the single entry's view model opens it). */
    fun goToHome() {
        homeLauncher.startFrom(context, true)
    }

    fun showLogin(
        initialFragmentType: InitialFragmentType = InitialFragmentType.SingleEntryLogin
    ) {
        // The transition is set right after the start call so that Android applies it to this
        // launch. With a non-Activity context, the screen opens with the default animation.
        authLauncher.startFrom(context, initialFragmentType)
        (context as? Activity)?.overridePendingTransition(
            R.anim.slide_from_bottom,
            R.anim.stay
        )
    }

    /**
     * Unlike showLogin, nothing starts here when the context is not an Activity, because a result
     * needs an originating Activity.
     */
    fun showLoginForResult(
        requestCode: Int,
        initialFragmentType: InitialFragmentType = InitialFragmentType.SingleEntryLogin,
        email: String? = null
    ) {
        (context as? Activity)?.also {
            authLauncher.startForResultFrom(it, requestCode, initialFragmentType, email)
            it.overridePendingTransition(
                R.anim.slide_from_bottom,
                R.anim.stay
            )
        }
    }

    fun showRegister() {
        authLauncher.startFrom(context, InitialFragmentType.SingleEntryRegister)
        (context as? Activity)?.overridePendingTransition(
            R.anim.slide_from_bottom,
            R.anim.stay
        )
    }

    /**
     * Works like showLoginForResult, but always opens on the register step and requires an email.
     */
    fun showRegisterForResult(requestCode: Int, email: String) {
        (context as? Activity)?.also {
            authLauncher.startForResultFrom(it, requestCode, InitialFragmentType.SingleEntryRegister, email)
            it.overridePendingTransition(
                R.anim.slide_from_bottom,
                R.anim.stay
            )
        }
    }

    /**
     * No sourceScreen is passed, so the launcher's default of null applies, and no custom
     * transition is set.
     */
    fun showRememberPassword(email: String) {
        authLauncher.startRememberPassword(context, email)
    }

    /**
     * Uses the fixed request code 1800, so the caller's AuthActivityResultDelegate must be built
     * with 1800 to receive this result.
     */
    fun showLinkAccounts(arguments: LinkAccountsArguments) {
        (context as? Activity)?.also {
            authLauncher.startLinkAccountsForResultFrom(
                it,
                1800,
                InitialFragmentType.LinkAccounts,
                arguments
            )
        }
    }

    fun showAcceptConsents(arguments: AcceptConsentsArguments) {
        (context as? Activity)?.also {
            authLauncher.startAcceptConsentsForResultFrom(
                it,
                1800,
                InitialFragmentType.AcceptConsents,
                arguments
            )
        }
    }

    fun goToFacebookEmailErrorHelp(
        helpFacebookLoginTitle: String,
        helpFacebookLoginUrl: String,
    ) {
        preferencesWebViewLauncher.startFrom(
            context,
            helpFacebookLoginTitle,
            helpFacebookLoginUrl
        )
    }

    fun goToFacebookEmailErrorAlternative() {
        // Opens the mail entry with no flags and, unlike showLogin, with no slide transition.
        authLauncher.startFrom(context, InitialFragmentType.SingleEntryMail, null)
    }

    fun goToContactSupport(
        helpContactSupportTitle: String,
        helpContactSupportUrl: String,
    ) {
        preferencesWebViewLauncher.startFrom(
            context,
            helpContactSupportTitle,
            helpContactSupportUrl
        )
    }
}
