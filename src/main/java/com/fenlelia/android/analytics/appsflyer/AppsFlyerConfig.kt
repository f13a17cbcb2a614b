package com.fenlelia.android.analytics.appsflyer

/** The AppsFlyer dev key of the app. */
data class AppsFlyerConfig(val devKey: String)
