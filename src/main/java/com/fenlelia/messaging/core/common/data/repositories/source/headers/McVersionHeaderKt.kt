/*
 * Key names and fixed values used to build the version header. Each key is joined to its value
 * with a slash.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.headers

internal const val APP_VERSION = "app-version"

internal const val PLATFORM_TYPE = "platform-type"

internal const val PLATFORM_TYPE_ANDROID = "PL002"

internal const val PLATFORM_NAME = "platform-name"

internal const val PLATFORM_NAME_ANDROID = "ANDROID"

internal const val SDK_VERSION = "sdk-version"

internal const val PLATFORM_VERSION = "platform-version"

internal const val DEVICE_NAME = "device-name"
