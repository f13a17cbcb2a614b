/*
 * Turns AppsFlyer's conversion data into a single "Install Attributed" event. The event goes
 * through the given analytics, which adds the site fields and passes it through the vendors like
 * any other event.
 */
package com.fenlelia.android.analytics.appsflyer

import android.content.Context
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.track.TrackingEvent

/**
 * Sends "Install Attributed" for a non-organic install, with the campaign AppsFlyer reports and
 * this device's AppsFlyer id; organic installs send nothing.
 */
class AppsFlyerConversionTrackerImpl(private val context: Context) : AppsFlyerConversionTracker {
    override fun sendInstallAttributedEvent(analytics: FenleliaAnalytics, conversionData: Map<String, Any?>) {
        // Only the exact text "Organic" skips the event. A missing af_status still sends it.
        if (conversionData["af_status"]?.toString() == "Organic") return
        // Missing keys become empty strings, so campaign always holds all four keys. For example,
        // media_source "x" with no campaign gives source "x" and name "".
        val campaign = mapOf(
            "source" to (conversionData["media_source"]?.toString() ?: ""),
            "name" to (conversionData["campaign"]?.toString() ?: ""),
            "content" to (conversionData["af_ad"]?.toString() ?: ""),
            "adGroup" to (conversionData["af_adset"]?.toString() ?: ""),
        )
        // The campaign map is sent as one nested property value. Vendors that turn values into
        // text, as Firebase does, receive its toString.
        analytics.trackEvent(
            TrackingEvent(
                "Install Attributed",
                mapOf(
                    "provider" to "AppsFlyer",
                    "appsflyerId" to com.appsflyer.AppsFlyerLib.getInstance().getAppsFlyerUID(context),
                    "campaign" to campaign,
                ),
            ),
        )
    }
}
