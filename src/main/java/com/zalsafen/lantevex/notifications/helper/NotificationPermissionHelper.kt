/*
 * Reports whether notifications are enabled for the app, queried again on every read.
 */
package com.zalsafen.lantevex.notifications.helper

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationPermissionHelper(private val context: Context) {

    val isGranted: Boolean get() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
