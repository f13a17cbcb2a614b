/*
 * Navigation contract with two exits: open mail, or go to login with an email.
 */
package com.zalsafen.lantevex.navigation.account

interface RecoverPasswordConfirmationNavigator {
    fun openMail()
    fun goToLogin(email: String)
}
