/*
 * Sealed, parcelable notification actions split into two groups: actions that open an activity,
 * and background actions that carry a notification id.
 */
package com.zalsafen.lantevex.notifications.actions

import android.os.Parcelable
import com.zalsafen.lantevex.base.domain.enums.OfferType
import kotlinx.parcelize.Parcelize

sealed class LantevexNotificationActionData : Parcelable {

    sealed class OpenActivityAction : LantevexNotificationActionData()

    /**
     * notificationId is open so data subclasses such as Discard can override it as a constructor
     * property and pass it up.
     */
    sealed class BackgroundAction(open val notificationId: Int) : LantevexNotificationActionData()

    @Parcelize
    data class Discard(
        val propertyId: String,
        val userId: String,
        val offerType: OfferType,
        override val notificationId: Int
    ) : BackgroundAction(notificationId)

    @Parcelize
    data object Favorites : OpenActivityAction()

    @Parcelize
    data object OpenSingle : OpenActivityAction()

    @Parcelize
    data object OpenAll : OpenActivityAction()

    @Parcelize
    data object DiscardGuest : OpenActivityAction()
}
