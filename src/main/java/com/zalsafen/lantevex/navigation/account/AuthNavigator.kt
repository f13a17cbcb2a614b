/*
 * Declares login and register entry points that take no Context. The login methods open at
 * InitialFragmentType.Login unless the caller passes another type, and the ForResult methods also
 * take a request code.
 */
package com.zalsafen.lantevex.navigation.account

import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType

interface AuthNavigator {
    fun showLogin(initialFragmentType: InitialFragmentType = InitialFragmentType.Login)
    fun showLoginFromBenefits(initialFragmentType: InitialFragmentType = InitialFragmentType.Login)
    fun showLoginForResult(requestCode: Int, initialFragmentType: InitialFragmentType = InitialFragmentType.Login)
    fun showRegister()
    fun showRegisterForResult(requestCode: Int)
}
