package com.fenlelia.android.analytics.appsflyer

import com.appsflyer.AppsFlyerLib
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

/** The AppsFlyer vendor: AppsFlyer starts once analytics is up and the user consented to it. */
interface AppsFlyerAnalyticsVendor : AnalyticsVendor, CookieVendor {

    override val vendorPurposes: List<Purpose>
        get() = CookieVendorPurposes.Appsflyer.purposes

    /** The started AppsFlyer instance, or null while AppsFlyer is not started. */
    suspend fun getAppsFlyerInstance(): AppsFlyerLib?
}
