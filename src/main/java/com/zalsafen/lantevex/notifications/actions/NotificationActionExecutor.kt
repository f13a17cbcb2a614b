/*
 * Declares the single callback that a notification action uses to discard a property, including an
 * optional knocker notification id.
 */
package com.zalsafen.lantevex.notifications.actions

import com.zalsafen.lantevex.base.domain.enums.OfferType

interface NotificationActionExecutor {

    fun onDiscardProperty(
        notificationId: Int,
        userId: String,
        propertyId: String,
        offerType: OfferType,
        knockerNotificationId: String?
    )
}
