/*
 * Turns a saved-search push payload into the AlertsPushViewModel that is shown to the user. map
 * branches on isLantevexNotification. Both branches take their fallback text from getTitle and
 * getDescription, which choose StringProvider resources by propertiesCounter. Both branches copy
 * notificationId, stc, frequency and userId the same way.
 */
package com.fenlelia.lantevex.alerts.presentation.push.mapper

import com.fenlelia.lantevex.alerts.presentation.push.model.AlertsPushViewModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData
import com.zalsafen.lantevex.notifications.R

class AlertsPushDataViewMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Lantevex pushes prefer the title and content sent in the message data and fall back to the
     * match-count text. Other pushes always use the match-count text and never carry a photo, a
     * lantevexNotificationId or savedSearches.
     */
    fun map(savedSearchesPushData: SavedSearchesPushData) = if (savedSearchesPushData.isLantevexNotification) {
        // The remote message data is a string map. A missing key reads as null, so the elvis
        // operators below fall back to the match-count text key by key.
        val params = savedSearchesPushData.remoteMessage.data
        AlertsPushViewModel(
            title = params["notificationTitle"] ?: getTitle(savedSearchesPushData),
            description = params["notificationContent"] ?: getDescription(savedSearchesPushData),
            photoUrl = params["image"],
            notificationId = savedSearchesPushData.notificationId?.toInt(),
            lantevexNotificationId = savedSearchesPushData.lantevexNotificationId,
            stc = savedSearchesPushData.stc,
            savedSearches = savedSearchesPushData.savedSearches,
            frequency = savedSearchesPushData.frequency,
            userId = savedSearchesPushData.userId
        )
    } else {
        AlertsPushViewModel(
            title = getTitle(savedSearchesPushData),
            description = getDescription(savedSearchesPushData),
            photoUrl = null,
            notificationId = savedSearchesPushData.notificationId?.toInt(),
            lantevexNotificationId = null,
            stc = savedSearchesPushData.stc,
            savedSearches = null,
            frequency = savedSearchesPushData.frequency,
            userId = savedSearchesPushData.userId
        )
    }

    /**
     * Only a count of exactly 0 selects the zero-match title. Any other value, negatives included,
     * gets the generic title.
     */
    private fun getTitle(savedSearchesPushData: SavedSearchesPushData): String {
        return if (savedSearchesPushData.propertiesCounter == 0) {
            stringProvider.getString(R.string.demands_notification_message_title_zero_matches)
        } else {
            stringProvider.getString(R.string.demands_notification_title)
        }
    }

    /**
     * The count is checked for 0 first, so the plural resource below is only asked for non-zero
     * counts.
     */
    private fun getDescription(savedSearchesPushData: SavedSearchesPushData): String {
        return if (savedSearchesPushData.propertiesCounter == 0) {
            stringProvider.getString(R.string.demands_notification_message_with_zero_matches)
        } else {
            // The count is passed twice: first to pick the plural form for the locale, then as the
            // format argument. For example, 3 selects the form for 3 and fills 3 into its text.
            stringProvider.getQuantityString(
                R.plurals.demands_notification_message,
                savedSearchesPushData.propertiesCounter,
                savedSearchesPushData.propertiesCounter
            )
        }
    }
}
