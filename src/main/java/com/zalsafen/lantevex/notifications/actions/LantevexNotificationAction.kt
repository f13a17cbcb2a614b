/*
 * Pairs a notification action's title with its parcelable action data.
 */
package com.zalsafen.lantevex.notifications.actions

data class LantevexNotificationAction(
    val title: String,
    val data: LantevexNotificationActionData
)
