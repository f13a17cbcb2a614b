/*
 * Links Firebase Analytics collection to consent for the vendor "firebase-analytics". Allowing
 * turns collection on. Denying turns it off and clears analytics data already stored on the
 * device.
 */
package com.zalsafen.lantevex.consents.base.cookievendors

import android.content.Context
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsCookieVendor(
    private val context: Context
) : CookieVendor {
    override val id: String = "firebase-analytics"
    override val purposes: List<Purpose> = CookieVendorPurposes.FirebaseAnalytics.purposes

    override fun onAllow() {
        // Uses the shared FirebaseAnalytics instance for the given context, so the setting applies
        // app-wide.
        FirebaseAnalytics.getInstance(context)
            .setAnalyticsCollectionEnabled(true)
    }

    override fun onDenied() {
        // Collection is stopped first so that no new events arrive, and then the data gathered
        // before the denial is wiped.
        FirebaseAnalytics.getInstance(context).apply {
            setAnalyticsCollectionEnabled(false)
            resetAnalyticsData()
        }
    }
}
