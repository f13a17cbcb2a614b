/*
 * Declares the three destinations after onboarding finishes: home, registration, or login.
 */
package com.zalsafen.lantevex.navigation.onboard

interface OnboardFinishNavigator {
    fun goToHome()
    fun goToRegister()
    fun goToLogin()
}
