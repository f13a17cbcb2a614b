/*
 * Declares file-private string keys for environment, site, device, client version,
 * saitamaVersionName and libFeatureFlags, plus the "on" and "off" values for a library feature
 * flag.
 */
package com.fenlelia.android.saitama.infrastructure.notification.mushroom

private const val ENVIRONMENT_KEY = "environment"
private const val SITE_KEY = "site"
private const val DEVICE_KEY = "device"
private const val CLIENT_VERSION_KEY = "clientVersion"
private const val SAITAMA_VERSION_NAME_KEY = "saitamaVersionName"
private const val LIB_FEATURE_FLAGS_KEY = "libFeatureFlags"

private const val LIB_FEATURE_FLAG_ACTIVATED_VALUE = "on"
private const val LIB_FEATURE_FLAG_DISABLED_VALUE = "off"
