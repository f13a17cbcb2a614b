/*
 * Declares the destinations reachable from profile settings; implementations decide how each one
 * opens.
 */
package com.fenlelia.lantevex.profile.presentation.navigation

interface ProfileSettingsRouter {
    fun goToMyAlerts()

    fun goToMyProfile()

    fun goToTakeout()

    fun goToPhoneValidation()

    fun goToPrivacyPolicy()
}
