package com.fenlelia.android.analytics.appsflyer

import com.fenlelia.android.analytics.FenleliaAnalytics

/** Tracks the install attribution that AppsFlyer reports. */
interface AppsFlyerConversionTracker {
    fun sendInstallAttributedEvent(analytics: FenleliaAnalytics, conversionData: Map<String, Any?>)
}
