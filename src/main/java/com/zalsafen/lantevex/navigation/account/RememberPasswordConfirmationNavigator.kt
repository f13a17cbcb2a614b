/*
 * Actions for the remember-password confirmation screen: open mail or go to login.
 */
package com.zalsafen.lantevex.navigation.account

interface RememberPasswordConfirmationNavigator {
    fun openMail()
    fun goToLogin(email: String)
}
