/*
 * Post-alert-creation navigation: edit a saved search's filters, or open push-notification
 * settings.
 */
package com.zalsafen.lantevex.navigation.properties

interface PostAlertCreatedNavigator {

    fun goToModifyFilters(savedSearchId: String)

    fun goToModifyPushNotificationsSettings()
}
