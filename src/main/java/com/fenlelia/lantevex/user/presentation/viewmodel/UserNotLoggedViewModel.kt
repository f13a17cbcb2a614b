/*
 * Screen view model for users who are not signed in; it keeps no data of its own and passes
 * sign-in and sign-up taps to the injected AuthRouter.
 */
package com.fenlelia.lantevex.user.presentation.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.account.AuthRouter

class UserNotLoggedViewModel(private val authRouter: AuthRouter) : BaseViewModel<Nothing, Nothing, Nothing>() {

    fun onSignInClicked() {
        authRouter.showLogin()
    }

    fun onSignUpClicked() {
        authRouter.showRegister()
    }
}
