/*
 * Forwards each event reported through onEventSent to the flag-gated GFK provider after logging it
 * at debug level; the analytics instance argument is ignored.
 */
package com.zalsafen.lantevex.tracking.installed

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.track.TrackingEvent
import timber.log.Timber

internal class GfkOnEventSentListener(
  private val gFKAnalyticsProvider: GFKAnalyticsProvider
) : OnEventSentListener {
  override fun onEventSent(analytics: FenleliaAnalytics, trackingEvent: TrackingEvent) {
    Timber.d("GFK: onEventSent $trackingEvent")
    gFKAnalyticsProvider.track(trackingEvent)
  }
}
