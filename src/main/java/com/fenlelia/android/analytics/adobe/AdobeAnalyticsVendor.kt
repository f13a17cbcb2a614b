/*
 * Keeps Adobe's privacy status in step with the user's consent and sends each event to Adobe as an
 * action. onInit sets the application context and then applies the consent, and onConsentDefined
 * applies it again whenever it is called. interceptEvent returns the event unchanged, so vendors
 * later in the list and Segment see the same event. Each Adobe SDK call is wrapped in runCatching,
 * so an exception from the SDK is swallowed.
 */
package com.fenlelia.android.analytics.adobe

import android.content.Context
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.adobe.mobile.MobilePrivacyStatus
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.track.TrackingEvent
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

/**
 * Sends each event as an Adobe action while the user consents to Adobe's purposes; the privacy
 * status follows the consent. Callers also ask it whether personal data may go to Adobe.
 */
open class AdobeAnalyticsVendor(
    private val context: Context,
    val adobeConfig: AdobeConfig,
    private val captainCrunch: ConsentsManager
) : AnalyticsVendor, CookieVendor {

    override val vendorPurposes: List<Purpose>
        get() = CookieVendorPurposes.AdobeAnalytics.purposes

    /**
     * Consent is read on every call.
     */
    override fun isAllowed(): Boolean = captainCrunch.getVendorStatus(this) == ConsentStatus.Allowed

    override fun onInit(fenleliaAnalytics: FenleliaAnalytics) {
        runCatching { Config.setContext(context.applicationContext) }
        onConsentDefined()
    }

    override fun onConsentDefined() {
        val status = if (isAllowed()) {
            MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN
        } else {
            MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT
        }
        runCatching { Config.setPrivacyStatus(status) }
    }

    override suspend fun interceptEvent(trackingEvent: TrackingEvent): TrackingEvent {
        val data = HashMap<String, Any>()
        // Null property values are left out of the context data.
        trackingEvent.properties.forEach { (key, value) -> if (value != null) data[key] = value }
        runCatching { Analytics.trackAction(trackingEvent.name, data) }
        return trackingEvent
    }
}
