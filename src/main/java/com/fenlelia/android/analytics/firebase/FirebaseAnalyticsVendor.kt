/*
 * Sends each event to Firebase Analytics and switches collection on or off with consent. onInit
 * fetches the Firebase instance and applies consent, and onConsentDefined applies it again
 * whenever it is called. interceptEvent logs a copy with Firebase-style names and returns the
 * event unchanged for the vendors after it.
 */
package com.fenlelia.android.analytics.firebase

import android.content.Context
import android.os.Bundle
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.track.TrackingEvent
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs each event to Firebase Analytics while the user consents to its purposes; collection is
 * switched on and off with the consent.
 */
class FirebaseAnalyticsVendor(
    private val context: Context,
    private val consentsManager: ConsentsManager
) : AnalyticsVendor, CookieVendor {

    /**
     * Null if getInstance threw. Every use goes through ?., so the vendor then does nothing.
     */
    private var firebase: FirebaseAnalytics? = null

    override val vendorPurposes: List<Purpose>
        get() = CookieVendorPurposes.FirebaseAnalytics.purposes

    override fun isAllowed(): Boolean = consentsManager.getVendorStatus(this) == ConsentStatus.Allowed

    override fun onInit(fenleliaAnalytics: FenleliaAnalytics) {
        firebase = runCatching { FirebaseAnalytics.getInstance(context) }.getOrNull()
        onConsentDefined()
    }

    override fun onConsentDefined() {
        // Collection is set from isAllowed each time this runs.
        runCatching { firebase?.setAnalyticsCollectionEnabled(isAllowed()) }
    }

    override suspend fun interceptEvent(trackingEvent: TrackingEvent): TrackingEvent {
        val params = Bundle()
        // Each non-null value is sent as its toString, so numbers and nested maps reach Firebase
        // as text. Keys that differ only in case or punctuation collide and the later one wins:
        // "ad-group" and "ad_group" both become "ad_group".
        trackingEvent.properties.forEach { (key, value) ->
            if (value != null) params.putString(key.toFirebaseName(), value.toString())
        }
        // "Deep Link Opened" is logged as "deep_link_opened".
        runCatching { firebase?.logEvent(trackingEvent.name.toFirebaseName(), params) }
        return trackingEvent
    }

    /** Firebase names hold letters, digits and underscores only, at most 40 of them. */
    private fun String.toFirebaseName(): String =
        lowercase().replace(Regex("[^a-z0-9_]"), "_").take(40)
}
