/*
 * Constants for the Room database file name and its schema version.
 */
@file:JvmName("MessagingDatabaseKt")

package com.fenlelia.messaging.core.common.data.database

internal const val DATABASE_VERSION = 19
internal const val DATABASE_NAME = "messaging_db"
