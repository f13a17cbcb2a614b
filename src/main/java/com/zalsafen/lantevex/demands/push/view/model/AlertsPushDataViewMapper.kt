/*
 * Turns saved-search push data into the notification view model, choosing between text sent with
 * the remote message and locally built strings. Knocker pushes take title, content and image from
 * the message data and fall back to the local strings for missing keys. Other pushes always use
 * the local strings, no image and no knocker id.
 */
package com.zalsafen.lantevex.demands.push.view.model

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.notifications.R

class AlertsPushDataViewMapper(
    private val stringProvider: StringProvider
) {
    fun map(savedSearchesPushData: SavedSearchesPushData): AlertsPushViewModel =
        if (savedSearchesPushData.isKnockerNotification)
            AlertsPushViewModel(
                title = savedSearchesPushData.remoteMessage.data["notificationTitle"] ?: getTitle(
                    savedSearchesPushData
                ),
                description = savedSearchesPushData.remoteMessage.data["notificationContent"]
                    ?: getDescription(savedSearchesPushData),
                photoUrl = savedSearchesPushData.remoteMessage.data["image"],
                notificationId = savedSearchesPushData.notificationId?.toInt(),
                knockerNotificationId = savedSearchesPushData.knockerNotificationId,
                stc = savedSearchesPushData.stc,
            )
        else
            AlertsPushViewModel(
                title = getTitle(savedSearchesPushData),
                description = getDescription(savedSearchesPushData),
                photoUrl = null,
                notificationId = savedSearchesPushData.notificationId?.toInt(),
                knockerNotificationId = null,
                stc = savedSearchesPushData.stc,
            )

    /**
     * A counter of exactly zero picks the zero-matches title; any other value, negatives included,
     * picks the general title.
     */
    private fun getTitle(savedSearchesPushData: SavedSearchesPushData): String =
        if (savedSearchesPushData.propertiesCounter == 0) {
            stringProvider.getString(R.string.demands_notification_message_title_zero_matches)
        } else {
            stringProvider.getString(R.string.demands_notification_title)
        }

    /**
     * Example: a counter of 3 is passed both as the plural quantity and as the format argument,
     * giving the plural form for three matches with 3 filled in; a counter of 0 skips the plural
     * and uses a separate fixed message.
     */
    private fun getDescription(savedSearchesPushData: SavedSearchesPushData): String =
        if (savedSearchesPushData.propertiesCounter == 0) {
            stringProvider.getString(R.string.demands_notification_message_with_zero_matches)
        } else {
            stringProvider.getQuantityString(
                R.plurals.demands_notification_message,
                savedSearchesPushData.propertiesCounter,
                savedSearchesPushData.propertiesCounter
            )
        }
}
