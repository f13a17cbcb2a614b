/*
 * Declares the navigation calls that profile settings code makes; only the takeout download takes
 * an argument, a URL string.
 */
package com.fenlelia.lantevex.profile.router

interface ProfileSettingsRouter {
    fun goToDownloadTakeout(url: String)
    fun goToMyProfile()
    fun goToMyAlerts()
    fun goToHome()
    fun goToPhoneValidation()
    fun goToHowWeManageYourData()
    fun goToPrivacyPolicy()
}
