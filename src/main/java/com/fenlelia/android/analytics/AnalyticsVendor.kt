/*
 * Defines the hooks an analytics vendor can implement. Each hook has a default body, so an
 * implementer overrides only the ones it needs. By default a vendor is not allowed and adds no
 * identify traits, and it returns events and the Segment builder unchanged.
 */
package com.fenlelia.android.analytics

import com.fenlelia.android.analytics.identify.IdentifyData
import com.fenlelia.android.analytics.track.TrackingEvent
import com.segment.analytics.Analytics

interface AnalyticsVendor {
    fun isAllowed(): Boolean = false
    @Suppress("MemberVisibilityCanBePrivate") fun onConsentDefined() = Unit
    fun onInit(fenleliaAnalytics: FenleliaAnalytics) = Unit
    suspend fun onIdentify(identifyData: IdentifyData) = Unit
    suspend fun appendIdentifyTraits(): Map<String, Any> = emptyMap()
    suspend fun interceptEvent(trackingEvent: TrackingEvent): TrackingEvent = trackingEvent
    fun configureSegmentBuilder(builder: Analytics.Builder): Analytics.Builder = builder
    fun onSegmentInitialized(segment: Analytics) = Unit
    fun reset() = Unit
}
