package com.zalsafen.lantevex.navigation.pta

/**
 * The steps of the phone check before ad insertion: login, phone validation, insertion itself,
 * or an error message when the check fails.
 */
interface ValidationPhoneNavigator {

    fun goToLogin()

    fun goToValidatePhoneActivity()

    fun goToPta()

    fun showError(throwable: Throwable)
}
