/*
 * Describes one notification channel by id, string resources and importance, and builds the
 * platform channel from them.
 */
package com.zalsafen.lantevex.notifications.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

data class ChannelConfig(
    val id: String,
    private val nameRes: Int,
    private val descriptionRes: Int,
    private val importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
) {
    /**
     * Returns a new, unregistered channel on each call; the caller must pass it to
     * NotificationManager.
     */
    fun buildChannel(context: Context): NotificationChannel {
        return NotificationChannel(
            id,
            context.getString(nameRes),
            importance,
        ).apply {
            description = context.getString(descriptionRes)
        }
    }
}
