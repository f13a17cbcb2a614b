/*
 * Preference file name and key that DemandLocalDataSource uses for the modal's last-shown time.
 */
@file:JvmName("DemandLocalDataSourceKt")

package com.fenlelia.lantevex.alerts.data.demands.datasource.local

internal const val SHARED_PREFS_NAME = "DemandsPreferences"

internal const val NOT_PERMISSION_MODAL =
    "notification_permission_modal"
