/*
 * Actions behind the preferences menu, such as help, legal conditions, configuration, blog,
 * profile and rating the app.
 */
package com.zalsafen.lantevex.navigation.preferences

interface PreferencesNavigator {

    fun goToHome()
    fun goToHelp()
    fun goToLegalConditions()
    fun goToConfiguration()
    fun goToSecurityInformation()
    fun goToBlog()
    fun goToRecommenderFriends()
    fun goToAdditionalServices()
    /**
     * Five of the actions return a Boolean that callers receive; the rest return nothing.
     */
    fun goToMyProperties(): Boolean
    fun goToMyDiscardedProperties(): Boolean
    fun goToRecommender(): Boolean
    fun goToPublishAd(): Boolean
    fun goToProTools(): Boolean
    fun goToMyProfile()
    fun goToRateApp()
    /**
     * Reports its Boolean result through onDone rather than as a return value.
     */
    fun goToConsents(onDone: (result: Boolean) -> Unit)
}
