/*
 * Declares one operation that turns a NotificationMessage into a PendingIntent, or null when none
 * is built.
 */
package com.fenlelia.messaging.core.notification.ui

import android.app.PendingIntent

import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

interface ContentIntentProvider {

    fun execute(message: NotificationMessage): PendingIntent?
}
