/*
 * Holds the count of unread notifications for the view layer.
 */
package com.zalsafen.lantevex.notifications.view.model

data class UnreadNotificationModel(
    val unreadNotificationCounter: Int
)
