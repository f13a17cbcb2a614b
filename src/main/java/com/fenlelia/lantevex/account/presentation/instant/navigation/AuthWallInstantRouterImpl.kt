/*
 * AuthRouter implementation in which every navigation request, whether for login, registration,
 * password reminder, account linking or the Facebook email error screens, returns Unit and opens
 * nothing.
 */
package com.fenlelia.lantevex.account.presentation.instant.navigation

import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments

class AuthWallInstantRouterImpl : AuthRouter {
    /**
     * requestCode, initialFragmentType and email are all discarded, and no screen is started, so
     * nothing will later deliver a result for that requestCode.
     */
    override fun showLoginForResult(
        requestCode: Int,
        initialFragmentType: InitialFragmentType,
        email: String?
    ) = Unit

    override fun goToHome() = Unit

    override fun showRegisterForResult(
        requestCode: Int,
        email: String?
    ) = Unit

    override fun showLogin(initialFragmentType: InitialFragmentType) = Unit

    override fun showLoginFromBenefits(initialFragmentType: InitialFragmentType) = Unit

    override fun showRegister() = Unit

    override fun showRememberPassword(email: String) = Unit

    override fun showLinkAccounts(arguments: LinkAccountsArguments) = Unit

    override fun goToFacebookEmailErrorHelp() = Unit
    override fun goToFacebookEmailErrorAlternative() = Unit
}
