/*
 * Holds a count of match notifications for the view layer.
 */
package com.zalsafen.lantevex.notifications.view.model

data class MatchNotificationModel(
    val matchNotificationCounter: Int
)
