/*
 * Confirmation-screen logic that forwards the user's two choices, returning to login with an email
 * or opening mail, straight to the navigator without holding state.
 */
package com.zalsafen.lantevex.account.recoverpassword.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.account.RememberPasswordConfirmationNavigator

class RecoverPasswordConfirmationViewModel(
    private val navigator: RememberPasswordConfirmationNavigator,
) : BaseViewModel<Nothing, Nothing, Nothing>() {

    fun goToLogin(email: String) {
        navigator.goToLogin(email)
    }

    fun openMail() {
        navigator.openMail()
    }
}
