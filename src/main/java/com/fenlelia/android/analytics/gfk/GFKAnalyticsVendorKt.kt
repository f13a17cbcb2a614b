/*
 * Constants for the vendor: impression parameter keys and content id, the event suffix and
 * property that select page names, and per-environment config URLs.
 */
package com.fenlelia.android.analytics.gfk

internal const val C1_PARAMETER_KEY = "c1"

internal const val C2_PARAMETER_KEY = "c2"

internal const val CONTENT_ID_DEFAULT_VALUE = "default"

internal const val EVENT_VIEWED_SUFFIX = "Viewed"

internal const val PAGE_NAME_PROPERTY = "page_name"

internal const val PREPRODUCTION_URL = "https://es-config-preproduction.sensic.net/s2s-android.json"

internal const val PRODUCTION_URL = "https://es-config.sensic.net/s2s-android.json"

internal const val REGION_ID = "es"
