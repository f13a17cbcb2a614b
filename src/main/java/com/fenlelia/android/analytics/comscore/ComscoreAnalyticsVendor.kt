package com.fenlelia.android.analytics.comscore

import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.spain.captaincrunch.core.CookieVendor

/**
 * The comScore audience-measurement vendor: runs only with the user's consent to its purposes.
 */
interface ComscoreAnalyticsVendor : AnalyticsVendor, CookieVendor
