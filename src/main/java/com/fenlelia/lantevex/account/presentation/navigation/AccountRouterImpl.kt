/*
 * Implements AccountRouter by turning each navigation request into a call on an injected launcher
 * or navigator, using the one stored Context both to start screens and to read strings. The help
 * action opens a web view with a title and URL read from resources. Alternative login starts the
 * auth flow at a set first screen. Both legal actions pass straight through to the
 * legal-conditions navigator.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import android.content.Context

import com.fenlelia.lantevex.account.router.AccountRouter
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

class AccountRouterImpl(
    private val context: Context,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val authLauncher: AuthLauncher,
    private val legalConditionsNavigator: LegalConditionsNavigator,
) : AccountRouter {

    override fun goToHelpLink() {
        // Title and URL are resolved from resources on each call, so they follow the context's
        // current configuration.
        preferencesWebViewLauncher.startFrom(
            context,
            context.getString(R.string.help_facebook_login_title),
            context.getString(R.string.help_facebook_login_url)
        )
    }

    override fun goToAlternativeLogin() {
        // SingleEntryMail is passed as the auth flow's first screen.
        authLauncher.startFrom(context, InitialFragmentType.SingleEntryMail)
    }

    override fun openLegalConditions() {
        legalConditionsNavigator.openLegalConditions()
    }

    override fun openPrivacyTerms() {
        legalConditionsNavigator.openPrivacyTerms()
    }
}
