/*
 * Stores the time the notification-permission bottom sheet was last shown, as epoch milliseconds,
 * in a private SharedPreferences file. Reads give null until the first update.
 */
package com.fenlelia.lantevex.home.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

private const val SHARED_PREFS_NAME = "DemandsPreferences"

private const val NOT_PERMISSION_BOTTOM_SHEET = "notification_permission_bottom_sheet"

class PushNotificationsBottomSheetShownDiskDataSource(
    private val context: Context
) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun getPushNotificationsPermissionsLastShown(): Long? {
        return try {
            // Long.MIN_VALUE marks a missing key.
            val timestamp = preferences.getLong(NOT_PERMISSION_BOTTOM_SHEET, Long.MIN_VALUE)
            if (timestamp == Long.MIN_VALUE) {
                null
            } else {
                timestamp
            }
        } catch (e: ClassCastException) {
            preferences.edit {
                remove(NOT_PERMISSION_BOTTOM_SHEET)
            }
            null
        }
    }

    fun updateNotificationPermissionModalLastShown() {
        val currentTimestamp = System.currentTimeMillis()
        preferences.edit {
            putLong(NOT_PERMISSION_BOTTOM_SHEET, currentTimestamp)
        }
    }

}
