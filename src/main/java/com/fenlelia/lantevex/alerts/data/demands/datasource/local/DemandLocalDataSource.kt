/*
 * Stores in private shared preferences the wall-clock millis at which the notification permission
 * modal was last shown; the update writes asynchronously, and the getter returns null until
 * something is stored.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.local

import android.content.Context

internal class DemandLocalDataSource(private val context: Context) {

    private val preferences by lazy {
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun getNotificationPermissionModalLastShown(): Long? =
        preferences.getLong(NOT_PERMISSION_MODAL, Long.MIN_VALUE)
            .takeIf { it != Long.MIN_VALUE }

    fun updateNotificationPermissionModalLastShown() {
        val currentTimeInMillis = System.currentTimeMillis()
        with(preferences.edit()) {
            putLong(NOT_PERMISSION_MODAL, currentTimeInMillis)
            apply()
        }
    }
}
