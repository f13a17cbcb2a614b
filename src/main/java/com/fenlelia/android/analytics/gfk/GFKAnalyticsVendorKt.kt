package com.fenlelia.android.analytics.gfk

/**
 * Every impression sends the app version as c1 and the page name as c2.
 */
private const val C1_PARAMETER_KEY = "c1"

private const val C2_PARAMETER_KEY = "c2"

private const val CONTENT_ID_DEFAULT_VALUE = "default"

private const val EVENT_VIEWED_SUFFIX = "Viewed"

private const val PAGE_NAME_PROPERTY = "page_name"

private const val PREPRODUCTION_URL = "https://es-config-preproduction.sensic.net/s2s-android.json"

private const val PRODUCTION_URL = "https://es-config.sensic.net/s2s-android.json"

private const val REGION_ID = "es"
