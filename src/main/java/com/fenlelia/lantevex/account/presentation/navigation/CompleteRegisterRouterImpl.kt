/*
 * Implements the complete-register router by turning each navigation request into one call on an
 * injected launcher or navigator. The constructor's Context is used both to read string resources
 * and as the start point for launches. Nothing is stored between calls, so the methods can run in
 * any order.
 */
package com.fenlelia.lantevex.account.presentation.navigation

import android.content.Context
import com.fenlelia.lantevex.account.router.CompleteRegisterRouter
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

class CompleteRegisterRouterImpl(
    private val context: Context,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val authLauncher: AuthLauncher,
    private val legalConditionsNavigator: LegalConditionsNavigator,
) : CompleteRegisterRouter {

    override fun goToHelpLink() {
        // Title and URL come from string resources, so each can vary with the device's resource
        // configuration.
        val title = context.getString(R.string.help_facebook_login_title)
        val url = context.getString(R.string.help_facebook_login_url)

        preferencesWebViewLauncher.startFrom(
            context,
            title,
            url,
        )
    }

    override fun goToAlternativeLogin() {
        authLauncher.startFrom(context, InitialFragmentType.SingleEntryMail)
    }

    override fun openLegalConditions() {
        legalConditionsNavigator.openLegalConditions()
    }

    override fun openPrivacyTerms() {
        legalConditionsNavigator.openPrivacyTerms()
    }

}
